/*
 * Fills one cell of a nearby one-to-one chat list: rounded avatar, free/busy state icon, a live
 * badge when a video URL exists, a shortened nickname, distance, and an age label styled by
 * gender. After super.onBindViews, views are looked up through AbstractAdapterItem's get, and
 * onUpdateViews reuses those references for each entity.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qzsoup.R;
import com.valvivio.video.bean.solo.OneToOneEntity;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.FlavorUtils;

public class PrivateChatNearbyItem extends AbstractAdapterItem<OneToOneEntity> {

    private ImageView mIvThumb;
    private ImageView mIvState;
    private TextView mTvAddr;
    private TextView mTvUserNickname;
    private TextView mTvUserAge;
    private ImageView mIvLive;

    public PrivateChatNearbyItem(Context context) {super(context);}

    @Override
    public void onUpdateViews(OneToOneEntity model, int position) {
        // The avatar load is skipped when the context is null; the placeholder image depends on
        // the YouShou flavor check.
        if (mContext != null) {
            if (FlavorUtils.isSupportYouShouFunction()) {
                GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mIvThumb,10,model.getLogourl(),R.mipmap.ys_default_profile);
            } else {
                GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mIvThumb,10,model.getLogourl(),R.mipmap.zj_head_n_img);
            }
        }
        // Status 1 shows the free icon and 3 the busy icon; any other value clears the icon with
        // resource 0.
        if (model.getStatus() == 1) {
            mIvState.setImageResource(R.drawable.icon_private_state_free);
        } else if (model.getStatus() == 3) {
            mIvState.setImageResource(R.drawable.icon_private_state_busy);
        } else {
            mIvState.setImageResource(0);
        }

        // The badge only marks that image_url is non-empty; nothing is played here.
        if (!TextUtils.isEmpty(model.getImage_url())) {
            mIvLive.setVisibility(View.VISIBLE);
        } else {
            mIvLive.setVisibility(View.GONE);
        }

        String nickName = model.getNickname();
        if (!TextUtils.isEmpty(nickName)) {
            // Names longer than six characters are cut to four plus an ellipsis: "Alexandra" (9
            // characters) becomes "Alex...". Names of five or six characters are shown whole, and
            // null or empty names are set unchanged.
            if (nickName.length() > 6) {
                nickName = nickName.substring(0, 4) + "...";
            }
        }
        mTvUserNickname.setText(nickName);
        mTvAddr.setText(model.getDistance());
        // An empty birthday leaves age at 0, which passes the check below and shows "0". A
        // negative result from getAge leaves the previous text of a recycled view.
        int age = 0;
        if (!TextUtils.isEmpty(model.getBirthday())) {
            age = DateTimeUtil.getAge(model.getBirthday());
        }
        if (age >= 0) {
            mTvUserAge.setText(String.valueOf(age));
        }

        // Any gender other than exactly "male", null included, takes the female branch.
        if ("male".equals(model.getGender())) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_sex_man_samall);
            if (drawable != null) {
                // setCompoundDrawables draws only within the bounds already set, so the icon is
                // sized to its minimum width and height first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                // The age label's background is chosen by the Qz flavor check.
                if (FlavorUtils.isQz()) {
                    mTvUserAge.setBackgroundResource(R.drawable.shape_male_bg);
                } else {
                    mTvUserAge.setBackgroundResource(R.drawable.shape_private_chat_item_male);
                }
                mTvUserAge.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_sex_woman_samall);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                if (FlavorUtils.isQz()) {
                    mTvUserAge.setBackgroundResource(R.drawable.shape_female_bg);
                } else {
                    mTvUserAge.setBackgroundResource(R.drawable.shape_private_chat_item_male);
                }
                mTvUserAge.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    @Override
    public void onBindViews(View root) {
        super.onBindViews(root);
        mIvThumb = (ImageView) get(R.id.riv_thumb);
        mIvState = (ImageView) get(R.id.iv_private_state);
        mTvAddr = (TextView) get(R.id.tv_private_address);
        mTvUserNickname = (TextView) get(R.id.tv_private_username);
        mTvUserAge = (TextView) get(R.id.tv_sex_and_age);
        mIvLive = (ImageView) get(R.id.iv_live);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_recycler_private_chat_nearby;
    }

}
