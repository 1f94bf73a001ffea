/*
 * Runs the final sign-up screen, where a user who has already been through authorization picks a
 * profile photo and then registers. `initViews` reads the nickname, birthday and gender from the
 * intent and keeps every extra in `bundles`. Camera and gallery picks come back through
 * `onActivityResult`, which passes the image on to a crop request; the crop's output file is kept
 * in `sdcardTempPic`. Tapping finish calls `registerUserInfo`. On success it saves the session,
 * then goes to `getUserInfo`, either directly or after `uploadLogo` has sent the cropped file.
 * `getUserInfo` saves the user and opens `HomeTabActivity`.
 */
package com.valvivio.video.activity_new.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cocosw.bottomsheet.BottomSheet;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.flavor.activity.HomeTabActivity;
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

public class SisterUserInfoThirdActivity extends BaseInjectActivity {


    @BindView(R.id.btn_finish)
    AppCompatButton finishBtn;
    @BindView(R.id.upload_layout)
    RelativeLayout headLayout;
    @BindView(R.id.tv_upload)
    AppCompatTextView tvUpload;
    @BindView(R.id.v_status_space)
    View vStatusSpace;
    @BindView(R.id.tv_modify)
    AppCompatTextView tv_modify;

    /**
     * Used both by the bottom panel and as the camera's output file in the external storage root,
     * so the camera branch of `onActivityResult` can find the photo.
     */
    private static final String IMAGE_FILE_NAME = "faceImage.jpg";
    /**
     * The three request codes tell gallery, camera and crop results apart in `onActivityResult`;
     * the crop is always started with `REQUEST_CODE_RESULT`.
     */
    private static final int REQUEST_CODE_IMAGE = 0;
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_RESULT = 2;

    /**
     * Every extra from the starting intent; `registerUserInfo` reads the auth fields from it.
     */
    private Bundle bundles;
    /**
     * Crop output file returned by `startPhotoZoom`. When it is non-null and exists at
     * registration success, it is uploaded as the avatar; it is set to null when the image is too
     * narrow.
     */
    private File sdcardTempPic;
    private BottomSheet mSetThumbPanel;

    public static final String PARAMS_NICK_NAME = "userInfoNickName";
    public static final String BIRTHDAY = "userInfoBirthday";
    public static final String PARAMS_SEX = "userInfoSex";
    private String mNickName;
    private String mBirthday;
    private String mSex;

