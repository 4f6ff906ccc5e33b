/*
 * Hosts the market as three swipeable tabs, Featured, Games and Apps, kept in step with a
 * TabLayout. Categories are loaded once through the view model and grouped by parent name. When
 * they arrive the pager adapter is told the data changed, and because getItemPosition returns
 * POSITION_NONE, every tab fragment is rebuilt and picks up its list. The starting tab comes from
 * the intent's page extra.
 */
package com.belmerix.launcher3.market;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.home.weather.radar.R;
import com.belmerix.launcher3.api.cpa.CpaCategory;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.belmerix.launcher3.util.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Market, Apps and Games screen
 */
public class TabbedMarketActivity extends BaseActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Maps a parent name to its child categories; getItem reads only the keys Games and Apps.
     */
    private final HashMap<String, List<CpaCategory>> categoriesByParent = new HashMap<>();
    private MarketPagerAdapter pagerAdapter;
    private CategoriesViewModel viewModel;

    private void loadCategories() {
        disposables.add(viewModel.getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categories -> {
                    // Groups each category under its parent name and creates the list the first
                    // time a parent is seen. For example, two categories under Games and one under
                    // Apps give a Games list of two and an Apps list of one.
                    for (CpaCategory category : categories) {
                        List<CpaCategory> parentCategories = categoriesByParent.get(category.getParentName());
                        if (parentCategories != null) {
                            parentCategories.add(category);
                            categoriesByParent.put(category.getParentName(), parentCategories);
                        } else {
                            parentCategories = new ArrayList<>(Collections.singletonList(category));
                            categoriesByParent.put(category.getParentName(), parentCategories);
                        }
                    }
                    // Without this, the Games and Apps tabs already built would keep the empty
                    // lists they were created with.
                    pagerAdapter.notifyDataSetChanged();
                }, e -> Timber.d("loadCategories: error. %s", e.getMessage())));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onEvent("market_open", null);
        setContentView(R.layout.activity_apps_games);
        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        final ViewPager pager = findViewById(R.id.view_pager);
        // The two listeners link tabs and pages in both directions: tapping a tab moves the pager,
        // and swiping selects the matching tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }
        });
        pagerAdapter = new MarketPagerAdapter(this, getSupportFragmentManager());
        viewModel = new ViewModelProvider(this).get(CategoriesViewModel.class);
        pager.setAdapter(pagerAdapter);
        // Defaults to tab 0, Featured; ViewPager clamps values outside 0 to 2 to the nearest valid
        // page.
        pager.setCurrentItem(getIntent().getIntExtra("page", 0));
        // Because this load starts after setAdapter, the first tabs are built with empty lists and
        // replaced once categories arrive.
        loadCategories();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    class MarketPagerAdapter extends FragmentStatePagerAdapter {

        private final Context context;

        public MarketPagerAdapter(Context context, @NonNull FragmentManager fm) {
            // With this behavior only the visible tab's fragment is resumed; the others stay
            // started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.context = context;
        }

        @Override
        public @NonNull
        Fragment getItem(int position) {
            Fragment fragment;
            // Position 0 is the featured offers list. Positions 1 and 2 get the Games and Apps
            // groups, or an empty list before categories load. Any other position throws,
            // consistent with a count of 3.
            if (position == 0) {
                fragment = TabbedMarketFragment.newInstance();
            } else if (position == 1) {
                List<CpaCategory> categories = categoriesByParent.get("Games");
                fragment = TabbedMarketMainFragment.newInstance(categories == null ? Collections.emptyList() : categories);
            } else if (position == 2) {
                List<CpaCategory> categories = categoriesByParent.get("Apps");
                fragment = TabbedMarketMainFragment.newInstance(categories == null ? Collections.emptyList() : categories);
            } else {
                throw new IllegalArgumentException("invalid fragment position, " + position);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return context.getString(R.string.featured_title);
            } else if (position == 1) {
                return context.getString(R.string.games_title);
            } else if (position == 2) {
                return context.getString(R.string.apps);
            }
            // Positions outside 0 to 2 fall back to the base class, which returns null.
            return super.getPageTitle(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {    // return POSITION_NONE to force Fragment recreation
            return POSITION_NONE;
        }
    }
}
