/*
 * Shows a bottom sheet with a four-column grid of games fetched for `vid`, and opens the chosen
 * game's page in a web bottom dialog. `onViewCreated` sizes the grid, attaches the inner adapter
 * and starts the request. The request result is delivered on the main thread and fills the
 * adapter. The subscription is kept in `httpRequestDisposable` so that `dismiss` can cancel a
 * request that is still running. Tapping a game calls `loadGameView`, which closes this sheet
 * before it opens the web dialog.
 */
package com.lorvedor.module.livestudio.dialog

import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.bean.activity.game.GameInPlayerEntity
import com.lorvedor.module.livestudio.databinding.DialogLayoutGameSelectionBinding
import com.lorvedor.module.livestudio.databinding.ItemPlayerGame1Binding
import com.lorvedor.module.livestudio.impl.ClickListenerWrapper
import com.lorvedor.module.livestudio.net.common.CommonLotusRepository
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.brivatix.common.util.FastToast
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import io.reactivex.disposables.Disposable

class GameSelectionDialog(
    private val fragmentActivity: FragmentActivity, private val vid: String, private val roomId: String
) :
    BaseBottomDialog(fragmentActivity.supportFragmentManager) {

    private lateinit var mViewBinding: DialogLayoutGameSelectionBinding
    /**
     * Set in `onSubscribe` and disposed in `dismiss`; it stays null until the request is
     * subscribed.
     */
    private var httpRequestDisposable: Disposable? = null
    /**
     * Lazy so the adapter is created on first use, inside `onViewCreated`, and the same instance
     * is kept afterwards.
     */
    private val mGameListAdapter by lazy { GameSectionAdapter() }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogLayoutGameSelectionBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.ivClose.setOnClickListener { dismiss() }
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = mGameListAdapter
            layoutManager = GridLayoutManager(context, 4)
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                // Uses the system-wide display metrics, so the grid is 30% of the full screen
                // height. For example, 2340 px gives 702 px, and the grid scrolls within that
                // height.
                height = (Resources.getSystem().displayMetrics.heightPixels * 0.3F).toInt()
            }
        }
        // Runs after the adapter is attached, so `onSuccess` always has an adapter to fill.
        executeHttpRequest()
    }

    override fun dismiss() {
        super.dismiss()
        // Cancels a request that is still pending, so its callbacks do not reach a closed dialog.
        httpRequestDisposable?.dispose()
    }

    override fun onDimAmount(): Float? {
        return 0F
    }

    private fun executeHttpRequest() {
        (CommonLotusRepository.getGameSelectorList(ArrayMap<String, String>().apply { put("vid", vid) })).schedulerIOThreadToMainThread()
            .subscribe(object : CustomObserver<List<GameInPlayerEntity>, Any>(EVBaseNetworkClient.applicationContext) {
                override fun onSuccess(t: List<GameInPlayerEntity>) {
                    // Hands the fetched list to the adapter and replaces the empty `ArrayList` it
                    // was built with.
                    mGameListAdapter.setDataList(t)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    httpRequestDisposable = d
                }

                override fun onFail(e: FailResponse<Any>?) {
                    // The failure response can be null, in which case a null message is passed to
                    // the toast.
                    FastToast.show(EVBaseNetworkClient.applicationContext, e?.message)
                }

                override fun onOtherError(e: Throwable) {
                    FastToast.show(EVBaseNetworkClient.applicationContext, e.message)
                }

            })
    }


    private fun loadGameView(entity: GameInPlayerEntity) {
        // Items without a `gameUrl` do nothing when tapped.
        entity.gameUrl?.let {
            // Dismissing first also disposes any pending list request. The web dialog is then
            // shown through the activity's fragment manager, which outlives this sheet.
            dismiss()
            showDialog(it)
        }

    }

    private fun showDialog(url: String) {
        // The web dialog height is the screen width divided by 1.4, expressed as a fraction of the
        // screen height. For example, 1080 / 1.4 ≈ 771 px, and 771 / 2340 ≈ 0.33.
        val scrollH = Resources.getSystem().displayMetrics.widthPixels / 1.4
        val height = (scrollH / Resources.getSystem().displayMetrics.heightPixels)
        WebViewBottomDialog.Builder(fragmentActivity.supportFragmentManager)
            .setUrl(url)
            .setHeightPercent(height.toFloat())
            .create()
            .show()
    }

    /**
     * Declared inner so row clicks can reach the outer `loadGameView`.
     */
    inner class GameSectionAdapter : BaseViewBindingAdapter<GameInPlayerEntity, ItemPlayerGame1Binding>(
        ArrayList(), ItemPlayerGame1Binding::class.java
    ) {
        override fun onBindViewHolder(
            holder: BaseViewBindingViewHolder<ItemPlayerGame1Binding>, position: Int
        ) {
            val viewBinding = holder.mViewBinding
            val item = data[position]
            item.also {
                // Only non-null names and icon URLs are written to the row views.
                it.name?.let { name -> viewBinding.tvGName.text = name }
                it.iconUrl?.let { img ->
                    viewBinding.ivGame.loadImage(img)
                }
            }
            // A new listener is set on every bind. It captures this position's item, so a recycled
            // row opens the game it currently shows.
            viewBinding.root.setOnClickListener(ClickListenerWrapper {
                loadGameView(item)
            })
        }
    }
}
