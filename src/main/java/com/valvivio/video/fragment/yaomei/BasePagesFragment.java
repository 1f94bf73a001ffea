/*
 * Builds a screen with a tab strip above swipeable pages. Subclasses supply an ordered list of
 * title-and-fragment entries, and view setup loads them into a pager adapter and links the tabs to
 * the pager.
 */
package com.valvivio.video.fragment.yaomei;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonFragmentPagerAdapter;
import com.valvivio.video.base.BaseBindFragment;
import com.valvivio.video.fragment.version_new.FragmentEntry;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagesFragment extends BaseBindFragment {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    XTabLayout mTabLayout;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_yoamei_fragment_pages_layout;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        CommonFragmentPagerAdapter pagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(pagerAdapter);
        List<FragmentEntry> list = getFragmentPages();
        List<String> titles = new ArrayList<>();
        List<Fragment> pages = new ArrayList<>();
        for (FragmentEntry f : list) {
            titles.add(f.getTitle());
            pages.add(f.getFragment());
        }
        pagerAdapter.setTitlesAndPages(titles, pages);
        // The tabs are linked only after the pages are set, and the entry order from
        // getFragmentPages becomes the tab order.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    protected abstract List<FragmentEntry> getFragmentPages();
}
