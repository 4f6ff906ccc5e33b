package app.core;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Always two pages. titles needs at least two entries.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    //Holds the two pages of the main view pager
    private String[] titles;
    private FirstPageFragment firstFragment;
    private SecondPageFragment secondFragment;

    public MainPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    /**
     * Both pages must already have been instantiated by the pager.
     */
    public void refreshFragments() {
        firstFragment.refresh();
        secondFragment.refresh();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // The reference is kept for refreshFragments and replaced whenever the pager asks for
            // this page again.
            firstFragment = new FirstPageFragment();
            return firstFragment;
        }
        else if (position == 1) {
            secondFragment = new SecondPageFragment();
            return secondFragment;
        }
        // Never reached while getCount returns 2.
        return new FirstPageFragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Restored fragments come back here without a call to getItem, so keep their references too.
        Object item = super.instantiateItem(container, position);
        if (position == 0) {
            firstFragment = (FirstPageFragment) item;
        }
        else if (position == 1) {
            secondFragment = (SecondPageFragment) item;
        }
        return item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
