/*
 * Holds direct references, under Android data binding, to a card list item: an outer card with a
 * content layout and an image, a second card with a rounded image, a progress bar, and title and
 * subtitle texts. It declares no variables, and the constructor only stores the inflated views.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemCardBinding extends ViewDataBinding {
  public final MaterialCardView cardView;

  public final LinearLayout contentLayout;

  public final ImageView imageView;

  public final MaterialCardView selectedCard;

  public final RoundedImageView roundedImage;

  public final ProgressBar progressBar;

  public final TextView titleText;

  public final TextView subtitleText;

  protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, LinearLayout contentLayout, ImageView imageView,
      MaterialCardView selectedCard, RoundedImageView roundedImage, ProgressBar progressBar,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    // cardView and selectedCard share a type, as do the two texts, so swapped arguments still
    // compile but bind the wrong views.
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.selectedCard = selectedCard;
    this.roundedImage = roundedImage;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
