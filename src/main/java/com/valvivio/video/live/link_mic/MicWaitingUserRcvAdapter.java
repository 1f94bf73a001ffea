/*
 * Recycler adapter for the horizontal waiting-user list. Each item shows an avatar and a name, and
 * the user set through setSelectedUser gets a highlight ring and accent color. The owner sets the
 * selection and then calls notifyDataSetChanged, so every item rebinds against the new choice.
 */
package com.valvivio.video.live.link_mic;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.link_mic.MicWaitingUser;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.MyUserPhoto;

public class MicWaitingUserRcvAdapter extends CommonBaseRvAdapter<MicWaitingUser> {

    public MicWaitingUserRcvAdapter(Context context) {
        super(context);
    }

    @Override
    protected IAdapterViewItem<MicWaitingUser> getAdapterItem(int viewType) {
        return new IAdapterViewItem<MicWaitingUser>() {
            View bgPhoto;
            MyUserPhoto userPhoto;
            TextView name;

            @Override
            public void onBindView(CommonBaseRVHolder<MicWaitingUser> holder) {
                bgPhoto = holder.findViewById(R.id.riv_waiting_user_photo_bg);
                userPhoto = (MyUserPhoto) holder.findViewById(R.id.iv_item_waiting_mic_logo);
                name = (TextView) holder.findViewById(R.id.tv_item_waiting_mic_name);
            }

            @Override
            public void onBindData(CommonBaseRVHolder<MicWaitingUser> holder, MicWaitingUser data, int position) {

                // highlight the selected user
                if (mUser != null) {
                    // Matches by name, the same way the manager's click handler compares users.
                    // When no selection is set, visibility and color are not touched here.
                    if (mUser.getName().equals(data.getName())) {
                        bgPhoto.setVisibility(View.VISIBLE);
                        name.setTextColor(Color.parseColor("#3DC1FF"));
                    } else {
                        bgPhoto.setVisibility(View.INVISIBLE);
                        name.setTextColor(Color.parseColor("#403B37"));
                    }
                }

                // Stealth users get the mystery icon and label instead of their own photo and
                // nickname.
                if (data.isLiveStealth()) {
                    userPhoto.setImageResource(R.drawable.ic_mystery_man);
                    name.setText(mContext.getResources().getString(R.string.mystery_man));
                } else {
                    UserUtil.showUserPhoto(mContext, data.getLogourl(), userPhoto);
                    name.setText(data.getNickname());
                }
            }

            @Override
            public int getLayoutRes() {
                return R.layout.layout_item_mic_waiting_rcv;
            }
        };
    }

    /**
     * User to highlight; when null, onBindData applies no highlight.
     */
    private MicWaitingUser mUser;

    public void setSelectedUser(MicWaitingUser user) {
        this.mUser = user;
    }
}
