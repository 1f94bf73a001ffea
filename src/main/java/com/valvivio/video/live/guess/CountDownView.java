/*
 * A vertical LinearLayout that inflates a layout with a time label and a title label, shows a
 * countdown number and an optional title, and animates itself in and out. fadeHide sets a flag and
 * starts an alpha fade, and onAnimationEnd hides the view only while that flag is still set.
 * moveShow clears the flag before making the view visible, so a fade that ends after it cannot
 * hide the view again.
 */
package com.valvivio.video.live.guess;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qzsoup.R;

public class CountDownView extends LinearLayout {

    private TextView mTvTime;
    private TextView mTvTitle;
    /**
     * Set by fadeHide and cleared by moveShow. onAnimationEnd reads it to decide whether the
     * finished animation should leave the view invisible.
     */
    private boolean nNeedHide;

    /**
     * All three constructors end in the three-argument one, so orientation and inflation happen
     * once whichever one is used.
     */
    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        initView(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Shown as plain decimal text, e.g. 9 becomes "9", with no padding or minute formatting.
     */
    public void setTime(long time) {
        mTvTime.setText(String.valueOf(time));
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_circle_count_down_layout, this);
        mTvTime = (TextView) findViewById(R.id.tv_cd_time);
        mTvTitle = (TextView) findViewById(R.id.tv_cd_title);
    }

    public void fadeHide(int duration) {
        nNeedHide = true;
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(duration);         //设置动画显示时间
        animation.setRepeatCount(0);
        startAnimation(animation);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        } else {
            // INVISIBLE rather than GONE keeps the title's space, so the time label does not shift
            // in the vertical layout.
            mTvTitle.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        if (nNeedHide) {
            setVisibility(View.INVISIBLE);
        }
    }

    public void moveShow(int duration) {
        nNeedHide = false;
        setVisibility(VISIBLE);
        // The absolute-unit constructor gives a slide from 2 pixels below the resting position up
        // to it, with no horizontal movement.
        Animation animation = new TranslateAnimation(0, 0, 2, 0);
        animation.setDuration(duration);         //设置动画显示时间
        animation.setRepeatCount(0);
        startAnimation(animation);
    }
}
