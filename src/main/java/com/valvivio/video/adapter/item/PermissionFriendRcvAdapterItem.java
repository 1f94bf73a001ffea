/*
 * Shows one friend avatar per row. onBindViews caches the photo view, and onUpdateViews loads the
 * user's logo URL into it through UserUtil, using the context given at construction.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MyUserPhoto;

public class PermissionFriendRcvAdapterItem implements AdapterItem<UserEntity> {
    private Context mContext;
    private MyUserPhoto mPhotoIv;

    public PermissionFriendRcvAdapterItem(Context context) {
        this.mContext = context;
    }

    @Override
    public void onUpdateViews(final UserEntity model, int position) {
        // Only the model's logo URL is read; the position is unused.
        UserUtil.showUserPhoto(mContext, model.getLogourl(), mPhotoIv);
    }

    @Override
    public void onBindViews(View root) {
        mPhotoIv = root.findViewById(R.id.my_user_photo);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_permission_friend;
    }

    @Override
    public void onSetViews() {

    }


}
