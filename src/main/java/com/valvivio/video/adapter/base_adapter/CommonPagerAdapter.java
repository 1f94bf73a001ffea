/*
 * Shows a list of already built views as ViewPager pages, with optional titles. Each view is its
 * own page key: instantiateItem adds it to the container and returns it, destroyItem removes it
 * again, and isViewFromObject compares by identity.
 */
package com.valvivio.video.adapter.base_adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class CommonPagerAdapter extends PagerAdapter {
    private List<View> mPageViews;
    private List<String> titles;


    public CommonPagerAdapter(List<View> pageViews) {
        this(pageViews, null);
    }

    public CommonPagerAdapter(List<View> pageViews, List<String> titles) {
        mPageViews = pageViews;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mPageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return null == mPageViews ? 0 : mPageViews.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // A missing or too short title list gives an empty title.
        if (titles != null && titles.size() > position) {
            return titles.get(position);
        }
        return "";
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_UNCHANGED keeps the current pages in place after notifyDataSetChanged.
        return POSITION_UNCHANGED;
    }


}
