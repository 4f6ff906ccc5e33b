/*
 * Concrete data binding for a coordinator layout with an app bar, toolbar, ad container, ad view,
 * title text and list, binding a title string and a list adapter. Each setter sets its own dirty
 * bit under the instance lock (0x1 title, 0x2 adapter) and schedules a rebind. executeBindings
 * then takes the flags, resets them to zero, and updates only the views whose bit, or the
 * invalidate-all bit 0x4, was set.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belmerix.weather.lib.R;

public class AdLocationBindingImpl extends NativeAdRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found only by id fill slots 3 to 6; slot 0 is the root, 1 the list and 2 the title
        // text, as the constructor's casts show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.o, 3);
        sViewsWithIds.put(R.id.O1, 4);
        sViewsWithIds.put(R.id.c, 5);
        sViewsWithIds.put(R.id.d, 6);
    }

    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    /**
     * -1 sets every bit, so a new binding counts as fully dirty; the constructor's invalidateAll
     * then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public AdLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, one slot for each mapped view from 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }

    private AdLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[5]
                , (com.belmerix.ads.ui.LifecycleAwareNativeAdView) bindings[6]
                , (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
        );
        // Tags are cleared only on the views reached by index; the root instead gets the binding's
        // own tag through setRootTag.
        this.titleText.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4 set, which matches both masks in executeBindings, so title and
        // adapter are applied on the first pass even if neither was ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock the setters and executeBindings use to change
        // them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than title or adapter returns false and the value is ignored.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        // requestRebind schedules the pass rather than running it, so several setter calls before
        // it are applied together.
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and every change report
        // returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared in one locked step; a setter that runs afterwards sets
            // its bit again and brings about another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.adapter;
        // Example: after setTitle alone the flags are 0x1; 0x1 & 0x5 is nonzero, so the text is
        // set, while 0x1 & 0x6 is zero, so the adapter is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits; nothing is lost, since 0x4
            // already matches both masks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
