/*
 * Concrete data binding for the UV index card: it maps the layout's views into nine slots, keeps
 * the click handler variable, and routes info icon clicks through ClickCallbacks to the handler's
 * onShowUVIndexDialog. In mDirtyFlags, bit 2 comes from invalidateAll and makes executeBindings
 * attach the listener; bit 1 marks a new handler.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.belmerix.weather.lib.R;
import com.belmerix.weather.lib.activity.UVIndexDialogHandler;
import com.belmerix.weather.lib.widget.UVIndexBarsLayout;
import com.belmerix.weather.lib.widget.UVIndexGaugeView;

public class UvIndexCardBindingImpl extends BaseUvIndexBinding implements ClickCallbacks.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to binding slots 2 to 8; slots 0 and 1 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.N1, 2);
        sViewsWithIds.put(R.id.e, 3);
        sViewsWithIds.put(R.id.J, 4);
        sViewsWithIds.put(R.id.w, 5);
        sViewsWithIds.put(R.id.Q1, 6);
        sViewsWithIds.put(R.id.S1, 7);
        sViewsWithIds.put(R.id.R1, 8);
    }

    @NonNull
    private final MaterialCardView cardView;
    @Nullable
    private final View.OnClickListener infoClickListener;
    /**
     * Every bit starts set, so bindings count as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;


    public UvIndexCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, covering the indices 0 to 8 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes,
                sViewsWithIds));
    }

    private UvIndexCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (UVIndexGaugeView) bindings[5]
                , (Guideline) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (UVIndexBarsLayout) bindings[8]
                , (TextView) bindings[7]
        );
        // Clears the tags of mapped views once mapping is done, then tags the root with this
        // binding.
        this.infoIcon.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        infoClickListener = new ClickCallbacks(this, 1);
        // Marks everything dirty so the listener is attached on the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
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
        boolean variableSet = true;
        // Only BR.clickHandler is accepted; any other id returns false and changes nothing.
        if (BR.clickHandler == variableId) {
            setClickHandler((UVIndexDialogHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable UVIndexDialogHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // executeBindings acts only on bit 2, so a new handler updates no view; the click
            // callback reads mClickHandler when the click happens.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so this never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change made during binding
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            this.infoIcon.setOnClickListener(infoClickListener);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId
            , View callbackArg_0) {
        UVIndexDialogHandler clickHandler = mClickHandler;
        // A click with no handler set is ignored.
        if (clickHandler != null) {
            clickHandler.onShowUVIndexDialog(callbackArg_0);
        }
    }
}
