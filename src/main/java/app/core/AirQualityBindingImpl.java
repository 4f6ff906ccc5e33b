/*
 * Concrete data binding for a coordinator layout holding an app bar, toolbar, ad container and ad
 * view, a scroll view with a text view, and a chip group of five chips. It has no bindable
 * variables: the one dirty bit, 0x1, is set only by invalidateAll, and each bindings pass that
 * sees it writes fixed chip labels parsed from short HTML strings.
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

public class AirQualityBindingImpl extends ContentChipsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found only by id take slots 6 to 12; slot 0 is the root and slots 1 to 5 the five
        // chips, as the constructor's casts show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.o, 6);
        sViewsWithIds.put(R.id.O1, 7);
        sViewsWithIds.put(R.id.L, 8);
        sViewsWithIds.put(R.id.s1, 9);
        sViewsWithIds.put(R.id.H0, 10);
        sViewsWithIds.put(R.id.c, 11);
        sViewsWithIds.put(R.id.d, 12);
    }

    @NonNull
    private final CoordinatorLayout coordinator;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1, the
     * only bit executeBindings tests.
     */
    private long mDirtyFlags = -1L;

    public AirQualityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array, covering slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, sViewsWithIds));
    }

    private AirQualityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[11]
                , (com.belmerix.ads.ui.LifecycleAwareNativeAdView) bindings[12]
                , (com.google.android.material.appbar.AppBarLayout) bindings[6]
                , (com.google.android.material.chip.Chip) bindings[1]
                , (com.google.android.material.chip.ChipGroup) bindings[8]
                , (com.google.android.material.chip.Chip) bindings[2]
                , (com.google.android.material.chip.Chip) bindings[3]
                , (com.google.android.material.chip.Chip) bindings[4]
                , (com.google.android.material.chip.Chip) bindings[5]
                , (android.widget.TextView) bindings[10]
                , (androidx.core.widget.NestedScrollView) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[7]
        );
        // Tags are cleared only on the chips and the root, the views reached by index rather than
        // by id.
        this.chipOne.setTag(null);
        this.chipTwo.setTag(null);
        this.chipThree.setTag(null);
        this.chipFour.setTag(null);
        this.chipFive.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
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
        // No variable feeds this layout, so neither the id nor the value is read.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field changes are handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and reset under the lock, so a second pass with no new invalidateAll
            // writes nothing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reached only after invalidateAll; the labels are constant strings, parsed as HTML so
        // that markup inside them takes effect.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chipOne, androidx.core.text.HtmlCompat.fromHtml("AQI", androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT));
            // The sub and small tags lower and shrink the digit, so the label shows a subscript 2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chipTwo, androidx.core.text.HtmlCompat.fromHtml("NO<sub><small>2</sub></small>", androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chipThree, androidx.core.text.HtmlCompat.fromHtml("O<sub><small>3</sub></small>", androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chipFour, androidx.core.text.HtmlCompat.fromHtml("PM", androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chipFive, androidx.core.text.HtmlCompat.fromHtml("UVI", androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only place bit 0x1 is set, so it is the sole trigger for rewriting the
            // chip labels.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
