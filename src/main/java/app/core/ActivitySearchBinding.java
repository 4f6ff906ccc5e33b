/*
 * Declares the shared fields of a search screen's binding: the frame, list, search row with its
 * icon and auto-complete input, swipe-refresh layout, toolbar title and toolbar, all fixed at
 * construction, plus an adapter variable whose setter a subclass supplies.
 */
package app.core;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base binding of activity_manage_locations (data-binding generated form): the search field in
 * the toolbar, the list in a swipe-refresh layout, and the adapter variable.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final AutoCompleteTextView searchInput;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected RecyclerView.Adapter adapter;

    /**
     * Views arrive already resolved by the subclass, in this parameter order. Passing them in
     * another order would put views in the wrong fields, and the compiler catches that only where
     * types differ; an AutoCompleteTextView, for example, also fits the TextView parameter.
     */
    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frame, RecyclerView recyclerView, LinearLayout searchLayout,
            ImageView searchIcon, AutoCompleteTextView searchInput, SwipeRefreshLayout swipeRefresh,
            TextView toolbarTitle, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.recyclerView = recyclerView;
        this.searchLayout = searchLayout;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.swipeRefresh = swipeRefresh;
        this.toolbarTitle = toolbarTitle;
        this.toolbar = toolbar;
    }

    public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }
}
