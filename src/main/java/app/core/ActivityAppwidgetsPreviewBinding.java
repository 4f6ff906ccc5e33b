/*
 * Binds a preview screen's layout to fields. The constructor resolves the app bar, content layout
 * and toolbar by id through mapBindings, hands them to the AppBarBinding base, clears the root's
 * tag and marks the binding dirty. The activity variable is only stored, and executeBindings just
 * clears mDirtyFlags, so a rebind changes no view. Callers get instances from inflate or bind,
 * which pass this layout's id to the data-binding library.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmerix.weather.lib.R;
import com.belmerix.weather.lib.activity.settings.AppWidgetsPreviewActivity;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds activity_appwidgets_preview.xml (data-binding generated form): the app bar, its toolbar and the card list;
 * the activity variable is only held.
 */
public class ActivityAppwidgetsPreviewBinding extends AppBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the three
        // ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to one bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAppwidgetsPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityAppwidgetsPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slots given in sViewsWithIds; a wrong slot throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (LinearLayout) bindings[2], (Toolbar) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setActivity(@Nullable AppWidgetsPreviewActivity activity) {
        // Stores the activity without setting a dirty bit or requesting a rebind, since
        // executeBindings reads nothing from it.
        this.mActivity = activity;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is ever set; hasPendingBindings stays true until executeBindings resets
            // the flags to zero.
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
        // Accepts only BR.activity; any other id returns false, telling the caller the variable is
        // not handled here.
        if (BR.activity == variableId) {
            setActivity((AppWidgetsPreviewActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAppwidgetsPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAppwidgetsPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAppwidgetsPreviewBinding>inflateInternal(inflater, R.layout.activity_appwidgets_preview, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAppwidgetsPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAppwidgetsPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        return ((ActivityAppwidgetsPreviewBinding) ViewDataBinding.bind(component, view, R.layout.activity_appwidgets_preview));
    }
}
