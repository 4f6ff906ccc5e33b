/*
 * Maps the four views of uv_compact.xml by id and holds a WeatherUvTextItem as its viewModel
 * variable. The constructor resolves the views through the static id table, stores this binding on
 * the root and schedules a first pass. setViewModel and invalidateAll mark bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.belmerix.weather.lib.widget.UVIndexGaugeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.home.weather.radar.R;

/**
 * Binds a WeatherUvTextItem to uv_compact.xml (data-binding generated form: variable viewModel).
 */
public class UvCompactBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array; slot 0 is the root, which is why
        // mapBindings is asked for 5 slots.
        sViewsWithIds.put(R.id.uv_description, 1);
        sViewsWithIds.put(R.id.uv_value, 2);
        sViewsWithIds.put(R.id.uv_gauge, 3);
        sViewsWithIds.put(R.id.uv_alert, 4);
    }

    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final UVIndexGaugeView uvBar;
    @NonNull
    public final ImageView alertView;

    @Nullable
    private WeatherUvTextItem mViewModel;
    /**
     * Bit 1 marks a new viewModel and bit 2 a full invalidation; all bits stay set until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UvCompactBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UvCompactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Read in the slot order fixed by sViewsWithIds; each cast relies on the view type in the
        // layout.
        this.descriptionView = (TextView) bindings[1];
        this.valueView = (TextView) bindings[2];
        this.uvBar = (UVIndexGaugeView) bindings[3];
        this.alertView = (ImageView) bindings[4];
        // The root's layout tag is cleared before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The invalidation bit alone; 2 & 3 is nonzero, so the next pass treats everything as
            // changed.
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
        // Only the viewModel id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((WeatherUvTextItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable WeatherUvTextItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORed in so that an earlier invalidation bit stays set until the pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public WeatherUvTextItem getViewModel() {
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
            // Copied and cleared under the lock; a change during the pass marks the binding again
            // and makes hasPendingBindings true.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WeatherUvTextItem viewModel = mViewModel;
        if ((dirtyFlags & 3L) != 0 && viewModel != null) {

        }
    }
}
