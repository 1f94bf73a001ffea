/*
 * Fills each view field of a PkViewManager.ViewHolder from an inflated layout, and empties those
 * fields again later. The constructor looks up each field by resource id in the given source view
 * and casts the result to the field's declared type. unbind releases all of those references and
 * marks the binding as spent. The holder passes itself and its root view to ButterKnife.bind,
 * which creates this binder, so the field list here must match the holder's @BindView fields one
 * for one.
 */
package com.valvivio.video.live.pk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.activity_new.view.PunishProgressView;
import com.valvivio.video.live.guess.CountDownView;
import com.valvivio.video.live.guess.PkGuessAnchorView;
import com.valvivio.video.view.MarqueeTextView2;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.PkRollView;

/**
 * Implements ButterKnife's Unbinder, so the object returned by ButterKnife.bind can later release
 * the views it assigned.
 */
public class PkViewManager$ViewHolder_ViewBinding implements Unbinder {
                /**
                 * The holder whose fields are filled. unbind sets this to null, and that null is
                 * how a second unbind call is detected.
                 */
                private PkViewManager.ViewHolder target;

                /**
                 * Each lookup searches the source view's hierarchy for the id and casts the result
                 * to the class given. If a view is missing or has another type, the ButterKnife
                 * helper throws an IllegalStateException whose message includes the quoted field
                 * description. A layout that drops one of these ids therefore fails here, at
                 * construction, rather than later on first use.
                 */
                public PkViewManager$ViewHolder_ViewBinding(PkViewManager.ViewHolder target, View source) {
                                this.target = target;

                                // The layout id differs from the field name here. Renaming either
                                // the field or the id in view_pk_layout needs the matching change
                                // on this line and in the holder's @BindView annotation.
                                target.tvPkTime = Utils.findRequiredViewAsType(source, R.id.tv_pk_time_author, "field 'tvPkTime'", TextView.class);
                                target.llPkTime = Utils.findRequiredViewAsType(source, R.id.ll_pk_time, "field 'llPkTime'", LinearLayout.class);
                                target.ivLeftGetStatus = Utils.findRequiredViewAsType(source, R.id.iv_left_get_status, "field 'ivLeftGetStatus'", ImageView.class);
                                target.ivLeftFunnyFace = Utils.findRequiredViewAsType(source, R.id.iv_left_funny_face, "field 'ivLeftFunnyFace'", ImageView.class);
                                target.tvAttentionName = Utils.findRequiredViewAsType(source, R.id.tv_attention_name, "field 'tvAttentionName'", TextView.class);
                                target.ivAddAttention = Utils.findRequiredViewAsType(source, R.id.iv_add_attention, "field 'ivAddAttention'", ImageView.class);
                                target.llAddAttention = Utils.findRequiredViewAsType(source, R.id.ll_add_attention, "field 'llAddAttention'", LinearLayout.class);
                                target.ivRightGetStatus = Utils.findRequiredViewAsType(source, R.id.iv_right_get_status, "field 'ivRightGetStatus'", ImageView.class);
                                target.ivRightFunnyFace = Utils.findRequiredViewAsType(source, R.id.iv_right_funny_face, "field 'ivRightFunnyFace'", ImageView.class);
                                target.ivLiveStatus = Utils.findRequiredViewAsType(source, R.id.iv_live_status, "field 'ivLiveStatus'", ImageView.class);
                                target.llLiveStatus = Utils.findRequiredViewAsType(source, R.id.ll_live_status, "field 'llLiveStatus'", LinearLayout.class);
                                target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
                                target.ivShield = Utils.findRequiredViewAsType(source, R.id.iv_shield, "field 'ivShield'", ImageView.class);
                                target.ivPkStart = Utils.findRequiredViewAsType(source, R.id.iv_pk_start, "field 'ivPkStart'", ImageView.class);
                                target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
                                target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
                                target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tvRightName'", TextView.class);
                                // Both avatar fields are cast to MyUserPhoto, so the layout must
                                // declare these ids with that view class (or a subclass), or the
                                // type check fails.
                                target.ivRightHeader = Utils.findRequiredViewAsType(source, R.id.iv_right_header, "field 'ivRightHeader'", MyUserPhoto.class);
                                target.ivLeftHeader = Utils.findRequiredViewAsType(source, R.id.iv_left_header, "field 'ivLeftHeader'", MyUserPhoto.class);
                                target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
                                target.llLeftRight = Utils.findRequiredViewAsType(source, R.id.ll_left_right, "field 'llLeftRight'", LinearLayout.class);
                                target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'mFlProgress'", FrameLayout.class);
                                // The progress bar is cast to PbView, the type that PkViewManager
                                // calls setProgress and setProgressDrawable on.
                                target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", PbView.class);
                                target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
                                target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
                                target.ivLeftColourBar = Utils.findRequiredViewAsType(source, R.id.iv_left_colour_bar, "field 'ivLeftColourBar'", ImageView.class);
                                target.ivRightColourBar = Utils.findRequiredViewAsType(source, R.id.iv_right_colour_bar, "field 'ivRightColourBar'", ImageView.class);
                                // These two FrameLayouts are the containers that PkViewManager
                                // fills with the local and remote video surfaces and later
                                // empties.
                                target.flMine = Utils.findRequiredViewAsType(source, R.id.fl_surface_mine, "field 'flMine'", FrameLayout.class);
                                target.flOther = Utils.findRequiredViewAsType(source, R.id.fl_surface_other, "field 'flOther'", FrameLayout.class);
                                target.pkRollView = Utils.findRequiredViewAsType(source, R.id.pkRollView, "field 'pkRollView'", PkRollView.class);
                                target.ivSwitchMic = Utils.findRequiredViewAsType(source, R.id.iv_switch_mic, "field 'ivSwitchMic'", ImageView.class);
                                target.ivMicTips = Utils.findRequiredViewAsType(source, R.id.iv_mic_tips, "field 'ivMicTips'", ImageView.class);
                                target.pkRule = Utils.findRequiredViewAsType(source, R.id.pk_rule, "field 'pkRule'", ImageView.class);
                                target.punishLeft = Utils.findRequiredViewAsType(source, R.id.punish_left, "field 'punishLeft'", PunishProgressView.class);
                                target.punishRight = Utils.findRequiredViewAsType(source, R.id.punish_right, "field 'punishRight'", PunishProgressView.class);
                                target.winingStreakRight = Utils.findRequiredViewAsType(source, R.id.wining_streak_right, "field 'winingStreakRight'", TextView.class);
                                target.winingStreakLeft = Utils.findRequiredViewAsType(source, R.id.wining_streak_left, "field 'winingStreakLeft'", TextView.class);
                                // The field mLlCountDown is declared as a RelativeLayout, so the
                                // view with this id must be a RelativeLayout or a subclass of it.
                                target.mLlCountDown = Utils.findRequiredViewAsType(source, R.id.ll_guess_count_down, "field 'mLlCountDown'", RelativeLayout.class);
                                target.mTvGuessCountDown = Utils.findRequiredViewAsType(source, R.id.tv_guess_count_down, "field 'mTvGuessCountDown'", TextView.class);
                                // The guess views are cast to PkGuessAnchorView and CountDownView,
                                // the types PkViewManager drives with reset, fade, move and time
                                // calls.
                                target.mPkGuessAnchorView = Utils.findRequiredViewAsType(source, R.id.gav_guess_view, "field 'mPkGuessAnchorView'", PkGuessAnchorView.class);
                                target.mGuessCountDownView = Utils.findRequiredViewAsType(source, R.id.cdv_count, "field 'mGuessCountDownView'", CountDownView.class);
                                target.mLlPkResultDraw = Utils.findRequiredViewAsType(source, R.id.ll_pk_result_draw, "field 'mLlPkResultDraw'", LinearLayout.class);
                                // Both result text fields use MarqueeTextView2, whose setContent
                                // and setSelected PkViewManager calls when it shows a result.
                                target.mTvPkResultDraw = Utils.findRequiredViewAsType(source, R.id.tv_pk_result_draw, "field 'mTvPkResultDraw'", MarqueeTextView2.class);
                                target.mRlPkResultWin = Utils.findRequiredViewAsType(source, R.id.ll_pk_result_win, "field 'mRlPkResultWin'", RelativeLayout.class);
                                target.mIvPkWinLogo = Utils.findRequiredViewAsType(source, R.id.iv_pk_win_logo, "field 'mIvPkWinLogo'", ImageView.class);
                                target.mTvPkResultWin = Utils.findRequiredViewAsType(source, R.id.tv_pk_result_win, "field 'mTvPkResultWin'", MarqueeTextView2.class);
                                target.pkRuleLayout = Utils.findRequiredViewAsType(source, R.id.pk_rule_layout, "field 'pkRuleLayout'", LinearLayout.class);
                }

