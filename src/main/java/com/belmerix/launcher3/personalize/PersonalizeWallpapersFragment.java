/*
 * Hosts the wallpapers page as a ViewPager rather than the RecyclerView that the other personalize
 * fragments configure. getAdapter and createLayoutManager return null, and onCreateView inflates
 * its own layout and fills the pager through WallpapersPagerAdapter.
 */
package com.belmerix.launcher3.personalize;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.home.weather.radar.R;

public class PersonalizeWallpapersFragment extends PersonalizeFragment {
    public static PersonalizeWallpapersFragment newInstance() {
        return new PersonalizeWallpapersFragment();
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    @Override
    protected String getTitle(Context context) {
        return context.getString(R.string.wallpapers);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_wallpapers_group, container, false);

        ViewPager viewPager = root.findViewById(R.id.wallpapers_view_pager);
        // The child fragment manager ties the pager's page fragments to this fragment's lifecycle
        // rather than to the activity's.
        viewPager.setAdapter(new WallpapersPagerAdapter(this.requireActivity(), getChildFragmentManager()));
        return root;
    }
}
