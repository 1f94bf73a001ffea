/*
 * Shows one gift record in the user centre list: the sender's nickname, the gift icon and the gift
 * count. Tapping the nickname opens that sender's profile through UserUtil. If the sender is the
 * signed-in user, a toast is shown instead. Data that is not a UserGiftRecordEntity leaves the
 * row's views as they were.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.UserGiftRecordEntity;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;

public class UserGiftAdapterItem implements IAdapterViewItem<Object> {

    private Context mContext;
    private View rootLayout, line;

    public UserGiftAdapterItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_center_gift_layout;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {

        rootLayout = holder.findViewById(R.id.user_center_gift_layout);
        line = holder.findViewById(R.id.user_center_gift_line);
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object data, int position) {
        // The instanceof check skips anything else without throwing. The row then keeps whatever
        // content it had before.
        if (data instanceof UserGiftRecordEntity) {
            final UserGiftRecordEntity entity = (UserGiftRecordEntity) data;
            holder.setText(R.id.tv_send_name, entity.getNickname());
            holder.loadImage(R.id.iv_gift_image, entity.getGoodsIcon());
            holder.setText(R.id.tv_gift_count, entity.getGoodsCount());
            holder.onClickView(R.id.tv_send_name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The signed-in user number is read at tap time, not at bind time, so the
                    // comparison uses the current account.
                    String myUserId = YZBApplication.getSp().getUserNumber();
                    if (myUserId.equals(entity.getName())) {
                        // The toast uses the application context, so it does not hold on to the
                        // screen's context.
                        SingleToast.show(mContext.getApplicationContext(), R.string.msg_is_yourself);
                        return;
                    }

                    UserUtil.showUserInfo(mContext, entity.getName());
                }
            });
        }
    }




}
