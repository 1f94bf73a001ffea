/*
 * Lists recommended users, each row with an avatar and VIP flag, name and gender, signature, an
 * optional recommend reason and a follow checkbox. The checkbox state is kept on the UserEntity
 * itself through its selected and followed flags. Explicit taps are also recorded in a map keyed
 * by nickname, which later binds consult. The list type chosen at construction only changes the
 * follow button's background for users who are not mutual fans.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.bean.user.BaseUserEntity;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MyUserPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendUserAdapter extends BaseAdapter {

    public final static int FIRST_RECOMMEND_LIST = 1;
    public final static int RECOMMEND_LIST = 2;
    private List<UserEntity> mRecommendUsers;
    private final Context mContext;
    /**
     * Records each user's last follow tap by nickname: true after ticking, false after unticking.
     * Users who share a nickname share one entry.
     */
    private Map<String, Boolean> mFollows = new HashMap<>();
    private LayoutInflater mLayoutInflater;

    private int mListType;

    public RecommendUserAdapter(Context context, int listType) {
        mListType = listType;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mRecommendUsers = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mRecommendUsers.size();
    }

    /**
     * Replaces the list reference and refreshes the view at once. The list must be non-null
     * because getCount reads its size.
     */
    public void setData(List<UserEntity> listRecommend) {
        this.mRecommendUsers = listRecommend;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return mRecommendUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final UserEntity user = mRecommendUsers.get(position);
        if(convertView == null){
            convertView = mLayoutInflater.inflate(R.layout.item_recommend_user, parent, false);
            holder = new ViewHolder();
            holder.myUserPhoto = (MyUserPhoto) convertView.findViewById(R.id.my_user_photo);
            holder.followCb = (CheckBox) convertView.findViewById(R.id.follow_cb);
            holder.nicknameTv = (TextView) convertView.findViewById(R.id.nickname_tv);
            holder.signatureTv = (TextView) convertView.findViewById(R.id.signature_tv);
            holder.recommendReasonTv = (TextView) convertView.findViewById(R.id.recommend_reason_tv);
            // Attached once per inflated row. It reads the user from the checkbox tag rather than
            // capturing one, so after reuse it updates whichever user the row shows now. It also
            // fires for the setChecked calls made during binding.
            holder.followCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    UserEntity user = (UserEntity) buttonView.getTag();
                    if (user != null) {
                        user.setSelected(isChecked);
                    }
                }
            });
            holder.dividerTv = (TextView) convertView.findViewById(R.id.divider_tv);
            convertView.setTag(holder);

        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The tag must be set before the setChecked calls below, or the change listener would
        // write the selected flag onto the row's previous user.
        holder.followCb.setTag(user);
        holder.myUserPhoto.setIsVip(user.getVip());
        // Only the first row carries the top-recommend header. Every other row hides it, so a
        // reused first-row view loses it.
        if(position == 0 && mRecommendUsers != null && mRecommendUsers.size()> 0) {
            holder.dividerTv.setVisibility(View.VISIBLE);
            holder.dividerTv.setText(R.string.top_recommend_user);
        } else if (position != 0) {
            holder.dividerTv.setVisibility(View.GONE);
        }
        UserUtil.showUserPhoto(mContext, user.getLogourl(), holder.myUserPhoto);
        holder.signatureTv.setText(user.getSignature());
        String userRemark = UserUtil.getUserRemark(mContext,user.getName(), user.getNickname());
        holder.nicknameTv.setText(userRemark);
        UserUtil.setGender(holder.nicknameTv, user.getGender());
        if (!TextUtils.isEmpty(user.getRecommend_reason())) {
            holder.recommendReasonTv.setVisibility(View.VISIBLE);
            holder.recommendReasonTv.setText(user.getRecommend_reason());
        } else {
            holder.recommendReasonTv.setVisibility(View.GONE);
        }
        //是自己就不显示followcb
        if (Preferences.getInstance(mContext).getUserNumber().equals(user.getName())) {
            // INVISIBLE rather than GONE keeps the checkbox's space, so this row's layout matches
            // the others.
            holder.followCb.setVisibility(View.INVISIBLE);
        } else {
            holder.followCb.setVisibility(View.VISIBLE);
            if (user.getFaned() == 1) {
                holder.followCb.setBackgroundResource(R.drawable.btn_mutual_fans);
            } else {
                if(mListType == FIRST_RECOMMEND_LIST){
                    holder.followCb.setBackgroundResource(R.drawable.btn_follow_unfollow);
                }else{
                    holder.followCb.setBackgroundResource(R.drawable.btn_mutual_follow);
                }
            }
            // The checked state is decided in order. An already followed user is checked;
            // otherwise a user last unticked in mFollows is unchecked; otherwise the selected flag
            // decides. Example: a user with followed 0, selected true and a false map entry shows
            // unchecked.
            if (user.getFollowed() == BaseUserEntity.FOLLOWED) {
                holder.followCb.setChecked(true);
            } else {
                if (mFollows.containsKey(user.getNickname()) && mFollows.get(user.getNickname()) == false) {
                    holder.followCb.setChecked(false);
                } else {
                    holder.followCb.setChecked(user.isSelected());
                }
            }

            // CompoundButton toggles before calling this listener, so isChecked gives the new
            // state. Ticking sets followed to 1 and stores true; unticking sets 0 and stores
            // false.
            holder.followCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.followCb.isChecked()) {
                        user.setFollowed(1);
                        mFollows.put(user.getNickname(), true);
                    } else {
                        user.setFollowed(0);
                        mFollows.put(user.getNickname(), false);
                    }
                }
            });
        }

        return convertView;
    }

    static class ViewHolder {
        TextView dividerTv;
        MyUserPhoto myUserPhoto;
        TextView nicknameTv;
        TextView signatureTv;
        CheckBox followCb;
        TextView recommendReasonTv;
    }

}