                /**
                 * Releases the view references, so the holder no longer keeps the inflated
                 * hierarchy reachable through these fields.
                 */
                @Override
                public void unbind() {
                                PkViewManager.ViewHolder target = this.target;
                                // A second call throws, because target was already cleared by the
                                // first. Callers must unbind at most once per binding.
                                if (target == null) throw new IllegalStateException("Bindings already cleared.");
                                // The stored target is cleared before the fields are nulled, so
                                // the guard above trips on any later call even though the local
                                // copy is still used below.
                                this.target = null;

                                // Every field bound in the constructor is nulled here, so code
                                // that reads these fields after unbinding gets null. Adding a new
                                // bound field needs a matching line in both the constructor and
                                // this method.
                                target.tvPkTime = null;
                                target.llPkTime = null;
                                target.ivLeftGetStatus = null;
                                target.ivLeftFunnyFace = null;
                                target.tvAttentionName = null;
                                target.ivAddAttention = null;
                                target.llAddAttention = null;
                                target.ivRightGetStatus = null;
                                target.ivRightFunnyFace = null;
                                target.ivLiveStatus = null;
                                target.llLiveStatus = null;
                                target.tvLiveStatus = null;
                                target.ivShield = null;
                                target.ivPkStart = null;
                                target.tvLeftName = null;
                                target.llLeft = null;
                                target.tvRightName = null;
                                target.ivRightHeader = null;
                                target.ivLeftHeader = null;
                                target.llRight = null;
                                target.llLeftRight = null;
                                target.mFlProgress = null;
                                target.pbProgress = null;
                                target.tvRight = null;
                                target.tvLeft = null;
                                target.ivLeftColourBar = null;
                                target.ivRightColourBar = null;
                                target.flMine = null;
                                target.flOther = null;
                                target.pkRollView = null;
                                target.ivSwitchMic = null;
                                target.ivMicTips = null;
                                target.pkRule = null;
                                target.punishLeft = null;
                                target.punishRight = null;
                                target.winingStreakRight = null;
                                target.winingStreakLeft = null;
                                target.mLlCountDown = null;
                                target.mTvGuessCountDown = null;
                                target.mPkGuessAnchorView = null;
                                target.mGuessCountDownView = null;
                                target.mLlPkResultDraw = null;
                                target.mTvPkResultDraw = null;
                                target.mRlPkResultWin = null;
                                target.mIvPkWinLogo = null;
                                target.mTvPkResultWin = null;
                                target.pkRuleLayout = null;
                }
}
