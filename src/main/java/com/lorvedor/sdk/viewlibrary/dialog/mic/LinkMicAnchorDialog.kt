/*
 * Bottom dialog for the anchor that lists users waiting to link mic in a horizontal row, lets the
 * anchor pick one, and passes that user to the listener when the agree button is pressed. Builder
 * gathers the fragment manager, listener and its own copy of the waiting list, and create() hands
 * the builder to the private constructor. The dialog reads the builder's list each time initView
 * runs. Selection lives in two places that must agree: mCurrentWaitLinkMacUserInfo and each item's
 * isChecked flag. updateCheckStatus and updateWaitingLinkMicUserList keep these two in step.
 */
package com.lorvedor.sdk.viewlibrary.dialog.mic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.viewlibrary.databinding.DialogLinkMicAnchorBinding

/**
 * Only reachable through Builder.create, so the dialog always has a builder to read its list and
 * listener from.
 */
class LinkMicAnchorDialog private constructor(private val builder: Builder) :
    LinkMicDialog(builder.fragmentManager) {
    private val mLinkMicQueueListAdapter = LinkMicQueueListAdapter()
    /**
     * Currently selected user. It is null until a click or a list update picks one, and the agree
     * button is enabled only while it is non-null.
     */
    private var mCurrentWaitLinkMacUserInfo: WaitLinkMacUserInfo? = null
    private lateinit var mViewBinding: DialogLinkMicAnchorBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogLinkMicAnchorBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mLinkMicEmptyView is built in the parent's onCreate, which runs before onViewCreated, so
        // it is initialised here.
        mLinkMicQueueListAdapter.setEmptyView(mLinkMicEmptyView)
        mViewBinding.recyclerView.also {
            it.setHasFixedSize(true)
            it.layoutManager =
                LinearLayoutManager(it.context.applicationContext, RecyclerView.HORIZONTAL, false)
            it.adapter = mLinkMicQueueListAdapter
        }
        mLinkMicQueueListAdapter.setOnItemClickListener { _, _, position ->
            updateCheckStatus(position)
        }
        mViewBinding.btnAgreeLinkMic.setOnClickListener {
            // With no selection the click does nothing. With a selection the dialog is dismissed
            // even when no listener is set.
            mCurrentWaitLinkMacUserInfo?.also {
                builder.linkMicListener?.onApplyUserLinkMic(it)
                dismiss()
            }
        }
        initView()
    }

    /**
     * Checks only the item at position and unchecks every other one, storing the checked item as
     * the current selection. For a list of three and position 1, items 0 and 2 become unchecked
     * and item 1 becomes checked and current.
     */
    private fun updateCheckStatus(position: Int) {
        mLinkMicQueueListAdapter.data.forEachIndexed { index, item ->
            if (index == position) {
                mCurrentWaitLinkMacUserInfo = item
            }
            item.isChecked = position == index
        }
        mLinkMicQueueListAdapter.notifyDataSetChanged()
        updateAgreeButtonStatus()
    }

    /**
     * The button is hidden for an empty list. Otherwise it is shown and enabled only while a user
     * is selected.
     */
    private fun updateAgreeButtonStatus() {
        if (mLinkMicQueueListAdapter.data.isEmpty()) {
            mViewBinding.btnAgreeLinkMic.visibility = View.GONE
        } else {
            mViewBinding.btnAgreeLinkMic.visibility = View.VISIBLE
            mViewBinding.btnAgreeLinkMic.isEnabled = mCurrentWaitLinkMacUserInfo != null
        }
    }

    /**
     * For an empty list the title is plain and the adapter is cleared. Otherwise the title carries
     * the list size, so three waiting users put 3 in it.
     */
    private fun initView() {
        if (builder.waitLinkMacUserList.isEmpty()) {
            mViewBinding.tvTitle.text = "连麦"
            mLinkMicQueueListAdapter.setNewInstance(null)
        } else {
            mViewBinding.tvTitle.text = String.format(
                "%s人想与你连麦",
                builder.waitLinkMacUserList.size
            )
            mLinkMicQueueListAdapter.setNewInstance(builder.waitLinkMacUserList)
            mLinkMicQueueListAdapter.notifyDataSetChanged()
        }
        updateAgreeButtonStatus()
    }

    /**
     * 更新等待连麦用户列表
     */
    fun updateWaitingLinkMicUserList(userList: ArrayList<WaitLinkMacUserInfo>?) {
        // The old selection survives only if the new list has a user with the same name. That
        // matching user is checked and all others are unchecked.
        var isContains = false
        mCurrentWaitLinkMacUserInfo?.also {
            val name = it.name
            userList?.forEach { user ->
                if (name == user.name) {
                    user.isChecked = true
                    isContains = true
                } else {
                    user.isChecked = false
                }
            }
        }
        // Otherwise the first user of the new list becomes selected, or nothing if the list is
        // null or empty. With "a" selected and a new list [b, c], b is selected.
        if (!isContains) {
            mCurrentWaitLinkMacUserInfo = userList?.firstOrNull()
            mCurrentWaitLinkMacUserInfo?.isChecked = true
        }
        // The builder's list is emptied first, so a null or empty update leaves it empty.
        builder.waitLinkMacUserList.clear()
        userList?.takeIf { it.isNotEmpty() }?.apply { builder.waitLinkMacUserList.addAll(this) }
        // The view is redrawn only while the dialog is showing.
        if (dialog?.isShowing == true) {
            initView()
        }
    }

    class Builder(val fragmentManager: FragmentManager) {
        var watcherName: String? = null
        var linkMicListener: OnLinkMicListener? = null
        /**
         * The setter below copies entries into this list rather than keeping the caller's list, so
         * later changes by the caller do not reach the dialog.
         */
        val waitLinkMacUserList = ArrayList<WaitLinkMacUserInfo>()

        fun setWaitLinkMacUserList(waitLinkMacUserList: ArrayList<WaitLinkMacUserInfo>?): Builder {
            this.waitLinkMacUserList.clear()
            waitLinkMacUserList?.also { this.waitLinkMacUserList.addAll(it) }
            return this
        }

        fun setOnLinkMicListener(listener: OnLinkMicListener?): Builder {
            this.linkMicListener = listener
            return this
        }

        fun setName(name: String?): Builder {
            watcherName = name
            return this
        }

        fun create(): LinkMicAnchorDialog = LinkMicAnchorDialog(this)
    }
}
