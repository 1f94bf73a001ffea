/*
 * Shows a dialog when the user leaves a live room, listing recommended hosts in a two-column grid.
 * The dialog is built through Builder, and show(name) stores the name, shows the dialog and
 * requests recommendations for that name from VideoManager. A successful result replaces the
 * adapter's list, a failure shows a toast, and the loading view is hidden when the observer
 * finishes. Tapping an item passes its entity to the item listener, the return button dismisses
 * the dialog, and the exit button hands the dialog to the exit listener. Outside taps and the
 * system back key do not close it.
 */
package com.valvivio.video.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.StringUtils
import com.brivatix.network.CustomObserver
import com.brivatix.network.bean.RecommendUserEntity
import com.brivatix.network.manager.VideoManager
import com.brivatix.network.response.FailResponse
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.view.GlideRecyclerView
import com.brivatix.ui.view.ImageUtils
import com.brivatix.ui.view.LoadingView
import com.qzsoup.R
import com.valvivio.video.app.YZBApplication

/**
 * 描述：直播间退出推荐页面
 */
class LiveRecommendDialog private constructor(manager: FragmentManager,
                                              private val itemClickClickListener: ((RecommendUserEntity) -> Unit)?,
                                              private val exitClickClickListener: ((LiveRecommendDialog) -> Unit)?)
    : BaseBottomDialog(manager), OnItemClickListener {

    companion object {
        private val TAG = LiveRecommendDialog::class.java.simpleName
    }

    /**
     * One adapter lives for the life of the dialog, and each successful fetch replaces its whole
     * list through setNewData.
     */
    internal val mLiveRecommendDialogAdapter = LiveRecommendDialogAdapter()

    /**
     * Written by show(name) and passed unchanged, even when null, to the recommend request.
     */
    private var name: String? = null

    /**
     * 直播推荐列表页面 数据样式模板
     */
    open class LiveRecommendDialogAdapter() :
            BaseQuickAdapter<RecommendUserEntity, BaseViewHolder>(R.layout.item_live_recommend_dialog_list,
                    null) {

        /**
         * A user counts as live when item.live is non-null. That one flag toggles the living gif,
         * the background panel, and whether the watch count or the fixed not-live text is shown.
         * For example, when item.live is null, both the gif and the panel are hidden and the
         * placeholder text is shown.
         */
        override fun convert(helper: BaseViewHolder, item: RecommendUserEntity) {
            val ivCover = helper.getView<AppCompatImageView>(R.id.iv_cover)
            ivCover?.let {
                ImageUtils.showCover(it, item.avatar)
            }

            val boolLiving = item.live != null
            val ivLiving = helper.getView<AppCompatImageView>(R.id.iv_living)
            ivLiving?.let {
                if (boolLiving) {
                    it.visibility = View.VISIBLE
                    ImageUtils.showGif(it, R.drawable.gif_living)
                } else {
                    it.visibility = View.GONE
                }
            }
            helper.getView<ConstraintLayout>(R.id.live_recommend_bg)?.visibility = if (boolLiving) View.VISIBLE else View.GONE

            helper.getView<AppCompatTextView>(R.id.tv_watch_count)?.text =
                    if (boolLiving) StringUtils.formatToInt(item.live?.watchingCount).toString() else "暂未开播"

            helper.getView<AppCompatTextView>(R.id.tv_nickname)?.text = item.nickname
        }
    }

    /**
     * Both listeners are optional, and a null listener makes its click do nothing. Each create()
     * call returns a new dialog holding the listeners set so far.
     */
    class Builder(private val fragmentManager: FragmentManager) {

        private var itemClickClickListener: ((RecommendUserEntity) -> Unit)? = null
        private var exitClickClickListener: ((LiveRecommendDialog) -> Unit)? = null

        fun setOnItemClickListener(itemClickClickListener: ((RecommendUserEntity) -> Unit)?): Builder {
            this.itemClickClickListener = itemClickClickListener
            return this
        }

        fun setOnExitClickListener(exitClickClickListener: ((LiveRecommendDialog) -> Unit)?): Builder {
            this.exitClickClickListener = exitClickClickListener
            return this
        }

        fun create(): LiveRecommendDialog {
            return LiveRecommendDialog(fragmentManager, itemClickClickListener, exitClickClickListener)
        }
    }

    /**
     * The name is stored before showing the dialog and fetching, so the request uses this call's
     * value.
     */
    fun show(name: String?) {
        this.name = name
        show()
        getLiveRecommend()
    }

    /**
     * Turning off both flags leaves the return button, the exit listener or code as the only ways
     * to close the dialog.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false) //是否区域外不消失
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //初始化主播推荐列表
        view?.findViewById<GlideRecyclerView>(com.ccvideo.R.id.recycler_view)?.setHasFixedSize(true)
        // The grid uses two columns. The context!! call throws if the fragment is not attached at
        // this point.
        view?.findViewById<GlideRecyclerView>(com.ccvideo.R.id.recycler_view)?.layoutManager = GridLayoutManager(context!!.applicationContext, 2)
        view?.findViewById<GlideRecyclerView>(com.ccvideo.R.id.recycler_view)?.adapter = mLiveRecommendDialogAdapter

        // The dialog itself receives item clicks, which are routed to onItemClick.
        mLiveRecommendDialogAdapter.setOnItemClickListener(this)

        view.findViewById<AppCompatButton>(com.ccvideo.R.id.btn_back_living_room)?.setOnClickListener { dismiss() }
        // The exit button does not dismiss the dialog itself; the listener receives the dialog and
        // decides whether to dismiss it.
        view.findViewById<AppCompatButton>(com.ccvideo.R.id.btn_exit_living_room)?.setOnClickListener { exitClickClickListener?.invoke(this) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_live_recommend, container, false)
    }

    /**
     * Only a non-null item reaches the listener, and with no listener set a tap does nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //点击主播推荐列表item
        val data = mLiveRecommendDialogAdapter.getItem(position)
        data?.let {
            itemClickClickListener?.invoke(data)
        }
    }

    /**
     * 获取直播推荐列表
     */
    private fun getLiveRecommend() {
        // The loading view is shown before the request and hidden again in onFinish.
        view?.findViewById<LoadingView>(com.ccvideo.R.id.loading_view)?.visibility = View.VISIBLE
        VideoManager.getLiveRecommend(YZBApplication.getApp(), name)
                .subscribe(object : CustomObserver<ArrayList<RecommendUserEntity>, Any>(YZBApplication.getApp()) {
                    override fun onSuccess(t: ArrayList<RecommendUserEntity>) {
                        mLiveRecommendDialogAdapter.setNewData(t)
                    }

                    // The toast shows the response message, which is null when e is null.
                    override fun onFail(e: FailResponse<Any>?) {
                        FastToast.show(YZBApplication.getApp(), e?.message)
                    }

                    // Errors that do not come from the response are printed and answered with a
                    // fixed retry-later toast.
                    override fun onOtherError(e: Throwable) {
                        e.printStackTrace()
                        FastToast.show(YZBApplication.getApp(), "获取异常，请稍后重试。")
                    }

                    // The view is looked up again here, so if the view is gone by the time the
                    // request finishes, nothing is hidden.
                    override fun onFinish() {
                        super.onFinish()
                        view?.findViewById<LoadingView>(com.ccvideo.R.id.loading_view)?.visibility = View.GONE
                    }
                })
    }
}
