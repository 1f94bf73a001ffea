/*
 * Shows a bottom-anchored profile card for a user in a video or live room. The twelve-argument
 * showUserInfoPopView is the entry point. When mystery-man mode is requested, it first fetches
 * identify info. It then hands off to the thirteen-argument overload, which loads the full
 * profile, shows the dialog and picks one of four layouts: mystery, noble, VIP or standard. That
 * overload then fills the views and wires the buttons. Follow and unfollow are handled by
 * setUserInfoPopupViewFollow, which flips the shared BaseUserEntity so each tap toggles. The
 * anchor-follow, unfollow and send-comment paths call mListener without a null check, so
 * setListener must be called first.
 */
package com.valvivio.video.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.UserInfoFanEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.live_new.IdentifyEntity;
import com.valvivio.video.bean.user.BaseUserEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.inter.GetAttentionStatus;
import com.valvivio.video.live.LiveRoomManager;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ChatHelper;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.MyUserPhoto;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * Profile dialog using the FullScreenUserInfoDialog style. One instance can be re-filled many
 * times, because each successful load calls setContentView again with the layout that fits the
 * user.
 */
public class UserInfoDialog extends Dialog {
    /**
     * Video the card is shown for. It is set on every load and by setCurrentVideo. The manager,
     * send-comment and follow wiring read it when they run, so a later setCurrentVideo changes
     * what those clicks use.
     */
    private VideoEntity2 currentVideo;
    /**
     * The constructor's context, cast to Activity. It is used for strings, colors, network tags
     * and finishing checks. The private-chat button also casts it to PlayerActivity.
     */
    private Activity mActivity;
    private Preferences mPref;
    /**
     * Room listener stored through setListener. It is distinct from the roomManagerListener
     * argument of the show methods, and only follow/unfollow of the anchor and the send-comment
     * button use it.
     */
    private LiveRoomManager.RoomManagerListener mListener;

