/*
 * Prepares a live broadcast: it shows the camera preview through LivePushManager, gathers the
 * title, cover, topic, visibility limit, share target, location flag and solo price into one
 * LivePrepareConfig, and then passes that config to RecorderActivity. onCreate reads intent extras
 * and stored preferences, builds the views, and may offer to resume an interrupted broadcast. The
 * first onResume calls livePrepare, whose server reply supplies the vid, push URL, permission list
 * and title suggestions, and enables the start button. A start click goes through the solo checks
 * and ends in liveStart. View listeners and network callbacks all write to the shared mLiveConfig,
 * and Preferences carries choices over to the next visit.
 */
package com.valvivio.video.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.bean.solo.AnchorCallEntity2;
import com.talteren.network.response.TopicEntity;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valvivio.video.activity.list.LiveTopicSetActivity;
import com.valvivio.video.activity.list.VideoLimitSetListActivity;
import com.valvivio.video.adapter.recycler.ChooseTitleRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.video.LivePrepareConfig;
import com.valvivio.video.bean.video2.LivePrepareEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.live.rtmp.LivePushManager;
import com.valvivio.video.live.rtmp.TBeautyFragment;
import com.valvivio.video.live.solo.AnchorHeartbeatManager;
import com.valvivio.video.mvp.cache.CoverWallCacheUtils;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.NetworkUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LivePrepareActivity extends BaseActivity {
    public static final boolean DEBUG = false;
    private static final String TAG = "LivePrepareActivity";
    /**
     * Request codes used by startActivityForResult and matched in onActivityResult;
     * REQUEST_CODE_RESULT is the code given to the photo crop step.
     */
    private static final int REQUEST_CODE_RESULT = 1;
    private static final int REQUEST_CODE_CAMERA = 10;
    private static final int REQUEST_CODE_IMAGE = 11;
    private static final int REQUEST_CODE_SET_LIVE_TOPIC = 12;
    private static final int REQUEST_CODE_COVER_WALL = 1234;
    private static final String IMAGE_FILE_NAME = "video_thumb";
    private static final int HEAD_PORTRAIT_WIDTH = 480;
    private static final int HEAD_PORTRAIT_HEIGHT = 480;
    private static final int PERMISSION_REQUEST_CAMERA_AUDIOREC = 1;
    private static final int REQUEST_CODE_SET_VIDEO_PERMISSION = 2;
    public static final int REQUEST_CODE_BIND_PHONE = 3;
    /**
     * These view ids also serve as share-type values: they are written to mLiveConfig and stored
     * under key_last_share_live_type, then matched again by the restore switch in onCreate.
     */
    private static final int SHARE_TYPE_WEIBO = R.id.menu_share_weibo;
    private static final int SHARE_TYPE_WEIXIN = R.id.menu_share_weixin;
    private static final int SHARE_TYPE_WEIXIN_CIRCLE = R.id.menu_share_weixin_circle;
    private static final int SHARE_TYPE_QQ = R.id.menu_share_qq;
    private View cameraView;
    private FrameLayout cameraLayout;
    public static final String TAG_BEAUTY_FRAGMENT = "tag_beauty_fragment";
    private AppCompatImageView mLiveLimitCb;
    private TextView mLiveTitleEt;
    private AppCompatCheckedTextView mLiveGpsCb;
    private AppCompatCheckedTextView mLiveBeautyCb;
    private ImageView head_profile;
    private AppCompatTextView mLivePrepareTopicClassTv;
    private AppCompatCheckedTextView mCameraCb;
    private AppCompatCheckedTextView mShareToSinaCb;
    private AppCompatCheckedTextView mShareToQQCb;
    private AppCompatCheckedTextView mShareToWeixinCb;
    private AppCompatCheckedTextView mShareToWeixinCircleCb;
    /**
     * Crop output file returned by Utils.startPhotoZoom; its absolute path becomes the config's
     * custom thumb path.
     */
    private File mCoverThumbFile = null;
    /**
     * Title suggestions filled by livePrepare; when it is non-empty, the arrow and the title field
     * can open the cv_title dropdown.
     */
    private List<String> mTitles = new ArrayList<>();
    private RecyclerView cv_title;
    private ImageView iv_arrow;
    private Preferences mPref;
    /**
     * Single config object that every listener and callback writes to; liveStart sends it to
     * RecorderActivity as an intent extra.
     */
    private LivePrepareConfig mLiveConfig;
    private RelativeLayout rlSetting;
    private AppCompatCheckedTextView mLiveStartBtn;
    private Dialog mConfirmBindPhoneDialog;
    private Dialog mConfirmCertificationDialog;
    /**
     * Counts taps on the settings area in a row while the limit type is 2 and location is off; any
     * other tap resets it to 0.
     */
    private int mControlBeautyEnableCount;
    /**
     * Share checkbox that was checked most recently, so onShareCheckChange can uncheck it when
     * another one is picked.
     */
    private AppCompatCheckedTextView mLastCheckedShareToCb;
    /**
     * Number of onResume calls; only the first one may call livePrepare.
     */
    private int enterCount;
    /**
     * Titles built from mTopicEntities in the same order, so an index returned by
     * LiveTopicSetActivity maps straight back to an entity.
     */
    private String[] mTopicTitles;
    private List<TopicEntity> mTopicEntities;
    /**
     * Container for the beauty fragment; showOrHideBoard shows either it or rlSetting, never both.
     */
    private View bytedanceContainer;
    private View rl_solo;
    private AppCompatCheckedTextView cb_soloLive;
    private TextView tv_soloPrice;
    private TextView tv_changePrice;
    /**
     * Solo state the application already held when this screen opened; liveStartByClick compares
     * it with the current checkbox and price.
     */
    private int mHomeSoloPreparePrice = 0;
    private boolean mIsHomeSoloPrepare = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mIsCancelRequestAfterDestroy = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_preapre);
        setFullscreen();

        // finish() inside onCreate makes Android skip onStart/onResume, so returning early here
        // leaves the views uninitialised without later lifecycle methods touching them.
        if (YZBApplication.getApp().isRecordActivityLive()) {
            SingleToast.show(this, R.string.push_not_living_massage_advise);
            finish();
            return;
        }

        mPref = Preferences.getInstance(this);
        mIsHomeSoloPrepare = YZBApplication.getApp().isPrepareSolo();
        mHomeSoloPreparePrice = YZBApplication.getApp().getSoloPrice();
        // The config must exist before initUIComponents, because the cover setup there writes into
        // it only when it is non-null.
        mLiveConfig = new LivePrepareConfig();
        Intent intent = getIntent();
        mLiveConfig.setNoticeId(intent.getStringExtra("extra_live_notice_id"));
        mLiveConfig.setActivityId(intent.getStringExtra("extra_live_activity_id"));
        // chatType defaults to 1 when the extra is absent.
        mLiveConfig.setChatType(intent.getIntExtra("chatType", 1));
        mLiveConfig.setVideoAllowNameList(intent.getStringExtra("chat_group_names"));
        mLiveConfig.setIsContinueRecord(false);
        mLiveConfig.setChatImUsername(intent.getStringExtra("username"));
        mLiveConfig.setChatUserId(intent.getStringExtra("extra_user_id"));
        // 默认全网展示
        mLiveConfig.setVideoLimitType(0);
        // 默认开启同城展示
        mLiveConfig.setIsShowLocation(true);
        // Must run after mLiveConfig is created and before mLiveLimitCb and the share checkboxes
        // are used below.
        initUIComponents();
        if (!TextUtils.isEmpty(mLiveConfig.getActivityId())) {
            mLiveLimitCb.setImageResource(R.drawable.ic_pay_public);
        }
        // 直播公告
        if (!TextUtils.isEmpty(mLiveConfig.getNoticeId())) {
            mLiveLimitCb.setImageResource(R.drawable.ic_pay_public);
        }

        // A chat username in the intent switches the limit type to 4 and enables all four share
        // checkboxes.
        if (!TextUtils.isEmpty(mLiveConfig.getChatImUsername())) {
            mLiveConfig.setVideoLimitType(4);
            mShareToQQCb.setEnabled(true);
            mShareToSinaCb.setEnabled(true);
            mShareToWeixinCb.setEnabled(true);
            mShareToWeixinCircleCb.setEnabled(true);
        }

        /**  设置上次勾选的分享状态 */
        switch (mPref.getInt("key_last_share_live_type", SHARE_TYPE_WEIXIN_CIRCLE)) {
            case SHARE_TYPE_QQ:
                mShareToQQCb.setChecked(true);
                break;
            case SHARE_TYPE_WEIBO:
                mShareToSinaCb.setChecked(true);
                break;
            case SHARE_TYPE_WEIXIN:
                mShareToWeixinCb.setChecked(true);
                break;
            case SHARE_TYPE_WEIXIN_CIRCLE:
                mShareToWeixinCircleCb.setChecked(true);
                break;
            default:
                break;
        }

        DialogUtil.checkShowFirstRecordDialog(this);
        /**  上次直播被意外中断时显示继续录制对话框 */
        if (mPref.isContains("last_live_interrupt_vid")) {
            DialogUtil.showRecordContinueDialog(this, (dialog, which) -> {
                mLiveConfig.setIsContinueRecord(true);
                mLiveConfig.setVid(mPref.getString("last_live_interrupt_vid"));
                mLiveConfig.setIsAudioOnly(mPref.getBoolean("last_live_is_audio_mode", false));
                mLiveConfig.setLiveUrl(mPref.getString("last_live_interrupt_push_url"));
                liveStart();
            }, (dialog, which) -> {
                mPref.remove("last_live_interrupt_vid");
                mPref.remove("last_live_is_audio_mode");
                mPref.remove("last_live_interrupt_push_url");
                if (NetworkUtil.isNetworkAvailable(this)) {
                    if (!mPref.isContains("last_live_interrupt_vid")) {
                        livePrepare();
                    }
                }
            });
        }

        // Runs after initUIComponents, because it writes to mLivePrepareTopicClassTv.
        loadAndShowTopics();
    }

    @Override
    protected void onPause() {
        // Pauses the push preview and collapses the beauty board every time. Only when the
        // activity is finishing does it detach the fragment's beauty listener and release the push
        // manager, so a plain pause keeps the engine alive.
        super.onPause();
        LivePushManager.getInstance().onPause();
        showOrHideBoard(false);
        if (isFinishing()) {
            TBeautyFragment ttBeautyFragment = findBeautyFragment();
            if (ttBeautyFragment != null) {
                ttBeautyFragment.iBeautyListener = null;
            }

            LivePushManager.getInstance().release();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the showing bind-phone dialog keeps its window from outliving the activity.
        super.onDestroy();
        if (mConfirmBindPhoneDialog != null && mConfirmBindPhoneDialog.isShowing()) {
            mConfirmBindPhoneDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // enterCount goes up on every resume, so only the first resume can call livePrepare; later
        // resumes, including ones after the network comes back, do not. That call is also skipped
        // while an interrupted vid is stored, because the continue dialog from onCreate handles
        // that case.
        LivePushManager.getInstance().onResume();
        rlSetting.setVisibility(View.VISIBLE);
        enterCount++;
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (!mPref.isContains("last_live_interrupt_vid")) {
                if (1 == enterCount) {
                    livePrepare();
                }
            }
        } else {
            // With no network, the start button is disabled and shows the network error text
            // instead of the start label.
            mLiveStartBtn.setChecked(false);
            mLiveStartBtn.setText(R.string.msg_network_invalid);
            mLiveStartBtn.setEnabled(false);
            mLiveStartBtn.setClickable(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is RESULT_CANCELED. A cancelled bind-phone screen shows the bind dialog again; every
        // other cancellation is ignored.
        if (resultCode == 0) {
            if (requestCode == REQUEST_CODE_BIND_PHONE) {
                showBindPhoneDialog();
            }
            return;
        }

        // 拍照保存的图片地址
        Uri uri;
        // For the image, bind-phone, permission and topic cases, data is dereferenced without a
        // null check, so those screens must return an Intent when they report success.
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:

                // The camera writes to video_thumb in the external storage root. That file is then
                // cropped to 480x480, and the crop result comes back with request code 1, which
                // this switch sends to default.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    uri = Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), IMAGE_FILE_NAME));
                    mCoverThumbFile = Utils.startPhotoZoom(this, uri,
                            HEAD_PORTRAIT_WIDTH, HEAD_PORTRAIT_HEIGHT, REQUEST_CODE_RESULT);
                    if (mCoverThumbFile != null) {
                        mLiveConfig.setCustomThumbPath(mCoverThumbFile.getAbsolutePath());
                    }
                } else {
                    SingleToast.show(this,
                            getResources().getString(R.string.msg_alert_no_sd_card));
                }
                break;
            case REQUEST_CODE_IMAGE:
                // 选中的图片
                Uri selectedImage = data.getData();
                mCoverThumbFile = Utils.startPhotoZoom(this, selectedImage,
                        HEAD_PORTRAIT_WIDTH, HEAD_PORTRAIT_HEIGHT, REQUEST_CODE_RESULT);
                if (mCoverThumbFile != null) {
                    mLiveConfig.setCustomThumbPath(mCoverThumbFile.getAbsolutePath());
                }
                break;
            case REQUEST_CODE_BIND_PHONE:
                String phone = data.getStringExtra("extra_user_phone");
                Logger.d(TAG, "bind phone: " + phone);
                // Prepare is retried only when the bind screen returned a non-empty phone.
                if (!TextUtils.isEmpty(phone)) {
                    livePrepare();
                }
                break;
            case REQUEST_CODE_SET_VIDEO_PERMISSION:
                int limitType = data.getIntExtra("extra_video_limit_type", 0);
                String payMoney = data.getStringExtra("extra_key_pay_money");
                String videoAllowList = data.getStringExtra("extra_video_limit_allow_list");
                mLiveConfig.setVideoLimitType(limitType);
                mLiveConfig.setPayMoney(payMoney);
                mLiveConfig.setVideoAllowNameList(videoAllowList);
                // Limit type 7 hides the solo row and unchecks it, so solo cannot be combined with
                // that limit. Other types show the row, but the next check hides it again whenever
                // solo is inactive.
                if (limitType == 7) {
                    rl_solo.setVisibility(View.GONE);
                    cb_soloLive.setChecked(false);
                } else {
                    rl_solo.setVisibility(View.VISIBLE);
                }
                if (!YZBApplication.getApp().isSoloActive()) {
                    rl_solo.setVisibility(View.GONE);
                }
                // Only types 0, 2 and 7 have icons; any other type keeps the icon that is already
                // shown.
                switch (limitType) {
                    case 0:
                        mLiveLimitCb.setImageResource(R.drawable.ic_pay_public);
                        break;
                    case 2:
                        mLiveLimitCb.setImageResource(R.drawable.ic_pay_private);
                        break;
                    case 7:
                        mLiveLimitCb.setImageResource(R.drawable.ic_pay_buy);
                        break;
                    default:
                        break;
                }
                break;
            case REQUEST_CODE_COVER_WALL:
                // Only the preview image is refreshed here, from the cover cached by
                // CoverWallCacheUtils.
                if (CoverWallCacheUtils.getSelectCover() != null && !TextUtils.isEmpty(CoverWallCacheUtils.getSelectCover().getCover())) {
                    GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(head_profile, 8, CoverWallCacheUtils.getSelectCover().getCover());
                }
                break;
            case REQUEST_CODE_SET_LIVE_TOPIC:
                int selectedindex = data.getIntExtra("extra_key_selected_topic_index", -1);
                // A missing extra gives -1, which the lower bound rejects; a valid index selects
                // the entity at the same position as the title that was shown.
                if (selectedindex >= 0 && selectedindex < mTopicEntities.size()) {
                    TopicEntity entity = mTopicEntities.get(selectedindex);
                    mLiveConfig.setTopicId(entity.getId());
                    mLiveConfig.setTopicTitle(entity.getTitle());
                    mLivePrepareTopicClassTv.setText(entity.getTitle());
                }
                break;
            default:
                break;
        }
    }

    private void showCertificationDialog() {
        // The dialog is created on first use and the same instance is shown each time after that.
        if (mConfirmCertificationDialog == null) {
            mConfirmCertificationDialog = DialogUtil.getCertificationDialog(this);
        }
        mConfirmCertificationDialog.show();
    }

    private void startCameraPreviewWithPermCheck() {
        int cameraPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audioPerm = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int version = Build.VERSION.SDK_INT;
        if (cameraPerm != PackageManager.PERMISSION_GRANTED || audioPerm != PackageManager.PERMISSION_GRANTED) {
            if (version < 23) {
                Toast.makeText(this, "No CAMERA or AudioRecord permission, please check", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_CAMERA_AUDIOREC);
            }
        }
    }

    private void initUIComponents() {
        cameraLayout = (FrameLayout) findViewById(R.id.camera_layout);
        // The push manager is initialised first, because isKsy decides the preview view type:
        // GLSurfaceView when true, TXCloudVideoView otherwise.
        LivePushManager.getInstance().init();
        if (LivePushManager.getInstance().isKsy()) {
            cameraView = new GLSurfaceView(this);
        } else {
            cameraView = new TXCloudVideoView(this);
        }
        cameraView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        cameraLayout.addView(cameraView);
        LivePushManager.getInstance().startCameraPreview(cameraView);
        if (LivePushManager.getInstance().isKsy()) {
            // Measured sizes are zero until layout has run, so the preview resolution is set in a
            // posted runnable after the view has been measured.
            cameraView.post(new Runnable() {
                @Override
                public void run() {
                    LivePushManager.getInstance().setPreviewResolution(cameraView.getMeasuredWidth(), cameraView.getMeasuredHeight());
                }
            });
        }
        cameraLayout.setOnClickListener(mOnClickListener);

        bytedanceContainer = findViewById(R.id.board_container);

        findViewById(R.id.live_ready_close).setOnClickListener(mOnClickListener);
        mLiveLimitCb = (AppCompatImageView) findViewById(R.id.live_limit_cb);
        mLiveLimitCb.setOnClickListener(mOnClickListener);

        head_profile = findViewById(R.id.head_profile);
        // A selected cover wins and also becomes the config's thumb path. The default cover wall
        // is only displayed and is not written into the config.
        if (CoverWallCacheUtils.getSelectCover() != null && !TextUtils.isEmpty(CoverWallCacheUtils.getSelectCover().getCover())) {
            if (mLiveConfig != null) {
                mLiveConfig.setCustomThumbPath(CoverWallCacheUtils.getSelectCover().getCover());
            }
            GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(head_profile, 8, CoverWallCacheUtils.getSelectCover().getCover());
        } else if (CoverWallCacheUtils.getDefaultCoverWall() != null && !TextUtils.isEmpty(CoverWallCacheUtils.getDefaultCoverWall())) {
            GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(head_profile, 8, CoverWallCacheUtils.getDefaultCoverWall());
        }

        head_profile.setOnClickListener(view -> {
            if (mLiveConfig != null) {
                Intent intent = new Intent(LivePrepareActivity.this, CoverWallDialogActivity.class);
                // The vid is null until livePrepare succeeds, so opening the cover wall before
                // that passes a null vid.
                intent.putExtra("vid", mLiveConfig.getVid());
                startActivityForResult(intent, REQUEST_CODE_COVER_WALL);
            }
        });

        mLiveGpsCb = (AppCompatCheckedTextView) findViewById(R.id.live_gps_cb);
        mLiveGpsCb.setOnClickListener(view -> {
            // The checked text view does not toggle itself on click, so each listener flips the
            // state by hand before reading it.
            mLiveGpsCb.setChecked(!mLiveGpsCb.isChecked());
            if (mLiveConfig != null) {
                mLiveConfig.setIsShowLocation(mLiveGpsCb.isChecked());
            }

            if (mLiveGpsCb.isChecked()) {
                StatisticsUtil.statisticEvent("live_prepare_location_on");
            } else {
                StatisticsUtil.statisticEvent("live_prepare_location_off");
            }
        });

        mLivePrepareTopicClassTv = findViewById(R.id.live_prepare_topic_tv);

        // With the isFuRong flavour the topic label is not clickable; loadAndShowTopics fixes the
        // topic there.
        if (!FlavorUtils.isFuRong()) {
            mLivePrepareTopicClassTv.setOnClickListener(mOnClickListener);
        }

        mCameraCb = findViewById(R.id.live_prepare_switch_camera_cb);
        mCameraCb.setOnClickListener(v -> {
            mCameraCb.setChecked(!mCameraCb.isChecked());
            LivePushManager.getInstance().switchCamera();
            if (mLiveConfig != null) {
                // liveStart later overwrites this value with LivePushManager.isFrontCamera(), so
                // the engine's state is what reaches the recorder.
                mLiveConfig.setIsUseFrontCamera(mCameraCb.isChecked());
            }
        });

        mLiveTitleEt = findViewById(R.id.live_title_et);
        mLiveStartBtn = findViewById(R.id.live_start_btn);
        mLiveStartBtn.setOnClickListener(mOnClickListener);
        cv_title = findViewById(R.id.cv_title);
        mShareToSinaCb = (AppCompatCheckedTextView) findViewById(R.id.share_weibo_cb);
        mShareToWeixinCb = (AppCompatCheckedTextView) findViewById(R.id.share_weixin_cb);
        mShareToWeixinCircleCb = (AppCompatCheckedTextView) findViewById(R.id.share_weixin_circle_cb);
        mShareToQQCb = (AppCompatCheckedTextView) findViewById(R.id.share_qq_cb);

        // Each share listener flips its own box, records the share type and stores its id as the
        // last choice, or stores -1 when unchecked. onShareCheckChange then unchecks the box
        // checked before it, so at most one box stays checked.
        mShareToSinaCb.setOnClickListener(v -> {
            mShareToSinaCb.setChecked(!mShareToSinaCb.isChecked());
            if (mShareToSinaCb.isChecked()) {
                StatisticsUtil.statisticEvent("live_prepare_weibo");
                mLiveConfig.setShareType(SHARE_TYPE_WEIBO);
                mPref.putInt("key_last_share_live_type", SHARE_TYPE_WEIBO);
            } else {
                mPref.putInt("key_last_share_live_type", -1);
            }
            onShareCheckChange(mShareToSinaCb, mShareToSinaCb.isChecked(),
                    getString(R.string.weibo));
        });
        mShareToWeixinCb.setOnClickListener(v -> {
            mShareToWeixinCb.setChecked(!mShareToWeixinCb.isChecked());
            if (mShareToWeixinCb.isChecked()) {
                StatisticsUtil
                        .statisticEvent("live_prepare_weixin");
                mLiveConfig.setShareType(SHARE_TYPE_WEIXIN);
                mPref.putInt("key_last_share_live_type", SHARE_TYPE_WEIXIN);
            } else {
                mPref.putInt("key_last_share_live_type", -1);
            }
            onShareCheckChange(mShareToWeixinCb, mShareToWeixinCb.isChecked(), getString(R.string.weixin));
        });
        mShareToWeixinCircleCb.setOnClickListener(v -> {
            mShareToWeixinCircleCb.setChecked(!mShareToWeixinCircleCb.isChecked());
            if (mShareToWeixinCircleCb.isChecked()) {
                StatisticsUtil.statisticEvent("live_prepare_weixin_circle");
                mLiveConfig.setShareType(SHARE_TYPE_WEIXIN_CIRCLE);
                mPref.putInt("key_last_share_live_type", SHARE_TYPE_WEIXIN_CIRCLE);
            } else {
                mPref.putInt("key_last_share_live_type", -1);
            }
            onShareCheckChange(mShareToWeixinCircleCb, mShareToWeixinCircleCb.isChecked(), getString(R.string.weixin_circle));
        });
        mShareToQQCb.setOnClickListener(v -> {
            mShareToQQCb.setChecked(!mShareToQQCb.isChecked());
            if (mShareToQQCb.isChecked()) {
                StatisticsUtil.statisticEvent("live_prepare_qq");
                mLiveConfig.setShareType(SHARE_TYPE_QQ);
                mPref.putInt("key_last_share_live_type", SHARE_TYPE_QQ);
            } else {
                mPref.putInt("key_last_share_live_type", -1);
            }
            onShareCheckChange(mShareToQQCb, mShareToQQCb.isChecked(), getString(R.string.qq));
        });

        mLiveBeautyCb = findViewById(R.id.live_pre_beauty);
        mLiveBeautyCb.setOnClickListener(v -> showBeautyEffectFragment());

        findViewById(R.id.live_ready_setting_rl).setOnClickListener(mOnClickListener);

        rlSetting = findViewById(R.id.live_ready_setting_rl);
        iv_arrow = findViewById(R.id.iv_arrow);
        iv_arrow.setOnClickListener(mOnClickListener);
        cv_title.setLayoutManager(new LinearLayoutManager(this));
        mLiveTitleEt.setOnClickListener(mOnClickListener);

        rl_solo = findViewById(R.id.rl_solo);
        // Solo controls appear only when the application reports solo as active.
        if (!YZBApplication.getApp().isSoloActive()) {
            rl_solo.setVisibility(View.GONE);
        }
        // The stored price replaces the field default of 10 when one has been saved.
        soloPrice = mPref.getInt("key_last_set_solo_price", soloPrice);
        cb_soloLive = findViewById(R.id.cb_soloLive);
        // Solo starts checked if the application is already preparing solo, or if the previous
        // broadcast had solo checked (saved by liveStart).
        cb_soloLive.setChecked(YZBApplication.getApp().isPrepareSolo() || mPref.getBoolean("key_solo_in_live_checked", false));
        cb_soloLive.setOnClickListener(v -> cb_soloLive.setChecked(!cb_soloLive.isChecked()));
        tv_soloPrice = findViewById(R.id.tv_soloPrice);
        tv_soloPrice.setText(getString(R.string.solo_price_every_minute, soloPrice));
        tv_changePrice = findViewById(R.id.tv_changePrice);
        // The dialog callback updates soloPrice and its label only; the new price reaches the
        // application in liveStart or, through liveStartByClick, in the solo start request.
        tv_changePrice.setOnClickListener(v -> DialogUtil.showSet1to1MoneyDialog(LivePrepareActivity.this, soloPrice, 0, (number) -> {
            soloPrice = number;
            tv_soloPrice.setText(getString(R.string.solo_price_every_minute, number));
        }));

        if (TextUtils.isEmpty("")) {
            findViewById(R.id.share_qq_cb_layout).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty("")) {
            findViewById(R.id.share_weibo_cb_layout).setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty("")) {
            findViewById(R.id.share_weixin_cb_layout).setVisibility(View.GONE);
            findViewById(R.id.share_weixin_circle_cb_layout).setVisibility(View.GONE);
        }
    }

    private void loadAndShowTopics() {
        // In the isFuRong flavour the label is a fixed topic. The fetch only looks up that title's
        // id and writes it to the config; mTopicEntities stays null and the label is not changed.
        if (FlavorUtils.isFuRong()) {
            mLivePrepareTopicClassTv.setText("#颜控#");

            ApiHelper.getInstance(mActivity);
            ApiHelper.getVideoTopics(mActivity, new LotusCallback<List<TopicEntity>>() {

                @Override
                protected boolean enableErrorToast() {
                    return false;
                }

                @Override
                public void onSuccess(Response<List<TopicEntity>> response) {
                    List<TopicEntity> topicEntityList = response.body();
                    if (isFinishing() || topicEntityList == null) {
                        return;
                    }

                    for (TopicEntity entity : topicEntityList) {
                        long id = entity.getId();
                        String title = entity.getTitle();
                        if ("颜控".equals(title)) {
                            mLiveConfig.setTopicId(id);
                            mLiveConfig.setTopicTitle(title);
                        }
                    }
                }
            });
        } else {
            // The label below is set at once from the stored title, or from the default string,
            // and is replaced once the fetch returns.
            String lastTopic = mPref.getString("key_live_pre_last_setting_topic_title");

            if (mTopicEntities == null || mTopicEntities.isEmpty()) {
                ApiHelper.getInstance(mActivity);
                ApiHelper.getVideoTopics(mActivity, new LotusCallback<List<TopicEntity>>() {

                    @Override
                    protected boolean enableErrorToast() {
                        return false;
                    }

                    @Override
                    public void onSuccess(Response<List<TopicEntity>> response) {
                        List<TopicEntity> topicEntityList = response.body();
                        if (isFinishing() || topicEntityList == null) {
                            return;
                        }

                        long defaultTopicId = checkDefaultId();
                        String defaultTopicTitle = getString(R.string.accompanyWithMe);

                        mTopicEntities = new ArrayList<>();

                        for (TopicEntity entity : topicEntityList) {
                            // Only entities with a positive id are kept, so mTopicTitles and the
                            // indices from LiveTopicSetActivity skip the others.
                            if (entity.getId() > 0L) {
                                mTopicEntities.add(entity);
                            }
                        }

                        // Fallback title order: the string resource, then the first kept entity,
                        // then the last entity marked default, which the loop applies below.
                        if (mTopicEntities.size() > 0 && mTopicEntities.get(0) != null) {
                            defaultTopicTitle = mTopicEntities.get(0).getTitle();
                        }

                        mTopicTitles = new String[mTopicEntities.size()];

                        int size = mTopicEntities.size();
                        for (int i = 0; i < size; i++) {
                            TopicEntity entity = mTopicEntities.get(i);
                            mTopicTitles[i] = mTopicEntities.get(i).getTitle();

                            // With no stored title, the default entity is selected and its title
                            // saved. Otherwise the entity whose title equals the stored one is
                            // selected. Example: kept [(5,"A"), (9,"B", default)] with nothing
                            // stored saves "B" and selects 9/"B".
                            if (TextUtils.isEmpty(lastTopic)) {
                                if (entity.isDefault()) {
                                    mPref.putString("key_live_pre_last_setting_topic_title", entity.getTitle());

                                    mLiveConfig.setTopicId(entity.getId());
                                    mLiveConfig.setTopicTitle(entity.getTitle());
                                }
                            } else {
                                if (entity.getTitle().equals(lastTopic)) {
                                    mLiveConfig.setTopicId(entity.getId());
                                    mLiveConfig.setTopicTitle(entity.getTitle());
                                }
                            }

                            if (entity.isDefault()) {
                                defaultTopicId = entity.getId();
                                defaultTopicTitle = entity.getTitle();
                            }
                        }

                        // If nothing was selected, for example when the stored title "C" is absent
                        // from the list above, the fallback id and title are used; with that list
                        // this gives 9/"B".
                        if (TextUtils.isEmpty(mLiveConfig.getTopicTitle())) {
                            mLiveConfig.setTopicId(defaultTopicId);
                            mLiveConfig.setTopicTitle(defaultTopicTitle);
                        }

                        mLivePrepareTopicClassTv.setText(mLiveConfig.getTopicTitle());
                    }
                });
            }

            if (TextUtils.isEmpty(lastTopic)) {
                mLivePrepareTopicClassTv.setText(getString(R.string.accompanyWithMe));
            } else {
                mLivePrepareTopicClassTv.setText(lastTopic);
            }
        }
    }

    private void showBindPhoneDialog() {
        // Created with REQUEST_CODE_BIND_PHONE so that the bind screen's result reaches
        // onActivityResult; onDestroy dismisses it.
        if (mConfirmBindPhoneDialog == null) {
            mConfirmBindPhoneDialog = DialogUtil.getBindPhoneDialog(this, REQUEST_CODE_BIND_PHONE);
        }
        mConfirmBindPhoneDialog.show();
    }

    private long checkDefaultId() {
        if (ApiConstant.getHost().equals(ApiConstant.getHost())) {
            return 85L;
        } else {
            return 220L;
        }
    }

    private void livePrepare() {
        // Asks the server for a broadcast slot. A successful reply fills vid, push URL and share
        // URL, enables the start button, loads title suggestions and the permission list; the
        // error codes pick the bind-phone dialog, the certification dialog, or the disabled failed
        // state.
        ApiHelper.prepare(this, false, new LotusCallback<LivePrepareEntity>() {

            @Override
            protected boolean enableErrorToast() {
                return true;
            }

            @Override
            public void onSuccess(Response<LivePrepareEntity> response) {
                LivePrepareEntity entity = response.body();
                if (isFinishing() || entity == null) {
                    return;
                }
                mLiveConfig.setVid(entity.getVid());
                // The push URL is also saved in preferences under key_latest_url_publish_publish.
                mPref.putString("key_latest_url_publish_publish", entity.getPushUrl());
                mLiveConfig.setLiveShareUrl(entity.getShareUrl());
                // Best-IP use is switched off and the best IP cleared, so the plain push URL is
                // used.
                mLiveConfig.setIsUseBestIP(false);
                mLiveConfig.setLiveUrl(entity.getPushUrl());
                mLiveConfig.setBestIP("");
                setLiveStartStatus(entity.getPushUrl());
                List<String> titles = entity.getTitles();
                if (titles == null || titles.isEmpty()) {
                    mLiveTitleEt.setText(String.format(getString(R.string.live_title_default),
                            mPref.getUserNickname()));
                } else {
                    String nickname = YZBApplication.getUser_2().getNickname();
                    // Empty titles are dropped and every "%s" is replaced with the user's
                    // nickname, so "%s live" for nickname Ann becomes "Ann live". If nothing is
                    // left, the default title with the stored nickname is used.
                    for (String title : titles) {
                        if (!TextUtils.isEmpty(title)) {
                            if (title.contains("%s")) {
                                mTitles.add(title.replace("%s", nickname));
                            } else {
                                mTitles.add(title);
                            }
                        }
                    }
                    if (mTitles.isEmpty()) {
                        mLiveTitleEt.setText(String.format(getString(R.string.live_title_default),
                                mPref.getUserNickname()));
                    } else {
                        mLiveTitleEt.setText(mTitles.get(0));
                    }
                }
                // The limit button refuses to open until this list is non-null.
                mLiveConfig.setPermissionList(entity.getPermissionList());
                updateVideoTitle();
            }

            @Override
            public void onLotusError(int errorCode, String errorMsg) {
                super.onLotusError(errorCode, errorMsg);
                if (isFinishing()) {
                    return;
                }
                //未绑定手机号时提示绑定手机号
                if (errorCode == 19301) {
                    showBindPhoneDialog();
                } else if (errorCode == 19213) {
                    showCertificationDialog();
                } else {
                    setFailedState();
                }
            }

            @Override
            public void onError(Response<LivePrepareEntity> response) {
                super.onError(response);
                setFailedState();
            }
        });
    }

    private void setLiveStartStatus(String liveUrl) {
        // Stores the push URL and makes the start button checked, enabled and clickable.
        mLiveConfig.setLiveUrl(liveUrl);
        mLiveStartBtn.setChecked(true);
        mLiveStartBtn.setEnabled(true);
        mLiveStartBtn.setClickable(true);
    }

    private void updateVideoTitle() {

        // A new adapter is built over the shared mTitles list each time; choosing an item fills
        // the title field and collapses the list.
        ChooseTitleRvAdapter adapter = new ChooseTitleRvAdapter(this, mTitles);
        cv_title.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChooseTitleRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String title) {
                mLiveTitleEt.setText(title);
                cv_title.setVisibility(View.GONE);
                iv_arrow.setImageResource(R.drawable.icon_arrow_title);
            }
        });
        // With suggestions present, the list visibility is toggled and the arrow icon updated to
        // match; the start button stays enabled either way.
        if (mTitles.size() > 0) {
            if (cv_title.getVisibility() == View.VISIBLE) {
                cv_title.setVisibility(View.GONE);
                iv_arrow.setImageResource(R.drawable.icon_arrow_title);
                mLiveStartBtn.setEnabled(true);
            } else {
                cv_title.setVisibility(View.VISIBLE);
                iv_arrow.setImageResource(R.drawable.icon_arrow_title_top);
                mLiveStartBtn.setEnabled(true);
            }
        }
    }

    private void setFailedState() {
        // Location toggling and the start button are both disabled, and the button shows the
        // prepare text.
        mLiveGpsCb.setEnabled(false);
        mLiveStartBtn.setChecked(false);
        mLiveStartBtn.setText(R.string.live_prepare_to_start);
        mLiveStartBtn.setEnabled(false);
        mLiveStartBtn.setClickable(false);
    }

    /**
     * 点击开播按钮时调用
     */
    private void liveStartByClick() {
        // If the application already prepared solo and it is still checked, a changed price (say
        // 10 stored, 15 now) cancels and restarts solo first. An unchanged price, or an unchecked
        // box, starts directly. Without a prepared solo, checkAndPrepareSoloAndStart decides.
        if (mIsHomeSoloPrepare) {
            if (cb_soloLive.isChecked()) {
                if (mHomeSoloPreparePrice != soloPrice) {
                    changeSoloPriceAndStart();
                } else {
                    liveStart();
                }
            } else {
                liveStart();
            }
        } else {
            checkAndPrepareSoloAndStart();
        }
    }

    /**
     * Solo 变更价格的操作
     */
    private void changeSoloPriceAndStart() {
        // Cancel then start are chained: the new solo start is sent only after the cancel
        // succeeds, and any error toasts the message and closes the loading dialog without
        // starting the broadcast.
        showLoadingDialog(R.string.loading_data, false, true);

        ApiHelper.soloAnchorCancel(mActivity, mLiveConfig.getVid(), new LotusCallback<String>() {

            @Override
            public void onSuccess(Response<String> response) {

                // The old solo id is removed before the restart so that only the new id from the
                // start reply is stored.
                mPref.remove("key_solo_id");

                ApiHelper.soloAnchorStart(mActivity, soloPrice, mLiveConfig.getVid(), new LotusCallback<AnchorCallEntity2>() {

                    @Override
                    public void onSuccess(Response<AnchorCallEntity2> response) {
                        AnchorCallEntity2 entity = response.body();
                        if (entity != null) {
                            mPref.putString("key_solo_id", String.valueOf(entity.getMlId()));
                        }
                        liveStart();
                    }

                    @Override
                    public void onLotusError(int errorCode, String errorMsg) {
                        super.onLotusError(errorCode, errorMsg);
                        SingleToast.show(LivePrepareActivity.this, errorMsg);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Response<AnchorCallEntity2> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        // The inner onFinish closes the loading dialog once the restart has ended,
                        // whatever the outcome.
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
            }

            @Override
            public void onLotusError(int errorCode, String errorMsg) {
                super.onLotusError(errorCode, errorMsg);
                SingleToast.show(LivePrepareActivity.this, errorMsg);
                dismissLoadingDialog();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissLoadingDialog();
            }
        });

    }

    /**
     * 真正开始开播的操作
     */
    private void liveStart() {
        // The solo checkbox state is remembered for the next visit, and the application's solo
        // price is updated only when solo is on.
        mPref.putBoolean("key_solo_in_live_checked", cb_soloLive.isChecked());
        if (cb_soloLive.isChecked()) {
            YZBApplication.getApp().setSoloPrice(soloPrice);
        }
        // A blank title (whitespace included) is replaced by the audio or video default with the
        // nickname, depending on audio-only mode.
        if (TextUtils.isEmpty(mLiveTitleEt.getText().toString().trim())) {
            int titleResId;
            if (mLiveConfig.isAudioOnly()) {
                titleResId = R.string.live_audio_title_default;
            } else {
                titleResId = R.string.live_title_default;
            }
            mLiveConfig.setLiveTitle(getString(titleResId, mPref.getUserNickname()));
            StatisticsUtil.statisticEvent("live_prepare_title");
        } else {
            mLiveConfig.setLiveTitle(mLiveTitleEt.getText().toString());
        }
        // A resumed broadcast keeps its earlier flags. A new one records whether limit type 7 is
        // used and resets is_open_conver.
        if (!mLiveConfig.isContinueRecord()) {
            if (mLiveConfig.getVideoLimitType() == 7) {
                mPref.putBoolean("last_live_interrupt_pay", true);
            } else {
                mPref.putBoolean("last_live_interrupt_pay", false);
            }

            mPref.putBoolean("is_open_conver", false);
        }

        mLiveConfig.setIsUseFrontCamera(LivePushManager.getInstance().isFrontCamera());
        Intent intent = new Intent(LivePrepareActivity.this, RecorderActivity.class);
        intent.putExtra("extra_live_config_bean", mLiveConfig);
        // The config travels as an intent extra, and finishing here leads onPause to release the
        // push manager.
        startActivity(intent);
        finish();
    }

    /**
     * 勾选了 solo 时先开启 solo，成功后再开播
     */
    private void checkAndPrepareSoloAndStart() {
        // With solo checked, the solo start request must succeed before the broadcast starts; with
        // it unchecked, the broadcast starts at once.
        if (cb_soloLive.isChecked()) {
            showLoadingDialog(R.string.loading_data, false, true);

            ApiHelper.soloAnchorStart(mActivity, soloPrice, mLiveConfig.getVid(), new LotusCallback<AnchorCallEntity2>() {

                @Override
                public void onSuccess(Response<AnchorCallEntity2> response) {
                    AnchorCallEntity2 entity = response.body();
                    // The heartbeat interval and solo id are stored and the heartbeat started
                    // before EventBusMessage 23 is posted and liveStart runs. A null body, or an
                    // exception in these steps, leaves the user on this screen once onFinish
                    // closes the dialog.
                    if (entity != null) {
                        try {
                            mPref.putInt("heart_beat_interval", entity.getHeartBtInt());
                            mPref.putString("key_solo_id", String.valueOf(entity.getMlId()));

                            AnchorHeartbeatManager.getInstance().startAnchorHeartBeat(entity.getHeartBtInt());

                            EventBus.getDefault().post(new EventBusMessage(23));

                            liveStart();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onLotusError(int errorCode, String errorMsg) {
                    super.onLotusError(errorCode, errorMsg);
                    SingleToast.show(LivePrepareActivity.this, errorMsg);
                    dismissLoadingDialog();
                }

                @Override
                public void onError(Response<AnchorCallEntity2> response) {
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoadingDialog();
                }
            });
        } else {
            liveStart();
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves close, start, the title dropdown, the limit picker, the camera
            // area, the settings area and the topic label, told apart by view id.
            switch (v.getId()) {
                case R.id.live_ready_close:
                    StatisticsUtil.statisticEvent("live_prepare_close");
                    finish();
                    break;
                case R.id.live_start_btn:
                    StatisticsUtil.statisticEvent("live_prepare_start");
                    if (mLiveConfig.isAudioOnly()) {
                        StatisticsUtil.statisticEvent("live_prepare_mode_audio_only");
                    }

                    liveStartByClick();
                    break;
                // The arrow and the title field toggle the suggestion list only when suggestions
                // exist.
                case R.id.iv_arrow:
                case R.id.live_title_et:
                    if (mTitles.size() > 0) {
                        if (cv_title.getVisibility() == View.VISIBLE) {
                            cv_title.setVisibility(View.GONE);
                            iv_arrow.setImageResource(R.drawable.icon_arrow_title);
                        } else {
                            cv_title.setVisibility(View.VISIBLE);
                            iv_arrow.setImageResource(R.drawable.icon_arrow_title_top);
                        }
                    }
                    break;
                case R.id.live_limit_cb:
                    StatisticsUtil.statisticEvent("live_prepare_permission");
                    // The permission list arrives with a successful livePrepare, so a null list
                    // means prepare has not succeeded yet.
                    if (mLiveConfig.getPermissionList() == null) {
                        SingleToast.show(LivePrepareActivity.this, getResources().getString(R.string.permission_video_network_err));
                        return;
                    }
                    Intent intent = new Intent(getApplicationContext(), VideoLimitSetListActivity.class);
                    intent.putExtra("extra_video_limit_type", mLiveConfig.getVideoLimitType());
                    intent.putExtra("extra_video_limit_allow_list", mLiveConfig.getVideoAllowNameList());
                    intent.putIntegerArrayListExtra("extra_video_limit_types_id",
                            mLiveConfig.getPermissionList());
                    startActivityForResult(intent, REQUEST_CODE_SET_VIDEO_PERMISSION);
                    break;
                case R.id.camera_layout:
                    showOrHideBoard(false);
                    break;
                case R.id.live_ready_setting_rl:
                    // 先判断是否是私密直播
                    if (mLiveConfig.getVideoLimitType() == 2 && !mLiveConfig.isShowLocation()) {
                        ++mControlBeautyEnableCount;
                    } else {
                        mControlBeautyEnableCount = 0;
                    }

                    if (mControlBeautyEnableCount > 4) {
                        boolean isLiveBeautyEnabled = mPref.getBoolean("key_is_live_beauty_enabled", false);

                        // 切换美颜入口的显示
                        mPref.putBoolean("key_is_live_beauty_enabled", !isLiveBeautyEnabled);
                        mLiveBeautyCb.setVisibility(isLiveBeautyEnabled ? View.GONE : View.VISIBLE);
                    }
                    break;
                case R.id.live_prepare_topic_tv:
                    // The titles array may still be null if the topic fetch has not returned.
                    startActivityForResult(new Intent(LivePrepareActivity.this, LiveTopicSetActivity.class)
                            .putExtra("extra_key_classify_titles", mTopicTitles), REQUEST_CODE_SET_LIVE_TOPIC);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Price used when no stored price exists; it is read in initUIComponents after this
     * initializer has run.
     */
    private int soloPrice = 10;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void onShareCheckChange(AppCompatCheckedTextView shareCb, boolean isChecked, String shareTargetName) {
        // Keeps the share boxes acting as one choice. A different box being checked unchecks the
        // previous one and becomes the remembered box; unchecking the remembered box resets the
        // share type to 0.
        if (mLastCheckedShareToCb == shareCb) {
            if (isChecked) {
                getString(R.string.live_share_to, shareTargetName);
            } else {
                getString(R.string.live_share_to, "...");
                mLiveConfig.setShareType(0);
            }
        } else if (isChecked) {
            if (mLastCheckedShareToCb != null) {
                mLastCheckedShareToCb.setChecked(false);
            }
            getString(R.string.live_share_to, shareTargetName);
            mLastCheckedShareToCb = shareCb;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private Bitmap checkBitmap(Bitmap src) {
        if (LivePushManager.getInstance().isFrontCamera()) {
            Matrix m = new Matrix();
            m.setScale(-1f, 1f);
            return Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                    src.getHeight(), m, true);
        } else {
            return src;
        }
    }

    protected void showBeautyEffectFragment() {
        // Without a preview view there is nothing to apply beauty to, so nothing is shown.
        if (cameraView == null) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.board_enter, R.anim.board_exit);

        // The fragment is found by tag so that repeated opens reuse one instance. commitNow makes
        // it findable right away for onPause.
        TBeautyFragment beautyFragment = findBeautyFragment();
        if (beautyFragment == null) {
            beautyFragment = new TBeautyFragment(LivePushManager.getInstance().getIBeautyListener());
            fragmentTransaction.add(R.id.board_container, beautyFragment,
                    TAG_BEAUTY_FRAGMENT).show(beautyFragment).commitNow();
        } else {
            fragmentTransaction.show(beautyFragment).commitNow();
        }
        // Swaps the settings panel for the board container holding the fragment.
        showOrHideBoard(true);
    }

    private TBeautyFragment findBeautyFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return (TBeautyFragment) fragmentManager.findFragmentByTag(TAG_BEAUTY_FRAGMENT);
    }

    private void showOrHideBoard(boolean showOrHide) {
        // Guards against calls made before initUIComponents has assigned both views.
        if (rlSetting == null || bytedanceContainer == null) {
            return;
        }
        rlSetting.setVisibility(showOrHide ? View.GONE : View.VISIBLE);
        bytedanceContainer.setVisibility(showOrHide ? View.VISIBLE : View.GONE);
    }
}
