/*
 * Shows a paged list of an anchor's guard members and lets the user follow or unfollow them or,
 * through a dialog, grant or revoke the manager and super-manager roles. FansGuardModel.guardList
 * posts pages to guardLoadMore, which GuardLoadMoreObserver merges into the adapter's list. Follow
 * results come back through ChatSurroundingModel.followFriendObserver to FriendObserver. Both
 * observers are registered with observeForever in onActivityCreated and removed in onDestroy. Role
 * changes edit the adapter's list in place, either from model callbacks or from LiveDataBusX
 * events.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.immodule.bean.FollowFriendObserver
import com.lorvedor.module.immodule.model.ChatSurroundingModel
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.GuardMemberAdapter
import com.lorvedor.module.livestudio.bean.message.GuardListMember
import com.lorvedor.module.livestudio.bean.message.LoadMoreList
import com.lorvedor.module.livestudio.dialog.SetManagerDialog
import com.lorvedor.module.livestudio.model.FansGuardModel
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.commen.util.FastToast
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.bean.Manager
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * isShowTitle decides whether the count text and back icon stay visible, and dismiss runs when the
 * back icon is tapped. callDataBack receives the adapter's list itself after every page is merged.
 */
class GuardListFragment(
    contentLayoutId: Int = R.layout.live_studio_fragment_fans_list,
    private val isShowTitle: Boolean = false,
    private val isAnchor: Boolean = false,
    private val dismiss: () -> Unit = {},
    private val callDataBack: (ArrayList<GuardListMember>) -> Unit = {}

) :
    Fragment(contentLayoutId) {

    // Scoped to this fragment through ViewModelProvider(this), so it lives as long as the fragment
    // does.
    internal val fansGuardModel by lazy {
        ViewModelProvider(this).get(FansGuardModel::class.java)
    }
    // A single lazily created instance is kept so the exact same observer can be removed in
    // onDestroy.
    private val guardLoadMoreObserver by lazy {
        GuardLoadMoreObserver()
    }

    private val mFriendObserver by lazy {
        FriendObserver()
    }
    private val chatSurroundingModel by lazy {
        ViewModelProvider(this).get(ChatSurroundingModel::class.java)
    }

    lateinit var guardMemberAdapter: GuardMemberAdapter

    // Offset of the page last requested. Refresh resets it to 0 and load-more adds 20, so after
    // two load-mores it is 40.
    var start = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // observeForever is not bound to the view lifecycle, which is why onDestroy removes these
        // observers and GuardLoadMoreObserver checks for a null view.
        fansGuardModel.guardLoadMore.observeForever(guardLoadMoreObserver)
        chatSurroundingModel.followFriendObserver.observeForever(mFriendObserver)

        if (!isShowTitle) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_fans_count).visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.ic_player_back).visibility = View.GONE
        }

        // The callback gets an index into the adapter's list and an action type. Type 0 toggles
        // follow, and any other type opens the manager dialog.
        guardMemberAdapter = GuardMemberAdapter(isAnchor) { positon, type ->
            if (type == 0) {
                val followed = guardMemberAdapter.list[positon].isFollowed
                if (followed) {
                    chatSurroundingModel.unFollowFriend(positon, guardMemberAdapter.list[positon].name ?: "")
                } else {
                    chatSurroundingModel.followFriend(positon, guardMemberAdapter.list[positon].name ?: "")
                }
            } else {
                // True only when the member holds neither manager nor super-manager.
                val sMNotExist = !guardMemberAdapter.list[positon].isManager && !guardMemberAdapter.list[positon].isSuperManager

                if (sMNotExist) {
                    // For a member with no role, the dialog's first action grants manager and its
                    // second grants super-manager.
                    SetManagerDialog.show(childFragmentManager, sMNotExist, false, {
                        setDoManager(positon)
                    }, {
                        setSuperManager(positon)
                    })
                } else {
                    // For a member who already has a role, the first action swaps roles, demoting
                    // a super-manager to manager or promoting a manager to super-manager. The
                    // second action removes the role.
                    SetManagerDialog.show(childFragmentManager, false, guardMemberAdapter.list[positon].isSuperManager, {
                        if (guardMemberAdapter.list[positon].isSuperManager) {
                            setDoManager(positon)
                        } else {
                            setSuperManager(positon)
                        }
                    }, {
                        fansGuardModel.deleteRoomManager(
                            name = guardMemberAdapter.list[positon].name,
                            superManager = guardMemberAdapter.list[positon].isSuperManager
                        ) {
                            // On success both role flags are cleared and the whole list is
                            // redrawn.
                            FastToast.show(EVBaseNetworkClient.getApplicationContext(), getString(R.string.cancel_manager_success))
                            guardMemberAdapter.list[positon].isSuperManager = false
                            guardMemberAdapter.list[positon].isManager = false
                            guardMemberAdapter.notifyDataSetChanged()
                        }
                    })
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = guardMemberAdapter
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setEnableRefresh(true)

        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setOnRefreshListener {
            // Resetting to 0 makes the observer replace the list instead of appending to it.
            start = 0
            fansGuardModel.guardList(AnchorInfoUtils.getAnchorName() ?: "", start)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setOnLoadMoreListener {
            start += 20
            fansGuardModel.guardList(AnchorInfoUtils.getAnchorName() ?: "", start)
        }

        // The first load uses the current offset, which is 0 when the fragment is first created.
        fansGuardModel.guardList(AnchorInfoUtils.getAnchorName() ?: "", start)

        requireView().findViewById<AppCompatImageView>(R.id.ic_player_back).setOnClickListener {
            dismiss.invoke()
        }
        // For each member whose name matches an entry in the posted Manager list, isSuperManager
        // is copied from that entry and isManager is set to true only when the member is not a
        // super-manager. return@loop leaves only the run block for that index, so later entries
        // are still compared.
        LiveDataBusX.getInstance().with("manager_list_success", ArrayList::class.java as Class<ArrayList<Manager>>).observe(this, Observer<ArrayList<Manager>> {
            if (it.isNullOrEmpty()) return@Observer
            guardMemberAdapter.list.forEach { gift ->
                for (i in 0..it.size - 1) {
                    run loop@{
                        if (gift.name == it[i].name) {
                            gift.isSuperManager = it[i].isSuperManager
                            if (!gift.isSuperManager) {
                                gift.isManager = true
                            }
                            return@loop
                        }
                    }
                }

            }
            guardMemberAdapter.notifyDataSetChanged()
        })

        // Clears both role flags on each member whose name equals the posted name. return@forEach
        // only skips to the next member.
        LiveDataBusX.getInstance().with("manager_delete_success", String::class.java).observe(this) {
            guardMemberAdapter.list.forEach { gift ->
                if (gift.name == it) {
                    gift.isSuperManager = false
                    gift.isManager = false
                    return@forEach
                }
            }
            guardMemberAdapter.notifyDataSetChanged()
        }


    }

    // superManager defaults to false, so callers that omit it request the plain manager role.
    private fun setManager(showName: String, superManager: Boolean = false, callBack: (() -> Unit)) {
        fansGuardModel.setRoomManager(name = showName, superManager = superManager, callBack = callBack)
    }

    // Members with a null name are skipped. On success the member becomes a manager and loses
    // super-manager.
    internal fun setDoManager(positon: Int) {
        guardMemberAdapter.list[positon].name?.let { name ->
            setManager(name, callBack = {
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), getString(R.string.set_manager_success))
                guardMemberAdapter.list[positon].isSuperManager = false
                guardMemberAdapter.list[positon].isManager = true
                guardMemberAdapter.notifyDataSetChanged()
            })
        }
    }

    // Same flow as setDoManager, but it requests super-manager and clears the plain manager flag
    // on success.
    internal fun setSuperManager(positon: Int) {
        guardMemberAdapter.list[positon].name?.let { name ->
            setManager(name, true, callBack = {
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), getString(R.string.set_super_manager_success))

                guardMemberAdapter.list[positon].isSuperManager = true
                guardMemberAdapter.list[positon].isManager = false
                guardMemberAdapter.notifyDataSetChanged()
            })
        }
    }


    // Detaches the observeForever observers. Without this, the view models would keep delivering
    // to this fragment after it is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        fansGuardModel.guardLoadMore.removeObserver(guardLoadMoreObserver)
        chatSurroundingModel.followFriendObserver.removeObserver(mFriendObserver)
    }

    inner class GuardLoadMoreObserver : androidx.lifecycle.Observer<LoadMoreList<GuardListMember>> {
        override fun onChanged(memberList: LoadMoreList<GuardListMember>) {
            // Pages can arrive after the view is gone, and requireView below would then throw.
            if (view == null) return

            // A start of 0 marks a first page or refresh, so the old rows are dropped. A page at
            // start 20 is appended instead.
            if (memberList.start == 0) {
                guardMemberAdapter.list.clear()
            }
            memberList.list?.let { guardMemberAdapter.list.addAll(it) }
            guardMemberAdapter.notifyDataSetChanged()

            if (memberList.start == 0) {
                // Only the first page updates the total count and ends the refresh animation.
                // Later pages end the load-more animation instead.
                requireView().findViewById<AppCompatTextView>(R.id.tv_fans_count).text = getString(R.string.guard_member, memberList.total)
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishRefresh()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishLoadMore()
            }
            callDataBack(guardMemberAdapter.list)

            // Load-more stays enabled only while the server reports more pages.
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setEnableLoadMore(memberList.hasMore)


        }

    }

    inner class FriendObserver : Observer<FollowFriendObserver> {
        override fun onChanged(followFriendObserver: FollowFriendObserver) {
            // The new state is taken by flipping the row's current flag rather than read from the
            // result. The toast text is chosen from the old value, so a row that was unfollowed
            // shows the follow-success message.
            val followed = guardMemberAdapter.list[followFriendObserver.positon].isFollowed
            FastToast.show(EVBaseNetworkClient.getApplicationContext(), if (!followed) context?.getString(R.string.msg_follow_success) else context?.getString(R.string.msg_un_follow_success));
            guardMemberAdapter.list[followFriendObserver.positon].isFollowed = !followed
            guardMemberAdapter.notifyItemChanged(followFriendObserver.positon)
        }

    }
}
