/*
 * Shows a live video stream in a draggable floating window added through WindowManager. The window
 * is a portrait card in normal mode and a wider, shorter card during a PK. showSuspensionView
 * inflates the view, prepares the KSY player and adds the window. It then starts chat-status
 * polling, but only when setRoomData supplied room data, and sends a one-off PK status request;
 * both of these drive startSizeAnimator and the opponent mask. Poll results can close the window
 * through hideFloatingView, which releases the player, receivers, countdown and poll. A playback
 * IO error with no network waits for a connectivity broadcast to re-prepare the stream, while a
 * countdown closes the window if rendering does not resume.
 */
package com.valvivio.video.view.floating.videoview;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.collection.ArrayMap;

import com.bumptech.glide.Glide;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.pk.PkEndEntity;
import com.valvivio.video.bean.pk.PkEntity;
import com.valvivio.video.bean.pk.PkInInfoEntity;
import com.valvivio.video.bean.pk.PkInfoEntity;
import com.valvivio.video.bean.pk.PkToggleMode;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.ChatStatusEntity;
import com.valvivio.video.bean.socket.VideoModifyPrice;
import com.valvivio.video.bean.video.VideoSwitchEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.mvp.bean.ChatBean;
import com.valvivio.video.mvp.net.IApiChat;
import com.valvivio.video.mvp.net.base.ChatUrl;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.ChannelUtil;
import com.valvivio.video.utils.NetworkUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.rxjava.RxJavaObservableBuildUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

class SuspensionWindow {
    /**
     * Connectivity-change broadcast action matched by NetWorkReceiver, which is registered only
     * while waiting for the network after a playback IO error.
     */
    private static final String CONNECTION_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    public static final int NORMAL_WIDTH_FACTOR = 540;
    /**
     * Reference video height in design units, paired with a 1080-pixel reference screen width in
     * calculateVideoPosition and scaled by widthPixels / 1080 on other screens.
     */
    public static final float VIDEO_HEIGHT = 960;

    private final Context context;
    /**
     * Created on the first showSuspensionView and reused by later shows; width, height, x and y
     * are rewritten by showing, resizing and dragging.
     */
    private WindowManager.LayoutParams layoutParams;
    private final WindowManager windowManager;

    private final DisplayMetrics metrics;
    private KSYTextureView ksyTextureView;
    //显示视频的浮窗容器
    private ViewGroup viewFloating;

    private String url;
    private String vid; //记录当前视频的id

    /**
     * Subscription of the repeating chat-status poll started in getStatus; disposed by disposeLoop
     * on teardown, on poll errors and on unusable responses.
     */
    private Disposable loopDisposable;
    /**
     * Subscription of the no-network countdown; it is disposed when rendering starts again or on
     * teardown, so it completes and closes the window only when playback does not come back.
     */
    private Disposable disposableCountDown;
    //是否已开始pk
    private boolean mIsPkStarted = false;
    private ImageView hideView;
    private NetWorkReceiver netWorkReceiver;

    /**
     * Sent to the chat server as the "cnt" value on each poll request.
     */
    private int likeCount;
    private TextView tvPlayEndHint;
    private View progressBar;
    /**
     * Room data from setRoomData, needed by startLoopChatStatus to poll; hideFloatingView clears
     * it, so it has to be set again before a later show can poll.
     */
    private VideoEntity2 videoEntity;
    private KeyPressReceiver keyPressReceiver;

    /**
     * Stores the application context, so the window, receivers and toasts are tied to it rather
     * than to the caller; lifecycle callbacks are registered on the Application at each
     * construction.
     */
    SuspensionWindow(Context context) {
        this.context = context.getApplicationContext();
        final Application application = ((Application) context.getApplicationContext());
        application.registerActivityLifecycleCallbacks(new FloatWindowLifecycle());
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        metrics = context.getResources().getDisplayMetrics();
    }

