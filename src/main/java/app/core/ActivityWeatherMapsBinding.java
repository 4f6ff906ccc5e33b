/*
 * Binds the weather maps screen: the constructor resolves six views by id, namely the frame, ad
 * view, app bar, map container, spinner and toolbar, and hands them to the ActivityMapsBinding
 * base, then clears the root's tag and marks the binding dirty. The activity variable is stored
 * with no dirty bit, and executeBindings only clears the flags, so no view is ever written by this
 * binding. inflate and bind reach it through the data-binding library by this layout's id.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.belmerix.ads.ui.LifecycleAwareNativeAdView;
import com.belmerix.weather.lib.R;
import com.belmerix.weather.lib.activity.map.WeatherMapsActivity;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds activity_weather_maps.xml (data-binding generated form): the maps screen's bar with its map
 * spinner, the map container and the ad; the activity variable is only held.
 */
public class ActivityWeatherMapsBinding extends ActivityMapsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view id takes the slot after the root; the six ids fill slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame, 1);
        sViewsWithIds.put(R.id.ad_view, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.map_container, 4);
        sViewsWithIds.put(R.id.spinner, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    /**
     * All bits set at first, then narrowed to 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityWeatherMapsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityWeatherMapsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot numbers in sViewsWithIds; a view of another type in a slot throws
        // ClassCastException.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (LifecycleAwareNativeAdView) bindings[2],
                (AppBarLayout) bindings[3], (FragmentContainerView) bindings[4], (Spinner) bindings[5],
                (Toolbar) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setActivity(@Nullable WeatherMapsActivity activity) {
        // Stored as-is, with no dirty bit and no rebind, because executeBindings reads nothing
        // from it.
        this.mActivity = activity;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is ever set; executeBindings resets the flags to zero, which ends the
            // pending state.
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
        // Only BR.activity is accepted; the cast throws ClassCastException if a different type
        // arrives under that id.
        if (BR.activity == variableId) {
            setActivity((WeatherMapsActivity) variable);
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
    public static ActivityWeatherMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWeatherMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns its binding, attaching it to root only when attachToRoot
        // is true.
        return ViewDataBinding.<ActivityWeatherMapsBinding>inflateInternal(inflater, R.layout.activity_weather_maps, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWeatherMapsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWeatherMapsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the mapper producing this class for R.layout.activity_weather_maps.
        return ((ActivityWeatherMapsBinding) ViewDataBinding.bind(component, view, R.layout.activity_weather_maps));
    }
}
