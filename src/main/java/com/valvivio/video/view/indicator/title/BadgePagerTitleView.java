/*
 * Holds one inner pager title as its bottom child and passes selection and deselection calls
 * straight through to it; any later children draw above it and can serve as badges.
 */
package com.valvivio.video.view.indicator.title;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.valvivio.video.view.indicator.abs.IPagerTitleView;

/** Wraps a title view so a badge can sit on it; selection passes to the inner title. */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {

    private IPagerTitleView mInnerPagerTitleView;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    /**
     * Removes the previous inner title before adding the new one, so at most one sits in the
     * frame. Index 0 keeps it under any other children. A title that is not a View still gets
     * selection calls but is not shown.
     */
    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (mInnerPagerTitleView instanceof View) {
            removeView((View) mInnerPagerTitleView);
        }
        mInnerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return mInnerPagerTitleView;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Until an inner title is set, selection changes are ignored.
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onDeselected(index, totalCount);
        }
    }
}
