/*
 * Shows a SunCountdown as two groups of a label, a countdown text and a progress bar, one for
 * sunrise and one for sunset. setViewModel sets dirty bit 0 and invalidateAll sets bit 1; either
 * makes executeBindings ask the record for six values, passing the root's context, and write them
 * into the six views. The id table fixes the slots that the constructor casts into the public
 * fields, and a null record leaves all views as they were.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.home.weather.radar.R;

/**
 * Binds a SunCountdown to item_sun_countdown.xml (data-binding generated form: variable viewModel).
 */
public class ItemSunCountdownBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The six children take slots 1 to 6 in the array from mapBindings, after the root in slot
        // 0, which is why the count is 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sunrise_text, 1);
        sViewsWithIds.put(R.id.sunrise_countdown, 2);
        sViewsWithIds.put(R.id.sunrise_progress, 3);
        sViewsWithIds.put(R.id.sunset_text, 4);
        sViewsWithIds.put(R.id.sunset_countdown, 5);
        sViewsWithIds.put(R.id.sunset_progress, 6);
    }

    /**
     * Sunrise views come from slots 1 to 3 and sunset views from slots 4 to 6.
     */
    @NonNull
    public final TextView sunriseView;
    @NonNull
    public final TextView sunriseCountdownView;
    @NonNull
    public final ProgressBar sunriseProgress;
    @NonNull
    public final TextView sunsetView;
    @NonNull
    public final TextView sunsetCountdownView;
    @NonNull
    public final ProgressBar sunsetProgress;

    @Nullable
    private SunCountdown mViewModel;
    /**
     * Bit 0 records a new view model and bit 1 an invalidation; starting with all bits set keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSunCountdownBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemSunCountdownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.sunriseView = (TextView) bindings[1];
        this.sunriseCountdownView = (TextView) bindings[2];
        // A slot that does not match the id table makes this cast throw ClassCastException or pick
        // the wrong view.
        this.sunriseProgress = (ProgressBar) bindings[3];
        this.sunsetView = (TextView) bindings[4];
        this.sunsetCountdownView = (TextView) bindings[5];
        this.sunsetProgress = (ProgressBar) bindings[6];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone already leads the pass to rewrite all six views.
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
        // Other ids get false; a value that is not a SunCountdown throws ClassCastException at the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((SunCountdown) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SunCountdown viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR-ing keeps a pending invalidation bit, so the next pass sees both causes.
            mDirtyFlags |= 1L;
        }
        // Observers of this binding are notified before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SunCountdown getViewModel() {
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
            // Reading and clearing the flags together under the lock lets a setViewModel made
            // mid-pass trigger another pass instead of being lost.
            mDirtyFlags = 0;
        }
        SunCountdown viewModel = mViewModel;
        // With flags 1, 2 or 3 the mask of 3 gives a nonzero result, so a pass with a non-null
        // record always writes every view.
        if ((dirtyFlags & 3L) != 0 && viewModel != null) {
            sunriseView.setText(viewModel.getSunriseText(getRoot().getContext()));
            sunriseCountdownView.setText(viewModel.getTimeUntilSunrise(getRoot().getContext()));
            // setProgress takes an int and clamps it to the bar's minimum and maximum, so a
            // percent outside that range shows as an empty or a full bar.
            sunriseProgress.setProgress(viewModel.getSunriseProgressPercent(getRoot().getContext()));
            sunsetView.setText(viewModel.getSunsetText(getRoot().getContext()));
            sunsetCountdownView.setText(viewModel.getTimeUntilSunset(getRoot().getContext()));
            sunsetProgress.setProgress(viewModel.getSunsetProgressPercent(getRoot().getContext()));
        }
    }
}
