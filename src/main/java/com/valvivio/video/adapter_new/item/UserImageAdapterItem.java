/*
 * Renders one personal image or video tile with its cover and watch count. When the list belongs
 * to the signed-in user (isUserSelf), it also shows a status badge and a "more" button. The badge
 * shows the default marker for the entity flagged show; otherwise it shows the audit state. The
 * "more" button reports the position and entity to handleImageVideo. Tapping the thumbnail reports
 * the entity to omUserImageClick for any viewer. Both callback calls are skipped when no callback
 * was passed in.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.UserCenterRvAdapter;
import com.valvivio.video.bean.solo.PersonalImageEntity;

public class UserImageAdapterItem implements IAdapterViewItem<Object> {
    private UserCenterRvAdapter.UserVideoCallback mUserVideoCallback;
    private Context mContext;
    /**
     * Decides whether the owner-only badge and "more" button are shown and wired.
     */
    private boolean isUserSelf;
    public UserImageAdapterItem(Context context, boolean isUserSelf, UserCenterRvAdapter.UserVideoCallback userVideoCallback){
        this.mContext = context;
        this.mUserVideoCallback = userVideoCallback;
        this.isUserSelf = isUserSelf;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_image_new_version;
    }

    @Override
    public void onBindView(CommonBaseRVHolder holder) {

    }

    @Override
    public void onBindData(CommonBaseRVHolder holder, Object data, int position) {
        // The cast throws ClassCastException for any type other than PersonalImageEntity.
        PersonalImageEntity entity = (PersonalImageEntity) data;
        holder.loadCenterCrop(R.id.iv_image_thumb,entity.getCover_thumb());
        holder.setText(R.id.image_watch_count,""+entity.getWatch_count());
        AppCompatCheckedTextView checkedTextView = (AppCompatCheckedTextView) holder.findViewById(R.id.image_checking);
        if(isUserSelf){
            checkedTextView.setVisibility(View.VISIBLE);
            holder.setVisibility(R.id.image_watch_more,View.VISIBLE);
            // The show flag takes priority: the badge is checked with the default label whatever
            // the audit status is.
            if(entity.show){
                checkedTextView.setChecked(true);
                checkedTextView.setText("默认");
            }else {
                checkedTextView.setChecked(false);
                // A status other than 0, 1 or 2 leaves the badge text as it was, for example text
                // from an earlier bind of this view.
                if(entity.getAudit_status()==0){ // 0待审核 1 审核通过 2 审核未通过
                    checkedTextView.setText("审核中");
                }else if(entity.getAudit_status()==1){
                    checkedTextView.setText("已通过");
                }else if(entity.getAudit_status()==2){
                    checkedTextView.setText("未通过");
                }

            }
            // position is captured at bind time and passed on with the entity when "more" is
            // tapped.
            holder.findViewById(R.id.image_watch_more).setOnClickListener(view -> {
                if(mUserVideoCallback!=null){
                    mUserVideoCallback.handleImageVideo(position,entity);
                }
            });
        }else {
            // Other viewers see neither the badge nor the "more" button, and no "more" listener is
            // set in this branch.
            checkedTextView.setVisibility(View.GONE);
            holder.setVisibility(R.id.image_watch_more,View.GONE);
        }
        holder.findViewById(R.id.iv_image_thumb).setOnClickListener(view -> {
            if(mUserVideoCallback!=null){
                mUserVideoCallback.omUserImageClick(entity);
            }
        });
    }


}
