/*
 * Acts as a list row whose only job is to force its pinned view to the height passed to the
 * constructor; the bound model and position are ignored.
 */
package com.valvivio.video.adapter.item;

import android.view.View;
import android.widget.LinearLayout;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;

public class VideoEnableChangeHeightAdapterItem implements AdapterItem {
    private View mPinnedView;
    private int mHeight;

    public VideoEnableChangeHeightAdapterItem(int height) {
        this.mHeight = height;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_pinned_enable_change_height;
    }

    @Override
    public void onBindViews(View root) {
        mPinnedView = root.findViewById(R.id.pinned_view);
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // Measured height is 0 before the first layout pass, so the first bind sets the height
        // unless mHeight is also 0. The cast requires the pinned view's parent to be a
        // LinearLayout.
        if (mPinnedView.getMeasuredHeight() != mHeight) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPinnedView.getLayoutParams();
            params.height = mHeight;
            mPinnedView.setLayoutParams(params);
        }
    }
}
