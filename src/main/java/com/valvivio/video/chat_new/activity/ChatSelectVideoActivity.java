/*
 * Lists the device's videos from MediaStore in a three-column grid, lets the user pick one,
 * uploads it and hands the upload result back to the calling screen. loadData starts the
 * CursorLoader or forces it to query again. onLoadFinished walks the returned cursor on a pool
 * thread, looks up one thumbnail per video, builds ChatLocalData items and gives them to the
 * adapter on the UI thread. The send button checks that a video is selected and not too long, then
 * uploads the file through OssUploadManager. handleUploadResult parses the server callback and
 * finishes the screen with RESULT_OK and a ChatMediaEntity extra. onDestroy cancels a running load
 * and destroys the upload manager.
 */
package com.valvivio.video.chat_new.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.chat_new.adapter.ChatSelectMediaRvAdapter;
import com.valvivio.video.chat_new.object.ChatLocalData;
import com.valvivio.video.chat_new.object.entity.ChatMediaEntity;
import com.valvivio.video.oss.OssUploadManager;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.thread.ThreadPoolManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered with LoaderManager as its own callbacks, so onCreateLoader and onLoadFinished are
 * driven by loadData.
 */
public class ChatSelectVideoActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    /**
     * Single list instance that is cleared and refilled on every load, then passed to the adapter.
     */
    private List<ChatLocalData> mDataList;
    private ChatSelectMediaRvAdapter mAdapter;
    /**
     * 时长限制为1分钟
     */
    public static final int MAX_VIDEO_DURATION = 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_select_media_layout);
        mTvTitle.setText(getString(R.string.txt_video));
        mIsCancelRequestAfterDestroy = false;
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.header_tab_color));
        // Pull-to-refresh reruns loadData, which makes the existing loader query again instead of
        // creating a second one.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mDataList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity,3));
        mAdapter = new ChatSelectMediaRvAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<ChatLocalData>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, ChatLocalData chatMediaEntity, int position) {
                // Tapping the item that is already selected does nothing. Any other position
                // becomes the selection, and every item is rebound so the old highlight is redrawn
                // as well.
                if (mAdapter.getSelectedPos() != position) {
                    mAdapter.setSelectedPos(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        loadData();
    }
    public static final int LOADER_ID = 1638;

    @Override
    protected boolean allowButterKnife() {
        return true;
    }

    /**
     * Shows the loading dialog first; onLoadFinished dismisses it. If a loader is already
     * registered under LOADER_ID, forceLoad runs a fresh query. Calling initLoader again would
     * only hand back the cached cursor.
     */
    private void loadData() {
        showLoadingDialog("", false, false);
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        Loader<Cursor> cursorLoader = loaderManager.getLoader(LOADER_ID);
        if (cursorLoader != null) {
            cursorLoader.forceLoad();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("key", "value");
            loaderManager.initLoader(LOADER_ID, bundle, this);
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Reads only the row id, the file path and the duration in milliseconds. No selection or
        // sort order is given, so every external video comes back in the provider's default order.
        String[] projection = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION};
        return new CursorLoader(mActivity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
    }

    /**
     * Called on the main thread. The cursor walk, with one extra thumbnail query per row, is moved
     * to the thread pool so that many videos do not block the UI.
     */
    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, final Cursor data) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    // Cleared first so that a refresh replaces the previous results instead of
                    // appending to them.
                    mDataList.clear();
                    try {
                        while (data.moveToNext()) {
                            int id = data.getInt(data.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            int duration = data.getInt(data.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                            // 获取本地路径
                            String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            String thumbPath = null;
                            String[] columns = {MediaStore.Video.Thumbnails.DATA};
                            String selection = MediaStore.Video.Thumbnails.VIDEO_ID + "=? ";
                            String[] arg = {String.valueOf(id)};
                            // Looks up the thumbnail row whose video id equals this row's _ID. For
                            // a video with id 42, the selection argument is "42".
                            Cursor thumbCursor = mActivity.getContentResolver().query(
                                    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, columns, selection, arg, null);

                            try {
                                // Only the first matching row is used. With no match, thumbPath
                                // stays null and the item has no logo.
                                if (null != thumbCursor && thumbCursor.moveToNext()) {
                                    thumbPath = thumbCursor.getString(thumbCursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
                                }
                            } finally {
                                if (thumbCursor != null) {
                                    thumbCursor.close();
                                }
                            }
                            // Rows without a file path are skipped, because the upload needs a
                            // file. A zero duration is kept as it is.
                            if (!TextUtils.isEmpty(path)) {
                                ChatLocalData chatMediaEntity = new ChatLocalData();
                                chatMediaEntity.setType(2);
                                chatMediaEntity.setLogo(thumbPath);
                                chatMediaEntity.setDuration(duration);
                                chatMediaEntity.setPath(path);
                                mDataList.add(chatMediaEntity);
                            }
                        }
                    } catch (Exception e) {
                        // An exception stops the walk, but the items gathered before it are still
                        // shown.
                        e.printStackTrace();

                    } finally {
                        // In the finally block, so the dialog closes whether the walk succeeds or
                        // fails.
                        dismissLoadingDialog();
                    }
                    // The adapter and the refresh spinner are views, so they are only touched back
                    // on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setList(mDataList);
                            mRefreshLayout.setRefreshing(false);
                        }
                    });

                } else {
                    // A null cursor leaves the current list untouched and only stops the loading
                    // indicators.
                    dismissLoadingDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRefreshLayout.setRefreshing(false);
                        }
                    });
                }
            }
        };
        ThreadPoolManager.get().execute(runnable);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    /**
     * Kept so that onDestroy can destroy an upload that is still running.
     */
    private OssUploadManager mOssUploadManager;

    @OnClick({R.id.iv_back, R.id.tv_send})
    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            // Finishes without calling setResult, so the caller receives RESULT_CANCELED.
            finish();
        }
        if (view.getId() == R.id.tv_send) {
            final ChatLocalData chatMediaEntity = mAdapter.getSelectedItem();
            if (chatMediaEntity != null) {
                // Durations are in milliseconds. A video of exactly 60000 ms is uploaded, while
                // one of 60001 ms shows the chat_video_length toast.
                if (chatMediaEntity.getDuration() <= MAX_VIDEO_DURATION) {
                    mOssUploadManager = OssUploadManager.get(mActivity, "privateLetter")
                            .uploadType(2)
                            .progress(true)
                            .file(new File(chatMediaEntity.getPath()))
                            .upload(new OssUploadManager.UICallback() {
                                @Override
                                public void onSuccess(PutObjectResult result) {
                                    // Once the user has left the screen, the result is dropped, so
                                    // no setResult or finish runs on a finishing activity.
                                    if (!isFinishing()) {
                                        handleUploadResult(result,chatMediaEntity);
                                    }
                                }

                                @Override
                                public void onError() {

                                }

                                @Override
                                public void showProgress() {
                                    // The upload manager decides when to show and hide progress;
                                    // these callbacks only map that onto the activity's dialog.
                                    showLoadingDialog("", false, true);
                                }

                                @Override
                                public void hideProgress() {
                                    dismissLoadingDialog();
                                }
                            });
                } else {
                    SingleToast.show(mActivity, R.string.chat_video_length);
                }
            } else {
                SingleToast.show(mActivity, R.string.txt_please_select);
            }

        }
    }

    /**
     * Parses the server callback body as JSON into OssUploadResult. Success needs both a parsed
     * object and a non-empty URL. The local path is attached as well, so the caller gets the
     * remote URL and the original file path.
     */
    private void handleUploadResult(PutObjectResult result,ChatLocalData localMedia) {
        OssUploadResult ossUploadResult = GsonUtil.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
        if ((ossUploadResult != null) && (!TextUtils.isEmpty(ossUploadResult.getUrl()))) {
            ChatMediaEntity chatMediaEntity = new ChatMediaEntity(ossUploadResult);
            chatMediaEntity.setFilePath(localMedia.getPath());
            Intent intent = new Intent();
            // "ChatMediaEntity" is the extra key the caller has to use to read the result.
            intent.putExtra("ChatMediaEntity", chatMediaEntity);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // On failure the screen stays open with the same selection, so the user can press send
            // again.
            SingleToast.show(mActivity, getString(R.string.upload_error));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The load is cancelled only if it was started. The upload manager is destroyed and set to
        // null, so no callback can reach the destroyed activity through it.
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        Loader<Cursor> cursorLoader = loaderManager.getLoader(LOADER_ID);
        if (cursorLoader != null && cursorLoader.isStarted()) {
            cursorLoader.cancelLoad();
        }
        if (mOssUploadManager != null) {
            mOssUploadManager.destroy();
            mOssUploadManager = null;
        }
    }
}
