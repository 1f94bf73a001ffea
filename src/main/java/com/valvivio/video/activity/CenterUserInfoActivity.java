/*
 * Lets the user edit a profile: nickname, gender, birthday with its derived constellation, region,
 * the displayed GPS location, signature, interest tags and portrait. The launching intent's extras
 * fill the form through setUserInfo. Child screens started for a result report back through
 * onActivityResult, which writes into the views and fields. Tapping finish runs
 * uploadThumbBeforeEdit: when a cropped portrait file exists it goes to object storage, the
 * returned file name is sent as the new logo, and editUserInfo runs once that request finishes;
 * otherwise editUserInfo runs directly. Tags live in comma-joined name and id strings whose
 * entries line up by index, shared by setUserInfo, onActivityResult and editUserInfo.
 */
package com.valvivio.video.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.cocosw.bottomsheet.BottomSheet;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.activity.list.CitySelectListActivity;
import com.valvivio.video.activity.list.LocationActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.talteren.network.bean.TagEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.activity.ChangeAvatarActivity;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.oss.OssUploadManager;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.utils.Constants;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.ImageUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * A single onClick handles every tap, dispatching on the view id; each listener below is
 * registered with this.
 */
public class CenterUserInfoActivity extends BaseActivity implements View.OnClickListener{

    private EditText mYzbNameEt;
    private EditText mYzbIdEt;
    private Spinner mGenderSpinner;
    private TextView mBirthdayEt;
    private EditText mLocationEt;  //  用户选择出的地区
    private EditText mInterestEt;
    private EditText mSignatureEt;
    private ImageView mPortraitIv;
    private View mBackView;
    private View mFinishView;
    private DatePickerDialog mDatePickerDialog;
    private BottomSheet mSetThumbPanel;
    /**
     * The camera photo is stored under this name in the external storage root; the bottom panel
     * receives it, and the REQUEST_CODE_CAMERA result reads it back.
     */
    private static final String IMAGE_FILE_NAME = "faceImage.jpg";
    // 请求码
    private static final int REQUEST_CODE_IMAGE = 0;
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_RESULT = 2;
    private static final int REQUEST_CODE_LOCATE = 3;
    private static final int REQUEST_CODE_CHANGE_AVATAR = 4;
    private static final int REQUEST_CODE_CITY = 0X10;
    /**
     * Male is selected at index 0 and female at index 1; editUserInfo reads gender back by
     * comparing the selected text with R.string.male.
     */
    private static final int SPINNER_MALE_INDEX = 0;
    private static final int SPINNER_FEMALE_INDEX = 1;
    /**
     * When true, onCreate skips filling the form from the bundle, and updateUserTag sends nothing.
     */
    private boolean mIsSetRegisterInfo;
    /**
     * Target file of the portrait crop. It is set by the gallery and camera results, cleared when
     * the crop is too narrow, and kept across recreation through the instance state; whether it
     * exists decides if finish uploads a portrait.
     */
    private File mTempLogoPic;
    private InputMethodManager imm;
    private Bundle bundles;
    /**
     * -1 means no avatar choice; any other value is sent as "avatarId" and counts as a change in
     * editUserInfo.
     */
    private int avatarId = -1;