    public void showSuspensionView(String url, String vid, boolean mIsPkStarted, int likeCount) {
        setVideoInfo(url, vid, mIsPkStarted, likeCount);
        showSuspensionView();
    }

    /**
     * The PK height is the scaled 351-unit band from calculateVideoPosition: 351 px on a 1080-wide
     * screen, 234 px on a 720-wide one.
     */
    private int getPkHeight() {
        return (int) calculateVideoPosition()[1];
    }

    /**
     * Only stores values; nothing is shown until showSuspensionView() runs, and that requires url
     * and vid to be non-empty.
     */
    public void setVideoInfo(String url, String vid, boolean mIsPkStarted, int likeCount) {
        this.url = url;
        this.vid = vid;
        this.mIsPkStarted = mIsPkStarted;
        this.likeCount = likeCount;
    }

    /**
     * Does nothing when url or vid is empty. Otherwise it works in this order: key receiver, view
     * and listeners, player preparation, window parameters, then addView. Only after that does it
     * start chat polling and the PK status request, and either of those may resize the window
     * later.
     */
    public void showSuspensionView() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        Log.i("Chosen", "Pk是否已经开始了" + mIsPkStarted);
        // Registers for ACTION_CLOSE_SYSTEM_DIALOGS while the window is up; the null guard inside
        // prevents double registration, and hideFloatingView unregisters it.
        registerKeyPressReceiver();
        final LayoutInflater inflater = LayoutInflater.from(context);
        viewFloating = (ViewGroup) inflater.inflate(R.layout.layout_floating_video_view, null, false);
        //添加触摸监听事件
        viewFloating.setOnTouchListener(touchListener);
        //添加关闭事件
        viewFloating.findViewById(R.id.iv_close_floating_video).setOnClickListener(v -> hideFloatingView());
        //为了拦截事件下发，防止点击事件被打开页面下发
        viewFloating.setOnClickListener(v -> {
        });
        progressBar = viewFloating.findViewById(R.id.progress_bar);
        tvPlayEndHint = viewFloating.findViewById(R.id.tv_play_end_hint);
        //隐藏
        hideView = viewFloating.findViewById(R.id.iv_pk_mask);
        ksyTextureView = viewFloating.findViewById(R.id.texture_view);
        // prepareAsync returns at once and playback begins in the prepared listener below; an
        // IOException from setDataSource is only logged, and the window is still added.
        try {
            ksyTextureView.setDataSource(url);
            ksyTextureView.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ksyTextureView.setOnPreparedListener(iMediaPlayer -> {
            // Sets the scaling mode that startSizeAnimator restores when returning to normal size,
            // then starts playback once preparation finishes.
            ksyTextureView.setVideoScalingMode(2);
            ksyTextureView.start();
        });
        // If the PK is already running, the texture view gets its negative bottom margin before
        // the first frame, as described in offsetVideo.
        if (mIsPkStarted) {
            //偏移视频
            offsetVideo(true);
        }
        ksyTextureView.setOnInfoListener((iMediaPlayer, what, extra) -> {
            Log.i("Chosen", "surfaceView收到了消息：" + what + "====" + extra);
            switch (what) {
                // The first rendered frame means playback recovered, so the no-network countdown
                // is cancelled before it can close the window, and the spinner and end hint are
                // hidden.
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    if (disposableCountDown != null) {
                        disposableCountDown.dispose();
                        disposableCountDown = null;
                    }
                    Log.i("Chosen", "开始渲染，是否已经开始了pk：" + mIsPkStarted);
                    toggleProgressBarAndHintViewVisibility(false, false);
                    break;
                // Pauses while buffering and resumes when buffering ends; the null checks cover a
                // player already released by teardown, and the isPlaying checks skip redundant
                // calls.
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    if (ksyTextureView != null && ksyTextureView.isPlaying()) {
                        ksyTextureView.pause();
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    if (ksyTextureView != null && !ksyTextureView.isPlaying()) {
                        ksyTextureView.start();
                    }
                    break;
                default:
                    break;
            }
            return true;
        });
        ksyTextureView.setOnErrorListener((iMediaPlayer, what, extra) -> {
            Log.i("Chosen", "监听到异常了====" + what + "====" + extra);
            // -1004：IO错误
            if (what == -1004) {
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    //显示进度条
                    toggleProgressBarAndHintViewVisibility(true, false);
                    //监听网络连接
                    registerNetworkReceiver();
                    // 启动15秒的倒计时
                    startCountDown();
                } else {
                    hideFloatingView();
                }
            } else {
                hideFloatingView();
            }
            return false;
        });
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
        }
        // On a 1080 x 1920 screen the PK size is 540 x 351 and the normal size is 360 x 540.
        if (mIsPkStarted) {
            layoutParams.width = getPkWidth();
            layoutParams.height = getPkHeight();
        } else {
            layoutParams.width = getNormalWidth();
            layoutParams.height = getNormalHeight();
        }
        // x starts at the screen width, the right edge. y puts the top one and a half window
        // heights above the bottom, e.g. 1920 - 540 * 3 / 2 = 1110 for the normal size, and 1920 -
        // 526 = 1394 for PK.
        layoutParams.x = metrics.widthPixels;
        layoutParams.y = metrics.heightPixels - layoutParams.height * 3 / 2;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        //设置窗口类型
        if (context instanceof Activity) {
            // The window type depends on the context and the SDK level; from Android 8.0,
            // TYPE_APPLICATION_OVERLAY is the overlay type apps must use in place of the older
            // phone and toast types.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //适配android 8.0
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //适配android 7.0
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //适配 4.4 - 7.0
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            //适配 4.4 以下
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Not focusable, so key input stays with the app underneath; not touch-modal, so touches
        // outside the window reach the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // A pixel format with an alpha channel for the window surface.
        layoutParams.format = PixelFormat.RGBA_8888;

        //添加悬浮框到窗口上
        windowManager.addView(viewFloating, layoutParams);
        //开始轮询聊天数据
        startLoopChatStatus();
        // Sent after addView, because its callback calls startSizeAnimator, which returns early
        // while the view has no window token.
        getPkStatus();
    }

