/*
 * Concrete data binding for a coordinator layout with a clickable card, a toolbar, an animation
 * view, image and text views and ad views; its one variable is the owning WeatherPremiumActivity.
 * The card's click listener is attached in the first bindings pass after invalidateAll sets bit
 * 0x2. _internalCallbackOnClick, the ClickHandler method, calls the current activity's
 * showRewardedAd with the clicked view, so setActivity only marks bit 0x1 and schedules a rebind.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmerix.weather.lib.R;
import com.belmerix.weather.lib.activity.premium.WeatherPremiumActivity;

public class PremiumBindingImpl extends ActivityPremiumBinding implements ClickCallbacks.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found only by id take slots 2 to 8; slot 0 is the root and slot 1 the card, as the
        // constructor's casts show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.O1, 2);
        sViewsWithIds.put(R.id.n, 3);
        sViewsWithIds.put(R.id.M1, 4);
        sViewsWithIds.put(R.id.D, 5);
        sViewsWithIds.put(R.id.E, 6);
        sViewsWithIds.put(R.id.c, 7);
        sViewsWithIds.put(R.id.d, 8);
    }

    @NonNull
    private final CoordinatorLayout coordinator;
    /**
     * A single listener is built in the constructor and reused; because the click handler reads
     * the activity field on each click, swapping activities needs no new listener.
     */
    @Nullable
    private final android.view.View.OnClickListener callback;
    /**
     * Every bit is set at creation; the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PremiumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, sViewsWithIds));
    }

    private PremiumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[7]
                , (com.belmerix.ads.ui.LifecycleAwareNativeAdView) bindings[8]
                , (com.airbnb.lottie.LottieAnimationView) bindings[3]
                , (com.google.android.material.card.MaterialCardView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        this.cardView.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        // Built after the views are mapped and before invalidateAll, so the first bindings pass
        // attaches a non-null listener.
        this.callback = new ClickCallbacks(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than activity returns false and the value is ignored.
        if (BR.activity == variableId) {
            setActivity((com.belmerix.weather.lib.activity.premium.WeatherPremiumActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable WeatherPremiumActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // executeBindings never tests this bit, since the activity is read at click time, not
            // bound to a view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setActivity alone the flags are 0x1, and 0x1 & 0x2 is zero, so the
        // listener is not set again; only invalidateAll's 0x2 attaches it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardView.setOnClickListener(callback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Copied to a local so that the null check and the call use the same activity; with no
        // activity set, a click does nothing, and sourceId is not read.
        com.belmerix.weather.lib.activity.premium.WeatherPremiumActivity activity = this.activity;
        if (activity != null) {
            activity.showRewardedAd(callbackArg_0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 is the only way the card's listener gets attached.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
