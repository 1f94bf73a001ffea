package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qzsoup.R;

/** The view a list shows in place of rows: loading (type 2), empty (type 1) or error (type 4). */
public class EmptyView extends LinearLayout {

    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_ERROR = 4;

    private final ProgressBar mProgress;
    private final ImageView mIcon;
    private final TextView mTitle;
    private final TextView mSubTitle;
    private int mEmptyType = TYPE_EMPTY;
    private CharSequence mEmptyTitle;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        mIcon = new ImageView(context);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mSubTitle = new TextView(context);
        mSubTitle.setGravity(Gravity.CENTER);
        addView(mProgress);
        addView(mIcon);
        addView(mTitle);
        addView(mSubTitle);
        mEmptyTitle = context.getString(R.string.empty_title);
        showEmptyView();
    }

    public int getEmptyType() {
        return mEmptyType;
    }

    public void showLoadingView() {
        mEmptyType = TYPE_LOADING;
        setVisibility(VISIBLE);
        mProgress.setVisibility(VISIBLE);
        mIcon.setVisibility(GONE);
        mTitle.setVisibility(GONE);
        mSubTitle.setVisibility(GONE);
    }

    public void showEmptyView() {
        mEmptyType = TYPE_EMPTY;
        setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
        mIcon.setVisibility(VISIBLE);
        mTitle.setVisibility(VISIBLE);
        mTitle.setText(mEmptyTitle);
        mSubTitle.setVisibility(mSubTitle.length() > 0 ? VISIBLE : GONE);
    }

    public void showErrorView() {
        mEmptyType = TYPE_ERROR;
        setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
        mIcon.setVisibility(GONE);
        mTitle.setVisibility(VISIBLE);
        mTitle.setText(R.string.msg_network_bad_check_click_retry);
        mSubTitle.setVisibility(GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setEmptyIcon(int resId) {
        mIcon.setImageResource(resId);
    }

    public void setTitle(String title) {
        mEmptyTitle = title;
        if (mEmptyType == TYPE_EMPTY) {
            mTitle.setText(title);
        }
    }

    public void setSubTitle(String subTitle) {
        mSubTitle.setText(subTitle);
        mSubTitle.setVisibility(mEmptyType == TYPE_EMPTY && subTitle != null && !subTitle.isEmpty() ? VISIBLE : GONE);
    }
}
