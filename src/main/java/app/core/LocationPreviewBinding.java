/*
 * Abstract data binding for a screen tied to LocationPreviewActivity, holding a frame container,
 * an ad view, a title text, an app bar, a progress bar, a list and a toolbar, each stored by the
 * constructor in a final field. It also declares two bindable variables, the activity and a list
 * adapter, whose setters subclasses must implement.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.belmerix.ads.ui.LifecycleAwareNativeAdView;
import com.belmerix.weather.lib.activity.LocationPreviewActivity;

public abstract class LocationPreviewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LifecycleAwareNativeAdView adView;
    @NonNull
    public final TextView title;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Protected and with no getter here, so only subclasses and classes in this package can read
     * these variables.
     */
    @Bindable
    protected LocationPreviewActivity activity;
    @Bindable
    protected RecyclerView.Adapter adapter;

    /**
     * The seven views must be passed in this order after the local field count; each is stored
     * once in a final field.
     */
    protected LocationPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container
            , LifecycleAwareNativeAdView adView
            , TextView title
            , AppBarLayout appBar
            , ProgressBar progress
            , RecyclerView recyclerView
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.adView = adView;
        this.title = title;
        this.appBar = appBar;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setActivity(@Nullable LocationPreviewActivity activity);

    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);
}
