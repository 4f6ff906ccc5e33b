/*
 * Returns a fresh, unconfigured LauncherApps.ShortcutQuery on each call.
 */
package app.core;

import android.content.pm.LauncherApps;

public abstract class ShortcutQueryFactory {
  public static LauncherApps.ShortcutQuery newShortcutQuery() {
    return new LauncherApps.ShortcutQuery();
  }
}
