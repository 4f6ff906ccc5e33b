/*
 * Binds two strings to the title and subtitle text views of a welcome page, and also exposes a
 * container frame that is found by view id. Each setter stores its string, sets one dirty bit and
 * requests a rebind. executeBindings then writes only the texts whose own bit or the full-refresh
 * bit is set. No observable fields are registered, so only the setters and invalidateAll cause
 * updates.
 */
package com.android.launcher3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.launcher3.R;

public class FragmentSimpleWelcomePageBindingImpl extends FragmentSimpleWelcomePageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bits: 1 is the subtitle, 2 the title, and 4 the full refresh set by invalidateAll.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Places the view with id container in slot 3 of the array that mapBindings fills; the
        // constructor passes it to the superclass as the FrameLayout.
        sViewsWithIds.put(R.id.container, 3);
    }

    public FragmentSimpleWelcomePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSimpleWelcomePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 1 become the subtitle and title. The 0 means no observed fields, which
        // matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String subtitleText = this.mSubtitleText;
        String titleText = this.mTitleText;
        // The title uses mask 6 (bit 2 or 4) and the subtitle mask 5 (bit 1 or 4). For example,
        // calling setTitleText alone leaves the flags at 2, so 2 & 6 updates the title while 2 & 5
        // is 0 and the subtitle is left as it is.
        long dirtyFlagsAndBitAnd2 = dirtyFlags & 6;
        long dirtyFlagsAndBitAnd1 = dirtyFlags & 5;
        if (dirtyFlagsAndBitAnd1 != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
        }
        if (dirtyFlagsAndBitAnd2 != 0) {
            TextViewBindingAdapter.setText(this.title, titleText);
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
            // Overwrites the flags rather than adding to them, because bit 4 on its own already
            // selects both texts.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int notBindingFlags) {
        return false;
    }

    @Override
    public void setSubtitleText(@Nullable String subtitleText) {
        this.mSubtitleText = subtitleText;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setTitleText(@Nullable String titleText) {
        this.mTitleText = titleText;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 16 and 19 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (16 == variableId) {
            setSubtitleText((String) variable);
        } else {
            if (19 != variableId) {
                return false;
            }
            setTitleText((String) variable);
        }
        return true;
    }
}
