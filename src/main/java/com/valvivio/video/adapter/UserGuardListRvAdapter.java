/*
 * Supplies guard-list rows to the shared base adapter. Each call to getAdapterItem builds a fresh
 * UserGuardListAdapterItem with the current source flag and operate listener, so the listener must
 * be set before rows are created. The one-argument constructor passes true for the flag.
 */
package com.valvivio.video.adapter;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter.item.UserGuardListAdapterItem;
import com.valvivio.video.bean.guard.GuardUserInfoEntity;

public class UserGuardListRvAdapter extends CommonBaseRvAdapter<GuardUserInfoEntity> {

    private boolean isFromeMy = true;
    private OnOperateListener mOnOperateListener;

    public UserGuardListRvAdapter(Context context) {
        this(context, true);
    }

    public UserGuardListRvAdapter(Context context, boolean isFromMineAty) {
        super(context);
        this.isFromeMy = isFromMineAty;
    }

    public void setOnOperateListener(OnOperateListener listener) {
        mOnOperateListener = listener;
    }

    @Override
    protected IAdapterViewItem<GuardUserInfoEntity> getAdapterItem(int viewType) {
        return new UserGuardListAdapterItem(isFromeMy, mOnOperateListener);
    }

    /**
     * Each callback receives the row position of the tapped action.
     */
    public interface OnOperateListener {
        void onFollowAction(int position);

        void onRechargeAction(int position);
    }
}
