/*
 * Holds the view references of one daily forecast card and three bindable variables: a
 * DailyForecastItem, a boxed position and a PreferenceStore handler. A subclass passes every view
 * to the constructor in field order and implements the three abstract setters.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of item_linear_daily_forecast_item, one day of the forecast (data-binding generated
 * form): its texts and icon, the expanded part, and the viewModel, listItemPosition and
 * clickHandler variables.
 */
public abstract class BaseCardBinding extends ViewDataBinding {
    /**
     * Each view field is set once in the constructor and never changes afterwards.
     */
    @NonNull
    public final TextView dayNameText;
    @NonNull
    public final TextView feelsLikeText;
    @NonNull
    public final TextView humidityText;
    @NonNull
    public final ConstraintLayout expandedLayout;
    @NonNull
    public final TextView maxTempText;
    @NonNull
    public final TextView I0;
    @NonNull
    public final ImageView conditionIcon;
    @NonNull
    public final Guideline L0;
    @NonNull
    public final LinearLayout l1;
    @NonNull
    public final TextView m1;
    @NonNull
    public final TextView minTempText;
    @NonNull
    public final TextView F1;
    @NonNull
    public final Guideline H1;
    @NonNull
    public final TextView moreInfoText;
    @NonNull
    public final TextView shortDateText;
    @NonNull
    public final Guideline V1;
    @NonNull
    public final TextView windText;
    @NonNull
    public final TextView Z1;
    /**
     * These fields have no getters, so only subclasses and other app.core classes read them. Each
     * is null until it is assigned.
     */
    @Bindable
    protected DailyForecastItem mViewModel;
    /**
     * A boxed Integer, so a missing position is null rather than 0.
     */
    @Bindable
    protected Integer mListItemPosition;
    @Bindable
    protected PreferenceStore mClickHandler;

    /**
     * After the three ViewDataBinding arguments, the views come in the same order as the fields.
     * Swapping two TextView arguments still compiles but puts texts in the wrong views.
     */
    protected BaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView dayNameText,
            TextView feelsLikeText,
            TextView humidityText,
            ConstraintLayout expandedLayout,
            TextView maxTempText,
            TextView I0,
            ImageView conditionIcon,
            Guideline L0,
            LinearLayout l1,
            TextView m1,
            TextView minTempText,
            TextView F1,
            Guideline H1,
            TextView moreInfoText,
            TextView shortDateText,
            Guideline V1,
            TextView windText,
            TextView Z1) {
        // ViewDataBinding sizes its observer slots from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.dayNameText = dayNameText;
        this.feelsLikeText = feelsLikeText;
        this.humidityText = humidityText;
        this.expandedLayout = expandedLayout;
        this.maxTempText = maxTempText;
        this.I0 = I0;
        this.conditionIcon = conditionIcon;
        this.L0 = L0;
        this.l1 = l1;
        this.m1 = m1;
        this.minTempText = minTempText;
        this.F1 = F1;
        this.H1 = H1;
        this.moreInfoText = moreInfoText;
        this.shortDateText = shortDateText;
        this.V1 = V1;
        this.windText = windText;
        this.Z1 = Z1;
    }

    /**
     * Each setter takes null, so the subclass must handle a cleared item, position or handler.
     */
    public abstract void setViewModel(@Nullable DailyForecastItem viewModel);

    public abstract void setListItemPosition(@Nullable Integer listItemPosition);

    public abstract void setClickHandler(@Nullable PreferenceStore clickHandler);
}
