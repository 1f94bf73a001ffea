/*
 * Publishes a recorded video: the video path and a time value come from the launching intent, and
 * one frame taken from the video becomes the default cover. Three child screens let the user pick
 * a city, a cover picture and a lock (price plus free seconds). Their results come back through
 * onActivityResult and are kept in fields until publish. On publish, description and location are
 * checked. If no picture was picked, the frame is written to a JPEG. The presenter then gets the
 * video file, the cover file and a VideoPushBean. onDestroy recycles the frame and releases the
 * retriever.
 */
package com.valvivio.video.mvp.valvivio.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivatix.commen.util.DoubleClickChecker;
import com.gyf.immersionbar.ImmersionBar;
import com.qzsoup.R;
import com.valvivio.video.activity.list.CitySelectListActivity;
import com.valvivio.video.base.mvp.MVPBaseActivity;
import com.valvivio.video.bean.SDCardMedia;
import com.valvivio.video.bean.VideoPushBean;
import com.valvivio.video.mvp.activity.SDCardMediaActivity;
import com.valvivio.video.mvp.activity.ShootVideoActivity;
import com.valvivio.video.mvp.contract.PublishVideoContract;
import com.valvivio.video.mvp.presenter.PublishVideoPresenter;
import com.valvivio.video.utils.AppActivityManager;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.SingleToast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class YZBPublishVideoActivity extends MVPBaseActivity<PublishVideoContract.IView, PublishVideoPresenter> implements PublishVideoContract.IView {
    private TextView contentText;
    private RelativeLayout locationLayout;
    private TextView locationText;
    private TextView publishText;
    private RelativeLayout lockLayout;
    private TextView lockText;
    private ImageView coverImage;
    /**
     * The three request codes differ so that onActivityResult can tell which child screen
     * answered.
     */
    private static final int REQUEST_CODE_LOCK = 1;
    private static final int REQUEST_CODE_CITY = 16;
    private static final int REQUEST_CODE_PICTURE = 256;
    /**
     * Video file path from the intent "path" extra; it is also the file handed to the presenter on
     * publish.
     */
    private String path;
    /**
     * Value of the intent "time" extra. It is passed to the lock screen as the upper bound for
     * free seconds, and is cast to int for the bean's duration.
     */
    private long time;
    /**
     * Frame grabbed in initData. It is shown as the cover and saved to disk when the user has not
     * picked a picture.
     */
    private Bitmap bitmap;
    private MediaMetadataRetriever retriever;
    /**
     * Cover picked from the picture screen; it stays null until that screen returns RESULT_OK.
     */
    private SDCardMedia sdCardMedia;
    /**
     * Set by saveBitmapFile, and set to null when writing fails.
     */
    private String imagePath;
    /**
     * Lock price from the lock screen; 0 means the video is not locked.
     */
    private int price;
    /**
     * Free seconds from the lock screen, sent on publish as freeTime.
     */
    private int duration;
    /**
     * True when the saved frame, not a picked picture, is uploaded as the cover.
     */
    private boolean isUseFirstFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valvivio_activity_publish_video);
        setToolbarBackground(getResources().getColor(R.color.white));
        setTitleNameColor(getResources().getColor(R.color.base_black));
        setLeftImage(R.drawable.video_back_pink);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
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
            //选择相册封面
            Intent intent = new Intent(this, SDCardMediaActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, REQUEST_CODE_PICTURE);
        } else if (v.getId() == R.id.publish) {
            if (!DoubleClickChecker.INSTANCE.isFastDoubleClick()) {
                //防止快速点击
                publishVideo();
            }
        } else if (v.getId() == R.id.lock_layout) {
            Intent intent = new Intent(this, YZBVideoLockActivity.class);
            // Current values go to the lock screen so it can prefill its fields and check free
            // seconds against the video time.
            intent.putExtra("time", time);
            intent.putExtra("duration", duration);
            intent.putExtra("price", price);
            startActivityForResult(intent, REQUEST_CODE_LOCK);
        }
    }

    private void initView() {
        lockText = findViewById(R.id.lock_text);
        coverImage = findViewById(R.id.cover_image);
        lockLayout = findViewById(R.id.lock_layout);
        contentText = findViewById(R.id.content);
        publishText = findViewById(R.id.publish);
        locationText = findViewById(R.id.location_text);

        locationLayout = findViewById(R.id.location_layout);
        locationLayout.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        lockLayout.setOnClickListener(this);
        publishText.setOnClickListener(this);
        if (FlavorUtils.isQz()) {
            publishText.setBackgroundResource(R.drawable.selector_notice_subscribe_btn);
        }
    }

    private void initData() {
        path = getIntent().getStringExtra("path");
        time = getIntent().getLongExtra("time", 0);
        // With no path, bitmap stays null and the cover view gets no image.
        retriever = new MediaMetadataRetriever();
        if (path != null) {
            retriever.setDataSource(path);
            // The no-argument getFrameAtTime returns a representative frame of the video, not one
            // at a chosen time.
            bitmap = retriever.getFrameAtTime();
        }
        coverImage.setImageBitmap(bitmap);

    }

    public void saveBitmapFile(Bitmap bitmap) {
        // The cache file is named after the current milliseconds, so each publish attempt writes a
        // new file.
        imagePath = FileUtil.CACHE_DIR + File.separator + System.currentTimeMillis() + ".jpg";//将要保存图片的路径
        File file = new File(imagePath);
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            // Compressed as JPEG at quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A null path tells publishVideo that saving failed, so it stops before uploading.
            imagePath = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling the frame after super.onDestroy frees its pixels once the view no longer needs
        // them.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            retriever = null;
        }
    }

    private void publishVideo() {
        // The description is checked before the location, so only the first missing field is
        // reported.
        if (TextUtils.isEmpty(contentText.getText())) {
            SingleToast.show(this, getString(R.string.input_description));
            return;
        } else if (TextUtils.isEmpty(locationText.getText())) {
            SingleToast.show(this, getString(R.string.select_position));
            return;
        }
        // Reset on every attempt so that the result of an earlier attempt is not reused.
        isUseFirstFrame = false;
        // Falls back to the frame when no picture was picked or the pick has no path.
        if (sdCardMedia == null || sdCardMedia.mediaPath == null) {
            //未选择封面   提交第一帧
            saveBitmapFile(bitmap);
            if (imagePath == null) {
                SingleToast.show(this, getString(R.string.upload_error));
                return;
            }
            isUseFirstFrame = true;
        }

        VideoPushBean shortBean = new VideoPushBean();
        shortBean.desc = contentText.getText().toString();
        shortBean.location = locationText.getText().toString();
        // The long time is cast to int for the bean.
        shortBean.duration = (int) time;
        shortBean.freeTime = duration;
        shortBean.price = price;
        // The cover file is either the saved frame or the picked picture, depending on
        // isUseFirstFrame.
        mPresenter.pushVideo(this, new File(path),
                isUseFirstFrame ? new File(imagePath) : new File(sdCardMedia.mediaPath), shortBean);
    }

    @Override
    public void publishSuccess() {
        SingleToast.show(this, getResources().getString(R.string.video_short_publish_success));
        // The shooting screen is closed too, so going back does not return to it.
        AppActivityManager.getAppManager().finishActivity(ShootVideoActivity.class);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case REQUEST_CODE_LOCK:
                    // The lock screen returns the free seconds under the "time" key; they are
                    // stored in duration, not in time.
                    price = data.getIntExtra("price", 0);
                    duration = data.getIntExtra("time", 0);
                    // Selected state marks the lock row as active whenever a price is set.
                    lockText.setSelected(price != 0);
                    if (price == 0) {
                        lockText.setText(getResources().getString(R.string.video_lock));
                    } else {
                        // The text is built from the free seconds and the price, followed by the
                        // coin unit string.
                        lockText.setText(getResources().getString(R.string.lock_content, duration, price) + getResources().getString(R.string.unit_e_coin));
                    }
                    break;

                case REQUEST_CODE_PICTURE:
                    // From here on, publish uploads this picture instead of the frame.
                    sdCardMedia = data.getParcelableExtra("media_data");
                    Glide.with(this)
                            .load(sdCardMedia.mediaPath)
                            .into(coverImage);
                    break;
                case REQUEST_CODE_CITY:
                    String city = data.getStringExtra("extra_key_select_city");
                    locationText.setText(city);
                    break;


            }
        }
    }
}
