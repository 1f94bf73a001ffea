/*
 * Renders the publish-trends button row for a user-center list. The button is visible only on the
 * user's own page, and taps go to UserVideoCallback.onUserTrendsAdd. It reuses the add-button
 * layout of the image-add row and puts in its own drawable in onBindView. onBindData sets the
 * visibility and the listener on each bind.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.UserCenterRvAdapter;

public class UserTrendsAddAdapterItem implements IAdapterViewItem<Object> {
    private Context mContext;
    private boolean mUserSelf;
    private UserCenterRvAdapter.UserVideoCallback mUserVideoCallback;

    public UserTrendsAddAdapterItem(Context context, boolean isSelf, UserCenterRvAdapter.UserVideoCallback userVideoCallback) {
        mContext = context;
        this.mUserSelf = isSelf;
        this.mUserVideoCallback = userVideoCallback;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_image_add_btn;
    }

    @Override
    public void onBindView(final CommonBaseRVHolder<Object> holder) {
        // Set in onBindView because the picture does not depend on the data; it replaces the
        // layout's default image.
        holder.setImage(R.id.iv_user_image_add, R.drawable.ic_center_pulish_trends);
    }

    @Override
    public void onBindData(final CommonBaseRVHolder<Object> holder, Object data, int position) {
        // Visibility is set both ways on every bind, so a reused view never carries over the state
        // from an earlier page.
        if (mUserSelf){
            holder.setVisibility(R.id.iv_user_image_add, View.VISIBLE);
        }else {
            holder.setVisibility(R.id.iv_user_image_add, View.GONE);
        }
        holder.findViewById(R.id.iv_user_image_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback turns the tap into a no-op.
                if (mUserVideoCallback != null){
                    mUserVideoCallback.onUserTrendsAdd();
                }
            }
        });
    }
}
