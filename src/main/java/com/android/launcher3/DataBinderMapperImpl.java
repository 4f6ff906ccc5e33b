/*
 * Maps two layouts, fragment_search_feed_item_message and fragment_simple_welcome_page, to their
 * binding classes. getDataBinder first turns a layout resource id into a local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view's tag to match that layout's tag
 * string before building the binding. InnerLayoutIdLookup runs the other way, from tag to resource
 * id, and InnerBrLookup turns variable ids back into names. collectDependencies adds the base
 * adapters mapper.
 */
package com.android.launcher3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.databinding.FragmentSearchFeedItemMessageBindingImpl;
import com.android.launcher3.databinding.FragmentSimpleWelcomePageBindingImpl;

import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean "not
     * one of these layouts".
     */
    private static final int LAYOUT_FRAGMENTSEARCHFEEDITEMMESSAGE = 1;

    private static final int LAYOUT_FRAGMENTSIMPLEWELCOMEPAGE = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.launcher3.R.layout.fragment_search_feed_item_message, LAYOUT_FRAGMENTSEARCHFEEDITEMMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.launcher3.R.layout.fragment_simple_welcome_page, LAYOUT_FRAGMENTSIMPLEWELCOMEPAGE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id outside the table gives 0 here, and the method returns null. For example,
        // fragment_simple_welcome_page gives 2 and reaches the second case.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root carries no tag throws here, while an unknown layout id
            // never reaches the tag check.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_FRAGMENTSEARCHFEEDITEMMESSAGE: {
                    // The tag must equal "layout/fragment_search_feed_item_message_0" exactly; any
                    // other tag on this layout's root throws below.
                    if ("layout/fragment_search_feed_item_message_0".equals(tag)) {
                        return new FragmentSearchFeedItemMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search_feed_item_message is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSIMPLEWELCOMEPAGE: {
                    if ("layout/fragment_simple_welcome_page_0".equals(tag)) {
                        return new FragmentSimpleWelcomePageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_simple_welcome_page is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Neither layout has a case here, so once the tag check passes, every id returns null.
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // This is the reverse of the first lookup: "layout/fragment_simple_welcome_page_0" gives
        // the fragment_simple_welcome_page resource id, and a null or unlisted tag gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids outside the table. For example, 16 gives
        // "subtitleText", while 7, listed in the common_library table, gives null here.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The data-binding runtime consults the returned mappers alongside this one.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * The tables sit in nested holder classes, so each static block runs only when its sKeys is
     * first used.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(6);

        static {
            sKeys.put(0, "_all");
            sKeys.put(8, "listItemCallbacks");
            sKeys.put(10, "listItemData");
            sKeys.put(11, "listItemPosition");
            sKeys.put(16, "subtitleText");
            sKeys.put(19, "titleText");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/fragment_search_feed_item_message_0", com.android.launcher3.R.layout.fragment_search_feed_item_message);
            sKeys.put("layout/fragment_simple_welcome_page_0", com.android.launcher3.R.layout.fragment_simple_welcome_page);
        }
    }
}
