/*
 * Hosts two RankFragment pages, type 0 under the rich man title and type 1 under the rising star
 * title, in a ViewPager linked to a tab bar. The back button closes the activity.
 */
package com.valvivio.video.sister;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.adapter.base_adapter.CommonFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The views below are bound by BindView; the back click is routed through OnClick.
 */
public class SisterRankActivity extends BaseInjectActivity {


    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tablayout)
    XTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.space_status)
    View spaceStatus;

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }


    @Override
    protected void initViews() {
        setStatusHeight(spaceStatus);
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        // A limit of 4 covers both pages, so neither page is dropped when the user switches tabs.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(adapter);
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add(getString(R.string.rich_man));
        titles.add(getString(R.string.rising_star));
        // The page order must match the title order above: type 0 goes with the first title.
        fragments.add(RankFragment.newInstance(0));
        fragments.add(RankFragment.newInstance(1));
        adapter.setTitlesAndPages(titles, fragments);
        // The tabs take their titles from the adapter set just above.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sister_rank;
    }


}
