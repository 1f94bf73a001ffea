/*
 * Connects a PkClientViewManager.ViewHolder to the views of an inflated layout and later releases
 * them, through ButterKnife's Unbinder contract. The constructor finds each view by its resource
 * id under the given source view. It casts each one to the field's declared type and stores it
 * straight into the holder's fields, and unbind then clears the same set of fields. The two lists
 * must stay in step: a field added to one but not the other either stays null from the start or
 * keeps its view after unbinding. One instance serves one binding and can be unbound only once.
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
import com.valvivio.video.live.guess.PkGuessWatcherView;
import com.valvivio.video.view.MarqueeTextView2;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.PkRollView;

/**
 * Implements Unbinder, so the caller can hold this object and release the bound views when the
 * holder's views are no longer in use.
 */
public class PkClientViewManager$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that receives the views; it is non-null from construction until unbind, which sets
   * it to null and uses that as the already-unbound marker.
   */
  private PkClientViewManager.ViewHolder target;

  /**
   * Binds every field at once. The source view's subtree must contain all the ids below, otherwise
   * construction stops at the first one that is missing or has the wrong type.
   */
  public PkClientViewManager$ViewHolder_ViewBinding(PkClientViewManager.ViewHolder target,
      View source) {
    // Kept so that unbind can reach the same holder later.
    this.target = target;

    // Each lookup searches source's subtree for the id and fails with an exception whose message
    // includes the quoted field text. If tv_pk_time is absent, the constructor throws here and no
    // field is assigned. Had ll_pk_time been the missing one instead, only tvPkTime would already
    // be set.
    target.tvPkTime = Utils.findRequiredViewAsType(source, R.id.tv_pk_time, "field 'tvPkTime'", TextView.class);
    target.llPkTime = Utils.findRequiredViewAsType(source, R.id.ll_pk_time, "field 'llPkTime'", LinearLayout.class);
    target.ivLeftGetStatus = Utils.findRequiredViewAsType(source, R.id.iv_left_get_status, "field 'ivLeftGetStatus'", ImageView.class);
    target.ivLeftFunnyFace = Utils.findRequiredViewAsType(source, R.id.iv_left_funny_face, "field 'ivLeftFunnyFace'", ImageView.class);
    target.tvAttentionName = Utils.findRequiredViewAsType(source, R.id.tv_attention_name, "field 'tvAttentionName'", TextView.class);
    target.ivAddAttention = Utils.findRequiredViewAsType(source, R.id.iv_add_attention, "field 'ivAddAttention'", ImageView.class);
    target.llAddAttention = Utils.findRequiredViewAsType(source, R.id.ll_add_attention, "field 'llAddAttention'", LinearLayout.class);
    target.ivRightGetStatus = Utils.findRequiredViewAsType(source, R.id.iv_right_get_status, "field 'ivRightGetStatus'", ImageView.class);
    target.ivRightFunnyFace = Utils.findRequiredViewAsType(source, R.id.iv_right_funny_face, "field 'ivRightFunnyFace'", ImageView.class);
    target.ivLiveStatus = Utils.findRequiredViewAsType(source, R.id.iv_live_status, "field 'ivLiveStatus'", ImageView.class);
    // findRequiredView with no class returns a plain View and checks no cast, so the layout may
    // declare any View subclass at this id.
    target.llLiveStatus = Utils.findRequiredView(source, R.id.ll_live_status, "field 'llLiveStatus'");
    target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", TextView.class);
    target.ivShield = Utils.findRequiredViewAsType(source, R.id.iv_shield, "field 'ivShield'", ImageView.class);
    target.ivPkStart = Utils.findRequiredViewAsType(source, R.id.iv_pk_start, "field 'ivPkStart'", ImageView.class);
    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tvRightName'", TextView.class);
    // The header avatars use the custom MyUserPhoto type, and the cast check fails if the layout
    // puts a different view class at this id.
    target.ivRightHeader = Utils.findRequiredViewAsType(source, R.id.iv_right_header, "field 'ivRightHeader'", MyUserPhoto.class);
    target.ivLeftHeader = Utils.findRequiredViewAsType(source, R.id.iv_left_header, "field 'ivLeftHeader'", MyUserPhoto.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.llLeftRight = Utils.findRequiredViewAsType(source, R.id.ll_left_right, "field 'llLeftRight'", LinearLayout.class);
    target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'mFlProgress'", FrameLayout.class);
    // PbView has no import, so it resolves from this same package.
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", PbView.class);
    target.tvLeftProgress = Utils.findRequiredViewAsType(source, R.id.tv_left_progress, "field 'tvLeftProgress'", TextView.class);
    target.tvRightProgress = Utils.findRequiredViewAsType(source, R.id.tv_right_progress, "field 'tvRightProgress'", TextView.class);
    target.ivLeftColourBar = Utils.findRequiredViewAsType(source, R.id.iv_left_colour_bar, "field 'ivLeftColourBar'", ImageView.class);
    target.ivRightColourBar = Utils.findRequiredViewAsType(source, R.id.iv_right_colour_bar, "field 'ivRightColourBar'", ImageView.class);
    target.flOurAuthor = Utils.findRequiredViewAsType(source, R.id.fl_our_author, "field 'flOurAuthor'", FrameLayout.class);
    target.flOtherAuthor = Utils.findRequiredViewAsType(source, R.id.fl_other_author, "field 'flOtherAuthor'", FrameLayout.class);
    // topView and flPk, like the other untyped lookups below, accept any View subclass at their
    // ids.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.flPk = Utils.findRequiredView(source, R.id.fl_pk, "field 'flPk'");
    target.pkRollView = Utils.findRequiredViewAsType(source, R.id.pkRollView, "field 'pkRollView'", PkRollView.class);
    target.ivConvertOurPhoto = Utils.findRequiredViewAsType(source, R.id.iv_convert_our_photo, "field 'ivConvertOurPhoto'", MyUserPhoto.class);
    target.tvConvertOurScore = Utils.findRequiredViewAsType(source, R.id.tv_convert_our_score, "field 'tvConvertOurScore'", TextView.class);
    target.ivConvertOtherPhoto = Utils.findRequiredViewAsType(source, R.id.iv_convert_other_photo, "field 'ivConvertOtherPhoto'", MyUserPhoto.class);
    target.tvConvertOtherScore = Utils.findRequiredViewAsType(source, R.id.tv_convert_other_score, "field 'tvConvertOtherScore'", TextView.class);
    target.ivConvertTie = Utils.findRequiredViewAsType(source, R.id.iv_convert_tie, "field 'ivConvertTie'", ImageView.class);
    target.tvConvertTime = Utils.findRequiredViewAsType(source, R.id.tv_convert_time, "field 'tvConvertTime'", TextView.class);
    target.ivConvertOurStatus = Utils.findRequiredViewAsType(source, R.id.iv_convert_our_status, "field 'ivConvertOurStatus'", ImageView.class);
    target.ivConvertOtherStatus = Utils.findRequiredViewAsType(source, R.id.iv_convert_other_status, "field 'ivConvertOtherStatus'", ImageView.class);
    target.llConvertOurScore = Utils.findRequiredViewAsType(source, R.id.ll_convert_our_score, "field 'llConvertOurScore'", LinearLayout.class);
    target.llConvertOtherScore = Utils.findRequiredViewAsType(source, R.id.ll_convert_other_score, "field 'llConvertOtherScore'", LinearLayout.class);
    target.llConvertOtherPhoto = Utils.findRequiredViewAsType(source, R.id.ll_convert_other_photo, "field 'llConvertOtherPhoto'", LinearLayout.class);
    target.llConvertOurPhoto = Utils.findRequiredViewAsType(source, R.id.ll_convert_our_photo, "field 'llConvertOurPhoto'", LinearLayout.class);
    // The convert-prefixed views above are all found from source, not from this view, so binding
    // them does not depend on this lookup.
    target.include_pk_convert = Utils.findRequiredView(source, R.id.include_pk_convert, "field 'include_pk_convert'");
    target.llPkView = Utils.findRequiredView(source, R.id.ll_pk_view, "field 'llPkView'");
    target.llOurBg = Utils.findRequiredView(source, R.id.ll_our_bg, "field 'llOurBg'");
    target.llOtherBg = Utils.findRequiredView(source, R.id.ll_other_bg, "field 'llOtherBg'");
    target.pkRule = Utils.findRequiredView(source, R.id.pk_rule, "field 'pkRule'");
    // Both punish bars must be PunishProgressView instances at their ids, or the cast check fails.
    target.punishLeft = Utils.findRequiredViewAsType(source, R.id.punish_left, "field 'punishLeft'", PunishProgressView.class);
    target.punishRight = Utils.findRequiredViewAsType(source, R.id.punish_right, "field 'punishRight'", PunishProgressView.class);
    target.winingStreakRight = Utils.findRequiredViewAsType(source, R.id.wining_streak_right, "field 'winingStreakRight'", TextView.class);
    target.winingStreakLeft = Utils.findRequiredViewAsType(source, R.id.wining_streak_left, "field 'winingStreakLeft'", TextView.class);
    target.ivGoToLive = Utils.findRequiredViewAsType(source, R.id.iv_go_to_live, "field 'ivGoToLive'", ImageView.class);
    target.clientPkRule = Utils.findRequiredViewAsType(source, R.id.client_pk_rule, "field 'clientPkRule'", ImageView.class);
    // The id's ll prefix does not set the type: the element at ll_guess_count_down must be a
    // RelativeLayout or a subclass of it.
    target.mLlCountDown = Utils.findRequiredViewAsType(source, R.id.ll_guess_count_down, "field 'mLlCountDown'", RelativeLayout.class);
    target.mTvGuessCountDown = Utils.findRequiredViewAsType(source, R.id.tv_guess_count_down, "field 'mTvGuessCountDown'", TextView.class);
    // This field holds a PkGuessWatcherView found at gav_guess_view, and the cast check is against
    // PkGuessWatcherView.
    target.mPkGuessAnchorView = Utils.findRequiredViewAsType(source, R.id.gav_guess_view, "field 'mPkGuessAnchorView'", PkGuessWatcherView.class);
    target.mGuessCountDownView = Utils.findRequiredViewAsType(source, R.id.cdv_count, "field 'mGuessCountDownView'", CountDownView.class);
    target.mLlPkResultDraw = Utils.findRequiredViewAsType(source, R.id.ll_pk_result_draw, "field 'mLlPkResultDraw'", LinearLayout.class);
    target.mTvPkResultDraw = Utils.findRequiredViewAsType(source, R.id.tv_pk_result_draw, "field 'mTvPkResultDraw'", MarqueeTextView2.class);
    // Despite the ll prefix on its id, the win result container must be a RelativeLayout, while
    // the draw container above is a LinearLayout.
    target.mRlPkResultWin = Utils.findRequiredViewAsType(source, R.id.ll_pk_result_win, "field 'mRlPkResultWin'", RelativeLayout.class);
    target.mIvPkWinLogo = Utils.findRequiredViewAsType(source, R.id.iv_pk_win_logo, "field 'mIvPkWinLogo'", ImageView.class);
    target.mTvPkResultWin = Utils.findRequiredViewAsType(source, R.id.tv_pk_result_win, "field 'mTvPkResultWin'", MarqueeTextView2.class);
    // Last binding; because every lookup is required, a constructor that returns leaves none of
    // these fields null.
    target.pkRuleLayout = Utils.findRequiredViewAsType(source, R.id.pk_rule_layout, "field 'pkRuleLayout'", LinearLayout.class);
  }

  /**
   * Drops the holder's references to its views. A second call throws rather than doing nothing.
   */
  @Override
  public void unbind() {
    // Read into a local first so the instance field can be cleared before the holder's fields are
    // reset.
    PkClientViewManager.ViewHolder target = this.target;
    // A null target means unbind has already run, so a repeated call is reported as an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing here marks the binding as spent before the fields are reset.
    this.target = null;

    // Every field assigned in the constructor is reset here in the same order, leaving the holder
    // with no view references.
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
    target.tvLeftProgress = null;
    target.tvRightProgress = null;
    target.ivLeftColourBar = null;
    target.ivRightColourBar = null;
    target.flOurAuthor = null;
    target.flOtherAuthor = null;
    target.topView = null;
    target.flPk = null;
    target.pkRollView = null;
    target.ivConvertOurPhoto = null;
    target.tvConvertOurScore = null;
    target.ivConvertOtherPhoto = null;
    target.tvConvertOtherScore = null;
    target.ivConvertTie = null;
    target.tvConvertTime = null;
    target.ivConvertOurStatus = null;
    target.ivConvertOtherStatus = null;
    target.llConvertOurScore = null;
    target.llConvertOtherScore = null;
    target.llConvertOtherPhoto = null;
    target.llConvertOurPhoto = null;
    target.include_pk_convert = null;
    target.llPkView = null;
    target.llOurBg = null;
    target.llOtherBg = null;
    target.pkRule = null;
    target.punishLeft = null;
    target.punishRight = null;
    target.winingStreakRight = null;
    target.winingStreakLeft = null;
    target.ivGoToLive = null;
    target.clientPkRule = null;
    target.mLlCountDown = null;
    target.mTvGuessCountDown = null;
    target.mPkGuessAnchorView = null;
    target.mGuessCountDownView = null;
    target.mLlPkResultDraw = null;
    target.mTvPkResultDraw = null;
    target.mRlPkResultWin = null;
    target.mIvPkWinLogo = null;
    target.mTvPkResultWin = null;
    // After this, the holder's view fields read as null, so code that touches them after unbinding
    // gets a NullPointerException.
    target.pkRuleLayout = null;
  }
}
