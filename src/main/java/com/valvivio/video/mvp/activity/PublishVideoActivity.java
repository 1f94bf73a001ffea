/*
 * Lets the user finish publishing a recorded video. It shows a default cover taken from the video
 * and collects a description, a city, an optional custom cover and optional lock settings (price
 * and free duration). It then hands the video file, a cover file and a VideoPushBean to the
 * presenter. initData reads the video path and length from the launching intent. Clicks open the
 * city, media and lock screens, and their results come back through onActivityResult to fill the
 * fields that publishVideo later reads. On success publishSuccess closes the shooting screen and
 * this one, and onDestroy recycles the frame bitmap.
 */
package com.valvivio.video.mvp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.bumptech.glide.Glide;
import com.qzsoup.R;
import com.valvivio.video.activity.list.CitySelectListActivity;
import com.valvivio.video.base.mvp.MVPBaseActivity;
import com.valvivio.video.bean.SDCardMedia;
import com.valvivio.video.bean.VideoPushBean;
import com.valvivio.video.mvp.contract.PublishVideoContract;
import com.valvivio.video.mvp.presenter.PublishVideoPresenter;
import com.valvivio.video.utils.AppActivityManager;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatusBarCompat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PublishVideoActivity extends MVPBaseActivity<PublishVideoContract.IView, PublishVideoPresenter> implements PublishVideoContract.IView {

    /**
     * Distinct request codes let onActivityResult tell which launched screen is answering; the
     * values only need to differ from one another.
     */
    private static final int REQUEST_CODE_CITY = 0x10;
    private static final int REQUEST_CODE_PICTURE = 0x100;
    private static final int REQUEST_CODE_LOCK = 0x01;
    private String path;
    private MediaMetadataRetriever retriever;
    private Bitmap bitmap;
    private ImageView coverImage;
    private TextView contentText;
    private TextView locationText;
    private TextView publishText;
    private RelativeLayout locationLayout;
    private SDCardMedia sdCardMedia;
    /**
     * Video length read from the intent's "time" extra; it is sent to the server as duration and
     * also passed to the lock screen.
     */
    private long time;
    private int price;
    private String imagePath;
    private AppCompatCheckedTextView lockText;
    /**
     * Free-preview length chosen in the lock screen (its "time" result); it is sent as freeTime,
     * not as the video duration.
     */
    private int duration;
    private RelativeLayout lockLayout;
    /**
     * Set by publishVideo to record whether the cover file is the saved first frame (imagePath) or
     * the picked media path.
     */
    private boolean isUseFirstFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_video);
        setToolbarBackground(getResources().getColor(R.color.base_black));
        setTitleNameColor(getResources().getColor(R.color.white));
        setLeftImage(R.drawable.video_back);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.base_black));
        // initView must run first, because initData sets the bitmap on coverImage, which is only
        // assigned in initView.
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.location_layout) {
            Intent intent = new Intent(this, CitySelectListActivity.class);
            startActivityForResult(intent, REQUEST_CODE_CITY);
        } else if (v.getId() == R.id.cover_image) {
            Intent intent = new Intent(this, SDCardMediaActivity.class);
            // Opens the media picker with a "type" extra of 2; the picked item comes back under
            // "media_data".
            intent.putExtra("type", 2);
            startActivityForResult(intent, REQUEST_CODE_PICTURE);
        } else if (v.getId() == R.id.publish) {
            publishVideo();
        } else if (v.getId() == R.id.lock_layout) {
            Intent intent = new Intent(this, VideoLockActivity.class);
            // The current lock values go along so the lock screen starts from the previous choice;
            // its result returns "price" and "time".
            intent.putExtra("time", time);
            intent.putExtra("duration", duration);
            intent.putExtra("price", price);
            startActivityForResult(intent, REQUEST_CODE_LOCK);
        }
    }

    private void initData() {
        path = getIntent().getStringExtra("path");
        time = getIntent().getLongExtra("time", 0);
        retriever = new MediaMetadataRetriever();
        if (path != null) {
            retriever.setDataSource(path);
            // Without a time argument the retriever picks a representative frame, which becomes
            // the default cover and the source saved at publish time; if path is null, bitmap
            // stays null.
            bitmap = retriever.getFrameAtTime();
        }
        coverImage.setImageBitmap(bitmap);
    }

    private void initView() {
        lockText = (AppCompatCheckedTextView) findViewById(R.id.lock_text);
        coverImage = (ImageView) findViewById(R.id.cover_image);
        lockLayout = (RelativeLayout) findViewById(R.id.lock_layout);
        contentText = (TextView) findViewById(R.id.content);
        publishText = (TextView) findViewById(R.id.publish);
        locationText = (TextView) findViewById(R.id.location_text);
        locationLayout = (RelativeLayout) findViewById(R.id.location_layout);
        locationLayout.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        lockLayout.setOnClickListener(this);
        publishText.setOnClickListener(this);
    }

    /**
     * 保存图片
     *
     * @param bitmap
     */
    public void saveBitmapFile(Bitmap bitmap) {
        // Naming the file by the current millisecond time gives each publish a new file in the
        // cache directory; the path is kept in imagePath for publishVideo.
        imagePath = FileUtil.CACHE_DIR + File.separator + System.currentTimeMillis() + ".jpg";
        File file = new File(imagePath);
        BufferedOutputStream bos;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // JPEG at quality 80 out of 100, written through the buffered stream that is flushed
            // and closed next.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);//将图片压缩到流中
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void publishVideo() {
        if (TextUtils.isEmpty(contentText.getText())) {
            SingleToast.show(this, getString(R.string.input_description));
            return;
        }
        if (TextUtils.isEmpty(locationText.getText())) {
            SingleToast.show(this, getString(R.string.select_position));
            return;
        }
        // Reset on every attempt so a publish after picking a cover does not reuse an earlier
        // first-frame file.
        isUseFirstFrame = false;
        // With no picked cover, the first frame is written to disk now because the presenter takes
        // a File, not a Bitmap.
        if (sdCardMedia == null || sdCardMedia.mediaPath == null) {
            saveBitmapFile(bitmap);
            isUseFirstFrame = true;
        }
        VideoPushBean videoPushBean = new VideoPushBean();
        videoPushBean.desc = contentText.getText().toString();
        videoPushBean.location = locationText.getText().toString();
        // The long length from the intent is narrowed to int for the bean.
        videoPushBean.duration = (int) time;
        videoPushBean.freeTime = duration;
        videoPushBean.price = price;
        mPresenter.pushVideo(this, new File(path), new File(isUseFirstFrame ? imagePath : sdCardMedia.mediaPath), videoPushBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled only once and only if it exists; a null frame from initData skips
        // this.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void publishSuccess() {
        SingleToast.show(this, getResources().getString(R.string.video_short_publish_success));
        // Also closes the shooting screen, so going back after a successful publish does not
        // return to the recorder.
        AppActivityManager.getAppManager().finishActivity(ShootVideoActivity.class);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_LOCK:
                    price = data.getIntExtra("price", 0);
                    duration = data.getIntExtra("time", 0);
                    // A price of 0 means no lock, giving an unchecked box and the default label.
                    // Otherwise the label fills lock_content with duration and price and appends
                    // the coin unit; duration 10 and price 5 format with 10 and 5.
                    lockText.setChecked(price != 0);
                    if (price == 0) {
                        lockText.setText(getResources().getString(R.string.video_lock));
                    } else {
                        lockText.setText(getResources().getString(R.string.lock_content, duration, price) + getResources().getString(R.string.unit_e_coin));
                    }
                    break;
                case REQUEST_CODE_CITY:
                    String city = data.getStringExtra("extra_key_select_city");
                    locationText.setText(city);
                    break;
                case REQUEST_CODE_PICTURE:
                    sdCardMedia = data.getParcelableExtra("media_data");
                    // Only the preview changes here; publishVideo later reads
                    // sdCardMedia.mediaPath for the cover file.
                    Glide.with(this).load(sdCardMedia.mediaPath).into(coverImage);
                    break;
            }
        }
    }
}
