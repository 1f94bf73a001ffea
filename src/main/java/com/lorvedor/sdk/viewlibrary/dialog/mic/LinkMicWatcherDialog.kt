/*
 * Shows a viewer a dialog with everyone waiting to join the mic, in a horizontal list whose title
 * gives the count, plus either an apply or a cancel button. Which button shows depends on whether
 * the viewer's name is already in the queue. The Builder's list is the one shared state:
 * `initView` reads it, and `updateWaitingLinkMicUserList` rewrites it in place and redraws only
 * while the dialog is showing. Either button dismisses the dialog and then tells the listener.
 */
package com.lorvedor.sdk.viewlibrary.dialog.mic

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.viewlibrary.databinding.DialogLinkMicWatcherBinding

private val TAG = LinkMicWatcherDialog::class.java.simpleName

/**
 * The builder is kept for the dialog's whole life because its list and name are read again on
 * every redraw.
 */
class LinkMicWatcherDialog private constructor(private val builder:Builder) : LinkMicDialog(builder.fragmentManager) {
    private val mLinkMicQueueListAdapter = LinkMicQueueListAdapter()
    private lateinit var mViewBinding:DialogLinkMicWatcherBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogLinkMicWatcherBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //empty
        mLinkMicQueueListAdapter.run {
            setEmptyView(mLinkMicEmptyView)
        }

        //recyclerview
        mViewBinding.recyclerView.run {
            setHasFixedSize(true)
            // Queue entries scroll sideways in a single row.
            layoutManager = LinearLayoutManager(context.applicationContext, RecyclerView.HORIZONTAL, false)
            adapter = mLinkMicQueueListAdapter
        }
        initView()
    }

    private fun initView() {
        if (builder.waitLinkMacUserList.isEmpty()) {
            mViewBinding.tvTitle.text = "连麦"
            mLinkMicQueueListAdapter.setNewInstance(null)
        } else {
            mViewBinding.tvTitle.text = String.format("当前有%s人申请连麦", builder.waitLinkMacUserList.size)
            // The adapter gets its own copy, so a later `clear()` of the builder list cannot empty
            // the rows already on screen.
            mLinkMicQueueListAdapter.setNewInstance(ArrayList(builder.waitLinkMacUserList))
        }
        // With watcherName "a" and queued names ["b", "a"], the viewer is already waiting, so only
        // the cancel button shows.
        if (isWaiting(builder.waitLinkMacUserList)) {
            mViewBinding.btnApplyLinkMic.visibility = View.GONE
            mViewBinding.btnCancelLinkMic.visibility = View.VISIBLE
            mViewBinding.btnCancelLinkMic.setOnClickListener(View.OnClickListener { //取消申请连麦
                Log.i("Chosen", "取消申请。。。。。。")
                // The dialog closes before the listener is told, and a missing listener just
                // closes it.
                dismiss()
                builder.linkMicWatcherClickListener?.onCancelApplyLinkMic()
            })
        } else {
            mViewBinding.btnApplyLinkMic.visibility = View.VISIBLE
            mViewBinding.btnCancelLinkMic.visibility = View.GONE
            mViewBinding.btnApplyLinkMic.setOnClickListener(View.OnClickListener { //申请连麦克风
                Log.i("Chosen", "连麦克风申请。。。。")
                dismiss()
                builder.linkMicWatcherClickListener?.onApplyLinkMic()
            })
        }
    }

    private fun isWaiting(waitUserList: ArrayList<WaitLinkMacUserInfo>?): Boolean {
        // A null watcherName matches only queue entries whose name is also null, and a null list
        // counts as not waiting.
        return waitUserList?.any { it.name == builder.watcherName }?:false
    }

    /**
     * 更新连麦等待列表，请在主线程调用
     * */
    fun updateWaitingLinkMicUserList(userList: ArrayList<WaitLinkMacUserInfo>?) {
        // The list is cleared and refilled in place, so a null or empty argument leaves the queue
        // empty.
        builder.waitLinkMacUserList.clear()
        if (userList!=null && userList.isNotEmpty()) {
            builder.waitLinkMacUserList.addAll(userList)
        }

        // While the dialog is hidden, only the data changes and `onViewCreated` draws it when the
        // dialog next opens.
        if (dialog!=null && dialog!!.isShowing) {
            initView()
        }

    }

    class Builder(val fragmentManager: FragmentManager) {
        var linkMicWatcherClickListener: OnLinkMicWatcherClickListener? = null
        var watcherName: String? = null
        val waitLinkMacUserList = ArrayList<WaitLinkMacUserInfo>()

        /**
         * 当前连麦等待列表
         * */
        fun setWaitLinkMacUserList(userList: ArrayList<WaitLinkMacUserInfo>?) :Builder {
            // The list is replaced, not appended to, and null leaves it empty.
            waitLinkMacUserList.clear()
            if (userList!=null) {
                waitLinkMacUserList.addAll(userList)
            }
            return this
        }

        /**
         * 监听申请连麦或者取消连麦
         * */
        fun setOnLinkMicWatcherClickListener(listener: OnLinkMicWatcherClickListener?):Builder {
            this.linkMicWatcherClickListener = listener
            return this
        }


        /**
         * 用户名称
         * */
        fun setName(name: String?):Builder {
            this.watcherName = name
            return this
        }

        fun create(): LinkMicWatcherDialog {
            return LinkMicWatcherDialog(this)
        }
    }
}
