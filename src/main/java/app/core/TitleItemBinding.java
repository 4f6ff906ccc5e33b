/*
 * Shows a TitleItem's title in title_item.xml, whose root is the TextView itself. setViewModel and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the flags under the lock, and writes the title when either bit is set and a view model is
 * present.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.home.weather.radar.R;

/**
 * Binds a TitleItem to title_item.xml (data-binding generated form: variable viewModel).
 */
public class TitleItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    public final TextView titleView;

    @Nullable
    private TitleItem mViewModel;
    /**
     * Bit 1 marks a new viewModel and bit 2 a full invalidation; all bits stay set until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TitleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, and the empty id table maps no other view, so the title view is the
        // root.
        this.titleView = (TextView) bindings[0];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With 2 set, the next pass sees 2 & 3 = 2 and writes the title if a view model is set
            // by then.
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
            setViewModel((TitleItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable TitleItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORed in so that a pending invalidation bit survives until the pass runs.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public TitleItem getViewModel() {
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
            // Copied and reset together, so a change made during the pass sets a fresh flag and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleItem viewModel = mViewModel;
        // With a null view model, the text is left as it was.
        if ((dirtyFlags & 3L) != 0 && viewModel != null) {
            titleView.setText(viewModel.getTitle());
        }
    }
}
