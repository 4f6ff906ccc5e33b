/*
 * Feeds a VisibilityItem's unit and value into the visibility gauge of visibility_item.xml. The
 * binding maps the root and the gauge, tags the root and schedules a first pass. setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings copies and clears
 * those bits, then pushes the unit and value to the gauge when a view model is set.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import com.belmerix.weather.lib.widget.VisibilityGaugeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.home.weather.radar.R;

/**
 * Binds a VisibilityItem to visibility_item.xml (data-binding generated form: variable viewModel).
 */
public class VisibilityItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The gauge takes slot 1, after the root in slot 0, so mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.visibility_gauge, 1);
    }

    @NonNull
    public final VisibilityGaugeView gaugeView;

    @Nullable
    private VisibilityItem mViewModel;
    /**
     * Bit 1 marks a new viewModel and bit 2 a full invalidation; all bits stay set until
     * invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VisibilityItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private VisibilityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast relies on the visibility_gauge id naming a VisibilityGaugeView in the layout.
        this.gaugeView = (VisibilityGaugeView) bindings[1];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After construction the first pass sees 2 & 3 = 2, so the gauge is filled as soon as
            // a view model is present.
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
        if (BR.viewModel == variableId) {
            setViewModel((VisibilityItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable VisibilityItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORed in so that a pending invalidation bit is kept.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public VisibilityItem getViewModel() {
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
            // Copied and cleared together, so changes made during the pass are picked up by
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VisibilityItem viewModel = mViewModel;
        if ((dirtyFlags & 3L) != 0 && viewModel != null) {
            // Both values come from the view model using the root's context; with a null view
            // model the gauge keeps its previous unit and value.
            gaugeView.setUnit(viewModel.getVisibilityUnit(getRoot().getContext()));
            gaugeView.setValue(viewModel.getVisibility(getRoot().getContext()));
        }
    }
}
