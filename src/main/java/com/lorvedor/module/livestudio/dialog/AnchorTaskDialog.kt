/*
 * Shows a bottom-sheet list of anchor tasks, loaded from AnchorTaskRepository each time the dialog
 * is shown and again on pull-to-refresh. The Builder gathers the fragment manager, anchor name,
 * mode flag and mall callback, and the dialog keeps that builder and reads it throughout.
 * onViewCreated sets up the list and the refresh listener. onDialogShowing asks the refresh view
 * to refresh, and that listener calls loadTaskList. Its results come back on the main thread and
 * fill AnchorTaskListAdapter. onDialogHidden disposes the latest request. In anchor mode the
 * dialog fetches the caller's own tasks plus a balance and mall link; otherwise it fetches the
 * named anchor's tasks.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lorvedor.module.livestudio.databinding.DialogAnchorTaskBinding
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.PhoneUtils
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.network.bean.AnchorTaskEntity
import com.talteren.network.bean.AnchorTaskItemEntity
import com.talteren.network.repository.AnchorTaskRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

private val TAG = AnchorTaskDialog::class.java.simpleName

/**
 * Implements OnItemChildClickListener so that clicks on registered child views in the adapter's
 * rows arrive in onItemChildClick.
 */
class AnchorTaskDialog private constructor(private val builder: Builder) : BaseBottomDialog(builder.fragmentManager), OnItemChildClickListener {
    @Suppress("RemoveRedundantQualifierName")
    class Builder(fragmentManager: FragmentManager) {
        internal val fragmentManager = fragmentManager

        internal var anchorName: String? = null

        internal var isAnchor = false

        /**
         * Receives the mall URL from the self task response. If it is null, tapping the mall view
         * does nothing.
         */
        internal var mallClickListener: ((String) -> Unit)? = null

        fun isAnchor(isAnchor: Boolean): Builder {
            this.isAnchor = isAnchor
            return this
        }

        fun setAnchorName(anchorName: String?): Builder {
            this.anchorName = anchorName
            return this
        }

        fun setOnMallClickListener(listener: (String) -> Unit): Builder {
            mallClickListener = listener
            return this
        }

        fun create(): AnchorTaskDialog = AnchorTaskDialog(this)
    }

    private lateinit var mViewBinding: DialogAnchorTaskBinding

    /**
     * Holds the subscription from the most recent loadTaskList call. Each call replaces it, and
     * onDialogHidden disposes it.
     */
    private var mDisposable: Disposable? = null

    private lateinit var mAnchorTaskListAdapter: AnchorTaskListAdapter


    override fun onDimAmount(): Float {
        return 0.1F
    }

    /**
     * Pins the window to the bottom-end corner. In portrait it spans the full width at 505 dp
     * tall. Otherwise it is full height, and its width is the value PhoneUtils.getWindowsHeight
     * returns.
     */
    override fun onCustomWindow(window: Window) {
        val attributes = window.attributes
        attributes.gravity = Gravity.END or Gravity.BOTTOM
        if (!PhoneUtils.isHorizontal(requireActivity())) {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = PhoneUtils.dp2px(requireActivity(), 505)
        } else {
            attributes.width = PhoneUtils.getWindowsHeight(requireContext())
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        window.attributes = attributes
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogAnchorTaskBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.tvTitle.text = if (builder.isAnchor) {
            "主播任务"
        } else {
            "TA的任务"
        }

        mAnchorTaskListAdapter = AnchorTaskListAdapter(builder.isAnchor)
        mAnchorTaskListAdapter.setOnItemChildClickListener(this)

        mViewBinding.refreshView.setEnableRefresh(true)
        // Load-more is off because each request returns the whole list in one response.
        mViewBinding.refreshView.setEnableLoadMore(false)
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = mAnchorTaskListAdapter
        }
        // This check runs before the refresh listener is attached. With no anchor name, the dialog
        // closes and loadTaskList is never reached from it.
        if (builder.anchorName.isNullOrEmpty()) {
            FastToast.show(EVBaseNetworkClient.applicationContext, "主播易播号为不能为空")
            dismiss()
            return
        }
        // The anchor-only group holds the balance and mall views, which only the self task
        // response fills.
        mViewBinding.groupAnchor.visibility = if (builder.isAnchor) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mViewBinding.refreshView.setOnRefreshListener {
            // builder.anchorName is a var, so it is read again and null-checked here rather than
            // smart-cast.
            builder.anchorName?.let { loadTaskList(it) }
        }
    }

