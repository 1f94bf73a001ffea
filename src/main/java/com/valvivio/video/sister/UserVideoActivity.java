/*
 * Shows the signed-in user's own items in a paged, refreshable single-column list and lets them
 * act on each item. An intent extra chooses whether the items are uploaded videos or personal show
 * images. The base list activity calls onLoadData, which fetches 20 items per request into
 * mVideoList or mImageList and hands that list to one shared UserCenterRvAdapter. Adapter
 * callbacks open bottom sheets for permissions, thumbnails, sharing and removal, and store the
 * chosen video in mSelectVideo and mVideoId. onActivityResult resumes those flows when the
 * gallery, camera, crop or pay screens return. A thumbnail change runs gallery or camera, then a
 * crop, then an OSS upload, then a server call that records the uploaded URL.
 */
package com.valvivio.video.sister;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.util.LoginCache;
import com.talteren.network.bean.ShortVideoListBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity.DisplayPersonalImageActivity;
import com.valvivio.video.activity.SetLivePayActivity;
import com.valvivio.video.activity.list.SelectPersonalImageActivity;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.adapter_new.UserCenterRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.solo.PersonalImageArrayEntity;
import com.valvivio.video.bean.solo.PersonalImageEntity;
import com.valvivio.video.bean.solo.UserCertificationResult;
import com.valvivio.video.bean.video2.UserVideoArrayEntity;
import com.valvivio.video.bean.video2.UserVideoEntity;
import com.valvivio.video.callback.OnEventListener;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.oss.OssUploadManager;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.Utils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The base class drives refresh and paging, and this subclass fills the list and handles per-item
 * actions; EventBus registration in initViews lets other screens trigger an image-list reload.
 */
public class UserVideoActivity extends BaseRefreshListActivity {

    /**
     * Name of the file in the external storage root that the camera writes to; the
     * REQUEST_CODE_CAMERA result reads the same name back, so the panel and onActivityResult must
     * agree on it.
     */
    private static final String IMAGE_FILE_NAME = "user_thumb.jpg";
    /**
     * Gallery (0) and camera (1) results both start a crop that reports back with
     * REQUEST_CODE_RESULT (2), and that crop result triggers the thumbnail upload.
     */
    private static final int REQUEST_CODE_IMAGE = 0;
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_RESULT = 2;
    private static final int REQUEST_CODE_INFO = 3;
    private static final int REQUEST_CODE_BIND_PHONE = 111;
    /**
     * Request code for the pay screen; its result supplies the price that updateVideoPay sends for
     * the selected video.
     */
    private static final int REQUEST_CODE_SET_PAY = 102;
    private static final int SHARE_TYPE_COPY = R.id.menu_share_copy_url;
    private UserCenterRvAdapter mAdapter;
    /**
     * Set whenever a video's permission or operation button is tapped; updateVideoPay and the crop
     * result depend on it being set.
     */
    private UserVideoEntity mSelectVideo;
    /**
     * Typed as Object because placeholder PersonalImageEntity items are mixed in with real images
     * when the list is short.
     */
    private List<Object> mImageList = new ArrayList<>();
    /**
     * Typed as Object because the string "null" is added as a sentinel when no videos are
     * returned.
     */
    private List<Object> mVideoList = new ArrayList<>();
    private BottomSheet mBottomSheet;
    private BottomSheet mPermissionBottomSheet;
    private BottomSheet mVideoSharePanel;
    private Dialog mRemoveConfirmDialog;
    private Dialog mConfirmBindPhoneDialog;
    private String certificationUrl;
    /**
     * Read from "extra_type"; 1 loads personal images and any other value loads videos.
     */
    private int mLoadType;
    /**
     * Crop output file returned by Utils.startPhotoZoom; the upload runs only if this file exists.
     */
    private File mTempLogoPic;
    private BottomSheet mSetThumbPanel;
    /**
     * Vid whose thumbnail is being replaced; it is set from the operation menu and reset to ""
     * once the thumbnail request finishes, and an empty value makes a later crop result do
     * nothing.
     */
    private String mVideoId;


