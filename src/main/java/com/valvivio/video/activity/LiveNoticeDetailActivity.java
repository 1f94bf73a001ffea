/*
 * Shows one live-broadcast notice, loaded by the id in the intent, and lets the viewer subscribe
 * to it, follow the host, open the host's page, start a private chat or share it; if the viewer is
 * the host, the subscribe checkbox becomes a delete button. loadLiveNoticeDetail sends the notice
 * to mHandler as MSG_UPDATE_DETAIL. handleMessage then fills the views, stores mLiveNoticeEntity,
 * starts the minute tick and calls loadUserInfo. That result comes back as MSG_UPDATE_USER_INFO
 * and sets mLiveNoticeUser. The follow, profile, chat and share actions read those two fields and
 * do nothing until they are set. A subscribe change is sent at once and rolled back by
 * revertSubscribe if it fails.
 */
package com.valvivio.video.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cocosw.bottomsheet.BottomSheet;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.app.RouterHelper;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserBaseEntity;
import com.valvivio.video.chat_new.ChatRoomUtil;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.activity.SingleChatActivity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.MyUserPhoto;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 预告页
 */


public class LiveNoticeDetailActivity extends BaseActivity {
    private static final String TAG = "LiveNoticeDetailActivity";

    /**
     * Message codes for handleMessage: the detail code comes from the notice request, the
     * user-info code from the profile request, and the countdown code reschedules itself.
     */
    private static final int MSG_UPDATE_DETAIL = 10;
    private static final int MSG_UPDATE_USER_INFO = 11;
    private static final int MSG_UPDATE_COUNTDOWN_TIME = 12;
    /**
     * The tick period is 1000 * 60 = 60000 milliseconds, one minute, and each tick adds 60 to the
     * notice's start-time span.
     */
    private static final int INTERVAL_UPDATE_COUNTDOWN = 1000 * 60;
    private RelativeLayout mNoticeDetailRl;


