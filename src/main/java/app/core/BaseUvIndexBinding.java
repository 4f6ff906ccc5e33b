/*
 * Holds the views of the UV index card, from the gauge and hourly bars to the value, description
 * and icons, plus one bindable click handler of type UVIndexDialogHandler. A subclass passes the
 * views in, in field order, and implements setClickHandler. getClickHandler reads back whatever
 * handler the field holds.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belmerix.weather.lib.activity.UVIndexDialogHandler;
import com.belmerix.weather.lib.widget.UVIndexBarsLayout;
import com.belmerix.weather.lib.widget.UVIndexGaugeView;

/**
 * Base binding of the UV index card (data-binding generated form): gauge, value, description,
 * alert icon, hourly bars, and the clickHandler variable behind the info icon.
 */
public abstract class BaseUvIndexBinding extends ViewDataBinding {
    @NonNull
    public final ImageView alertView;
    @NonNull
    public final UVIndexGaugeView uvBar;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView infoIcon;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final UVIndexBarsLayout barsLayout;
    @NonNull
    public final TextView valueView;
    /**
     * Java leaves this field null until it is assigned, so getClickHandler can return null.
     */
    @Bindable
    protected UVIndexDialogHandler mClickHandler;

    protected BaseUvIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView alertView, UVIndexGaugeView uvBar, Guideline guideline, ImageView infoIcon,
            TextView titleView, TextView descriptionView, UVIndexBarsLayout barsLayout, TextView valueView) {
        // ViewDataBinding takes the component, root and local-field count before the views are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.alertView = alertView;
        this.uvBar = uvBar;
        this.guideline = guideline;
        this.infoIcon = infoIcon;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.barsLayout = barsLayout;
        this.valueView = valueView;
    }

    public abstract void setClickHandler(@Nullable UVIndexDialogHandler clickHandler);

    /**
     * Callers must check for null before using the handler.
     */
    @Nullable
    public UVIndexDialogHandler getClickHandler() {
        return mClickHandler;
    }
}
