/*
 * Page indicator built on a RadioGroup. setPageCount rebuilds the group with one dot-drawable
 * radio button per page, and setCurrentPageIndex checks the button at a given position, which the
 * group then keeps as its only checked button.
 */
package com.lorvedor.module.livestudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorvedor.module.livestudio.R;

/**
 * 功能描述 : 页面指示器
 */

public class PageIndicateView extends RadioGroup {
    public PageIndicateView(Context context) {
        super(context);
    }

    public PageIndicateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int count){
        this.removeAllViews();
        for (int i=0;i<count;i++){
            RadioButton radioButton = new RadioButton(getContext());
            // Sizes are raw pixels: each dot is 30 px wide with 10 px on each side, so it takes 50
            // px, and four pages take 200 px.
            LayoutParams params = new LayoutParams(30, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            radioButton.setLayoutParams(params);

            radioButton.setButtonDrawable(R.drawable.dot_shape_select);
            this.addView(radioButton);
        }
        // A second layout pass is requested 100 ms after the rebuild.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        },100);
    }

    public void setCurrentPageIndex(int index){
        // getChildAt returns null for an index out of range, so such an index changes nothing.
        RadioButton childAt = (RadioButton) getChildAt(index);
        if (null != childAt){
            childAt.setChecked(true);
        }
    }
}
