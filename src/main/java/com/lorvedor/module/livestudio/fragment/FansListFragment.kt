/*
 * Shows a paged list of fan-group members with pull-to-refresh and load-more, and lets each row
 * follow or unfollow the member or renew the fan group. onActivityCreated registers
 * lifecycle-independent observers on two view models, builds the adapter with two row callbacks,
 * wires the refresh layout and requests the first page. Page results return through
 * FansLoadMoreBeanObserver, which replaces the list when the response's start is 0 and appends
 * otherwise. Follow results return through FriendObserver, which updates one row by position. Both
 * observers are removed in onDestroy, pairing with their observeForever registration.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.immodule.bean.FollowFriendObserver
import com.lorvedor.module.immodule.model.ChatSurroundingModel
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.FansMemberAdapter
import com.lorvedor.module.livestudio.bean.message.FansList
import com.lorvedor.module.livestudio.bean.message.FansLoadMoreBean
import com.lorvedor.module.livestudio.bean.message.FansMember
import com.lorvedor.module.livestudio.model.FansGuardModel
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.commen.util.FastToast
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * description: 粉丝列表
 */
class FansListFragment(
    contentLayoutId: Int = R.layout.live_studio_fragment_fans_list,
    private val isShowTitle: Boolean = false,
    private val dismiss: () -> Unit = {}
) :
    Fragment(contentLayoutId) {
    /**
     * 粉丝相关信息model
     */
    private val fansGuardModel: FansGuardModel by lazy {
        // Scoped to this fragment through ViewModelProvider(this), so the same instance serves
        // every page request and response for the fragment's life.
        ViewModelProvider(this).get(FansGuardModel::class.java)
    }

    private val fansLoadMoreBeanObserver: FansLoadMoreBeanObserver by lazy {
        FansLoadMoreBeanObserver()
    }

    private val mFriendObserver: FriendObserver by lazy {
        FriendObserver()
    }

    private val chatSurroundingModel: ChatSurroundingModel by lazy {
        ViewModelProvider(this).get(ChatSurroundingModel::class.java)
    }

    /**
     * 粉丝列表适配器
     */
    lateinit var fansMemberAdapter: FansMemberAdapter

    // start is the offset sent with the next page request and count the page size; after two
    // load-mores start is 40.
    var start = 0
    var count = 20

    // Views looked up from the fragment's root view
    private val tv_fans_count: AppCompatTextView
        get() = requireView().findViewById(R.id.tv_fans_count)
    // Each getter runs requireView and findViewById on every access, so these may only be used
    // while the fragment's view exists.
    private val ic_player_back: AppCompatImageView
        get() = requireView().findViewById(R.id.ic_player_back)
    private val recycler_view: RecyclerView
        get() = requireView().findViewById(R.id.recycler_view)
    private val smart_refresh_layout: SmartRefreshLayout
        get() = requireView().findViewById(R.id.smart_refresh_layout)
    private val root_layout: ConstraintLayout
        get() = requireView().findViewById(R.id.root_layout)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // observeForever ignores the lifecycle, so callbacks may arrive after the view is gone;
        // the load observer checks for a null view, and onDestroy removes both observers.
        fansGuardModel.fansLoadMore.observeForever(fansLoadMoreBeanObserver)
        chatSurroundingModel.followFriendObserver.observeForever(mFriendObserver)
        if (!isShowTitle) {
            tv_fans_count.visibility = View.GONE
            ic_player_back.visibility = View.GONE
        }
        // The first callback receives a row position and sends unfollow for an already followed
        // row, follow otherwise; a null name is sent as an empty string.
        fansMemberAdapter = FansMemberAdapter({
            if (fansMemberAdapter.list[it].followed) {
                chatSurroundingModel.unFollowFriend(it, fansMemberAdapter.list[it].name ?: "")
            } else {
                chatSurroundingModel.followFriend(it, fansMemberAdapter.list[it].name ?: "")
            }
        }) {
            // The second callback renews the fan group for the row's name and type with the
            // current vid, showing a toast once the model reports success.
            fansGuardModel.buyFansGroup(
                fansMemberAdapter.list[it].name ?: "",
                fansMemberAdapter.list[it].type.toString(),
                AnchorInfoUtils.vid ?: ""
            ) {
                FastToast.show(
                    EVBaseNetworkClient.getApplicationContext(),
                    getString(R.string.xufei_success)
                )
            }
        }
        recycler_view.layoutManager = LinearLayoutManager(requireContext())
        recycler_view.adapter = fansMemberAdapter
        smart_refresh_layout.setEnableRefresh(true)
        smart_refresh_layout.setOnRefreshListener {
            // Resetting to 0 makes the response take the replace branch in
            // FansLoadMoreBeanObserver.
            start = 0
            fansGuardModel.fansList(AnchorInfoUtils.anchorName ?: "", count, start)
        }
        smart_refresh_layout.setOnLoadMoreListener {
            // Advances one page: with count 20 the first load-more asks for start 20, the next for
            // 40.
            start += count
            fansGuardModel.fansList(AnchorInfoUtils.anchorName ?: "", count, start)
        }
        // Initial request uses start 0, so its result clears and fills the list and sets the
        // header count.
        fansGuardModel.fansList(AnchorInfoUtils.anchorName ?: "", count, start)
        ic_player_back.setOnClickListener {
            dismiss()
        }
    }

    // A height of 0 keeps the layout's existing height; otherwise only the height field of the
    // current layout params is changed.
    fun setRootHeight(sHeight: Int) {
        val layoutParams = root_layout.layoutParams
        if (sHeight != 0) {
            layoutParams.height = sHeight
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        fansGuardModel.fansLoadMore.removeObserver(fansLoadMoreBeanObserver)
        chatSurroundingModel.followFriendObserver.removeObserver(mFriendObserver)
    }

    inner class FansLoadMoreBeanObserver : Observer<FansLoadMoreBean<FansList>> {
        override fun onChanged(t: FansLoadMoreBean<FansList>) {
            if (view == null) return
            // start 0 marks a first page or refresh: the list, level, group name and member-count
            // text are replaced and the refresh spinner stops; any other start appends rows and
            // ends the load-more spinner.
            if (t.start == 0) {
                fansMemberAdapter.list.clear()
                fansMemberAdapter.level = t.bean?.level
                fansMemberAdapter.name = t.bean?.groupName
                t.bean?.memberList?.list?.let {
                    fansMemberAdapter.list.addAll(it)
                }
                fansMemberAdapter.notifyDataSetChanged()
                tv_fans_count.text = getString(
                    R.string.fan_member,
                    t.bean?.memberList?.count ?: 0
                )
                smart_refresh_layout.finishRefresh()
            } else {
                t.bean?.memberList?.list?.let {
                    fansMemberAdapter.list.addAll(it)
                }
                fansMemberAdapter.notifyDataSetChanged()
                smart_refresh_layout.finishLoadMore()
            }
            // Load-more stays enabled only while the response reports more pages.
            smart_refresh_layout.setEnableLoadMore(t.hasMore)
        }
    }

    inner class FriendObserver : Observer<FollowFriendObserver> {
        override fun onChanged(t: FollowFriendObserver) {
            FastToast.show(
                EVBaseNetworkClient.getApplicationContext(),
                if (t.isFollow)
                    getString(R.string.msg_follow_success) else
                    getString(R.string.msg_un_follow_success)
            )
            // Only the row at the reported position is updated and redrawn, rather than the whole
            // list.
            fansMemberAdapter.list[t.positon].followed = t.isFollow
            fansMemberAdapter.notifyItemChanged(t.positon)
        }
    }
}
