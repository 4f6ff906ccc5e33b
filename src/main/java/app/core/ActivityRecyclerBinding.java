/*
 * Declares the Android data binding base for a list layout with an app bar, a toolbar, a progress
 * bar and a RecyclerView, plus an adapter variable. Subclasses supply the inflated views through
 * the constructor and must implement setAdapter.
 */
package app.core;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityRecyclerBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  /**
   * Null until a subclass assigns it.
   */
  protected RecyclerView.Adapter adapter;

  protected ActivityRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setAdapter(RecyclerView.Adapter adapter);
}
