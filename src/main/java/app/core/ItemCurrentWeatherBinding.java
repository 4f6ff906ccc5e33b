/*
 * Holds the six views of the current-weather header and fills them from a CurrentWeatherItem.
 * setViewModel and invalidateAll set dirty bits and request a rebind. When any bit is set and the
 * item is not null, executeBindings writes the location, temperature, main-info, feels-like and
 * high/low texts, and it sets the condition icon when there is one. The item is read in full on
 * every such pass, so any call that sets a bit refreshes every text view at once.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.home.weather.radar.R;

/**
 * Binds a CurrentWeatherItem to item_current_weather.xml (data-binding generated form: variable viewModel).
 */
public class ItemCurrentWeatherBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Gives each header view its slot, from location at 1 to high/low at 6, with slot 0 for
        // the root; mapBindings therefore needs 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cw_location, 1);
        sViewsWithIds.put(R.id.cw_icon, 2);
        sViewsWithIds.put(R.id.cw_temperature, 3);
        sViewsWithIds.put(R.id.cw_main_info, 4);
        sViewsWithIds.put(R.id.cw_feels_like, 5);
        sViewsWithIds.put(R.id.cw_high_low, 6);
    }

    @NonNull
    public final TextView locationView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView temperatureView;
    @NonNull
    public final TextView mainInfoView;
    @NonNull
    public final TextView feelsLikeView;
    @NonNull
    public final TextView highLowView;

    @Nullable
    private CurrentWeatherItem mViewModel;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCurrentWeatherBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views under root into an array of 7 in the slot order above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemCurrentWeatherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.locationView = (TextView) bindings[1];
        this.iconView = (ImageView) bindings[2];
        this.temperatureView = (TextView) bindings[3];
        this.mainInfoView = (TextView) bindings[4];
        this.feelsLikeView = (TextView) bindings[5];
        this.highLowView = (TextView) bindings[6];
        // Clears the root's tag so that setRootTag can store this binding on it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes 2 in place of the all-ones start, so hasPendingBindings stays true until the
            // first executeBindings clears it.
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
        // Accepts only BR.viewModel. The cast fails for an object that is not a
        // CurrentWeatherItem.
        if (BR.viewModel == variableId) {
            setViewModel((CurrentWeatherItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable CurrentWeatherItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORs in bit 1, so flags of 2 left pending by invalidateAll become 3, and a single
            // pass covers both.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public CurrentWeatherItem getViewModel() {
        return mViewModel;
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
            // Zeroed inside the lock so that bits set after this point are kept for the next pass.
            mDirtyFlags = 0;
        }
        CurrentWeatherItem viewModel = mViewModel;
        // Skips all writes when no bit was set or the item is null, leaving the previous texts and
        // icon in place.
        if ((dirtyFlags & 3L) != 0 && viewModel != null) {
            locationView.setText(viewModel.getLocation());
            // getConditionIcon is read twice: once to test for null and once to unbox. A null icon
            // keeps the previous image.
            if (viewModel.getConditionIcon() != null) iconView.setImageResource(viewModel.getConditionIcon());
            temperatureView.setText(viewModel.getTemperatureText());
            mainInfoView.setText(viewModel.getMainInfo());
            // Formats the cc_feels_like string resource with the feels-like text as its argument.
            feelsLikeView.setText(getRoot().getContext().getString(R.string.cc_feels_like, viewModel.getFeelsLikeText()));
            // Joins high and low with a spaced slash; for example, high text 21 and low text 12
            // give 21 / 12. Java string concatenation writes null for a null part.
            highLowView.setText(viewModel.getHighText() + " / " + viewModel.getLowText());
        }
    }
}
