/*
 * Bottom sheet listing task entries for one room, fetched again each time the dialog is shown.
 * show() calls loadTaskData, which posts the room id through OkGo. A successful body replaces the
 * list, is sorted by status and handed to the adapter, and the number of entries with non-zero
 * status is reported with the total to an optional progress listener. onFinish then switches
 * between the list and a text view showing either an empty-result or an error message, chosen by
 * the mLoadError flag that the two error callbacks set.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.util.DensityUtil;
import com.valvivio.video.adapter_new.DialogUserTaskRvAdapter;
import com.valvivio.video.bean.AnchorTaskEntity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UserAnchorTaskDialog extends Dialog {

    /**
     * Reset at the start of each load and set by either error callback; onFinish reads it to
     * choose the empty text.
     */
    protected boolean mLoadError;
    private Context mContext;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private DialogUserTaskRvAdapter mAdapter;
    private AppCompatTextView tvEmpty;
    /**
     * Starts as the list the adapter is built with; a successful load replaces it with the
     * response body and passes that to the adapter through setData.
     */
    private List<AnchorTaskEntity.TaskList> taskList = new ArrayList<>();
    private AnchorTaskDialog.onAnchorTaskCompleteProgressListener listener;
    private String roomId;

    public UserAnchorTaskDialog(@NonNull Context context, String roomId) {
        super(context, R.style.NoTitle_Dialog);
        this.mContext = context;
        this.roomId = roomId;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_user_anchor_task_layout);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        mRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        tvEmpty = findViewById(R.id.empty_text);
        // Pull-to-refresh and load-more are both off, so show() is the only path that loads data.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mAdapter = new DialogUserTaskRvAdapter(mContext, taskList);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 5 dp of space below every item.
                outRect.bottom = DensityUtil.dp2px(5);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
    }

    public void loadTaskData() {
        mLoadError = false;
        // The request is tagged with the context and sends the room id under the parameter "name".
        OkGo.<List<AnchorTaskEntity.TaskList>>post(ApiConstant.getLotusPlayerAnchorTask()).tag(mContext)
                .params("name", roomId)
                .executeLotus(new LotusCallback<List<AnchorTaskEntity.TaskList>>() {

                    @Override
                    public void onSuccess(Response<List<AnchorTaskEntity.TaskList>> response) {
                        List<AnchorTaskEntity.TaskList> body = response.body();
                        // The list is only replaced while the dialog is still showing; a reply
                        // after the dialog closed leaves the list as it was, though the progress
                        // count below is still reported.
                        if (null != body && isShowing()) {
                            taskList.clear();
                            taskList = body;
                            // Ascending by status, so status 0 entries come first; e.g. statuses
                            // 2, 0, 1 display as 0, 1, 2.
                            Collections.sort(taskList, new Comparator<AnchorTaskEntity.TaskList>() {
                                @Override
                                public int compare(AnchorTaskEntity.TaskList o1, AnchorTaskEntity.TaskList o2) {
                                    return o1.getStatus() - o2.getStatus();
                                }
                            });
                            mAdapter.setData(taskList);
                        }

                        // Any non-zero status counts as completed: for statuses 0, 1, 2 the
                        // listener receives 2 and 3; an empty or null body reports nothing.
                        if (null != body && !body.isEmpty()) {
                            int size = body.size();
                            int completedSize = 0;
                            for (AnchorTaskEntity.TaskList task : body) {
                                if (task.getStatus() != 0) {
                                    completedSize += 1;
                                }
                            }
                            if (listener != null) {
                                listener.anchorUpdate(completedSize, size);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<List<AnchorTaskEntity.TaskList>> response) {
                        super.onError(response);
                        mLoadError = true;
                    }

                    @Override
                    public void onLotusError(int code, String message) {
                        super.onLotusError(code, message);
                        mLoadError = true;
                        SingleToast.show(mContext, message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mRefreshLayout.finishRefresh();

                        // Decides by the field list, so after a failed reload a list from an
                        // earlier successful load stays visible.
                        if (taskList.size() > 0) {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            tvEmpty.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                            // tvEmpty is shown in both branches; only its text differs, and both
                            // helpers hide the list.
                            if (mLoadError) {
                                showErrorLayout();
                            } else {
                                showEmptyLayout();
                            }
                        }
                    }
                });
    }

    @Override
    public void show() {
        super.show();
        loadTaskData();
    }

    private void showEmptyLayout() {
        recyclerView.setVisibility(View.GONE);
        tvEmpty.setText(mContext.getString(R.string.task_done_tips));
    }

    private void showErrorLayout() {
        recyclerView.setVisibility(View.GONE);
        tvEmpty.setText(mContext.getString(R.string.empty_no_data_title));
    }

    /**
     * The listener set here receives completed and total counts after each successful, non-empty
     * load.
     */
    public void taskListener(AnchorTaskDialog.onAnchorTaskCompleteProgressListener listener) {
        this.listener = listener;
    }
}
