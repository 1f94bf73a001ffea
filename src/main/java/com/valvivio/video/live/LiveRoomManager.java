/*
 * Builds and wires the end screens shown when a live broadcast or recording finishes. Each of the
 * two show methods takes an already-inflated end view, looks up its children and decides whether
 * the current user owns a still-living broadcast. It then sets texts, icons, visibility and click
 * handlers to match. Handlers read mCurrentVideo at click time, and the vote flag limits the
 * second screen to one vote per showing. Server effects go through removeVideo and
 * thumbsupOrTread, and most buttons end by finishing the host activity.
 */
package com.valvivio.video.live;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.video.LivePrepareConfig;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.callback.ShutUpCallback;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.VideoSetPriceDialog;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.gift.workers.SimpleAnimationListener;

import java.util.HashMap;

import kotlin.Unit;

/**
 * Description: 处理实时视频界面的公共逻辑Manager
 */
public class LiveRoomManager {

    public static final String TAG = "LiveRoomManager";
    /**
     * Host screen. It supplies resources, preferences and request context, and most end-screen
     * buttons finish it.
     */
    private Activity mActivity;
    /**
     * 当前视频信息
     */
    private VideoEntity2 mCurrentVideo;
    /**
     * 用户配置
     */
    private Preferences mPref;
    /**
     * Set by the first tap on either vote button in showLivePlayEndView. Each call to that method
     * resets it to false, so one vote is sent per showing.
     */
    private boolean isAlreadyThumbsupTread;
    /**
     * Room-level operations supplied by the host screen, held alongside the video.
     */
    private RoomManagerListener mListener;
    /**
     * 房间设置
     */
    private LivePrepareConfig mLiveRoomConfig;

    /**
     * Operations the hosting room screen implements, keyed by user name or uid. isManager is the
     * only one returning a value, and setShutUp reports its outcome through a callback instead.
     */
    public interface RoomManagerListener {
        void onFreezUser(String name);

        boolean isManager(String name, String uid);

        void followAnchor();

        void unFollowAnchor();

        void kickoutUser(String name);

        void reportUser(String userName);

        void reportVideo(String vid);

        void sendComment(long uid, String username, String text);

        void onHangUp();

        void setShutUp(String name, boolean isOpen, ShutUpCallback callback);

        void setManager(String name, boolean isOpen);
    }

    /**
     * Full constructor that also stores the room settings. The shorter constructor leaves these
     * null until setLiveRoomConfig supplies them.
     */
    public LiveRoomManager(Activity activity, VideoEntity2 videoEntity, RoomManagerListener listener, LivePrepareConfig roomConfig) {
        this.mActivity = activity;
        this.mCurrentVideo = videoEntity;
        // Fetched once and reused for the minimum-duration threshold and for clearing the
        // interrupted-live keys in removeVideo.
        this.mPref = Preferences.getInstance(activity);
        this.mListener = listener;
        this.mLiveRoomConfig = roomConfig;
    }

    /**
     * Variant without room settings, so mLiveRoomConfig stays null unless setLiveRoomConfig is
     * called.
     */
    public LiveRoomManager(Activity activity, VideoEntity2 videoEntity, RoomManagerListener listener) {
        this.mActivity = activity;
        this.mCurrentVideo = videoEntity;
        this.mPref = Preferences.getInstance(activity);
        this.mListener = listener;
    }

