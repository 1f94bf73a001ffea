/*
 * Feeds the main screen's ViewPager from a SparseArray of fragments supplied by the caller.
 */
package com.valvivio.video.mvp.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** The main screen's tab pages, keyed by tab position. */
public class FootheelsMainTabsAdapter extends FragmentPagerAdapter {

    private final SparseArray<Fragment> mFragments;

    public FootheelsMainTabsAdapter(FragmentManager fm, SparseArray<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Looks up by key, not by index: keys 0, 1 and 3 give a count of 3 and null at position 2.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
