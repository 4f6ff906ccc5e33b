/*
 * Data binding for a storm list card. The card shows an icon, title and description taken from a
 * StormListItem, plus a grid holding four included storm-info bindings, and the whole card
 * responds to clicks. Setters store the item, click handler or list position and set dirty bits.
 * executeBindings refreshes the icon and texts when the item bit or the invalidateAll bit is set,
 * wires the card click once, and runs the four included bindings on every pass. A card click goes
 * through _internalCallbackOnClick to the click handler with the item's storm and the position.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;
import com.belmerix.launcher3.view.RoundedSquareImageView;
import com.belmerix.weather.lib.R;
import com.belmerix.weather.lib.databinding.BindingAdapters;

public class StormInfoItemBinding extends BaseStormInfoItemBinding implements ClickCallbacks.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // The includes live in the grid at slot 4 and take slots 5 to 8, and all four use the same
        // layout.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(4
                , new String[]{"item_linear_storm_info", "item_linear_storm_info", "item_linear_storm_info", "item_linear_storm_info"}
                , new int[]{5, 6, 7, 8}
                , new int[]{R.layout.v0, R.layout.v0, R.layout.v0, R.layout.v0});
        viewIdMap = new SparseIntArray();
        // Slot 9 holds the barrier, and 10 slots in all are passed to mapBindings.
        viewIdMap.put(R.id.y, 9);
    }

    // views
    private final MaterialCardView cardView;
    // view listeners
    private final View.OnClickListener clickListener;
    // values
    private long dirtyFlags = -1;

    public StormInfoItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, includedLayouts, viewIdMap));
    }

    private StormInfoItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 5 is the count of locally observed fields. onFieldChange routes ids 0, 2, 3 and 4 to the
        // included bindings and id 1 to the item.
        super(component, root, 5
                , (Barrier) bindings[9]
                , (GridLayout) bindings[4]
                , (ItemLinearStormInfoBinding) bindings[5]
                , (ItemLinearStormInfoBinding) bindings[7]
                , (ItemLinearStormInfoBinding) bindings[8]
                , (ItemLinearStormInfoBinding) bindings[6]
                , (RoundedSquareImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.infoGrid.setTag(null);
        // Attaching each include as a contained binding sends its rebind requests through this
        // parent binding.
        this.setContainedBinding(this.firstStormInfo);
        this.setContainedBinding(this.thirdStormInfo);
        this.setContainedBinding(this.fourthStormInfo);
        this.setContainedBinding(this.secondStormInfo);
        iconView.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        descriptionText.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickCallbacks(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence stormInfoFourTitleStr = null;
        StormListItem item = this.item;
        java.lang.CharSequence stormInfoOneTitleStr = null;
        java.lang.String stormInfoIcon = null;

        // 0x82 combines the item bit 0x2 and the invalidateAll bit 0x80. For example, setItem sets
        // 0x2, and 0x2 & 0x82 is non-zero, so the texts refresh. setListItemPosition sets only
        // 0x40, and 0x40 & 0x82 is zero, so nothing here runs.
        if ((dirtyFlags & 0x82L) != 0) {
            // With a null item, all three values stay null and are still passed to the adapters
            // below.
            if (item != null) {
                // The description goes into stormInfoOneTitleStr and the title into
                // stormInfoFourTitleStr, which feed descriptionText and titleText respectively.
                stormInfoOneTitleStr = item.getDescription(getRoot().getContext());
                stormInfoFourTitleStr = item.getTitle(getRoot().getContext());
                stormInfoIcon = item.getIconUrl(getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {

            BindingAdapters.bindImageUri(this.iconView, stormInfoIcon);
            TextViewBindingAdapter.setText(this.descriptionText, stormInfoOneTitleStr);
            TextViewBindingAdapter.setText(this.titleText, stormInfoFourTitleStr);
        }
        // The card listener is set only on the invalidateAll bit. It reads the handler, item and
        // position when clicked, so their setters need no rewiring.
        if ((dirtyFlags & 0x80L) != 0) {

            this.cardView.setOnClickListener(this.clickListener);
        }
        // Included bindings are executed on every pass, regardless of this binding's flags.
        executeBindingsOn(this.firstStormInfo);
        executeBindingsOn(this.secondStormInfo);
        executeBindingsOn(this.thirdStormInfo);
        executeBindingsOn(this.fourthStormInfo);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding is pending if it has any dirty bit of its own, or if any of the four
            // includes reports pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (firstStormInfo.hasPendingBindings()) {
            return true;
        }
        if (secondStormInfo.hasPendingBindings()) {
            return true;
        }
        if (thirdStormInfo.hasPendingBindings()) {
            return true;
        }
        if (fourthStormInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which replaces the starting -1 with only the 0x80 bit; each
            // include is then invalidated as well.
            dirtyFlags = 0x80L;
        }
        firstStormInfo.invalidateAll();
        secondStormInfo.invalidateAll();
        thirdStormInfo.invalidateAll();
        fourthStormInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        StormItemClickHandler clickHandler = this.clickHandler;
        // listItemPosition
        Integer listItemPosition = this.listItemPosition;
        // item
        StormListItem item = this.item;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // item != null
        boolean androidXDataBindingBaseNullableItem = false;
        // The click is dropped when either the handler or the item is null, while the position is
        // passed on even if it is null.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            androidXDataBindingBaseNullableItem = (item) != (null);
        }


        if (clickHandlerJavaLangObjectNull) {
            if (androidXDataBindingBaseNullableItem) {


                clickHandler.onItemClick(callbackArg_0, item.getStorm(), listItemPosition);
            }
        }
    }

    public void setClickHandler(StormItemClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // Bit 0x20 is not tested in executeBindings, so a new handler only marks the binding
            // as pending.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    public void setItem(StormListItem item) {
        // Calling updateRegistration before the assignment moves observation from the previous
        // item to this one under local field id 1.
        updateRegistration(1, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 2, 3 and 4 set bits 0x1, 0x4, 0x8 and 0x10, which executeBindings never tests, so
        // they only make hasPendingBindings true.
        switch (localFieldId) {
            case 0:
                return onStormInfoOneChanged((ItemLinearStormInfoBinding) object, fieldId);
            case 1:
                return onItemChanged((StormListItem) object, fieldId);
            case 2:
                return onStormInfoThreeChanged((ItemLinearStormInfoBinding) object, fieldId);
            case 3:
                return onStormInfoTwoChanged((ItemLinearStormInfoBinding) object, fieldId);
            case 4:
                return onStormInfoFourChanged((ItemLinearStormInfoBinding) object, fieldId);
        }
        return false;
    }

    private boolean onStormInfoOneChanged(ItemLinearStormInfoBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemChanged(StormListItem object, int fieldId) {
        // Only whole-object notifications (BR._all) mark the item dirty. A change to a single
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onStormInfoThreeChanged(ItemLinearStormInfoBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onStormInfoTwoChanged(ItemLinearStormInfoBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onStormInfoFourChanged(ItemLinearStormInfoBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the lifecycle owner down to each include, so their observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        firstStormInfo.setLifecycleOwner(lifecycleOwner);
        secondStormInfo.setLifecycleOwner(lifecycleOwner);
        thirdStormInfo.setLifecycleOwner(lifecycleOwner);
        fourthStormInfo.setLifecycleOwner(lifecycleOwner);
    }

    public void setListItemPosition(Integer listItemPosition) {
        this.listItemPosition = listItemPosition;
        synchronized (this) {
            // Bit 0x40 triggers no binding work, because the position is read only at click time.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.listItemPosition);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown variable ids return false and change nothing.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((StormListItem) variable);
        } else if (BR.clickHandler == variableId) {
            setClickHandler((StormItemClickHandler) variable);
        } else if (BR.listItemPosition == variableId) {
            setListItemPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
