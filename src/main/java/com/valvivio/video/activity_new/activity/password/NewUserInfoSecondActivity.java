/*
 * Runs the last step of sign-up. It reads the nickname, birthday and gender, plus a bundle of auth
 * fields, from the launching Intent, lets the user pick an avatar by camera or gallery with a crop
 * step, and then registers the account. Clicks go from onViewClick to registerUserInfo. After a
 * successful register it saves the session, then either calls uploadLogo, when a cropped picture
 * file exists, or goes straight to getUserInfo. uploadLogo uploads to OSS, sends the returned
 * filename to the logo API, and then calls getUserInfo, which passes the fetched user to
 * UserUtil.handleAfterLogin and closes the screen. The field sdcardTempPic links the picture flow
 * in onActivityResult to the register step.
 */
package com.valvivio.video.activity_new.activity.password;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cocosw.bottomsheet.BottomSheet;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.flavor.activity.LoginActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.LoginEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserBaseEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.oss.OssUploadManager;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.utils.Constants;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:完成个人信息, 最后也是注册流程
 */

public class NewUserInfoSecondActivity extends BaseInjectActivity {

    @BindView(R.id.btn_finish)
    AppCompatButton finishBtn;
    @BindView(R.id.upload_layout)
    RelativeLayout headLayout;
    @BindView(R.id.tv_upload)
    AppCompatTextView tvUpload;
    @BindView(R.id.tv_title_fun)
    AppCompatTextView tvSkip;
    @BindView(R.id.v_status_space)
    View vStatusSpace;
    @BindView(R.id.tv_modify)
    AppCompatTextView tv_modify;
    @BindView(R.id.user_info_second_layout)
    View rootLayout;
    @BindView(R.id.common_title_layout)
    View commonTitleLayout;
    @BindView(R.id.iv_common_back)
    AppCompatImageView commonBackBtn;
    @BindView(R.id.user_info_second_hint)
    AppCompatTextView hintLabel;

    /**
     * Built once in initViews and shown by both the upload and the modify text. It offers camera
     * and gallery, which report back under the request codes below.
     */
    private BottomSheet mSetThumPanel;
    private static final String IMAGE_FILE_NAME = "faceImage.jpg";
    /**
     * Cropped avatar file returned by startPhotoZoom. It is null when no picture was chosen or the
     * crop was rejected as too narrow, and registration then skips the upload.
     */
    private File sdcardTempPic;
    /**
     * These three codes separate the results routed in onActivityResult: gallery pick, camera shot
     * and crop output.
     */
    private static final int REQUEST_CODE_IMAGE = 0; //相册
    private static final int REQUEST_CODE_CAMERA = 1; //拍照
    private static final int REQUEST_CODE_RESULT = 2; //返回的结果

