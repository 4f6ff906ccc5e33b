/*
 * Holds direct references to the views of a premium screen layout under Android data binding: a
 * frame with a native ad view, a Lottie animation, a card with an image, title and subtitle texts,
 * and a toolbar. The protected constructor takes the already inflated views from a subclass and
 * fixes each in a final field.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.belmerix.ads.ui.LifecycleAwareNativeAdView;
import com.belmerix.weather.lib.activity.premium.WeatherPremiumActivity;

public abstract class ActivityPremiumBinding extends ViewDataBinding {
  public final FrameLayout frame;

  public final LifecycleAwareNativeAdView adView;

  public final LottieAnimationView lottieView;

  public final MaterialCardView cardView;

  public final ImageView image;

  public final TextView titleText;

  public final TextView subtitleText;

  public final Toolbar toolbar;

  protected WeatherPremiumActivity activity;

  protected ActivityPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, LifecycleAwareNativeAdView adView, LottieAnimationView lottieView,
      MaterialCardView cardView, ImageView image, TextView titleText, TextView subtitleText,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.adView = adView;
    this.lottieView = lottieView;
    this.cardView = cardView;
    this.image = image;
    // titleText and subtitleText share a type, so a caller that swaps those two arguments still
    // compiles but puts the subtitle view into titleText.
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  public abstract void setActivity(WeatherPremiumActivity activity);

  public WeatherPremiumActivity getActivity() {
    return activity;
  }
}
