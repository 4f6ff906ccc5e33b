/*
 * Holds the views of fragment_web_cams that the map screen works with, eleven view fields in all,
 * plus a listener variable. The subclass that inflateInternal returns passes the views to the
 * constructor and implements setPresenter. setListener only forwards to setPresenter, and
 * getListener reads the @Bindable field, which this class never writes itself.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmerix.launcher3.custom.view.CloudinessMapLegendView;
import com.belmerix.launcher3.custom.view.PrecipitationMapLegendView;
import com.belmerix.launcher3.custom.view.TemperatureMapLegendView;
import com.belmerix.launcher3.custom.view.WindSpeedMapLegendView;
import com.belmerix.weather.lib.R;

/**
 * Base binding of fragment_web_cams, the controls over the webcams map (data-binding generated
 * form): the four legends, the layer spinner, the map buttons and the listener variable.
 */
public abstract class WebCamsMapBinding extends ViewDataBinding {
    /**
     * The four legend views share legendContainer with each other in the layout; the fields give
     * direct access to each.
     */
    @NonNull
    public final CloudinessMapLegendView cloudinessLegend;
    @NonNull
    public final Spinner layerSpinner;
    @NonNull
    public final FrameLayout legendContainer;
    @NonNull
    public final ImageView styleButton;
    @NonNull
    public final ImageView refreshButton;
    @NonNull
    public final PrecipitationMapLegendView precipitationLegend;
    @NonNull
    public final TemperatureMapLegendView temperatureLegend;
    @NonNull
    public final ImageView toggleButton;
    @NonNull
    public final WindSpeedMapLegendView windLegend;
    @NonNull
    public final ImageView settingsButton;
    @NonNull
    public final ImageView locationButton;
    /**
     * Written only through a subclass; getListener reads it back.
     */
    @Bindable
    protected WebCamsMapListener listener;

    protected WebCamsMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CloudinessMapLegendView cloudinessLegend, Spinner layerSpinner, FrameLayout legendContainer,
            ImageView styleButton, ImageView refreshButton, PrecipitationMapLegendView precipitationLegend,
            TemperatureMapLegendView temperatureLegend, ImageView toggleButton,
            WindSpeedMapLegendView windLegend, ImageView settingsButton, ImageView locationButton) {
        // Each view is stored exactly as handed in; the subclass resolves them from the inflated
        // layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.cloudinessLegend = cloudinessLegend;
        this.layerSpinner = layerSpinner;
        this.legendContainer = legendContainer;
        this.styleButton = styleButton;
        this.refreshButton = refreshButton;
        this.precipitationLegend = precipitationLegend;
        this.temperatureLegend = temperatureLegend;
        this.toggleButton = toggleButton;
        this.windLegend = windLegend;
        this.settingsButton = settingsButton;
        this.locationButton = locationButton;
    }

    /**
     * Implemented by the concrete binding for fragment_web_cams; setListener is the other way to
     * reach it.
     */
    public abstract void setPresenter(@Nullable WebCamsMapListener listener);

    /** The listener variable under the name the fragment sets it by. */
    public void setListener(@Nullable WebCamsMapListener listener) {
        // Both names end in one setter, so the variable is set the same way whichever name a
        // caller uses.
        setPresenter(listener);
    }

    @Nullable
    public WebCamsMapListener getListener() {
        // Returns null until a subclass has stored a listener.
        return listener;
    }

    @NonNull
    public static WebCamsMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back on the default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebCamsMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates fragment_web_cams and returns the binding class it maps to that
        // layout, typed as this base class.
        return ViewDataBinding.<WebCamsMapBinding>inflateInternal(inflater, R.layout.fragment_web_cams, root, attachToRoot, component);
    }
}
