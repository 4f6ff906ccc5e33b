/*
 * Turns layout ids for crop_fragment and share_fragment into CropFragmentBindingImpl and
 * ShareFragmentBindingImpl, and turns tags back into layout ids. getDataBinder maps the resource
 * id to a local code (1 or 2) and checks the root view's tag against that layout's tag string.
 * Only then does it build the binding. The reverse table serves getLayoutId and the name table
 * serves convertBrIdToString, while collectDependencies lists the base adapters mapper for the
 * runtime to consult as well.
 */
package com.belmerix.common_library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmerix.common_library.databinding.CropFragmentBindingImpl;
import com.belmerix.common_library.databinding.ShareFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves this module's layout ids and layout tags to their binding classes (the form the
 * data-binding processor generates).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * 1 and 2 are local codes only; 0 is left free because SparseIntArray.get returns it for any id
   * not put in the table.
   */
  private static final int LAYOUT_CROPFRAGMENT = 1;

  private static final int LAYOUT_SHAREFRAGMENT = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belmerix.common_library.R.layout.crop_fragment, LAYOUT_CROPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belmerix.common_library.R.layout.share_fragment, LAYOUT_SHAREFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.share_fragment maps to 2, so its root must carry the tag
    // "layout/share_fragment_0". A layout from another module maps to 0, and the method returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws a RuntimeException instead of falling through
      // to null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CROPFRAGMENT: {
          if ("layout/crop_fragment_0".equals(tag)) {
            return new CropFragmentBindingImpl(component, view);
          }
          // The check is exact string equality, so a tag with any suffix other than _0 is
          // rejected, and the message includes the tag it received.
          throw new IllegalArgumentException("The tag for crop_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREFRAGMENT: {
          if ("layout/share_fragment_0".equals(tag)) {
            return new ShareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and once that check passes the method returns null for
      // every id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Ids 0 to 20 each have a name, with "_all" at 0. Ids shared with the com.android.launcher3
     * table, such as 16 "subtitleText", map to the same names there, and any other id, such as 21,
     * gives null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "adapter");
      sKeys.put(3, "callbacks");
      sKeys.put(4, "controlsAdapter");
      sKeys.put(5, "controlsLayoutManager");
      sKeys.put(6, "emptyText");
      sKeys.put(7, "image");
      sKeys.put(8, "listItemCallbacks");
      sKeys.put(9, "listItemClickCallback");
      sKeys.put(10, "listItemData");
      sKeys.put(11, "listItemPosition");
      sKeys.put(12, "listener");
      sKeys.put(13, "optionsAdapter");
      sKeys.put(14, "photosAdapter");
      sKeys.put(15, "previewUri");
      sKeys.put(16, "subtitleText");
      sKeys.put(17, "textSettingsAdapter");
      sKeys.put(18, "textSettingsLayoutManager");
      sKeys.put(19, "titleText");
      sKeys.put(20, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/crop_fragment_0", com.belmerix.common_library.R.layout.crop_fragment);
      sKeys.put("layout/share_fragment_0", com.belmerix.common_library.R.layout.share_fragment);
    }
  }
}