    /**
     * The cast throws ClassCastException unless the context is an Activity, so only Activity
     * contexts can build this dialog.
     */
    public UserInfoDialog(Context context) {
        super(context, R.style.FullScreenUserInfoDialog);
        mActivity = (Activity) context;
        mPref = Preferences.getInstance(getContext());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Re-runs the window sizing on every show, so the current orientation is picked up each time
     * the card opens.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // In portrait the card spans the full screen width and sits at the bottom. In
            // landscape it takes the display's heightPixels as its width and sits at the
            // bottom-right. On a 2340x1080 landscape screen, heightPixels is 1080, so the card is
            // 1080 px wide and leaves the rest of the video visible.
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                attributes.width = mActivity.getResources().getDisplayMetrics().widthPixels;
                window.setGravity(Gravity.BOTTOM);
            } else {
                attributes.width = mActivity.getResources().getDisplayMetrics().heightPixels;
                window.setGravity(Gravity.END | Gravity.BOTTOM);
            }
            window.setAttributes(attributes);
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
        }
    }

    /**
     * Entry point for callers. When isShowMyteryMan is false it goes straight to the full overload
     * with a null identify entity. Otherwise it posts the user name and vid first and continues
     * only on success. On a failed request no card appears, apart from the error toast.
     */
    public void showUserInfoPopView(final WeakReference<Activity> activityWeakRef, final VideoEntity2 videoEntity, final String userId, final boolean isRecording
            , final boolean isSelfRoom, final boolean isLiveRoom, final ChatHelper mChatHelper, final LiveRoomManager.RoomManagerListener roomManagerListener, final int orientation, GetAttentionStatus getAttentionStatus, boolean isShowMyteryMan, boolean isLinkMic) {
        if (isShowMyteryMan) {
            // Fetch the mystery man identify info first, then show the pop view with it
            OkGo.<IdentifyEntity>post(ApiConstant.getLotusMysterIndetifyInfo()).tag(mActivity)
                    .params("name", userId, false)
                    .params("vid", videoEntity.getVid(), false)
                    .executeLotus(new LotusCallback<IdentifyEntity>() {
                        @Override
                        public void onSuccess(Response<IdentifyEntity> response) {
                            // The body may be null. The full overload then treats the user as not
                            // needing the mystery layout, because it checks identifyEntity for
                            // null.
                            IdentifyEntity identifyEntity = response.body();
                            showUserInfoPopView(activityWeakRef, videoEntity, userId, isRecording, isSelfRoom, isLiveRoom, mChatHelper, roomManagerListener, orientation, getAttentionStatus, isShowMyteryMan, isLinkMic, identifyEntity);
                        }

                        // Returning true makes failed identify requests show an error toast, since
                        // the card itself never opens on that path.
                        @Override
                        protected boolean enableErrorToast() {
                            return true;
                        }
                    });
        } else {
            // A null identify entity rules out the mystery layout, so the full profile is always
            // shown on this branch.
            showUserInfoPopView(activityWeakRef, videoEntity, userId, isRecording, isSelfRoom, isLiveRoom, mChatHelper, roomManagerListener, orientation, getAttentionStatus, isShowMyteryMan, isLinkMic, null);
        }
    }

    /**
     * Plain alias of the twelve-argument showUserInfoPopView with identical arguments, including
     * the optional identify fetch.
     */
    public void show(final WeakReference<Activity> activityWeakRef, final VideoEntity2 videoEntity, final String userId, final boolean isRecording
            , final boolean isSelfRoom, final boolean isLiveRoom, final ChatHelper mChatHelper, final LiveRoomManager.RoomManagerListener roomManagerListener, final int orientation, GetAttentionStatus getAttentionStatus, boolean isShowMyteryMan, boolean isLinkMic) {
        showUserInfoPopView(activityWeakRef, videoEntity, userId, isRecording, isSelfRoom, isLiveRoom, mChatHelper, roomManagerListener, orientation, getAttentionStatus, isShowMyteryMan, isLinkMic);
    }

    /**
     * Sets the follow label from the user's followed flag and hides the follow and action controls
     * on one's own profile. It then wires a click that calls ApiHelper.setFollow or setUnFollow.
     * On success it flips the label, the color, the entity's flag and the visible fan count, and
     * reports the new state to getAttentionStatus. vid is non-empty only when the shown user is
     * the room's anchor.
     */
    private void setUserInfoPopupViewFollow(final BaseUserEntity user, final String vid, GetAttentionStatus getAttentionStatus) {
        final TextView followTv = (TextView) findViewById(R.id.user_follow_status_tv);
        final TextView playerActionBtn = (TextView) findViewById(R.id.player_action_btn);
        final TextView fansCount = findViewById(R.id.user_fans_tv);
        if (user.getFollowed() == BaseUserEntity.FOLLOWED) {
            followTv.setText(mActivity.getString(R.string.followed));
            followTv.setTextColor(mActivity.getResources().getColor(R.color.color_3));

        } else {
            followTv.setText(mActivity.getString(R.string.follow_plus));
            followTv.setTextColor(mActivity.getResources().getColor(R.color.colorRed1));
        }
        // Own profile: no following oneself, and the action button set earlier is made INVISIBLE
        // so it keeps its space. This runs after the action button was configured, so it overrides
        // that text and listener visually.
        if (mPref.getUserNumber().equals(user.getName())) {
            followTv.setVisibility(View.GONE);
            playerActionBtn.setVisibility(View.INVISIBLE);
        }
        followTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch is chosen at click time from the entity's current flag. Success
                // callbacks flip that flag, so repeated taps alternate between unfollow and
                // follow.
                if (user.getFollowed() == BaseUserEntity.FOLLOWED) {
                    ApiHelper.setUnFollow(mActivity, user.getName(), vid,
                            new LotusCallback<DataEntity>() {
                                @Override
                                public void onSuccess(Response<DataEntity> response) {
                                    DataEntity dataEntity = response.body();
                                    // Only a non-null body whose data is true counts as success. A
                                    // false result leaves the label, flag and count unchanged.
                                    if (dataEntity != null && dataEntity.getData()) {
                                        followTv.setText(mActivity.getString(R.string.follow_plus));
                                        user.setFollowed(BaseUserEntity.UN_FOLLOWED);
                                        // getStatus(0) tells the caller the user is now
                                        // unfollowed; the follow branch reports 1.
                                        if (getAttentionStatus != null) getAttentionStatus.getStatus(0);
                                        followTv.setTextColor(mActivity.getResources().getColor(R.color.colorRed1));
                                        // Only an anchor profile carries a vid, so only then is
                                        // the room listener told that the anchor was unfollowed.
                                        if (!TextUtils.isEmpty(vid)) {
                                            mListener.unFollowAnchor();
                                        }
                                        int fansSize = 0;
                                        try {
                                            // Adjusts the visible count without refetching. "120"
                                            // becomes 119 here and 121 on follow. Non-numeric text
                                            // makes parseInt throw; the exception is caught and
                                            // the text stays as it was.
                                            fansSize = Integer.parseInt(fansCount.getText().toString()) - 1;
                                            fansCount.setText(fansSize + "");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }

                                @Override
                                public void onLotusError(int code, String msg) {
                                    super.onLotusError(code, msg);
                                    // On failure the label and flag keep their previous state, so
                                    // the next tap retries the same action.
                                    RequestUtil.handleRequestFailed(msg);
                                }
                            });
                } else {
                    ApiHelper.setFollow(mActivity, user.getName(), vid,
                            new LotusCallback<DataEntity>() {
                                @Override
                                public void onSuccess(Response<DataEntity> response) {
                                    DataEntity dataEntity = response.body();
                                    if (dataEntity != null && dataEntity.getData()) {
                                        followTv.setText(mActivity.getString(R.string.followed));
                                        followTv.setTextColor(mActivity.getResources().getColor(R.color.color_3));
                                        if (getAttentionStatus != null) getAttentionStatus.getStatus(1);
                                        user.setFollowed(BaseUserEntity.FOLLOWED);
                                        // Only a follow shows a success toast; unfollow updates
                                        // silently.
                                        SingleToast.show(mActivity, R.string.msg_follow_success);
                                        if (!TextUtils.isEmpty(vid)) {
                                            mListener.followAnchor();
                                        }
                                        int fansSize = 0;
                                        try {
                                            fansSize = Integer.parseInt(fansCount.getText().toString()) + 1;
                                            fansCount.setText(fansSize + "");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onLotusError(int code, String msg) {
                                    super.onLotusError(code, msg);
                                    RequestUtil.handleRequestFailed(msg);
                                }
                            });
                }
            }
        });

    }

    /**
     * Core loader. It records the video and fetches the user's full profile. On success it caches
     * the user, shows the dialog and picks a layout by priority: mystery card, noble level 5 or
     * higher, VIP level 3 or higher, then standard. The mystery card returns early. The other
     * layouts get names, levels, tags, counts and buttons filled in.
     */
    @SuppressLint("SetTextI18n")
    public void showUserInfoPopView(final WeakReference<Activity> activityWeakRef, final VideoEntity2 videoEntity, final String userId, final boolean isRecording
            , final boolean isSelfRoom, final boolean isLiveRoom, final ChatHelper mChatHelper, final LiveRoomManager.RoomManagerListener roomManagerListener, final int orientation, GetAttentionStatus getAttentionStatus, final boolean isShowMyteryMan, final boolean isLinkMic, final IdentifyEntity identifyEntity) {
        currentVideo = videoEntity;
        // isAnchor is true when the profile belongs to the video's owner. userId.equals throws on
        // null, so callers must pass a non-null id.
        final boolean isAnchor = userId.equals(videoEntity.getName());
        // Number of the signed-in viewer. It is compared with userId and the video owner to decide
        // identify, manager and fans-group behaviour.
        final String currenUserNumber = Preferences.getInstance(getContext()).getUserNumber();


        ApiHelper.userinfoFull(mActivity, userId, new LotusCallback<UserFullEntity>() {

            @Override
            public void onSuccess(Response<UserFullEntity> response) {
                UserFullEntity userFullEntity = response.body();
                // A finishing activity or an empty body aborts before show(), so no card appears.
                if (mActivity.isFinishing() || userFullEntity == null) return;

                User user = userFullEntity.getUser();
                ChatUserUtil.saveUserinfoToCache(user);

                // show() runs before any setContentView, so its window sizing applies, and the
                // layout chosen below replaces whatever this dialog displayed on a previous call.
                show();

                TextView button, nameTv, genderLevelTv, levelTv, locationTv, videoTitleTv,
                        videoClassifyTv, playerActionBtn, userTitleTv, unionNameTv, fansGroupNameTv, constellationTv;
                ImageView vipIv, anchorLevelIv, certLevelIv, nobleLevelIv, fansTypeIv, badgeLevelIv;
                // Stays null in the mystery layout, which has no portrait view; the later photo
                // load is guarded on that.
                MyUserPhoto userHeadImage = null;
                ViewGroup fansGroupLayout;

                // 1 when the mystery man layout is shown and the rest of the info must stay hidden
                int mysteryManShown = 0;
                // The mystery card needs all of the following: the profile is not the anchor's,
                // the user is in stealth, the caller asked for mystery handling, identify info
                // arrived, and it says the user is not yet identified.
                if (!isAnchor && user.isLive_stealth() && isShowMyteryMan && identifyEntity != null && !identifyEntity.isIdentify()) {
                    setContentView(R.layout.dialog_msytery_man_layout);
                    TextView tvIdentify = findViewById(R.id.tv_identify);
                    // The identify action is offered only when the server marks it available and
                    // the viewer is not looking at their own profile. Otherwise the button stays
                    // INVISIBLE but keeps its space.
                    if (identifyEntity.isAvailable() && !currenUserNumber.equals(userId)) {
                        tvIdentify.setVisibility(View.VISIBLE);
                        tvIdentify.setOnClickListener(v -> {
                            // Dismisses first so the identify dialog is not stacked over this
                            // card.
                            UserInfoDialog.this.dismiss();
                            DialogUtil.showIdentifyDialog(mActivity, userId, videoEntity.getVid(), identifyEntity.getPrice(), new LotusCallback<String>() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String body = response.body();
                                    // An empty body is treated as no result: no toast and no
                                    // reload.
                                    if (TextUtils.isEmpty(body)) return;
                                    SingleToast.show(mActivity, R.string.operate_success);
                                    // Reloads through the twelve-argument overload with
                                    // isShowMyteryMan false. This skips the identify fetch and
                                    // goes straight to the full profile now that the user is
                                    // revealed.
                                    showUserInfoPopView(activityWeakRef, videoEntity, userId, isRecording, isSelfRoom, isLiveRoom, mChatHelper, roomManagerListener, orientation, getAttentionStatus, false, isLinkMic);
                                }

                                @Override
                                public void onLotusError(int code, String msg) {
                                    super.onLotusError(code, msg);
                                    // Error code 19009 opens DialogUtil.showYiCoinShortageDialog1;
                                    // every code still goes through the default handling first.
                                    if (code == 19009) {
                                        DialogUtil.showYiCoinShortageDialog1(new WeakReference<>(mActivity));
                                    }
                                }
                            });
                        });
                    } else {
                        tvIdentify.setVisibility(View.INVISIBLE);
                    }

                    mysteryManShown = 1;
                } else {
                    // Noble is checked before VIP, so a user with noble level 6 and VIP level 10
                    // gets the noble layout.
                    if (user.getNoble_level() >= 5) {
                        setContentView(R.layout.dialog_noble_user_info_layout);
                        userHeadImage = (MyUserPhoto) findViewById(R.id.live_user_portrait);
                        View vipBg = findViewById(R.id.live_vip_head_bg);

                        AppCompatImageView vipHeadStoke = (AppCompatImageView) findViewById(R.id.live_vip_head_stoke);
                        vipHeadStoke.setVisibility(View.GONE);
                        int nobleLevel = user.getNoble_level();
                        // Preference keys are built from the level, so noble 6 reads
                        // "ui_noble_profile_bg_6" and "ui_noble_profile_6". An empty result means
                        // no stored image.
                        String vipHeadBg = Preferences.getInstance().getString("ui_noble_profile_bg_" + nobleLevel, "");
                        String vipHeadStk = Preferences.getInstance().getString("ui_noble_profile_" + nobleLevel, "");
                        int defaultDrawableId = 0;
                        // Level 5 has no built-in frame, so the stroke shows only when the user's
                        // pendant has a stored frame URL.
                        if (nobleLevel == 5) {
                            defaultDrawableId = R.drawable.ic_vip_head_bg5;
                            if (user.getUserPendant() > 0) {
                                // The pendant id itself is the preference key for its frame URL; a
                                // missing URL hides the stroke.
                                String frameUrl = Preferences.getInstance().getString(String.valueOf(user.getUserPendant()), "");
                                if (TextUtils.isEmpty(frameUrl)) {
                                    vipHeadStoke.setVisibility(View.GONE);

                                } else {
                                    UserUtil.frameRelative(getContext(), vipHeadStoke, userHeadImage, frameUrl, user.getUserPendant());
                                }
                            } else {
                                vipHeadStoke.setVisibility(View.GONE);

                            }

                        } else if (nobleLevel == 6) {
                            // Levels 6 and 7 always show a stroke. The pendant frame URL wins,
                            // then the stored noble frame, then the built-in drawable.
                            vipHeadStoke.setVisibility(View.VISIBLE);
                            if (user.getUserPendant() > 0) {
                                String frameUrl = Preferences.getInstance().getString(String.valueOf(user.getUserPendant()), "");
                                if (TextUtils.isEmpty(frameUrl)) {
                                    if (TextUtils.isEmpty(vipHeadStk)) {
                                        // Built-in frame drawable used when neither a pendant URL
                                        // nor a stored noble frame exists.
                                        UserUtil.frameRelativeold(vipHeadStoke, userHeadImage, R.drawable.ic_king, 310, 368);

                                    } else {
                                        UserUtil.frameRelativeold(vipHeadStoke.getContext(), vipHeadStoke, userHeadImage, vipHeadStk);
                                    }
                                } else {
                                    UserUtil.frameRelative(getContext(), vipHeadStoke, userHeadImage, frameUrl, user.getUserPendant());
                                }
                            } else {
                                if (TextUtils.isEmpty(vipHeadStk)) {
                                    UserUtil.frameRelativeold(vipHeadStoke, userHeadImage, R.drawable.ic_king, 310, 368);

                                } else {
                                    UserUtil.frameRelativeold(vipHeadStoke.getContext(), vipHeadStoke, userHeadImage, vipHeadStk);
                                }
                            }

                            defaultDrawableId = R.drawable.ic_vip_head_bg6;
                        } else if (nobleLevel == 7) {
                            vipHeadStoke.setVisibility(View.VISIBLE);
                            if (user.getUserPendant() > 0) {
                                String frameUrl = Preferences.getInstance().getString(String.valueOf(user.getUserPendant()), "");
                                if (TextUtils.isEmpty(frameUrl)) {
                                    if (TextUtils.isEmpty(vipHeadStk)) {
                                        UserUtil.frameRelativeold(vipHeadStoke, userHeadImage, R.drawable.ic_emperor, 310, 368);

                                    } else {
                                        UserUtil.frameRelativeold(vipHeadStoke.getContext(), vipHeadStoke, userHeadImage, vipHeadStk);
                                    }
                                } else {
                                    UserUtil.frameRelative(getContext(), vipHeadStoke, userHeadImage, frameUrl, user.getUserPendant());
                                }
                            } else {
                                if (TextUtils.isEmpty(vipHeadStk)) {
                                    UserUtil.frameRelativeold(vipHeadStoke, userHeadImage, R.drawable.ic_emperor, 310, 368);

                                } else {
                                    UserUtil.frameRelativeold(vipHeadStoke.getContext(), vipHeadStoke, userHeadImage, vipHeadStk);
                                }
                            }

                            defaultDrawableId = R.drawable.ic_vip_emperor_head_bg;
                        }

                        // With no stored background URL the level's default drawable is used
                        // directly. Otherwise Glide loads the URL and shows the default as
                        // placeholder and on error.
                        if (TextUtils.isEmpty(vipHeadBg)) {
                            vipBg.setBackgroundResource(defaultDrawableId);
                        } else {
                            Glide.with(vipBg.getContext()).asDrawable().load(vipHeadBg).error(defaultDrawableId).placeholder(defaultDrawableId).into(new CustomTarget<Drawable>() {

                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // Glide may finish after the card is dismissed, so the
                                    // background is applied only while the dialog is showing.
                                    if (!UserInfoDialog.this.isShowing()) return;
                                    vipBg.setBackground(resource);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                    // When Glide clears the target, the placeholder replaces the
                                    // released drawable, again only while the dialog is showing.
                                    if (!UserInfoDialog.this.isShowing()) return;
                                    vipBg.setBackground(placeholder);
                                }
                            });
                        }

                    } else if (user.getVip_level() >= 3) {
                        setContentView(R.layout.dialog_vip_user_info_layout);
                        userHeadImage = (MyUserPhoto) findViewById(R.id.live_user_portrait);
                        View vipBg = findViewById(R.id.live_vip_head_bg);
                        int vipLevel = user.getVip_level();
                        AppCompatImageView vipHeadStoke = (AppCompatImageView) findViewById(R.id.live_vip_head_stoke);
                        ImageView certification = (ImageView) findViewById(R.id.live_guanv);
                        // The VIP layout hides its certification badge up front; the certification
                        // check further down uses the same view id.
                        certification.setVisibility(View.GONE);
                        // Same pendant rule as the other layouts: the stroke shows only when the
                        // pendant id maps to a stored frame URL.
                        if (user.getUserPendant() > 0) {
                            String frameUrl = Preferences.getInstance().getString(String.valueOf(user.getUserPendant()), "");
                            if (TextUtils.isEmpty(frameUrl)) {
                                vipHeadStoke.setVisibility(View.GONE);


                            } else {
                                UserUtil.frameRelative(getContext(), vipHeadStoke, userHeadImage, frameUrl, user.getUserPendant());

                            }
                        } else {
                            vipHeadStoke.setVisibility(View.GONE);
                        }

                        int defaultDrawableId = 0;
                        int color = 0;
                        String colorHex = "0";
                        // VIP levels 3 to 30 fall into bands of five, and each band picks a
                        // background and a portrait border color. Level 12 falls in 11–15, so it
                        // gets bg_vip_level_11_15 and border #6DC6E6.
                        if ((3 <= vipLevel) && (vipLevel <= 5)) {
                            defaultDrawableId = R.mipmap.bg_vip_level_3_5;
                            colorHex = "#FFD976";//金色
                        } else if ((6 <= vipLevel) && (vipLevel <= 10)) {
                            defaultDrawableId = R.mipmap.bg_vip_level_6_10;
                            colorHex = "#6DE6BF";//青色
                        } else if ((11 <= vipLevel) && (vipLevel <= 15)) {
                            defaultDrawableId = R.mipmap.bg_vip_level_11_15;
                            colorHex = "#6DC6E6";//天蓝色
                        } else if ((16 <= vipLevel) && (vipLevel <= 20)) {
                            defaultDrawableId = R.mipmap.bg_vip_level_16_20;
                            colorHex = "#B46DE6";//紫色
                        } else if ((21 <= vipLevel) && (vipLevel <= 25)) {
                            defaultDrawableId = R.mipmap.bg_vip_level_21_25;
                            colorHex = "#F16FBB";//粉色
                        } else if ((26 <= vipLevel) && (vipLevel <= 30)) {
                            defaultDrawableId = R.mipmap.bg_vip_level_26_30;
                            colorHex = "#5B75FD";//蓝色
                        }
                        // The chosen hex becomes the portrait border color, and the band's
                        // drawable becomes the header background.
                        color = Color.parseColor(colorHex);
                        userHeadImage.setBorderColor(color);
                        vipBg.setBackgroundResource(defaultDrawableId);
                    } else {
                        // Standard layout for users below noble 5 and VIP 3. Only the pendant
                        // frame decorates the portrait.
                        setContentView(R.layout.dialog_new_full_user_info_layout);
                        userHeadImage = (MyUserPhoto) findViewById(R.id.live_user_portrait);
                        AppCompatImageView vipHeadStoke = (AppCompatImageView) findViewById(R.id.live_vip_head_stoke);
                        if (user.getUserPendant() > 0) {
                            String frameUrl = Preferences.getInstance().getString(String.valueOf(user.getUserPendant()), "");
                            if (TextUtils.isEmpty(frameUrl)) {
                                vipHeadStoke.setVisibility(View.GONE);

                            } else {
                                UserUtil.frameRelative(getContext(), vipHeadStoke, userHeadImage, frameUrl, user.getUserPendant());

                            }
                        } else {
                            vipHeadStoke.setVisibility(View.GONE);
                        }
                    }
                }

                // The hang-up button is looked up before the mystery-man return, so it is
                // configured in that layout as well.
                button = (Button) findViewById(R.id.btn_cancel_micphone);
                if (isLinkMic) {
                    button.setVisibility(View.VISIBLE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses the card, then asks the room listener to end the link-mic
                            // session.
                            dismiss();
                            roomManagerListener.onHangUp();
                        }
                    });
                } else {
                    button.setVisibility(View.GONE);
                }
                // The mystery-man layout has none of the views looked up below, so it stops here.
                // mysteryManShown is 1 only on that path.
                if (mysteryManShown != 0) return;

                certLevelIv = (ImageView) findViewById(R.id.live_guanv);
                nameTv = (TextView) findViewById(R.id.user_name_tv);
                genderLevelTv = (TextView) findViewById(R.id.user_level_sex);
                levelTv = (TextView) findViewById(R.id.user_level_tv);
                vipIv = (ImageView) findViewById(R.id.user_vip_level_iv);
                locationTv = (TextView) findViewById(R.id.location_tv);
                videoTitleTv = (TextView) findViewById(R.id.video_title_tv);
                videoClassifyTv = (TextView) findViewById(R.id.video_title_classify);
                playerActionBtn = (TextView) findViewById(R.id.player_action_btn);
                userTitleTv = (TextView) findViewById(R.id.user_title_tv);
                anchorLevelIv = (ImageView) findViewById(R.id.user_anchor_level_iv);
                unionNameTv = (TextView) findViewById(R.id.tv_user_union_name);
                constellationTv = (TextView) findViewById(R.id.user_constellation_new_tv);
                nobleLevelIv = (ImageView) findViewById(R.id.user_noble_level_new_iv);
                fansGroupLayout = findViewById(R.id.fans_group_layout);
                fansTypeIv = findViewById(R.id.ic_fans_level);
                fansGroupNameTv = findViewById(R.id.tv_fans_group_name);
                badgeLevelIv = findViewById(R.id.user_badge_level_iv);
                // Not every layout has a badge view, hence the null check. The badge icon URL is
                // read from preferences under "badge_icon_" plus the user's badge value.
                if (badgeLevelIv != null) {
                    String iconBadge = Preferences.getInstance().getString("badge_icon_" + userFullEntity.userBadge);
                    if (TextUtils.isEmpty(iconBadge)) {
                        badgeLevelIv.setVisibility(View.GONE);
                    } else {
                        badgeLevelIv.setVisibility(View.VISIBLE);
                        Glide.with(getContext()).load(iconBadge).into(badgeLevelIv);
                    }
                }


                // Opens the manager view for the shown user, passing currentVideo as it is at
                // click time.
                View.OnClickListener managerListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismiss();
                        DialogUtil.showManagerView(activityWeakRef, user.getName(), isRecording, mChatHelper, currentVideo, roomManagerListener);
                    }
                };
                // Reports the video when the shown user is its owner, otherwise reports the user.
                View.OnClickListener reportListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userId != null && userId.equals(videoEntity.getName())) {
                            roomManagerListener.reportVideo(videoEntity.getVid());
                        } else {
                            roomManagerListener.reportUser(userId);
                        }
                    }
                };
                // Action button rules. The video's owner gets manage. A room manager gets report
                // on the anchor and manage on anyone else. A super manager gets manage. Everyone
                // else gets report.
                if (currenUserNumber.equals(videoEntity.getName())) {
                    playerActionBtn.setText(R.string.anchor_manager);
                    playerActionBtn.setOnClickListener(managerListener);

                } else {
                    if (roomManagerListener.isManager(currenUserNumber, videoEntity.getName())) {
                        if (userId != null && userId.equals(videoEntity.getName())) {
                            playerActionBtn.setText(R.string.report);
                            playerActionBtn.setOnClickListener(reportListener);
                        } else {
                            playerActionBtn.setText(R.string.anchor_manager);
                            playerActionBtn.setOnClickListener(managerListener);
                        }
                    } else if (Utils.isSuperManager(activityWeakRef.get(), YZBApplication.getUser_2().getName())) {
                        playerActionBtn.setText(R.string.anchor_manager);
                        playerActionBtn.setOnClickListener(managerListener);
                    } else {
                        playerActionBtn.setText(R.string.report);
                        playerActionBtn.setOnClickListener(reportListener);
                    }


                }

                if (TextUtils.isEmpty(user.getTitle_name())) {
                    userTitleTv.setVisibility(View.GONE);
                } else {
                    userTitleTv.setVisibility(View.VISIBLE);
                    userTitleTv.setBackground(UserUtil.getUserTitleDrawable(getContext(), user.getTitle_color()));
                    userTitleTv.setText(user.getTitle_name());
                }
                levelTv.setVisibility(View.VISIBLE);
                UserUtil.setUserLevel(levelTv, 1, user.getLevel());

                vipIv.setVisibility(View.VISIBLE);
                UserUtil.setUserLevel(vipIv, 2, user.getVip_level());
                // Skipped only when no portrait view was found.
                if (userHeadImage != null) {
                    UserUtil.showUserPhoto(getContext(), user.getLogourl(), userHeadImage);
                }
                // The certification icon shows only when no frame stroke is visible, so a frame
                // and the icon never overlap.
                if (user.getCertification() > 0) {
                    if (findViewById(R.id.live_vip_head_stoke).getVisibility() != View.VISIBLE) {
                        certLevelIv.setVisibility(View.VISIBLE);
                    } else {
                        certLevelIv.setVisibility(View.GONE);
                    }
                    certLevelIv.setImageResource(R.drawable.floating_screen_newv);
                } else {
                    certLevelIv.setVisibility(View.GONE);
                }
                // For noble users the same image view is reused for the noble level drawable. A
                // certified noble 3 user without a frame therefore ends up showing the noble icon,
                // not the certification one.
                if (user.getNoble_level() > 0) {
                    if (findViewById(R.id.live_vip_head_stoke).getVisibility() != View.VISIBLE) {
                        UserUtil.setUserLevelDrawable(mActivity, 8, user.getNoble_level(), certLevelIv);
                        certLevelIv.setVisibility(View.VISIBLE);
                    } else {
                        certLevelIv.setVisibility(View.GONE);
                    }
                }
                Logger.e("自定义头像框-用户信息", "  userPendant=" + user.getUserPendant());

                nameTv.setText(UserUtil.getUserRemark(getContext(), user.getName(), user.getNickname()));
                UserUtil.setGender(genderLevelTv, user.getGender(), user.getBirthday());
                // Location priority: aclocation, then location, then the R.string.china fallback.
                if (!TextUtils.isEmpty(user.getAclocation())) {
                    locationTv.setText(user.getAclocation());
                } else {
                    if (TextUtils.isEmpty(user.getLocation())) {
                        locationTv.setText(R.string.china);
                    } else {
                        locationTv.setText(user.getLocation());
                    }
                }
                // An anchor with a video title shows that title. Anyone else shows their
                // signature, or a hint string when it is empty.
                if (userId != null && userId.equals(videoEntity.getName()) && !TextUtils.isEmpty(videoEntity.getTitle())) {
                    videoTitleTv.setText(videoEntity.getTitle());
                } else {
                    videoTitleTv.setText(TextUtils.isEmpty(user.getSignature()) ? getContext().getString(R.string.hint_signature) : user.getSignature());
                }
                // The topic appears as "#topic#" only for the anchor; otherwise the view keeps its
                // layout text.
                if (userId != null && userId.equals(videoEntity.getName()) && !TextUtils.isEmpty(videoEntity.getTopicTitle())) {
                    videoClassifyTv.setText("#" + videoEntity.getTopicTitle() + "#");
                }
                // Both branches fill the same views (union tag, noble level, certification,
                // constellation, anchor level), only in a different order.
                if (isAnchor) {
                    TextView official_cert_level_name = findViewById(R.id.official_cert_level_name);
                    UserUtil.setCertification(getContext(), official_cert_level_name, user.getCertification());
                    unionNameTv.setVisibility(View.VISIBLE);
                    // Without a guild tag name the union label is hidden.
                    if (user.getGuild_tag() != null && !TextUtils.isEmpty(user.getGuild_tag().getName())) {
                        unionNameTv.setText(user.getGuild_tag().getName());
                        if (!TextUtils.isEmpty(user.getGuild_tag().getLevel())) {
                            try {
                                // Prefixes the level to the name and bolds the level part. Level
                                // "3" and name "Star" give "3Star" with "3" in bold.
                                SpannableStringBuilder builder = new SpannableStringBuilder(user.getGuild_tag().getLevel() + user.getGuild_tag().getName());
                                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, user.getGuild_tag().getLevel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                unionNameTv.setText(builder);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Tag types 0 to 3 pick blue, red, green or yellow backgrounds; any other
                        // type keeps the layout's default background.
                        if (user.getGuild_tag().getType() == 0) {
                            unionNameTv.setBackgroundResource(R.drawable.shape_tag_union_blue_raduis7_bg);
                        } else if (user.getGuild_tag().getType() == 1) {
                            unionNameTv.setBackgroundResource(R.drawable.shape_tag_union_red_raduis7_bg);

                        } else if (user.getGuild_tag().getType() == 2) {
                            unionNameTv.setBackgroundResource(R.drawable.shape_tag_union_green_raduis7_bg);

                        } else if (user.getGuild_tag().getType() == 3) {
                            unionNameTv.setBackgroundResource(R.drawable.shape_tag_union_yellow_raduis7_bg);

                        }
                    } else {
                        unionNameTv.setVisibility(View.GONE);
                    }

                    UserUtil.setUserLevel(nobleLevelIv, 5, user.getNoble_level());
                    UserUtil.setConstellation(constellationTv, user.getBirthday());


                    UserUtil.setUserLevel(anchorLevelIv, 3, user.getAnchor_level());


                } else {
                    unionNameTv.setVisibility(View.VISIBLE);
                    // Same union-tag rules as the anchor branch: a name is required, the level
                    // prefix is bolded, and types 0–3 choose the background.
                    if (user.getGuild_tag() != null && !TextUtils.isEmpty(user.getGuild_tag().getName())) {
                        unionNameTv.setText(user.getGuild_tag().getName());
                        if (!TextUtils.isEmpty(user.getGuild_tag().getLevel())) {
                            try {
                                SpannableStringBuilder builder = new SpannableStringBuilder(user.getGuild_tag().getLevel() + user.getGuild_tag().getName());
                                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, user.getGuild_tag().getLevel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                unionNameTv.setText(builder);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (user.getGuild_tag().getType() == 0) {
                            unionNameTv.setBackgroundResource(R.drawable.shape_tag_union_blue_raduis7_bg);
                        } else if (user.getGuild_tag().getType() == 1) {
                            unionNameTv.setBackgroundResource(R.drawable.shape_tag_union_red_raduis7_bg);

                        } else if (user.getGuild_tag().getType() == 2) {
                            unionNameTv.setBackgroundResource(R.drawable.shape_tag_union_green_raduis7_bg);

                        } else if (user.getGuild_tag().getType() == 3) {
                            unionNameTv.setBackgroundResource(R.drawable.shape_tag_union_yellow_raduis7_bg);

                        }
                    } else {
                        unionNameTv.setVisibility(View.GONE);
                    }


                    UserUtil.setUserLevel(nobleLevelIv, 5, user.getNoble_level());

                    TextView official_cert_level_name = findViewById(R.id.official_cert_level_name);
                    UserUtil.setCertification(getContext(), official_cert_level_name, user.getCertification());

                    UserUtil.setConstellation(constellationTv, user.getBirthday());

                    UserUtil.setUserLevel(anchorLevelIv, 3, user.getAnchor_level());
                }


                ((TextView) findViewById(R.id.user_id_tv)).setText("ID:" + user.getName());
                ((TextView) findViewById(R.id.user_video_tv)).setText(String.valueOf(user.getSendecoin()));
                ((TextView) findViewById(R.id.user_fans_tv)).setText(String.valueOf(user.getFans_count()));
                ((TextView) findViewById(R.id.user_follower_tv)).setText(String.valueOf(user.getFollow_count()));

                // The homepage, chat and post views sit in the operation row, which is hidden on
                // one's own profile, but their listeners are still attached.
                View homePageBtn = findViewById(R.id.home_page_tv);
                View privateChat = findViewById(R.id.user_private_chat_tv);
                View sendPostBtn = findViewById(R.id.user_post_tv);
                if (mPref.getUserNumber().equals(user.getName())) {
                    findViewById(R.id.player_user_operation_ll).setVisibility(View.INVISIBLE);
                    findViewById(R.id.player_user_divider).setVisibility(View.INVISIBLE);

                }
                homePageBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        UserUtil.showUserInfo(mActivity, user.getName());
                    }
                });
                privateChat.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A user without an IM account cannot be messaged, so a toast is shown and
                        // the card stays open.
                        if (TextUtils.isEmpty(user.getNew_imuser())) {
                            SingleToast.show(mActivity, R.string.other_chat_error);
                            return;
                        }
                        ((PlayerActivity) mActivity).showChatViewDialog(user.getNew_imuser(), user.getNickname(), true);
                        dismiss();
                    }
                });
                sendPostBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Addressing the user in a comment works only while the video is live or
                        // inside a live room; otherwise the tap does nothing.
                        if (currentVideo.getLiving() == VideoEntity2.IS_LIVING || isLiveRoom) {
                            StatisticsUtil.statisticEvent("player_send_user_message");
                            dismiss();
                            // The comment is prefilled 100 ms after dismissing, via a Handler on
                            // the calling thread's looper. Stealth users are addressed by the
                            // mystery-man label, not their nickname.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    String tmpNick = user.isLive_stealth() ? mActivity.getString(R.string.mystery_man) : user.getNickname();
                                    mListener.sendComment(0L, user.getName(), tmpNick);
                                }
                            }, 100L);
                        }

                    }
                });
                // Passing the vid only for the anchor makes follow changes notify the room
                // listener only in that case.
                if (isAnchor) {
                    setUserInfoPopupViewFollow(user, currentVideo.getVid(), getAttentionStatus);
                } else {
                    setUserInfoPopupViewFollow(user, "", getAttentionStatus);
                }

                // The fans-group row needs both the key_fans_club_control preference and a group
                // name; otherwise it is INVISIBLE but keeps its space.
                if (!TextUtils.isEmpty(mPref.getString("key_fans_club_control")) && !TextUtils.isEmpty(userFullEntity.getFansGroupName())) {
                    fansGroupLayout.setVisibility(View.VISIBLE);
                    fansGroupNameTv.setText(userFullEntity.getFansGroupName());
                    UserUtil.showFansTypeLevel(userFullEntity.getFansGroupLevel(), fansTypeIv);
                    fansGroupLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Posts an OPEN_GUARD_FANS event carrying the user's logo, nickname
                            // and number, but only when not recording and not on one's own
                            // profile.
                            if (!isRecording && !currenUserNumber.equals(userId)) {
                                UserInfoFanEntity userInfoFanEntity = new UserInfoFanEntity();
                                userInfoFanEntity.setLogoUrl(user.getLogourl());
                                userInfoFanEntity.setNickName(user.getNickname());
                                userInfoFanEntity.setUserNum(user.getName());
                                EventBusMessage event = new EventBusMessage(EventBusMessage.OPEN_GUARD_FANS);
                                event.setObject(userInfoFanEntity);
                                EventBus.getDefault().post(event);
                            }
                        }
                    });
                } else {
                    fansGroupLayout.setVisibility(View.INVISIBLE);
                }


            }

        });
    }

    /**
     * Replaces the video used by manager, send-comment and follow actions wired in a previous
     * load.
     */
    public void setCurrentVideo(VideoEntity2 videoEntity) {
        this.currentVideo = videoEntity;
    }

    public VideoEntity2 getCurrentVideo() {
        return currentVideo;
    }

    /**
     * Must be set before showing: anchor follow/unfollow and sending a comment call this listener
     * directly.
     */
    public void setListener(LiveRoomManager.RoomManagerListener listener) {
        mListener = listener;
    }

    public LiveRoomManager.RoomManagerListener getListener() {
        return mListener;
    }

}