    private int getNormalWidth() {
        // A third of the screen width; together with getNormalHeight this gives a 2:3 portrait
        // card.
        return metrics.widthPixels / 3;
    }

    private int getPkWidth() {
        // Half the screen width, e.g. 540 px on a 1080-wide screen.
        return metrics.widthPixels / 2;
    }

    /**
     * 悬浮框，尺寸切换
     */
    private void startSizeAnimator(boolean pkStart) {
        try {
            Log.i("Chosen", "尺寸切换");
            // updateViewLayout throws for a view that is not attached to a window, so nothing is
            // done before addView or after removal.
            if (viewFloating == null || viewFloating.getWindowToken() == null) {
                return;
            }
            if (pkStart) {
                // Returns when the size already matches, so repeated PK messages cause no
                // relayout; in that case mIsPkStarted and the video offset stay as they are.
                if (layoutParams.width == getPkWidth() && layoutParams.height == getPkHeight()) {
                    return;
                }
                layoutParams.width = getPkWidth();
                layoutParams.height = getPkHeight();
                windowManager.updateViewLayout(viewFloating, layoutParams);
                Log.i("Chosen", "变为横屏");
            } else {
                if (layoutParams.width == getNormalWidth() && layoutParams.height == getNormalHeight()) {
                    return;
                }
                layoutParams.width = getNormalWidth();
                layoutParams.height = getNormalHeight();
                windowManager.updateViewLayout(viewFloating, layoutParams);
                // Restores the scaling mode applied when the stream was first prepared.
                ksyTextureView.setVideoScalingMode(2);
                Log.i("Chosen", "变为竖屏");
            }
            // Recorded only after a real resize; the texture view offset then follows the new
            // mode.
            this.mIsPkStarted = pkStart;
            //偏移视频
            offsetVideo(pkStart);
        } catch (Exception e) {
            // Exceptions from the window manager or player are logged and swallowed, so a poll
            // message arriving late does not crash the caller.
            e.printStackTrace();
        }
    }

