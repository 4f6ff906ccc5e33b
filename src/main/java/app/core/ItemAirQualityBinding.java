/*
 * Holds the eight views of the air-quality row, found once by id, and an AirQualityItem set
 * through setViewModel or setVariable. invalidateAll and setViewModel both mark bits in
 * mDirtyFlags under the object lock and ask for a rebind. executeBindings later takes and clears
 * those bits under the same lock, and it reads the item only when bit 1 or bit 2 is set and the
 * item is not null. No observable fields are tracked, so a change inside the item causes no rebind
 * unless setViewModel or invalidateAll is called again.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.belmerix.weather.lib.widget.AQIndexGaugeView;
import com.belmerix.weather.lib.widget.AQIndexReadingItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.home.weather.radar.R;

/**
 * Binds a AirQualityItem to item_air_quality.xml (data-binding generated form: variable viewModel).
 */
public class ItemAirQualityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so the ids take slots 1 to 8 and the array needs 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aqi_description, 1);
        sViewsWithIds.put(R.id.aqi_value, 2);
        sViewsWithIds.put(R.id.aqi_gauge, 3);
        sViewsWithIds.put(R.id.aqi_alert, 4);
        sViewsWithIds.put(R.id.aq_index_no2, 5);
        sViewsWithIds.put(R.id.aq_index_o3, 6);
        sViewsWithIds.put(R.id.aq_index_pm10, 7);
        sViewsWithIds.put(R.id.aq_index_pm25, 8);
    }

    @NonNull
    public final TextView aqiDescription;
    @NonNull
    public final TextView aqiValue;
    @NonNull
    public final AQIndexGaugeView aqiGauge;
    @NonNull
    public final ImageView alert;
    @NonNull
    public final AQIndexReadingItem aqIndexNo2;
    @NonNull
    public final AQIndexReadingItem aqIndexO3;
    @NonNull
    public final AQIndexReadingItem aqIndexPm10;
    @NonNull
    public final AQIndexReadingItem aqIndexPm25;

    @Nullable
    private AirQualityItem mViewModel;
    /**
     * Bit 1 (value 1) marks a new view model and bit 2 (value 2) a full invalidation. The field
     * starts with all bits set until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemAirQualityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the tagged views under root and returns them in an array of 9, indexed as in
        // sViewsWithIds; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemAirQualityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local observable fields, which is why onFieldChange has no change to handle.
        super(bindingComponent, root, 0);
        this.aqiDescription = (TextView) bindings[1];
        this.aqiValue = (TextView) bindings[2];
        this.aqiGauge = (AQIndexGaugeView) bindings[3];
        this.alert = (ImageView) bindings[4];
        this.aqIndexNo2 = (AQIndexReadingItem) bindings[5];
        this.aqIndexO3 = (AQIndexReadingItem) bindings[6];
        this.aqIndexPm10 = (AQIndexReadingItem) bindings[7];
        this.aqIndexPm25 = (AQIndexReadingItem) bindings[8];
        // Clears the root's tag before setRootTag stores this binding on the root, where
        // DataBindingUtil can later find it.
        root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind; with no view model yet,
        // executeBindings only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of ORing into them, so a pending view-model bit is
            // dropped. Bit 2 alone still passes the 3L test in executeBindings.
            mDirtyFlags = 2L;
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
        // BR.viewModel is the id given to the layout variable named viewModel. Any other id
        // returns false, telling the caller this binding has no such variable. The cast throws
        // ClassCastException for an object of another type.
        if (BR.viewModel == variableId) {
            setViewModel((AirQualityItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AirQualityItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets bit 1: flags 0 become 1, and flags 2 become 3. The lock pairs with the
            // read-and-clear in executeBindings.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public AirQualityItem getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered, so there is no change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and zeroes the flags in one locked step, so bits that a concurrent
            // setViewModel sets are seen by a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AirQualityItem viewModel = mViewModel;
        // For example, after construction and setViewModel the flags are 3, and 3 & 3 is nonzero,
        // so a non-null item passes. A null item skips the block.
        if ((dirtyFlags & 3L) != 0 && viewModel != null) {

        }
    }
}
