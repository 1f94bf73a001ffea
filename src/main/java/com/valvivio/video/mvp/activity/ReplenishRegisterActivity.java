/*
 * Completes a phone registration by collecting an avatar, nickname, gender and birthday, then
 * registering with the credentials carried in the launching intent's extras. The avatar panel
 * launches the camera or gallery, and onActivityResult sends the picture to a 720x720 crop whose
 * output file is kept in sdcardTempPic and previewed. The done and skip buttons both call
 * userRegisterNew. On success it stores the session in Preferences, the network client and
 * CacheUtils, then either uploads the avatar through OssUploadManager and ApiHelper.uploadLogo or
 * goes straight to getUserInfo. A single loading dialog spans the whole chain. A LoginEvent on the
 * EventBus, registered in onCreate and unregistered in onDestroy, closes the screen.
 */
package com.valvivio.video.mvp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bytedance.utils.CommonUtils;
import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.brivatix.commen.util.DoubleClickChecker;
import com.talteren.network.util.CacheUtils;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.flavor.activity.LoginActivity;
import com.valvivio.video.activity_new.utils.LoginUtilsKt;
import com.valvivio.video.base.mvp.EmptyActivity;
import com.valvivio.video.bean.LoginEntity;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.event.LoginEvent;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.oss.OssUploadManager;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view_new.pickerview.popwindow.DatePickerPopWin;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplenishRegisterActivity extends EmptyActivity {

    /**
     * Camera and gallery codes are handed to the bottom panel in onCreate; the result code marks
     * the crop step that follows either one.
     */
    private static final int REQUEST_CODE_IMAGE = 0;
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_RESULT = 2;
    /**
     * Shared by the bottom panel and the camera branch of onActivityResult, which reads the photo
     * back from this name in external storage.
     */
    private static final String IMAGE_FILE_NAME = "faceImage.jpg";
    private AppCompatTextView birthDayView;
    private AppCompatCheckBox maleCheckBox;
    private AppCompatCheckBox femaleCheckBox;
    private AppCompatEditText nickNameView;
    private ImageView headView;
    /**
     * Defaults to "male" and is changed only by the two check boxes, which act as a pair of
     * exclusive choices.
     */
    private String gender = "male";
    private BottomSheet mSetThumbPanel;
    /**
     * Crop output file; null means no avatar chosen, which blocks the done button and skips the
     * avatar upload.
     */
    private File sdcardTempPic;
    private Dialog mLoadingDialog;
    private String defaultBirth;

    /**
     * The dialog is built once and reused, so the text and cancel flags of the first call stay in
     * effect for later calls.
     */
    protected void showLoadingDialog(String txt, boolean outside, boolean cancel) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtil.getProcessDialog(this, txt, outside, cancel);
            mLoadingDialog.setCancelable(cancel);
            mLoadingDialog.setCanceledOnTouchOutside(outside);
        }
        mLoadingDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replenish_register);
        EventBus.getDefault().register(this);
        // The extras bundle holds the credentials and optional invite code; userRegisterNew does
        // nothing when it is null.
        Bundle bundle = getIntent().getExtras();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            if (window != null) {
                window.setStatusBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        mSetThumbPanel = Utils.getSetThumbBottomPanel(this, IMAGE_FILE_NAME, REQUEST_CODE_CAMERA, REQUEST_CODE_IMAGE);
        headView = findViewById(R.id.replenish_register_head);
        birthDayView = findViewById(R.id.replenish_register_birth_day);
        maleCheckBox = findViewById(R.id.replenish_register_sex_male);
        femaleCheckBox = findViewById(R.id.replenish_register_sex_female);
        nickNameView = findViewById(R.id.replenish_register_nick_name);
        findViewById(R.id.replenish_register_close).setOnClickListener(view -> finish());
        // Skip registers without requiring an avatar and without sending a nickname.
        findViewById(R.id.replenish_register_skip).setOnClickListener(v -> userRegisterNew(bundle, true));
        findViewById(R.id.replenish_register_head_layout).setOnClickListener(view -> {
            StatisticsUtil.statisticEvent("set_user_logo");
            mSetThumbPanel.show();
        });
        View tvNext = findViewById(R.id.replenish_register_done);
        if (FlavorUtils.isSupportYouShouFunction()) {
            tvNext.setBackgroundResource(R.drawable.btn_selector_enable_bg_gradient_round_26);
        }
        tvNext.setOnClickListener(v -> {
            // This check guards only the done button; userRegisterNew also runs its own fast-click
            // check for both paths.
            if (DoubleClickChecker.INSTANCE.isFastDoubleClick()) {
                return;
            }
            userRegisterNew(bundle, false);
        });
        maleCheckBox.setOnClickListener(view -> {
            gender = "male";
            maleCheckBox.setChecked(true);
            femaleCheckBox.setChecked(false);
        });
        femaleCheckBox.setOnClickListener(view -> {
            gender = "female";
            femaleCheckBox.setChecked(true);
            maleCheckBox.setChecked(false);
        });
        // The default birthday is January 1 of the year eighteen years before the current one,
        // written as year-01-01; it also seeds the date picker.
        defaultBirth = (Calendar.getInstance().get(Calendar.YEAR) - 18) + "-01-01";
        birthDayView.setText(defaultBirth);
        birthDayView.setOnClickListener(view -> {
            com.lantavel.utils.Utils.closeSoftKeyboard(this);
            new DatePickerPopWin.Builder(ReplenishRegisterActivity.this,
                    (year, month, day, dateDesc) -> birthDayView.setText(dateDesc))
                    .dateChose(defaultBirth).build().showPopWin(ReplenishRegisterActivity.this);
        });
        nickNameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (nickNameView.getText() == null) {
                    return;
                }
                // Trimming happens before full-width spaces (U+3000) become ASCII spaces, so
                // full-width spaces at either end are kept as ordinary spaces. The name is checked
                // on every edit.
                String nickname = nickNameView.getText().toString().trim().replace('\u3000', ' ');
                checkNickname(nickname);
            }
        });
    }

    private void checkNickname(String nickname) {
        ApiHelper.getInstance(getApplicationContext()).checkNickname(nickname, new MyRequestCallBack<String>() {

            @Override
            public void onError(@Nullable String errorInfo) {
                super.onError(errorInfo);
            }

            @Override
            public void onSuccess(String result) {
                // A body of "0" shows the not-passed toast; any other body is silent, and the
                // check never blocks registration.
                if (result.equals("0")) {
                    SingleToast.show(getApplicationContext(), R.string.check_nickname_not_pass);
                }
            }

            @Override
            public void onFailure(@Nullable String msg) {
                RequestUtil.handleRequestFailed(msg);
            }
        });
    }

    protected void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The callback records the phone login way and dismisses the loading dialog, so the dialog
     * stays up until user info has loaded.
     */
    private void getUserInfo(String userId, String token) {
        LoginUtilsKt.getUserInfo(this, token, userId, new Function1<UserFullEntity, Unit>() {

            @Override
            public Unit invoke(UserFullEntity userFullEntity) {
                Preferences.getInstance().putString("last_login_way", "login_by_phone");
                dismissLoadingDialog();
                return Unit.INSTANCE;
            }
        });
    }

    private void userRegisterNew(Bundle bundle, boolean isClickSkipBtn) {
        if (bundle == null) {
            return;
        }
        // Rapid repeat taps show a toast and send nothing.
        if (CommonUtils.isFastClick()) {
            SingleToast.show(this, "亲，休息一下吧！");
            return;
        }
        // The avatar is required only on the done path; a cancelled crop clears sdcardTempPic and
        // triggers this message again.
        if (!isClickSkipBtn && sdcardTempPic == null) {
            SingleToast.show(this, "必须选择头像！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (nickNameView.getText() != null) {
            String nickName = nickNameView.getText().toString().trim();
            // An empty nickname is replaced by a fixed default name; skip removes the entry
            // further down.
            params.put("nickname", TextUtils.isEmpty(nickName) ? "小易新用户" : nickName);
        }
        params.put("gender", gender);
        if (birthDayView.getText() != null) {
            String birth = birthDayView.getText().toString().trim();
            // An empty birthday text falls back to defaultBirth, so the parameter is always
            // present.
            params.put("birthday", TextUtils.isEmpty(birth) ? defaultBirth : birth);
        } else {
            params.put("birthday", defaultBirth);
        }
        params.put("auth.phoneAuthType", "PASSWORD");
        // The bundle's "token" value is sent as auth.phone and "password" as auth.password; the
        // two fixed type fields mark a phone and password login.
        params.put("auth.phone", bundle.getString("token"));
        params.put("auth.password", bundle.getString("password"));
        params.put("auth.authType", "PHONE");
        if (!TextUtils.isEmpty(bundle.getString("invite_code"))) {
            params.put("inviteCode", bundle.getString("invite_code"));
        }
        if (isClickSkipBtn) {
            // Done after the map is filled, so skip sends every field except nickname.
            params.remove("nickname");//跳过填写昵称时不上传昵称
        }
        // The dialog cannot be dismissed by an outside touch but can be cancelled with back;
        // onFinish, onLotusError or getUserInfo dismiss it.
        showLoadingDialog(getResources().getString(R.string.submit_data), false, true);
        ApiHelper.userRegisterNew(this, params, new LotusCallback<LoginEntity>() {

            @Override
            public void onSuccess(Response<LoginEntity> response) {
                if (response != null && !isFinishing()) {
                    LoginEntity entity = response.body();
                    if (entity != null) {
                        SingleToast.show(getApplicationContext(), R.string.msg_registered_success);
                        // The session id and name are copied into Preferences, the network client
                        // and CacheUtils, so later requests from each of them are authenticated.
                        Preferences.getInstance(ReplenishRegisterActivity.this).setSessionId(entity.getSessionId());
                        Preferences.getInstance(ReplenishRegisterActivity.this).setUserNumber(entity.getName());
                        EVBaseNetworkClient.Companion.getInstance().login(entity.getSessionId(), entity.getName());
                        CacheUtils.Companion.getInstance(ReplenishRegisterActivity.this).setSession(entity.getSessionId());
                        CacheUtils.Companion.getInstance(ReplenishRegisterActivity.this).setName(entity.getName());

                        // Upload runs only when a crop file exists on disk and the done button was
                        // used; otherwise user info is loaded directly.
                        if (sdcardTempPic != null && sdcardTempPic.exists() && !isClickSkipBtn) {
                            uploadProfile(sdcardTempPic, entity.getName(), entity.getSessionId());
                        } else {
                            getUserInfo(entity.getName(), entity.getSessionId());
                        }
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
            public void onLotusError(int reterr, String message) {
                super.onLotusError(reterr, message);
                // A register-then-login failure sends the user to LoginActivity and closes this
                // screen; an already registered phone gets its own message, and any other error
                // shows the server message.
                if (reterr == ApiConstant.ERR_CODE_REGISTE_LOGIN_FAIL) {
                    SingleToast.show(getApplicationContext(), R.string.msg_registered_error);
                    startActivity(new Intent(ReplenishRegisterActivity.this, LoginActivity.class));
                    finish();
                } else if (ApiConstant.ERR_CODE_PHONE_REGISTER == reterr) {
                    SingleToast.show(getApplicationContext(), R.string.msg_phone_registered);
                } else {
                    SingleToast.show(getApplicationContext(), message);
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

    private void uploadProfile(File file, final String userId, final String token) {
        LotusCallback<String> callback = new LotusCallback<String>() {

            // Success only shows a toast; the user info load for this path comes from onFinish.
            @Override
            public void onSuccess(Response<String> response) {
                String url = response.body();
                if (!isFinishing() && url != null) {
                    SingleToast.show(ReplenishRegisterActivity.this,getString(R.string.post_header_success));
                }
            }

            @Override
            public void onLotusError(int reterr, String message) {
                // On a logo error user info is still loaded, so registration finishes without the
                // avatar; onFinish also requests user info while the activity is alive.
                super.onLotusError(reterr, message);
                SingleToast.show(ReplenishRegisterActivity.this, message);
                if (!isFinishing()) {
                    getUserInfo(userId, token);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!isFinishing()) {
                    getUserInfo(userId, token);
                }
            }
        };
        // The "userPic" argument and upload type 1 are passed as they stand to the upload manager;
        // progress is enabled but both progress callbacks are empty.
        OssUploadManager ossUploadManager = OssUploadManager.get(this, "userPic");
        ossUploadManager.file(file)
                .progress(true)
                .uploadType(1)
                .upload(new OssUploadManager.UICallback() {

                    @Override
                    public void showProgress() {

                    }

                    @Override
                    public void onSuccess(PutObjectResult putObjectResult) {
                        if (isFinishing()) {
                            return;
                        }
                        // The server callback body is parsed into OssUploadResult; a null result
                        // or empty file name skips the logo call and goes on to getUserInfo.
                        OssUploadResult result = GsonUtil.fromJson(putObjectResult.getServerCallbackReturnBody(),
                                OssUploadResult.class);
                        if (result == null) {
                            getUserInfo(userId, token);
                            return;
                        }
                        if (!TextUtils.isEmpty(result.getFilename())) {
                            // The stored file name, not a local path, is sent to the server as the
                            // new logo, and the outcome goes to the callback defined above.
                            ApiHelper.uploadLogo(ReplenishRegisterActivity.this, result.getFilename(), callback);
                        } else {
                            getUserInfo(userId, token);
                        }
                    }

                    @Override
                    public void hideProgress() {

                    }

                    @Override
                    public void onError() {
                        // A failed upload still continues to user info, unless the activity is
                        // closing.
                        if (!isFinishing()) {
                            getUserInfo(userId, token);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(LoginEvent message) {
        // Any login event, whether or not it came from this screen, closes the activity.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is Activity.RESULT_CANCELED. Cancelling the crop clears
        // sdcardTempPic, because startPhotoZoom set it before the crop ran; cancelling the camera
        // or gallery leaves it unchanged.
        if (resultCode == 0) {
            if (requestCode == REQUEST_CODE_RESULT) {
                sdcardTempPic = null;
            }
            return;
        }
        if (requestCode == REQUEST_CODE_IMAGE) {
            Uri uri = data.getData();
            // startPhotoZoom returns the file the crop will write to, so sdcardTempPic is set
            // before the crop result arrives under REQUEST_CODE_RESULT.
            sdcardTempPic = Utils.startPhotoZoom(this, uri, 720, 720, REQUEST_CODE_RESULT);
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The camera wrote its photo to IMAGE_FILE_NAME in the external storage root, the
                // name given to the bottom panel in onCreate.
                File file = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
                sdcardTempPic = Utils.startPhotoZoom(this, Uri.fromFile(file), 720, 720, REQUEST_CODE_RESULT);
            } else {
                SingleToast.show(this, getResources().getString(R.string.msg_alert_no_sd_card));
            }
        } else if (requestCode == REQUEST_CODE_RESULT) {
            if (sdcardTempPic != null && sdcardTempPic.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(sdcardTempPic.getAbsolutePath());
                // Only crops at least 720 pixels wide are previewed; narrower or undecodable files
                // show the blur toast, but sdcardTempPic keeps pointing at the file.
                if (bitmap != null && bitmap.getWidth() >= 720) {
                    GlideUtil.INSTANCE.loadCircle(headView, sdcardTempPic.getAbsolutePath());
                } else {
                    Toast.makeText(this, getString(R.string.live_cover_blur), Toast.LENGTH_SHORT).show();
                }
            } else {
                // With no crop file, the preview falls back to the stored "user_Image" path.
                String picPath = Preferences.getInstance(this).getString("user_Image");
                BitmapDrawable drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(picPath));
                GlideUtil.INSTANCE.loadCircle(headView, drawable);
            }
        }
    }
}