    private int getNormalHeight() {
        // 1.5 times the normal width, e.g. 360 px wide gives 540 px high.
        return (int) (getNormalWidth() * 1.5);
    }

    /**
     * 计算视频相对于容器的水平，竖直偏移量
     *
     * @return 视频相对于容器的水平，竖直偏移量
     */
    private float[] calculateVideoPosition() {
        // rect[1] is the PK band height and rect[0] is the offset. On a 720-wide screen the scale
        // is 2/3, so rect[1] = 234 and rect[0] = (640 - 256 - 234) / 2 = 75.
        float[] rect = new float[2];
        float widthPixels = metrics.widthPixels;
        if (metrics.widthPixels != 1080) {
            rect[1] = 351 * widthPixels / 1080;
            float scale = widthPixels / 1080;
            rect[0] = (VIDEO_HEIGHT * scale - scale * 384 - rect[1]) / 2; //横向偏移量 = (视频的宽 - 窗口的宽) / 2
        } else {
            // The 1080 case is the same formula with scale 1: (960 - 384 - 351) / 2 = 112.5.
            rect[1] = 351;
            rect[0] = (576 - rect[1]) / 2;
        }
        return rect;
    }

    /**
     * 偏移视频
     *
     * @param shouldOffset 是否需要偏移
     */
    private void offsetVideo(boolean shouldOffset) {
        if (ksyTextureView != null) {
            // The cast requires the texture view's parent in the layout to be a FrameLayout; with
            // any other parent it throws ClassCastException.
            final FrameLayout.LayoutParams textureViewLP = (FrameLayout.LayoutParams) ksyTextureView.getLayoutParams();
            if (shouldOffset) {
                // The cast applies to the negated offset before doubling: at 1080 width, (int)
                // -112.5 = -112, times 2 is -224, so the texture view extends 224 px past the
                // container's bottom edge; zero restores the plain fit.
                textureViewLP.bottomMargin = (int) -getVideoOffset() * 2;
            } else {
                textureViewLP.bottomMargin = 0;
            }
            ksyTextureView.setLayoutParams(textureViewLP);
        }
    }

