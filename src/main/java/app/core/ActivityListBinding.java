/*
 * Declares the shared fields of a list screen's binding: the app bar, progress bar, list,
 * swipe-refresh layout and toolbar views, fixed at construction, plus an adapter variable whose
 * setter a subclass supplies.
 */
package app.core;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Base binding of activity_custom_content (data-binding generated form): app bar, progress bar,
 * the list in a swipe-refresh layout, and the adapter variable.
 */
public abstract class ActivityListBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected RecyclerView.Adapter adapter;

    /**
     * Subclasses pass views already resolved from their bindings array; _localFieldCount is how
     * many observable fields the subclass tracks.
     */
    protected ActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, ProgressBar progressBar, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }
}
