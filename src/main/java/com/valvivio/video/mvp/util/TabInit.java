/*
 * Sets up a MyTabLayout as a tab strip tied to a ViewPager, choosing the setup by TabType. For the
 * adaptive type, a CommonNavigator's adapter builds one clickable title per string and a line
 * indicator. The navigator is then attached to the layout, and ViewPagerHelper binds the layout to
 * the pager.
 */
package com.valvivio.video.mvp.util;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.brivatix.common.util.UIUtil;
import com.qzsoup.R;
import com.valvivio.video.mvp.view.MyTabLayout;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.indicator.CommonNavigator;
import com.valvivio.video.view.indicator.ViewPagerHelper;
import com.valvivio.video.view.indicator.abs.IPagerIndicator;
import com.valvivio.video.view.indicator.abs.IPagerTitleView;
import com.valvivio.video.view.indicator.helper.CommonNavigatorAdapter;
import com.valvivio.video.view.indicator.indicator.LinePagerIndicatorEx;
import com.valvivio.video.view.indicator.title.BadgePagerTitleView;
import com.valvivio.video.view.indicator.title.ClipPagerTitleView;

import java.util.List;

public class TabInit {
    public enum TabType {
        scroll,adaptive
    }

    private static void initMagicIndicator_scroll(Context context, final MyTabLayout magicIndicator, final ViewPager viewPager, final List<String> titles) {
    }

    private static void initMagicIndicator_adaptive(Context context, final MyTabLayout magicIndicator, final ViewPager viewPager, final List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Treats a null title list as empty.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The navigator receives the badge view, which wraps the clip title view built
                // below.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                // The text size is in pixels, converted from 14 dp.
                simplePagerTitleView.setTextSize(Utils.Dp2Px(context,14));
                simplePagerTitleView.setClipColor(ContextCompat.getColor(context, R.color.white));
                simplePagerTitleView.setTextColor(context.getResources().getColor(R.color.color_6));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own index, so tapping a title moves the pager
                        // to that page.
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicatorEx linePagerIndicator = new LinePagerIndicatorEx(context);
                // The indicator line is as tall as the main page title bar dimension.
                float mLayoutHeight = context.getResources().getDimension(R.dimen.mainpage_titlebar_height);
                UIUtil.dip2px(context, 1.0);
                linePagerIndicator.setLineHeight(mLayoutHeight);
                // A zero radius gives the line square corners.
                linePagerIndicator.setRoundRadius(0);
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.volite));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public static void initMagicIndicator(Context context, final MyTabLayout magicIndicator, final ViewPager viewPager, TabType tabType, final List<String> titles) {
        // Switching on a null tabType throws NullPointerException.
        switch (tabType) {
            case scroll:
                initMagicIndicator_scroll(context, magicIndicator, viewPager, titles);
                break;
            case adaptive:
                initMagicIndicator_adaptive(context, magicIndicator, viewPager, titles);
                break;
        }

    }
}
