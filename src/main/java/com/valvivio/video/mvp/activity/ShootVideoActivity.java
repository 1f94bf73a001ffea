/*
 * Records a short camera clip, or previews a clip picked from local storage, and then forwards it
 * to the publishing screen. Tapping start runs recordTime, whose 100 ms RxJava timer does three
 * things: it starts the streamer's recording on subscribe, drives the progress bar and seconds
 * label, and calls complete when it is stopped or runs out. complete either discards a clip
 * shorter than 7 seconds through initRecord, or stops recording and loops the clip in the
 * KSYTextureView preview via playerVideo. isStart marks a recording made on this screen, and
 * isPreview marks that the player, not the camera streamer, owns the view. Lifecycle callbacks,
 * roll-back and back press all branch on these two flags.
 */
package com.valvivio.video.mvp.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.qzsoup.R;
import com.valvivio.video.base.mvp.EmptyActivity;
import com.valvivio.video.bean.SDCardMedia;
import com.valvivio.video.live.st.beauty.utils.Accelerometer;
import com.valvivio.video.mvp.KSYStreamerManager;
import com.valvivio.video.mvp.valvivio.activity.YZBPublishVideoActivity;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.StatusBarCompat;
import com.valvivio.video.view.RedWaveImage;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ShootVideoActivity extends EmptyActivity {

    private ImageView flipImage;
    private ImageView backImage;
    private ProgressBar progressBar;
    /**
     * Recording limit in 100 ms ticks, so 600 is 60 seconds; onNext also uses it as the base for
     * the progress and seconds values.
     */
    private long time = 600L;
    private RedWaveImage startImage;
    private TextView localText;
    private KSYStreamerManager ksyStreamerManager;
    private GLSurfaceView surfaceView;
    private Disposable timeDisposable;
    /**
     * Set from startRecord's return value, so a failed start leaves it false; cleared by
     * initRecord and by complete for short clips.
     */
    private boolean isStart;
    /**
     * Output file of the current recording, or the path of the picked local video; sent to the
     * publish screen and removed by delete when a recording is discarded.
     */
    private String path;
    private TextView tipText;
    private KSYTextureView ksyTextureView;
    /**
     * True while the recorded or picked clip plays in ksyTextureView with the camera streamer
     * paused.
     */
    private boolean isPreview;
    private TextView nextText;
    private ImageView rollBackImage;
    private TextView tip_7s;

    private void initData() {
        ksyStreamerManager = new KSYStreamerManager(this, surfaceView);
        startImage.setInitialRadius(100);
        startImage.setDuration(5000);
        startImage.setStyle(Paint.Style.FILL);
        startImage.setColor(getResources().getColor(R.color.colorRed));
        startImage.setInterpolator(new LinearOutSlowInInterpolator());
    }

    private Accelerometer mAccelerometer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this);
        mAccelerometer = new Accelerometer(this);
        setContentView(R.layout.activity_shoot_video);
        initView();
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whichever of the player or the streamer currently owns the screen, mirroring
        // onResume.
        mAccelerometer.stop();
        if (isPreview) {
            ksyTextureView.pause();
        } else {
            ksyStreamerManager.pause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        mAccelerometer.start();
        if (isPreview) {
            ksyTextureView.start();
        } else {
            ksyStreamerManager.resume();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.start) {
            // A second tap while recording disposes the timer first, so its onComplete cannot also
            // call complete.
            if (isStart) {
                if (timeDisposable != null && !timeDisposable.isDisposed()) {
                    timeDisposable.dispose();
                }
                complete();
            } else {
                recordTime(time);
                startImage.start();
            }
        } else if (v.getId() == R.id.flip) {
            ksyStreamerManager.getStreamer().switchCamera();
        } else if (v.getId() == R.id.next_step) {
            Intent intent = new Intent(this, YZBPublishVideoActivity.class);
            intent.putExtra("path", path);
            // recordTime is whole seconds here, taken either from the timer or from the picked
            // media's duration.
            intent.putExtra("time", recordTime);
            startActivity(intent);
        } else if (v.getId() == R.id.back) {
            onBackPressed();
        } else if (v.getId() == R.id.roll_back) {
            // Roll-back discards the current clip and returns to camera mode.
            initRecord();
        } else if (v.getId() == R.id.local) {
            Intent intent = new Intent(this, SDCardMediaActivity.class);
            intent.putExtra("type", 1);
            // The picker's choice comes back under REQUEST_CODE_VIDEO and is handled in
            // onActivityResult.
            startActivityForResult(intent, REQUEST_CODE_VIDEO);
        }
    }


    private void initView() {
        flipImage = findViewById(R.id.flip);
        progressBar = findViewById(R.id.progress);
        surfaceView = findViewById(R.id.surface_view);
        startImage = findViewById(R.id.start);
        tipText = findViewById(R.id.tip);
        localText = findViewById(R.id.local);
        nextText = findViewById(R.id.next_step);
        backImage = findViewById(R.id.back);
        ksyTextureView = findViewById(R.id.ksy_view);
        rollBackImage = findViewById(R.id.roll_back);
        tip_7s = findViewById(R.id.tip_7s);
        nextText.setOnClickListener(this);
        startImage.setOnClickListener(this);
        flipImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        rollBackImage.setOnClickListener(this);
        localText.setOnClickListener(this);
        // The flavor check overrides the default background, so these two calls must stay in this
        // order.
        nextText.setBackgroundResource(R.drawable.shape_pink_corner_17_select);
        if (FlavorUtils.isQz()) {
            nextText.setBackgroundResource(R.drawable.selector_notice_subscribe_btn);
        }
    }

    /**
     * Elapsed seconds of the clip; complete compares it with 7, and it is passed to the publish
     * screen.
     */
    private long recordTime;

    private void recordTime(final long second) {
        // Emits ticks 0, 1, 2, and so on every 100 ms, limited to second + 10 items, and maps each
        // tick to second minus tick. With second = 600 that is 610 items running from 600 down to
        // -9, about 61 seconds, after which onComplete calls complete.
        Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .take(second + 10)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return second - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timeDisposable = d;
                        // Each recording gets a new file in the cache directory, named by the
                        // current time in milliseconds.
                        path = FileUtil.CACHE_DIR + File.separator + System.currentTimeMillis() + ".mp4";
                        isStart = ksyStreamerManager.getStreamer().startRecord(path);
                        localText.setVisibility(View.GONE);
                        rollBackImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Long value) {
                        // time - value equals the raw tick count, so the bar advances by one every
                        // 100 ms.
                        progressBar.setProgress((int) (time - value));
                        // Only every tenth tick updates the label. At tick 70 the value is 530,
                        // 530 % 10 is 0, and recordTime becomes (600 - 530) / 10 = 7, which swaps
                        // the progress drawable and hides the 7-second hint. The values -9 to -1
                        // never pass this check, so the last update is 60 seconds at value 0.
                        if (value % 10 == 0) {
                            recordTime = (time - value) / 10;
                            tipText.setText(getString(R.string.video_shooting_has_seconds, recordTime));
                            if (recordTime == 7) {
                                progressBar.setProgressDrawable(getDrawable(R.drawable.video_seek_bar));
                                tip_7s.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    private void initRecord() {
        // Stops the timer first, so no later tick or completion touches the views being reset.
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
        }
        // In preview, the picked media is dropped and the player stopped before the camera
        // streamer resumes; otherwise a recording may still be running, so it is stopped.
        if (isPreview) {
            sdCardMedia = null;
            isPreview = false;
            ksyTextureView.pause();
            ksyTextureView.stop();
            ksyStreamerManager.resume();
        } else {
            ksyStreamerManager.getStreamer().stopRecord();
        }
        tip_7s.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        ksyTextureView.setVisibility(View.GONE);
        recordTime = 0;
        tipText.setVisibility(View.VISIBLE);
        rollBackImage.setVisibility(View.GONE);
        startImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        localText.setVisibility(View.VISIBLE);
        nextText.setVisibility(View.GONE);
        flipImage.setVisibility(View.VISIBLE);
        surfaceView.setVisibility(View.VISIBLE);
        tipText.setText(getString(R.string.video_shooting_should_not_be_less_than_7_seconds));
        // Only a clip recorded on this screen is deleted. Picking a local video leaves isStart
        // false, so the picked file is kept.
        if (isStart) {
            isStart = false;
            delete();
        }
    }

    /**
     * Asks the system media scanner to index the saved recording so it shows up in the device's
     * media store.
     */
    private void galleryAddPic() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    private void complete() {
        startImage.stop();
        // Under 7 seconds, the screen returns to recording instead of previewing. isStart is
        // cleared first, so the partial clip is deleted after initRecord stops the recording.
        if (recordTime < 7) {
            isStart = false;
            initRecord();
            delete();
        } else {
            // The recording is stopped before the scan and the preview, both of which read the
            // file.
            ksyStreamerManager.getStreamer().stopRecord();
            galleryAddPic();
            playerVideo(path);
        }
    }

    private void delete() {
        // path is cleared only when the file existed, so a path whose file is already gone stays
        // set.
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
                path = null;
            }
        }
    }

    private void playerVideo(String path) {
        // Switches the screen to preview: hides the recording controls, shows the next-step button
        // and the player, and pauses the camera streamer.
        isPreview = true;
        tip_7s.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        rollBackImage.setVisibility(View.GONE);
        startImage.setVisibility(View.GONE);
        localText.setVisibility(View.GONE);
        flipImage.setVisibility(View.GONE);
        surfaceView.setVisibility(View.GONE);
        nextText.setVisibility(View.VISIBLE);
        ksyTextureView.setVisibility(View.VISIBLE);
        ksyStreamerManager.pause();
        try {
            ksyTextureView.setVideoScalingMode(2);
            ksyTextureView.setDataSource(path);
            ksyTextureView.prepareAsync();
            ksyTextureView.start();
            // Restarting on completion makes the preview loop until roll-back or back press leaves
            // preview mode.
            ksyTextureView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    iMediaPlayer.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Player and streamer are torn down and then nulled, and the timer is disposed so its
        // callbacks no longer reach them.
        ksyTextureView.pause();
        ksyTextureView.stop();
        ksyStreamerManager.destroy();
        ksyStreamerManager = null;
        ksyTextureView.release();
        ksyTextureView = null;
        mAccelerometer = null;
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
        }
        timeDisposable = null;
    }

    /**
     * Request code for the local video picker started from the local button.
     */
    private final static int REQUEST_CODE_VIDEO = 1;
    /**
     * Set only by onActivityResult and cleared when roll-back leaves preview.
     */
    private SDCardMedia sdCardMedia;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_VIDEO) {
            if (data != null) {
                sdCardMedia = data.getParcelableExtra("media_data");
                // mediaDuration is in milliseconds, so a 125000 ms clip gives recordTime 125.
                recordTime = sdCardMedia.mediaDuration / 1000;
                // path now points at the picked file while isStart stays false, so neither
                // roll-back nor back press deletes it.
                path = sdCardMedia.mediaPath;
                playerVideo(sdCardMedia.mediaPath);
            }
        }
    }

    private NormalDialog dialog;

    @Override
    public void onBackPressed() {
        // In preview, back returns to camera mode instead of closing. A clip recorded here asks
        // for confirmation before it is discarded, while a picked clip is dropped at once. Outside
        // preview the activity closes normally.
        if (isPreview) {
            if (isStart) {
                // The dialog is built once and reused on later back presses.
                if (dialog == null) {
                    dialog = DialogUtil.createConfirmDialog(ShootVideoActivity.this, getString(R.string.are_you_sure_you_want_to_delete_such_a_good_video), getString(R.string.confirm), new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            initRecord();
                        }
                    });
                }
                dialog.show();
            } else {
                initRecord();
            }
        } else {
            super.onBackPressed();
        }
    }
}
