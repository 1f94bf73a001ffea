/*
 * Bottom-aligned dialog that shows a paged list inside a SmartRefreshLayout, with an empty or
 * error placeholder. The constructor inflates the layout, binds the views, styles the window and
 * calls initView, which registers this dialog as the refresh and load-more listener and hands the
 * RecyclerView to initRecyclerView. Pull-to-refresh and startLoadData call onLoadData(false, 0),
 * while load-more calls onLoadData(true, mCurrentPageStart). The subclass reports back through
 * onLoadError or onLoadSuccess and then calls finishLoad, which stops the spinner and chooses
 * between the list, the empty view and the error view.
 */
package com.valvivio.video.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.valvivio.video.view_new.EmptyLayout;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseRefreshDialog extends Dialog implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_list)
    public RecyclerView mRecyclerView;

    @BindView(R.id.empty_layout)
    public EmptyLayout mEmptyLayout;

    private Unbinder mUnbinder;

    /**
     * Start value for the next load-more call; it is reset to 0 on refresh and moved forward only
     * by onLoadSuccess with a non-negative nextPage.
     */
    protected int mCurrentPageStart;

    /**
     * Set by onLoadError and read by finishLoad to show the error view instead of the empty view;
     * finishLoad and onLoadSuccess both reset it.
     */
    protected boolean mLoadError;

    protected Context mContext;


    public BaseRefreshDialog(Context context) {
        super(context, R.style.Dialog_Anim_Slide);
        mContext = context;
        // This runs inside the superclass constructor, so overrides of getLayoutRes and
        // initRecyclerView run before the subclass's own field initializers; the layout must be
        // inflated before ButterKnife.bind can find the views.
        setContentView(getLayoutRes());
        mUnbinder = ButterKnife.bind(this);
        setWindowAndStyle();
        initView();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mCurrentPageStart = 0;
        onLoadData(false, 0);
    }

    protected void startLoadData() {
        mCurrentPageStart = 0;
        onLoadData(false, 0);
    }

    protected void onLoadError(boolean incognito) {
        mLoadError = true;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        onLoadData(true, mCurrentPageStart);
    }

    protected void finishLoad(boolean incognito) {
        // Results that arrive after the dialog has closed are dropped without touching the views.
        if(!isShowing()){
            return;
        }
        if (!incognito) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        // Only a refresh chooses the placeholder; a load-more result leaves the current list or
        // placeholder as it is.
        if (!incognito) {
            if (getListCount() > 0) {
                hideEmptyView();
            } else {
                if (mLoadError) {
                    showErrorLayout();
                } else {
                    showEmptyLayout();
                }
            }
        }
        mLoadError = false;
    }

    protected void onLoadSuccess(boolean incognito, int nextPage, int datasize) {
        mLoadError = false;
        // A negative nextPage keeps the current start and turns load-more off. For example,
        // nextPage 20 with 10 items sets the start to 20 and enables load-more, while nextPage 20
        // with 0 items still stores 20 but disables it.
        if (nextPage >= 0) {
            mCurrentPageStart = nextPage;
        }
        if (datasize > 0 && nextPage >= 0) {
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    protected void showErrorLayout() {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyLayout.show(R.drawable.ic_default_empty, mContext.getString(R.string.Network_error));
    }

    protected void showEmptyLayout() {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyLayout.show(R.drawable.ic_default_empty,mContext.getString(R.string.empty_no_data_title));
    }

    protected int getListCount() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            return mRecyclerView.getAdapter().getItemCount();
        }
        return 0;
    }

    protected void hideEmptyView() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyLayout.hide();
    }


    protected int getLayoutRes() {
        return R.layout.dialog_refresh_list;
    }

    protected void setWindowAndStyle() {
        final Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);

        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    protected void initView() {
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // Load-more starts disabled and is switched on only by onLoadSuccess after a page that
        // contained data.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(true);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        initRecyclerView(mRecyclerView);

    }

    protected abstract void onLoadData(boolean incognito, int page);

    protected abstract void initRecyclerView(RecyclerView recyclerView);

    @Override
    public void dismiss() {
        // Cancels OkGo requests tagged with this dialog before it closes; the EventBus unregister
        // happens only when the dialog is currently registered.
        OkGo.getInstance().cancelTag(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.dismiss();
    }

}
