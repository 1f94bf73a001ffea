/*
 * Binds a short-video card: thumbnail, nickname, like count and price, plus flags for the paid,
 * under-review and deletable states. Taps go to the UserVideoCallback. The delete button is
 * visible only when mFromSelf is true. Tapping anywhere on the card asks the callback to play the
 * video at its bound position.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;

import com.talteren.network.bean.ShortVideoListBean;
import com.hbb20.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.UserCenterRvAdapter;

public class UserShortVideoItem implements IAdapterViewItem<Object> {

    private Context mContext;
    private boolean mFromUserSelf;
    UserCenterRvAdapter.UserVideoCallback callback;

    public UserShortVideoItem(Context mContext, boolean mFromUserSelf, UserCenterRvAdapter.UserVideoCallback callback) {
        this.mContext = mContext;
        this.mFromUserSelf = mFromUserSelf;
        this.callback = callback;
    }

    @Override
    public int getLayoutRes() {
        return com.qzsoup.R.layout.user_short_video_item;
    }

    @Override
    public void onBindView(CommonBaseRVHolder holder) {

    }

    @Override
    public void onBindData(CommonBaseRVHolder holder, Object data, final int position) {
        // data must be a ShortVideoListBean, or this cast throws a ClassCastException.
        final ShortVideoListBean bean = (ShortVideoListBean)data;
        holder.load(R.id.image, bean.getThumb());
        holder.setText(com.qzsoup.R.id.name, bean.getNickname());
        // Adding the empty string in front turns the numeric like count into text for setText.
        holder.setText(com.qzsoup.R.id.praise, "" + bean.getLikeCount());
        holder.setText(com.qzsoup.R.id.pay_much, bean.getPrice() + mContext.getString(com.qzsoup.R.string.unit_e_coin));
        // A permission of 2 shows both the paid flag and the price below; any other value hides
        // both.
        holder.setVisibility(com.qzsoup.R.id.pay_flag ,bean.getPermission() == 2 ?View.VISIBLE:View.GONE);
        holder.setVisibility(com.qzsoup.R.id.pay_much ,bean.getPermission() == 2 ?View.VISIBLE:View.GONE);
        // The review overlay is shown only when getAuditStatus() returns 1.
        holder.setVisibility(com.qzsoup.R.id.review_image ,bean.getAuditStatus() == 1 ?View.VISIBLE:View.GONE);
        holder.setVisibility(com.qzsoup.R.id.delete ,mFromUserSelf ?View.VISIBLE:View.GONE);
        // The delete listener is attached even when the button is hidden. A GONE view gets no
        // taps, so it fires only on the user's own list.
        holder.findViewById(com.qzsoup.R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDeleteShortVideo(bean);
            }
        });
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final value captured at bind time and is passed back together
                // with the bean.
                callback.onPlayShortVideo(bean,position);
            }
        });
    }
}
