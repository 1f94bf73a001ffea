/*
 * Full-screen dialog that previews either a screenshot or a recorded video and offers share
 * targets in a horizontal list. The screenshot preview comes with a nickname, an ID and a QR code
 * of a share link. show(File, ...) puts the dialog in image mode and show(String) in video mode by
 * setting type. The item click handler reads type to choose what it hands to
 * ShareCallBackListener: a raw path, a file rendered from shareView on a new thread, or a cover
 * file scaled from the video frame. dismiss stops playback, drops the bitmaps, cancels the QR work
 * and then notifies DismissCallback.
 */
package com.lorvedor.module.livestudio.util.screenshots;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.adapter.ShareAdapter;
import com.lorvedor.module.livestudio.util.qrcode.QrcodeUtil;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.brivatix.common.util.FastToast;
import com.brivatix.common.util.FileLocalCacheManager;
import com.brivatix.common.util.Logger;
import com.brivatix.common.util.MediaCacheManager;
import com.brivatix.common.util.PhoneUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScreenShotsDView extends AlertDialog {

    private View shareView;
    RecyclerView shareRec;
    private VideoView video;
    /**
     * Set to IMAGE or VIDEO by the show overloads. While it is still null, clicks take the video
     * branches.
     */
    private ScreenRecordDataType type;
    /**
     * Image from show(File, ...). It is the DYNAMIC share path, and it is deleted from the cache
     * once a rendered image share completes.
     */
    private File screenshotFile;
    private Bitmap qrCodeBitmap;
    ShareAdapter adapter;
    private TextView nameTv;
    private TextView idTv;
    private ImageView img;
    private Group imgGroup;
    ShareCallBackListener shareCallBackListener;
    /**
     * Only the QR subscription is kept. Share subscriptions are not stored, so dismiss does not
     * cancel them.
     */
    private Disposable disposable;
    /**
     * Frame read in show(String) and used as the cover for video shares. Cleared on dismiss.
     */
    private Bitmap bitmap;
    /**
     * Video path from show(String), passed unchanged in every video share.
     */
    private String path;
    ImageView ewmImg;
    /**
     * Backing list handed to ShareAdapter.
     */
    private final List<ShareItemBt> shareItemBts = new ArrayList<>();
    private DismissCallback dismissCallback;

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public ScreenShotsDView(Context context) {
        super(context);
    }

    protected ScreenShotsDView(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ScreenShotsDView(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, and the dialog runs onCreate on its first show, so the show
        // overloads call super.show() before touching any view.
        setContentView(R.layout.screenshot_dview);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Outside touches do not cancel the dialog, but the full-screen root's click listener
        // below dismisses it.
        setCanceledOnTouchOutside(false);
        // Together with the transparent background, the dialog fills the screen and the layout
        // draws its own backdrop.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        img = findViewById(R.id.img);
        imgGroup = findViewById(R.id.imgGroup);
        shareView = findViewById(R.id.shareView);
        ewmImg = findViewById(R.id.ewmImg);
        shareRec = findViewById(R.id.shareRec);
        video = findViewById(R.id.video);
        nameTv = findViewById(R.id.nameTv);
        idTv = findViewById(R.id.idTv);
        findViewById(R.id.root_layout).setOnClickListener(v -> dismiss());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        shareRec.setLayoutManager(linearLayoutManager);


        adapter = new ShareAdapter(shareItemBts);
        // The list starts with the copy-link entry alone.
        adapter.addData(new ShareItemBt(ScreenRecordFromType.COPY_LINK, "复制链接", R.mipmap.ic_share_copy_link_url));
        shareRec.setAdapter(adapter);

        // DYNAMIC passes the screenshot path or the video path with a null cover. LOCAL renders
        // shareView for images, or passes the video path with an empty cover. Every other type,
        // COPY_LINK included, renders shareView for images or builds a cover file for videos.
        // dismiss() at the end runs straight away, so any result produced on a background thread
        // reaches the listener only after the dialog has closed.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ScreenRecordFromType type = adapter.getItem(position).getType();
            if (type == ScreenRecordFromType.DYNAMIC) {
                if (ScreenShotsDView.this.type == ScreenRecordDataType.IMAGE) {
                    if (shareCallBackListener != null)
                        shareCallBackListener.onClick(view, new ImgScreenRecordData(screenshotFile.getAbsolutePath(), adapter.getItem(position).getType()));
                } else {
                    if (shareCallBackListener != null)
                        shareCallBackListener.onClick(view, new VideoScreenRecordData(path, null, adapter.getItem(position).getType()));

                }
            } else if (type == ScreenRecordFromType.LOCAL) {
                if (ScreenShotsDView.this.type == ScreenRecordDataType.IMAGE) {
                    Observable.create((ObservableOnSubscribe<File>) emitter -> {
                        // Renders shareView, which holds the screenshot, QR code and names, into a
                        // file, passing 300 as the size argument. A null file emits nothing, so
                        // the listener is not called.
                        File file = MediaCacheManager.convertViewToBitmap(EVBaseNetworkClient.applicationContext, shareView, 300);
                        if (file != null)
                            emitter.onNext(file);
                        emitter.onComplete();
                    }).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(File file) {
                            if (shareCallBackListener != null)
                                shareCallBackListener.onClick(view, new ImgScreenRecordData(file.getAbsolutePath(), adapter.getItem(position).getType()));
                        }

                        // Errors are swallowed: the listener gets no call and the screenshot file
                        // is not deleted.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                            // onComplete follows onNext, so the original screenshot is removed
                            // from the cache only after the rendered copy has been handed on, or
                            // when no file was produced.
                            FileLocalCacheManager.INSTANCE.deleteCacheFile(screenshotFile);
                        }
                    });
                } else {
                    if (shareCallBackListener != null)
                        shareCallBackListener.onClick(view, new VideoScreenRecordData(path, "", adapter.getItem(position).getType()));
                }

            } else {

                // Same rendering and cleanup as the LOCAL image branch.
                if (ScreenShotsDView.this.type == ScreenRecordDataType.IMAGE) {
                    Observable.create((ObservableOnSubscribe<File>) emitter -> {
                        File file = MediaCacheManager.convertViewToBitmap(EVBaseNetworkClient.applicationContext, shareView, 300);
                        if (file != null)
                            emitter.onNext(file);
                        emitter.onComplete();
                    }).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(File file) {
                            if (shareCallBackListener != null)
                                shareCallBackListener.onClick(view, new ImgScreenRecordData(file.getAbsolutePath(), adapter.getItem(position).getType()));
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                            FileLocalCacheManager.INSTANCE.deleteCacheFile(screenshotFile);
                        }
                    });
                } else {
                    // The field is read into a local before dismiss() below sets it to null, so
                    // the background task still has the frame.
                    final Bitmap cover = bitmap;
                    // The null check guards only the subscription: with no listener, no cover file
                    // is made.
                    if (shareCallBackListener != null)
                        Observable.create((ObservableOnSubscribe<File>) emitter -> {
                            // Scales the cover frame to a file, passing 300.0 as the size
                            // argument.
                            File file = MediaCacheManager.imageZoomNot0om(EVBaseNetworkClient.applicationContext, cover, 300.0);
                            // A null file emits nothing, and because onComplete is empty the
                            // listener then gets no call at all.
                            if (file != null)
                                emitter.onNext(file);
                            emitter.onComplete();
                        }).subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(File file) {
                                shareCallBackListener.onClick(view, new VideoScreenRecordData(path, file.getAbsolutePath(), adapter.getItem(position).getType()));
                            }

                            @Override
                            public void onError(Throwable e) {
                                // If making the cover fails, the video is still shared with a null
                                // cover.
                                shareCallBackListener.onClick(view, new VideoScreenRecordData(path, null, adapter.getItem(position).getType()));
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                }
            }
            dismiss();
        });

    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Image mode: Glide loads the file sized for a 220 x 390 dp box, the ImageView is sized to the
     * loaded bitmap's pixels, and the QR code is built from shareUrl.
     */
    public void show(File path, String shareUrl, String name, String nickName) {
        super.show();
        imgGroup.setVisibility(View.VISIBLE);
        this.type = ScreenRecordDataType.IMAGE;
        screenshotFile = path;
        img.setVisibility(View.VISIBLE);
        video.setVisibility(View.INVISIBLE);
        // The request uses the application context, so it is not bound to this dialog's lifecycle.
        Glide.with(EVBaseNetworkClient.applicationContext)
                .asBitmap()
                .load(path)
                .override(PhoneUtils.dp2px(EVBaseNetworkClient.applicationContext, 220), PhoneUtils.dp2px(EVBaseNetworkClient.applicationContext, 390))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int wd = resource.getWidth();
                        int ht = resource.getHeight();
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) img.getLayoutParams();
                        layoutParams.width = wd;
                        layoutParams.height = ht;

                        Logger.d("ScreenShotsDView", " wd=" + wd);
                        Logger.d("ScreenShotsDView", " ht =" + ht);
                        img.setLayoutParams(layoutParams);
                        img.setImageBitmap(resource);
                    }


                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure img keeps whatever it showed before.
                        super.onLoadFailed(errorDrawable);
                    }
                });
        nameTv.setText(nickName);
        idTv.setText("ID:" + name);
        // Runs after the texts are set. An empty link only shows a toast.
        showQrcode(shareUrl);

    }

    private void showQrcode(String shareUrl) {
        Logger.d("ScreenShotsDView", "shareUrl=" + shareUrl);
        if (TextUtils.isEmpty(shareUrl)) {
            FastToast.show(EVBaseNetworkClient.applicationContext, "分享链接为空");
            return;
        }
        io.reactivex.Observable.create((ObservableOnSubscribe<String>) emitter -> {

                    // Builds a 120 x 120 pixel code on the io scheduler. The bitmap travels
                    // through the field, and the emitted empty string only signals that it is
                    // ready.
                    qrCodeBitmap = QrcodeUtil.createQrcodeBitmap(shareUrl, 120, 120);
                    emitter.onNext("");
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so dismiss can stop a late result from reaching ewmImg.
                        disposable = d;
                    }

                    @Override
                    public void onNext(String s) {
                        // If encoding failed, qrCodeBitmap is null and the image view is cleared.
                        ewmImg.setImageBitmap(qrCodeBitmap);
                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Video mode: plays the file, sizes the VideoView to the first readable frame's aspect ratio,
     * and keeps a frame as the share cover.
     */
    public void show(String path) {
        super.show();
        imgGroup.setVisibility(View.GONE);
        this.type = ScreenRecordDataType.VIDEO;
        this.path = path;
        // A null path stops after setting the mode, so the views keep their previous visibility
        // and nothing plays.
        if (path == null) return;
        img.setVisibility(View.INVISIBLE);
        video.setVisibility(View.VISIBLE);
        video.setVideoPath(path);
        video.start();
        MediaMetadataRetriever media = new MediaMetadataRetriever();

        try {
            media.setDataSource(path);
            Bitmap bitmap = media.getFrameAtTime();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) video.getLayoutParams();
            if (bitmap.getWidth() > 0)
                layoutParams.height = (int) (layoutParams.width / (bitmap.getWidth() * 1.0) * bitmap.getHeight());
            // The cover comes from a second getFrameAtTime call, not from the local frame used for
            // sizing.
            this.bitmap = media.getFrameAtTime();

            video.setLayoutParams(layoutParams);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // The retriever is released on every path, and a failing release is only printed.
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Guarded because dismiss can run before onCreate has bound the view.
        if (video != null)
            video.stopPlayback();
        bitmap = null;
        qrCodeBitmap = null;
        // Disposing stops a pending QR result from being set after the dialog closes.
        if (disposable != null)
            disposable.dispose();
        if (dismissCallback != null)
            dismissCallback.onDismiss();
    }


    public void setShareCallBackListener(ShareCallBackListener shareCallBackListener) {
        this.shareCallBackListener = shareCallBackListener;
    }

    public interface ShareCallBackListener {
        /**
         * Receives the clicked item view and the data to share, which carries the path, the cover
         * where there is one, and the target type.
         */
        void onClick(View view, IScreenRecordData screenRecordData);
    }

    /**
     * Called at the end of every dismiss, after cleanup.
     */
    public interface DismissCallback {
        void onDismiss();
    }
}
