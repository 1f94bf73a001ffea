/* Stand-in for the repackaged SmartRefreshLayout 1.1.x copy (com.scwang.smartrefresh.layout.old), not served here: written from the app's calls. */
package com.scwang.smartrefresh.layout.old.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.old.api.RefreshFooter;
import com.scwang.smartrefresh.layout.old.util.DensityUtil;

/** A footer line of text that says whether it is loading or no more data remains. */
public class ClassicsFooter extends FrameLayout implements RefreshFooter {

    private final TextView mTitle;

    public ClassicsFooter(Context context) {
        super(context);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(60)));
        onLoading(false, false);
    }

    public void setAccentColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setPrimaryColor(int color) {
        setBackgroundColor(color);
    }

    public void setTextSizeTitle(float sizeDp) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
    }

    @Override
    public void onLoading(boolean loading, boolean noMoreData) {
        mTitle.setText(noMoreData ? "没有更多数据了" : loading ? "正在加载..." : "上拉加载更多");
    }
}
