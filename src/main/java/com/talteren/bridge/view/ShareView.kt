/*
 * Composite view that shows share targets in a five-column grid and passes taps on to callers.
 * Construction inflates the binding, fills a default list of eight targets and hands it to
 * ShareListAdapter. initItem later rewrites that same list in place and refreshes the adapter. A
 * tap looks up the ShareType at the tapped position, reports it through IShareListener, then fires
 * the plain click callback.
 */
package com.talteren.bridge.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.talteren.bridge.databinding.ViewShareBinding

class ShareView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), OnItemClickListener {
    private val mViewBinding: ViewShareBinding =
        ViewShareBinding.inflate(LayoutInflater.from(context), this, true)
    private val mShareListAdapter: ShareListAdapter = ShareListAdapter()
    /**
     * Default targets in display order; with five columns these eight fill one row of five and a
     * second row of three.
     */
    private val mShareEntityList: ArrayList<ShareType> = arrayListOf<ShareType>().apply {
        add(ShareType.WECHAT)
        add(ShareType.WECHAT_POPULARIZE)
        add(ShareType.WECHAT_MOMENTS)
        add(ShareType.WECHAT_MOMENTS_POPULARIZE)
        add(ShareType.QQ)
        add(ShareType.QQ_ZONE)
        add(ShareType.WEI_BO)
        add(ShareType.COPY_LINK_URL)
    }

    init {
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)//每个item的大小不变
            layoutManager = GridLayoutManager(context, 5)
            adapter = mShareListAdapter //设置adapter
        }
        mShareListAdapter.apply {
            // Inside apply this call resolves to the adapter's own setOnItemClickListener, not to
            // the lambda setter declared below.
            setNewInstance(mShareEntityList)
            setOnItemClickListener(this@ShareView)
        }
    }

    /**
     * Targets appear in argument order and duplicates are kept, e.g. initItem(QQ, LOCAL_SAVE, QQ)
     * yields [QQ, QQ]; calling it with no arguments leaves an empty grid.
     */
    fun initItem(vararg mShareType: ShareType) {
        mShareEntityList.clear()
        for (shareType in mShareType) {
            when (shareType) {
                ShareType.WECHAT -> mShareEntityList.add(ShareType.WECHAT)
                ShareType.WECHAT_POPULARIZE -> mShareEntityList.add(ShareType.WECHAT_POPULARIZE)
                ShareType.WECHAT_MOMENTS -> mShareEntityList.add(ShareType.WECHAT_MOMENTS)
                ShareType.WECHAT_MOMENTS_POPULARIZE -> mShareEntityList.add(ShareType.WECHAT_MOMENTS_POPULARIZE)
                ShareType.QQ -> mShareEntityList.add(ShareType.QQ)
                ShareType.QQ_ZONE -> mShareEntityList.add(ShareType.QQ_ZONE)
                ShareType.WEI_BO -> mShareEntityList.add(ShareType.WEI_BO)
                ShareType.COPY_LINK_URL -> mShareEntityList.add(ShareType.COPY_LINK_URL)
                else -> {}
            }
        }
        // The list was changed in place, so the adapter is notified to show the new
        // contents.
        mShareListAdapter.notifyDataSetChanged()
    }

    private var mIShareListener: IShareListener? = null
    fun setIShareListener(listener: IShareListener) {
        mIShareListener = listener
    }

    /**
     * Fired after mIShareListener on every tap, without the ShareType.
     */
    private var mItemClickListener: (() -> Unit)? = null
    fun setOnItemClickListener(itemClickListener: () -> Unit) {
        mItemClickListener = itemClickListener
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        mShareListAdapter.getItem(position).apply {
            mIShareListener?.onShare(this)
        }
        mItemClickListener?.invoke()
    }
}
