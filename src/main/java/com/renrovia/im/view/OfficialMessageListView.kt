/*
 * The parent calls onParentCreate or onParentResume to reload the rows and onParentDestroy to drop
 * the subscription. Each load first disposes the previous subscription, so only the latest
 * response rebuilds the rows. The request runs on the io scheduler and the rows are built on the
 * main thread. A failure is only logged and leaves the existing rows in place.
 */
package com.renrovia.im.view

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.brivatix.commen.util.Logger
import com.talteren.network.bean.message.MessageCenterGroupItemEntity
import com.talteren.network.repository.MessageCenterRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Header of the chat room list: one row per official message group from the message centre.
 * A tap on a row goes to the OfficialMessageItemClickListener.
 */
class OfficialMessageListView(context: Context, private val isUseInLiveStudio: Boolean) : LinearLayout(context) {

    private var mListener: IOfficialMessageItemClickListener? = null
    private var mDisposable: Disposable? = null

    init {
        orientation = VERTICAL
        // The view sets its own layout params: full width, with a height that wraps its rows.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setOfficialMessageItemClickListener(listener: IOfficialMessageItemClickListener) {
        mListener = listener
    }

    fun onParentCreate() {
        loadMessageGroups()
    }

    fun onParentResume() {
        loadMessageGroups()
    }

    fun onParentDestroy() {
        mDisposable?.dispose()
        mDisposable = null
    }

    private fun loadMessageGroups() {
        mDisposable?.dispose()
        mDisposable = MessageCenterRepository.getMessageList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showItems(it.list ?: arrayListOf()) }, {
                Logger.i(TAG, "loadMessageGroups failed: $it")
            })
    }

    private fun showItems(items: List<MessageCenterGroupItemEntity>) {
        removeAllViews()
        items.forEach { item ->
            val unread = item.unread?.toIntOrNull() ?: 0
            val row = AppCompatTextView(context)
            row.text = if (unread > 0) "${item.title ?: ""} ($unread)" else item.title ?: ""
            row.setTextColor(if (isUseInLiveStudio) Color.WHITE else Color.BLACK)
            // 16dp of padding on every side, for example 32px at a density of 2.
            val padding = (16 * resources.displayMetrics.density).toInt()
            row.setPadding(padding, padding, padding, padding)
            row.setOnClickListener { mListener?.onOfficialMessageItemClick(item) }
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}

/**
 * The log tag is the simple class name.
 */
private val TAG = OfficialMessageListView::class.java.simpleName
