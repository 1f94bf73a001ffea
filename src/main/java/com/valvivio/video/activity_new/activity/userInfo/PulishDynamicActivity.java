/*
 * Screen for composing a post of text plus either up to nine images or one video. Picks from the
 * camera or gallery are resolved to a file path in goResult, rotated by their EXIF orientation if
 * needed, and uploaded one file at a time through the view model. The pics queue, upSize and
 * current carry a multi-image batch across the upload callbacks, and each completion pulls the
 * next queued item. Each finished upload moves the pending item from mSingleSelectList into
 * selectList, which feeds the grid. Publishing sends the text, a JSON array of image network paths
 * and any video path, then posts an event and closes.
 */
package com.valvivio.video.activity_new.activity.userInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.sdk.network.CustomObserver;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.FastToast;
import com.brivatix.common.util.FileLocalCacheManager;
import com.brivatix.common.util.Logger;
import com.brivatix.ui.dialog.MediaSelectDialog;
import com.brivatix.ui.view.Loading;
import com.talteren.network.model.PulishDynamicVModel;
import com.talteren.network.repository.TrendsRepository;
import com.talteren.network.util.UmengUtils;
import com.prirara.furo.mediaselector.MediaSelector;
import com.prirara.furo.mediaselector.bean.MediaInfo;
import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.adapter_new.GridImageAdapter;
import com.valvivio.video.bean.LocalMedia;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.utils.DimenUtil;
import com.valvivio.video.utils.KeyboardUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.rxjava.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.bzcoder.mediapicker.SmartMediaPicker;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 发布动态
 */

public class PulishDynamicActivity extends BaseInjectActivity {

    //图片服务器的空间名称
    public static final String IMAGE_MODULE_NAME = "trends";
    //视频服务器的空间名称
    public static final String VIDEO_MODULE_NAME = "onelivetrends";

    /**
     * These view fields are assigned by PulishDynamicActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_text_number)
    TextView tvTextNumber;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.btn_publish)
    TextView btnPublish;
    @BindView(R.id.ll_image)
    View mLlImage;
    /**
     * Obtained from ViewModelProvider in initViews; uploadImageToOss uses it to send each file.
     */
    private PulishDynamicVModel mPulishDynamicVModel;
    private GridImageAdapter mGridImageAdapter;
    /**
     * Subscription to the throttled publish-button clicks, captured in onSubscribe and disposed in
     * onDestroy.
     */
    private Disposable disposableClick;
    /**
     * File currently being uploaded; when an image needed rotation it is replaced by the rotated
     * copy.
     */
    private File mUploadFile;
    /**
     * Starts as the path from the launching intent, then each goResult overwrites it with the
     * resolved, and possibly rotated, path of the latest pick.
     */
    private String path;
    /**
     * Values for mTakeType, which decides the flow the grid's add tile reopens: 2 is the camera, 1
     * the gallery.
     */
    private static int TAKE_PHOTO = 2;
    private static int TAKE_ALBUM = 1;
    /**
     * Media-type codes stored in LocalMedia, 1 for image and 2 for video; publish and the grid
     * limit branch on them.
     */
    private static int SELECT_IMAGE = 1;
    private static int SELECT_VIDEO = 2;
    private int mTakeType = TAKE_ALBUM;
    /**
     * Uploaded items shown in the grid and sent by publish; each carries a network path by the
     * time it is added.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds the one item whose upload is in flight; it is cleared and refilled before each upload
     * and appended to selectList on success.
     */
    private List<LocalMedia> mSingleSelectList = new ArrayList<>();
    /**
     * Set from the intent extra: 2 treats the preselected path as a video, and any other value
     * treats it as an image.
     */
    private int type = 1;
    Loading loading;
    /**
     * Cap on grid items, used to size each gallery request.
     */
    private final int max = 9;

