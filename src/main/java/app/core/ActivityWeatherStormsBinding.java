/*
 * Binds the storms screen's layout: the toolbar and the storms list are resolved by id into final
 * fields at construction, and nothing else is bound. No variables are accepted and executeBindings
 * only resets the dirty flags, so whoever fills the list must do so through stormsRecycler
 * directly. inflate and bind reach this class through the data-binding library by this layout's
 * id.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belmerix.weather.lib.R;

/**
 * Binds activity_weather_storms.xml (data-binding generated form): the storms screen's toolbar and its
 * list; no variables.
 */
public class ActivityWeatherStormsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The toolbar takes slot 1 and the list slot 2; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.storms_recycler, 2);
    }

    /**
     * Assigned once from slot 1 in the constructor and final thereafter.
     */
    @NonNull
    public final Toolbar toolbar;
    /**
     * No adapter is set by this binding; callers attach one to this RecyclerView themselves.
     */
    @NonNull
    public final RecyclerView stormsRecycler;

    /**
     * Every bit set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityWeatherStormsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityWeatherStormsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Fields are filled from the bindings array before invalidateAll requests the first
        // rebind.
        this.toolbar = (Toolbar) bindings[1];
        this.stormsRecycler = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit used; it stays set until executeBindings resets it.
            mDirtyFlags = 0x1L;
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
        // No variable is handled, so every id returns false.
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
    public static ActivityWeatherStormsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, which is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWeatherStormsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWeatherStormsBinding>inflateInternal(inflater, R.layout.activity_weather_storms, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWeatherStormsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWeatherStormsBinding bind(@NonNull View view, @Nullable Object component) {
        return ((ActivityWeatherStormsBinding) ViewDataBinding.bind(component, view, R.layout.activity_weather_storms));
    }
}
