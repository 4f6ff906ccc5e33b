/*
 * Abstract data binding for the share forecast layout. It exposes the layout's twelve views as
 * final fields and holds presenter and view model variables for the concrete subclass. It inflates
 * layout R.layout.C through ViewDataBinding.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.belmerix.weather.lib.R;
import com.belmerix.weather.lib.activity.share.ShareForecastViewModel;

import me.relex.circleindicator.CircleIndicator3;

public abstract class ShareForecastBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView temperatureText;
    @NonNull
    public final TextView conditionText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final CircleIndicator3 pageIndicator;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView thumbnailView;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final Barrier contentBarrier;
    /**
     * Bindable variables kept for the subclass; the abstract setters below are the way to change
     * them.
     */
    @Bindable
    protected SharePresenter presenter;
    @Bindable
    protected ShareForecastViewModel viewModel;

    /**
     * View arguments are stored unchanged, but their parameter order differs from the field order,
     * so a subclass must pass them positionally as declared here.
     */
    protected ShareForecastBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView
            , ImageView thumbnailView
            , MaterialButton actionButton
            , TextView dateText
            , Barrier contentBarrier
            , ImageView iconView
            , TextView temperatureText
            , TextView conditionText
            , ConstraintLayout rootLayout
            , TextView footerText
            , CircleIndicator3 pageIndicator
            , ViewPager2 pager
    ) {
        // _localFieldCount tells the base class how many observable slots this binding tracks.
        super(_bindingComponent, _root, _localFieldCount
        );
        this.titleView = titleView;
        this.thumbnailView = thumbnailView;
        this.actionButton = actionButton;
        this.dateText = dateText;
        this.contentBarrier = contentBarrier;
        this.iconView = iconView;
        this.temperatureText = temperatureText;
        this.conditionText = conditionText;
        this.rootLayout = rootLayout;
        this.footerText = footerText;
        this.pageIndicator = pageIndicator;
        this.pager = pager;
    }

    /**
     * Left to the concrete subclass, which decides how a new value reaches the views.
     */
    public abstract void setViewModel(@Nullable ShareForecastViewModel ViewModel);

    public abstract void setPresenter(@Nullable SharePresenter presenter);

    @NonNull
    public static ShareForecastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The short form uses DataBindingUtil's default binding component, which may be null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShareForecastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // attachToParent decides whether the inflated root is added to parent; the generic return
        // of inflateInternal supplies this binding type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.C, parent, attachToParent, component);
    }

}
