/*
 * Holds the description, value, gauge and alert views of the air-quality grid cell, found once by
 * id and exposed as public fields for outside code to write. The binding takes no variables and
 * tracks no observable fields, so its dirty flag only records that invalidateAll ran.
 * executeBindings clears that flag without touching any view. Instances come from the static
 * inflate and bind methods or from the public constructor.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmerix.weather.lib.R;
import com.belmerix.weather.lib.widget.AQIndexGaugeView;

/**
 * Binds item_grid_aq_index.xml (data-binding generated form): the views AirQualityItem2 fills.
 */
public class ItemGridAqIndexBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 follow the order of the public fields, with slot 0 for the root, so
        // mapBindings is asked for 5 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aqi_description, 1);
        sViewsWithIds.put(R.id.aqi_value, 2);
        sViewsWithIds.put(R.id.aqi_gauge, 3);
        sViewsWithIds.put(R.id.aqi_alert, 4);
    }

    @NonNull
    public final TextView description;
    @NonNull
    public final TextView value;
    @NonNull
    public final AQIndexGaugeView gauge;
    @NonNull
    public final ImageView alert;

    /**
     * All bits are set at construction; the constructor's invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemGridAqIndexBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills an array of 5 from the views under root, indexed by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemGridAqIndexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast expects the view under that id to have the declared type; a layout with
        // another view type there throws ClassCastException.
        super(bindingComponent, root, 0);
        this.description = (TextView) bindings[1];
        this.value = (TextView) bindings[2];
        this.gauge = (AQIndexGaugeView) bindings[3];
        this.alert = (ImageView) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one dirty bit, so hasPendingBindings is true until the next pass.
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
        // No variable id is handled, so every setVariable call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; the four views are left for outside code to fill.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemGridAqIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGridAqIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_grid_aq_index under root, attaching it only if attachToRoot is true, and
        // returns its binding.
        return ViewDataBinding.<ItemGridAqIndexBinding>inflateInternal(inflater, R.layout.item_grid_aq_index, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGridAqIndexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGridAqIndexBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from item_grid_aq_index, cast to this
        // class; a binding of another class makes the cast throw.
        return ((ItemGridAqIndexBinding) ViewDataBinding.bind(component, view, R.layout.item_grid_aq_index));
    }
}
