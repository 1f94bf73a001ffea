/*
 * A fragment that gives fragment_sister_mine to BaseBindFragment as its layout and sends clicks on
 * its follow tab and fans area to the matching list screens. Both screens get the number from
 * YZBApplication.getSp().getUserNumber() under the extra_user_id key. initViews and loadData do
 * nothing here.
 */
package com.valvivio.video.sister;

import android.content.Intent;
import com.valvivio.video.activity_new.activity.message.AttentionActivity;
import com.valvivio.video.activity_new.activity.message.FansActivity;
import com.valvivio.video.app.YZBApplication;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.valvivio.video.view.CircleImageView;
import com.valvivio.video.view.flowlayout.FlowLayout;
import com.qzsoup.R;
import com.valvivio.video.base.BaseBindFragment;

public class SisterMineFragment extends BaseBindFragment {

    AppCompatTextView tvLiveRoom;
    AppCompatTextView tvNikeName;
    AppCompatTextView tvUserId;
    AppCompatTextView userGenderTv;
    AppCompatTextView userTitleTv;
    AppCompatTextView userLevelTv;
    AppCompatImageView userVipLevelIv;
    AppCompatImageView userAnchorLevelIv;
    AppCompatImageView userNobleLevelIv;
    AppCompatTextView officialCertLevelName;
    AppCompatTextView tvSignature;
    AppCompatTextView tvViewVideo;
    AppCompatTextView tvViewImage;
    AppCompatTextView tvViewFans;
    AppCompatTextView tvViewFollow;
    CircleImageView ivList1;
    FrameLayout flList1;
    CircleImageView ivList2;
    FrameLayout flList2;
    CircleImageView ivList3;
    FrameLayout flList3;
    RecyclerView mRecyclerView;
    ImageView ivLogo;
    FlowLayout mFlowlayout;
    AppCompatTextView tv_constellation;
    ViewGroup fansLayout;
    View tabViewFans;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sister_mine;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    public void onClick(View view) {
        Intent intent = null;
        // Switching on R.id values works because they are constants in this module. Any other id
        // leaves intent null and starts nothing.
        switch (view.getId()) {
            case R.id.tab_view_follow:
                intent = new Intent(mActivity, AttentionActivity.class);
                // The follow tab opens AttentionActivity for the number stored in the app's
                // preferences.
                intent.putExtra("extra_user_id", YZBApplication.getSp().getUserNumber());
                startActivity(intent);
                break;
            case R.id.fans_layout:
                // The fans area opens FansActivity with the same extra key and number.
                intent = new Intent(mActivity, FansActivity.class);
                intent.putExtra("extra_user_id", YZBApplication.getSp().getUserNumber());
                startActivity(intent);
                break;
        }
    }
}