    /**
     * 显示进度条和提示文案
     *
     * @param showProgressBar 是否需要显示进度条
     * @param showTextHint    是否需要显示文案
     */
    private void toggleProgressBarAndHintViewVisibility(boolean showProgressBar, boolean showTextHint) {
        //处理背景
        if (showProgressBar) {
            // GONE rather than INVISIBLE, so hidden views take no space in the container;
            // visibility is only set when it differs.
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (progressBar.getVisibility() != View.GONE) {
                progressBar.setVisibility(View.GONE);
            }
        }
        //处理文案
        if (showTextHint) {
            if (tvPlayEndHint.getVisibility() != View.VISIBLE) {
                tvPlayEndHint.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvPlayEndHint.getVisibility() != View.GONE) {
                tvPlayEndHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 视频相对于容器的偏移量
     */
    private float getVideoOffset() {
        float[] position = calculateVideoPosition();
        return position[0];
    }


    /**
     * Hides the view but keeps the window, player, receivers and poll alive, so showFloatContainer
     * can bring it back; with stopPlay it also pauses playback.
     */
    public void hideFloatContainer(boolean stopPlay) {
        Log.i("Chosen", "hideFloatContainer");
        if (viewFloating != null && viewFloating.getVisibility() != View.GONE) {
            viewFloating.setVisibility(View.GONE);
        }
        if (stopPlay) {
            if (ksyTextureView != null) {
                if (ksyTextureView.isPlaying()) {
                    Log.i("Chosen", "暂停播放");
                    ksyTextureView.pause();
                }
            }
        }
    }

    /**
     * Full teardown: receivers, window, player, countdown and room data. disposeLoop sits outside
     * the try, so polling stops even if an earlier step throws.
     */
    public void hideFloatingView() {
        Log.i("Chosen", "hideFloatingView");
        try {
            unregisterNetWorkReceiver();
            unregisterKeyPressReceiver();
            if (viewFloating != null) {
                // viewFloating is nulled after removal, so later startSizeAnimator calls and drag
                // updates do nothing.
                windowManager.removeView(viewFloating);
                viewFloating = null;
            }
            if (ksyTextureView != null) {
                ksyTextureView.stop();
                ksyTextureView.release();
                ksyTextureView = null;
            }
            if (disposableCountDown != null) {
                if (!disposableCountDown.isDisposed()) {
                    disposableCountDown.dispose();
                }
                disposableCountDown = null;
            }
            this.videoEntity = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        disposeLoop();
    }

    /**
     * 启动无网络情况下，等待15秒的倒计时
     */
    private void startCountDown() {
        // Disposes a running countdown first, so a repeated IO error restarts the count instead of
        // leaving two timers running.
        if (disposableCountDown != null && !disposableCountDown.isDisposed()) {
            disposableCountDown.dispose();
        }
        RxJavaObservableBuildUtil.buildIntervalTaskWithCount(15L,
                0L,
                1L,
                TimeUnit.SECONDS,
                new AbstractRxJavaObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the RENDERING_START handler and hideFloatingView can cancel
                        // the countdown.
                        disposableCountDown = d;
                    }

                    @Override
                    public void onComplete() {
                        Log.i("Chosen", "倒计时结束");
                        // Reached only if no frame rendered and no teardown happened before the
                        // count ended, so the window closes.
                        hideFloatingView();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        Log.i("Chosen", "开启连接倒计时" + aLong);
                    }
                });
    }

    /**
     * 显示浮窗
     */
    public void showFloatContainer() {
        // Counterpart of hideFloatContainer: shows the view and resumes a paused player; after
        // hideFloatingView both references are null, so it does nothing.
        Log.i("Chosen", "showFloatContainer");
        if (viewFloating != null && viewFloating.getVisibility() != View.VISIBLE) {
            viewFloating.setVisibility(View.VISIBLE);
        }
        if (ksyTextureView != null && !ksyTextureView.isPlaying()) {
            ksyTextureView.start();
        }
    }

    /**
     * 监听网络广播
     */
    private void registerNetworkReceiver() {
        // Registered at most once; the receiver unregisters itself after the first usable
        // connection.
        if (netWorkReceiver == null) {
            Log.i("Chosen", "注册网络广播");
            netWorkReceiver = new NetWorkReceiver();
            final IntentFilter filter = new IntentFilter();
            filter.addAction(CONNECTION_CHANGE);
            context.registerReceiver(netWorkReceiver, filter);
        }
    }

    /**
     * 注销网络监听广播
     */
    private void unregisterNetWorkReceiver() {
        if (netWorkReceiver != null) {
            Log.i("Chosen", "取消广播注册");
            context.unregisterReceiver(netWorkReceiver);
            netWorkReceiver = null;
        }
    }

    /**
     * Guarded the same way, so showing again without teardown does not register a second receiver.
     */
    private void registerKeyPressReceiver() {
        if (keyPressReceiver == null) {
            keyPressReceiver = new KeyPressReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.registerReceiver(keyPressReceiver, intentFilter);
        }
    }

    private void unregisterKeyPressReceiver() {
        if (keyPressReceiver != null) {
            context.unregisterReceiver(keyPressReceiver);
            keyPressReceiver = null;
        }
    }

    /**
     * Must be called before showSuspensionView for chat polling to start.
     */
    public void setRoomData(VideoEntity2 videoEntity) {
        this.videoEntity = videoEntity;
    }

    private void startLoopChatStatus() {
        if (videoEntity == null) {
            return;
        }
        // The room's chat host IP and port decide where polling goes; the vid passed here is not
        // used by the request map, which reads the field set by setVideoInfo.
        chatServerInit(videoEntity.getHcsIp(), videoEntity.getHcsPort(), videoEntity.getVid());
    }

    //开始轮训获取数据
    private void getStatus(final String hcsIp, final String hcsPort, final String vid, final String lt, final long aid, final long cid, final long gid, final long hid) {
        // The request map is filled before the null check, so it holds the starting cursors even
        // when no poll starts.
        fillRequestChatStatusData(lt, aid, cid, gid, hid);
        if (hcsIp == null || hcsPort == null) {
            return;
        }

        // Builds the chat base URL from the room's IP and port, and changes the shared ChatUrl
        // host only when it differs.
        String hcs_url = "http://" + hcsIp + ":" + hcsPort + "/";
        if (!hcs_url.equals(ChatUrl.INSTANCE.getCHAT_HOSTS())) {
            ChatUrl.INSTANCE.setCHAT_HOSTS(hcs_url);
        }
        try {
            // delay(2, SECONDS) holds each response for two seconds and repeat() resubscribes
            // after completion, so a poll runs roughly every two seconds plus request time until
            // loopDisposable is disposed; handlers run on the main thread.
            IApiChat.INSTANCE.getStatus(hashMap)
                    .delay(2, TimeUnit.SECONDS)
                    .repeat()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AbstractRxJavaObserver<ChatBean<ChatStatusEntity>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // One Disposable covers the whole repeating chain, so disposing it
                            // stops all later polls.
                            loopDisposable = d;
                        }

                        @Override
                        public void onNext(ChatBean<ChatStatusEntity> chatBean) {
                            if (chatBean != null) {
                                ChatStatusEntity chatStatusEntity = chatBean.getRi();
                                if (chatStatusEntity != null) {
                                    try {
                                        // Writes the server's ut, aid, cid, gid and hid into the
                                        // same map object that was handed to getStatus.
                                        fillRequestChatStatusData(chatStatusEntity.getUt(), chatStatusEntity.getAid(), chatStatusEntity.getCid(), chatStatusEntity.getGid(), chatStatusEntity.getHid());
                                        ChatStatusEntity.LiveStatus si = chatStatusEntity.getSi();
                                        if (si != null) {
                                            onStatusUpdate(si.getLv(), si.getSt(), si.vs);
                                        }
                                        List<ChatMessageEntity> ml = chatStatusEntity.getMl();
                                        if (ml != null && ml.size() > 0) {
                                            onMessage(ml);
                                        }
                                        // Only a handled response returns here and keeps the loop
                                        // running; a null bean, a null ri, or an exception inside
                                        // the handling block falls through to disposeLoop, and
                                        // polling stops until the next show.
                                        return;
                                    } catch (Exception e) {
                                        // 出错时停止轮询
                                    }
                                }
                            }
                            disposeLoop();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A request error ends polling; there is no retry here.
                            disposeLoop();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All eight keys are overwritten on each call, with numbers sent as decimal strings; sid comes
     * from the application session, and vid and cnt from setVideoInfo.
     */
    private void fillRequestChatStatusData(String lt, long aid, long cid, long gid, long hid) {
        hashMap.put("sid", YZBApplication.getSessionId());
        hashMap.put("vid", vid);
        hashMap.put("cnt", likeCount + "");
        hashMap.put("lt", lt);
        hashMap.put("aid", aid + "");
        hashMap.put("cid", cid + "");
        hashMap.put("gid", gid + "");
        hashMap.put("hid", hid + "");
    }

    private final Map<String, String> hashMap = new ArrayMap<>();

    /**
     * Starting cursors for the first poll: lt "0", aid and cid 0, gid and hid -1; later polls use
     * the server's values.
     */
    private final void chatServerInit(String hcsIp, String hcsPort, String vid) {
        String lastUpdateTime = "0";
        long topicId = 0;
        long commentId = 0;
        long giftId = -1;
        long redPacketId = -1;

        getStatus(hcsIp, hcsPort, vid, lastUpdateTime, topicId, commentId, giftId, redPacketId);
    }

    private void getPkStatus() {
        // Tagged with this instance and retried up to three times by OkGo. A body with pk and mode
        // 0 selects the PK size; a body without pk, or with a non-zero mode, selects normal. A
        // null body selects normal, and a null response changes nothing.
        OkGo.<PkInInfoEntity>get(ApiConstant.getGetPkIniinfo())
                .tag(this)
                .params("vid", vid)
                .retryCount(3)
                .execute(new RetInfoCallback<PkInInfoEntity>() {
                    @Override
                    public void onSuccess(Response<PkInInfoEntity> response) {
                        if (response != null) {
                            PkInInfoEntity info = response.body();
                            if (info != null) {
                                PkEntity pk = info.getPk();
                                if (pk != null) {
                                    toggleTheOtherPkVisibility(pk.isHidePk());
                                }
                                startSizeAnimator(pk != null && info.getMode() == 0);
                            } else {
                                startSizeAnimator(false);
                            }
                        }
                    }
                });
    }

    //直播状态的无漂浮窗显示
    private void onStatusUpdate(int lv, int st, int vs) {
        // A positive vs ignores the update; otherwise an lv of 0 closes the window, which also
        // ends the poll.
        if (vs > 0) return;
        if (lv == 0) {
            Log.i("Chosen", "更新房间状态。。。。" + lv + "=====" + vs);
            hideFloatingView();
        }
    }

    private void disposeLoop() {
        if (loopDisposable != null && !loopDisposable.isDisposed()) {
            loopDisposable.dispose();
            loopDisposable = null;
        }
    }

    /**
     * Closes the window first, then shows the hint through the application context, because the
     * window's own views are gone.
     */
    private void videoFreeToPay(@StringRes int message) {
        hideFloatingView();
        SingleToast.show(YZBApplication.getApp(), message);
    }

    //聊天的透传接口
    private void onMessage(List<ChatMessageEntity> payloadedEntity) {
        Log.i("Chosen", "收到的透传消息");
        if (payloadedEntity == null) {
            return;
        }
        // One message can carry several events, which are handled in this fixed order; a
        // videoswitch or a price rise closes the window mid-list, and later startSizeAnimator
        // calls then return early because viewFloating is null.
        for (ChatMessageEntity chatMessageEntity : payloadedEntity) {
            if (chatMessageEntity == null) {
                continue;
            }
            final PkInfoEntity pkInfoEntity = chatMessageEntity.getPk_info();
            if (pkInfoEntity != null) {
                // The PK size is applied only when isRevenge is false; the mask follows isHidePk
                // either way.
                if (!pkInfoEntity.isRevenge()) {
                    startSizeAnimator(true);
                }
                toggleTheOtherPkVisibility(pkInfoEntity.isHidePk());
            }
            final PkEndEntity pkEndEntity = chatMessageEntity.getPk_end();
            if (pkEndEntity != null) {
                // When isGotoRevenge is true the current size is kept; the mask is removed for
                // every pk_end.
                if (!pkEndEntity.isGotoRevenge()) {
                    startSizeAnimator(false);
                }
                toggleTheOtherPkVisibility(false);
            }
            if (chatMessageEntity.getPk_end_exception() != null) {
                // Any pk_end_exception payload returns the window to normal size.
                startSizeAnimator(false);
            }
            final PkToggleMode pk_toggle_mode = chatMessageEntity.getPk_toggle_mode();
            if (pk_toggle_mode != null) {
                // Mode 0 selects the PK size and any other mode selects normal, matching
                // getPkStatus.
                startSizeAnimator(pk_toggle_mode.getMode() == 0);
            }

            final VideoSwitchEntity videoswitch = chatMessageEntity.getVideoswitch();
            if (videoswitch != null) {
                // A switch in either direction closes the window; the sign of the price picks the
                // hint.
                if (videoswitch.getPrice() > 0) {
                    videoFreeToPay(R.string.hint_video_free_to_pay);
                } else {
                    videoFreeToPay(R.string.hint_video_pay_to_free);
                }
            }

            final VideoModifyPrice videoModifyPrice = chatMessageEntity.video_modify_price;
            if (videoModifyPrice != null) {
                // Only a price increase closes the window; a lower or unchanged price is ignored.
                if (videoModifyPrice.currentPrice > videoModifyPrice.originPrice) {
                    videoFreeToPay(R.string.hint_video_free_to_pay);
                }
            }
        }
    }

    /**
     * 显示隐藏对手Pk状况
     */
    private void toggleTheOtherPkVisibility(boolean hidePK) {
        // The mask shows only when both the channel check and hidePK are true, and is hidden in
        // every other case.
        if (ChannelUtil.shouldShowMingLianMask() && hidePK) {
            Log.i("Chosen", "显示隐藏图片");
            // The local name hides the window field, which is read here through this; the mask
            // takes the window's current size, e.g. 540 x 351 gives a 270 x 351 mask pinned to the
            // right.
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.layoutParams.width / 2, this.layoutParams.height);
            layoutParams.gravity = Gravity.RIGHT;
            hideView.setLayoutParams(layoutParams);
            Glide.with(hideView.getContext())
                    .load(R.mipmap.hide_pk)
                    .into(hideView);
            hideView.setVisibility(View.VISIBLE);
        } else {
            hideView.setVisibility(View.GONE);
            Log.i("Chosen", "隐藏图片");
        }
    }

    //悬浮框的触摸监听事件，为了让用户在页面上随意拖动。
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {

        // x and y hold the press position; moveX and moveY hold the last position seen.
        float x, y;
        float moveX, moveY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = event.getRawX();
                    y = event.getRawY();
                    moveX = event.getRawX();
                    moveY = event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // The window moves by the delta since the previous event; the compound
                    // assignment into the int fields drops each fraction.
                    float moveWidth = event.getRawX() - moveX;
                    float moveHeight = event.getRawY() - moveY;
                    //刷新悬浮球在window中的位置
                    layoutParams.x += moveWidth;
                    layoutParams.y += moveHeight;
                    if (viewFloating != null) {
                        windowManager.updateViewLayout(viewFloating, layoutParams);
                    }
                    moveX = event.getRawX();
                    moveY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    //水平移动距离大于5视为拖动，消费事件不触发点击
                    if (Math.abs(x - moveX) > 5) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };


    /**
     * Registered only while the stream waits for the network after an IO error.
     */
    private class NetWorkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (TextUtils.equals(CONNECTION_CHANGE, action)) {
                actionConnectionChange();
            }
        }

        private void actionConnectionChange() {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                Log.i("Chosen", "网络连接可用");
                try {
                    // Resets the player and prepares the same url again; the prepared listener
                    // from showSuspensionView starts playback, and the first frame cancels the
                    // countdown. Exceptions are logged, and the receiver is unregistered either
                    // way.
                    ksyTextureView.softReset();
                    ksyTextureView.reset();
                    ksyTextureView.setDataSource(url);
                    ksyTextureView.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                unregisterNetWorkReceiver();
            } else {
                // An unavailable network leaves the receiver registered, so the next change is
                // checked again while the countdown keeps running.
                Log.i("Chosen", "网络连接不可用");
            }
        }
    }
}
