/*
 * Gives typed access to the fragment_simple_welcome_page layout: the container, title and subtitle
 * views, plus the titleText and subtitleText strings that the concrete binding's setters receive.
 * The getters only return what the protected fields hold. Storing and applying a value is up to
 * FragmentSimpleWelcomePageBindingImpl, which the com.android.launcher3 mapper creates when
 * inflate or bind runs.
 */
package com.android.launcher3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.launcher3.R;

public abstract class FragmentSimpleWelcomePageBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Both strings start as null, so getSubtitleText and getTitleText return null until the
     * subclass stores a value.
     */
    @Bindable
    protected String mSubtitleText;

    @Bindable
    protected String mTitleText;

    /**
     * The three views arrive already found in the inflated root and are final, so they stay the
     * same for the binding's whole life.
     */
    protected FragmentSimpleWelcomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, TextView subtitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.subtitle = subtitle;
        this.title = title;
    }

    public abstract void setSubtitleText(@Nullable String subtitleText);

    @Nullable
    public String getSubtitleText() {
        return mSubtitleText;
    }

    public abstract void setTitleText(@Nullable String titleText);

    @Nullable
    public String getTitleText() {
        return mTitleText;
    }

    @NonNull
    public static FragmentSimpleWelcomePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which is null unless DataBindingUtil.setDefaultComponent
        // has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSimpleWelcomePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSimpleWelcomePageBinding>inflateInternal(inflater,
                R.layout.fragment_simple_welcome_page, root, attachToRoot, component);
    }

    public static FragmentSimpleWelcomePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSimpleWelcomePageBinding bind(@NonNull View view, @Nullable Object component) {
        // Goes through the mapper, which requires the tag "layout/fragment_simple_welcome_page_0"
        // on the view and throws otherwise.
        return (FragmentSimpleWelcomePageBinding) bind(component, view, R.layout.fragment_simple_welcome_page);
    }
}
