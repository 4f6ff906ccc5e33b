package app.core;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmerix.weather.lib.R;
import com.belmerix.weather.lib.activity.ContentCallbacks;
import com.belmerix.weather.lib.activity.map.WeatherMapsActivity;
import com.belmerix.weather.lib.model.ForecastLocation;

/**
 * Binds a RadarPreviewItem to item_linear_live_maps.xml (data-binding generated form: variables
 * viewModel and clickHandler): a click on the card opens the default map at the item's location.
 */
public class ItemLinearLiveMapsBinding extends ViewDataBinding implements ClickCallbacks.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final View mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private RadarPreviewItem mViewModel;
    @Nullable
    private ContentCallbacks mClickHandler;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemLinearLiveMapsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemLinearLiveMapsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickCallbacks(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((RadarPreviewItem) variable);
            return true;
        }
        if (BR.clickHandler == variableId) {
            setClickHandler((ContentCallbacks) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable RadarPreviewItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setClickHandler(@Nullable ContentCallbacks clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickHandler);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // clickHandler.showWeatherMap(viewModel.forecastLocation.id, viewModel.forecastLocation.lat,
        //         viewModel.forecastLocation.lon, MapType.DEFAULT.ordinal)
        ContentCallbacks clickHandler = mClickHandler;
        RadarPreviewItem viewModel = mViewModel;
        if (clickHandler != null && viewModel != null) {
            ForecastLocation location = viewModel.getForecastLocation();
            clickHandler.showWeatherMap(location.getId(), location.getLat(), location.getLon(),
                    WeatherMapsActivity.MapType.DEFAULT.ordinal());
        }
    }

    @NonNull
    public static ItemLinearLiveMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLinearLiveMapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLinearLiveMapsBinding>inflateInternal(inflater, R.layout.item_linear_live_maps, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLinearLiveMapsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLinearLiveMapsBinding bind(@NonNull View view, @Nullable Object component) {
        return ((ItemLinearLiveMapsBinding) ViewDataBinding.bind(component, view, R.layout.item_linear_live_maps));
    }
}
