/*
 * Binds the developer options coordinator layout and keeps its RecyclerView's adapter in step with
 * the adapter variable. setAdapter sets a dirty bit and requests a rebind. executeBindings takes
 * and clears the bits under the lock, then pushes the adapter to the view. The constructor maps
 * the views, then calls invalidateAll so that the first pass sets the adapter.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belmerix.weather.lib.R;
import com.belmerix.weather.lib.activity.settings.DeveloperOptionsActivity;

public class CoordinatorRecyclerBindingImpl extends ActivityDeveloperOptionsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots in the bindings array: the app bar goes to 2 and the toolbar to 3.
   * Slot 0 is the root and slot 1 the tagged RecyclerView.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
  }

  // views
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public CoordinatorRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots cover the root, the RecyclerView and the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CoordinatorRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 marks a full refresh, and executeBindings tests 0x5, so a full refresh still
        // reapplies the adapter.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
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
    else if (BR.activity == variableId) {
      setActivity((DeveloperOptionsActivity) variable);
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
  public void setActivity(DeveloperOptionsActivity Activity) {
    // Unlike setAdapter, this stores the activity without setting a dirty bit or requesting a
    // rebind.
    this.activity = Activity;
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

    // 0x5 joins the adapter bit 0x1 and the invalidate bit 0x4. For example, flags 0x4 after
    // construction give 0x4 & 0x5 = 0x4, so the adapter, possibly null, is set on the view.
    if ((dirtyFlags & 0x5L) != 0) {
      this.recyclerView.setAdapter(Adapter);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
