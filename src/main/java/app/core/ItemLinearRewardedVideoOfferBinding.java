/*
 * Binds a RewardedAdOffer to a row whose text sits inside a shimmer layout, so that tapping the
 * text calls the offer's showAd. The constructor finds the two child views by id and hands them to
 * ShimmerTextBinding. setViewModel stores the offer in the inherited viewModel field and sets
 * dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings rewires the click listener
 * whenever either bit is set.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmerix.weather.lib.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds a RewardedAdOffer to item_linear_rewarded_video_offer.xml (data-binding generated form: variable viewModel;
 * a tap on the text shows the offer's ad).
 */
public class ItemLinearRewardedVideoOfferBinding extends ShimmerTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the shimmer layout in slot 1 and the text in slot 2 of the mapBindings array. Slot 0
     * stays the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_layout, 1);
        sViewsWithIds.put(R.id.shimmer_text, 2);
    }

    /**
     * Bit 0x1 means viewModel changed, and bit 0x2 means a full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemLinearRewardedVideoOfferBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 3 covers the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemLinearRewardedVideoOfferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the text view and slot 1 the shimmer layout, in the order the superclass
        // expects, matching the id table above.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ShimmerFrameLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because executeBindings handles 0x1 and 0x2 alike, so a
            // full rebind already covers a pending viewModel change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only viewModel is accepted. The cast throws ClassCastException for a value that is not a
        // RewardedAdOffer.
        if (BR.viewModel == variableId) {
            setViewModel((RewardedAdOffer) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the offer before raising bit 0x1, so the scheduled pass reads the new value.
     * notifyPropertyChanged then tells listeners on this binding that viewModel changed.
     */
    public void setViewModel(@Nullable RewardedAdOffer viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a setViewModel during the pass sets a
            // fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RewardedAdOffer offer = viewModel;
        // Mask 0x3 tests both bits. Right after construction the flags are 0x2 and no offer is
        // set, so the listener is cleared. A later setViewModel leaves 0x1 and installs the
        // offer's showAd.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null offer removes the listener, so the text does nothing when tapped.
            textView.setOnClickListener(offer == null ? null : offer::showAd);
        }
    }

    @NonNull
    public static ItemLinearRewardedVideoOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLinearRewardedVideoOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_linear_rewarded_video_offer and returns this binding for
        // it. root is attached to only when attachToRoot is true.
        return ViewDataBinding.<ItemLinearRewardedVideoOfferBinding>inflateInternal(inflater, R.layout.item_linear_rewarded_video_offer, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLinearRewardedVideoOfferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLinearRewardedVideoOfferBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from this layout. The cast assumes that.
        return ((ItemLinearRewardedVideoOfferBinding) ViewDataBinding.bind(component, view, R.layout.item_linear_rewarded_video_offer));
    }
}