    /**
     * Returns early while finishing; the switch only has a default case, so no message changes
     * anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (isFinishing() || message == null) {
            return;
        }
        switch (message.getWhat()) {
            default:
                break;
        }
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sister_user_info_third;
    }

    @Override
    protected void initViews() {
        mIsCancelRequestAfterDestroy = false;
        setStatusHeight(vStatusSpace);
        bundles = getIntent().getExtras();
        mNickName = getIntent().getStringExtra(PARAMS_NICK_NAME);
        mBirthday = getIntent().getStringExtra(BIRTHDAY);
        mSex = getIntent().getStringExtra(PARAMS_SEX);

        // Built once here and shown again on every tap of `tv_upload` or `tv_modify`.
        mSetThumbPanel = Utils.getSetThumbBottomPanel(this, IMAGE_FILE_NAME, REQUEST_CODE_CAMERA, REQUEST_CODE_IMAGE);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Upload head icon
     */
    private void uploadLogo(final File file, final String name) {
        // Registers the uploaded file name with the server. `onFinish` runs after both success and
        // error, so `getUserInfo` is always reached from here.
        final LotusCallback lotusCallback = new LotusCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (isFinishing() || result == null) {
                    return;
                }

                SingleToast.show(mActivity, getString(R.string.post_header_success));
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                SingleToast.show(mActivity, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isFinishing()) {
                    return;
                }
                // The local absolute path of the file, not the uploaded name, becomes the user's
                // logo URL.
                getUserInfo(name, file.getAbsolutePath(), "RegisterByAuth");
            }
        };

        Logger.i(OssUploadManager.class, this.getClass().getSimpleName());
        // `onSuccess` parses the server callback body as JSON into `OssUploadResult`. Only a
        // non-empty filename moves on to `ApiHelper.uploadLogo`. `onError` skips the logo and goes
        // straight to `getUserInfo` with an empty logo URL.
        OssUploadManager.UICallback callback = new OssUploadManager.UICallback() {
            @Override
            public void onSuccess(PutObjectResult result) {
                String objectResult = result.getServerCallbackReturnBody();
                OssUploadResult ossUploadResult = GsonUtil.fromJson(objectResult, OssUploadResult.class);
                if (isFinishing() || ossUploadResult == null || TextUtils.isEmpty(ossUploadResult.getFilename())) {
                    return;
                }
                ApiHelper.uploadLogo(mActivity, ossUploadResult.getFilename(), lotusCallback);
            }

            @Override
            public void onError() {
                if (isFinishing()) {
                    return;
                }
                getUserInfo(name, "", "RegisterByAuth");
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }
        };

        OssUploadManager.get(mActivity, "userPic")
                .file(file)
                .progress(true)
                .uploadType(1)
                .upload(callback);
    }


    /**
     * Loads the base info for `name`. When a body arrives it replaces `logourl` with `logoUrl`,
     * saves the user through `UserUtil.handleAfterLogin` with `authType`, opens `HomeTabActivity`
     * and finishes. `onFinish` closes the loading dialog that registration opened.
     */
    private void getUserInfo(String name, final String logoUrl, final String authType) {
        ApiHelper.userinfoBase(this, name, new LotusCallback<UserBaseEntity>() {
            @Override
            public void onSuccess(Response<UserBaseEntity> response) {
                if (isFinishing() || response == null) {
                    return;
                }

                UserBaseEntity userEntity = response.body();
                if (userEntity != null) {
                    User user = userEntity.getUser();
                    // Overrides whatever logo URL the server returned with the one chosen by the
                    // caller, which may be empty.
                    user.setLogourl(logoUrl);
                    // 保存用户信息
                    UserUtil.handleAfterLogin(user, authType);
                    startActivity(new Intent(mActivity, HomeTabActivity.class));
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

    /**
     * 注册用户信息
     */
    private void registerUserInfo(Bundle bundle) {
        String openid = bundle.getString("openid");
        String refreshtoken = bundle.getString("refreshtoken");
        String accesstoken = bundle.getString("accesstoken");
        String authtype = bundle.getString("authtype");
        String headImageUrl = bundle.getString("headimgurl");
        String city = bundle.getString("city");


        Map<String, String> params = new HashMap<String, String>();
        params.put("nickname", mNickName);
        params.put("auth.authType", authtype);
        params.put("birthday", mBirthday);
        params.put("gender", mSex);
        params.put("auth.accessToken", accesstoken);
        params.put("auth.refreshToken", refreshtoken);

        if (!TextUtils.isEmpty(headImageUrl)) {
            params.put("logourl", headImageUrl);
        }
        // For PHONE auth, the phone number is taken from the "token" extra and the password from
        // the "password" extra.
        if (authtype.equals("PHONE")) {
            params.put("auth.phoneAuthType", "PASSWORD");
            String phoneNum = bundles.getString("token");
            String verifyCode = bundles.getString("password");
            params.put("auth.phone", phoneNum);
            params.put("auth.password", verifyCode);

        }
        // The `openid` extra is sent as `auth.token` for every auth type.
        params.put("auth.token", openid);

        String inviteCode = bundle.getString("invite_code");
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("inviteCode", inviteCode);
        }
        // The same `city` value is sent under both location keys.
        params.put("locaton", city);
        params.put("gpsLocation", city);


        // Only the parameter names are logged; the values hold tokens and the password
        Logger.e("registerUserInfo", params.keySet().toString());

        // `onStart` shows the loading dialog. It is closed in `onFinish`, and also in
        // `onLotusError`, so it is dismissed on every path.
        ApiHelper.userRegisterNew(this, params, new LotusCallback<LoginEntity>() {
            @Override
            public void onStart(Request<LoginEntity, ? extends Request> request) {
                super.onStart(request);
                showLoadingDialog(R.string.submit_data, false, false);
            }

            @Override
            public void onSuccess(Response<LoginEntity> response) {
                if (response == null || isFinishing()) {
                    return;
                }

                LoginEntity loginEntity = response.body();
                if (loginEntity != null) {
                    SingleToast.show(mActivity, R.string.msg_registered_success);
                    // The session id and user number are stored before the follow-up upload or
                    // info request is sent.
                    Preferences.getInstance(mActivity).setSessionId(loginEntity.getSessionId());
                    Preferences.getInstance(mActivity).setUserNumber(loginEntity.getName());
                    // The avatar is uploaded only when a cropped file exists; otherwise
                    // registration goes straight on with an empty logo URL.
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
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);

                // Code 19306 shows the registration error, opens `LoginActivity` and closes this
                // screen. Code 19305 only shows a toast and leaves the user here.
                if (code == 19306) {
                    SingleToast.show(getApplicationContext(), R.string.msg_registered_error);
                    startActivity(new Intent(SisterUserInfoThirdActivity.this, LoginActivity.class));
                    finish();
                }
                if (19305 == code) {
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
     * Back closes the screen, finish starts registration with all intent extras, and both photo
     * labels open the same picker panel.
     */
    @Override
    @OnClick({R.id.iv_common_back, R.id.btn_finish, R.id.tv_upload, R.id.tv_modify})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_finish:
                registerUserInfo(bundles);
                break;
            case R.id.tv_upload:
            case R.id.tv_modify:
                mSetThumbPanel.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave `sdcardTempPic` and the UI as they were.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // If the crop file exists, it is shown only when its width is at least
            // `HEAD_PORTRAIT_WIDTH_LOWEST`; a narrower image shows a blur toast and drops the
            // file, so no upload happens. If the file is missing, the path saved under
            // "user_Image" is shown instead.
            case REQUEST_CODE_RESULT:
                if (sdcardTempPic != null && sdcardTempPic.exists()) {
                    Bitmap map = BitmapFactory.decodeFile(sdcardTempPic.getAbsolutePath());
                    if (map.getWidth() >= Constants.HEAD_PORTRAIT_WIDTH_LOWEST) {
                        tvUpload.setVisibility(View.GONE);
                        tv_modify.setVisibility(View.VISIBLE);
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), map);
                        headLayout.setBackground(drawable);
                    } else {
                        Toast.makeText(mActivity, getString(R.string.live_cover_blur), Toast.LENGTH_SHORT).show();
                        sdcardTempPic = null;
                    }
                } else {
                    tvUpload.setVisibility(View.GONE);
                    tv_modify.setVisibility(View.VISIBLE);
                    Bitmap mMaskThumbBmp = BitmapFactory.decodeFile(Preferences.getInstance(mActivity).getString("user_Image"));
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), mMaskThumbBmp);
                    headLayout.setBackground(drawable);
                }
                // The finish button is enabled in every crop branch, including when the image was
                // rejected.
                finishBtn.setEnabled(true);
                break;
            // Only works with mounted external storage. It crops the camera file and saves the
            // crop output path under "user_Image" for the crop-result fallback.
            case REQUEST_CODE_CAMERA:
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File faceImageFile = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
                    Uri uri = Uri.fromFile(faceImageFile);
                    sdcardTempPic = Utils.startPhotoZoom(mActivity, uri, Constants.HEAD_PORTRAIT_WIDTH, Constants.HEAD_PORTRAIT_HEIGHT, REQUEST_CODE_RESULT);
                    Preferences.getInstance(mActivity).putString("user_Image", sdcardTempPic.getAbsolutePath());
                } else {
                    SingleToast.show(this, getResources().getString(R.string.msg_alert_no_sd_card));
                }
                break;
            case REQUEST_CODE_IMAGE:
                // The gallery `Uri` from `data` goes straight into the same crop request.
                sdcardTempPic = Utils.startPhotoZoom(mActivity, data.getData(), Constants.HEAD_PORTRAIT_WIDTH, Constants.HEAD_PORTRAIT_HEIGHT, REQUEST_CODE_RESULT);
                break;
            default:
                break;
        }
    }


}
