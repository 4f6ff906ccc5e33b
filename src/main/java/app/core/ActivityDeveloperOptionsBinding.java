/*
 * Abstract data binding for a screen built from an app bar, a toolbar and a list, exposing the
 * three views as final fields. It also declares two bindable variables, the owning
 * DeveloperOptionsActivity and a list adapter: subclasses must implement their setters, and the
 * getters return the protected fields, which stay null until something assigns them.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.belmerix.weather.lib.activity.settings.DeveloperOptionsActivity;

public abstract class ActivityDeveloperOptionsBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected DeveloperOptionsActivity activity;
    @Bindable
    protected RecyclerView.Adapter adapter;

    /**
     * The three views must be passed in this order after the local field count; each is stored
     * once in a final field, so a binding stays tied to the views it was built with.
     */
    protected ActivityDeveloperOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBar
            , RecyclerView recyclerView
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setActivity(@Nullable DeveloperOptionsActivity activity);

    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

    @Nullable
    public DeveloperOptionsActivity getActivity() {
        return activity;
    }

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }
}
