/*
 * Shows a PressureItem as an icon and one text line. setViewModel sets dirty bit 0 and
 * invalidateAll sets bit 1; either makes executeBindings read the icon, value and unit from the
 * item and write them into the two views. The id table and the constructor's casts must agree on
 * slots 1 and 2, and a null item leaves both views unchanged.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.home.weather.radar.R;

/**
 * Binds a PressureItem to item_pressure.xml (data-binding generated form: variable viewModel).
 */
public class ItemPressureBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // pressure_icon goes to slot 1 and pressure_value to slot 2; with the root in slot 0,
        // mapBindings is given a count of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pressure_icon, 1);
        sViewsWithIds.put(R.id.pressure_value, 2);
    }

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView valueView;

    @Nullable
    private PressureItem mViewModel;
    /**
     * Bit 0 stands for a new item and bit 1 for invalidation; all bits set at the start keep
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPressureBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemPressureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.iconView = (ImageView) bindings[1];
        this.valueView = (TextView) bindings[2];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone is enough for the pass to rebind both views.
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
        // Only BR.viewModel is accepted; a value that is not a PressureItem throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((PressureItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable PressureItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The OR keeps a pending bit 1, so neither cause is dropped.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public PressureItem getViewModel() {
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
            // Copying and clearing the flags together under the lock means a setViewModel that
            // lands during the pass triggers a fresh pass.
            mDirtyFlags = 0;
        }
        PressureItem viewModel = mViewModel;
        // Either bit passes the mask of 3, so a pass writes the views whenever the item is
        // non-null.
        if ((dirtyFlags & 3L) != 0 && viewModel != null) {
            // The context is looked up once and shared by all three getters.
            android.content.Context context = getRoot().getContext();
            iconView.setImageDrawable(viewModel.getPressureIcon(context));
            // getPressureValue must return a float, double or BigDecimal to suit %.2f; for example
            // 1013.256 and "hPa" give "1013.26 hPa", and a locale that uses a decimal comma gives
            // "1013,26 hPa".
            valueView.setText(String.format(java.util.Locale.getDefault(), "%.2f %s", viewModel.getPressureValue(context), viewModel.getPressureUnit(context)));
        }
    }
}
