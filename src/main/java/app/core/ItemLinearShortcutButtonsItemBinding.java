/*
 * Shows one ShortcutSpec as a tappable tile. executeBindings copies its background, icon, icon
 * tint, title, text colour and count badge onto the root and three mapped views. setViewModel
 * stores the spec and sets dirty bit 0x1, and invalidateAll sets bit 0x2, which also attaches the
 * click callback to the root. On a tap, the handler asks the current spec for an Intent and starts
 * it with the tapped view's context.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmerix.weather.lib.R;

/**
 * Binds one ShortcutSpec to item_linear_shortcut_buttons_item.xml (data-binding generated form: variable viewModel):
 * its icon, title and colours, its count (maxWeight) as a badge, and a tap that starts the shortcut's screen.
 */
public class ItemLinearShortcutButtonsItemBinding extends ViewDataBinding implements ClickCallbacks.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Icon, title and badge receive slots 1 to 3 of the mapBindings array. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shortcut_icon, 1);
        sViewsWithIds.put(R.id.shortcut_title, 2);
        sViewsWithIds.put(R.id.shortcut_badge, 3);
    }

    /**
     * The shortcut's icon, tinted or untinted per the spec.
     */
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    /**
     * Holds the spec's count, hidden unless the count is above zero.
     */
    @NonNull
    public final TextView badge;
    /**
     * Built once in the constructor from this binding and source id 1. It is the listener set on
     * the root.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Null until setViewModel is called. While it is null, passes leave the views unchanged and
     * taps do nothing.
     */
    @Nullable
    private ShortcutSpec mViewModel;
    /**
     * Bit 0x1 means the spec changed, and bit 0x2 means a full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemLinearShortcutButtonsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 4 is the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemLinearShortcutButtonsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.icon = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        this.badge = (TextView) bindings[3];
        setRootTag(root);
        // Created after the views are assigned and before invalidateAll, so the first pass
        // attaches a non-null listener.
        mCallback1 = new ClickCallbacks(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 alone. That bit makes the pass reattach the listener and redraw the spec
            // if one is set.
            mDirtyFlags = 0x2L;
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
        // Only viewModel is accepted. A value that is not a ShortcutSpec makes the cast throw
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ShortcutSpec) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the spec before raising bit 0x1, so the scheduled pass reads it.
     * notifyPropertyChanged reports the change to listeners on this binding.
     */
    public void setViewModel(@Nullable ShortcutSpec viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and zeroed under the lock, so a change made mid-pass raises a new bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShortcutSpec viewModel = mViewModel;
        // The listener never changes, so it is set only on a full rebind, not on each spec change.
        if ((dirtyFlags & 0x2L) != 0) {
            getRoot().setOnClickListener(mCallback1);
        }
        // Skipped when no spec is set. For example, construction leaves 0x2, so the first pass
        // only attaches the listener; setViewModel(spec) then sets 0x1 and fills the views.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // The colour getters return resource ids, which ContextCompat.getColor resolves
            // through the root's context.
            Context context = getRoot().getContext();
            getRoot().setBackgroundColor(ContextCompat.getColor(context, viewModel.getBackgroundColor()));
            icon.setImageResource(viewModel.getIconRes());
            // A tint id of 0 means no tint. Clearing the filter stops a reused tile from keeping
            // an earlier spec's tint.
            if (viewModel.getIconTintRes() != 0) icon.setColorFilter(ContextCompat.getColor(context, viewModel.getIconTintRes())); else icon.clearColorFilter();
            title.setText(viewModel.getTitleRes());
            title.setTextColor(ContextCompat.getColor(context, viewModel.getTextColor()));
            // maxWeight serves as the badge count.
            Integer count = viewModel.getMaxWeight();
            badge.setText(String.valueOf(count));
            // Testing for null first keeps a null count from failing on unboxing and hides the
            // badge. A count of 3 shows "3", while 0 or below hides it.
            badge.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // callbackArg_0.context.startActivity(viewModel.createIntent(callbackArg_0.context))
        ShortcutSpec viewModel = mViewModel;
        // Reads mViewModel at tap time, so the latest spec is used. With no spec, or when
        // createIntent returns null, the tap is ignored. sourceId goes unused because only one
        // callback is created.
        Intent intent = viewModel == null ? null : viewModel.createIntent(callbackArg_0.getContext());
        if (intent != null) {
            callbackArg_0.getContext().startActivity(intent);
        }
    }

    @NonNull
    public static ItemLinearShortcutButtonsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLinearShortcutButtonsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_linear_shortcut_buttons_item and returns its binding. root
        // only supplies layout params when attachToRoot is false.
        return ViewDataBinding.<ItemLinearShortcutButtonsItemBinding>inflateInternal(inflater, R.layout.item_linear_shortcut_buttons_item, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLinearShortcutButtonsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLinearShortcutButtonsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout. The cast assumes that origin.
        return ((ItemLinearShortcutButtonsItemBinding) ViewDataBinding.bind(component, view, R.layout.item_linear_shortcut_buttons_item));
    }
}
