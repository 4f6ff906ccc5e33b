/*
 * Declares the pressure card's three variables as protected @Bindable fields with abstract
 * setters. The concrete binding for item_grid_pressure implements the setters, while callers can
 * work through this base type.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;

import com.belmerix.weather.lib.activity.BaseCardActivity;

/**
 * Base binding of item_grid_pressure (data-binding generated form): the card's guidelines and
 * title come from CommonBinding; the viewModel, activity and listItemPosition variables.
 */
public abstract class PressureCardBindingBase extends CommonBinding {
    @Bindable
    protected PressureItem viewModel;
    @Bindable
    protected BaseCardActivity activity;
    /**
     * Boxed rather than int, so a position can be null.
     */
    @Bindable
    protected Integer listItemPosition;

    protected PressureCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline startGuideline, Guideline endGuideline, TextView titleView) {
        // The two guidelines and the title view are passed up unchanged.
        super(_bindingComponent, _root, _localFieldCount, startGuideline, endGuideline, titleView);
    }

    public abstract void setViewModel(@Nullable PressureItem viewModel);

    public abstract void setActivity(@Nullable BaseCardActivity activity);

    public abstract void setListItemPosition(@Nullable Integer listItemPosition);
}
