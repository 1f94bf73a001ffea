/*
 * Shows up to six recommended users, each row with an avatar and nickname. Tapping the row follows
 * that user through ApiHelper.setFollow. Tapping the avatar opens UserCenterActivity for the
 * user's name, unless the name is empty. A follow that succeeds shows a toast, reports the row
 * position through mPositionCallback and posts EventBusMessage 48 so other screens can react.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.talteren.network.bean.AttentionEntity;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.callback.OnNumberCallback;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.SingleToast;

import org.greenrobot.eventbus.EventBus;

public class YaomeiRecommendUserRvAdapter extends CommonBaseRvAdapter<AttentionEntity> {

    public YaomeiRecommendUserRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected IAdapterViewItem<AttentionEntity> getAdapterItem(int viewType) {
        return new IAdapterViewItem<AttentionEntity>() {
            @Override
            public void onBindData(CommonBaseRVHolder<AttentionEntity> holder, AttentionEntity data, int position) {
                // The row and avatar listeners are set again on each bind, so they always capture
                // the data and position of the current entity.
                holder.loadImage(R.id.iv_user_head, data.getLogourl());
                holder.setText(R.id.tv_user_nickname, data.getNickname());

                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        follow(data, position);
                    }
                });
                holder.onClickView(R.id.iv_user_head, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a name there is no user id to pass, so the tap does nothing.
                        if (TextUtils.isEmpty(data.getName())) {
                            return;
                        }
                        Intent intent = new Intent(holder.getContext(), UserCenterActivity.class);
                        intent.putExtra("extra_user_id", data.getName());
                        holder.getContext().startActivity(intent);
                    }
                });
            }

            @Override
            public int getLayoutRes() {
                return R.layout.item_yaomei_recommend_user_list;
            }

            @Override
            public void onBindView(CommonBaseRVHolder<AttentionEntity> holder) {

            }
        };
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // Caps the rows at six no matter how long the list is; with ten users only positions 0 to
        // 5 are shown.
        if (itemCount > 6) {
            itemCount = 6;
        }
        return itemCount;
    }

    /**
     * Must be set before any follow can succeed, since onSuccess calls it directly.
     */
    private OnNumberCallback mPositionCallback;

    public void setPositionCallback(OnNumberCallback positionCallback) {
        mPositionCallback = positionCallback;
    }

    /**
     * The position is the adapter position at bind time, and it is handed back unchanged to
     * mPositionCallback.
     */
    private void follow(AttentionEntity attentionEntity, final int position) {
        ApiHelper.setFollow(mContext, attentionEntity.getName(), "", new LotusCallback<DataEntity>() {
            @Override
            protected boolean enableErrorToast() {
                return true;
            }

            @Override
            public void onSuccess(Response<DataEntity> response) {
                DataEntity dataEntity = response.body();
                // Only a body whose data flag is true counts as followed; a null body or a false
                // flag is ignored silently.
                if (dataEntity != null && dataEntity.getData()) {
                    SingleToast.show(mContext, R.string.followed);
                    mPositionCallback.onNumber(position);
                    EventBus.getDefault().post(new EventBusMessage(48));
                }
            }
        });

    }

}
