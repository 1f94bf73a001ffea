/*
 * Feeds a ViewPager from two parallel lists, fragments and their tab titles, on top of
 * FragmentStatePagerAdapter. add and remove change both lists at the same index and then refresh,
 * while title lookups give an empty string when no title exists at that index. getItemPosition
 * answers POSITION_NONE, so each notifyDataSetChanged makes the pager drop and rebuild its current
 * fragments.
 */
package com.valvivio.video.adapter.base_adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: fragment的PagerAdapter
 */
public class CommonFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> mTitles;
    private List<Fragment> mPages;
    private FragmentManager mFragmentManager;

    public CommonFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
    }

    public void setPages(List<Fragment> pages) {
        this.mPages = pages;
        notifyDataSetChanged();
    }

    public void setTitlesAndPages(List<String> titles, List<Fragment> pages) {
        this.mTitles = titles;
        this.mPages = pages;
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment instance; the pager asks again after each refresh.
        return mPages.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles != null && mTitles.size() > position) {
            return mTitles.get(position);
        }
        return "";
    }

    @Override
    public int getCount() {
        return mPages != null ? mPages.size() : 0;
    }


    public void add(String title, Fragment page) {
        // With no position the page goes to index 0, in front of the existing pages.
        add(title, page, 0);
    }

    public void add(String title, Fragment page, int position) {
        // Both lists are created on the first add, so add works before any setter has run.
        if (mTitles == null) {
            mTitles = new ArrayList<>();
        }
        if (mPages == null) {
            mPages = new ArrayList<>();
        }
        mPages.add(position, page);
        mTitles.add(position, title);
        notifyDataSetChanged();
    }

    public String getTitle(int position) {
        if (mTitles != null && mTitles.size() > position) {
            return mTitles.get(position);
        }
        return "";
    }

    public void remove(int index) {
        // Removes only when the index fits both lists, which keeps titles and pages aligned.
        if (mTitles != null && mPages != null && index < mTitles.size() && index < mPages.size()) {
            mPages.remove(index);
            mTitles.remove(index);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mTitles.clear();
        mPages.clear();
        notifyDataSetChanged();
    }

    /**
     * 刷新缓存
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public List<Fragment> getPages() {
        return mPages;
    }

    public void setTitles(List<String> titles) {
        // Unlike setPages and setTitlesAndPages, this does not refresh the pager.
        this.mTitles = titles;
    }
    public List<String> getTitles() {
        return mTitles;
    }

}
