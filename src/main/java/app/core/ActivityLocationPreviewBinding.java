/*
 * Binds a location preview screen whose one live expression puts the adapter variable on the
 * RecyclerView. setActivity and setAdapter each store their value, set their own dirty bit, notify
 * observers and request a rebind. executeBindings takes and clears the flags under the lock, then
 * reapplies the adapter only when its bit or the invalidateAll bit is set. The constructor hands
 * seven resolved views to the LocationPreviewBinding base.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belmerix.ads.ui.LifecycleAwareNativeAdView;
import com.belmerix.weather.lib.R;
import com.belmerix.weather.lib.activity.LocationPreviewActivity;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds activity_location_preview.xml (data-binding generated form: variables activity and
 * adapter): the adapter is set on the forecast list.
 */
public class ActivityLocationPreviewBinding extends LocationPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.ad_view, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.toolbar, 7);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLocationPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root in 0 and seven views in 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityLocationPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (LifecycleAwareNativeAdView) bindings[2]
                , (TextView) bindings[3]
                , (AppBarLayout) bindings[4]
                , (ProgressBar) bindings[5]
                , (RecyclerView) bindings[6]
                , (Toolbar) bindings[7]
        );
        ((View) bindings[0]).setTag(null);
        // Slot 6 is the only child absent from sViewsWithIds and the only one whose tag is
        // cleared; it is also the view that executeBindings writes to.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x4, a bit neither setter uses; the 0x6 mask in executeBindings includes it, so
            // the first pass after construction applies the adapter, which is null if none has
            // been set yet.
            mDirtyFlags = 0x4L;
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
        if (BR.activity == variableId) {
            setActivity((LocationPreviewActivity) variable);
            return true;
        }
        if (BR.adapter == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable LocationPreviewActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // Bit 0x1 lies outside executeBindings' 0x6 mask, so changing only the activity leaves
            // the list alone: 0x1 & 0x6 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next executeBindings sets this adapter on
            // the RecyclerView.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one lock means a setter running during the pass sets a fresh
            // bit and requests another rebind, rather than having its change lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter adapter = this.adapter;
        if ((dirtyFlags & 0x6L) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }
}
