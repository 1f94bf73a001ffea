/*
 * Binds views from the given root into FootheelsMyCenterFragment's fields and later clears them
 * again, using ButterKnife's helpers. The constructor looks up each view by resource id and fails
 * as soon as one is missing or is not of the expected class. It also attaches debounced click
 * listeners to five views, and each listener forwards to target.onClick. The binding keeps the
 * target and those five clickable views so that unbind can null the fragment's fields, detach each
 * listener and release the views. unbind works only once per binding, and a second call throws.
 */
package com.valvivio.video.mvp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.MyUserPhoto;

import www.linwg.org.lib.LCardView;

public class FootheelsMyCenterFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null here means the bindings were already cleared.
     */
    private FootheelsMyCenterFragment target;
    /**
     * Each view7f field holds a view that got a click listener, kept only so unbind can remove
     * that listener. The next four fields serve the same role.
     */
    private View view7f0906eb;
    private View view7f090ab7;
    private View view7f090ab8;
    private View view7f090238;
    private View view7f090aa0;

    public FootheelsMyCenterFragment_ViewBinding(final FootheelsMyCenterFragment target, View source) {
        this.target = target;
        // Each findRequiredViewAsType fails if the id is absent or the view is not of the given
        // class. The quoted text names the field in that error message.
        target.myUserPhoto = Utils.findRequiredViewAsType(source, R.id.my_user_photo, "field 'myUserPhoto'", MyUserPhoto.class);
        target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
        target.userGenderTv = Utils.findRequiredViewAsType(source, R.id.user_gender_tv, "field 'userGenderTv'", TextView.class);
        target.userTitleTv = Utils.findRequiredViewAsType(source, R.id.user_title_tv, "field 'userTitleTv'", TextView.class);
        target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'userLevelTv'", TextView.class);
        target.userVipLevelIv = Utils.findRequiredViewAsType(source, R.id.user_vip_level_iv, "field 'userVipLevelIv'", ImageView.class);
        target.userAnchorLevelIv = Utils.findRequiredViewAsType(source, R.id.user_anchor_level_iv, "field 'userAnchorLevelIv'", ImageView.class);
        target.userNobleLevelIv = Utils.findRequiredViewAsType(source, R.id.user_noble_level_iv, "field 'userNobleLevelIv'", ImageView.class);
        target.mineId = Utils.findRequiredViewAsType(source, R.id.mine_id, "field 'mineId'", TextView.class);
        target.mineFans = Utils.findRequiredViewAsType(source, R.id.mine_fans, "field 'mineFans'", TextView.class);
        target.mineAttention = Utils.findRequiredViewAsType(source, R.id.mine_attention, "field 'mineAttention'", TextView.class);
        target.mineFriends = Utils.findRequiredViewAsType(source, R.id.mine_friends, "field 'mineFriends'", TextView.class);
        target.certificationTv = Utils.findRequiredViewAsType(source, R.id.official_cert_level_name, "field 'certificationTv'", TextView.class);
        target.mLeftLl = Utils.findRequiredViewAsType(source, R.id.my_center_listview, "field 'mLeftLl'", RecyclerView.class);
        // Clickable views are first found untyped, so the same View object can be cast for the
        // field, stored for unbind, and given a listener.
        View view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_go_back, "field 'ivBack'", AppCompatImageView.class);
        this.view7f0906eb = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views share target.onClick, which must tell them apart by
                // view id.
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.mine_settings, "field 'ivSetting' and method 'onClick'");
        target.ivSetting = Utils.castView(view2, R.id.mine_settings, "field 'ivSetting'", AppCompatImageView.class);
        this.view7f090ab7 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.mine_share, "field 'ivShare' and method 'onClick'");
        target.ivShare = Utils.castView(view3, R.id.mine_share, "field 'ivShare'", AppCompatImageView.class);
        this.view7f090ab8 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_message_unread, "field 'ivUnread'", AppCompatImageView.class);
        target.mSpaceStatus = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mSpaceStatus'", Space.class);
        // rootLayout stays a plain View, so no cast is made.
        target.rootLayout = Utils.findRequiredView(source, R.id.fu_rong_my_center_layout, "field 'rootLayout'");
        target.headBg = Utils.findRequiredViewAsType(source, R.id.fu_rong_my_center_head_bg, "field 'headBg'", ImageView.class);
        View view4 = Utils.findRequiredView(source, R.id.cardview, "field 'lCardView' and method 'onClick'");
        target.lCardView = Utils.castView(view4, R.id.cardview, "field 'lCardView'", LCardView.class);
        this.view7f090238 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lCardView1 = Utils.findRequiredViewAsType(source, R.id.cardview1, "field 'lCardView1'", LCardView.class);
        target.messageIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_icon, "field 'messageIcon'", AppCompatImageView.class);
        // message_layout gets a click handler but no field, so only its listener and the stored
        // view are kept.
        View view5 = Utils.findRequiredView(source, R.id.message_layout, "method 'onClick'");
        this.view7f090aa0 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the fragment's fields can still be cleared after this.target is set
        // to null.
        FootheelsMyCenterFragment target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling each bound field lets the fragment drop its references to views that belong to a
        // destroyed layout.
        target.myUserPhoto = null;
        target.mineName = null;
        target.userGenderTv = null;
        target.userTitleTv = null;
        target.userLevelTv = null;
        target.userVipLevelIv = null;
        target.userAnchorLevelIv = null;
        target.userNobleLevelIv = null;
        target.mineId = null;
        target.mineFans = null;
        target.mineAttention = null;
        target.mineFriends = null;
        target.certificationTv = null;
        target.mLeftLl = null;
        target.ivBack = null;
        target.ivSetting = null;
        target.ivShare = null;
        target.ivUnread = null;
        target.mSpaceStatus = null;
        target.rootLayout = null;
        target.headBg = null;
        target.lCardView = null;
        target.lCardView1 = null;
        target.messageIcon = null;
        // Listeners are detached before the stored views are dropped, so the views no longer hold
        // anonymous listeners that reference target.
        this.view7f0906eb.setOnClickListener(null);
        this.view7f0906eb = null;
        this.view7f090ab7.setOnClickListener(null);
        this.view7f090ab7 = null;
        this.view7f090ab8.setOnClickListener(null);
        this.view7f090ab8 = null;
        this.view7f090238.setOnClickListener(null);
        this.view7f090238 = null;
        this.view7f090aa0.setOnClickListener(null);
        this.view7f090aa0 = null;
    }
}
