/*
 * Holds direct references, under Android data binding, to a scrolling layout with an ad frame, an
 * app bar, a toolbar, a title text and a chip group of five chips. It declares no layout
 * variables, so a subclass only passes the inflated views to the constructor, which stores each
 * one in a final field.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.belmerix.ads.ui.LifecycleAwareNativeAdView;

public abstract class ContentChipsBinding extends ViewDataBinding {
  public final FrameLayout frame;

  public final LifecycleAwareNativeAdView adView;

  public final AppBarLayout appBar;

  public final Chip chipOne;

  public final ChipGroup chipGroup;

  public final Chip chipTwo;

  public final Chip chipThree;

  public final Chip chipFour;

  public final Chip chipFive;

  public final TextView titleText;

  public final NestedScrollView scrollView;

  public final Toolbar toolbar;

  protected ContentChipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, LifecycleAwareNativeAdView adView, AppBarLayout appBar, Chip chipOne,
      ChipGroup chipGroup, Chip chipTwo, Chip chipThree, Chip chipFour, Chip chipFive,
      TextView titleText, NestedScrollView scrollView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.adView = adView;
    this.appBar = appBar;
    // The five Chip parameters share a type, and chipGroup sits between chipOne and chipTwo, so
    // arguments passed out of order still compile but bind the wrong chip to each field.
    this.chipOne = chipOne;
    this.chipGroup = chipGroup;
    this.chipTwo = chipTwo;
    this.chipThree = chipThree;
    this.chipFour = chipFour;
    this.chipFive = chipFive;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }
}
