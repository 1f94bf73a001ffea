/*
 * Connects a MyCenterFragment to the views inside a given root view and later disconnects them,
 * following the ButterKnife Unbinder pattern. The constructor looks up each required view by
 * resource id, casts it to the type of the fragment field it fills, and for eight of them attaches
 * a debouncing click listener that forwards to the fragment's single onClick. Each clickable view
 * is also kept in a private field here so that unbind can detach its listener. The constructor
 * must run before unbind, and unbind can run only once, after which every view field it filled on
 * the fragment is null.
 */
package com.valvivio.video.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.view.MyUserPhoto;

import www.linwg.org.lib.LCardView;

public class MyCenterFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, and that null is what makes a second unbind call
     * fail.
     */
    private MyCenterFragment target;

    /**
     * Clickable views held only so unbind can remove their listeners; the last four (settings,
     * message, noble, fans group) fill no fragment field, so these references are the only handle
     * on them here.
     */
    private View mineShareView;
    private View mineImageManagerView;
    private View lCardViewView;
    private View rlVipGotoView;
    private View mineSettingsView;
    private View mineMessageView;
    private View mineNobleView;
    private View mineFansGroupView;

    /**
     * Every lookup uses the required variants, so a missing id or a view of the wrong class makes
     * construction throw rather than leave a field null; the string argument names the field or
     * method for that error message.
     */
    public MyCenterFragment_ViewBinding(final MyCenterFragment target, View source) {
        this.target = target;

        target.myUserPhoto = Utils.findRequiredViewAsType(source, R.id.my_user_photo, "field 'myUserPhoto'", MyUserPhoto.class);
        View view;
        // Looked up once as a plain View and then cast, because the same instance both fills the
        // ImageView field and receives the click listener.
        view = Utils.findRequiredView(source, R.id.mine_share, "field 'mineShare' and method 'onClick'");
        target.mineShare = Utils.castView(view, R.id.mine_share, "field 'mineShare'", ImageView.class);
        mineShareView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread pass, then calls doClick; every listener here sends the clicked view to the
        // one onClick, so the fragment must tell the sources apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
        target.userGenderTv = Utils.findRequiredViewAsType(source, R.id.user_gender_tv, "field 'userGenderTv'", TextView.class);
        target.userTitleTv = Utils.findRequiredViewAsType(source, R.id.user_title_tv, "field 'userTitleTv'", TextView.class);
        target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'userLevelTv'", TextView.class);
        target.userVipLevelIv = Utils.findRequiredViewAsType(source, R.id.user_vip_level_iv, "field 'userVipLevelIv'", ImageView.class);
        target.userAnchorLevelIv = Utils.findRequiredViewAsType(source, R.id.user_anchor_level_iv, "field 'userAnchorLevelIv'", ImageView.class);
        target.userNobleLevelIv = Utils.findRequiredViewAsType(source, R.id.user_noble_level_iv, "field 'userNobleLevelIv'", ImageView.class);
        target.userInfoLl = Utils.findRequiredViewAsType(source, R.id.user_info_ll, "field 'userInfoLl'", LinearLayout.class);
        target.mineId = Utils.findRequiredViewAsType(source, R.id.mine_id, "field 'mineId'", TextView.class);
        target.mineFans = Utils.findRequiredViewAsType(source, R.id.mine_fans, "field 'mineFans'", TextView.class);
        target.mineAttention = Utils.findRequiredViewAsType(source, R.id.mine_attention, "field 'mineAttention'", TextView.class);
        target.mineFriends = Utils.findRequiredViewAsType(source, R.id.mine_friends, "field 'mineFriends'", TextView.class);
        // Field names do not follow the ids here and below (mLeftLl is a ListView from
        // my_center_listview, maskAvatarTv comes from review_mask), so trace a layout view by its
        // id, not its field name.
        target.certificationTv = Utils.findRequiredViewAsType(source, R.id.official_cert_level_name, "field 'certificationTv'", TextView.class);
        target.mLeftLl = Utils.findRequiredViewAsType(source, R.id.my_center_listview, "field 'mLeftLl'", ListView.class);
        target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
        // mineImageManager, like llMessage and headerBg, is typed as a plain View, so it is
        // assigned without a cast.
        view = Utils.findRequiredView(source, R.id.mine_image_manager, "field 'mineImageManager' and method 'onClick'");
        target.mineImageManager = view;
        mineImageManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llMessage = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage'");
        target.iconVip = Utils.findRequiredViewAsType(source, R.id.icon_vip, "field 'iconVip'", ImageView.class);
        target.maskAvatarTv = Utils.findRequiredViewAsType(source, R.id.review_mask, "field 'maskAvatarTv'", TextView.class);
        target.maskNameTv = Utils.findRequiredViewAsType(source, R.id.nick_review_state, "field 'maskNameTv'", TextView.class);
        target.fansLayout = Utils.findRequiredViewAsType(source, R.id.fans_layout, "field 'fansLayout'", ViewGroup.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.headerBg = Utils.findRequiredView(source, R.id.my_center_bg, "field 'headerBg'");
        view = Utils.findRequiredView(source, R.id.cardview, "field 'lCardView' and method 'onClick'");
        target.lCardView = Utils.castView(view, R.id.cardview, "field 'lCardView'", LCardView.class);
        lCardViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mineFansDesc = Utils.findRequiredViewAsType(source, R.id.mine_fans_desc, "field 'mineFansDesc'", TextView.class);
        target.mineAttentionDesc = Utils.findRequiredViewAsType(source, R.id.mine_attention_desc, "field 'mineAttentionDesc'", TextView.class);
        target.qzArrow = Utils.findRequiredViewAsType(source, R.id.qz_arrow, "field 'qzArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_vip_goto, "field 'rl_vip_goto' and method 'onClick'");
        target.rl_vip_goto = Utils.castView(view, R.id.rl_vip_goto, "field 'rl_vip_goto'", RelativeLayout.class);
        rlVipGotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on the views are bound for clicks only; no fragment field receives them.
        view = Utils.findRequiredView(source, R.id.mine_settings, "method 'onClick'");
        mineSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_message, "method 'onClick'");
        mineMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_noble, "method 'onClick'");
        mineNobleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_fans_group, "method 'onClick'");
        mineFansGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the fragment's fields can still
        // be nulled through it while any later call sees null and throws.
        MyCenterFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's view fields lets the old view hierarchy be released while the
        // fragment object itself lives on.
        target.myUserPhoto = null;
        target.mineShare = null;
        target.mineName = null;
        target.userGenderTv = null;
        target.userTitleTv = null;
        target.userLevelTv = null;
        target.userVipLevelIv = null;
        target.userAnchorLevelIv = null;
        target.userNobleLevelIv = null;
        target.userInfoLl = null;
        target.mineId = null;
        target.mineFans = null;
        target.mineAttention = null;
        target.mineFriends = null;
        target.certificationTv = null;
        target.mLeftLl = null;
        target.unreadMessage = null;
        target.mineImageManager = null;
        target.llMessage = null;
        target.iconVip = null;
        target.maskAvatarTv = null;
        target.maskNameTv = null;
        target.fansLayout = null;
        target.mRefreshLayout = null;
        target.headerBg = null;
        target.lCardView = null;
        target.mineFansDesc = null;
        target.mineAttentionDesc = null;
        target.qzArrow = null;
        target.rl_vip_goto = null;

        // Listeners are removed before the references are dropped, since each anonymous listener
        // holds the fragment and would otherwise keep it reachable from these views.
        mineShareView.setOnClickListener(null);
        mineShareView = null;
        mineImageManagerView.setOnClickListener(null);
        mineImageManagerView = null;
        lCardViewView.setOnClickListener(null);
        lCardViewView = null;
        rlVipGotoView.setOnClickListener(null);
        rlVipGotoView = null;
        mineSettingsView.setOnClickListener(null);
        mineSettingsView = null;
        mineMessageView.setOnClickListener(null);
        mineMessageView = null;
        mineNobleView.setOnClickListener(null);
        mineNobleView = null;
        mineFansGroupView.setOnClickListener(null);
        mineFansGroupView = null;
    }
}
