/*
 * Shows a SunTimesItem as a SunTransitView and one text line. setViewModel sets dirty bit 0 and
 * invalidateAll sets bit 1; either makes executeBindings pass the item's latitude and longitude to
 * the transit view and set the formatted time text. The id table places the two children in slots
 * 1 and 2 for the constructor's casts, and a null item leaves both views unchanged.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.belmerix.weather.lib.widget.SunTransitView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.home.weather.radar.R;

/**
 * Binds a SunTimesItem to item_sun_times.xml (data-binding generated form: variable viewModel).
 */
public class ItemSunTimesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // sun_transit maps to slot 1 and sun_time to slot 2; slot 0 is the root, so mapBindings is
        // given a count of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sun_transit, 1);
        sViewsWithIds.put(R.id.sun_time, 2);
    }

    @NonNull
    public final SunTransitView transitView;
    @NonNull
    public final TextView timeView;

    @Nullable
    private SunTimesItem mViewModel;
    /**
     * Bit 0 means a new item, bit 1 means invalidation; the initial all-ones value keeps
     * hasPendingBindings true until a pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSunTimesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemSunTimesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.transitView = (SunTransitView) bindings[1];
        this.timeView = (TextView) bindings[2];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 on its own makes the next pass rewrite both views.
            mDirtyFlags = 2L;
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
        // Only BR.viewModel is accepted; any other value type throws ClassCastException at the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((SunTimesItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SunTimesItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The OR keeps an earlier invalidation bit in place.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SunTimesItem getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock as the read means a new item set during the pass
            // schedules a further pass.
            mDirtyFlags = 0;
        }
        SunTimesItem viewModel = mViewModel;
        // Either bit passes the mask of 3; the views are written only if an item is present.
        if ((dirtyFlags & 3L) != 0 && viewModel != null) {
            // Latitude is set before longitude, and the time text is set after both coordinates.
            transitView.setLatitude(viewModel.getLatitude());
            transitView.setLongitude(viewModel.getLongitude());
            timeView.setText(viewModel.formatSunTime(getRoot().getContext()));
        }
    }
}
