/*
 * Binds a RadarPreviewItem and a ContentCallbacks to a card root and three buttons. Each setter
 * stores its value, ORs in its own dirty bit and requests a rebind. executeBindings snapshots and
 * clears the flags under the lock, writes the titles of the first three layers when the view-model
 * or full-invalidation bit is set, and installs the four click listeners only on a full
 * invalidation. A click reaches _internalCallbackOnClick with its source id and reads whichever
 * variables are current at that moment.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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
 * viewModel and clickHandler): a click on the card opens the default map at the item's location,
 * a click on one of its three layer buttons opens that layer's map.
 */
public class ItemLinearLiveMapsBinding extends ViewDataBinding implements ClickCallbacks.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final View mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final Button mboundView2;
    @NonNull
    private final Button mboundView3;
    /**
     * Built in the constructor with source ids 1 to 4: executeBindings sets id 1 on the card root
     * and ids 2 to 4 on the three buttons.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private RadarPreviewItem mViewModel;
    @Nullable
    private ContentCallbacks mClickHandler;
    /**
     * Bits: 0x1 view model set, 0x2 click handler set, 0x4 full invalidation; all bits start set
     * until the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemLinearLiveMapsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 4 maps the root and the three buttons into slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemLinearLiveMapsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickCallbacks(this, 1);
        mCallback2 = new ClickCallbacks(this, 2);
        mCallback3 = new ClickCallbacks(this, 3);
        mCallback4 = new ClickCallbacks(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, but 0x4 is enough: executeBindings treats it as covering
            // the titles (mask 0x5) as well as the listeners.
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
        // Routes the generic setter to the typed setters; a value of the wrong type fails the cast
        // with ClassCastException.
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
            // No binding expression tests 0x2, because clicks read mClickHandler directly, so a
            // new handler is used from the next click on, even before a rebind.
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
            // Copying and resetting under the lock means a setter running during this pass sets
            // its bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RadarPreviewItem viewModel = mViewModel;
        // Runs for a view-model change (0x1) or a full invalidation (0x4). A null view model
        // leaves the previous titles, and getLayers() needs at least three entries.
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
            this.mboundView1.setText(viewModel.getLayers().get(0).getTitleRes());
            this.mboundView2.setText(viewModel.getLayers().get(1).getTitleRes());
            this.mboundView3.setText(viewModel.getLayers().get(2).getTitleRes());
        }
        // 0x4 comes only from invalidateAll or the all-ones start, so the listeners are attached
        // on those passes and not after setViewModel or setClickHandler.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView1.setOnClickListener(mCallback2);
            this.mboundView2.setOnClickListener(mCallback3);
            this.mboundView3.setOnClickListener(mCallback4);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // clickHandler.showWeatherMap(viewModel.forecastLocation.id, viewModel.forecastLocation.lat,
        //         viewModel.forecastLocation.lon, MapType.DEFAULT.ordinal)
        ContentCallbacks clickHandler = mClickHandler;
        RadarPreviewItem viewModel = mViewModel;
        // Ids 2 to 4 map to layer indexes 0 to 2 through sourceId - 2; for example, the third
        // button (id 4) starts the intent of layer 2 from the button's context.
        if (sourceId != 1) {
            // viewModel.layers[sourceId - 2].createIntent(context) started from the clicked button
            if (viewModel != null) {
                callbackArg_0.getContext().startActivity(
                        viewModel.getLayers().get(sourceId - 2).createIntent(callbackArg_0.getContext()));
            }
        } else if (clickHandler != null && viewModel != null) {
            // Reached for id 1, the card root, only when both variables are non-null; otherwise
            // the click is ignored.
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
