/*
 * Gives typed access to the fragment_search_feed_item_message layout: its messageLayout view and
 * three bindable values (callbacks, position and message data). The getters return the stored
 * fields, while the setters are abstract and left to the concrete binding that the
 * com.android.launcher3 mapper builds. Instances come from inflate, which inflates the layout and
 * binds it, or from bind, which wraps a root that is already inflated; both go through that
 * mapper.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

import app.core.FeedMessageItemCallbacks;
import app.core.MessageItem;

public abstract class FragmentSearchFeedItemMessageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout messageLayout;

    @Bindable
    protected FeedMessageItemCallbacks mListItemCallbacks;

    /**
     * Boxed so that it can be null; until a value is stored, the getter returns null rather than
     * 0.
     */
    @Bindable
    protected Integer mListItemPosition;

    @Bindable
    protected MessageItem mListItemData;

    protected FragmentSearchFeedItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout messageLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageLayout = messageLayout;
    }

    public abstract void setListItemCallbacks(@Nullable FeedMessageItemCallbacks listItemCallbacks);

    @Nullable
    public FeedMessageItemCallbacks getListItemCallbacks() {
        return mListItemCallbacks;
    }

    public abstract void setListItemPosition(@Nullable Integer listItemPosition);

    @Nullable
    public Integer getListItemPosition() {
        return mListItemPosition;
    }

    public abstract void setListItemData(@Nullable MessageItem listItemData);

    @Nullable
    public MessageItem getListItemData() {
        return mListItemData;
    }

    @NonNull
    public static FragmentSearchFeedItemMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil.setDefaultComponent last set, or null if none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSearchFeedItemMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated root is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<FragmentSearchFeedItemMessageBinding>inflateInternal(inflater,
                R.layout.fragment_search_feed_item_message, root, attachToRoot, component);
    }

    public static FragmentSearchFeedItemMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchFeedItemMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the layout's root and carry the tag
        // "layout/fragment_search_feed_item_message_0", or the mapper throws
        // IllegalArgumentException.
        return (FragmentSearchFeedItemMessageBinding) bind(component, view, R.layout.fragment_search_feed_item_message);
    }
}
