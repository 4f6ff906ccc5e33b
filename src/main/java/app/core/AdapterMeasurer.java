/*
 * Finds the widest measured width among an Adapter's items by getting each item view inside one
 * scratch FrameLayout parent and measuring it with unspecified specs; an empty adapter gives 0.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

public abstract class AdapterMeasurer {

  public static int measureMaxItemWidth(Context context, Adapter adapter) {
    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int count = adapter.getCount();
    FrameLayout parent = null;
    View child = null;
    int viewType = 0;
    int maxItemWidth = 0;

    for (int i = 0; i < count; i++) {
      int type = adapter.getItemViewType(i);
      // A view of another item type cannot serve as convert view, so the reused child is dropped
      // whenever the type changes.
      if (type != viewType) {
        viewType = type;
        child = null;
      }

      // The parent is built lazily, so an empty adapter never creates one.
      parent = parent == null ? new FrameLayout(context) : parent;
      // the previous view is reused as convert view while the view type stays the same
      child = adapter.getView(i, child, parent);
      child.measure(widthMeasureSpec, heightMeasureSpec);
      int itemWidth = child.getMeasuredWidth();
      if (itemWidth > maxItemWidth) {
        maxItemWidth = itemWidth;
      }
    }

    return maxItemWidth;
  }

}
