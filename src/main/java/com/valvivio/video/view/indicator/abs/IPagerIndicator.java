package com.valvivio.video.view.indicator.abs;

import android.view.View;

import java.util.List;

/** The mark drawn under (or behind) the selected tab title; it follows the pager's scroll. */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The title views, laid out, so the indicator knows where each tab sits. */
    void onPositionDataProvide(List<View> titleViews);
}
