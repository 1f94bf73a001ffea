/*
 * Plays a single video full screen, then closes. The source is either a direct URL extra or the
 * play URL of a PersonalImageEntity extra, and the URL wins when both are present. Any floating
 * video windows are hidden first. Playback runs once; completion or an error finishes the
 * activity. In the entity path, a watch-count request is also posted and success broadcasts an
 * EventBusMessage. The view fields and click handler are wired by
 * DisplayPersonalImageActivity_ViewBinding, and the lifecycle methods pause, resume and release
 * the player.
 */
package com.valvivio.video.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrovia.window.FloatWindowController;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.solo.PersonalImageEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view.floating.videoview.FloatWindowManager;
import com.valvivio.video.view_new.media2.IjkVideoView;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DisplayPersonalImageActivity extends BaseActivity {

    /**
     * Intent extra keys; KEY_NAME and IMAGE_OBJ are the simple names of User and
     * PersonalImageEntity.
     */
    public static final String KEY_NAME = User.class.getSimpleName();
    public static final String KEY_IS_TRENDS = "key_is_trends";
    public static final String IMAGE_OBJ = PersonalImageEntity.class.getSimpleName();
    public static final String VIDEO_URL = "video_url";
    @BindView(R.id.video_view)
    IjkVideoView mVideoView;
    @BindView(R.id.view_status)
    View mViewStatus;
    @BindView(R.id.loading_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_operate_layout)
    LinearLayout mLlOperate;

    private PersonalImageEntity mImageEntity;
    private String mName;
    private String videoUrl;
    private boolean isTrendVideo;

    /**
     * Outside the trend-video case, both the entity and the name are required and the activity
     * finishes without them; trend videos skip this check.
     */
    @Override
    protected void getIntentExtra() {
        super.getIntentExtra();
        videoUrl = getIntent().getStringExtra(VIDEO_URL);
        isTrendVideo = getIntent().getBooleanExtra(KEY_IS_TRENDS, false);
        mImageEntity = (PersonalImageEntity) getIntent().getSerializableExtra(IMAGE_OBJ);
        mName = getIntent().getStringExtra(KEY_NAME);
        if (!isTrendVideo) {
            if (mImageEntity == null || TextUtils.isEmpty(mName)) {
                finish();
            }
        }
    }

    @Override
    protected boolean allowButterKnife() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both floating players are closed so they do not play alongside this one.
        FloatWindowManager.getInstance().hideFloatVideoWindow();
        FloatWindowController.INSTANCE.closeFloatWindowWithActivity();
        mIsCancelRequestAfterDestroy = false;
        setContentView(R.layout.activity_display_personal_image);
        setStatusHeight(mViewStatus);

        mProgressBar.setProgressDrawable(ContextCompat.getDrawable(mActivity, R.color.header_tab_color));
        // The progress bar stays visible until the player reports it is prepared.
        mProgressBar.setVisibility(View.VISIBLE);

        // If neither a URL nor an entity is present, nothing is played and the progress bar stays
        // visible.
        if (!TextUtils.isEmpty(videoUrl)) {
            initVideoUrl();
        } else {
            if (mImageEntity != null) {
                mImageEntity.isMine();
                // Counting the view needs mImageEntity, which this branch has just checked for
                // null.
                addPlayCount();
                initVideo();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The view can be null once the binding is cleared, hence the guards in these lifecycle
        // methods.
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // Playback is stopped before the player is released.
            mVideoView.stopPlayback();
            mVideoView.release(true);
        }
    }

    @OnClick({R.id.iv_back, R.id.image_delete, R.id.image_set})
    @Override
    public void onViewClick(View view) {
        // The back branch finishes the screen; the delete branch asks for confirmation first.
        if (R.id.iv_back == view.getId()) {
            finish();
        }
        if (R.id.image_delete == view.getId()) {
            // The dialog is not cancelable, so only Cancel or Confirm closes it, and only Confirm
            // calls deleteImage.
            new AlertDialog.Builder(mActivity).
                    setCancelable(false)
                    .setMessage(R.string.delete_image_confirm)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteImage();
                        }
                    })
                    .create().show();
        }
        view.getId();
    }

    /**
     * Runs only when the entity has a play URL. Playback starts in onPrepared with looping off, so
     * the video plays once and completion finishes the screen. On error the listener shows a
     * toast, finishes and returns true, marking the error handled.
     */
    private void initVideo() {
        if (mImageEntity != null && !TextUtils.isEmpty(mImageEntity.getPlay_url())) {
            mVideoView.setVideoPath(mImageEntity.getPlay_url());
            mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    finish();
                }
            });
            mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    SingleToast.show(mActivity, getString(R.string.display_image_error));
                    finish();
                    return true;
                }
            });
            mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    mp.setLooping(false);
                    mp.start();
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            });
            mVideoView.requestFocus();
        }
    }

    /**
     * Same listeners as initVideo, except start() is called right after setting the path instead
     * of from onPrepared, so onPrepared only turns looping off and hides the progress bar.
     */
    private void initVideoUrl() {
        if (!TextUtils.isEmpty(videoUrl)) {
            mVideoView.setVideoPath(videoUrl);
            mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    finish();
                }
            });
            mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    SingleToast.show(mActivity, getString(R.string.display_image_error));
                    finish();
                    return true;
                }
            });
            mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    mp.setLooping(false);
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            });
            mVideoView.requestFocus();
            mVideoView.start();
        } else {
            mImageEntity.isMine();
            addPlayCount();
            initVideo();
        }
    }

    private void deleteImage() {
        if (mImageEntity == null) return;
    }

    private void selectImage() {
        if (mImageEntity == null) return;
    }

    /**
     * Posts the name, type "1" and the image id to the watch-count endpoint, tagged with this
     * activity. On success it broadcasts EventBusMessage(20) to EventBus subscribers. It
     * dereferences mImageEntity, so callers must have checked it for null.
     */
    private void addPlayCount() {
        OkGo.<String>post(ApiConstant.getLotusWatchCount())
                .tag(this)
                .params("name", mName)
                .params("type", "1")
                .params("id", mImageEntity.getImage_id())
                .executeLotus(new LotusCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        EventBus.getDefault().post(new EventBusMessage(20));
                    }
                });
    }
}
