/*
 * Holds the condition-icon and cloud-cover views of the current-conditions row and a
 * CurrentConditionsItem set through setViewModel or setVariable. Setting the item ORs bit 1 into
 * mDirtyFlags, while invalidateAll writes 2; both then request a rebind. executeBindings takes and
 * clears the bits under the lock. For a non-null item, it then asks the item for an icon resource
 * and a cloud-cover string, using the root view's Context.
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
 * Binds a CurrentConditionsItem to item_current_conditions.xml (data-binding generated form: variable viewModel).
 */
public class ItemCurrentConditionsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Gives the mapBindings slots: the icon goes to slot 1 and the cloud-cover text to slot 2,
        // with slot 0 for the root, which makes an array of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cc_icon, 1);
        sViewsWithIds.put(R.id.cc_cloud_cover, 2);
    }

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView cloudCoverView;

    @Nullable
    private CurrentConditionsItem mViewModel;
    /**
     * All ones until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCurrentConditionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCurrentConditionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.iconView = (ImageView) bindings[1];
        this.cloudCoverView = (TextView) bindings[2];
        // Clears the root's tag; setRootTag then attaches this binding to the root view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 passes the 3L mask, so a rebind runs even when no new item was set since
            // the last pass.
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
        // Only the viewModel variable id is accepted, and the object must be a
        // CurrentConditionsItem or null.
        if (BR.viewModel == variableId) {
            setViewModel((CurrentConditionsItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable CurrentConditionsItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 records a new item. Setting the item twice before a pass still yields one
            // rebind with the latest item.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public CurrentConditionsItem getViewModel() {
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
            // Reading and zeroing the flags under one lock means bits set by a concurrent
            // setViewModel wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CurrentConditionsItem viewModel = mViewModel;
        // For example, flags 1 (new item) and flags 2 (invalidation) both give a nonzero result
        // with 3L. Flags 0 or a null item leave both views as they were.
        if ((dirtyFlags & 3L) != 0 && viewModel != null) {
            Integer icon = viewModel.getWeatherIcon(getRoot().getContext());
            // A null icon leaves the image view showing whatever it had before, such as the icon
            // of an earlier item.
            if (icon != null) iconView.setImageResource(icon);
            // The root's Context lets the item resolve resources for the cloud-cover text.
            cloudCoverView.setText(viewModel.getCloudCoverText(getRoot().getContext()));
        }
    }
}
