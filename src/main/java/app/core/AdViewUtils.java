/*
 * Ignores the provider argument and always returns an empty immutable list.
 */
package app.core;

import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.common.collect.ImmutableList;

import java.util.List;

public abstract class AdViewUtils {

  public static List getAdViews(AdViewProvider adViewProvider) {
    return ImmutableList.of();
  }
}
