/*
 * A list placeholder with three states, built in code as one centred column: progress bar, icon,
 * title, description, subtitle and action button. Each show method records the state in mEmptyType
 * and toggles the children. The empty state restores the stored title, shows the subtitle only
 * when it has text, and shows the button only after getButtonView has been called. The title and
 * subtitle setters change visible text right away only in the empty state; otherwise the next
 * showEmptyView applies them. The description line is not touched by any state change.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qzsoup.R;

/** The view a list shows in place of rows: loading (type 2), empty (type 1) or error (type 4). */
public class EmptyView extends RelativeLayout {

    /**
     * These values are what getEmptyType returns, so callers can tell the current state apart.
     */
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_ERROR = 4;

    private final ProgressBar mProgress;
    private final ImageView mIcon;
    private final TextView mTitle;
    private final TextView mSubTitle;
    private final Button mButton;
    private final TextView mTitleDes;
    /**
     * Set once by getButtonView and never cleared here, so from then on every empty state shows
     * the button.
     */
    private boolean mButtonInEmpty;
    private int mEmptyType = TYPE_EMPTY;
    /**
     * The title is kept apart from the view because the error state overwrites the title view's
     * text; showEmptyView puts this value back.
     */
    private CharSequence mEmptyTitle;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setId(R.id.empty_icon_title_ll);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(content, lp);
        mProgress = new ProgressBar(context);
        mIcon = new ImageView(context);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitleDes = new TextView(context);
        mTitleDes.setGravity(Gravity.CENTER);
        mTitleDes.setVisibility(GONE);
        mSubTitle = new TextView(context);
        mSubTitle.setGravity(Gravity.CENTER);
        mButton = new Button(context);
        mButton.setText(R.string.setting);
        mButton.setVisibility(GONE);
        content.addView(mProgress);
        content.addView(mIcon);
        content.addView(mTitle);
        content.addView(mTitleDes);
        content.addView(mSubTitle);
        content.addView(mButton);
        mEmptyTitle = context.getString(R.string.empty_title);
        // The view starts visible in the empty state, with the default title.
        showEmptyView();
    }

    public int getEmptyType() {
        return mEmptyType;
    }

    public void showLoadingView() {
        // Each state hides the button first; loading and error never show it again.
        mButton.setVisibility(GONE);
        mEmptyType = TYPE_LOADING;
        setVisibility(VISIBLE);
        mProgress.setVisibility(VISIBLE);
        mIcon.setVisibility(GONE);
        mTitle.setVisibility(GONE);
        mSubTitle.setVisibility(GONE);
    }

    public void showEmptyView() {
        mButton.setVisibility(GONE);
        mEmptyType = TYPE_EMPTY;
        setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
        mIcon.setVisibility(VISIBLE);
        mTitle.setVisibility(VISIBLE);
        mTitle.setText(mEmptyTitle);
        // The decision uses the subtitle view's current text, so text set during another state
        // appears on the return to the empty state.
        mSubTitle.setVisibility(mSubTitle.length() > 0 ? VISIBLE : GONE);
        mButton.setVisibility(mButtonInEmpty ? VISIBLE : GONE);
    }

    public void showErrorView() {
        mButton.setVisibility(GONE);
        mEmptyType = TYPE_ERROR;
        setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
        mIcon.setVisibility(GONE);
        mTitle.setVisibility(VISIBLE);
        // The error title comes fixed from resources; the stored empty title survives it.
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
        // Outside the empty state only the stored value changes, and showEmptyView applies it
        // later.
        if (mEmptyType == TYPE_EMPTY) {
            mTitle.setText(title);
        }
    }

    public void setSubTitle(String subTitle) {
        mSubTitle.setText(subTitle);
        // Null or empty text hides the subtitle even in the empty state. Because setText runs
        // first, text set in another state still shows later.
        mSubTitle.setVisibility(mEmptyType == TYPE_EMPTY && subTitle != null && !subTitle.isEmpty() ? VISIBLE : GONE);
    }

    public TextView getTitleTextView() {
        return mTitle;
    }

    public TextView getSubTitleTextView() {
        return mSubTitle;
    }

    public void setButtonClickListener(OnClickListener listener) {
        mButton.setOnClickListener(listener);
    }

    /** The empty state with its action button. */
    public void showButtonView() {
        // Shows the button this once without setting mButtonInEmpty, so the next showEmptyView
        // hides it again unless getButtonView has been called.
        showEmptyView();
        mButton.setVisibility(VISIBLE);
    }

    /** The action button; once a caller takes it, the empty state shows it. */
    public Button getButtonView() {
        mButtonInEmpty = true;
        // The button appears at once only if the view is visible and in the empty state; otherwise
        // it waits for the next showEmptyView.
        if (mEmptyType == TYPE_EMPTY && getVisibility() == VISIBLE) {
            mButton.setVisibility(VISIBLE);
        }
        return mButton;
    }

    public void setTitleDes(String des) {
        mTitleDes.setText(des);
        mTitleDes.setVisibility(des == null || des.isEmpty() ? GONE : VISIBLE);
    }

    /** Shows the subtitle as a tappable, filled label. */
    public void setSubTitleBackGround(String text, OnClickListener listener) {
        // Gives the subtitle a filled pink background and white text, and makes it respond to
        // taps.
        mSubTitle.setBackgroundColor(0xFFFF5A7E);
        mSubTitle.setTextColor(0xFFFFFFFF);
        mSubTitle.setOnClickListener(listener);
        setSubTitle(text);
    }
}
