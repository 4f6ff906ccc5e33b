/*
 * Shows a message item's text in a row and reports clicks on the row's second text view back to a
 * callbacks object. Setters store a variable, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views they select. The
 * data item is also observed, so its own change notifications mark the message text dirty again.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.launcher3.generated.callback.OnClickListener;

import app.core.FeedMessageItemCallbacks;
import app.core.MessageItem;

public class FragmentSearchFeedItemMessageBindingImpl extends FragmentSearchFeedItemMessageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final TextView mboundView1;

    @NonNull
    private final TextView mboundView2;

    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Pending-update bits: 1 is the data item, 2 the callbacks, 4 the position and 8 a full
     * refresh. Only bits 1 and 8 lead to view updates, because the callbacks and position are read
     * at click time.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentSearchFeedItemMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentSearchFeedItemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the one observed-field slot that setListItemData registers its item in.
        super(bindingComponent, root, 1, (LinearLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.messageLayout.setTag(null);
        setRootTag(root);
        this.mCallback1 = new OnClickListener(this, 1);
        // Replaces the all-ones value set above with the full-refresh bit 8, so the first pass
        // sets the text and attaches the click listener.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the current callbacks, position and item when the click happens, so later setter
        // calls take effect without a rebind. The item and position may be null, and null
        // callbacks make the click do nothing.
        FeedMessageItemCallbacks listItemCallbacks = this.mListItemCallbacks;
        Integer listItemPosition = this.mListItemPosition;
        MessageItem listItemData = this.mListItemData;
        if (listItemCallbacks != null) {
            listItemCallbacks.onMessageAccepted(this.messageLayout, listItemData, listItemPosition);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter that runs during the pass sets its
        // bit again and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String messageItemGetMessage = null;
        MessageItem listItemData = this.mListItemData;
        // Mask 9 is the data bit 1 or the full-refresh bit 8; a null item sets the text to null.
        long dirtyFlagsAndBitAnd4 = dirtyFlags & 9;
        if (dirtyFlagsAndBitAnd4 != 0) {
            if (listItemData != null) {
                // read listItemData.message
                messageItemGetMessage = listItemData.getMessage();
            }
        }
        if (dirtyFlagsAndBitAnd4 != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, messageItemGetMessage);
        }
        // Bit 8 comes from invalidateAll, so the listener is attached on a full refresh rather
        // than on every data change.
        if ((dirtyFlags & 8) != 0) {
            this.mboundView2.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int notBindingFlags) {
        if (index != 0) {
            return false;
        }
        return onChangeListItemData((MessageItem) object, notBindingFlags);
    }

    public void setListItemCallbacks(@Nullable FeedMessageItemCallbacks listItemCallbacks) {
        this.mListItemCallbacks = listItemCallbacks;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setListItemData(@Nullable MessageItem listItemData) {
        // Moves the slot-0 observation from the previous item to this one, so changes in the new
        // item reach onFieldChange.
        updateRegistration(0, listItemData);
        this.mListItemData = listItemData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setListItemPosition(@Nullable Integer listItemPosition) {
        this.mListItemPosition = listItemPosition;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 8, 11 and 10 route to the callbacks, position and data setters. Any other id returns
        // false, so the caller knows the variable was not taken.
        if (8 == variableId) {
            setListItemCallbacks((FeedMessageItemCallbacks) variable);
        } else if (11 == variableId) {
            setListItemPosition((Integer) variable);
        } else {
            if (10 != variableId) {
                return false;
            }
            setListItemData((MessageItem) variable);
        }
        return true;
    }

    private boolean onChangeListItemData(MessageItem oldListItemData, int fieldId) {
        // Only field id 0 marks the message text dirty; any other field id leaves the flags
        // unchanged and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }
}