    @Override
    protected void initViews() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 1);
            path = getIntent().getStringExtra("path");
        }
        loading = new Loading(this);
        mPulishDynamicVModel = new ViewModelProvider(this).get(PulishDynamicVModel.class);
        setStatusHeight(vStatusSpace);
        // Publishing starts disabled and is enabled only once there is text or uploaded media.
        btnPublish.setAlpha(0.5f);
        btnPublish.setEnabled(false);
        //防抖动
        RxView.clicks(btnPublish)
                //在2000毫秒内点击一下有效
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableClick = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        publish();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, whitespace included, so 12 characters display
                // as "12/200".
                int length = s.length();
                tvTextNumber.setText((length) + "/200");
                if (length > 0) {
                    // Whitespace-only text disables publishing unless files are already in the
                    // grid.
                    if (s.toString().trim().isEmpty() && (selectList == null || selectList.size() == 0)) {
                        btnPublish.setEnabled(false);
                        btnPublish.setAlpha(0.5f);
                    } else {
                        btnPublish.setAlpha(1f);
                        btnPublish.setEnabled(true);
                    }
                } else {
                    // When the text is emptied but media is already uploaded, the button keeps its
                    // current state; with no media it is disabled.
                    if (selectList != null && selectList.size() != 0) {
                    } else {
                        btnPublish.setAlpha(0.5f);
                        btnPublish.setEnabled(false);
                    }
                }
            }
        });
        // A path passed through start() is uploaded straight away; because upSize is still 0,
        // uploadImageToOss labels it 1/1.
        if (!TextUtils.isEmpty(path)) {
            LocalMedia localMedia = new LocalMedia();
            mUploadFile = new File(path);
            localMedia.setPath(path);
            if (type == 2) {
                //视频
                localMedia.setMediaType(SELECT_VIDEO);
                // Here the video thumbnail is extracted on the calling thread, whereas goResult
                // extracts it on a new thread.
                localMedia.setVideoPhoto(SmartMediaPicker.getVideoPhoto(path));
            } else {
                localMedia.setMediaType(SELECT_IMAGE);
            }
            mSingleSelectList.clear();
            mSingleSelectList.add(localMedia);
            uploadImageToOss(mUploadFile);
        }
        UmengUtils.onEvent(UmengUtils.UMENG_post);
    }

    /**
     * Launches the screen with an optional preselected file; a type of 2 marks that file as a
     * video.
     */
    public static void start(Context mContext, String path, int type) {
        Intent intent = new Intent(mContext, PulishDynamicActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_pulish_dynamic;
    }

    @Override
    protected void loadData() {
        KeyboardUtils.showSoftInput(etContent);
        // This callback checks whether the text is blank before enabling publish.
        mGridImageAdapter = new GridImageAdapter(mActivity, onAddPicClickListener, () -> {
            rvImage.setVisibility(View.GONE);
            mLlImage.setVisibility(View.VISIBLE);
            if (etContent.getText().toString().trim().isEmpty()) {
                btnPublish.setAlpha(0.5f);
                btnPublish.setEnabled(false);
            } else {
                btnPublish.setAlpha(1f);
                btnPublish.setEnabled(true);
            }
        });
        // The adapter is given selectList itself; later uploads append to that list and pass it to
        // setList again.
        mGridImageAdapter.setList(selectList);
        rvImage.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvImage.setAdapter(mGridImageAdapter);
        mGridImageAdapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);

            }
        });
        rvImage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets half of 10 dp on each side, so neighbouring items end up 10 dp
                // apart.
                int spacing = DimenUtil.dp2Px(mActivity, 10);
                int spanCount = 3;
                int childLayoutPosition = parent.getChildAdapterPosition(view);

                int column = childLayoutPosition % spanCount;
                if (column == 0) {
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                } else if (column == 1) {
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                } else if (column == 2) {
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                }
                // 已选文件数加上添加按钮
                int allSize = selectList.size() + 1;
                // Only rows above the last get a bottom gap. For example, 4 selected files give
                // allSize 5; since 5 % 3 is 2, the last row starts at position 3, so positions 0
                // to 2 get spacing and 3 and 4 get 0. With allSize 6 the full last row is 3 items,
                // and with allSize of 3 or less there is a single row with no gap.
                if (allSize > 3 && childLayoutPosition < allSize - (allSize % spanCount == 0 ? spanCount : allSize % spanCount)) {
                    //非最后一行 margin bottom
                    outRect.bottom = spacing;
                } else {
                    outRect.bottom = 0;
                }

            }
        });

    }

    /**
     * 隐藏软件盘
     */
    protected void hideInput() {

        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists, and in that case nothing is
        // hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @OnClick({R.id.iv_close, R.id.ll_take_photo, R.id.ll_select_iamge})
    public void onClick(View view) {
        // The photo and gallery branches store mTakeType before opening a picker, so the grid's
        // add tile later reopens the same flow.
        switch (view.getId()) {
            case R.id.iv_close:
                PulishDynamicActivity.this.finish();
                break;
            case R.id.ll_take_photo:
                hideInput();
                mTakeType = TAKE_PHOTO;
                takePhoto();
                break;
            case R.id.ll_select_iamge:
                hideInput();
                mTakeType = TAKE_ALBUM;
                selectImage();
                break;
            default:
                break;
        }
    }

    private void selectImage() {
        // True when nothing is selected yet or the first item is not an image; only in that case
        // is a video offered.
        boolean isHasImage = selectList.size() <= 0 || selectList.get(0).getMediaType() != SELECT_IMAGE;
        //相册
        WeakReference weakReference = new WeakReference(this);
        if (isHasImage) {
            //可以选单视频或者多图
            MediaSelectDialog dialog = new MediaSelectDialog(getSupportFragmentManager());
            dialog.showLocalVideoAndImg(dialog1 -> {
                dialog1.safeDismiss();
                //视频
                MediaSelector.INSTANCE.selectVideo((Activity) weakReference.get(),
                        5, 15, false, false, mediaInfo -> {
                            // A picked video goes straight to goResult, bypassing the pics queue.
                            goResult(mediaInfo);
                            return null;
                        });
                return null;
            }, dialog1 -> {
                dialog1.safeDismiss();
                //图片
                MediaSelector.INSTANCE.selectImage((Activity) weakReference.get(), max - mGridImageAdapter.getItemCount() + 1, false, false, it -> {
                    if (it != null && it.size() > 0) {
                        pics.clear();
                        pics.addAll(it);
                        upSize = pics.size();
                        multiplePic();
                    }
                    return null;
                });
                return null;
            });
        } else {
            MediaSelectDialog dialog = new MediaSelectDialog(getSupportFragmentManager());
            // With images already present, this dialog offers a camera shot or more gallery
            // images, never a video.
            dialog.showImg(dialog1 -> {
                dialog1.safeDismiss();
                MediaSelector.INSTANCE.takeSingleImage((Activity) weakReference.get(), mediaInfo -> {
                    goResult(mediaInfo);
                    return null;
                });
                return null;
            }, dialog1 -> {
                dialog1.safeDismiss();
                MediaSelector.INSTANCE.selectImage((Activity) weakReference.get(), max - mGridImageAdapter.getItemCount() + 1, false, false, it -> {
                    if (it != null && it.size() > 0) {
                        pics.clear();
                        pics.addAll(it);
                        upSize = pics.size();
                        multiplePic();
                    }
                    return null;
                });
                return null;
            });
        }
    }

    /**
     * Queue of picked images awaiting upload; multiplePic takes them from the front.
     */
    ArrayList<MediaInfo> pics = new ArrayList<>();

    /**
     * Starts the next queued item. The chain continues from the upload's completion callback or
     * from the rotation error path, so queued items are uploaded one after another.
     */
    private void multiplePic() {
        if (pics.size() > 0) {
            goResult(pics.remove(0));
        }
    }

    /**
     * The MIME type decides the route: "image", "video" or an error toast. An empty MIME type, or a
     * media path that resolves to no file, also shows the error toast.
     */
    private void goResult(MediaInfo mediaInfo) {
        String mimeType = mediaInfo.getMimeType();
        // The result is stored in the field, so the latest pick overwrites any path taken from the
        // intent.
        path = MediaSelector.INSTANCE.getRealPathFromUri(EVBaseNetworkClient.getApplicationContext(), mediaInfo.getLocalMediaPath());
        Logger.d("selectImage", mimeType + "   " + path);
        if (!TextUtils.isEmpty(mimeType) && path != null) {
            if (mimeType.contains("image")) {
                //图片
                mUploadFile = new File(path);
                // An EXIF rotation of 90, 180 or 270 produces a rotated copy before upload; 0
                // uploads the original file.
                int degree = readPictureDegree(path);
                Logger.d("selectImage", "degress=" + degree);
                if (degree > 0) {
                    // Decoding, rotating and saving run on a new thread, and the saved copy's path
                    // replaces this.path. The single emitted value then builds the item and starts
                    // the upload on the main thread. Any exception in that work, including an
                    // undecodable file whose decoded bitmap is null, goes to onError.
                    Observable.just("").doOnNext(it -> {
                        this.path = FileLocalCacheManager.INSTANCE.setLocalImagePathByBitmap(new File(path), rotateToDegrees(BitmapFactory.decodeFile(path), degree));
                    }).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(String s) {
                                    LocalMedia localMedia = new LocalMedia();
                                    localMedia.setMediaType(SELECT_IMAGE);
                                    localMedia.setPath(PulishDynamicActivity.this.path);
                                    mSingleSelectList.clear();
                                    mSingleSelectList.add(localMedia);
                                    mUploadFile = new File(PulishDynamicActivity.this.path);
                                    uploadImageToOss(mUploadFile);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed rotation skips that image: the queue moves on, or
                                    // the loading dialog closes if the queue is empty.
                                    SingleToast.show(mActivity, R.string.file_error);
                                    if (pics.size() == 0) {
                                        upSize = 0;
                                        loading.dismiss();
                                    } else {
                                        multiplePic();
                                    }
                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                } else {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setMediaType(SELECT_IMAGE);
                    localMedia.setPath(path);
                    mSingleSelectList.clear();
                    mSingleSelectList.add(localMedia);
                    // A non-rotated image uploads the original file assigned to mUploadFile above.
                    uploadImageToOss(mUploadFile);
                }
            } else if (mimeType.contains("video")) {
                //视频
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(path);
                // The thumbnail is extracted off the main thread, and the item is finished and
                // uploaded in onNext on the main thread.
                Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                    emitter.onNext(SmartMediaPicker.getVideoPhoto(path));
                    emitter.onComplete();
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Bitmap>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Bitmap bitmap) {
                                localMedia.setMediaType(SELECT_VIDEO);
                                localMedia.setPath(path);
                                localMedia.setVideoPhoto(bitmap);
                                mUploadFile = new File(path);
                                mSingleSelectList.clear();
                                mSingleSelectList.add(localMedia);
                                uploadImageToOss(mUploadFile);
                            }

                            @Override
                            public void onError(Throwable e) {
                                SingleToast.show(mActivity, R.string.file_error);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            } else {
                // A MIME type that contains neither "image" nor "video" is rejected.
                SingleToast.show(mActivity, R.string.file_error);
            }
        } else {
            SingleToast.show(mActivity, R.string.file_error);
        }
    }

    /**
     * 旋转图片
     *
     * @param tmpBitmap
     * @param degree
     * @return
     */

    private static Bitmap rotateToDegrees(Bitmap tmpBitmap, float degree) {
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(degree);
        return Bitmap.createBitmap(tmpBitmap, 0, 0, tmpBitmap.getWidth(), tmpBitmap.getHeight(), matrix, true);
    }

    /**
     * 读取图片属性：旋转的角度
     *
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    private static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Logger.d("selectImage", orientation + "");
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Uses the same gate as selectImage: with no items, or a first item that is not an image, the
     * user may shoot a video or a photo. Once images exist it defers to selectImage, whose dialog
     * also offers a camera shot.
     */
    private void takePhoto() {
        boolean isHasImage = selectList.size() <= 0 || selectList.get(0).getMediaType() != SELECT_IMAGE;
        WeakReference weakReference = new WeakReference(this);
        if (isHasImage) {
            //可以拍多图或者拍单个视频
            MediaSelectDialog dialog = new MediaSelectDialog(getSupportFragmentManager());
            dialog.showShot(dialog1 -> {
                dialog1.safeDismiss();
                //视频
                MediaSelector.INSTANCE.takeSingleVideo((Activity) weakReference.get(), 0, 15, false, mediaInfo -> {
                    Logger.d("takePhoto", mediaInfo.getDuration() + "");
                    // Recordings shorter than 5000 ms are refused with a toast and not uploaded,
                    // so 4800 ms is rejected while 5000 ms is accepted.
                    if (mediaInfo.getDuration() >= 1000 * 5) {
                        goResult(mediaInfo);
                    } else {
                        FastToast.show(EVBaseNetworkClient.getApplicationContext(), "视频长度少于5s");
                    }
                    return null;
                });
                return null;
            }, dialog1 -> {
                dialog1.safeDismiss();
                //拍照
                MediaSelector.INSTANCE.takeSingleImage((Activity) weakReference.get(), mediaInfo -> {
                    goResult(mediaInfo);
                    return null;
                });
                return null;
            });
        } else {
            selectImage();
        }
    }

    /**
     * The grid's add tile reruns whichever flow the user last opened, as recorded in mTakeType.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        hideInput();
        if (mTakeType == TAKE_PHOTO) {
            takePhoto();
        } else {
            selectImage();
        }

    };
    /**
     * Size of the current batch, reset to 0 when the queue drains; together with current it forms
     * the "(current/upSize)" label.
     */
    private int upSize = 0;
    /**
     * Absolute path of each file passed to uploadImageToOss, in call order.
     */
    private ArrayList<String> files = new ArrayList<>();
    int current = 1;

    private void uploadImageToOss(File uploadFile) {
        files.add(uploadFile.getAbsolutePath());
        // The head has already been removed from pics, so a batch of 3 reads 1/3, 2/3 and 3/3. An
        // upload outside a batch, with upSize 0, is shown as 1/1.
        current = upSize - pics.size();
        if (current == 0 || upSize <= 0) {
            current = 1;
            upSize = 1;
        }
        loading.show("上传中...\n" + "(" + current + "/" + upSize + ")0%");
        // The first callback receives the network path, the second a progress percentage, and the
        // third advances the queue or closes the loading dialog.
        mPulishDynamicVModel.upLoadOss(uploadFile, (path) -> {
            if (mSingleSelectList != null && mSingleSelectList.size() > 0) {
                //先把图片或视频的本地路径变网络路径
                mSingleSelectList.get(0).setNetworkPath(path);
                //把选择的文件加到list里
                selectList.addAll(mSingleSelectList);
                if (selectList != null && selectList.size() > 0) {
                    // The first item decides the grid limit: a video allows 1 item and images
                    // allow 9.
                    if (selectList.get(0).getMediaType() == SELECT_VIDEO) {
                        mGridImageAdapter.setSelectMax(1);
                    } else {
                        mGridImageAdapter.setSelectMax(9);
                    }
                }
                //给recylerview添加文件
                mGridImageAdapter.setList(selectList);
                mGridImageAdapter.notifyDataSetChanged();
                if (selectList.size() > 0) {
                    // Showing the grid hides the empty-state panel and enables publishing.
                    rvImage.setVisibility(View.VISIBLE);
                    mLlImage.setVisibility(View.GONE);
                    btnPublish.setAlpha(1f);
                    btnPublish.setEnabled(true);
                }
            }
            return null;
        }, progress -> {
            loading.show("上传中...\n" + "(" + current + "/" + upSize + ")" + progress + "%");
            return null;
        }, () -> {
            if (pics.size() == 0) {
                upSize = 0;
                loading.dismiss();
            } else {
                multiplePic();
            }
            return null;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!disposableClick.isDisposed()) {
            disposableClick.dispose();
        }
        for (int i = 0; i < files.size(); i++) {
        }
    }

    /**
     * Needs non-empty text or at least one uploaded item; with neither it prompts for an image and
     * returns.
     */
    private void publish() {
        if (TextUtils.isEmpty(etContent.getText())) {
            if (selectList == null || selectList.size() == 0) {
                SingleToast.show(mActivity, R.string.upload_image);
                return;

            }
        }
        JSONArray array = new JSONArray();
        String images = "";
        String video = "";
        // Image network paths are collected into a JSON array, while for videos the last one's
        // path is kept. Two images, for example, give a two-element JSON array string for images
        // and leave video unset.
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);

            if (media.getMediaType() == SELECT_VIDEO) {
                video = media.getNetworkPath();
            } else {
                array.put(media.getNetworkPath());
            }

        }
        if (array.length() > 0) {
            images = array.toString();
        }
        showLoadingDialog(R.string.loading_data, false, false);
        TrendsRepository.INSTANCE.appTrendsPublish(etContent.getText().toString(), images, video)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Object, Object>(getApplicationContext()) {

                    @Override
                    public void onSuccess(Object resultBodyModel) {
                        SingleToast.show(PulishDynamicActivity.this.mActivity, R.string.publish_success);
                        // Posts EventBusMessage(50) on the default bus for any subscribers, then
                        // closes the screen.
                        EventBus.getDefault().post(new EventBusMessage(50));
                        PulishDynamicActivity.this.finish();
                    }


                    @Override
                    public void onOtherError(Throwable t) {
                        FastToast.show(PulishDynamicActivity.this.getApplicationContext(), "发布异常，请稍后重试。");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the loading dialog opened before the request.
                        PulishDynamicActivity.this.dismissLoadingDialog();
                    }

                    @Override
                    public void onFail(FailResponse<Object> error) {
                        // Shows the message from the failure response; onOtherError shows a fixed
                        // retry message instead.
                        FastToast.show(PulishDynamicActivity.this.getApplicationContext(), error.getMessage());
                    }
                });
    }

}
