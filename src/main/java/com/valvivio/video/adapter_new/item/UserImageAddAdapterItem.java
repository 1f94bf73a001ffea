/*
 * Renders a single add-image button row for a user-center list and passes taps on it to the shared
 * UserVideoCallback. The constructor stores the context, self flag and callback, and onBindView
 * does nothing; onBindData attaches the click listener each time a row is bound.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.UserCenterRvAdapter;

public class UserImageAddAdapterItem implements IAdapterViewItem<Object> {

    private Context mContext;
    private boolean mUserSelf;
    private UserCenterRvAdapter.UserVideoCallback mUserVideoCallback;

    public UserImageAddAdapterItem(Context context, boolean isSelf, UserCenterRvAdapter.UserVideoCallback userVideoCallback) {
        mContext = context;
        this.mUserSelf = isSelf;
        this.mUserVideoCallback = userVideoCallback;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_image_add_btn;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {

    }

    @Override
    public void onBindData(final CommonBaseRVHolder<Object> holder, Object data, int position) {
        // The listener is attached again on every bind, so a recycled holder always reaches this
        // item's callback. With a null callback the tap does nothing.
        holder.findViewById(R.id.iv_user_image_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserVideoCallback != null){
                    mUserVideoCallback.onUserImageAdd();
                }
            }
        });
    }
}
