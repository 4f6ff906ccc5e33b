/*
 * Shows one MoonPhaseInfo in a row of an icon and nine text views. setViewModel stores the record
 * and sets dirty bit 0, invalidateAll sets bit 1, and either bit makes executeBindings ask the
 * record for each value, passing the root's context, and write it into its view. The static id
 * table tells mapBindings which children to collect, and the constructor casts them into the
 * public fields by the same slot numbers. While the view model is null, a pass writes nothing and
 * the views keep their earlier content.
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
 * Binds a MoonPhaseInfo to item_moon_phase.xml (data-binding generated form: variable viewModel).
 */
public class ItemMoonPhaseBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each layout id maps to a slot in the array mapBindings returns; slot 0 is the root, so
        // the ten children take slots 1 to 10 and the count passed to mapBindings is 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moon_icon, 1);
        sViewsWithIds.put(R.id.moon_name, 2);
        sViewsWithIds.put(R.id.moon_illumination, 3);
        sViewsWithIds.put(R.id.moon_age, 4);
        sViewsWithIds.put(R.id.moon_distance, 5);
        sViewsWithIds.put(R.id.moon_sign, 6);
        sViewsWithIds.put(R.id.moon_new, 7);
        sViewsWithIds.put(R.id.moon_full, 8);
        sViewsWithIds.put(R.id.moon_days_to_full, 9);
        sViewsWithIds.put(R.id.moon_days_since_new, 10);
    }

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView illuminationView;
    @NonNull
    public final TextView ageView;
    @NonNull
    public final TextView distanceView;
    @NonNull
    public final TextView signView;
    @NonNull
    public final TextView newMoonView;
    @NonNull
    public final TextView fullMoonView;
    @NonNull
    public final TextView daysToFullView;
    @NonNull
    public final TextView daysSinceNewView;

    @Nullable
    private MoonPhaseInfo mViewModel;
    /**
     * Bit 0 marks a newly set view model and bit 1 a full invalidation; the all-ones start keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMoonPhaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemMoonPhaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot indexes here must match the id table: moving one without the other casts the wrong
        // view or throws ClassCastException.
        this.iconView = (ImageView) bindings[1];
        this.nameView = (TextView) bindings[2];
        this.illuminationView = (TextView) bindings[3];
        this.ageView = (TextView) bindings[4];
        this.distanceView = (TextView) bindings[5];
        this.signView = (TextView) bindings[6];
        this.newMoonView = (TextView) bindings[7];
        this.fullMoonView = (TextView) bindings[8];
        this.daysToFullView = (TextView) bindings[9];
        this.daysSinceNewView = (TextView) bindings[10];
        root.setTag(null);
        // Stores this binding on the root so the view leads back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 1 is enough, because the pass treats either bit as a reason to
            // refresh every view.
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
        // Any other id is refused with false; a value that is not a MoonPhaseInfo for this id
        // throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((MoonPhaseInfo) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable MoonPhaseInfo viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The OR keeps bit 1 if an invalidation is still waiting, so both causes are seen by
            // the next pass.
            mDirtyFlags |= 1L;
        }
        // Observers of this binding are told of the new value before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public MoonPhaseInfo getViewModel() {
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
            // The flags are copied and cleared in one locked step, so a setViewModel that arrives
            // during the pass sets bit 0 again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoonPhaseInfo viewModel = mViewModel;
        // Mask 3 covers both bits: after invalidateAll the flags are 2, and 2 & 3 = 2, so the
        // views are filled; after setViewModel they are at least 1, with the same outcome.
        if ((dirtyFlags & 3L) != 0 && viewModel != null) {
            // Every value is produced by the record from the root's context, and the icon arrives
            // as a resource id.
            iconView.setImageResource(viewModel.getMoonIconRes(getRoot().getContext()));
            nameView.setText(viewModel.getMoonIconName(getRoot().getContext()));
            illuminationView.setText(viewModel.getIlluminationText(getRoot().getContext()));
            ageView.setText(viewModel.getMoonAgeText(getRoot().getContext()));
            distanceView.setText(viewModel.getDistanceText(getRoot().getContext()));
            signView.setText(viewModel.getMoonSignText(getRoot().getContext()));
            newMoonView.setText(viewModel.getNewMoonTime(getRoot().getContext()));
            fullMoonView.setText(viewModel.getFullMoonTime(getRoot().getContext()));
            daysToFullView.setText(viewModel.getDaysToFullMoonText(getRoot().getContext()));
            daysSinceNewView.setText(viewModel.getDaysSinceNewMoonText(getRoot().getContext()));
        }
    }
}
