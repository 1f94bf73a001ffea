/*
 * Shows the user's own center page from fragment_footheels_my_center and routes clicks from it.
 * The settings icon opens SettingActivity, and the profile card opens UserActivity for the
 * signed-in user.
 */
package com.valvivio.video.mvp.fragment;

import android.content.Intent;
import com.valvivio.video.activity.SettingActivity;
import com.valvivio.video.activity_new.activity.userInfo.UserActivity;
import com.valvivio.video.app.YZBApplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.valvivio.video.view.MyUserPhoto;
import www.linwg.org.lib.LCardView;
import com.qzsoup.R;
import com.valvivio.video.base.BaseBindFragment;

public class FootheelsMyCenterFragment extends BaseBindFragment {

    MyUserPhoto myUserPhoto;
    TextView mineName;
    TextView userGenderTv;
    TextView userTitleTv;
    TextView userLevelTv;
    ImageView userVipLevelIv;
    ImageView userAnchorLevelIv;
    ImageView userNobleLevelIv;
    TextView mineId;
    TextView mineFans;
    TextView mineAttention;
    TextView mineFriends;
    TextView certificationTv;
    RecyclerView mLeftLl;
    AppCompatImageView ivBack;
    AppCompatImageView ivSetting;
    AppCompatImageView ivShare;
    AppCompatImageView ivUnread;
    Space mSpaceStatus;
    ImageView headBg;
    LCardView lCardView;
    LCardView lCardView1;
    AppCompatImageView messageIcon;
    View rootLayout;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_footheels_my_center;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    public void onClick(View view) {
        Intent intent = null;
        // Any id other than these two cases does nothing.
        switch (view.getId()) {
            case R.id.mine_settings:
                intent = new Intent(mActivity, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.cardview:
                intent = new Intent(mActivity, UserActivity.class);
                // Passes the user number from YZBApplication.getSp() under extra_user_id, so
                // UserActivity opens this user's own profile.
                intent.putExtra("extra_user_id", YZBApplication.getSp().getUserNumber());
                startActivity(intent);
                break;
        }
    }
}
