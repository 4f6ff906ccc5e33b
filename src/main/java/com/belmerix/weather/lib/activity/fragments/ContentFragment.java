package com.belmerix.weather.lib.activity.fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

/**
 * A tab of the forecast screen: names its screen and its native ad units.
 */
public abstract class ContentFragment extends Fragment {

    @NonNull
    public abstract Lifecycle getFragmentLifecycle();

    @NonNull
    public abstract String getScreenName();

    @NonNull
    public abstract String getNativeAdUnit();

    @NonNull
    public abstract String getNativeBannerAdUnit();
}