    /**
     * Fills and shows the first end-screen layout. riceRollNum is the coin total and logoUrl the
     * avatar. isChargeNotPrivate picks which hash preference ("video_ps_hash" or "video_nps_hash")
     * decides whether leaving deletes the video. Does nothing when no current video is set.
     */
    public void showPlayEndView(final View playEndView, long riceRollNum, String logoUrl, boolean isChargeNotPrivate) {

        if (mCurrentVideo == null) {
            return;
        }
        // Owner means the video is still marked living and its name equals the logged-in user's
        // number. An owner ending their own stream gets playback, delete and save actions.
        // Everyone else, including an owner viewing their own finished recording, gets follow and
        // chat.
        final boolean _isOwner = mCurrentVideo.getLiving() == VideoEntity2.IS_LIVING && mCurrentVideo.getName().equals(Preferences.getInstance(mActivity).getUserNumber());

        // All children are found by id in the supplied view, so its layout must contain every one
        // of these ids. A missing id yields null and throws when first used.
        MyUserPhoto ivHead = (MyUserPhoto) playEndView.findViewById(R.id.live_user_portrait);
        TextView liveOverTip = (TextView) playEndView.findViewById(R.id.live_over_tip_tv);
        TextView tvRiceRollNum = (TextView) playEndView.findViewById(R.id.ed_rice_roll_number_tv);
        TextView tvViewNum = (TextView) playEndView.findViewById(R.id.ed_view_number_tv);
        TextView tvLikeNum = (TextView) playEndView.findViewById(R.id.ed_like_number_tv);
        final AppCompatTextView btnFollow = playEndView.findViewById(R.id.lep_left_tv);
        AppCompatTextView btnPrivateCall = playEndView.findViewById(R.id.lep_right_tv);
        TextView livingAction = playEndView.findViewById(R.id.living_action_tv);
        ImageView closeIcon = playEndView.findViewById(R.id.lep_close_iv);
        //直播时长小于单元时长时，展示错误信息
        TextView liveOverErrorTip = playEndView.findViewById(R.id.live_over_error_tip_tv);
        TextView returnToLiveRoom = playEndView.findViewById(R.id.return_live_room_tv);
        final TextView tvBack = playEndView.findViewById(R.id.back_tv);
        TextView tvSetPrice = playEndView.findViewById(R.id.tv_set_pay);
        LinearLayout twoBtnLayout = playEndView.findViewById(R.id.twoBtnLayout);

        // The back button deletes the video when the hash preference matching isChargeNotPrivate
        // is empty, then finishes. The preference is read at click time, not when the screen was
        // built.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_isOwner) {
                    StatisticsUtil.statisticEvent("live_save");
                }
                if (isChargeNotPrivate) {
                    String videoPsHash = Preferences.getInstance().getString("video_ps_hash");
                    if (TextUtils.isEmpty(videoPsHash)) {
                        removeVideo(mCurrentVideo.getVid());
                    }
                } else {
                    String videoNpsHash = Preferences.getInstance().getString("video_nps_hash");
                    if (TextUtils.isEmpty(videoNpsHash)) {
                        removeVideo(mCurrentVideo.getVid());
                    }
                }
                mActivity.finish();
            }
        });
        // Opens the price dialog for this video. Its completion lambda logs the save event for
        // owners and closes the screen, returning Unit because the dialog takes a Kotlin function.
        tvSetPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                VideoSetPriceDialog videoSetPriceDialog = new VideoSetPriceDialog(mActivity, mCurrentVideo.getVid(), () -> {
                    if (_isOwner) {
                        StatisticsUtil.statisticEvent("live_save");
                    }
                    mActivity.finish();
                    return Unit.INSTANCE;
                });
                videoSetPriceDialog.show();
            }
        });
        returnToLiveRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveRoomConfig liveRoomConfig = new LiveRoomConfig();
                liveRoomConfig.setName(mCurrentVideo.getName());
                liveRoomConfig.setLiveRoom(true);
                if (_isOwner) {
                    liveRoomConfig.setSelfRoom(true);
                } else {
                    liveRoomConfig.setSelfRoom(false);
                }
            }
        });
        // The default label is save. It becomes the exit label when the matching hash preference
        // is empty, mirroring the delete-on-exit rule in the back handler, and the branches below
        // may overwrite it again.
        tvBack.setText(R.string.save_video_audio);
        if (isChargeNotPrivate) {
            String videoPsHash = Preferences.getInstance().getString("video_ps_hash");
            if (TextUtils.isEmpty(videoPsHash)) {
                tvBack.setText(R.string.registered_break);
            }
        } else {
            String videoNpsHash = Preferences.getInstance().getString("video_nps_hash");
            if (TextUtils.isEmpty(videoNpsHash)) {
                tvBack.setText(R.string.registered_break);
            }
        }
        //展示用户信息
        UserUtil.showUserPhoto(mActivity, logoUrl, ivHead);
        // The owner branch hides the close icon and the two-button row. It turns the left and
        // right buttons into playback and delete, with white text, no background and grey-tinted
        // top icons.
        if (_isOwner) {//自己关闭直播
            closeIcon.setVisibility(View.GONE);
            twoBtnLayout.setVisibility(View.GONE);
            //付费视频时，提供设置价格按钮
            if (mCurrentVideo.isAllowSaveAsPay()) {
                // The price button needs both the video's pay permission and a non-empty
                // "video_nps_hash", whatever isChargeNotPrivate says.
                String videoNpsHash = Preferences.getInstance().getString("video_nps_hash");
                if (!TextUtils.isEmpty(videoNpsHash)) {
                    tvSetPrice.setVisibility(View.VISIBLE);
                }
            }

            btnFollow.setText(R.string.playback);
            btnPrivateCall.setText(R.string.delete_immediately);
            btnFollow.setTextColor(mActivity.getResources().getColor(R.color.white));
            btnPrivateCall.setTextColor(mActivity.getResources().getColor(R.color.white));
            btnFollow.setBackground(null);
            btnPrivateCall.setBackground(null);
            btnFollow.setSupportCompoundDrawablesTintList(ColorStateList.valueOf(Color.parseColor("#C0C0C0")));
            btnPrivateCall.setSupportCompoundDrawablesTintList(ColorStateList.valueOf(Color.parseColor("#C0C0C0")));
            Utils.setTextTopDrawable(mActivity, btnFollow, R.drawable.icon_live_playback);
            Utils.setTextTopDrawable(mActivity, btnPrivateCall, R.drawable.icon_delete);
            //校验直播时长，时长不足时，提示并删除视频
            long switchSaveDuration = mPref.getLong("key_param_switch_save_duration", 0);
            // With the default threshold of 0 no length is shorter, so this only applies once the
            // preference is set, and audio-mode broadcasts are exempt. Example: threshold 60, sent
            // length 45 → both buttons hidden, error tip shown, back reads confirm, video deleted
            // at once and the price button removed even if shown just above.
            if (mCurrentVideo.getSentTimeLength() < switchSaveDuration && mCurrentVideo.getMode() != VideoEntity2.MODE_AUDIO) {
                btnFollow.setVisibility(View.GONE);
                btnPrivateCall.setVisibility(View.GONE);
                liveOverErrorTip.setVisibility(View.VISIBLE);
                tvBack.setText(R.string.confirm);
                removeVideo(mCurrentVideo.getVid());
                tvSetPrice.setVisibility(View.GONE);
            }
            liveOverTip.setText(R.string.live_over_tip);
        } else {
            // Viewers see the two-button row with follow and chat. The follow label reflects
            // isFollow at build time and is flipped later by the follow handler.
            twoBtnLayout.setVisibility(View.VISIBLE);
            tvBack.setText(R.string.registered_break);
            btnFollow.setText(R.string.follow_plus);
            Utils.setTextLeftDrawable(mActivity, btnFollow, R.drawable.icon_attention);
            btnPrivateCall.setText(R.string.chat_send);
            //显示是否已经关注
            if (mCurrentVideo.isFollow()) {
                btnFollow.setText(R.string.followed);
                Utils.setTextLeftDrawable(mActivity, btnFollow, R.drawable.icon_concerned);
            }
            // A still-living video means the viewer watched a live broadcast; otherwise it was a
            // recording. An owner's own recording lands here rather than in the owner branch, so
            // its follow and chat buttons are made invisible while keeping their layout space.
            if (mCurrentVideo.getLiving() == VideoEntity2.IS_LIVING) {
                liveOverTip.setText(R.string.live_watching_over_tip);
            } else {
                if (mCurrentVideo != null && !TextUtils.isEmpty(mCurrentVideo.getName()) && mCurrentVideo.getName().equals(Preferences.getInstance(mActivity).getUserNumber())) {
                    btnFollow.setVisibility(View.INVISIBLE);
                    btnPrivateCall.setVisibility(View.INVISIBLE);
                }
                liveOverTip.setText(R.string.taped_watching_over_tip);
            }
        }

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });
        // Goes to the home screen's main tab. It first broadcasts a refresh request for the hot
        // list, then starts the home activity without a transition animation and finishes this
        // screen.
        livingAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入热门tab
                Intent intent = new Intent(mActivity, HomeTabActivity.class);
                intent.putExtra("extra_tab_id", R.id.tab_main_page);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mActivity.sendBroadcast(new Intent("action_tab_main_page_hot_refresh_data"));
                mActivity.startActivity(intent);
                mActivity.finish();
            }
        });

        // For owners the left button is playback and here only logs the event. For viewers it
        // toggles follow state through the server.
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_isOwner) {
                    StatisticsUtil.statisticEvent("live_playback");
                } else {
                    StatisticsUtil.statisticEvent("live_add_follow");
                    // The branch is chosen from isFollow at click time, and each successful
                    // response updates it, so repeated taps alternate between follow and unfollow.
                    if (mCurrentVideo.isFollow()) {
                        ApiHelper.setUnFollow(mActivity, mCurrentVideo.getName(), "", new LotusCallback<DataEntity>() {
                            @Override
                            public void onSuccess(Response<DataEntity> response) {
                                DataEntity entity = response.body();

                                if (entity != null) {
                                    // UI and counters change only when the body is non-null, the
                                    // activity is not finishing and the server returns true. The
                                    // local follow count then drops by one to match.
                                    if (!mActivity.isFinishing()) {
                                        User user = YZBApplication.getUser_2();
                                        if (entity.getData()) {
                                            // UI change to unfollow
                                            mCurrentVideo.setFollow(false);
                                            btnFollow.setText(R.string.follow_plus);
                                            Utils.setTextLeftDrawable(mActivity, btnFollow, R.drawable.icon_attention);
                                            user.setFollow_count(user.getFollow_count() - 1);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onLotusError(int errorCode, String msg) {
                                super.onLotusError(errorCode, msg);
                                // Lets the base callback handle the error first, then passes the
                                // message to the shared failure handler.
                                RequestUtil.handleRequestFailed(msg);
                            }
                        });
                    } else {
                        ApiHelper.setFollow(mActivity, mCurrentVideo.getName(), "", new LotusCallback<DataEntity>() {
                            @Override
                            public void onSuccess(Response<DataEntity> response) {
                                DataEntity entity = response.body();
                                if (entity != null) {
                                    // Mirror of the unfollow path. On a true result it marks the
                                    // video followed, swaps the label and icon, and raises the
                                    // local follow count by one.
                                    if (!mActivity.isFinishing()) {
                                        User user = YZBApplication.getUser_2();
                                        if (entity.getData()) {
                                            // UI change to follow
                                            mCurrentVideo.setFollow(true);
                                            btnFollow.setText(R.string.followed);
                                            Utils.setTextLeftDrawable(mActivity, btnFollow, R.drawable.icon_concerned);
                                            user.setFollow_count(user.getFollow_count() + 1);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onLotusError(int errorCode, String msg) {
                                super.onLotusError(errorCode, msg);
                                RequestUtil.handleRequestFailed(msg);
                            }
                        });
                    }
                }
            }
        });
        // Owners delete the video here. Viewers open a chat with the anchor by name, but only when
        // the video carries an IM user. Either way the screen is finished afterwards, even if no
        // chat was opened.
        btnPrivateCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_isOwner) {

                    removeVideo(mCurrentVideo.getVid());
                } else {
                    StatisticsUtil.statisticEvent("other_talk");
                    if (!TextUtils.isEmpty(mCurrentVideo.getImuser())) {
                        ChatUtil.openChatRoomByNumber(mActivity, mCurrentVideo.getName());
                    }
                }
                mActivity.finish();
            }
        });

        // Written as plain decimal text. The coin total comes from the caller, while view and like
        // counts come from the current video.
        tvRiceRollNum.setText(riceRollNum + "");
        tvViewNum.setText(mCurrentVideo.getWatchCount() + "");
        tvLikeNum.setText(mCurrentVideo.getLikeCount() + "");

        // Shown only after every text and handler is in place.
        playEndView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the room settings, for example on instances built with the shorter constructor.
     */
    public void setLiveRoomConfig(LivePrepareConfig liveRoomConfig) {
        this.mLiveRoomConfig = liveRoomConfig;
    }

    /**
     * Swaps the video every end-screen handler reads. Handlers look up the field on each click, so
     * a swap after showing affects them too.
     */
    public void setCurrentVideo(VideoEntity2 currentVideo) {
        this.mCurrentVideo = currentVideo;
    }

    /**
     * Second end-screen layout, which adds like and dislike voting with floating animations.
     * isTwoUserLive decides the viewer tip for finished recordings. Returns without changes when
     * no video is set.
     */
    public void showLivePlayEndView(final View playEndView, long riceRollNum, boolean isTwoUserLive, boolean isInternetLive, VideoEntity videoEntity, int videoQuality) {

        if (mCurrentVideo == null) {
            return;
        }
        isAlreadyThumbsupTread = false;
        final boolean _isOwner = mCurrentVideo.getLiving() == VideoEntity2.IS_LIVING && mCurrentVideo.getName().equals(Preferences.getInstance(mActivity).getUserNumber());
        Logger.e("showLivePlayEndView===", _isOwner + "showLivePlayEndView");
        TextView liveOverTip = (TextView) playEndView.findViewById(R.id.live_over_tip_tv);
        TextView tvRiceRollNum = (TextView) playEndView.findViewById(R.id.ed_rice_roll_number_tv);
        TextView tvViewNum = (TextView) playEndView.findViewById(R.id.ed_view_number_tv);
        TextView tvLikeNum = (TextView) playEndView.findViewById(R.id.ed_like_number_tv);
        TextView livingAction = playEndView.findViewById(R.id.living_action_tv);
        ImageView closeIcon = playEndView.findViewById(R.id.lep_close_iv);
        TextView liveOverErrorTip = playEndView.findViewById(R.id.live_over_error_tip_tv);
        TextView favoriteNumberIv = playEndView.findViewById(R.id.thumbsup_number);
        TextView trampleNumberIv = playEndView.findViewById(R.id.tread_number);
        TextView flagSupport = playEndView.findViewById(R.id.flag_support);
        TextView flagCai = playEndView.findViewById(R.id.flag_cai);
        MyUserPhoto icon = (MyUserPhoto) playEndView.findViewById(R.id.iv_head);
        ImageView actionFavorite = playEndView.findViewById(R.id.action_thumbsup);
        ImageView actionTrample = playEndView.findViewById(R.id.action_tread);
        TextView backVideo = playEndView.findViewById(R.id.back_tv);
        TextView setPrice = playEndView.findViewById(R.id.tv_set_pay);
        LinearLayout twoBtnLayout = playEndView.findViewById(R.id.twoBtnLayout);
        TextView thumbsupAnimation = playEndView.findViewById(R.id.action_thumbsup_animation);
        TextView treadAnimation = playEndView.findViewById(R.id.action_tread_animation);

        // Unlike the first layout, back here never deletes. It logs the save event for owners and
        // finishes.
        backVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_isOwner) {
                    StatisticsUtil.statisticEvent("live_save");
                }
                mActivity.finish();
            }
        });
        // Same price-dialog flow as in showPlayEndView.
        setPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoSetPriceDialog videoSetPriceDialog = new VideoSetPriceDialog(mActivity, mCurrentVideo.getVid(), () -> {
                    if (_isOwner) {
                        StatisticsUtil.statisticEvent("live_save");
                    }
                    mActivity.finish();
                    return Unit.INSTANCE;
                });
                videoSetPriceDialog.show();
            }
        });

        // The first tap on either vote button sets the shared flag, sends type "1", plays the
        // floating label and shows the local count plus one without waiting for the server. For
        // example, 12 likes display as 13. Later taps on either button are ignored.
        actionFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAlreadyThumbsupTread) {
                    isAlreadyThumbsupTread = true;
                    thumbsupOrTread(mCurrentVideo.getVid(), "1");
                    showThumbsupTreadAnimation(thumbsupAnimation);
                    actionFavorite.setImageResource(R.drawable.icon_after_support);
                    favoriteNumberIv.setText("" + (mCurrentVideo.getLike() + 1));
                    favoriteNumberIv.setTextColor(mActivity.getResources().getColor(R.color.red_live_end));
                    flagSupport.setTextColor(mActivity.getResources().getColor(R.color.red_live_end));
                }
            }
        });
        // Dislike follows the same path with type "2", so one showing allows a like or a dislike
        // but not both.
        actionTrample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAlreadyThumbsupTread) {
                    isAlreadyThumbsupTread = true;
                    thumbsupOrTread(mCurrentVideo.getVid(), "2");
                    showThumbsupTreadAnimation(treadAnimation);
                    actionTrample.setImageResource(R.drawable.icon_after_cai);
                    trampleNumberIv.setText("" + (mCurrentVideo.getDislike() + 1));
                    trampleNumberIv.setTextColor(mActivity.getResources().getColor(R.color.red_live_end));
                    flagCai.setTextColor(mActivity.getResources().getColor(R.color.red_live_end));
                }
            }
        });
        //展示用户信息
        UserUtil.showUserPhoto(mActivity, mCurrentVideo.getLogourl(), icon);

        TextView returnToLiveRoom = playEndView.findViewById(R.id.return_live_room_tv);
        returnToLiveRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps once the activity is already finishing or absent.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                mActivity.finish();
                LiveRoomConfig liveRoomConfig = new LiveRoomConfig();
                liveRoomConfig.setName(mCurrentVideo.getName());
                liveRoomConfig.setLiveRoom(true);
                liveRoomConfig.setSelfRoom(true);
            }
        });


        // Save is the default label. Viewers get the exit label below, and owners whose broadcast
        // was too short get confirm.
        backVideo.setText(R.string.save_video_audio);

        // Here the price button depends only on the video's pay permission, with no hash check as
        // in the other layout.
        if (_isOwner) {//自己关闭直播

            closeIcon.setVisibility(View.GONE);
            if (mCurrentVideo.isAllowSaveAsPay()) {
                setPrice.setVisibility(View.VISIBLE);
            }

            twoBtnLayout.setVisibility(View.GONE);
            //校验直播时长，时长不足时，提示并删除视频
            long switchSaveDuration = mPref.getLong("key_param_switch_save_duration", 0);
            // Same minimum-duration rule as the other layout. A too-short non-audio broadcast
            // shows the error tip, relabels back to confirm, is deleted at once and loses the
            // price button.
            if (mCurrentVideo.getSentTimeLength() < switchSaveDuration && mCurrentVideo.getMode() != VideoEntity2.MODE_AUDIO) {
                liveOverErrorTip.setVisibility(View.VISIBLE);
                backVideo.setText(R.string.confirm);
                removeVideo(mCurrentVideo.getVid());
                setPrice.setVisibility(View.GONE);
            }
            liveOverTip.setText(R.string.live_over_tip);
        } else {
            backVideo.setText(R.string.registered_break);
            twoBtnLayout.setVisibility(View.VISIBLE);
            // A finished two-user session still gets the live tip even when no longer living.
            // Other recordings get the recording tip.
            if (mCurrentVideo.getLiving() == VideoEntity2.IS_LIVING) {
                liveOverTip.setText(R.string.live_watching_over_tip);
            } else {
                if (isTwoUserLive) {
                    liveOverTip.setText(R.string.live_watching_over_tip);
                } else {
                    liveOverTip.setText(R.string.taped_watching_over_tip);
                }
            }
        }

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });
        // Same home-tab navigation as in showPlayEndView.
        livingAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入热门tab
                Intent intent = new Intent(mActivity, HomeTabActivity.class);
                intent.putExtra("extra_tab_id", R.id.tab_main_page);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mActivity.sendBroadcast(new Intent("action_tab_main_page_hot_refresh_data"));
                mActivity.startActivity(intent);
                mActivity.finish();
            }
        });

        //点赞
        favoriteNumberIv.setText(mCurrentVideo.getLike() + "");
        // 1 是点赞  2  是踩  注意
        //踩
        trampleNumberIv.setText(mCurrentVideo.getDislike() + "");
        //展示币
        tvRiceRollNum.setText(riceRollNum + "");
        //浏览人数
        tvViewNum.setText(mCurrentVideo.getWatchCount() + "");
        //喜欢人数
        tvLikeNum.setText(mCurrentVideo.getLikeCount() + "");

        // Made visible only after counts and handlers are set, so no vote can land before the base
        // numbers are written.
        playEndView.setVisibility(View.VISIBLE);
    }

    /**
     * 点赞或者踩
     */
    private void thumbsupOrTread(String mVid, String thumbsupOrTread) {
        // The vote request's success result is ignored. Failures go to the shared failure handler,
        // while onError only defers to the base callback, so the optimistic count shown on tap
        // stays as is.
        ApiHelper.getInstance(mActivity).userThumbsupOrTread(mVid, thumbsupOrTread, new MyRequestCallBack<String>() {
            @Override
            public void onFailure(String msg) {
                RequestUtil.handleRequestFailed(msg);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onSuccess(String result) {
            }
        });
    }

    /**
     * 点赞或踩的动画
     *
     * @param targetView 需要动画的view目标
     */
    private void showThumbsupTreadAnimation(final View targetView) {
        // The start y is captured before animating so the end listener can restore it. The label
        // rises 200 pixels while fading from opaque to transparent over 1500 ms.
        final float y = targetView.getY();
        targetView.setVisibility(View.VISIBLE);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(targetView,
                PropertyValuesHolder.ofFloat("y", y, y - 200),
                PropertyValuesHolder.ofFloat("alpha", 1, 0));

        objectAnimator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restoring position and alpha before hiding lets the same label animate again
                // from its original spot.
                targetView.setY(y);
                targetView.setAlpha(1);
                targetView.setVisibility(View.INVISIBLE);
            }
        });
        objectAnimator.setDuration(1500);
        objectAnimator.start();

    }


    /**
     * 删除直播视频
     */
    private void removeVideo(String vid) {
        // 统计 点击删除
        StatisticsUtil.statisticEvent("live_delete");
        // Logs the delete event on every call, including automatic deletions of too-short
        // broadcasts. It then requests deletion by vid through the API observable.
        HashMap<String, String> params = new HashMap<>();
        params.put("vid", vid);
        IApi.INSTANCE.videoDel(params)
                .subscribe(new SimpleObserver<Object>() {
                    @Override
                    protected void onError(ApiException e) {
                        RequestUtil.handleRequestFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(Object data) {
                        // Any emitted value counts as success and the payload is not inspected.
                        // The logged-in user's live count drops by one, and the three
                        // interrupted-live preferences are removed.
                        User user = YZBApplication.getUser_2();
                        //减一
                        user.setLiving_count(user.getLiving_count() - 1);
                        mPref.remove("last_live_interrupt_vid");
                        mPref.remove("last_live_is_audio_mode");
                        mPref.remove("last_live_interrupt_push_url");
                    }
                });

    }

}
