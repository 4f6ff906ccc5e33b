/*
 * Serves one WallpaperSourcesFragment per wallpaper intent action, in the order of ACTIONS. Each
 * page's title comes from the TITLES entry at the same index. The activity is kept only to resolve
 * those string resources.
 */
package com.belmerix.launcher3.personalize;

import android.app.WallpaperManager;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.home.weather.radar.R;

/**
 * The wallpaper groups: apps that set a wallpaper, and live wallpaper pickers.
 */
public class WallpapersPagerAdapter extends FragmentPagerAdapter {

    private static final String[] ACTIONS = {Intent.ACTION_SET_WALLPAPER, WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER};
    /**
     * Must keep the same length and order as ACTIONS: getCount uses ACTIONS, so a shorter array
     * would throw in getPageTitle.
     */
    private static final int[] TITLES = {R.string.wallpaper_apps, R.string.live_wallpapers};

    private final FragmentActivity activity;

    public WallpapersPagerAdapter(FragmentActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Called only when the pager has no fragment yet for this position; a restored one is
        // reused.
        return WallpaperSourcesFragment.newInstance(ACTIONS[position]);
    }

    @Override
    public int getCount() {
        return ACTIONS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(TITLES[position]);
    }
}
