/*
 * Declares the Android data binding base for a layout with an app bar, a toolbar and a linear
 * content layout, bound to a widgets preview activity. Subclasses pass the inflated views to the
 * constructor, which fixes them in final fields, and must implement setActivity.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.belmerix.weather.lib.activity.settings.AppWidgetsPreviewActivity;

public abstract class AppBarBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final LinearLayout contentLayout;

  public final Toolbar toolbar;

  /**
   * Null until a subclass assigns it; getActivity returns it as is.
   */
  protected AppWidgetsPreviewActivity mActivity;

  protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout contentLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  public abstract void setActivity(AppWidgetsPreviewActivity activity);

  public AppWidgetsPreviewActivity getActivity() {
    return mActivity;
  }
}
