/*
 * Binds a search screen coordinator layout with a toolbar, a search field, a swipe refresh and a
 * RecyclerView, and keeps the RecyclerView's adapter in step with the adapter variable. setAdapter
 * sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the flags under the
 * lock and applies the adapter when a relevant bit is set. The constructor ends with
 * invalidateAll, so the first pass applies the adapter.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belmerix.weather.lib.R;

public class SearchListBindingImpl extends ActivitySearchBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps seven layout ids to bindings slots 2 through 8. Slot 0 is the root and slot 1 the tagged
   * RecyclerView, nine slots in all.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.toolbar_title, 3);
    sViewsWithIds.put(R.id.search_layout, 4);
    sViewsWithIds.put(R.id.search_input, 5);
    sViewsWithIds.put(R.id.search_icon, 6);
    sViewsWithIds.put(R.id.swipe_refresh, 7);
    sViewsWithIds.put(R.id.frame, 8);
  }

  // views
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public SearchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private SearchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the superclass expects, so a layout whose view types differ
    // fails here with a ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.AutoCompleteTextView) bindings[5]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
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
        // 0x2 marks a full refresh and sits one bit above the adapter bit 0x1.
        mDirtyFlags = 0x2L;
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
    // Only the adapter variable is accepted; any other id returns false without changing state.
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

    // 0x3 covers both bits, so flags of 0x1 from setAdapter or 0x2 from invalidateAll both lead to
    // setting the adapter on the view.
    if ((dirtyFlags & 0x3L) != 0) {
      this.recyclerView.setAdapter(Adapter);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
