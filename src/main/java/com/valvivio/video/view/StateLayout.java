package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qzsoup.R;

/**
 * Wraps a screen's content and swaps it for a loading, empty or error view. The children given in
 * the layout are the content.
 */
public class StateLayout extends FrameLayout {

    private ProgressBar mLoadingView;
    private LinearLayout mNoDataView;
    private ImageView mEmptyImage;
    private TextView mEmptyHint;
    private TextView mErrorView;
    private OnClickListener mEmptyClick;
    private OnClickListener mErrorClick;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingView = new ProgressBar(context);
        mNoDataView = new LinearLayout(context);
        mNoDataView.setOrientation(LinearLayout.VERTICAL);
        mNoDataView.setGravity(Gravity.CENTER);
        mEmptyImage = new ImageView(context);
        mEmptyImage.setId(R.id.state_layout_empty_img);
        mEmptyHint = new TextView(context);
        mEmptyHint.setId(R.id.state_layout_empty_hint);
        mEmptyHint.setGravity(Gravity.CENTER);
        mEmptyHint.setText(R.string.empty_title);
        mNoDataView.addView(mEmptyImage);
        mNoDataView.addView(mEmptyHint);
        mNoDataView.setOnClickListener(v -> {
            if (mEmptyClick != null) {
                mEmptyClick.onClick(v);
            }
        });
        mErrorView = new TextView(context);
        mErrorView.setGravity(Gravity.CENTER);
        mErrorView.setText(R.string.msg_network_bad_check_click_retry);
        mErrorView.setOnClickListener(v -> {
            if (mErrorClick != null) {
                mErrorClick.onClick(v);
            }
        });
    }

    private void show(View stateView) {
        View[] states = {mLoadingView, mNoDataView, mErrorView};
        for (View state : states) {
            if (state != stateView && state.getParent() == this) {
                removeView(state);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(stateView == null ? VISIBLE : GONE);
        }
        if (stateView != null) {
            if (stateView.getParent() != this) {
                addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            }
            stateView.setVisibility(VISIBLE);
        }
    }

    public void showContentView() {
        show(null);
    }

    public void showLoadingView() {
        show(mLoadingView);
    }

    public void showEmptyView() {
        show(mNoDataView);
    }

    public void showErrorView() {
        show(mErrorView);
    }

    public void showNoNetView() {
        show(mErrorView);
    }

    public View getNoDataView() {
        return mNoDataView;
    }

    public void setEmptyImageRes(int resId) {
        mEmptyImage.setImageResource(resId);
    }

    public void setEmptyHintText(String text) {
        mEmptyHint.setText(text);
    }

    public void setEmptyClick(OnClickListener listener) {
        mEmptyClick = listener;
    }

    public void setErrorClick(OnClickListener listener) {
        mErrorClick = listener;
    }
}
