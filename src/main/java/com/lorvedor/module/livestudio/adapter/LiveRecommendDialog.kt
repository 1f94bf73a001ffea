/*
 * Shows a bottom dialog listing recommended users in a two-column grid, and can only be built
 * through Builder, which stores the optional item-click and exit-click callbacks. show stores the
 * name, opens the dialog, then asks LiveStudioModel for recommendations and observes its
 * mRecommendUser list with the caller's lifecycle owner. Each emitted list replaces the adapter
 * data and hides the loading view. Tapping an item passes its entity to the item callback, the
 * back button dismisses, and the exit button hands the dialog itself to the exit callback; dismiss
 * empties the adapter's list.
 */
package com.lorvedor.module.livestudio.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.brivatix.ui.dialog.BaseBottomDialog
import com.lorvedor.module.livestudio.R
import com.talteren.network.bean.RecommendUserEntity
import com.talteren.network.model.LiveStudioModel
import kotlinx.android.synthetic.main.dialog_live_recommend.*

class LiveRecommendDialog private constructor(
    manager: FragmentManager,
    private val itemClickClickListener: ((RecommendUserEntity) -> Unit)?,
    private val exitClickClickListener: ((LiveRecommendDialog) -> Unit)?
) : BaseBottomDialog(manager), OnItemClickListener {

    companion object {
        private val TAG = LiveRecommendDialog::class.java.simpleName
    }

    private var name: String? = null
    private val mLiveRecommendDialogAdapter = LiveRecommendDialogAdapter()
    private val mRecommendUserObserver = Observer<ArrayList<RecommendUserEntity>> {
        mLiveRecommendDialogAdapter.setNewInstance(it)
        loading_view?.visibility = View.GONE
    }

    // Both flags are set on every start, so neither an outside touch nor the back key closes the
    // dialog; it closes only through dismiss, for example from the back-to-room button.
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        this.dialog?.setCancelable(false)
    }

    // name is assigned before getLiveRecommend runs, because the request reads the field rather
    // than a parameter.
    fun show(name: String?, owner: LifecycleOwner, mLiveStudioModel: LiveStudioModel) {
        this.name = name
        super.show()
        getLiveRecommend(owner, mLiveStudioModel)
    }

    override fun dismiss() {
        super.dismiss()
        mLiveRecommendDialogAdapter.data.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_live_recommend, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycler_view?.setHasFixedSize(true)
        recycler_view?.layoutManager = GridLayoutManager(applicationContext, 2)
        recycler_view?.adapter = mLiveRecommendDialogAdapter

        mLiveRecommendDialogAdapter.setOnItemClickListener(this)
        // 返回直播间
        btn_back_living_room?.setOnClickListener {
            dismiss()
        }
        btn_exit_living_room?.setOnClickListener {
            exitClickClickListener?.invoke(this)
        }

    }

    private fun getLiveRecommend(owner: LifecycleOwner, mLiveStudioModel: LiveStudioModel) {
        // The loading view is shown before the request and is hidden again only by
        // mRecommendUserObserver when a list arrives.
        loading_view?.visibility = View.VISIBLE

        mLiveStudioModel.liveRecommend(name)
        // The observer is bound to owner's lifecycle, not the dialog's, so updates follow the
        // caller's lifecycle. It is one observer for every show: a later show with the same owner
        // adds nothing and gets no replay of the last list.
        mLiveStudioModel.mRecommendUser.observe(owner, mRecommendUserObserver)

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is read from the dialog's own adapter by position; only a non-null entry
        // reaches itemClickClickListener, and nothing happens if no callback was set.
        val mRecommendUserEntity = mLiveRecommendDialogAdapter.getItem(position)
        mRecommendUserEntity?.let { data ->
            itemClickClickListener?.invoke(data)
        }
    }

    // Collects optional callbacks; a listener left null means that click is ignored, since both
    // are invoked with a safe call.
    class Builder(private val fragmentManager: FragmentManager) {

        private var itemClickClickListener: ((RecommendUserEntity) -> Unit)? = null
        private var exitClickClickListener: ((LiveRecommendDialog) -> Unit)? = null

        fun setOnItemClickListener(listener: ((RecommendUserEntity) -> Unit)?): Builder {
            itemClickClickListener = listener
            return this
        }

        fun setOnExitClickListener(listener: ((LiveRecommendDialog) -> Unit)?): Builder {
            exitClickClickListener = listener
            return this
        }

        fun create(): LiveRecommendDialog =
            LiveRecommendDialog(fragmentManager, itemClickClickListener, exitClickClickListener)
    }
}