    /**
     * Intent extra keys read in initViews for the profile values sent on registration.
     */
    public static final String PARAMS_NICK_NAME = "userInfoNickName";
    public static final String BIRTHDAY = "userInfoBirthday";
    public static final String PARAMS_SEX = "userInfoSex";
    private String mNickName;
    private static final int SPINNER_MALE_INDEX = 0;
    private static final int SPINNER_FEMALE_INDEX = 1;
    private String mBirthday;
    private String mSex;
    /**
     * All extras of the launching Intent, holding the auth fields read by registerUserInfo. The
     * Intent must carry extras, because registerUserInfo reads them without a null check.
     */
    private Bundle bundles;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage eventBusMessage) {
        // Messages that arrive while the activity is finishing, or null messages, are dropped
        // before their code is read.
        if (isFinishing() || eventBusMessage == null) {
            return;
        }

        final int what = eventBusMessage.getWhat();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_new_user_info_second;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        // The title bar's action text becomes an accent-coloured next-step button. It triggers the
        // same registration as the finish button.
        tvSkip.setVisibility(View.VISIBLE);
        tvSkip.setText(R.string.splash_next_step);
        tvSkip.setTextColor(Color.parseColor("#fc6b57"));
        // The temp file name and the two request codes passed here are the ones onActivityResult
        // routes on.
        mSetThumPanel = Utils.getSetThumbBottomPanel(this, IMAGE_FILE_NAME, REQUEST_CODE_CAMERA, REQUEST_CODE_IMAGE);
        bundles = getIntent().getExtras();
        mNickName = getIntent().getStringExtra(PARAMS_NICK_NAME);
        mBirthday = getIntent().getStringExtra(BIRTHDAY);
        mSex = getIntent().getStringExtra(PARAMS_SEX);
    }

    @Override
    protected void loadData() {

    }


    @OnClick({R.id.btn_finish, R.id.tv_upload, R.id.tv_title_fun, R.id.tv_modify, R.id.iv_common_back})
    @Override
    public void onViewClick(View view) {
        // Skip and finish both register the user right away. Upload and modify both open the
        // avatar panel.
        switch (view.getId()) {
            case R.id.tv_title_fun://跳过
                registerUserInfo(bundles);
                break;
            case R.id.iv_common_back://返回
                finish();
                break;
            case R.id.tv_upload:
            case R.id.tv_modify://上传头像
                mSetThumPanel.show();
                break;
            case R.id.btn_finish://完成信息编辑
                registerUserInfo(bundles);

                break;
            default:
                break;
        }
    }

    /**
     * Builds the registration form from the auth bundle and the profile fields, then submits it.
     * "authtype" must be present, because equals is called on it directly. For PHONE the phone
     * number comes from the "token" extra and the password from "password". These are read from
     * the bundles field, which is the same object as the argument when called from onViewClick.
     */
    private void registerUserInfo(Bundle bundle) {
        String openid = bundle.getString("openid");
        String refreshtoken = bundle.getString("refreshtoken");
        String accesstoken = bundle.getString("accesstoken");
        long expiresin = bundle.getLong("expiresin");
        String authType = bundle.getString("authtype");
        String headimgurl = bundle.getString("headimgurl");
        String city = bundle.getString("city");
        Map<String, String> params = new HashMap<>();
        params.put("nickname", mNickName);
        params.put("auth.authType", authType);
        if (authType.equals("PHONE")) {
            params.put("auth.phoneAuthType", "PASSWORD");
            String username = bundles.getString("token");
            String password = bundles.getString("password");
            params.put("auth.phone", username);
            params.put("auth.password", password);
        }
        // The openid goes under auth.token for every auth type. Birthday, gender and tokens are
        // put even when null.
        params.put("auth.token", openid);
        params.put("birthday", mBirthday);
        params.put("gender", mSex);
        params.put("auth.accessToken", accesstoken);
        params.put("auth.refreshToken", refreshtoken);
        // The logo URL and the invite code are added only when non-empty, so the server never gets
        // blank values for them.
        if (!TextUtils.isEmpty(headimgurl)) {
            params.put("logourl", headimgurl);
        }
        String inviteCode = bundle.getString("invite_code");
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("inviteCode", inviteCode);
        }
        // The city is sent under both location keys. The "locaton" spelling is the key as it
        // stands.
        params.put("locaton", city);
        params.put("gpsLocation", city);
        // only the keys are logged, the values carry credentials
        Logger.e("registerUserInfo", params.keySet().toString());
        // The loading dialog opened in onStart is non-cancelable and is closed in onFinish, or in
        // onLotusError for error codes.
        ApiHelper.userRegisterNew(this, params, new LotusCallback<LoginEntity>() {
            @Override
            public void onStart(Request<LoginEntity, ? extends Request> request) {
                super.onStart(request);
                showLoadingDialog(R.string.submit_data, false, false);
            }

            @Override
            public void onSuccess(Response<LoginEntity> response) {
                // Does nothing if the response is null or the activity is already finishing, so a
                // closed screen is never touched.
                if (response == null || isFinishing()) {
                    return;
                }
                LoginEntity loginEntity = response.body();
                // Stores the session id and the user name as the user number. If a cropped picture
                // exists it is uploaded before the profile fetch; otherwise the profile is fetched
                // with an empty logo path.
                if (loginEntity != null) {
                    SingleToast.show(mActivity, R.string.msg_registered_success);
                    Preferences.getInstance(mActivity).setSessionId(loginEntity.getSessionId());
                    Preferences.getInstance(mActivity).setUserNumber(loginEntity.getName());
                    if (sdcardTempPic != null && sdcardTempPic.exists()) {
                        uploadLogo(sdcardTempPic, loginEntity.getName());
                    } else {
                        getUserInfo(loginEntity.getName(), "", "RegisterByAuth");
                    }
                }
            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
                RequestUtil.handleRequestFailed(reterr);
                SingleToast.show(getApplicationContext(), R.string.msg_registered_error);
            }

            @Override
            public void onLotusError(int errorcode, String retval) {
                super.onLotusError(errorcode, retval);
                // Error 19306 shows the registration-failed message, opens LoginActivity and
                // closes this screen. Error 19305 shows the phone-already-registered message. The
                // dialog is dismissed for every code.
                if (errorcode == 19306) {
                    SingleToast.show(getApplicationContext(), R.string.msg_registered_error);
                    startActivity(new Intent(NewUserInfoSecondActivity.this, LoginActivity.class));
                    finish();
                }
                if (19305 == errorcode) {
                    SingleToast.show(getApplicationContext(), R.string.msg_phone_registered);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }


        });
    }

    /**
     * Uploads in two stages: the file goes to OSS, then the filename from the OSS server callback
     * is registered through ApiHelper.uploadLogo. Whichever way it ends, the flow should reach
     * getUserInfo so the login can complete.
     */
    private void uploadLogo(File file, final String userName) {
        final LotusCallback<String> uploadLogoCallback = new LotusCallback<String>() {

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                if (isFinishing() || data == null) {
                    return;
                }
                SingleToast.show(mActivity, getString(R.string.post_header_success));

            }

            @Override
            public void onLotusError(int errorcode, String retval) {
                super.onLotusError(errorcode, retval);
                SingleToast.show(mActivity, retval);
            }

            // onFinish runs after both success and error of the logo API, so the profile is
            // fetched whatever that call returned. It passes the local file path as the logo.
            @Override
            public void onFinish() {
                super.onFinish();
                if (!isFinishing()) {
                    getUserInfo(userName, file.getAbsolutePath(), "RegisterByAuth");
                }
            }
        };
        Logger.i(OssUploadManager.class, getClass().getSimpleName());
        //上传头像
        OssUploadManager.UICallback uiCallback = new OssUploadManager.UICallback() {

            @Override
            public void showProgress() {
            }

            @Override
            public void onSuccess(PutObjectResult result) {
                OssUploadResult ossUploadResult = GsonUtil.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
                // If the OSS callback body cannot be parsed or has no filename, the method returns
                // here and neither the logo API nor the profile fetch runs.
                if (isFinishing() || ossUploadResult == null || TextUtils.isEmpty(ossUploadResult.getFilename())) {
                    return;
                }
                ApiHelper.uploadLogo(mActivity, ossUploadResult.getFilename(), uploadLogoCallback);
            }

            @Override
            public void onError() {
                getUserInfo(userName, "", "RegisterByAuth");
            }

            @Override
            public void hideProgress() {

            }
        };

        OssUploadManager.get(mActivity, "userPic").file(file)
                .progress(true).uploadType(1).upload(uiCallback);
    }

    /**
     * Fetches the base profile, overwrites its logo URL with the given filename (a local path or
     * empty), and hands the user to UserUtil.handleAfterLogin with the userFrom tag before
     * closing. The user inside a non-null body is used without a null check.
     */
    private void getUserInfo(String username, final String filename, final String userFrom) {
        ApiHelper.userinfoBase(this, username, new LotusCallback<UserBaseEntity>() {
            @Override
            public void onSuccess(Response<UserBaseEntity> response) {
                if (isFinishing() || response == null) {
                    return;
                }
                UserBaseEntity body = response.body();
                if (body != null) {
                    User user = body.getUser();
                    user.setLogourl(filename);
                    UserUtil.handleAfterLogin(user, userFrom);
                    finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results from the camera, the gallery or the crop are ignored, so sdcardTempPic
        // keeps its previous value.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CAMERA: // 调用相机拍照
                // The camera writes to a fixed file at the external storage root, so that storage
                // must be mounted. The crop output path is also saved under "user_Image".
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File tempFile = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
                    sdcardTempPic = Utils.startPhotoZoom(mActivity, Uri.fromFile(tempFile), Constants.HEAD_PORTRAIT_WIDTH, Constants.HEAD_PORTRAIT_HEIGHT, REQUEST_CODE_RESULT);
                    Preferences.getInstance(mActivity).putString("user_Image", sdcardTempPic.getAbsolutePath());
                } else {
                    SingleToast.show(this, getResources().getString(R.string.msg_alert_no_sd_card));
                }
                break;
            case REQUEST_CODE_IMAGE: // 直接从相册获取
                // The gallery result is cropped from the picked URI. Unlike the camera branch, it
                // does not update "user_Image".
                sdcardTempPic = Utils.startPhotoZoom(mActivity, data.getData(), Constants.HEAD_PORTRAIT_WIDTH, Constants.HEAD_PORTRAIT_HEIGHT, REQUEST_CODE_RESULT);
                break;
            case REQUEST_CODE_RESULT:
                if (sdcardTempPic != null && sdcardTempPic.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile((sdcardTempPic.getAbsolutePath()));
                    // The crop is accepted only if its width is at least
                    // HEAD_PORTRAIT_WIDTH_LOWEST. A narrower image shows a blur warning and clears
                    // sdcardTempPic, so registration will not upload it.
                    if (bitmap.getWidth() >= Constants.HEAD_PORTRAIT_WIDTH_LOWEST) {
                        tvUpload.setVisibility(View.GONE);
                        tv_modify.setVisibility(View.VISIBLE);
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                        headLayout.setBackground(drawable);
                    } else {
                        Toast.makeText(mActivity, getString(R.string.live_cover_blur), Toast.LENGTH_SHORT).show();
                        sdcardTempPic = null;
                    }
                } else {
                    // With no crop file, the picture last saved under "user_Image" is shown. This
                    // only changes the display; uploading still depends on sdcardTempPic.
                    tvUpload.setVisibility(View.GONE);
                    tv_modify.setVisibility(View.VISIBLE);
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(Preferences.getInstance(mActivity).getString("user_Image")));
                    headLayout.setBackground(drawable);
                }
                // The finish button is enabled after every crop result, whether the picture was
                // accepted or not.
                finishBtn.setEnabled(true);
                break;
        }
    }
}
