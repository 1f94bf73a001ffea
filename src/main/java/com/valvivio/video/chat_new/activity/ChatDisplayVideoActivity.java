/*
 * Plays the video named by the KEY_PATH extra in an IjkVideoView, looping, with a SeekBar that
 * both shows and sets the position. When the first frame renders, MyHander starts a loop that
 * calls updateProgress every 200 ms. Releasing the SeekBar converts its progress back into
 * milliseconds and seeks. onPause and onResume pause and resume the view. onDestroy releases the
 * player and removes pending messages so the loop stops.
 */
package com.valvivio.video.chat_new.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view_new.media2.IjkVideoView;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ChatDisplayVideoActivity extends BaseActivity {
    @BindView(R.id.seekbar_progress)
    SeekBar mSeekBar;
    @BindView(R.id.ijk_player)
    IjkVideoView mVideoView;
    @BindView(R.id.status_view)
    View mStatusView;

    private String mPath = "";

    public static final String KEY_PATH = "key_path";

    /**
     * Created in the field initialiser, so the Handler uses the Looper of the thread that builds
     * the activity. It holds the activity only weakly.
     */
    private MyHander mMyHander = new MyHander(this);

    /**
     * Example: at 15000 of 60000 ms with a max of 100, percent is 0.25 and progress is 25. The
     * float cast avoids integer division, and with a duration and position of 0 the NaN result
     * casts to 0.
     */
    private void updateProgress() {
        float percent = (float) mVideoView.getCurrentPosition() / mVideoView.getDuration();
        int value = (int) (percent * mSeekBar.getMax());
        mSeekBar.setProgress(value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_display_video_layout);

        setStatusHeight(mStatusView);

        // Only a null path skips the player setup. The SeekBar listener below is attached either
        // way.
        if (mPath != null) {
            mVideoView.setVideoPath(mPath);
            mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    // The bar is shown and reset only once the player is prepared.
                    mSeekBar.setVisibility(View.VISIBLE);
                    mSeekBar.setProgress(0);
                    iMediaPlayer.setLooping(true);
                    iMediaPlayer.start();
                    // The info listener is registered after preparation, so the progress loop
                    // starts only when rendering actually begins.
                    iMediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                            if (i == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                // A zero delay posts the first tick; handleMessage then
                                // reschedules itself.
                                mMyHander.sendEmptyMessageDelayed(0, 0);
                            }
                            return true;
                        }
                    });
                }
            });

            mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    // A toast is shown for any player error.
                    SingleToast.show(mActivity, R.string.display_image_error);
                    return false;
                }
            });
        }

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends, not on every progress change. Example: progress
                // 50 of max 100 on a 60000 ms video seeks to 30000 ms.
                float percent = (float) seekBar.getProgress() / mSeekBar.getMax();
                int value = (int) (percent * mVideoView.getDuration());
                mVideoView.seekTo(value);
            }
        });
    }

    public static class MyHander extends Handler {
        /**
         * A weak reference keeps queued messages from holding a closed activity alive. If the
         * activity is gone, the loop ends.
         */
        private WeakReference<ChatDisplayVideoActivity> mHost;

        public MyHander(ChatDisplayVideoActivity activity) {
            mHost = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Clearing pending what=0 messages first leaves one chain running, even if a second
            // rendering-start message starts another.
            removeMessages(0);
            ChatDisplayVideoActivity activity = mHost.get();
            if (activity == null) {
                return;
            }
            activity.updateProgress();
            // Progress is refreshed every 200 ms.
            sendEmptyMessageDelayed(0, 200);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // The player is stopped and released before the field is cleared.
            mVideoView.stopPlayback();
            mVideoView.release(true);
            mVideoView = null;
        }

        if (mMyHander != null) {
            // Dropping a queued tick prevents updateProgress from running against the nulled
            // mVideoView.
            mMyHander.removeMessages(0);
        }
    }

    @Override
    protected void getIntentExtra() {
        super.getIntentExtra();
        Intent intent = getIntent();
        mPath = intent.getStringExtra(KEY_PATH);
    }

    @Override
    @OnClick({R.id.icon_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean allowButterKnife() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only while the view is playing.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }
}
