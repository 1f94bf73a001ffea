/*
 * Shows a tabbed pager of interest categories read from a JSON list cached in preferences under
 * key_param_recommend_type. initViews parses that list and creates one InterestFragment per entry,
 * keyed by the entry's id and titled with its title, then hands both lists to the pager adapter.
 * Only when at least one entry exists does it make the indicator layout visible and build the tab
 * strip, whose navigator reads titles and count back from that same adapter. Tab clicks move the
 * pager, and a page-change listener pushes pager movement back to the indicator, so the two stay
 * in step from either side.
 */
package com.valvivio.video.activity_new.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.legacy.widget.Space;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.common.util.UIUtil;
import com.google.gson.reflect.TypeToken;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.activity_new.fragment.InterestFragment;
import com.valvivio.video.adapter.base_adapter.CommonFragmentPagerAdapter;
import com.valvivio.video.bean.serverparam.RecommendTypeEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.indicator.CommonNavigator;
import com.valvivio.video.view.indicator.MagicIndicator;
import com.valvivio.video.view.indicator.abs.IPagerIndicator;
import com.valvivio.video.view.indicator.abs.IPagerTitleView;
import com.valvivio.video.view.indicator.helper.CommonNavigatorAdapter;
import com.valvivio.video.view.indicator.indicator.LinePagerIndicator;
import com.valvivio.video.view.indicator.title.BadgePagerTitleView;
import com.valvivio.video.view.indicator.title.ClipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣页面
 */
public class InterestActivity extends BaseInjectActivity {
    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.person_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator_layout)
    View mMagicLayout;
    @BindView(R.id.v_status_space)
    Space mStatusSpace;

    protected CommonFragmentPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the annotated view fields and the back-button click through
        // InterestActivity_ViewBinding; those fields stay null until this call has run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_interest;
    }

    /**
     * Nothing is fetched here; the categories come from the preference cache read in initViews.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        setStatusHeight(mStatusSpace);
        tvCommonTitle.setText(R.string.interested_friends);
        mPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        // Keeps up to four pages on each side of the current one alive, so switching among nearby
        // categories does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mPagerAdapter);
        String locatCategoryJson = Preferences.getInstance(this).getString("key_param_recommend_type");
        // A missing or empty cache leaves the pager with no pages and does not touch the indicator
        // layout.
        if (TextUtils.isEmpty(locatCategoryJson)) {
            return;
        }
        List<RecommendTypeEntity> list = GsonUtil.fromJson(locatCategoryJson,
                new TypeToken<List<RecommendTypeEntity>>() {
                }.getType());
        // A null parse result or an empty list is handled the same way as having no cache.
        if (list != null && list.size() > 0) {
            List<String> mTitleDataList = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            for (RecommendTypeEntity entity : list) {
                mTitleDataList.add(entity.title);
                fragments.add(InterestFragment.newInstance(entity.id));
            }
            // Titles and fragments are filled in the same loop, so index i in both lists belongs
            // to the same entry, and tab i shows page i.
            mPagerAdapter.setTitlesAndPages(mTitleDataList, fragments);
            mMagicLayout.setVisibility(View.VISIBLE);
            initPageIndicator();
        }
    }

    private void initPageIndicator() {
        // Skipped when the indicator view is absent, which leaves the pages swipeable but without
        // tabs.
        if (mMagicIndicator != null) {
            CommonNavigator commonNavigator = new CommonNavigator(mActivity);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    // The tab count comes from the pager adapter, so it matches the number of
                    // pages.
                    return mPagerAdapter.getCount();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                    ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                    clipPagerTitleView.setText((String) mPagerAdapter.getPageTitle(index));
                    clipPagerTitleView.setTextSize(Utils.Dp2Px(mActivity, 14));
                    clipPagerTitleView.setClipColor(ContextCompat.getColor(mActivity, R.color.white));
                    clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_3));
                    clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Selecting the page also triggers onPageSelected below, and that call
                            // moves the indicator.
                            mViewPager.setCurrentItem(index);
                        }
                    });
                    badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView);
                    return badgePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    float height = context.getResources().getDimension(R.dimen.mainpage_titlebar_height);
                    UIUtil.dip2px(context, 1.0);
                    // The line height equals the title bar height and the radius is half of it, so
                    // the line forms a pill with fully round ends; for example, a 48px height
                    // gives a 24px radius.
                    indicator.setLineHeight(height);
                    indicator.setRoundRadius(height / 2);
                    indicator.setColors(ContextCompat.getColor(context, R.color.volite));
                    return indicator;
                }
            });
            mMagicIndicator.setNavigator(commonNavigator);
            // Without this listener the indicator would not follow swipes; each callback forwards
            // its arguments unchanged.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);

                }

                @Override
                public void onPageSelected(int position) {
                    mMagicIndicator.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    mMagicIndicator.onPageScrollStateChanged(state);

                }
            });
        }
    }


    @OnClick(R.id.iv_common_back)
    public void onClick() {
        finish();

    }

}
