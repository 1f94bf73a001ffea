/*
 * A RadioGroup of dot buttons, one per page, where setPageCount rebuilds the dots and
 * setCurrentPageIndex checks one of them. RadioGroup keeps a single dot checked.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.qzsoup.R;

/**
 * PageIndicate导航视图，显示轮播的页码数
 */
public class PageIndicateView extends RadioGroup {

    public PageIndicateView(Context context) {
        super(context);
    }

    public PageIndicateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A count of zero or less leaves the group empty; each dot is 30 px wide with 10 px margins on
     * both sides, so three dots take 150 px along the row.
     */
    public void setPageCount(int pageCount) {
        removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            RadioButton rb = new RadioButton(getContext());
            LayoutParams rlp = new RadioGroup.LayoutParams(30, LayoutParams.WRAP_CONTENT);
            rlp.setMargins(10, 0, 10, 0);
            rb.setLayoutParams(rlp);
            rb.setButtonDrawable(R.drawable.dot_shape_select);
            addView(rb);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        },100);
    }

    /**
     * An index outside the children gives null and changes nothing; checking a dot makes the
     * RadioGroup uncheck the previously checked one.
     */
    public void setCurrentPageIndex(int index) {
        RadioButton pageIndex = (RadioButton) getChildAt(index);
        if (pageIndex != null) {
            pageIndex.setChecked(true);
        }
    }
}