    @Override
    protected void initViews() {
        super.initViews();
        registerEventBus();

        // The default of 0 means a missing extra shows the video list.
        mLoadType = getIntent().getIntExtra("extra_type", 0);
        if(mLoadType == 1){
            //个人秀图片
            setRecyclerTitle(R.string.image_display);
        }else{
            setRecyclerTitle(R.string.video);
        }
    }

    @Override
    protected void onLoadData(boolean isLoadMore, int pageIndex) {
        // The base class's pageIndex is passed through unchanged as the "start" offset of each
        // request.
        if (mLoadType == 1) {
            requestImageData(pageIndex, isLoadMore);
        } else {
            requestUserVideo(pageIndex, isLoadMore);
        }
    }


    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        // Read once here, and used later only when the bind-phone dialog is first created.
        certificationUrl = Preferences.getInstance(mActivity).getString("key_param_certifacation_url");

        // Built once and reused; it offers camera and gallery choices that report back with the
        // request codes handled in onActivityResult.
        mSetThumbPanel = Utils.getSetThumbBottomPanel(new WeakReference<>(UserVideoActivity.this).get(), IMAGE_FILE_NAME, REQUEST_CODE_CAMERA, REQUEST_CODE_IMAGE);

        mAdapter = new UserCenterRvAdapter(mActivity, true);
        // A span count of 1 makes the grid a single column.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 1);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setUserVideoCallback(new UserCenterRvAdapter.UserVideoCallback() {

