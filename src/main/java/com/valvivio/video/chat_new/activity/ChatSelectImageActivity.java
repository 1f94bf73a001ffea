/*
 * Lets the user pick one image from the device's MediaStore, upload it and return the result to
 * the caller. A CursorLoader queries image file paths, and onLoadFinished turns each non-empty
 * path into a ChatLocalData shown in a three-column grid; swipe-to-refresh runs the query again.
 * Tapping a cell marks it selected in the adapter. The send button uploads that file through
 * OssUploadManager. When the server callback body parses to an OssUploadResult with a URL, a
 * ChatMediaEntity is returned with RESULT_OK. onDestroy cancels a started load and destroys the
 * upload manager.
 */
package com.valvivio.video.chat_new.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatSelectImageActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * The same list is reused across loads: onLoadFinished clears and refills it, then hands it to
     * the adapter.
     */
    private List<ChatLocalData> mDataList;
    private ChatSelectMediaRvAdapter mAdapter;
    /**
     * Kept in a field so onDestroy can call destroy on the latest upload.
     */
    private OssUploadManager mOssUploadManager;

    public static final int LOADER_ID = 0x666;

    private void loadData() {
        // The dialog is dismissed in onLoadFinished.
        showLoadingDialog("", false, false);
        // The first call creates the loader. Later calls, such as a refresh, force the existing
        // loader to query again. onCreateLoader never reads the bundle.
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        Loader loader = loaderManager.getLoader(LOADER_ID);
        if (loader != null) {
            loader.forceLoad();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("key", "value");
            loaderManager.initLoader(LOADER_ID, bundle, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_select_media_layout);
        mTvTitle.setText(getString(R.string.txt_image));

        mIsCancelRequestAfterDestroy = false;

        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.header_tab_color));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        mDataList = new ArrayList<>();
        // The grid has three columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mAdapter = new ChatSelectMediaRvAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<ChatLocalData>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, ChatLocalData data, int position) {
                // Selection is single and tracked by position. Tapping the already selected cell
                // changes nothing.
                if (mAdapter.getSelectedPos() != position) {
                    mAdapter.setSelectedPos(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        loadData();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // DATA holds the file path read in onLoadFinished. Null selection and sort order mean all
        // external images, in the provider's default order.
        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
        };
        return new CursorLoader(
                mActivity,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                null
        );
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Only a non-null cursor clears the list and refreshes it. The dialog and the refresh
        // spinner end either way.
        if (data != null) {
            mDataList.clear();
            Cursor cursor = data;
            // The loader owns this cursor and closes it, so it is not closed here. An exception
            // while reading stops the loop but keeps the entries added so far.
            try {
                while (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    String path = cursor.getString(columnIndex);
                    if (!TextUtils.isEmpty(path)) {
                        ChatLocalData localData = new ChatLocalData();
                        localData.setLogo(path);
                        localData.setType(1);
                        mDataList.add(localData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The dialog is dismissed before the list update below, whether reading succeeded
                // or not.
                dismissLoadingDialog();
            }

            // runOnUiThread runs the update at once when already on the UI thread, and posts it
            // otherwise.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setList(mDataList);
                    mRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            dismissLoadingDialog();
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_send})
    public void onViewClick(View view) {
        // The two ids differ, so at most one of these branches runs per click.
        if (view.getId() == R.id.iv_back) {
            finish();
        }

        if (view.getId() == R.id.tv_send) {
            // getSelectedItem is null until a cell has been tapped, which leads to the
            // please-select toast.
            ChatLocalData localData = mAdapter.getSelectedItem();
            if (localData != null) {
                // Each send press starts a new upload and overwrites the stored manager.
                mOssUploadManager = OssUploadManager.get(mActivity, "privateLetter")
                        .file(new File(localData.getLogo()))
                        .progress(true)
                        .uploadType(1)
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
                            public void onError() {

                            }

                            @Override
                            public void onSuccess(PutObjectResult result) {
                                // The isFinishing check avoids setting a result on, and finishing,
                                // an activity that is already closing.
                                if (!isFinishing()) {
                                    handleUploadResult(result, localData.getLogo());
                                }
                            }
                        });
            } else {
                SingleToast.show(mActivity, R.string.txt_please_select);
            }
        }
    }

    /**
     * The server callback body is parsed as JSON. If parsing returns null or the URL is empty,
     * upload_error is shown and the activity stays open. On success the caller gets RESULT_OK with
     * the entity, which also carries the local file path, under the "ChatMediaEntity" extra.
     */
    private void handleUploadResult(PutObjectResult result, String filePath) {
        OssUploadResult ossUploadResult = GsonUtil.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
        if (ossUploadResult != null && !TextUtils.isEmpty(ossUploadResult.getUrl())) {
            ChatMediaEntity entity = new ChatMediaEntity(ossUploadResult);
            entity.setFilePath(filePath);
            Intent intent = new Intent();
            intent.putExtra("ChatMediaEntity", entity);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            SingleToast.show(mActivity, getString(R.string.upload_error));
        }
    }

    @Override
    protected boolean allowButterKnife() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Loader loader = LoaderManager.getInstance(this).getLoader(LOADER_ID);
        // Only a started loader is asked to cancel its query.
        if (loader != null && loader.isStarted()) {
            loader.cancelLoad();
        }
        if (mOssUploadManager != null) {
            mOssUploadManager.destroy();
        }
    }
}
