/*
 * Shows the header row of the user's own fan group and routes taps on it to other screens.
 * onBindViews looks up every view once and attaches the fixed click listeners. onUpdateViews then
 * fills those views from a MineFansGroupEntity and stores the logged-in user's name in anchorName,
 * which the member-list listeners read only when tapped. onBindViews must run before
 * onUpdateViews, because the view fields stay null until it has run.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.qzsoup.R;
import com.valvivio.video.activity_new.FansGroupRankActivity;
import com.valvivio.video.activity_new.RegimentMemberActivity;
import com.valvivio.video.activity_new.RenameFansActivity;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.MineFansGroupEntity;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.view.CircleImageView;
import com.valvivio.video.view.PileLayout;

public class MineGroupAdapterItem implements AdapterItem<MineFansGroupEntity> {

    /**
     * Used to load images, show toasts and start every screen this row opens.
     */
    private Context mContext;

    public MineGroupAdapterItem(Context context) {
        mContext = context;
    }

    private CircleImageView userLogo;
    private AppCompatImageView icFansLevel;
    private AppCompatTextView tvGroupName;
    private PileLayout fansTopThreeList;
    private AppCompatTextView tvMonthExp;
    private AppCompatTextView tvMonthRank;
    private AppCompatTextView tvMember;
    private AppCompatImageView icMoreMember;
    private ViewGroup memberLayout;
    private ViewGroup rankLayout;
    private ViewGroup expLayout;
    private ViewGroup changeLayout;

    /**
     * Null until the first onUpdateViews; the three member-list listeners send whatever value it
     * holds at the moment of the tap.
     */
    private String anchorName;

    /**
     * The listeners set here do not depend on the model, so they are attached once; anchorName is
     * read inside them, not copied, so later updates still reach them.
     */
    @Override
    public void onBindViews(View root) {
        userLogo = root.findViewById(R.id.ic_anchor_logo);
        icFansLevel = root.findViewById(R.id.ic_fans_level);
        tvGroupName = root.findViewById(R.id.tv_fans_group_name);

        fansTopThreeList = root.findViewById(R.id.fans_list);
        tvMonthExp = root.findViewById(R.id.tv_month_exp);
        tvMonthRank = root.findViewById(R.id.tv_month_rank);
        tvMember = root.findViewById(R.id.tv_member);

        rankLayout = root.findViewById(R.id.rank_layout);
        memberLayout = root.findViewById(R.id.member_layout);
        changeLayout = root.findViewById(R.id.change_name_layout);

        icMoreMember = root.findViewById(R.id.iv_openFansList);

        expLayout = root.findViewById(R.id.month_exp_layout);

        // The avatar pile, the arrow icon and the member-count area all open the same member list,
        // keyed by "extra_user_id".
        fansTopThreeList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, RegimentMemberActivity.class).putExtra("extra_user_id", anchorName));
            }
        });

        icMoreMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, RegimentMemberActivity.class).putExtra("extra_user_id", anchorName));
            }
        });


        memberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, RegimentMemberActivity.class).putExtra("extra_user_id", anchorName));
            }
        });

        // The rank and monthly-experience areas both open the rank screen with no extras.
        rankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, FansGroupRankActivity.class));
            }
        });

        expLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, FansGroupRankActivity.class));
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_fans_head;
    }


    /**
     * Runs for each bind and overwrites every text field; the rename listener is set here rather
     * than in onBindViews because it must capture this call's model.
     */
    @Override
    public void onUpdateViews(final MineFansGroupEntity model, int position) {


        //头像
        UserUtil.loadUserPhoto(mContext, model.getLogoUrl(), userLogo);
        //等级
        UserUtil.showFansTypeLevel(model.getLevel(), icFansLevel);

        // The name comes from the logged-in user held by the application, not from the model.
        anchorName = YZBApplication.getUser_2().getName();
        //粉丝团名称
        tvGroupName.setText(model.getGroupName());

        // Appending an empty string turns the numeric value into text before it reaches setText.
        tvMonthRank.setText(model.getMonthRank() + "");

        tvMonthExp.setText(model.getExpOfMonth() + "");

        tvMember.setText(model.getMemberCount() + "");

        // When the logo list is null or empty, the pile is not touched and keeps whatever it
        // showed before.
        if (model.getLogoList() != null && model.getLogoList().size() > 0) {
            fansTopThreeList.setRightToLeft(true);
            fansTopThreeList.setParms(R.color.bg_yellow, 24, 24);
            fansTopThreeList.setUrls(model.getLogoList());
        }

        // A fid of 0 only shows the cannot-rename toast; any other fid opens the rename screen
        // with the current group name.
        changeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (model.getFid() == 0) {
                    SingleToast.show(mContext, R.string.cannot_rename);
                } else {
                    mContext.startActivity(new Intent(mContext, RenameFansActivity.class).putExtra("fans_group_name", model.getGroupName()));
                }

            }
        });


    }

    @Override
    public void onSetViews() {

    }
}