    /**
     * In anchor mode the argument is not used and getSelfTaskList is called. Otherwise
     * getAuthorTaskList(anchorName) runs. The work happens on the io scheduler, and results are
     * observed on the main thread because every callback touches views.
     */
    private fun loadTaskList(anchorName: String) {
        if (builder.isAnchor) {
            AnchorTaskRepository.getSelfTaskList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<AnchorTaskEntity, Any>(EVBaseNetworkClient.applicationContext) {
                    // The disposable is kept so onDialogHidden can cancel this request.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        mDisposable = d
                    }

                    // The balance and mall views are only ever made visible here, and only when
                    // their fields are non-null. A later response with nulls leaves them as they
                    // were.
                    override fun onSuccess(response: AnchorTaskEntity) {
                        val gCoin = response.gcoin
                        if (gCoin != null) {
                            mViewBinding.tvBalance.visibility = View.VISIBLE
                            mViewBinding.tvBalance.text = gCoin
                        }
                        val anchorMallUrl = response.anchorMallUrl
                        if (anchorMallUrl != null) {
                            mViewBinding.tvMall.visibility = View.VISIBLE
                            mViewBinding.tvMall.setOnClickListener {
                                builder.mallClickListener?.invoke(anchorMallUrl)
                            }
                        }
                        // setNewInstance replaces the whole list rather than appending to it.
                        mAnchorTaskListAdapter.setNewInstance(response.taskList)
                    }

                    override fun onFail(response: FailResponse<Any>?) {
                        FastToast.show(EVBaseNetworkClient.applicationContext, "加载失败")
                    }

                    override fun onOtherError(e: Throwable) {
                        FastToast.show(EVBaseNetworkClient.applicationContext, "加载失败")
                    }

                    override fun onFinish() {
                        super.onFinish()
                        // Ends the refresh indicator started by autoRefresh or a pull once the
                        // observer reports that it has finished.
                        mViewBinding.refreshView.finishRefresh()
                    }
                })
        } else {
            AnchorTaskRepository.getAuthorTaskList(anchorName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CustomObserver<ArrayList<AnchorTaskItemEntity>, Any>(EVBaseNetworkClient.applicationContext) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        mDisposable = d
                    }

                    // In viewer mode the response is the bare item list, with no balance or mall
                    // data.
                    override fun onSuccess(response: ArrayList<AnchorTaskItemEntity>) {
                        mAnchorTaskListAdapter.setNewInstance(response)
                    }

                    override fun onFail(response: FailResponse<Any>?) {
                        FastToast.show(EVBaseNetworkClient.applicationContext, "加载失败")
                    }

                    override fun onOtherError(e: Throwable) {
                        FastToast.show(EVBaseNetworkClient.applicationContext, "加载失败")
                    }

                    override fun onFinish() {
                        super.onFinish()
                        mViewBinding.refreshView.finishRefresh()
                    }
                })
        }
    }

    override fun onDialogShowing() {
        super.onDialogShowing()
        // Reloads on every show, through the refresh listener set in onViewCreated.
        mViewBinding.refreshView.autoRefresh()
    }

    /**
     * Disposing the in-flight request keeps its callbacks from updating views after the dialog is
     * hidden.
     */
    override fun onDialogHidden() {
        super.onDialogHidden()
        mDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * Only btn_status is registered as a child click view, and only in anchor mode, so this runs
     * just for anchor rows.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val taskEntity = mAnchorTaskListAdapter.getItem(position)
        FastToast.show(EVBaseNetworkClient.applicationContext, "领取")
    }
}
