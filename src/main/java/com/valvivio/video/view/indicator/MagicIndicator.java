/*
 * A FrameLayout that holds at most one CommonNavigator as its only child, stretched to fill it,
 * and passes the pager's scroll, selection and scroll-state events on to it. setNavigator swaps
 * that child. The three event methods do nothing while no navigator is set, so events that arrive
 * before one is attached are dropped.
 */
package com.valvivio.video.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds a {@link CommonNavigator} and hands it the pager's events. */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again returns early, so it is not removed and re-added.
        if (mNavigator == navigator) {
            return;
        }
        // This clears every child, not only the old navigator; passing null leaves the layout
        // empty.
        removeAllViews();
        mNavigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public CommonNavigator getNavigator() {
        return mNavigator;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }
}