    /**
     * Used when the bundle has no usable birthday; it matches the picker's initial 1990, 5, 15,
     * whose month is zero-based, so June.
     */
    private static final String DEFAULT_BIRTHDAY = "1990-06-15";
    private static final String BIRTHDAY_NO_SELECT = "0000-00-00";
    private ViewGroup mLocateLayout;
    private TextView mLocateEt;
    private TextView mConstellationTv;
    private TextView changeNameTip;
    /**
     * mTagListName keeps the names as loaded and is the baseline for change detection;
     * mClickTagListName follows the tag screen's latest choice; mTagListId holds the ids,
     * index-aligned with the names.
     */
    private String mTagListName = "";
    private String mClickTagListName = "";
    private String mTagListId = "";
    private static final int REQUEST_CODE_INTEREST_TAG = 0X20;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Assigned before super.onCreate, so the value is already in place while BaseActivity's
        // onCreate runs.
        mIsCancelRequestAfterDestroy = false;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_userinfo);

        //沉浸式
        setWhiteBarColor();

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setTitle(R.string.user_info_set);

        bundles = getIntent().getExtras();


        // The panel takes the camera file name and both request codes, so its results arrive as
        // REQUEST_CODE_CAMERA or REQUEST_CODE_IMAGE; onDestroy dismisses it if still showing.
        mSetThumbPanel = Utils.getSetThumbBottomPanel(this, IMAGE_FILE_NAME, REQUEST_CODE_CAMERA, REQUEST_CODE_IMAGE);
        mBackView = findViewById(R.id.iv_user_info_back);
        mFinishView = findViewById(R.id.tv_user_info_finish);


        mBackView.setOnClickListener(this);
        mFinishView.setOnClickListener(this);

        mPortraitIv = (ImageView) findViewById(R.id.user_info_portrait_iv);
        mYzbNameEt = (EditText) findViewById(R.id.user_info_nickname_et);
        changeNameTip = (TextView) findViewById(R.id.change_name_tip);
        mYzbIdEt = (EditText) findViewById(R.id.yb_id_et);
        mGenderSpinner = (Spinner) findViewById(R.id.ui_sex_spinner);
        mGenderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 下拉列表选择改变
                if (view != null) {
                    // The view can be null, hence the guard; the chosen item is restyled to 14dp
                    // text in color_2.
                    TextView item = (TextView)view;
                    item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    item.setTextColor(getResources().getColor(R.color.color_2));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mBirthdayEt = (TextView) findViewById(R.id.birthday_et);
        mConstellationTv = (TextView) findViewById(R.id.constellation_tv);
        mLocationEt = (EditText) findViewById(R.id.ui_location_et);
        mLocateEt = (TextView)findViewById(R.id.ui_locate_et);
        mLocateEt.setOnClickListener(this);
        mLocateLayout = (ViewGroup) findViewById(R.id.user_info_item_locate);
        mSignatureEt = (EditText) findViewById(R.id.signature_et);
        mInterestEt = (EditText) findViewById(R.id.interest_et);


        findViewById(R.id.user_info_birthday_rl).setOnClickListener(this);
        mYzbNameEt.setOnClickListener(this);
        mInterestEt.setOnClickListener(this);
        mPortraitIv.setOnClickListener(this);
        mLocationEt.setOnClickListener(this);
        mLocationEt.setText(R.string.default_user_location);

        mDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The picker month is zero-based, so 1 is added; parts are not zero-padded, e.g.
                // 1990, 5, 5 gives "1990-6-5", which the birthday click handler splits back into
                // three parts.
                mBirthdayEt.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                String con = DateTimeUtil.getConstellation(getApplicationContext(), monthOfYear + 1, dayOfMonth);
                mConstellationTv.setText(con);

            }

        }, 1990, 5, 15);

        //避免出现生日能选择当天之后日期的情况
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        Bundle bundle = bundles;
        // Without extras, or with the register flag set, the fields keep their layout defaults and
        // the default location text.
        if (bundle != null && !mIsSetRegisterInfo) {
            setUserInfo(bundle);
        }
        // 只有一次机会修改昵称
        if (TextUtils.isEmpty(Preferences.getInstance(this).getString("key_change_user_name"))) {
            // An empty stored value leaves the nickname editable and hides the tip; any stored
            // value locks the field and shows the tip.
            mYzbNameEt.setEnabled(true);
            changeNameTip.setVisibility(View.GONE);
        } else {
            mYzbNameEt.setEnabled(false);
            changeNameTip.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing on stop keeps the dialog from staying attached while the screen is not
        // visible.
        if (mDatePickerDialog != null) {
            mDatePickerDialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSetThumbPanel != null && mSetThumbPanel.isShowing()) {
            mSetThumbPanel.dismiss();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_user_info_back:
                finish();
                break;
            case R.id.tv_user_info_finish:
                // The preference writes below run after uploadThumbBeforeEdit returns; they store
                // the nickname and use the nickname text itself as a key for the local portrait
                // path.
                uploadThumbBeforeEdit();
                //Icon Image for the user
                if (mTempLogoPic != null && mTempLogoPic.exists()) {
                    Preferences.getInstance(this).putString("nickname", mYzbNameEt.getText().toString());
                    Preferences.getInstance(this).putString(mYzbNameEt.getText().toString(), mTempLogoPic.getAbsolutePath());
                }
                break;
            case R.id.user_info_nickname_et:
                mYzbNameEt.setCursorVisible(true);
                break;

            case R.id.ui_locate_et: //位置开关(显示地理位置)

                Intent locationIntent = new Intent(this, LocationActivity.class);
                startActivityForResult(locationIntent, REQUEST_CODE_LOCATE);
                break;



            case R.id.ui_location_et:  // 选择地区
                StatisticsUtil.statisticEvent("set_location");
                Intent cityIntent = new Intent(CenterUserInfoActivity.this, CitySelectListActivity.class);
                startActivityForResult(cityIntent, REQUEST_CODE_CITY);

                break;
            case R.id.user_info_portrait_iv:
                // 设置头像
                StatisticsUtil.statisticEvent("set_user_logo");

                Intent userIntent = new Intent(CenterUserInfoActivity.this, ChangeAvatarActivity.class);
                startActivityForResult(userIntent, REQUEST_CODE_CHANGE_AVATAR);
                break;
            case R.id.user_info_birthday_rl:
                // "1990-6-15" splits into three parts; month 6 becomes 5 for the zero-based
                // picker. With any other part count the dialog keeps its current date.
                String[] time = mBirthdayEt.getText().toString().split("-");
                if (time.length == 3) {
                    mDatePickerDialog.updateDate(Integer.valueOf(time[0]), Integer.valueOf(time[1]) - 1, Integer.valueOf(time[2]));
                }
                mDatePickerDialog.show();

                break;

            case R.id.interest_et:
                StatisticsUtil.statisticEvent("mine_edit_userinfo_user_tag");
                Intent intent = new Intent(this,UserTagSetActivity.class);
                // A clicked list longer than one character is passed; otherwise the list loaded
                // from the bundle is sent.
                if (mClickTagListName != null && mClickTagListName.length() > 1) {
                      intent.putExtra("extra_user_tag_list_name",mClickTagListName);
                }else {
                    intent.putExtra("extra_user_tag_list_name",mTagListName);
                }
                intent.putExtra("extra_user_tag_list_id",mTagListId);
                startActivityForResult(intent,REQUEST_CODE_INTEREST_TAG);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only cancellations are dropped; every other result code goes on to the request-code
        // switch.
        if (resultCode == RESULT_CANCELED){
            return;
        }
        switch (requestCode) {
            //打开相册
            case REQUEST_CODE_IMAGE:
                // The picked image is cropped to the portrait size; the crop result returns as
                // REQUEST_CODE_RESULT, and the returned file becomes the crop target.
                mTempLogoPic = Utils.startPhotoZoom(this, data.getData(), Constants.HEAD_PORTRAIT_WIDTH, Constants.HEAD_PORTRAIT_HEIGHT, REQUEST_CODE_RESULT);
                break;
            // 拍照
            case REQUEST_CODE_CAMERA:
                // The photo is read from the external storage root under IMAGE_FILE_NAME; its crop
                // path is also stored as "user_Image", which REQUEST_CODE_RESULT loads when no
                // crop file exists.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File filePath = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
                    Uri imageUri = Uri.fromFile(filePath);
                    mTempLogoPic = Utils.startPhotoZoom(this, imageUri, Constants.HEAD_PORTRAIT_WIDTH, Constants.HEAD_PORTRAIT_HEIGHT, REQUEST_CODE_RESULT);
                    // The path is also persisted in preferences.
                    Preferences.getInstance(this).putString("user_Image", mTempLogoPic.getAbsolutePath());
                } else {
                    SingleToast.show(this, getResources().getString(R.string.msg_alert_no_sd_card));
                }
                break;
            case REQUEST_CODE_RESULT:
                // 处理结果
                if (mTempLogoPic != null && mTempLogoPic.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(mTempLogoPic.getAbsolutePath());
                    if (bitmap != null) {
                        // A crop narrower than HEAD_PORTRAIT_WIDTH_LOWEST shows a toast and clears
                        // the crop target, so finish skips the portrait upload.
                        if (bitmap.getWidth() >= Constants.HEAD_PORTRAIT_WIDTH_LOWEST) {
                            mPortraitIv.setImageBitmap(bitmap);
                        } else {
                            Toast.makeText(this, getString(R.string.live_cover_blur), Toast.LENGTH_SHORT).show();
                            mTempLogoPic = null;
                        }
                    }
                } else {
                    ImageUtil.load(mActivity, mPortraitIv, Preferences.getInstance(this).getString("user_Image"));
                }
                break;
            case REQUEST_CODE_LOCATE:
                String location = data.getStringExtra("extra_select_location");
                mLocateEt.setText(location);
                break;
            case REQUEST_CODE_CHANGE_AVATAR:
                if (!TextUtils.isEmpty(data.getStringExtra("avatarUrl"))){
                    // Glide.with throws for a destroyed activity, hence the check before loading
                    // the returned avatar URL.
                    if (!isDestroyed())
                        Glide.with(this).load(data.getStringExtra("avatarUrl")).into(mPortraitIv);
                }
                break;
            case REQUEST_CODE_CITY:
                String city = data.getStringExtra("extra_key_select_city");
                mLocationEt.setText(city);
                break;
            case REQUEST_CODE_INTEREST_TAG:
                String tagListName = data.getStringExtra("extra_user_tag_list_name");
                mTagListId = data.getStringExtra("extra_user_tag_list_id");

                // Brackets are stripped from the returned list text, e.g. "[music,travel]" becomes
                // "music,travel"; the ids are sent to the server right away, independently of
                // finish.
                mClickTagListName = tagListName.replaceAll("\\[", "").replaceAll("\\]","");
                mInterestEt.setText(mClickTagListName);

                //发送HTTP请求给服务器更新数据
                updateUserTag(mTagListId);
                break;
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The crop path is saved so a recreated activity can still find the crop file when the
        // crop result arrives.
        if (mTempLogoPic != null) {
            outState.putString("temp_logo_pic", mTempLogoPic.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Rebuilds the crop target from the path saved with this activity's instance state.
        String tempLogoPath = savedInstanceState.getString("temp_logo_pic");
        if (tempLogoPath != null) {
            mTempLogoPic = new File(tempLogoPath);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The keyboard is hidden on a touch-down that no view consumed, but only while a focused
        // view has a window token.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
    private void updateUserTag(String mTageIdList){
        // The tag ids are sent only outside the register flow; the callbacks just log the outcome.
        if (!mIsSetRegisterInfo) {
            ApiHelper.getInstance(this).setUserTagList(mTageIdList,new MyRequestCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("TAG","TAG");
                }
                @Override
                public void onFailure(String msg) {
                    Log.e("TAG",msg);
                }
            } );

        }
    }


    private void editUserInfo() {
        // The cached user serves as the change-detection baseline here and is updated in place
        // once the request succeeds.
        final User user = YZBApplication.getUser_2();
        final String nickname = mYzbNameEt.getText().toString().trim();
        //由于是choosing 日期，所以不需要检测生日
        final String birthday = mBirthdayEt.getText().toString().trim();
        final String location = mLocationEt.getText().toString().trim();
        final String signature = mSignatureEt.getText().toString().trim();

        // Any selection whose text differs from R.string.male is sent as "female".
        final String gender = getString(R.string.male).equals(mGenderSpinner.getSelectedItem().toString().trim())
                ? "male" : "female";

        final String intest = mInterestEt.getText().toString().trim();
        final String aclocation = mLocateEt.getText().toString().trim();


        // An empty trimmed nickname stops the edit with a toast; nothing is sent.
        if (TextUtils.isEmpty(nickname)) {
            SingleToast.show(this, R.string.msg_nickname_empty);
            return;
        }
        //这里检测到用户没有修改任何信息就直接退出
        if (nickname.equals(user.getNickname())
                && birthday.equals(user.getBirthday())
                && location.equals(user.getLocation())
                && signature.equals(user.getSignature())
                && gender.equals(user.getGender())
                && intest.equals(mTagListName)&& avatarId == -1
                && (aclocation.equals(getResources().getString(R.string.location_not_get))
                   || aclocation.equals(user.getAclocation()))) {
            finish();
            return;
        }
        // All profile fields are sent together, not only the changed ones; avatarId is included
        // only when set.
        final Map<String, String> params = new HashMap<>();
        if (avatarId != -1) {
            params.put("avatarId", "" + avatarId);
        }
        // 这里所需要修改的参数全部加到这里
        params.put("nickname", nickname);
        params.put("birthday", birthday);
        params.put("gender", gender);
        params.put("signature", signature);
        params.put("tags",mTagListId);
        params.put("gpsLocation",aclocation);
        // 这里如果location为空，上传默认地区
        if (TextUtils.isEmpty(location)) {
            // An empty region is sent as the default location string; the cached user below
            // receives the trimmed text as typed.
            params.put("location", getString(R.string.default_user_location));
        } else {
            params.put("location", location);
        }


        ApiHelper.editUserInfoNew(this, params, new LotusCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                // Once the activity is finishing, the cached user and preferences are left
                // unchanged.
                if (isFinishing()) {
                    return;
                }
                // Message 48 is also posted after a successful logo upload.
                EventBusMessage message = new EventBusMessage(48);
                // 首页修改个人信息
                EventBus.getDefault().post(message);
                user.setNickname(nickname);
                user.setBirthday(birthday);
                user.setLocation(location);
                user.setGender(gender);
                user.setSignature(signature);
                // The "not obtained" placeholder is stored as an empty string rather than as text.
                user.setAclocation(aclocation.equals(getResources().getString(R.string.location_not_get)) ? "" : aclocation );
                List<TagEntity> tags = new ArrayList<>();
                // Tags are rebuilt by splitting ids and clicked names on commas and pairing them
                // by index, e.g. ids "3,7" with names "music,travel" give two TagEntity objects;
                // an empty id part leaves the tag id unset.
                for (int i=0;i<mTagListId.split(",").length;i++){
                    TagEntity tag = new TagEntity();
                    tag.setTagname(mClickTagListName.split(",")[i]);
                    if (mTagListId.split(",")[i]!= null && mTagListId.split(",")[i].length()>0 ) {
                        tag.setTagid(Integer.parseInt(mTagListId.split(",")[i].trim()));
                    }
                    tags.add(tag);
                }

                user.setTags(tags);
                Preferences.getInstance(getApplicationContext())
                        .putString("nickname", nickname);


                // RESULT_OK tells the caller the profile changed.
                setResult(RESULT_OK);
                CenterUserInfoActivity.this.finish();
            }

            @Override
            public void onLotusError(int code, String error) {
                super.onLotusError(code, error);
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }

        });
    }
    private void setUserInfo(Bundle data) {
        String nickName = data.getString("nickname");
        String portrai_uri = data.getString("headimgurl");
        String gender = data.getString("sex");
        String location = data.getString("city");
        String signature = data.getString("description");
        String birthday = data.getString("birthday");

        List<TagEntity> tagList;

        data.getInt("anchor_level");
        // getBoolean yields false when the key is missing, and the value is unboxed in the
        // location check below.
        Boolean aclocationType = data.getBoolean("acloation_type");
        // A null or empty tag list clears both name strings, so the interest field shows nothing.
        tagList = (List<TagEntity>)data.getSerializable("extra_users_tags");

        if ("female".equals(gender)) {
            mGenderSpinner.setSelection(SPINNER_FEMALE_INDEX);
        } else {
            mGenderSpinner.setSelection(SPINNER_MALE_INDEX);
        }

        // An empty birthday or the "0000-00-00" marker falls back to the default date; the
        // constellation set here is replaced by the computed one below.
        if (TextUtils.isEmpty(birthday) || birthday.equals(BIRTHDAY_NO_SELECT)) {
            mConstellationTv.setText(getResources().getString(R.string.constellation_cancer));
            birthday = DEFAULT_BIRTHDAY;
        }

        mBirthdayEt.setText(birthday);
        // The birthday must hold at least three dash-separated numeric parts: month at index 1,
        // day at index 2.
        int month = Integer.parseInt(birthday.split("-")[1]);
        int day = Integer.parseInt(birthday.split("-")[2]);

        String mCon = DateTimeUtil.getConstellation(this, month, day);
        mConstellationTv.setText(mCon);

        // Each name and id is appended with a trailing comma, which is then cut off; tags (music,
        // 3) and (travel, 7) give "music,travel" and "3,7".
        if (tagList != null && tagList.size()>0) {
            for (int i = 0; i < tagList.size(); i++) {
                mTagListName = mTagListName + tagList.get(i).getTagname() + ",";
                mClickTagListName = mClickTagListName + tagList.get(i).getTagname() + ",";
                mTagListId = mTagListId + tagList.get(i).getTagid() + ",";

            }
            if (mTagListName.lastIndexOf(",") != -1) {
                mTagListName = mTagListName.substring(0, mTagListName.length() - 1);
            }

            if (mClickTagListName.lastIndexOf(",") != -1) {
                mClickTagListName = mClickTagListName.substring(0, mClickTagListName.length() - 1);
            }

            if (mTagListId.lastIndexOf(",") != -1) {
                mTagListId = mTagListId.substring(0, mTagListId.length() - 1);
            }
        } else {
            mTagListName = "";
            mClickTagListName ="";
        }
        mInterestEt.setText(mTagListName);
        mYzbNameEt.setText(nickName);
        mLocationEt.setText(location);
        UserUtil.loadUserPhoto(this, portrai_uri, mPortraitIv);
        mSignatureEt.setText(signature);
        // When true, the GPS row is shown with "aclocation" read from the activity's extras,
        // defaulting to an empty string; otherwise the row is hidden.
        if (aclocationType) {
            String aclocation = bundles.getString("aclocation","");
            mLocateLayout.setVisibility(View.VISIBLE);
            mLocateEt.setText(aclocation);
        } else {
            mLocateLayout.setVisibility(View.GONE);      // 设置为不可见
        }
    }

    // 请求修改个人信息
    private void uploadThumbBeforeEdit() {

        // Only an existing crop file triggers the upload chain; otherwise the profile edit runs at
        // once.
        if (mTempLogoPic != null && mTempLogoPic.exists()) {
            // This callback handles the logo request made after storage upload. On success it
            // toasts and posts message 48 only when the body is non-null; onFinish then runs
            // editUserInfo unless the activity is finishing.
            LotusCallback<String> homePageCallBack = new LotusCallback<String>() {
                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    if (isFinishing() || result == null) {
                        return;
                    }
                    SingleToast.show(mActivity, getString(R.string.post_header_success));
                    EventBus.getDefault().post(new EventBusMessage(48));
                }

                @Override
                public void onLotusError(int code, String error) {
                    super.onLotusError(code, error);
                    SingleToast.show(mActivity, error);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (isFinishing()) {
                        return;
                    }
                    editUserInfo();
                }
            };
            Logger.i(OssUploadManager.class, getClass().getSimpleName());
            OssUploadManager.UICallback uiCallback = new OssUploadManager.UICallback() {

                @Override
                public void showProgress() {

                }

                @Override
                public void hideProgress() {

                }

                @Override
                public void onSuccess(PutObjectResult result) {

                    // The storage server's callback body is parsed for the stored file name; if it
                    // is missing or the activity is finishing, neither the logo request nor
                    // editUserInfo is reached from here.
                    OssUploadResult ossUploadResult = GsonUtil.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
                    if (isFinishing() || ossUploadResult == null || TextUtils.isEmpty(ossUploadResult.getFilename())) {
                        return;
                    }
                    ApiHelper.uploadLogo(mActivity, ossUploadResult.getFilename(), homePageCallBack);
                }

                @Override
                public void onError() {
                    if(!isFinishing()) {
                        editUserInfo();
                    }
                }
            };
            // Uploads the crop file; the result is delivered to uiCallback.
            OssUploadManager.get(mActivity, "userPic").file(mTempLogoPic).progress(true)
                    .uploadType(1)
                    .upload(uiCallback);
        }else {
            // No crop file exists, so only the profile fields are sent.
            editUserInfo();
        }
    }
}
