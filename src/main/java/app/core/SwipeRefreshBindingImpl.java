/*
 * Binds a list layout with an app bar, a toolbar, a swipe refresh, a progress bar and a
 * RecyclerView, and keeps the RecyclerView's adapter in step with the adapter variable. setAdapter
 * marks a dirty bit and requests a rebind. executeBindings swaps the flags out under the lock,
 * then reads the adapter and applies it if any relevant bit was set.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belmerix.weather.lib.R;

public class SwipeRefreshBindingImpl extends ActivityListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots are 0 for the root, 1 for the tagged RecyclerView and 2 to 5 for the four id-mapped
   * views, six in all.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.swipe_refresh, 4);
    sViewsWithIds.put(R.id.progress_bar, 5);
  }

  // views
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public SwipeRefreshBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private SwipeRefreshBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (android.widget.ProgressBar) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The root and RecyclerView tags are cleared before setRootTag stores this binding on the
    // root.
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the flags to exactly 0x2, discarding any earlier bits, including the all-ones
        // initial value.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        // Any set bit counts as pending.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.adapter == variableId) {
      setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setAdapter(androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {
    this.adapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    androidx.recyclerview.widget.RecyclerView.Adapter Adapter = adapter;

    // As a worked case, setAdapter(a) gives flags 0x1, and 0x1 & 0x3 = 0x1, so a is set on the
    // view; a pass with flags 0 leaves the view untouched.
    if ((dirtyFlags & 0x3L) != 0) {
      this.recyclerView.setAdapter(Adapter);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
