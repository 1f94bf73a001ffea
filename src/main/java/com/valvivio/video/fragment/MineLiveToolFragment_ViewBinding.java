/*
 * Binds a MineLiveToolFragment to the views of its inflated layout and undoes that binding later.
 * The constructor looks up fifteen views by resource id into the fragment's fields, then attaches
 * debouncing click listeners to five more views, each forwarding to the fragment's onViewClick.
 * unbind clears those fields, detaches the listeners and drops the fragment reference. It must be
 * called at most once, after the constructor, and typically before the fragment's view is
 * discarded.
 */
package com.valvivio.video.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.CircleImageView;

public class MineLiveToolFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the fragment's fields; null afterwards marks this binding as
     * already cleared.
     */
    private MineLiveToolFragment target;

    /**
     * Kept only so unbind can remove the click listeners set on these views; the fragment has no
     * fields for them.
     */
    private View view7f0907f6;
    private View view7f090857;
    private View view7f0909fc;
    private View view7f0909f9;
    private View view7f0909f8;

    public MineLiveToolFragment_ViewBinding(final MineLiveToolFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if the id is absent from source or the view has
        // another type. The quoted text names the field in that error message, so a layout change
        // fails here rather than later as a null field.
        target.mSpaceStatus = Utils.findRequiredViewAsType(source, R.id.space_status, "field 'mSpaceStatus'", Space.class);
        target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_useer_head, "field 'mIvUserHead'", CircleImageView.class);
        target.mTvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mTvUserNickname'", AppCompatTextView.class);
        target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mTvUserId'", AppCompatTextView.class);
        target.mTvUserFollow = Utils.findRequiredViewAsType(source, R.id.tv_user_follow, "field 'mTvUserFollow'", AppCompatTextView.class);
        target.mTvUserFans = Utils.findRequiredViewAsType(source, R.id.tv_user_fans, "field 'mTvUserFans'", AppCompatTextView.class);
        target.mRvFuncList = Utils.findRequiredViewAsType(source, R.id.rv_func_list, "field 'mRvFuncList'", ListView.class);
        target.userGenderTv = Utils.findRequiredViewAsType(source, R.id.user_gender_tv, "field 'userGenderTv'", AppCompatTextView.class);
        target.userTitleTv = Utils.findRequiredViewAsType(source, R.id.user_title_tv, "field 'userTitleTv'", AppCompatTextView.class);
        target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'userLevelTv'", AppCompatTextView.class);
        target.userVipLevelIv = Utils.findRequiredViewAsType(source, R.id.user_vip_level_iv, "field 'userVipLevelIv'", AppCompatImageView.class);
        target.userAnchorLevelIv = Utils.findRequiredViewAsType(source, R.id.user_anchor_level_iv, "field 'userAnchorLevelIv'", AppCompatImageView.class);
        target.userNobleLevelIv = Utils.findRequiredViewAsType(source, R.id.user_noble_level_iv, "field 'userNobleLevelIv'", AppCompatImageView.class);
        target.certificationTv = Utils.findRequiredViewAsType(source, R.id.official_cert_level_name, "field 'certificationTv'", AppCompatTextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", AppCompatImageView.class);
        // Found with a plain lookup because no field receives this view. The description names the
        // method that would be left unbound if the id were missing.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClick'");
        view7f0907f6 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled. The anonymous class captures the final constructor parameter target, not
        // the field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views share onViewClick, which receives the clicked view so
                // it can tell them apart.
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_share, "method 'onViewClick'");
        view7f090857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_panel, "method 'onViewClick'");
        view7f0909fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_follow, "method 'onViewClick'");
        view7f0909f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_fans, "method 'onViewClick'");
        view7f0909f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineLiveToolFragment target = this.target;
        // A second unbind call fails here, because the field was cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this method can only run once, even if a later step throws.
        this.target = null;

        // Nulling these lets the detached view hierarchy be collected while the fragment instance
        // lives on. Code that reads these fields after unbind sees null.
        target.mSpaceStatus = null;
        target.mIvUserHead = null;
        target.mTvUserNickname = null;
        target.mTvUserId = null;
        target.mTvUserFollow = null;
        target.mTvUserFans = null;
        target.mRvFuncList = null;
        target.userGenderTv = null;
        target.userTitleTv = null;
        target.userLevelTv = null;
        target.userVipLevelIv = null;
        target.userAnchorLevelIv = null;
        target.userNobleLevelIv = null;
        target.certificationTv = null;
        target.ivVip = null;

        // Removing the listener also drops the anonymous listener's captured fragment reference
        // from the view. Nulling the field then releases the view itself.
        view7f0907f6.setOnClickListener(null);
        view7f0907f6 = null;
        view7f090857.setOnClickListener(null);
        view7f090857 = null;
        view7f0909fc.setOnClickListener(null);
        view7f0909fc = null;
        view7f0909f9.setOnClickListener(null);
        view7f0909f9 = null;
        view7f0909f8.setOnClickListener(null);
        view7f0909f8 = null;
    }
}
