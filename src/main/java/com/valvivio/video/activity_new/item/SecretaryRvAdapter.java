/*
 * Supplies UserEntity messages to a list in which every row, whatever its view type, is drawn by a
 * new SecretaryAdapterItem that shares the constructor's context and live-page flag.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.user.UserEntity;

public class SecretaryRvAdapter extends CommonBaseRvAdapter<UserEntity> {
    private Context mContext;
    private boolean mIslivePage;

    @Override
    protected IAdapterViewItem<UserEntity> getAdapterItem(int viewType) {
        return new SecretaryAdapterItem(mContext, mIslivePage);
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates unchanged, so the view type is whatever the base adapter assigns.
        return super.getItemViewType(position);
    }

    public SecretaryRvAdapter(Context context,boolean isLivePage) {
        super(context);
        mContext = context;
        mIslivePage = isLivePage;
    }
}
