/*
 * Backs the live-tool variant of the personal page. It gives the base fragment its layout and
 * turns clicks on the settings icon, user panel, follow count and fan count into activity
 * launches. initViews and loadData are empty, so all behaviour here is in onViewClick. The
 * profile, follow and fan screens each get the user number held in the application's stored
 * preferences.
 */
package com.valvivio.video.fragment;

import android.content.Intent;
import com.valvivio.video.activity.SettingActivity;
import com.valvivio.video.activity_new.activity.message.AttentionActivity;
import com.valvivio.video.activity_new.activity.message.FansActivity;
import com.valvivio.video.activity_new.activity.userInfo.UserActivity;
import com.valvivio.video.app.YZBApplication;

import android.view.View;
import android.widget.ListView;
import android.widget.Space;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.valvivio.video.view.CircleImageView;
import com.qzsoup.R;
import com.valvivio.video.base.BaseBindFragment;

public class MineLiveToolFragment extends BaseBindFragment {

    Space mSpaceStatus;
    CircleImageView mIvUserHead;
    AppCompatTextView mTvUserNickname;
    AppCompatTextView mTvUserId;
    AppCompatTextView mTvUserFollow;
    AppCompatTextView mTvUserFans;
    ListView mRvFuncList;
    AppCompatTextView userGenderTv;
    AppCompatTextView userTitleTv;
    AppCompatTextView userLevelTv;
    AppCompatImageView userVipLevelIv;
    AppCompatImageView userAnchorLevelIv;
    AppCompatImageView userNobleLevelIv;
    AppCompatTextView certificationTv;
    AppCompatImageView ivVip;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine_live_tool;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * The base handling runs first, then the view id picks the activity to start. An id not listed
     * in the switch starts nothing.
     */
    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_setting:
                intent = new Intent(mActivity, SettingActivity.class);
                startActivity(intent);
                break;
            // The user panel, follow and fans entries all pass the same stored user number under
            // extra_user_id. Each of these screens therefore opens for that one user, not for
            // whoever was shown on screen.
            case R.id.ll_user_panel:
                intent = new Intent(mActivity, UserActivity.class);
                intent.putExtra("extra_user_id", YZBApplication.getSp().getUserNumber());
                startActivity(intent);
                break;
            case R.id.ll_user_follow:
                intent = new Intent(mActivity, AttentionActivity.class);
                intent.putExtra("extra_user_id", YZBApplication.getSp().getUserNumber());
                startActivity(intent);
                break;
            case R.id.ll_user_fans:
                intent = new Intent(mActivity, FansActivity.class);
                intent.putExtra("extra_user_id", YZBApplication.getSp().getUserNumber());
                startActivity(intent);
                break;
        }
    }
}
