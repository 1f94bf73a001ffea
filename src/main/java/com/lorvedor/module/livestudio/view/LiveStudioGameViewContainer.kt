/*
 * Hosts an in-room game panel: a four-column grid of games fetched from the network for a given
 * vid, plus a web view that opens the chosen game's URL. showGameView makes the panel visible and
 * requests the list only until one load succeeds. The adapter's item clicks then reveal the game
 * layout and resume the web view. The close icon first asks for confirmation, then hides the panel
 * and pauses the web view. On attach the panel's height is reset from the screen width, and on
 * detach any pending list request is disposed.
 */
package com.lorvedor.module.livestudio.view

import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.bean.activity.game.GameInPlayerEntity
import com.lorvedor.module.livestudio.databinding.ItemPlayerGame1Binding
import com.lorvedor.module.livestudio.databinding.LayoutGameViewContainerBinding
import com.lorvedor.module.livestudio.impl.ClickListenerWrapper
import com.lorvedor.module.livestudio.net.common.CommonLotusRepository
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.brivatix.common.util.FastToast
import com.brivatix.ui.dialog.CustomCenterDialog
import io.reactivex.disposables.Disposable

/**
 *@desc: 手游页面包裹布局
 */
class LiveStudioGameViewContainer : ConstraintLayout {

    constructor(context: Context) : super(context) {
        // Property initializers, including the inflation of mViewBinding, run before this
        // constructor body, so initView can already use the binding and the activity.
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Same ordering as the one-argument constructor: the binding exists before initView runs.
        initView()
    }

    /**
     * Requires the hosting context to be a FragmentActivity, otherwise construction throws
     * ClassCastException; it supplies the dialog's fragment manager and is passed to the web view
     * when a game opens.
     */
    private val activity = context as FragmentActivity

    private fun initView() {
        // Closing asks for confirmation first; confirming simulates a click on ivClose, so both
        // close paths share one teardown.
        mViewBinding.ivGameClose.setOnClickListener {
            activity.supportFragmentManager.let { fm ->
                CustomCenterDialog.Builder(fm)
                    .setLeftButton("取消") {
                        it.dismiss()
                    }
                    .setRightButton("确定") {
                        it.dismiss()
                        mViewBinding.ivClose.performClick()
                    }
                    .setTitle("是否结束游戏？")
                    .create().show()
            }
        }
        mViewBinding.ivClose.setOnClickListener {
            // Hides the whole panel but leaves hasLoadData untouched, so a later showGameView
            // shows the already loaded list without a new request.
            visibility = View.GONE
            // Pairs with webView.onResume in the item click handler, which runs again when another
            // game is opened.
            mViewBinding.webView.onPause()
            mViewBinding.layoutGameContainer.visibility = View.GONE
        }
        mViewBinding.recyclerView.run {
            setHasFixedSize(true)
            adapter = mGameListAdapter
            // Four games per row.
            layoutManager = GridLayoutManager(context, 4)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutParams.run {
            // Height is the screen width divided by 1.4; for a 1080 px wide screen that is 771.4,
            // truncated to 771 px, while width -1 makes the panel match its parent's width.
            val heightPx =
                Resources.getSystem().displayMetrics.widthPixels.div(1.4)
                mViewBinding.webView.setHeightPercent(1f)
                width = -1
                height = heightPx.toInt()
            // Reassigning the params is what makes the changed size take effect.
            this@LiveStudioGameViewContainer.layoutParams = this
        }
    }

    private val mGameListAdapter by lazy { GameSectionAdapter() }

    private var mRequestDisposable: Disposable? = null
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels an in-flight list request so its callbacks do not update a view that is no
        // longer attached.
        mRequestDisposable?.dispose()
    }

    /**
     * Set only after a successful load; a failed request leaves it false, so the next showGameView
     * retries the request.
     */
    private var hasLoadData = false

    internal val mViewBinding = LayoutGameViewContainerBinding.inflate(LayoutInflater.from(context), this)

    fun showGameView(vid: String) {
        visibility = View.VISIBLE
        if (hasLoadData) {
            return
        }
        // Drops any earlier request still running, so only the latest request's result reaches the
        // adapter.
        mRequestDisposable?.dispose()
        (CommonLotusRepository.getGameSelectorList(ArrayMap<String, String>().apply {
                put("vid", vid)
            })).schedulerIOThreadToMainThread()
            .subscribe(object :
                CustomObserver<List<GameInPlayerEntity>, Any>(EVBaseNetworkClient.applicationContext) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Kept so the request can be cancelled on detach or replaced by a later call.
                    mRequestDisposable = d
                }

                override fun onSuccess(t: List<GameInPlayerEntity>) {
                    hasLoadData = true
                    mGameListAdapter.setDataList(t)
                }

                override fun onFail(error: FailResponse<Any>?) {
                    // Shows the failure message from the response as a toast.
                    FastToast.show(
                        EVBaseNetworkClient.applicationContext,
                        error?.message
                    )
                }

                override fun onOtherError(e: Throwable) {

                }
            })
    }

    inner class GameSectionAdapter :
        BaseViewBindingAdapter<GameInPlayerEntity, ItemPlayerGame1Binding>(
            ArrayList(),
            ItemPlayerGame1Binding::class.java
        ) {
        override fun onBindViewHolder(
            holder: BaseViewBindingViewHolder<ItemPlayerGame1Binding>,
            position: Int
        ) {
            val viewBinding = holder.mViewBinding
            val entity = data[position]
            // Name and icon are applied only when the entity has them.
            entity.name?.run { viewBinding.tvGName.text = this }
            entity.iconUrl?.run { viewBinding.ivGame.loadImage(this) }
            viewBinding.root.setOnClickListener(
                ClickListenerWrapper {
                    val url = entity.gameUrl
                    // Items without a game URL do nothing on click.
                    if (url.isNullOrEmpty()) return@ClickListenerWrapper
                    mViewBinding.run {
                        // Reveals the game layout inside the panel and resumes the web view, which
                        // ivClose paused, before loading the URL.
                        layoutGameContainer.visibility = View.VISIBLE
                        webView.onResume()
                        webView.go(activity, url)
                    }
                }
            )
        }

    }

}