            @Override
            public void onVideoThumbClick(UserVideoEntity entity) {
                // Watching a replay is refused while the app is preparing a solo broadcast.
                if (YZBApplication.getApp() != null && YZBApplication.getApp().isPrepareSolo()) {//isPrepareSolo正在开播个人秀
                    SingleToast.show(mActivity, R.string.is_waiting_cant_watching);
                } else {
                    LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, entity.getVid());
                }
            }

            @Override
            public void onVideoPermissionClick(UserVideoEntity entity) {
                mSelectVideo = entity;
                showPermissionMenu(entity);//设置权限
            }

            @Override
            public void onVideoOperationClick(UserVideoEntity entity) {
                mSelectVideo = entity;
                showOperationMenu(entity);//修改缩略图，分享视频，移除视频
            }

            @Override
            public void onPlayShortVideo(ShortVideoListBean beanPlay, int position) {

            }

            @Override
            public void onDeleteShortVideo(ShortVideoListBean bean) {

            }

            @Override
            public void onUserImageAdd() {
                // Adding an image is blocked during solo preparation; otherwise the certification
                // check decides whether the picker opens.
                if (YZBApplication.getApp().isPrepareSolo()) {
                    SingleToast.show(mActivity, getString(R.string.solo_waiting_upload_file_error));
                } else {
                    checkCertification();
                }
            }

            @Override
            public void omUserImageClick(PersonalImageEntity bean) {
                if (YZBApplication.getApp().isPrepareSolo()) {
                    SingleToast.show(mActivity, getString(R.string.solo_waiting_upload_file_error));
                } else {
                    // Only images that have a play URL open the viewer, and each one is flagged as
                    // the user's own before it is passed along with the user's name.
                    if (bean != null && !TextUtils.isEmpty(bean.getPlay_url())) {
                        Intent intent = new Intent(mActivity, DisplayPersonalImageActivity.class);
                        bean.setMine(true);
                        intent.putExtra(DisplayPersonalImageActivity.IMAGE_OBJ, bean);
                        intent.putExtra(DisplayPersonalImageActivity.KEY_NAME, YZBApplication.getUser_2().getName());
                        mActivity.startActivity(intent);
                    }

                }
            }

            @Override
            public void handleImageVideo(int type, PersonalImageEntity bean) {

            }

            @Override
            public void onUserTrendsAdd() {

            }

            @Override
            public void onLiveNoticeThumbClick(LiveNoticeEntity bean) {

            }

            @Override
            public void onLiveNoticeSubscribeClick(LiveNoticeEntity bean) {

            }

            @Override
            public void onLiveNoticeDeleteClick(LiveNoticeEntity bean) {

            }
        });
    }

    /**
     * Delivered on the main thread. What 5 or 20 means comes from the sender. Either one reloads
     * the image list from start 0 when the image list is shown (mLoadType 1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        // Events can arrive while the activity is closing, so they are dropped to avoid reloading
        // a list nobody will see.
        if (isFinishing()) {
            return;
        }
        if (event == null) {
            return;
        }
        Logger.e("cai===",event.getWhat() + "");
        if (mLoadType == 1 && (event.getWhat() == EventBusMessage.MSG_REFRESH_PERSONAL_IMAGE
                || event.getWhat() == EventBusMessage.MSG_REFRESH_IMAGE_LIST)) {
            requestImageData(0, false);//保存修改秀场图列表
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Item animations follow the activity lifecycle: they play while resumed, pause here, and
        // are released in onDestroy.
        if (mAdapter != null) {
            mAdapter.playLivingAnim();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.pauseLivingAnim();
        }
    }

    /**
     * Builds a new sheet for each tap, and its listener keeps the tapped entity so each action
     * applies to that video.
     */
    private void showOperationMenu(final UserVideoEntity entity) {
        StatisticsUtil.statisticEvent("mine_video_menu_button");
        mBottomSheet = new BottomSheet.Builder(mActivity).sheet(R.menu.video_operation).
                listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (entity == null) {
                            return;
                        }
                        switch (i) {
                            case R.id.menu_change_thumb:
                                StatisticsUtil.statisticEvent("mine_video_menu_set_thumb");
                                // The vid is stored before the picker opens because the result
                                // returns through onActivityResult, which reads only the fields.
                                mVideoId = entity.getVid();
                                mSetThumbPanel.show();
                                break;
                            case R.id.menu_remove:
                                StatisticsUtil.statisticEvent("mine_video_menu_delete");
                                showRemoveConfirmDialog(entity);
                                break;
                            case R.id.menu_share:
                                StatisticsUtil.statisticEvent("mine_video_menu_share");
                                // The share panel is rebuilt for each share so that its listener
                                // refers to this entity's URL, title and thumbnail.
                                initShareVideoPannel(entity);
                                mVideoSharePanel.show();
                                break;
                            default:
                                break;
                        }
                    }
                }).build();
        mBottomSheet.show();
    }

    /**
     * Offers permission changes, hiding whichever options do not apply to the video's current
     * permission.
     */
    private void showPermissionMenu(final UserVideoEntity entity) {
        StatisticsUtil.statisticEvent("mine_video_set_permission_button");
        mPermissionBottomSheet = new BottomSheet.Builder(mActivity).sheet(R.menu.video_permission_awesome).
                listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                if (entity == null) {
                    return;
                }
                switch (i) {
                    case R.id.menu_public:
                        checkVideoPermisson(entity, 0);//公开
                        break;
                    case R.id.menu_private:
                        checkVideoPermisson(entity, 2);//私密
                        break;
                    // Choosing paid does not contact the server here; the pay screen's result
                    // calls updateVideoPay, which uses mSelectVideo.
                    case R.id.menu_money:
                        Intent intent = new Intent(mActivity, SetLivePayActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SET_PAY);//付费
                        break;
                    default:
                        break;
                }
            }
        }).build();
        // Reads mSelectVideo, which the caller has just set to this entity. With permission 0
        // (public), the public item is removed, leaving private and paid. With 2 (private),
        // private and paid are removed, leaving public. Any other value, such as 7 set by
        // updateVideoPay, removes only paid, leaving public and private.
        Menu menu = mPermissionBottomSheet.getMenu();
        if (mSelectVideo.getPermission() == 0) {
            menu.removeItem(R.id.menu_public);
        } else if (mSelectVideo.getPermission() == 2) {
            menu.removeItem(R.id.menu_private);
            menu.removeItem(R.id.menu_money);
        } else {
            menu.removeItem(R.id.menu_money);
        }
        mPermissionBottomSheet.show();
        // After the sheet is dismissed, the field is cleared so a later call builds a fresh sheet.
        mPermissionBottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(mPermissionBottomSheet != null){
                    mPermissionBottomSheet = null;
                }
            }
        });
    }

    private void removeSelectedVideo(final UserVideoEntity entity) {
        if (entity == null) {
            return;
        }
        // The request is tagged with this activity and sends the video's vid as the only
        // parameter.
        GetRequest request = OkGo.get(ApiConstant.getVideoRemove()).tag(this);
        request.params("vid", entity.getVid()).execute(new RetInfoCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing()) return;
                if (response.body() == null) return;
                SingleToast.show(mActivity, R.string.msg_remove_success);
                // The item is removed from the local list only after the server replies with a
                // body, and the adapter then receives the updated list.
                mVideoList.remove(entity);
                mAdapter.setList(mVideoList);
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }

    private void showRemoveConfirmDialog(final UserVideoEntity entity) {
        // Removal happens only after the user confirms, and the dialog is dismissed once the
        // request has been sent.
        mRemoveConfirmDialog = DialogUtil.getButtonsDialog(mActivity, getString(R.string.dialog_confirm_delete_video), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeSelectedVideo(entity);//删除视频
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        mRemoveConfirmDialog.show();
    }

    /**
     * Asks the server whether the user is certified before the personal image picker is allowed to
     * open.
     */
    private void checkCertification() {
        OkGo.<UserCertificationResult>get(ApiConstant.getGetUserCertification()).tag(this)
                .execute(new JsonCallBack<UserCertificationResult>() {
                    @Override
                    public void onSuccess(Response<UserCertificationResult> response) {
                        UserCertificationResult body = response.body();
                        if (isFinishing() || body == null) {
                            return;
                        }
                        // A retval of "ok" opens the picker only when is_cert is true.
                        // "E_USER_PHONE_NOT_EXISTS" asks the user to bind a phone.
                        // "E_REAL_NAME_AUTHENTICATION_WAITING" shows the server's error text.
                        // Every other retval, or "ok" without certification, shows the
                        // certification dialog.
                        if ("ok".equals(body.getRetval())) {
                            UserCertificationResult.ResultEntity entity = body.getRetinfo();
                            if (entity != null && entity.isIs_cert()) {
                                Intent intent = new Intent(mActivity, SelectPersonalImageActivity.class);
                                startActivity(intent);
                            } else {
                                DialogUtil.getCertificationDialogWithoutExit(UserVideoActivity.this).show();
                            }
                        } else if ("E_USER_PHONE_NOT_EXISTS".equals(body.getRetval())) {
                            showBindPhoneDialog();
                        } else if ("E_REAL_NAME_AUTHENTICATION_WAITING".equals(body.getRetval())) {
                            SingleToast.show(mActivity, body.getReterr());
                        } else {
                            DialogUtil.getCertificationDialogWithoutExit(UserVideoActivity.this).show();
                        }
                    }
                });
    }

    //设置视频付费
    private void updateVideoPay(String payString) {
        // Permission 7 is the paid setting, sent with the price string from the pay screen; the
        // local permission becomes 7 only after the server succeeds.
        StatisticsUtil.statisticEvent("mine_setting_video_money");
        ApiHelper.videoPermission(mActivity, mSelectVideo.getVid(), 7, payString, new LotusCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing()) return;
                mSelectVideo.setPermission(7);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }

    //修改视频权限
    private void checkVideoPermisson(final UserVideoEntity entity, final int permission) {
        // Sends 0 (public) or 2 (private) with an empty price; the entity's permission changes
        // locally only after the server confirms, and then the adapter redraws.
        ApiHelper.videoPermission(mActivity, entity.getVid(), permission, "", new LotusCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing()) return;
                entity.setPermission(permission);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }

    private void showBindPhoneDialog() {
        // Created lazily on first use and reused on later calls, so certificationUrl is captured
        // only once.
        if (mConfirmBindPhoneDialog == null) {
            mConfirmBindPhoneDialog = DialogUtil.getBindPhoneDialog(mActivity, REQUEST_CODE_BIND_PHONE, certificationUrl);
        }
        mConfirmBindPhoneDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result ends handling for every request code, including the pay screen.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_IMAGE:
                // The picked image is cropped to 720 by 720, and the crop reports back with
                // REQUEST_CODE_RESULT.
                mTempLogoPic = Utils.startPhotoZoom(mActivity, data.getData(), 720, 720, REQUEST_CODE_RESULT);
                break;
            case REQUEST_CODE_CAMERA:
                // The camera wrote IMAGE_FILE_NAME to the external storage root, which can be read
                // only while storage is mounted; otherwise a no-SD-card message is shown.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File file = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
                    mTempLogoPic = Utils.startPhotoZoom(mActivity, Uri.fromFile(file), 720, 720, REQUEST_CODE_RESULT);
                } else {
                    SingleToast.show(mActivity, getResources().getString(R.string.msg_alert_no_sd_card));
                }
                break;
            case REQUEST_CODE_RESULT:
                // Uploads only when a video was selected, the crop file exists and a target vid is
                // still set.
                if (mSelectVideo != null) {
                    if (mTempLogoPic != null && mTempLogoPic.exists()) {
                        if (TextUtils.isEmpty(mVideoId)) {
                            return;
                        }

                        // The upload is keyed "videoThumb" with type 1 and the target vid;
                        // progress is enabled, so the manager's showProgress and hideProgress
                        // callbacks drive the loading dialog.
                        OssUploadManager.get(mActivity, "videoThumb")
                                .progress(true)
                                .uploadType(1)
                                .file(mTempLogoPic)
                                .vid(mVideoId)
                                .upload(new OssUploadManager.UICallback() {
                                    @Override
                                    public void showProgress() {
                                        showLoadingDialog("", false, true);
                                    }

                                    @Override
                                    public void hideProgress() {
                                        dismissLoadingDialog();
                                    }

                                    @Override
                                    public void onSuccess(PutObjectResult result) {
                                        if (isFinishing()) {
                                            return;
                                        }
                                        // The current vid is passed along; the follow-up request
                                        // clears mVideoId when it finishes.
                                        uploadVideoThumb(result, mVideoId);
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                    }
                }
                break;
            case REQUEST_CODE_SET_PAY:
                // The price comes back as a string under "extra_key_pay_money" and is forwarded as
                // it is.
                updateVideoPay(data.getStringExtra("extra_key_pay_money"));
                break;
            default:
                break;
        }

    }

    private void initShareVideoPannel(final UserVideoEntity entity) {
        mVideoSharePanel = ShareDialogUtils.getShareBuilder(new WeakReference<Activity>(UserVideoActivity.this).get()).grid().title(R.string.share)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, final int which) {
                        // The title and description are built from the video's nickname, title and
                        // name.
                        String[] titleAndDescript = Utils.getShareTitleAndDescript(mActivity, 14, entity.getNickName(), entity.getTitle(), entity.getName(), "");
                        final String url = entity.getShareUrl();
                        Utils.getCacheImgFile(entity.getThumbUrl(), new OnEventListener<File>() {
                            @Override
                            public void onEvent(File param) {
                                // If no cached thumbnail file is available, the app logo in
                                // internal files storage is shared instead.
                                String thumb = param == null ? mActivity.getFilesDir() + File.separator + FileUtil.LOGO_FILE_NAME : param.getAbsolutePath();

                                // The share URL goes through addAppName before it is placed in the
                                // webpage content.
                                String shareUrl = ShareDialogUtils.addAppName(url);
                                ShareContentWebpage content = new ShareContentWebpage(titleAndDescript[0], titleAndDescript[1], shareUrl, thumb);
                                Utils.shareContent(mActivity, which, content, "video");
                            }
                        });
                    }
                }).build();
    }

    /**
     * Fetches up to 20 images starting at the given offset, for the account named by the stored
     * user number.
     */
    private void requestImageData(int start, final boolean isLoadMore) {
        OkGo.<PersonalImageArrayEntity>post(ApiConstant.getLotusUserShowList()).tag(this)
                .params("name", YZBApplication.getSp().getUserNumber())
                .params("start", start)
                .params("count", 20).executeLotus(new LotusCallback<PersonalImageArrayEntity>() {
            @Override
            public void onSuccess(Response<PersonalImageArrayEntity> response) {
                PersonalImageArrayEntity body = response.body();
                if (isFinishing() || body == null) {
                    return;
                }

                // A refresh replaces the list, and load-more appends to it.
                if (!isLoadMore) {
                    mImageList.clear();
                }
                mImageList.addAll(body.getImages());
                // The base class receives the server's next and count values to manage further
                // paging.
                onLoadSuccess(isLoadMore, body.getNext(), body.getCount());

            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isFinishing()) return;
                //列表为空时补充空状态和添加按钮，只有一项时补充添加按钮
                if (mImageList.size() <= 0) {
                    mImageList.add(new PersonalImageEntity(3));
                    mImageList.add(new PersonalImageEntity(1));
                }
                else if (mImageList.size() == 1) {
                    mImageList.add(new PersonalImageEntity(1));
                }

                mAdapter.setList(mImageList);
                finishLoad(isLoadMore);
            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
                // Server-reported failures and transport failures both go to the base class's
                // error handling for the same load mode.
                onLoadError(isLoadMore);
            }

            @Override
            public void onError(Response<PersonalImageArrayEntity> response) {
                super.onError(response);
                onLoadError(isLoadMore);
            }
        });
    }

    //上传完成后设置视频缩略图
    private void uploadVideoThumb(PutObjectResult result, String vid) {
        // The OSS server callback body is parsed as JSON, and a usable URL is required before the
        // server is told about the new thumbnail.
        OssUploadResult ossResult = GsonUtil.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
        if (ossResult == null || TextUtils.isEmpty(ossResult.getUrl())) {
            SingleToast.show(mActivity, R.string.msg_set_video_thumb_failed);
            return;
        }

        ApiHelper.videoThumb(mActivity, vid, ossResult.getUrl(), new LotusCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing()) return;

                SingleToast.show(mActivity, mActivity.getString(R.string.post_main_success));
            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
                SingleToast.show(mActivity, R.string.msg_set_video_thumb_failed);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so a stale vid cannot be reused by a later crop
                // result.
                mVideoId = "";
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Releases the adapter's item animations when the activity is destroyed.
            mAdapter.destoryLivingAnim();
        }
    }

    /**
     * Fetches up to 20 videos for the logged-in name, using page as the start offset; every
     * parameter is converted to a string for the map.
     */
    private void requestUserVideo(int page, boolean isLoadMore) {
        Map<String, String> params = new HashMap<>();
        params.put("name", LoginCache.INSTANCE.getName() + "");
        params.put("start", page + "");
        params.put("count", 20 + "");
        ApiHelper.userVideos(this, params, new LotusCallback<UserVideoArrayEntity>() {
            @Override
            public void onSuccess(Response<UserVideoArrayEntity> response) {
                if (isFinishing() || response.body() == null) {
                    return;
                }

                UserVideoArrayEntity entity = response.body();
                if (!isLoadMore) {
                    mVideoList.clear();
                }

                mVideoList.addAll(entity.getList());
                // The "null" sentinel keeps the list non-empty when the user has no videos.
                if (mVideoList.size() <= 0) {
                    mVideoList.add("null");
                }
                mAdapter.setList(mVideoList);
                // Load-more stays enabled only while pages keep returning items; for example, a
                // page with 0 videos disables further loading.
                if (entity.getList().size() > 0) {
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    mRefreshLayout.setEnableLoadMore(false);
                }

                onLoadSuccess(isLoadMore, entity.getNext(), entity.getCount());
            }

            @Override
            public void onLotusError(int retCode, String retMsg) {
                // A server-reported error marks the load as failed and ends the refresh or
                // load-more state.
                super.onLotusError(retCode, retMsg);
                onLoadError(isLoadMore);
                finishLoad(isLoadMore);
            }

            @Override
            public void onError(Response<UserVideoArrayEntity> response) {
                super.onError(response);
                finishLoad(isLoadMore);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishLoad(isLoadMore);
            }
        });
    }
}
