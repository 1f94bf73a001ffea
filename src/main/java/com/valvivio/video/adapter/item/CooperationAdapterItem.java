/*
 * Binds one cooperation entry into a reused row view: onBindViews caches the child views, then
 * onUpdateViews fills them for each entity. The type given to the constructor decides whether the
 * text comes from the title or the description, and anything after the first "#" in that text is
 * read as a phone number. A phone number shows a call bar that opens the dialer on tap, and the
 * number is kept in a field for the click listener to read later. Only the first two users of an
 * entity fill the two avatar and name slots.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvedor.module.livestudio.util.LoginUtilsKt;
import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.CooperationEntity;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MyUserPhoto;

public class CooperationAdapterItem implements AdapterItem<CooperationEntity> {
    public static final int TYPE_LIST = 1;
    public static final int TYPE_HEADER = 2;

    private MyUserPhoto mAvatar;
    private MyUserPhoto mAvatar1;
    private TextView mUsernameTv;
    private TextView mUsernameTv1;
    private TextView mTitleTv;
    private ImageView mThumbIv;
    private RelativeLayout mCallPhoneRl;
    private TextView mCallPhoneTv;
    private View mShadowBg;
    private Context mContext;
    /**
     * Compared only with TYPE_LIST; any other value, TYPE_HEADER included, takes the description
     * branch.
     */
    private int mType;
    /**
     * Written during onUpdateViews and read when the call text is tapped, so a tap uses the number
     * from the most recent bind that parsed one.
     */
    private String phone = "";

    public CooperationAdapterItem(Context context, int type) {
        mContext = context;
        mType = type;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_cooperation;
    }

    @Override
    public void onBindViews(View root) {
        mAvatar = (MyUserPhoto) root.findViewById(R.id.my_user_photo);
        mAvatar1 = (MyUserPhoto) root.findViewById(R.id.my_user_photo_1);
        mUsernameTv = (TextView) root.findViewById(R.id.user_name_tv);
        mUsernameTv1 = (TextView) root.findViewById(R.id.user_name_tv_1);
        mTitleTv = (TextView) root.findViewById(R.id.title_tv);
        mThumbIv = (ImageView) root.findViewById(R.id.cooperation_thumb_iv);
        mCallPhoneRl = (RelativeLayout) root.findViewById(R.id.call_phone_rl);
        mCallPhoneTv = (TextView) root.findViewById(R.id.call_phone_tv);
        mShadowBg = root.findViewById(R.id.shadow_bg);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(final CooperationEntity model, int position) {
        //封面
        if (mContext != null) {

            // Loads the cover with a corner radius of 11 and the default head image as
            // placeholder; the thumbnail is skipped when mContext is null.
            GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(mThumbIv, 11, model.getThumb(), R.mipmap.zj_head_n_img);

        }
        //标题
        String title;
        // Only the text before the first "#" is shown, so "Shop#12345;" displays "Shop".
        if (mType == TYPE_LIST) {
            title = model.getTitle();
            if (title.contains("#")) {
                String titleText = title.substring(0, title.indexOf("#"));
                mTitleTv.setText(titleText);
            } else {
                mTitleTv.setText(model.getTitle());
            }
        } else {
            title = model.getDescription();
            if (title.contains("#")) {
                String titleText = title.substring(0, title.indexOf("#"));
                mTitleTv.setText(titleText);
            } else {
                mTitleTv.setText(model.getDescription());
            }
        }
        //电话
        if (title.contains("#")) {
            // The number runs from just after "#" to one character before the end. For
            // "Shop#12345;", "#" is at 4, so it takes 5 to max(5, 10) = 10 and yields "12345". For
            // "Shop#" the end is max(5, 4) = 5, which gives an empty number that the click
            // listener ignores.
            phone = title.substring(title.indexOf("#") + 1, Math.max(title.indexOf("#") + 1, title.length() - 1));
            // The call bar and the shadow background are switched as a pair, so exactly one of
            // them is visible.
            mCallPhoneRl.setVisibility(View.VISIBLE);
            mShadowBg.setVisibility(View.GONE);
            mCallPhoneTv.setText(mContext.getString(R.string.call_phone) + phone);
        } else {
            mCallPhoneRl.setVisibility(View.GONE);
            mShadowBg.setVisibility(View.VISIBLE);
        }

        // The listener is set again on every bind; guest users get no response, and a null or
        // empty number dials nothing.
        mCallPhoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(LoginUtilsKt.isGuestLogin(mContext)){
                  return;
              }

              if(phone!= null){
                  if(!TextUtils.isEmpty(phone)){
                      call(phone);
                  }
              }
            }
        });

        //头像
        mAvatar.setVisibility(View.GONE);
        mUsernameTv.setVisibility(View.GONE);
        mAvatar1.setVisibility(View.GONE);
        mUsernameTv1.setVisibility(View.GONE);
        // All four avatar and name views were hidden just above so a recycled row does not keep
        // users from an earlier bind. Index 0 fills the first slot and index 1 the second; any
        // further users fall to default and are skipped.
        if (model.getUsers() != null) {
            int size = model.getUsers().size();
            for (int i = 0; i < size; i++) {
                // Held in a final local so each avatar's click listener opens the user that was
                // bound to that slot.
                final UserEntity user = model.getUsers().get(i);
                switch (i) {
                    case 0:
                        UserUtil.showUserPhoto(mContext, user.getLogourl(), mAvatar);
                        mUsernameTv.setText(user.getNickname());
                        mAvatar.setIsVip(user.getVip());
                        mAvatar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(LoginUtilsKt.isGuestLogin(mContext)){
                                    return;
                                }
                                UserUtil.showUserInfo(mContext, user.getName());
                            }
                        });
                        mUsernameTv.setVisibility(View.VISIBLE);
                        mAvatar.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        UserUtil.showUserPhoto(mContext, user.getLogourl(), mAvatar1);
                        mUsernameTv1.setText(user.getNickname());
                        mAvatar1.setIsVip(user.getVip());
                        mAvatar1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(LoginUtilsKt.isGuestLogin(mContext)){
                                    return;
                                }
                                UserUtil.showUserInfo(mContext, user.getName());
                            }
                        });
                        mUsernameTv1.setVisibility(View.VISIBLE);
                        mAvatar1.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * 调取用户的拨号盘
     */
    private void call(String mobile) {

        // ACTION_DIAL only opens the dialer with the number filled in and places no call;
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
