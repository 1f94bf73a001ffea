/*
 * Binds one cooperation record into a detail row: the thumbnail and description, the first listed
 * user's avatar and nickname, and a call button whose number is cut out of the description. Avatar
 * and call taps go to the shared click listener given by the owning adapter. The parsed number is
 * kept in a field so that the call button's click handler can read it later.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.adapter_new.CooperationDetailRvAdapter;
import com.valvivio.video.bean.CooperationEntity;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.utils.UserUtil;

import java.util.List;

/**
 * description：合作 详情  详情 item
 */
public class CooperationDetailAdapterItem implements IAdapterViewItem<Object> {

    private Context mContext;
    private CooperationDetailRvAdapter.CooperationDetialClickListener mListener;
    /**
     * Number parsed from the description during the latest onBindData. The call button's listener
     * reads this field at tap time; it does not use a copy taken at bind time.
     */
    private String phone;

    public CooperationDetailAdapterItem(Context context, CooperationDetailRvAdapter.CooperationDetialClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public void onBindView(CommonBaseRVHolder commonBaseRVHolder) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recycler_cooperation_detail;
    }

    @Override
    public void onBindData(CommonBaseRVHolder commonBaseRVHolder, Object o, int i) {
        final CooperationEntity entity = ((CooperationEntity) o);
        commonBaseRVHolder.loadImage(R.id.iv_cooperation_image, entity.getThumb(), R.drawable.load_logo_icon_big);
        commonBaseRVHolder.setText(R.id.tv_coop_detail_title, entity.getDescription());

        List<UserEntity> lists = entity.getUsers();
        ImageView mImageView = (ImageView) commonBaseRVHolder.findViewById(R.id.iv_coop_detail_user_head);
        // Only the first user of the list is shown. With a null or empty list the avatar is hidden
        // and the name is cleared, so a reused row keeps nothing from its previous record.
        if (lists != null && lists.size() > 0) {
            final UserEntity user = lists.get(0);
            mImageView.setVisibility(View.VISIBLE);
            UserUtil.loadUserPhoto(mContext, user.getLogourl(), mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        // The listener receives the user's name, while the row displays the
                        // nickname.
                        mListener.onUserHeadClick(user.getName());
                    }
                }
            });

            commonBaseRVHolder.setText(R.id.iv_coop_detail_user_name, user.getNickname());
        } else {
            mImageView.setVisibility(View.GONE);
            commonBaseRVHolder.setText(R.id.iv_coop_detail_user_name, "");
        }

        // 描述中 "#" 之后到末尾前一位为电话号码
        String description = entity.getDescription();
        View phoneView = commonBaseRVHolder.findViewById(R.id.cv_all_phone);
        // The second test needs at least one character after the first '#'. A '#' in the last
        // position fails it and falls into the hidden branch.
        if (description.contains("#") && description.indexOf("#") < description.length() - 1) {
            // Takes the text from just after the first '#' up to, but not including, the last
            // character. For example, "Call #12345." has '#' at index 5 and length 12, giving
            // substring(6, 11) = "12345". When '#' is second to last, the result is empty.
            phone = description.substring(description.indexOf("#") + 1, description.length() - 1);
            commonBaseRVHolder.setText(R.id.tv_coop_detail_phone_call, String.format(mContext.getString(R.string.call_phone_number), phone));
            phoneView.setVisibility(View.VISIBLE);
        } else {
            commonBaseRVHolder.setText(R.id.tv_coop_detail_phone_call, String.format(mContext.getString(R.string.call_phone_number), ""));
            phoneView.setVisibility(View.GONE);
        }
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping does nothing when no number is stored or no listener was supplied.
                if (!TextUtils.isEmpty(phone) && mListener != null) {
                    mListener.onCallPhone(phone);
                }
            }
        });
    }
}
