/*
 * Holds direct references to the views of a map screen layout under Android data binding: a frame
 * holding a native ad view, an app bar with a toolbar and a spinner, and a fragment container. A
 * subclass passes the already inflated views to the protected constructor once, so every view
 * field stays fixed for the binding's lifetime.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.belmerix.ads.ui.LifecycleAwareNativeAdView;
import com.belmerix.weather.lib.activity.map.WeatherMapsActivity;

public abstract class ActivityMapsBinding extends ViewDataBinding {
  public final FrameLayout frame;

  public final LifecycleAwareNativeAdView adView;

  public final AppBarLayout appBar;

  public final FragmentContainerView fragmentContainer;

  public final Spinner spinner;

  public final Toolbar toolbar;

  /**
   * Bound layout variable, null until a subclass assigns it; getActivity returns it as is.
   */
  protected WeatherMapsActivity mActivity;

  protected ActivityMapsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, LifecycleAwareNativeAdView adView, AppBarLayout appBar,
      FragmentContainerView fragmentContainer, Spinner spinner, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.adView = adView;
    this.appBar = appBar;
    this.fragmentContainer = fragmentContainer;
    this.spinner = spinner;
    this.toolbar = toolbar;
  }

  public abstract void setActivity(WeatherMapsActivity activity);

  public WeatherMapsActivity getActivity() {
    return mActivity;
  }
}
