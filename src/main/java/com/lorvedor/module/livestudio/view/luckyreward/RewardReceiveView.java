/*
 * Shows a reward overlay made of an animated GIF, a scrolling number and the coin animation view,
 * and keeps a running total for the number. show and hide reset the total to zero and switch both
 * this view and the coin view on or off. addNumber adds to the total and passes the old and new
 * totals to the number view.
 */
package com.lorvedor.module.livestudio.view.luckyreward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.scollnumber.MultiScrollNumber;

import pl.droidsonroids.gif.GifDrawable;

public class RewardReceiveView extends FrameLayout {


    private ImageView mIvGiftBg;
    private MultiScrollNumber mMultiScrollNumber;
    private int mCurrentNumber = 0;
    private GoldCoinThrowView mGoldCoinThrowView;
    private boolean isShowing;

    public RewardReceiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RewardReceiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardReceiveView(Context context) {
        this(context, null);
    }

    public void setGoldCoinEnable(boolean enable) {
        // Only controls whether new coins spawn. Visibility is still set by show and hide.
        mGoldCoinThrowView.setAnimation(enable);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_lucky_reward_receive_layout, this);
        mIvGiftBg = findViewById(R.id.gift);

        mGoldCoinThrowView = findViewById(R.id.coin_animator);
        mMultiScrollNumber = findViewById(R.id.multi_number);

        // A GIF that fails to load, even with an Error, is only printed, and the image view is
        // left without this drawable.
        try {
            GifDrawable gifFromResource = new GifDrawable(context.getResources(), R.drawable.reward);
            mIvGiftBg.setImageDrawable(gifFromResource);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        // Sends the starting total of 0 to the number view before the overlay is hidden.
        addNumber(mCurrentNumber);
        hide();
    }

    public void hide() {
        setVisibility(View.GONE);
        isShowing = false;
        mCurrentNumber = 0;
        // Setting the SurfaceView to GONE lets its surface be destroyed, which stops its draw
        // thread through surfaceDestroyed. The total is reset here, but the number view is not
        // updated until the next show or addNumber.
        mGoldCoinThrowView.setVisibility(View.GONE);
    }

    public void addNumber(int number) {
        int old = mCurrentNumber;
        // Adds to the running total: starting from 30, addNumber(20) passes 30 and 50.
        mCurrentNumber += number;
        mMultiScrollNumber.setNumber(old, mCurrentNumber);
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        isShowing = true;
        mCurrentNumber = 0;
        mGoldCoinThrowView.setVisibility(View.VISIBLE);
        // The total was just reset, so this passes 0 as both the old and the new value.
        addNumber(0);
    }
}
