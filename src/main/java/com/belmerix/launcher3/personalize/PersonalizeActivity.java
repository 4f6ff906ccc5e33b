/*
 * Builds the three personalise fragments once in onCreate and serves them to a ViewPager through
 * an anonymous FragmentPagerAdapter. Each tab title comes from that fragment's getTitle. The
 * TabLayout then mirrors the pager's pages and titles.
 */
package com.belmerix.launcher3.personalize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.home.weather.radar.R;

/**
 * Hosts the personalise pages (icons, themes, wallpapers) as tabs titled by each page.
 */
public class PersonalizeActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalizeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalize);
        // The array order fixes the tab order: icons, themes, wallpapers.
        PersonalizeFragment[] pages = {
                PersonalizeIconsFragment.newInstance(),
                PersonalizeThemesFragment.newInstance(),
                PersonalizeWallpapersFragment.newInstance()
        };
        ViewPager viewPager = findViewById(R.id.view_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state; the others stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment is already attached for
                // this position. After a recreation, the restored fragments are reused rather than
                // these new instances.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages[position].getTitle(PersonalizeActivity.this);
            }
        });
        // A limit equal to the page count keeps every page's view alive while swiping, so no page
        // is torn down and rebuilt.
        viewPager.setOffscreenPageLimit(pages.length);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
