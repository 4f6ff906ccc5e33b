/*
 * A data binding for a pressure card that pushes a PressureItem's value, unit and icon into a
 * PressureGaugeView and routes card clicks to a BaseCardActivity. Setters record which inputs
 * changed as bits in dirtyFlags and then request a rebind. Later, executeBindings takes and clears
 * those bits under the lock and updates only the views that depend on them. Bit 1 is the view
 * model, bit 2 the activity, bit 4 the list position and bit 8 a full invalidation.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.belmerix.weather.lib.R;
import com.belmerix.weather.lib.activity.BaseCardActivity;
import com.belmerix.weather.lib.widget.PressureGaugeView;

public class PressureCardBinding extends PressureCardBindingBase implements ClickCallbacks.ClickHandler {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps the three listed view ids to binding slots 2, 3 and 4. Slots 0 and 1 are read as the
     * card and the gauge.
     */
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener clickListener;
    private long dirtyFlags;
    private final MaterialCardView cardView;
    private final PressureGaugeView pressureGauge;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.N1, 2);
        sparseIntArray.put(R.id.H, 3);
        sparseIntArray.put(R.id.I, 4);
    }

    /**
     * The -1 here is overwritten by invalidateAll at the end of the constructor, which sets only
     * bit 8 and requests the first rebind.
     */
    private PressureCardBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 1, (Guideline) bindings[3], (Guideline) bindings[4], (TextView) bindings[2]);
        this.dirtyFlags = -1;
        MaterialCardView materialCardView = (MaterialCardView) bindings[0];
        this.cardView = materialCardView;
        materialCardView.setTag(null);
        PressureGaugeView pressureGaugeView = (PressureGaugeView) bindings[1];
        this.pressureGauge = pressureGaugeView;
        pressureGaugeView.setTag(null);
        setRootTag(view);
        // The listener is created with this binding as its handler and source id 1.
        this.clickListener = new ClickCallbacks(this, 1);
        invalidateAll();
    }

    /**
     * Only a whole-object change (BR._all) marks bit 1. Any other field id returns false, so that
     * change causes no rebind.
     */
    private boolean onViewModelChanged(PressureItem pressureItem, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Reads the activity and position when the click happens, so a position change needs no
     * rebind. The position may be null, and the click is dropped when no activity is set.
     */
    public final void _internalCallbackOnClick(int sourceId, View view) {
        BaseCardActivity activity = this.activity;
        Integer position = this.listItemPosition;
        if (activity != null) {
            activity.onCardClick(view, "pressure", position);
        }
    }

    /**
     * For example, after only setActivity the flags are 2. Then 2 & 10 rebinds the click, while 2
     * & 9 is 0 and leaves the gauge untouched. After invalidateAll the flags are 8, and both masks
     * match.
     */
    protected void executeBindings() {
        boolean clickable;
        String pressureUnit;
        Drawable drawable;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PressureItem pressureItem = this.viewModel;
        BaseCardActivity activity = this.activity;
        float pressureValue = 0.0f;
        // If the model bit is set but there is no model, the gauge is still updated, with a null
        // icon, a null unit and the value 0.
        if ((flags & 9) == 0 || pressureItem == null) {
            drawable = null;
            pressureUnit = null;
        } else {
            Context context = getRoot().getContext();
            pressureValue = pressureItem.getPressureValue(context);
            pressureUnit = pressureItem.getPressureUnit(getRoot().getContext());
            drawable = pressureItem.getPressureIcon(context);
        }
        // Clickability comes from the activity. Without an activity, setOnClick is still applied,
        // with clickable set to false.
        if ((flags & 10) == 0 || activity == null) {
            clickable = false;
        } else {
            clickable = activity.isCardClickable();
        }
        if ((flags & 10) != 0) {
            ViewBindingAdapter.setOnClick(this.cardView, this.clickListener, clickable);
        }
        if ((flags & 9) != 0) {
            this.pressureGauge.setPressureIcon(drawable);
            this.pressureGauge.setPressureUnit(pressureUnit);
            this.pressureGauge.setPressureValue(pressureValue);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which replaces any pending bits with the full-rebind bit
            // that both masks in executeBindings include.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model that setViewModel registers through updateRegistration.
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelChanged((PressureItem) object, fieldId);
    }

    /**
     * Returns false for any variable id this layout does not declare, and leaves that variable
     * unset.
     */
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((PressureItem) variable);
        } else if (BR.activity == variableId) {
            setActivity((BaseCardActivity) variable);
        } else if (BR.listItemPosition != variableId) {
            return false;
        } else {
            setListItemPosition((Integer) variable);
        }
        return true;
    }

    public void setActivity(BaseCardActivity activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    /**
     * Neither mask in executeBindings checks bit 4. The new position is read only when a click
     * arrives.
     */
    public void setListItemPosition(Integer position) {
        this.listItemPosition = position;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.listItemPosition);
        super.requestRebind();
    }

    public void setViewModel(PressureItem pressureItem) {
        // Re-registers field 0 so that change notifications come from the new item instead of the
        // old one.
        updateRegistration(0, pressureItem);
        this.viewModel = pressureItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public PressureCardBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills the five binding slots from the view tree, using sViewsWithIds for the
        // id-based slots.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, includedLayouts, sViewsWithIds));
    }
}
