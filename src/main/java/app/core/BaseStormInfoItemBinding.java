/*
 * Holds the views of one storm row and three bindable variables: the StormListItem, its click
 * handler and a boxed position. The row's four storm-info cells sit inside the grid and are
 * reached through their own bindings. A subclass supplies everything through the constructor and
 * implements the setters.
 */
package app.core;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belmerix.launcher3.view.RoundedSquareImageView;

/**
 * Base binding of item_linear_storm (data-binding generated form): icon, title, description and
 * a grid of four included storm-info cells; variables item, clickHandler and listItemPosition.
 */
public abstract class BaseStormInfoItemBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final GridLayout infoGrid;
    /**
     * Each included cell is a whole ItemLinearStormInfoBinding, so its views are reached through
     * it, not as fields here.
     */
    @NonNull
    public final ItemLinearStormInfoBinding firstStormInfo;
    @NonNull
    public final ItemLinearStormInfoBinding thirdStormInfo;
    @NonNull
    public final ItemLinearStormInfoBinding fourthStormInfo;
    @NonNull
    public final ItemLinearStormInfoBinding secondStormInfo;
    @NonNull
    public final RoundedSquareImageView iconView;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView titleText;
    /**
     * These fields have no getters. Subclasses and app.core classes read them directly, and each
     * is null until it is assigned.
     */
    @Bindable
    protected StormListItem item;
    @Bindable
    protected StormItemClickHandler clickHandler;
    @Bindable
    protected Integer listItemPosition;

    /**
     * The cells arrive in the order first, third, fourth, second, not in numeric order. Passing
     * them in display order would fill the wrong cells.
     */
    protected BaseStormInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier barrier, GridLayout infoGrid, ItemLinearStormInfoBinding firstStormInfo,
            ItemLinearStormInfoBinding thirdStormInfo, ItemLinearStormInfoBinding fourthStormInfo,
            ItemLinearStormInfoBinding secondStormInfo, RoundedSquareImageView iconView,
            TextView descriptionText, TextView titleText) {
        // The superclass is built first, and the local-field count sizes its observer slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.infoGrid = infoGrid;
        this.firstStormInfo = firstStormInfo;
        this.thirdStormInfo = thirdStormInfo;
        this.fourthStormInfo = fourthStormInfo;
        this.secondStormInfo = secondStormInfo;
        this.iconView = iconView;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable StormListItem item);

    public abstract void setClickHandler(@Nullable StormItemClickHandler clickHandler);

    public abstract void setListItemPosition(@Nullable Integer listItemPosition);
}