    private TextView mDescTv;
    private TextView mStartTimeTv;
    private TextView mNickNameTv;
    private MyUserPhoto myUserPhoto;
    private ImageView mCloseIv;
    private TextView mIdTv;
    private CheckBox mSubscribeCb;
    private ImageView mThumbIv;
    private TextView mTitleTv;
    private TextView mFollowCb;
    private TextView mMainPageTv;
    private TextView mPrivateChatTv;
    private TextView mLocationTv;
    private BottomSheet mShareSheet;
    /**
     * Network callbacks post results through this handler, using the message codes that
     * handleMessage switches on.
     */
    private MyHandler<LiveNoticeDetailActivity> mHandler;
    /**
     * Null until MSG_UPDATE_DETAIL is handled; the share listener, subscribeLiveNotice and the
     * countdown tick all read it.
     */
    private LiveNoticeEntity mLiveNoticeEntity;
    /**
     * Null until MSG_UPDATE_USER_INFO arrives, which only happens after the notice has loaded, so
     * follow, chat and profile taps are ignored before then.
     */
    private User mLiveNoticeUser;
    private View mUserInfoLayout;
    /**
     * True only while revertSubscribe runs, so the checked-change listener skips that programmatic
     * setChecked instead of sending the reverse request.
     */
    private boolean mSubscribeReverting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the layout extend under the system bars; the bottom margin set below
        // keeps the user info area above the navigation bar.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_detail_notice);
        // While the application reports a live recording activity, the page shows a toast and
        // closes before it creates the handler or requests any data.
        if (YZBApplication.getApp().isRecordActivityLive()) {
            Toast.makeText(this, R.string.push_not_living_massage_advise, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mHandler = new MyHandler<>(this);
        // The id normally comes from extra_live_notice_id. When the intent was routed from a
        // scheme that starts with the foreshow-detail prefix, the noticeId extra is used instead.
        String noticeId = getIntent().getStringExtra("extra_live_notice_id");
        if (RouterHelper.isFromScheme(getIntent()) && RouterHelper.getOriginSchemeFromIntent(getIntent()).startsWith(RouterHelper.FORESHOW_DETAIL)) {
            noticeId = getIntent().getStringExtra("noticeId");
        }
        // An empty id asks the activity to finish.
        if (TextUtils.isEmpty(noticeId)) {
            finish();
        }
        mUserInfoLayout = findViewById(R.id.rl_notice_user_info);
        // 有导航栏时，用户信息区域上移，避免被导航键挡住
        if (Utils.checkDeviceHasNavigationBar(this)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mUserInfoLayout.getLayoutParams();
            layoutParams.bottomMargin = Utils.getNavigationBarHeight(this);
            mUserInfoLayout.setLayoutParams(layoutParams);
        }

        mNoticeDetailRl = (RelativeLayout) findViewById(R.id.live_notice_detail_rl);
        mThumbIv = (ImageView) findViewById(R.id.live_notice_thumb_iv);
        mCloseIv = (ImageView) findViewById(R.id.notice_back_iv);
        mTitleTv = (TextView) findViewById(R.id.live_notice_title_tv);
        mDescTv = (TextView) findViewById(R.id.live_notice_detail_tv);
        myUserPhoto = (MyUserPhoto) findViewById(R.id.my_user_photo);
        mNickNameTv = (TextView) findViewById(R.id.nickname_tv);
        mFollowCb = (TextView) findViewById(R.id.follow_cb);
        mStartTimeTv = (TextView) findViewById(R.id.live_notice_start_time_tv);
        mSubscribeCb = (CheckBox) findViewById(R.id.live_notice_subscribe_cb);
        mMainPageTv = (TextView) findViewById(R.id.live_notice_detail_main_page_tv);
        mPrivateChatTv = (TextView) findViewById(R.id.live_detail_private_chat_tv);
        mLocationTv = (TextView) findViewById(R.id.location_tv);
        mIdTv = (TextView) findViewById(R.id.id_tv);
        mMainPageTv.setOnClickListener(mOnClickListener);
        mPrivateChatTv.setOnClickListener(mOnClickListener);
        mCloseIv.setOnClickListener(mOnClickListener);
        // Flavor-specific styling for the subscribe button background and the follow text color.
        if (FlavorUtils.isQz()) {
            mSubscribeCb.setBackgroundResource(R.drawable.selector_notice_subscribe_btn);
            mFollowCb.setTextColor(getResources().getColor(R.color.ff528c));
        }
        // The share sheet is built once here and shown from the share button. Its listener ignores
        // taps until the notice has loaded.
        mShareSheet = ShareDialogUtils.getShareBuilder(this).grid()
                .title(R.string.share)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mLiveNoticeEntity == null) {
                            return;
                        }
                        // The thumbnail is cached per notice id, for example notice_42.jpg in the
                        // share cache directory. It is captured from the thumbnail view's drawing
                        // cache only when the file is missing, so later shares reuse the first
                        // capture.
                        String shareThumbPath = FileUtil.CACHE_SHARE_DIR
                                + File.separator + "notice_" + mLiveNoticeEntity.getNid() + ".jpg";
                        if (!new File(shareThumbPath).exists()) {
                            mThumbIv.setDrawingCacheEnabled(true);
                            Utils.saveBitmap(mThumbIv.getDrawingCache(), shareThumbPath);
                            mThumbIv.setDrawingCacheEnabled(false);
                        }
                        // The helper builds the texts from the notice's nickname, title, name and
                        // start time. Entries 0 and 1 become the first two arguments of the
                        // ShareContentWebpage below.
                        String[] shareTitleAndDescript = Utils.getShareTitleAndDescript(
                                LiveNoticeDetailActivity.this,
                                6,
                                mLiveNoticeEntity.getNickname(), mLiveNoticeEntity.getTitle(),
                                mLiveNoticeEntity.getName(), mLiveNoticeEntity.getLive_start_time());
                        String s = ShareDialogUtils.addAppName(mLiveNoticeEntity.getShare_url());
                        ShareContentWebpage webpage = new ShareContentWebpage(shareTitleAndDescript[0], shareTitleAndDescript[1], s, shareThumbPath);
                        // which is the grid position that was tapped; it is passed unchanged,
                        // together with the "notice" label.
                        Utils.shareContent(mActivity, which, webpage, "notice");
                    }
                })
                .build();

        findViewById(R.id.live_notice_share_btn).setOnClickListener(mOnClickListener);
        // Tapping the avatar opens the host's profile, but only once user info has loaded.
        myUserPhoto.getRoundImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLiveNoticeUser != null) {
                    UserUtil.showUserInfo(getApplicationContext(), mLiveNoticeUser.getName());
                }
            }
        });
        mFollowCb.setOnClickListener(mOnClickListener);
        mSubscribeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change made by revertSubscribe must not start another request.
                if (mSubscribeReverting) {
                    return;
                }
                // When the viewer is the host, a check change opens the delete confirmation and no
                // subscribe request is sent.
                if (mLiveNoticeUser != null && mLiveNoticeUser.getName().equals(YZBApplication.getUser_2().getName())) {
                    showDeleteConfirmDialog(mLiveNoticeEntity);
                } else {
                    // The checkbox stays disabled until the subscribe request succeeds or fails, or
                    // until subscribeLiveNotice returns early because no notice is loaded yet.
                    mSubscribeCb.setEnabled(false);
                    // Selected follows the new checked state before the request is sent;
                    // revertSubscribe undoes both if the request fails.
                    mSubscribeCb.setSelected(isChecked);
                    subscribeLiveNotice(isChecked);
                }
            }
        });
        //加载预告数据
        loadLiveNoticeDetail(noticeId);
    }

    /**
     * One click listener serves the back, follow, main page, private chat and share views, and
     * branches on the view id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.notice_back_iv:
                    finish();
                    break;
                case R.id.live_notice_subscribe_cb:
                    StatisticsUtil.statisticEvent("preview_detail_subscript");
                    break;
                case R.id.follow_cb:
                    StatisticsUtil.statisticEvent("PREVIEW_DETAIL_FOLLOW");
                    // The follow state is read from the button label: if it shows the followed
                    // text the tap unfollows, otherwise it follows. The toast texts are chosen
                    // before the request so the callbacks show matching messages.
                    boolean isFollowBtnFollowedTmp = mFollowCb.getText().toString().equals(getString(R.string.followed));
                    final int msgSuccess = isFollowBtnFollowedTmp ? R.string.msg_unfollow_success : R.string.msg_follow_success;
                    final int msgFailed = isFollowBtnFollowedTmp ? R.string.msg_unfollow_failed : R.string.msg_follow_failed;
                    // Statistics are recorded before this check, so a tap before the profile loads
                    // is still counted but sends nothing.
                    if (mLiveNoticeUser == null) {
                        return;
                    }
                    if (isFollowBtnFollowedTmp) {
                        ApiHelper.setUnFollow(getApplicationContext(), mLiveNoticeUser.getName(), "", new LotusCallback<DataEntity>() {
                            @Override
                            public void onSuccess(Response<DataEntity> response) {
                                DataEntity result = response.body();
                                // Success needs a non-null body whose data flag is true; a false
                                // flag shows no toast and leaves the label unchanged.
                                if (result != null && result.getData()) {
                                    SingleToast.show(getApplicationContext(), msgSuccess);
                                    User user = YZBApplication.getUser_2();
                                    // Keeps the cached current user's follow count in step:
                                    // unfollow subtracts one here and follow adds one in the other
                                    // branch.
                                    user.setFollow_count(user.getFollow_count() - 1);
                                    // This runs only after a confirmed success and flips the label
                                    // based on its current text.
                                    if (mFollowCb.getText().toString().equals(getString(R.string.follow_plus))) {
                                        mFollowCb.setText(getString(R.string.followed));
                                    } else {
                                        mFollowCb.setText(getString(R.string.follow_plus));
                                    }
                                }
                            }


                            @Override
                            public void onLotusError(int error, String message) {
                                super.onLotusError(error, message);
                                SingleToast.show(getApplicationContext(), msgFailed);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        });
                    } else {
                        ApiHelper.setFollow(getApplicationContext(), mLiveNoticeUser.getName(), "", new LotusCallback<DataEntity>() {
                            @Override
                            public void onSuccess(Response<DataEntity> response) {
                                DataEntity result = response.body();
                                if (result != null && result.getData()) {
                                    SingleToast.show(getApplicationContext(), msgSuccess);
                                    User user = YZBApplication.getUser_2();
                                    user.setFollow_count(user.getFollow_count() + 1);
                                    if (mFollowCb.getText().toString().equals(getString(R.string.follow_plus))) {
                                        mFollowCb.setText(getString(R.string.followed));
                                    } else {
                                        mFollowCb.setText(getString(R.string.follow_plus));
                                    }
                                }
                            }

                            @Override
                            public void onLotusError(int error, String message) {
                                super.onLotusError(error, message);
                                SingleToast.show(getApplicationContext(), msgFailed);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        });
                    }
                    break;
                case R.id.live_notice_detail_main_page_tv:
                    if (mLiveNoticeUser != null) {
                        UserUtil.showUserInfo(getApplicationContext(), mLiveNoticeUser.getName());
                    }
                    break;
                case R.id.live_detail_private_chat_tv:
                    StatisticsUtil.statisticEvent("live_talk");
                    // Chat needs both the host's IM user and name. Until user info has loaded, the
                    // tap is only counted.
                    if (mLiveNoticeUser == null
                            || TextUtils.isEmpty(mLiveNoticeUser.getNew_imuser())
                            || TextUtils.isEmpty(mLiveNoticeUser.getName())) {
                        return;
                    }
                    // Blocks the chat when the host's name equals the current user's IM user
                    // value, and shows the cannot-chat-with-yourself toast.
                    if (!TextUtils.isEmpty(mLiveNoticeUser.getName())
                            && mLiveNoticeUser.getName().equals(YZBApplication.getUser_2().getNew_imuser())) {
                        SingleToast.show(LiveNoticeDetailActivity.this, R.string.cant_chat_yourself);
                        return;
                    }
                    // Creates or looks up the room, passing "2" plus the host's and the current
                    // user's IM users. The returned room id goes to the chat screen with the
                    // host's IM user and nickname.
                    long roomId = ChatRoomUtil.createOrQueryRoom("2", mLiveNoticeUser.getNew_imuser(), YZBApplication.getNewImuser());
                    Intent intent = new Intent(mActivity, SingleChatActivity.class);
                    intent.putExtra("key_im_user", mLiveNoticeUser.getNew_imuser());
                    intent.putExtra("key_im_nickname", mLiveNoticeUser.getNickname());
                    intent.putExtra("key_room_id", roomId);
                    startActivity(intent);
                    break;
                case R.id.live_notice_share_btn:
                    StatisticsUtil.statisticEvent("PREVIEW_DETAIL_SHARE");
                    mShareSheet.show();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The action bar is hidden again on every resume, not only on creation.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a sheet that is still showing so the dialog does not stay attached to a destroyed
        // activity.
        if (mShareSheet != null && mShareSheet.isShowing()) {
            mShareSheet.dismiss();
        }
        if (mHandler != null) {
            // Stops the countdown tick that reschedules itself; only that message code is removed.
            mHandler.removeMessages(MSG_UPDATE_COUNTDOWN_TIME);
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        switch (what) {
            case MSG_UPDATE_DETAIL: {
                // msg.obj is the entity posted by loadLiveNoticeDetail's success callback.
                LiveNoticeEntity liveNoticeEntity = (LiveNoticeEntity) msg.obj;
                if (liveNoticeEntity == null) {
                    return;
                }
                mLocationTv.setText(liveNoticeEntity.getLocation());
                mIdTv.setText("ID " + liveNoticeEntity.getName());
                setTitle(liveNoticeEntity.getTitle());
                UserUtil.loadUserPhoto(this, liveNoticeEntity.getThumb(), mThumbIv, R.drawable.load_logo_icon_big);
                mTitleTv.setText(liveNoticeEntity.getTitle());
                // The description view is made visible only when there is text; otherwise it keeps
                // its layout visibility.
                if (!TextUtils.isEmpty(liveNoticeEntity.getDesc())) {
                    mDescTv.setVisibility(View.VISIBLE);
                    mDescTv.setText(liveNoticeEntity.getDesc());
                }
                // The nickname area shows the user's remark for this name, built from the notice's
                // name and nickname.
                String userRemark = UserUtil.getUserRemark(this, liveNoticeEntity.getName(),
                        liveNoticeEntity.getNickname());
                mNickNameTv.setText(userRemark);
                UserUtil.showUserPhoto(this, liveNoticeEntity.getLogourl(), myUserPhoto);
                myUserPhoto.setIsVip(liveNoticeEntity.getVip());
                StringBuffer buffer = new StringBuffer();
                // The pattern puts a localized unit word after each field: yyyy, year word, MM,
                // month word, dd, day word, HH, hour word, mm, minute word.
                buffer.append("yyyy").append(getString(R.string.year)).append("MM").append(getString(R.string.month)).append("dd")
                        .append(getString(R.string.day)).append("HH").append(getString(R.string.hour)).append("mm")
                        .append(getString(R.string.minute));
                // The start time is formatted with the localized pattern after the start-time label.
                mStartTimeTv.setText(getString(R.string.start_time) + DateTimeUtil.getFormatDate(liveNoticeEntity.getLive_start_time(), buffer.toString()));
                // Starts the one-minute tick chain; MSG_UPDATE_COUNTDOWN_TIME reschedules itself
                // until onDestroy removes it.
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_COUNTDOWN_TIME, INTERVAL_UPDATE_COUNTDOWN);
                // A subscribe value of 1 means already subscribed. Any other value shows the plain
                // subscribe label and unchecks the box.
                if (liveNoticeEntity.getSubscribe() == 1) {
                    mSubscribeCb.setText(getString(R.string.subscribed));
                    mSubscribeCb.setChecked(true);
                } else {
                    mSubscribeCb.setText(getString(R.string.subscribe));
                    mSubscribeCb.setChecked(false);
                }
                // This is assigned only after the checkbox is set. A setChecked that changes state
                // fires the listener, and with the entity still null subscribeLiveNotice just
                // re-enables the box instead of sending a request.
                mLiveNoticeEntity = liveNoticeEntity;
                // The host's profile request is chained here, so user info always arrives after
                // the notice.
                loadUserInfo(liveNoticeEntity.getName());
                break;
            }

            case MSG_UPDATE_USER_INFO: {
                // msg.obj is the User posted by loadUserInfo, which sends only when the response
                // body is not null.
                User user = (User) msg.obj;
                if (TextUtils.isEmpty(user.getSignature())) {
                    getString(R.string.hint_signature);
                }
                // On the viewer's own notice, follow, chat and main page are hidden and the
                // subscribe box is relabelled as delete. Its listener then opens the delete
                // dialog, because mLiveNoticeUser will match the current user.
                if (user.getName().equals(YZBApplication.getUser_2().getName())) {
                    mFollowCb.setEnabled(false);
                    mFollowCb.setVisibility(View.GONE);
                    mPrivateChatTv.setVisibility(View.GONE);
                    mMainPageTv.setVisibility(View.GONE);
                    mSubscribeCb.setEnabled(true);
                    mSubscribeCb.setText(getResources().getString(R.string.delete));
                } else {
                    mFollowCb.setEnabled(true);
                    mFollowCb.setVisibility(View.VISIBLE);
                    mPrivateChatTv.setVisibility(View.VISIBLE);
                    mMainPageTv.setVisibility(View.VISIBLE);
                    // A followed value of 1 shows the followed label; the follow click handler
                    // later reads this label to choose between follow and unfollow.
                    if (user.getFollowed() == 1) {
                        mFollowCb.setText(getString(R.string.followed));
                    } else {
                        mFollowCb.setText(getString(R.string.follow_plus));
                    }
                }
                // Assigned last, so handlers that check it see views that are already set up for
                // this user.
                mLiveNoticeUser = user;
                break;
            }

            case MSG_UPDATE_COUNTDOWN_TIME:
                // The tick is first scheduled in the same MSG_UPDATE_DETAIL pass that assigns
                // mLiveNoticeEntity, so the entity is set here. Each tick adds 60 to the span and
                // schedules the next tick.
                mLiveNoticeEntity.setLive_start_time_span(mLiveNoticeEntity.getLive_start_time_span() + 60);
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_COUNTDOWN_TIME, INTERVAL_UPDATE_COUNTDOWN);
                break;

            default:
                break;
        }
    }

    /**
     * 请求订阅直播预告接口
     *
     * @param isSubscribe 是否订阅直播
     */
    private void subscribeLiveNotice(final boolean isSubscribe) {
        // With no notice loaded, the box the listener just disabled is re-enabled and no request
        // is made.
        if (mLiveNoticeEntity == null) {
            mSubscribeCb.setEnabled(true);
            return;
        }
        StatisticsUtil.statisticEvent("live_notice_subscribe");
        ApiHelper.getInstance(this).liveNoticeSubscribe(this, mLiveNoticeEntity.getNid(), isSubscribe,
                new LotusCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // On success the box is re-enabled and labelled for the new state, and an
                        // EventBusMessage with code 35 is posted to the default bus.
                        if (response == null || isFinishing()) {
                            return;
                        }
                        mSubscribeCb.setEnabled(true);
                        if (isSubscribe) {
                            mSubscribeCb.setText(getString(R.string.subscribed));
                        } else {
                            mSubscribeCb.setText(getString(R.string.subscribe));
                        }
                        EventBus.getDefault().post(new EventBusMessage(35));
                    }


                    @Override
                    public void onLotusError(int code, String retval) {
                        super.onLotusError(code, retval);
                        // Both onLotusError and onError roll back the checked and selected state;
                        // onLotusError also shows the server's message when the activity is not
                        // finishing.
                        revertSubscribe(isSubscribe);
                        if (!isFinishing()) {
                            SingleToast.show(LiveNoticeDetailActivity.this, retval);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        revertSubscribe(isSubscribe);
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        // This path only shows reterr as a toast; it does not call
                        // revertSubscribe.
                        super.onErrorInfo(retval, reterr);
                        if (!isFinishing()) {
                            SingleToast.show(LiveNoticeDetailActivity.this, reterr);
                        }
                    }
                });
    }

    /**
     * Re-enables the checkbox and puts back the state from before the failed request, without
     * sending another one.
     */
    private void revertSubscribe(boolean isSubscribe) {
        // For example, after a failed subscribe with isSubscribe true, checked and selected go
        // back to false. The flag set around setChecked stops the listener from sending the
        // opposite request.
        mSubscribeCb.setEnabled(true);
        mSubscribeReverting = true;
        mSubscribeCb.setChecked(!isSubscribe);
        mSubscribeCb.setSelected(!isSubscribe);
        mSubscribeReverting = false;
    }

    /**
     * 显示删除预告确认对话框
     */
    private void showDeleteConfirmDialog(final LiveNoticeEntity liveNotice) {
        // The delete request is sent only when the dialog's confirm button is pressed, and it uses
        // the notice passed in.
        DialogUtil.getButtonsDialog(this, R.string.dialog_title_confirm_delete_live_notice,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApiHelper.getInstance(mActivity).deleteNotice(liveNotice.getNid(), mActivity, new LotusCallback<String>() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                // A loading dialog covers the request; onLotusError and onFinish
                                // dismiss it.
                                showLoadingDialog(R.string.loading_data, false, false);
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                if (isFinishing()) {
                                    return;
                                }
                                // An EventBusMessage with code 34 carries the deleted notice id
                                // under extra_live_notice_id before the page closes.
                                EventBusMessage eventBusMessage = new EventBusMessage(34);
                                Bundle bundle = eventBusMessage.getBundle();
                                bundle.putString("extra_live_notice_id", liveNotice.getNid());
                                EventBus.getDefault().post(eventBusMessage);
                                finish();
                            }


                            @Override
                            public void onLotusError(int code, String msg) {
                                super.onLotusError(code, msg);
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Skipped while finishing, because a successful delete has already
                                // called finish.
                                if (!isFinishing()) {
                                    dismissLoadingDialog();
                                }
                            }

                            @Override
                            protected boolean enableErrorToast() {
                                return true;
                            }
                        });
                    }
                }).show();
    }


    /**
     * 加载用户的基本详细信息
     */
    private void loadUserInfo(final String userName) {
        // Fetches the host's base profile, stores it in the chat user cache and passes it to the
        // handler. A null body sends nothing, so mLiveNoticeUser stays null and the actions that
        // depend on it stay inactive.
        ApiHelper.userinfoBase(this, userName, new LotusCallback<UserBaseEntity>() {
            @Override
            public void onSuccess(Response<UserBaseEntity> response) {
                UserBaseEntity userEntity = response.body();
                if (userEntity != null) {
                    User user = userEntity.getUser();
                    ChatUserUtil.saveUserinfoToCache(user);
                    Message msg = mHandler.obtainMessage(MSG_UPDATE_USER_INFO, user);
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 加载直播预告详情
     *
     * @param liveNoticeId 直播预告id
     */
    private void loadLiveNoticeDetail(String liveNoticeId) {
        // Posts the id as noticeId and tags the request with this activity. The result is dropped
        // if the activity is finishing or the body is null; otherwise the entity is sent to the
        // handler as MSG_UPDATE_DETAIL.
        OkGo.<LiveNoticeEntity>post(ApiConstant.getLotusNoticeInfo()).tag(this)
                .params("noticeId", liveNoticeId)
                .executeLotus(new LotusCallback<LiveNoticeEntity>() {
                    @Override
                    public void onSuccess(Response<LiveNoticeEntity> response) {
                        LiveNoticeEntity liveNoticeEntity = response.body();
                        if (isFinishing() || liveNoticeEntity == null) {
                            return;
                        }
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_UPDATE_DETAIL;
                        msg.obj = liveNoticeEntity;
                        mHandler.sendMessage(msg);
                    }


                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }
                });
    }


}
