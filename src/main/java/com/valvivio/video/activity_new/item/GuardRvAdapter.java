/*
 * Adapter for guard lists that creates a GuardAdapterItem for each requested item. Each item
 * receives the context, the isMy mode flag and whatever listener is set at that moment.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.guard.GuardUserEntity;

/**
 * 守护列表适配器
 *
 */
public class GuardRvAdapter extends CommonBaseRvAdapter<GuardUserEntity> {
    private boolean isFromeMy=true;
    private Context mContext;

    private OnOperateListener mOnOperateListener;

    public GuardRvAdapter(Context context, boolean isMy) {
        super(context);
        mContext = context;
        this.isFromeMy = isMy;
    }

    /**
     * Call this before items are created. Each GuardAdapterItem copies the listener when built, so
     * later calls do not reach existing items.
     */
    public void setOnOperateListener(OnOperateListener onOperateListener) {
        this.mOnOperateListener = onOperateListener;

    }

    @Override
    protected IAdapterViewItem<GuardUserEntity> getAdapterItem(int viewType) {
        return new GuardAdapterItem(mContext, isFromeMy, mOnOperateListener);
    }


    /**
     * Both callbacks receive the adapter position of the clicked row.
     */
    public interface OnOperateListener {
            void onRechargeAction(int position);
            void onFollowAction(int position);
    }

}
