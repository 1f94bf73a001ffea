/*
 * Shows one group's secretary messages as a paged list that it fetches from
 * ChatSurroundingRepository. newInstance stores the group id, name and icon as fragment arguments,
 * and onCreate reads them back. onViewCreated sets up the refresh layout and a reversed
 * RecyclerView, then asks for a refresh whose listener is onRefresh. Each successful response
 * either replaces the list or appends to it, depending on the shared `start` offset, and then
 * moves that offset on. Requests are held in mDisposables, which is cleared when the view is
 * destroyed.
 */
package com.lorvedor.module.livestudio.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.immodule.net.repository.ChatSurroundingRepository
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.FragmentSecretaryBinding
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.TimeFormat
import com.brivatix.common.util.TimeUtils
import com.brivatix.ui.view.SimpleEmptyView
import com.talteren.network.bean.NewMessageItemEntityArray
import com.google.android.material.imageview.ShapeableImageView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SecretaryFragment : Fragment(), OnRefreshListener {

    companion object {
        private val TAG = SecretaryFragment::class.java.simpleName
        /**
         * These keys are shared by newInstance and onCreate, so renaming one side alone would make
         * every value read back as empty.
         */
        private const val EXTRA_KEY_MESSAGE_GROUP_ID = "EXTRA_KEY_MESSAGE_GROUP_ID"
        private const val EXTRA_KEY_MESSAGE_GROUP_NAME = "EXTRA_KEY_MESSAGE_GROUP_NAME"
        private const val EXTRA_KEY_MESSAGE_GROUP_ICON = "EXTRA_KEY_MESSAGE_GROUP_ICON"

        @JvmStatic
        fun newInstance(
            groupId: String?,
            groupName: String?,
            groupIcon: String?
        ): SecretaryFragment {
            val fragment = SecretaryFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_KEY_MESSAGE_GROUP_ID, groupId)
            bundle.putString(EXTRA_KEY_MESSAGE_GROUP_NAME, groupName)
            bundle.putString(EXTRA_KEY_MESSAGE_GROUP_ICON, groupIcon)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mViewBinding: FragmentSecretaryBinding
    /**
     * This stays empty when the argument is missing or null, and mGroupId is passed unchanged to
     * the repository.
     */
    private var mGroupId = ""
    private var mGroupName = ""
    private var mGroupIcon = ""

    /**
     * This is the paging offset; 0 means the next response replaces the whole list instead of
     * appending.
     */
    private var start = 0
    /**
     * This is the page size; only a page holding exactly this many items turns refresh back on.
     */
    private val count = 20

    /**
     * It is set through setOnDismissClickListener; while it is null, the toolbar's left button
     * does nothing.
     */
    private var mDismissClickListener: (() -> Unit)? = null

    private val mSecretaryAdapter = SecretaryAdapter()

    private val mDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mGroupId = arguments?.getString(EXTRA_KEY_MESSAGE_GROUP_ID) ?: ""
        mGroupName = arguments?.getString(EXTRA_KEY_MESSAGE_GROUP_NAME) ?: ""
        mGroupIcon = arguments?.getString(EXTRA_KEY_MESSAGE_GROUP_ICON) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentSecretaryBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.customToolBar.setOnLeftButtonClickListener {
            mDismissClickListener?.invoke()
        }

        // Refresh starts disabled and is enabled only after a full page arrives.
        mViewBinding.refreshView?.let { mrefreshView ->
            mrefreshView.setEnableRefresh(false)
            mrefreshView.setEnableLoadMore(false)
            mrefreshView.setOnRefreshListener(this)
        }

        mViewBinding.recyclerView?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(recyclerView.context)
            // With both flags set, adapter position 0 is drawn at the bottom and appended pages
            // appear above it, so pulling down at the top loads the next page.
            layoutManager.stackFromEnd = true
            layoutManager.reverseLayout = true
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = mSecretaryAdapter
        }

        // This starts the first load through onRefresh while `start` is still 0.
        mViewBinding.refreshView?.autoRefreshNoAnimation()
    }

    override fun onDestroyView() {
        // Clearing drops any request still in flight, so its callbacks cannot touch the binding
        // after the view is gone, while the container can still take new subscriptions if the view
        // is recreated.
        mDisposables.clear()
        super.onDestroyView()
    }

    // The list uses a reversed layout, so position 0 is the bottom.
    private fun scrollToBottom() {
        mViewBinding.recyclerView.scrollToPosition(0)
    }

    fun setOnDismissClickListener(listener: () -> Unit) {
        mDismissClickListener = listener
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Each pull fetches `count` items from `start`; the IO thread does the network work and
        // results come back on the main thread.
        ChatSurroundingRepository.secretaryMessageList(mGroupId, start, count)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                mViewBinding.refreshView?.finishRefresh()
            }, onComplete = {
                mViewBinding.refreshView?.finishRefresh()
            }, onNext = {
                if (it.isSuccess()) {
                    val list = it.data?.items
                    val size = list?.size ?: 0
                    // For example, 20 items keep refresh enabled, while 7 items or a null list
                    // (size 0) disable it because no further page is expected.
                    if (count == size) {
                        mViewBinding.refreshView?.setEnableRefresh(true)
                    } else {
                        mViewBinding.refreshView?.setEnableRefresh(false)
                    }

                    // The first page replaces the data and scrolls to the bottom; later pages are
                    // appended, which in the reversed layout places them at the top.
                    if (start == 0) {
                        mSecretaryAdapter.setNewInstance(list)
                        scrollToBottom()
                    } else {
                        list?.let { mSecretaryAdapter.addData(it) }
                    }
                    // If the response has no `next`, the offset returns to 0, so the next refresh
                    // replaces the list again.
                    start = it.data?.next ?: 0
                }
            }).addTo(mDisposables)
    }

    inner class SecretaryAdapter :
        BaseQuickAdapter<NewMessageItemEntityArray.ItemsEntity, BaseViewHolder>(
            R.layout.item_message1, null
        ) {

        /**
         * The empty view appears while the adapter has no data and is built with the application
         * context from EVBaseNetworkClient.
         */
        init {
            setEmptyView(
                SimpleEmptyView(
                    EVBaseNetworkClient.applicationContext,
                    R.mipmap.ic_secretary_message_list_empty, "空空如也，啥也木有"
                )
            )
        }

        override fun convert(holder: BaseViewHolder, item: NewMessageItemEntityArray.ItemsEntity) {
            val rawDateTime = item.time
            // The item time is parsed with one format into milliseconds and then reformatted with
            // another for display.
            val milliseconds = TimeUtils.formatToTimeMillis(
                TimeFormat.yyyy_MM_dd_HH_mm_ss2, rawDateTime
            )

            val date = TimeUtils.formatTime(milliseconds, TimeFormat.MM_DD_HH_ss)
            holder.getViewOrNull<TextView>(R.id.msg_date_time_tv)?.text = date

            holder.getViewOrNull<ShapeableImageView>(R.id.user_logo_iv)?.let {
                // Every row shows the same group icon from the arguments, not an image taken from
                // the item.
                mGroupIcon.let { imageUrl -> Glide.with(it).load(imageUrl).into(it) }
            }

            holder.getViewOrNull<TextView>(R.id.msg_content_tv)?.let {
                // When the content or its data is null, the text is set to null.
                it.text = item.content?.data?.text
            }
        }
    }
}
