/*
 * Forces pinned_view inside a pinned header row to the height given at construction, in pixels as
 * LayoutParams heights are. onBindView must run before onBindData, which reads the cached view.
 * The params change only when the measured height differs; before the first layout pass the
 * measured height is 0, so a non-zero target is applied on the first bind.
 */
package com.valvivio.video.adapter.item;

import android.view.View;
import android.widget.LinearLayout;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.solo.OneToOneEntity;

public class ChangeHeightAdapterItem implements IAdapterViewItem<OneToOneEntity> {
    private View mPinnedView;
    private int mHeight;

    public ChangeHeightAdapterItem(int height) {
        mHeight = height;
    }

    @Override
    public void onBindData(CommonBaseRVHolder<OneToOneEntity> holder, OneToOneEntity data, int position) {
        if (mPinnedView.getMeasuredHeight() != mHeight) {
            // The cast requires pinned_view's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPinnedView.getLayoutParams();
            layoutParams.height = mHeight;
            mPinnedView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBindView(CommonBaseRVHolder<OneToOneEntity> holder) {
        mPinnedView = holder.findViewById(R.id.pinned_view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_pinned_enable_change_height;
    }
}
