/*
 * Copies a HumidityItem's values into three views of a humidity layout: two text views and a
 * progress bar. setViewModel, reached directly or through setVariable, stores the model, sets
 * dirty bit 0 and requests a rebind. executeBindings then writes the humidity text, percentage and
 * absolute humidity text whenever bit 0 or bit 1 (set by invalidateAll) is dirty.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.home.weather.radar.R;

/**
 * Binds a HumidityItem to item_humidity.xml (data-binding generated form: variable viewModel).
 */
public class ItemHumidityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 stays the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hum_value, 1);
        sViewsWithIds.put(R.id.hum_bar, 2);
        sViewsWithIds.put(R.id.hum_absolute, 3);
    }

    @NonNull
    public final TextView valueView;
    @NonNull
    public final ProgressBar barView;
    @NonNull
    public final TextView absoluteView;

    @Nullable
    private HumidityItem mViewModel;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemHumidityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemHumidityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.valueView = (TextView) bindings[1];
        this.barView = (ProgressBar) bindings[2];
        this.absoluteView = (TextView) bindings[3];
        // Clears the root's layout tag, then records this binding on the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full refresh; with bit 0 from setViewModel the flags reach 3.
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
        // Only the viewModel id is accepted; a value of another type throws ClassCastException at
        // the cast.
        if (BR.viewModel == variableId) {
            setViewModel((HumidityItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable HumidityItem viewModel) {
        // Stored before the flag is raised, so the pass requested below reads the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public HumidityItem getViewModel() {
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
            // The flags are read and cleared under one lock, so a change raised during the pass
            // queues another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HumidityItem viewModel = mViewModel;
        // Example: after construction the flags are 2, and 2 & 3 is nonzero, but with no model
        // nothing is written; after setViewModel they are 3 and all three views are filled. A null
        // model leaves the views showing their previous values.
        if ((dirtyFlags & 3L) != 0 && viewModel != null) {
            valueView.setText(viewModel.getHumidityText());
            // setProgress clamps a value outside the bar's range to its nearest limit.
            barView.setProgress(viewModel.getHumidityPercent());
            absoluteView.setText(viewModel.getAbsoluteHumidityText());
        }
    }
}
