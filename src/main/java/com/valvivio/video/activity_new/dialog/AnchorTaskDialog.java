/*
 * Bottom-anchored dialog listing anchor tasks, with a reward claim per task and an entry to a mall
 * page. Each show() reloads the list by POST. The response refills the shared taskList the adapter
 * was built on, updates the balance text and mall URL, and reports completed-versus-total counts
 * to an optional listener. onFinish then chooses between the list, the error text and the empty
 * text, using mLoadError, which either error callback sets and which is cleared afterward.
 * Claiming a reward posts the task type; on a true result it shows a FinishTaskDialog and reloads
 * the list.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.util.DensityUtil;
import com.valvivio.video.adapter_new.DialogTaskRvAdapter;
import com.valvivio.video.bean.AnchorAwardEntity;
import com.valvivio.video.bean.AnchorTaskEntity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;

import java.util.ArrayList;
import java.util.List;

public class AnchorTaskDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private RecyclerView recyclerView;
    private DialogTaskRvAdapter mAdapter;
    /**
     * Owned by the dialog and handed to the adapter at construction. Each successful load clears
     * and refills it in place, then passes it again through setDataList.
     */
    private List<AnchorTaskEntity.TaskList> taskList = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Set by onError or onLotusError and read in onFinish to pick the error text over the empty
     * text. It is reset at the end of each load, so one failure does not mark later loads.
     */
    protected boolean mLoadError;
    private AppCompatTextView tvEmptyTask;
    private AppCompatTextView tvYuanbaoAssets;
    private LinearLayout YuanbaoMallLayout;
    private YuanBaoMallDialog yuanBaoMallDialog;
    /**
     * Filled from the task response. Until a load succeeds it is null, and a click on the mall row
     * does nothing.
     */
    private String anchorMallUrl;
    private FinishTaskDialog taskDialog;
    private String roomId;
    /**
     * Optional. When it is unset, the progress counts are still computed but not delivered.
     */
    private onAnchorTaskCompleteProgressListener listener;


    public interface onAnchorTaskCompleteProgressListener {
        /**
         * 主播任务状态更新
         */
        void anchorUpdate(int completelen, int alllen);

    }

    /**
     * Views are inflated and wired in the constructor, so setters such as setYuanbaoBalance work
     * before show. Data is fetched only on show.
     */
    public AnchorTaskDialog(Context context, String roomId) {
        super(context, R.style.NoTitle_Dialog);
        mContext = context;
        this.roomId = roomId;
        initView();

    }

    @Override
    public void show() {
        super.show();
        // The load runs after super.show() because onSuccess applies the body only while
        // isShowing() is true.
        loadTaskData();
    }


    private void initView() {
        setContentView(R.layout.dialog_anchor_task_layout);
        Window window = this.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width, content height, pinned to the bottom edge, and it animates with
            // Dialog_Anim_Slide.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        tvYuanbaoAssets = findViewById(R.id.tv_yuanbao_assets);
        YuanbaoMallLayout = findViewById(R.id.yuanbao_mall_ll);
        recyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.smart_refresh_layout);
        tvEmptyTask = findViewById(R.id.empty_text);
        // Pull gestures are disabled, so the refresh layout acts only as a container.
        // finishRefresh is still called after each load.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);

        mAdapter = new DialogTaskRvAdapter(mContext, taskList);
        // A row's claim click reports the task type and the reward amount. The type is sent to the
        // server, and the amount is used only in the confirmation text.
        mAdapter.setOnReceiveRewardListener(new DialogTaskRvAdapter.OnReceiveRewardListener() {
            @Override
            public void receiveReward(int type, int reward) {
                taskReward(type, reward);
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 5dp, converted to pixels, below each row.
                outRect.bottom = DensityUtil.dp2px(5f);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        YuanbaoMallLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.yuanbao_mall_ll) {
            // The mall dialog is created on the first click and reused after that. roomId is
            // passed along with the URL.
            if (!TextUtils.isEmpty(anchorMallUrl)) {
                if (yuanBaoMallDialog == null) {
                    yuanBaoMallDialog = new YuanBaoMallDialog(mContext);
                }
                yuanBaoMallDialog.showWeb(anchorMallUrl, roomId);
            }
        }
    }

    private void showErrorLayout() {
        recyclerView.setVisibility(View.GONE);
        tvEmptyTask.setText(mContext.getString(R.string.empty_no_data_title));
    }


    public void loadTaskData() {
        OkGo.<AnchorTaskEntity>post(ApiConstant.getLotusAnchorTask())
                .tag(mContext)
                .executeLotus(new LotusCallback<AnchorTaskEntity>() {

                    @Override
                    public void onSuccess(Response<AnchorTaskEntity> response) {
                        AnchorTaskEntity body = response.body();
                        // A response that arrives after the dialog is dismissed leaves the list
                        // and texts untouched, but the progress report below still runs.
                        if (body != null && isShowing()) {
                            if (body.getTaskList() != null) {
                                // A null task list leaves the previous items in place instead of
                                // clearing them.
                                taskList.clear();
                                taskList.addAll(body.getTaskList());
                            }
                            mAdapter.setDataList(taskList);
                            tvYuanbaoAssets.setText("" + body.getGcoin());
                            anchorMallUrl = body.getAnchorMallUrl();
                        }
                        // Tasks whose status is not 0 count as complete. For example, statuses 0,
                        // 1 and 2 give anchorUpdate(2, 3). A null or empty list sends no update.
                        if (body != null && body.getTaskList() != null && !body.getTaskList().isEmpty()) {
                            int completelen = 0;
                            int alllen = body.getTaskList().size();
                            for (AnchorTaskEntity.TaskList task : body.getTaskList()) {
                                if (task.getStatus() != 0) {
                                    completelen += 1;
                                }
                            }
                            if (listener != null)
                                listener.anchorUpdate(completelen, alllen);
                        }

                    }

                    @Override
                    public void onError(Response<AnchorTaskEntity> response) {
                        super.onError(response);
                        mLoadError = true;
                    }

                    @Override
                    public void onLotusError(int lotusErrorCode, String lotusErrorMessage) {
                        super.onLotusError(lotusErrorCode, lotusErrorMessage);
                        mLoadError = true;
                        SingleToast.show(mContext, lotusErrorMessage);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mRefreshLayout.finishRefresh();
                        // Checks the shared list, so a failed reload after an earlier success
                        // keeps showing the old items instead of the error text.
                        if (taskList.size() > 0) {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            tvEmptyTask.setVisibility(View.GONE);
                        } else {
                            tvEmptyTask.setVisibility(View.VISIBLE);
                            if (mLoadError) {
                                showErrorLayout();
                            } else {
                                showEmptyLayout();

                            }
                        }
                        mLoadError = false;
                    }
                });

    }

    /**
     * 修改主播余额值
     */
    public void setYuanbaoBalance(String banlance) {
        // Concatenating with an empty string turns a null balance into the text "null" rather than
        // passing null to setText.
        tvYuanbaoAssets.setText("" + banlance);
    }

    private void taskReward(int type, int reward) {
        OkGo.<AnchorAwardEntity>post(ApiConstant.getLotusAnchorTaskAward())
                .tag(mContext)
                .params("type", type)
                .executeLotus(new LotusCallback<AnchorAwardEntity>() {
                    @Override
                    public void onSuccess(Response<AnchorAwardEntity> response) {
                        AnchorAwardEntity body = response.body();
                        // getData() is the success flag. Only a true value shows the confirmation
                        // and reloads the list, which refreshes task statuses and the balance.
                        if (body != null && body.getData()) {
                            if (taskDialog == null) {
                                taskDialog = new FinishTaskDialog(mContext);
                            }
                            // The reward amount fills the receive_reward format string. The
                            // confirmation dialog is created once and reused.
                            taskDialog.show(String.format(mContext.getString(R.string.receive_reward), reward));
                            loadTaskData();

                        }
                    }

                    @Override
                    public void onLotusError(int lotusErrorCode, String lotusErrorMessage) {
                        super.onLotusError(lotusErrorCode, lotusErrorMessage);
                        SingleToast.show(mContext, lotusErrorMessage);
                    }

                });
    }


    /**
     * Used when a load succeeds but returns no tasks, and shows the task-done tip instead of the
     * no-data title.
     */
    private void showEmptyLayout() {
        recyclerView.setVisibility(View.GONE);
        tvEmptyTask.setText(mContext.getString(R.string.task_done_tips));
    }


    /**
     * Replaces any earlier listener. Passing null stops the progress updates.
     */
    public void taskListener(onAnchorTaskCompleteProgressListener listener) {
        this.listener = listener;

    }


}
