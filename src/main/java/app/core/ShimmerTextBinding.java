/*
 * An abstract generated binding that holds a TextView and a ShimmerFrameLayout, plus a
 * RewardedAdOffer view model that subclasses bind.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerTextBinding extends ViewDataBinding {
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView textView;
    /**
     * Protected, so generated subclasses can set it and read it during binding.
     */
    protected RewardedAdOffer viewModel;

    protected ShimmerTextBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, ShimmerFrameLayout shimmerFrameLayout) {
        super(bindingComponent, view, localFieldCount);
        this.textView = textView;
        this.shimmerLayout = shimmerFrameLayout;
    }
}
