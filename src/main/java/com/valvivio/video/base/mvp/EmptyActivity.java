/*
 * Activity base that registers itself with AppActivityManager and, when an action bar exists,
 * replaces its content with a custom toolbar holding a back icon, a title and a configurable
 * right-hand view. onCreate must run before the setters here, because initToolbar fills the view
 * fields they use. On destroy it cancels OkGo requests tagged with this activity and tells the
 * manager to finish it. Clicks on the right view go to onClick, which subclasses override.
 */
package com.valvivio.video.base.mvp;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.lzy.okgo.OkGo;
import com.qzsoup.R;
import com.valvivio.video.utils.AppActivityManager;
import com.valvivio.video.view.DrawableCenterTextView;

public class EmptyActivity extends AppCompatActivity implements View.OnClickListener {
    protected RelativeLayout mToolbar;
    protected ImageView mTbLeftView;
    protected TextView mTbCenterView;
    protected DrawableCenterTextView mTbRightView;
    protected View mLine;


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with finishActivity in onDestroy, so each registration here has a matching call
        // when the activity is destroyed.
        AppActivityManager.getAppManager().addActivity(this);
        // Elevation exists only from Lollipop on; zero removes the shadow under the custom
        // toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setElevation(0f);
            }
        }
        // Without an action bar there is nothing to host the custom view, so the toolbar fields
        // stay null.
        if (getSupportActionBar() != null)
            initToolbar();
    }

    protected void initToolbar() {
        View view = View.inflate(this, R.layout.toolbar, null);
        mLine = view.findViewById(R.id.hor_line);
        mToolbar = (RelativeLayout) view.findViewById(R.id.toolbar);
        mTbLeftView = (ImageView) view.findViewById(R.id.toolbar_left);
        mTbCenterView = (TextView) view.findViewById(R.id.toolbar_center);
        mTbRightView = (DrawableCenterTextView) view.findViewById(R.id.toolbar_right);
        // The title starts as the activity's title, such as its manifest label; setTitleName
        // replaces it later.
        mTbCenterView.setText(getTitle());
        mTbRightView.setOnClickListener(this);
        // The left icon routes through onBackPressed, so any subclass override of back handling
        // still applies.
        mTbLeftView.setOnClickListener((v) -> onBackPressed());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Passing DISPLAY_SHOW_CUSTOM alone replaces every other display option, hiding the
            // default title and home views so only the inflated layout fills the bar.
            actionBar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT));
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        }
    }

    public void setTitleName(String titleName) {
        mTbCenterView.setText(titleName);
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * A null argument hides the right view and drops its listener; otherwise the view is shown and
     * Toolbar.isPic chooses between an image and colored text.
     */
    public void setTbRightView(Toolbar toolbar) {
        if (toolbar == null) {
            mTbRightView.setVisibility(View.GONE);
            mTbRightView.setOnClickListener(null);
        } else {
            mTbRightView.setVisibility(View.VISIBLE);
            mTbRightView.setOnClickListener(this);
            if (toolbar.isPic()) {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), toolbar.getRightResId(), null);
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // here to its minimum size; the image goes in the left slot.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTbRightView.setCompoundDrawables(drawable, null, null, null);
            } else {
                mTbRightView.setText(toolbar.getRightText());
                int colorId = toolbar.getTextColor();
                // getTextColor is treated as a color resource id and resolved here, not used as a
                // color value.
                mTbRightView.setTextColor(getResources().getColor(colorId));
            }

        }

    }

    public void setLeftImage(@DrawableRes int leftImg) {
        mTbLeftView.setImageResource(leftImg);
    }

    /**
     * Takes a color value directly, not a resource id.
     */
    public void setTitleNameColor(int color) {
        mTbCenterView.setTextColor(color);
    }

    public void setLineVisible(boolean isVisible) {
        if (isVisible) {
            mLine.setVisibility(View.VISIBLE);
        } else {
            mLine.setVisibility(View.GONE);
        }
    }

    public void setToolbarBackground(@ColorInt int color) {
        mToolbar.setBackgroundColor(color);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with this activity, so they stop once the screen is
        // gone.
        OkGo.getInstance().cancelTag(this);
        AppActivityManager.getAppManager().finishActivity(this);
    }
}
