/*
 * Lets the user schedule a live-stream notice with a title, a description, an optional cover image
 * and a start time picked on wheels that cover this month and the next. When a wheel scroll
 * finishes, setTimeData builds mStartTime and the countdown in mCountdownMillSeconds. The cover is
 * chosen through a bottom panel, then cropped and uploaded to OSS, and the returned filename is
 * kept in mNoticeImage. The publish button runs addLiveNotice, which checks the title and the time
 * window and then posts the fields with OkGo. A server error can open a bind-phone dialog, and a
 * successful bind re-sends the notice from onActivityResult.
 */
package com.valvivio.video.activity_new.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cocosw.bottomsheet.BottomSheet;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.oss.OssUploadManager;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.wheelview.OnWheelScrollListener;
import com.valvivio.video.view.wheelview.WheelView;
import com.valvivio.video.view.wheelview.adapter.NumericWheelAdapter;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PublishActivity extends BaseInjectActivity {

    /**
     * Request codes for the result round-trips handled in onActivityResult: the gallery and camera
     * codes go to the thumb panel, RESULT to the crop step and BIND_PHONE to the bind dialog.
     */
    private static final int REQUEST_CODE_IMAGE = 0;
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_RESULT = 2;
    private static final int REQUEST_CODE_BIND_PHONE = 3;
    /**
     * Name of the file the camera photo is read from, under the external storage root; the same
     * name is given to the thumb panel so both sides use one file.
     */
    private static final String IMAGE_FILE_NAME = "video_thumb";

    /**
     * Output size in pixels asked of the crop step for the cover, 960 by 960.
     */
    private static final int HEAD_PORTRAIT_HEIGHT = 960;
    private static final int HEAD_PORTRAIT_WIDTH = 960;
    @BindView(R.id.iv_common_back)
    AppCompatImageView commonBackBtn;
    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;
    @BindView(R.id.tv_title_fun)
    AppCompatTextView tvTitleFun;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.year)
    WheelView yearView;
    @BindView(R.id.month)
    WheelView monthView;
    @BindView(R.id.day)
    WheelView dayView;
    @BindView(R.id.hour)
    WheelView hourView;
    @BindView(R.id.min)
    WheelView minView;
    @BindView(R.id.sec)
    WheelView secView;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.fl_common_title)
    View commonTitleLayout;
    @BindView(R.id.publish_layout)
    View rootLayout;
    @BindView(R.id.publish_line)
    View line;
    @BindView(R.id.publish_time_hint_label)
    TextView timeLabel;
    @BindView(R.id.publish_time_wheel)
    View timeWheelLayout;
    @BindView(R.id.video_schedule_select_thumb_tv)
    TextView coverLabel;
    @BindView(R.id.publish_yu_gao_label)
    TextView yuGaoLabel;

    /**
     * Year and 1-based month at the moment initWheel ran; wheel indexes are offsets from these, so
     * each selected value is the index plus its base.
     */
    private int curYear;
    private int curMonth;

    /**
     * Filename returned by a successful cover upload; it is sent as noticeImage only when it is
     * not empty.
     */
    private String mNoticeImage;

    /**
     * Created the first time it is needed and reused for every later prompt.
     */
    private Dialog mConfirmBindPhoneDialog;
    /**
     * Crop output file from Utils.startPhotoZoom; it is checked when the crop result arrives and
     * shown as the local preview by handleUploadResult.
     */
    private File mSdcardTempPic;
    private BottomSheet mSetThumbPanel;
    /**
     * Milliseconds from now to the selected start; it stays 0 until a wheel scroll finishes, so
     * publishing before any scroll is rejected as no time chosen.
     */
    private long mCountdownMillSeconds;
    /**
     * Start time in the form yyyy-MM-dd HH:mm:00 built by setTimeData; the seconds are always
     * zero.
     */
    private String mStartTime;

    private OssUploadManager mOssUploadManager;
    /**
     * Set by the publish request's onSuccess and read in onFinish to decide whether to close the
     * screen.
     */
    private boolean mIsSuccess;

    /**
     * Used only by the day wheel: changing the day does not change the month length, so only the
     * start time is recomputed.
     */
    private OnWheelScrollListener mDayOnWheelScrollListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            setTimeData();
        }
    };

    /**
     * Shared by the year, month, hour and minute wheels; it rebuilds the day wheel for the
     * selected year and month before recomputing the start time, so February gets 28 or 29 entries
     * rather than the previous month's count.
     */
    private OnWheelScrollListener mOnWheelScrollListener = new OnWheelScrollListener() {

        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            int yearNum = getSelectedYear();
            int monthNum = getSelectedMonth();
            initDay(yearNum, monthNum);
            setTimeData();
        }

    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        tvCommonTitle.setText(R.string.title_set_video_schedule);
        tvTitleFun.setText(R.string.publish);
        tvTitleFun.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The panel starts the camera or the gallery with these codes, and their results come back
        // through onActivityResult.
        mSetThumbPanel = Utils.getSetThumbBottomPanel(this, IMAGE_FILE_NAME, REQUEST_CODE_CAMERA, REQUEST_CODE_IMAGE);
        initWheel();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Formats the wheel values into mStartTime, padding each part below 10 with a zero, then
     * subtracts the current time from the parsed value. Example: day index 4, hour 9 and minute 30
     * give the tail -05 09:30:00; a time already passed gives a negative countdown.
     */
    private void setTimeData() {
        mStartTime = getSelectedYear() + "-"
                + (getSelectedMonth() < 10 ? "0" + getSelectedMonth()
                : getSelectedMonth()) + "-"
                + ((dayView.getCurrentItem() + 1) < 10 ? "0" + (dayView.getCurrentItem() + 1) : (dayView
                .getCurrentItem() + 1)) + " "
                + (hourView.getCurrentItem() < 10 ? "0" + (hourView.getCurrentItem()) : (hourView
                .getCurrentItem()))
                + ":"
                + (minView.getCurrentItem() < 10 ? "0" + (minView.getCurrentItem()) : (minView
                .getCurrentItem())) + ":00";
        mCountdownMillSeconds = DateTimeUtil.formatServerDate(mStartTime) - System.currentTimeMillis();
    }

    /**
     * The month wheel holds curMonth and curMonth + 1; when their sum passes 12, the choice is
     * January of the next year. Example: curMonth 12 with month index 1 gives 13, so one is added
     * to the year.
     */
    private int getSelectedYear() {
        int month = monthView.getCurrentItem() + curMonth;
        return yearView.getCurrentItem() + curYear + (month > 12 ? 1 : 0);
    }

    /**
     * Wraps the same index-plus-base sum back into 1 to 12: with curMonth 12 and index 1, the sum
     * 13 becomes month 1.
     */
    private int getSelectedMonth() {
        int month = monthView.getCurrentItem() + curMonth;
        return month > 12 ? month - 12 : month;
    }

    /**
     * Swaps in a day adapter for 1 to dayCount so the wheel matches the selected month's length;
     * notifyDataChanged receives the last valid index.
     */
    private void initDay(int year, int month) {
        int dayCount = getDay(year, month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, dayCount, "%02d");
        numericWheelAdapter2.setLabel(getString(R.string.day));
        dayView.setViewAdapter(numericWheelAdapter2);
        dayView.notifyDataChanged(dayCount - 1);

    }

    /**
     * Handles the three views wired in PublishActivity_ViewBinding: back closes the screen, the
     * title button submits the notice and the cover opens the thumb panel; the last two log a
     * statistics event first.
     */
    @OnClick({R.id.iv_common_back, R.id.tv_title_fun, R.id.iv_cover})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_title_fun:
                StatisticsUtil.statisticEvent("live_notice_commit");
                addLiveNotice();
                break;
            case R.id.iv_cover:
                StatisticsUtil.statisticEvent("live_notice_thumb");
                mSetThumbPanel.show();
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the wheels around the current time: one year entry, two month entries (this month
     * and the next), days 1 to this month's length, hours 0 to 23 and minutes 0 to 59. The day,
     * hour and minute wheels wrap around.
     */
    private void initWheel() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        curYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH) + 1;

        // 年
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, curYear, curYear);
        numericWheelAdapter1.setLabel(getString(R.string.year));
        yearView.setViewAdapter(numericWheelAdapter1);
        yearView.setCyclic(false);// 不可循环
        yearView.addScrollingListener(mOnWheelScrollListener);
        // 月
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, curMonth, (curMonth + 1), "%02d");
        numericWheelAdapter2.setLabel(getString(R.string.month));
        monthView.setViewAdapter(numericWheelAdapter2);
        monthView.setCyclic(false);
        monthView.addScrollingListener(mOnWheelScrollListener);
        // 日
        int dayCount = getDay(curYear, curMonth);
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this, 1, dayCount, "%02d");
        numericWheelAdapter3.setLabel(getString(R.string.day));
        dayView.setViewAdapter(numericWheelAdapter3);
        dayView.setCyclic(true);
        dayView.addScrollingListener(mDayOnWheelScrollListener);
        // 时
        NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(this, 0, 23, "%02d");
        numericWheelAdapter4.setLabel(getString(R.string.hour));
        hourView.setViewAdapter(numericWheelAdapter4);
        hourView.setCyclic(true);
        hourView.addScrollingListener(mOnWheelScrollListener);
        // 分
        NumericWheelAdapter numericWheelAdapter5 = new NumericWheelAdapter(this, 0, 59, "%02d");
        numericWheelAdapter5.setLabel(getString(R.string.minute));
        minView.setViewAdapter(numericWheelAdapter5);
        minView.setCyclic(true);
        minView.addScrollingListener(mOnWheelScrollListener);

        // Starts on today's date and time; the year index is 0 because the calendar year equals
        // curYear. No setTimeData call is made here, so mCountdownMillSeconds stays 0 until a
        // scroll finishes.
        yearView.setCurrentItem(calendar.get(Calendar.YEAR) - curYear);
        monthView.setCurrentItem(0);
        dayView.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        hourView.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        minView.setCurrentItem(calendar.get(Calendar.MINUTE));
        monthView.setWheelForeground(R.color.background_white);

    }

    /**
     * Returns the day count of a 1-based month: 31 for months 1, 3, 5, 7, 8, 10 and 12 and 30 for
     * the others; month 2 gets 29 when year % 4 is 0 and 28 otherwise. Example: month 2 of a year
     * divisible by 4 gives 29.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * The dialog is given REQUEST_CODE_BIND_PHONE, whose result is handled in onActivityResult.
     */
    private void showConfirmBindPhoneDialog() {
        if (mConfirmBindPhoneDialog == null) {
            mConfirmBindPhoneDialog = DialogUtil.getBindPhoneDialog(PublishActivity.this, REQUEST_CODE_BIND_PHONE);
        }
        mConfirmBindPhoneDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled bind-phone screen brings the prompt back; other cancelled requests are
        // ignored.
        if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_CODE_BIND_PHONE:
                    showConfirmBindPhoneDialog();
                    break;
                default:
                    break;
            }
        } else {
            String phoneNum;
            switch (requestCode) {
                // Gallery pick: the chosen image is cropped, and the crop result arrives later
                // under REQUEST_CODE_RESULT.
                case REQUEST_CODE_IMAGE:
                    mSdcardTempPic = Utils.startPhotoZoom(this, data.getData(), HEAD_PORTRAIT_WIDTH, HEAD_PORTRAIT_HEIGHT,
                            REQUEST_CODE_RESULT);
                    break;
                // Camera shot: the photo is read from IMAGE_FILE_NAME under the external storage
                // root, which needs mounted storage; otherwise a no-SD-card toast is shown.
                case REQUEST_CODE_CAMERA:
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        File tempFile = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
                        mSdcardTempPic = Utils.startPhotoZoom(this, Uri.fromFile(tempFile), HEAD_PORTRAIT_WIDTH, HEAD_PORTRAIT_HEIGHT,
                                REQUEST_CODE_RESULT);
                    } else {
                        SingleToast.show(this, getResources().getString(R.string.msg_alert_no_sd_card));
                    }
                    break;
                // Crop finished: upload only when the crop file was recorded and exists on disk.
                case REQUEST_CODE_RESULT:
                    if (mSdcardTempPic != null && mSdcardTempPic.exists()) {
                        uploadImageToOss(mSdcardTempPic);
                    }
                    break;
                // After a phone bind, the notice is submitted again if a number came back; an
                // empty extra leaves the form as it is.
                case REQUEST_CODE_BIND_PHONE:
                    phoneNum = data.getStringExtra("extra_user_phone");
                    if (!TextUtils.isEmpty(phoneNum)) {
                        addLiveNotice();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uploads the cropped file to OSS with a progress dialog and keeps the manager so onDestroy
     * can release it. A success that arrives while the activity is finishing is ignored, since its
     * result would only update views.
     */
    private void uploadImageToOss(final File uploadFile) {
        mOssUploadManager = OssUploadManager.get(mActivity, "noticethumb")
                .uploadType(1)
                .file(uploadFile)
                .progress(true)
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
                        if (!isFinishing()) {
                            handleUploadResult(result);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * Checks in order for a non-empty title, a start time in the future and a start at most 30
     * days ahead; each failure shows its own toast and stops. Example: a start exactly 2592000000
     * ms away passes, and one millisecond more is rejected.
     */
    private void addLiveNotice() {
        String title = etTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            SingleToast.show(this, R.string.msg_live_notice_title_empty);
            return;
        }
        if (mCountdownMillSeconds <= 0) {
            SingleToast.show(this, R.string.msg_need_select_coming_time);
            return;
        }
        // 30 days in milliseconds
        if (mCountdownMillSeconds > 2592000000L) {
            SingleToast.show(this, R.string.msg_need_notice_in_a_month);
            return;
        }
        // The thumb value tells the server whether noticeImage is present: 1 with an uploaded
        // cover, 0 without.
        Map<String, String> params = new HashMap<>();
        params.put("desc", etContent.getText().toString());
        params.put("liveStartTime", mStartTime);
        params.put("title", title);
        if (!TextUtils.isEmpty(mNoticeImage)) {
            params.put("noticeImage", mNoticeImage);
            params.put("thumb", "1");
        } else {
            params.put("thumb", "0");
        }

        // Reset before each submission so that a success from an earlier attempt cannot close the
        // screen.
        mIsSuccess = false;

        OkGo.<String>post(ApiConstant.getLotusAddNotice()).tag(this)
                .params(params).executeLotus(new LotusCallback<String>() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoadingDialog(R.string.loading_data, false, false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                mIsSuccess = true;
            }

            // For error code 19301 the bind-phone dialog opens along with the error toast; a bind
            // then re-submits through onActivityResult.
            @Override
            public void onLotusError(int errCode, String errMsg) {
                super.onLotusError(errCode, errMsg);
                if (errCode == 19301) {
                    showConfirmBindPhoneDialog();
                }
                SingleToast.show(mActivity, errMsg);
                dismissLoadingDialog();
            }

            // OkGo calls onFinish after success or error; only a success on a live activity shows
            // the toast, posts EventBusMessage 36 to subscribers and closes the screen.
            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
                if (!isFinishing() && mIsSuccess) {
                    SingleToast.show(mActivity, R.string.txt_notice_publish_success);
                    EventBus.getDefault().post(new EventBusMessage(36));
                    finish();
                }
            }
        });
    }

    /**
     * Releases the OSS upload manager if an upload was ever started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mOssUploadManager != null) {
            mOssUploadManager.destroy();
        }
    }

    /**
     * Parses the OSS server callback body as JSON into OssUploadResult. With a non-empty filename,
     * it shows the local crop file as the cover with corner radius 10, shows the change label and
     * keeps the filename for addLiveNotice. A failed parse or an empty filename shows an upload
     * error and leaves any earlier cover in place.
     */
    private void handleUploadResult(PutObjectResult result) {
        OssUploadResult uploadResult = GsonUtil.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
        final String filename;
        if (uploadResult != null && !TextUtils.isEmpty((filename = uploadResult.getFilename()))) {
            GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(ivCover, 10, mSdcardTempPic.getAbsolutePath());
            tvChange.setVisibility(View.VISIBLE);
            mNoticeImage = filename;
        } else {
            SingleToast.show(mActivity, getString(R.string.upload_error));
        }
    }
}
