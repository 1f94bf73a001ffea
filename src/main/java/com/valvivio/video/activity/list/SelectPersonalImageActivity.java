/*
 * Lets the user pick one local video lasting between 5000 and 15000 ms and publish it with a cover
 * image. A CursorLoader queries the MediaStore for these videos. onLoadFinished turns the cursor
 * into LocalVideoEntity items on a pool thread, saving a frame of each video as its thumbnail, and
 * hands the list to the four-column grid on the UI thread. Pressing complete runs a three-step
 * chain. It uploads the selected item's thumbnail to OSS, then uploads the video file, then posts
 * both results to the server, and the screen closes on success. The cover URL passes between the
 * steps in imageCoverOssFilePath, so the server request depends on the cover upload having
 * succeeded first.
 */
package com.valvivio.video.activity.list;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bytedance.utils.BitmapUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.valvivio.video.adapter.SelectLocalVideoAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.solo.LocalVideoEntity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.oss.OssUploadManager;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.thread.ThreadPoolManager;
import com.valvivio.video.view_new.EmptyLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectPersonalImageActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Identifies the cursor loader to the LoaderManager, and loadData and onDestroy both look it
     * up by this id.
     */
    public static final int LOADER_ID = 1638;
    /**
     * Duration bounds in milliseconds, passed as string selection arguments. Both bounds are
     * exclusive, so a clip of exactly 5000 or 15000 ms is left out.
     */
    public static final String MAX_VIDEO_LEN = "15000";
    public static final String MIN_VIDEO_LEN = "5000";
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    /**
     * Backing list shared with the adapter. It is replaced only on the UI thread in
     * onLoadFinished, and each replacement is followed by notifyDataSetChanged.
     */
    private List<LocalVideoEntity> mDataList;
    private SelectLocalVideoAdapter mAdapter;
    /**
     * Kept so onDestroy can destroy any upload still running when the screen closes.
     */
    private OssUploadManager mOssUploadManager;
    private OssUploadManager imageCoverOssUploadManager;
    /**
     * URL returned by the cover upload. It is null until that upload succeeds, and
     * handleUploadResult reads it for the server request.
     */
    private String imageCoverOssFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_personal_iamge);
        mIsCancelRequestAfterDestroy = false;
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.header_tab_color));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Four thumbnails per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity,4));
        mDataList = new ArrayList<>();
        mAdapter = new SelectLocalVideoAdapter(mActivity, mDataList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping the already selected cell does nothing. Any other tap moves the
                // selection and rebinds every cell, so the old and new cells both redraw.
                if (mAdapter.getSelectedPos() != position) {
                    mAdapter.setSelectedPos(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        loadData();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.button_complete})
    public void onViewClick(View view) {
        // Two separate id checks, because a click comes from only one of the two bound views.
        if (view.getId()==R.id.iv_back){
            finish();
        }
        if (view.getId()==R.id.button_complete){
            int selectedPos = mAdapter.getSelectedPos();
            // A selected position outside 0 to itemCount - 1, such as a negative one when nothing
            // is picked, makes the button do nothing.
            if (selectedPos >= 0 && selectedPos < mAdapter.getItemCount()) {
                // Final so the upload callbacks can pass the same entity on to uploadVideo and
                // handleUploadResult.
                final LocalVideoEntity entity = mAdapter.getDataList().get(selectedPos);
                // The cover upload shows no progress. It stores the returned URL in
                // imageCoverOssFilePath, which handleUploadResult later sends as "cover", and then
                // starts the video upload.
                imageCoverOssUploadManager = OssUploadManager.get(mActivity, "userShowCover")
                        .file(new File(entity.getLogo()))
                        .progress(false)
                        .uploadType(1)
                        .upload(new OssUploadManager.UICallback() {
                            @Override
                            public void showProgress() {

                            }

                            @Override
                            public void hideProgress() {

                            }

                            @Override
                            public void onSuccess(PutObjectResult result) {
                                // The callback can arrive after the user has left, so a destroyed
                                // activity ignores the result.
                                if (!isDestroyed()) {
                                    OssUploadResult uploadResult = GsonUtil.fromJson(result.getServerCallbackReturnBody(),
                                            OssUploadResult.class);
                                    // An unparsable callback body or an empty URL ends the chain
                                    // here with a toast, and the video is not uploaded.
                                    if (uploadResult != null && !TextUtils.isEmpty(uploadResult.getUrl())) {
                                        imageCoverOssFilePath = uploadResult.getUrl();
                                        uploadVideo(entity);
                                    } else {
                                        SingleToast.show(mActivity, getString(R.string.upload_error));
                                    }
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        });
            }
        }
    }

    private void uploadVideo(final LocalVideoEntity entity) {
        // Second step: uploads the video file with progress turned on. Its showProgress and
        // hideProgress calls therefore drive the loading dialog for this part only.
        mOssUploadManager = OssUploadManager.get(mActivity, "userImage")
                .file(new File(entity.getFilePath()))
                .progress(true)
                .uploadType(2)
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
                        // A finishing activity drops the result and does not send the server
                        // request.
                        if (!isFinishing()) {
                            handleUploadResult(result, entity);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * Final step: parses the OSS callback body and posts its size, file name and MIME type,
     * together with the stored cover URL and type "0", to the personal-image endpoint. The request
     * is tagged with the activity. On success it posts EventBusMessage 5, shows a success toast
     * and closes the screen. A body without a file name, or a server error, only shows the
     * upload-error toast and leaves the screen open.
     */
    private void handleUploadResult(PutObjectResult result, final LocalVideoEntity entity) {
        OssUploadResult uploadResult = GsonUtil.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
        if (uploadResult != null && !TextUtils.isEmpty(uploadResult.getFilename())) {
            OkGo.<String>post(ApiConstant.getLotusPersonalImage())
                    .tag(mActivity)
                    .params("cover", imageCoverOssFilePath)
                    .params("fileSize", uploadResult.getSize())
                    .params("filename", uploadResult.getFilename())
                    .params("mimeType", uploadResult.getMimeType())
                    .params("type", "0")
                    .executeLotus(new LotusCallback<String>() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            EventBus.getDefault().post(new EventBusMessage(5));
                            SingleToast.show(mActivity, getString(R.string.operate_success));
                            finish();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            SingleToast.show(mActivity, getString(R.string.upload_error));
                        }
                    });
        } else {
            SingleToast.show(mActivity, getString(R.string.upload_error));
        }
    }

    @Override
    protected boolean allowButterKnife() {
        return true;
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Builds the query for external videos, asking for their id, name, path and duration. It
        // keeps only durations strictly between MIN_VIDEO_LEN and MAX_VIDEO_LEN and sorts them
        // shortest first. For example, a 9000 ms clip is kept, while 4000 ms and 15000 ms clips
        // are dropped.
        final String[] columns = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION};
        final String sortOrder = MediaStore.Video.Media.DURATION + " asc";
        final String selection = MediaStore.Video.Media.DURATION + ">? and "
                + MediaStore.Video.Media.DURATION + "<? ";
        String[] selectionArgs = new String[]{MIN_VIDEO_LEN, MAX_VIDEO_LEN};
        return new CursorLoader(mActivity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns, selection, selectionArgs, sortOrder);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, final Cursor data) {
        // The work runs off the UI thread because every row needs an extra content query and the
        // decoding of a video frame.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final List<LocalVideoEntity> list = new ArrayList<>();
                if (data != null) {
                    try {
                        // Rewinds to before the first row, so a cursor that was already read is
                        // walked again from its start.
                        data.moveToPosition(-1);
                        while (data.moveToNext()) {
                            int videoId = data.getInt(data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID));
                            int duration = data.getInt(data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                            String displayName = data.getString(data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                            String filePath = data.getString(data.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));

                            String thumbFilePath = null;
                            String[] projection = {MediaStore.Video.Thumbnails.DATA};
                            // Looks up the MediaStore thumbnail for this video and takes only its
                            // first row. That path is kept if the frame grab below fails.
                            Cursor cursor = mActivity.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                    projection, MediaStore.Video.Thumbnails.VIDEO_ID + "=? ",
                                    new String[]{videoId + ""}, null);
                            if (cursor != null) {
                                if (cursor.moveToNext()) {
                                    thumbFilePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
                                }
                                cursor.close();
                            }
                            // videos without a file path are skipped; a frame grabbed from the video replaces the thumbnail
                            if (!TextUtils.isEmpty(filePath)) {
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                try {
                                    // If reading the frame or saving it throws, the entity is
                                    // still added. Its logo is then the MediaStore thumbnail path,
                                    // which may be null.
                                    retriever.setDataSource(filePath);
                                    Bitmap bitmap = retriever.getFrameAtTime();
                                    File saveFile = BitmapUtils.saveToLocal(bitmap);
                                    if (saveFile != null) {
                                        thumbFilePath = saveFile.getAbsolutePath();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // Releases the retriever for every row, whether the frame grab
                                    // succeeded or failed.
                                    retriever.release();
                                }
                                LocalVideoEntity entity = new LocalVideoEntity();
                                entity.set_id(videoId);
                                entity.setDisplayName(displayName);
                                entity.setFilePath(filePath);
                                entity.setLogo(thumbFilePath);
                                entity.setDuration(duration);
                                list.add(entity);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Closes the dialog that loadData opened.
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!isFinishing()) {
                                // A null cursor leaves the current list as it is, but the refresh
                                // spinner and the empty-state check below still run.
                                if (data != null) {
                                    // Replaced rather than appended so that a reload from
                                    // pull-to-refresh does not add duplicates.
                                    mDataList.clear();
                                    mDataList.addAll(list);
                                }
                                mAdapter.notifyDataSetChanged();
                                mRefreshLayout.setRefreshing(false);
                                // Shows the grid when at least one video passed the filter.
                                // Otherwise it shows the empty layout with the length-limit hint.
                                if (mDataList.size() > 0) {
                                    mEmptyLayout.hide();
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    mRecyclerView.setVisibility(View.GONE);
                                    mEmptyLayout.show(R.drawable.icon_user_center_empty,
                                            getString(R.string.add_image_video_limit));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        };
        // Runs the work on the shared thread pool.
        ThreadPoolManager.get().execute(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a load still in progress and destroys both upload managers. Nulling the managers
        // ensures they are destroyed only once.
        Loader<Object> loader = LoaderManager.getInstance(this).getLoader(LOADER_ID);
        if (loader != null && loader.isStarted()) {
            loader.cancelLoad();
        }
        if (mOssUploadManager != null) {
            mOssUploadManager.destroy();
            mOssUploadManager = null;
        }
        if (imageCoverOssUploadManager != null) {
            imageCoverOssUploadManager.destroy();
            imageCoverOssUploadManager = null;
        }
    }

    /**
     * Called on create and on pull-to-refresh. The first call creates the loader, and later calls
     * restart it, so that it re-queries for this screen.
     */
    private void loadData() {
        // The dialog is closed from the loader's worker thread once the cursor has been read.
        showLoadingDialog("", false, false);
        LoaderManager lm = LoaderManager.getInstance(this);
        Loader<Object> loader = lm.getLoader(LOADER_ID);
        if (loader != null) {
            lm.restartLoader(LOADER_ID, null, this);
        } else {
            Bundle arg = new Bundle();
            arg.putString("key", "value");
            lm.initLoader(LOADER_ID, arg, this);
        }
    }
}
