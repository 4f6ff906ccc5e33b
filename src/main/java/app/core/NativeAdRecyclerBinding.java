/*
 * Declares the Android data binding base for a list screen with an ad frame, an app bar, a
 * toolbar, a title text and a RecyclerView. It carries two layout variables, an adapter and a
 * title string, and each has an abstract setter that a subclass implements. The constructor fixes
 * the views once.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.belmerix.ads.ui.LifecycleAwareNativeAdView;

public abstract class NativeAdRecyclerBinding extends ViewDataBinding {
  public final FrameLayout frame;

  public final LifecycleAwareNativeAdView adView;

  public final AppBarLayout appBar;

  public final TextView titleText;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  protected RecyclerView.Adapter adapter;

  /**
   * Null until a subclass assigns it.
   */
  protected String title;

  protected NativeAdRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, LifecycleAwareNativeAdView adView, AppBarLayout appBar, TextView titleText,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.adView = adView;
    this.appBar = appBar;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setAdapter(RecyclerView.Adapter adapter);

  public abstract void setTitle(String title);
}
