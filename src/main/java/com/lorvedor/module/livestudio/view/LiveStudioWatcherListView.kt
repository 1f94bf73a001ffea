/*
 * Shows a live room's audience as a horizontal strip of watchers, ordered by one shared
 * comparator. Callers fill the strip with initWatcherList and then change it by name through
 * userJoin, userLeave, removeWatcher, updateWatcherStatus and updateWatcherContributor. Each of
 * these edits the adapter's data list, or a rebuilt one, and ends with a full refresh. The watcher
 * name is the key for every match, and removals skip re-sorting because they keep the existing
 * order. Tapping an item passes its name and stealth flag to the registered listener.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioWatcherListBinding
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioUserInfoClickListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioWatcher
import com.brivatix.common.util.Logger
import java.util.Collections

class LiveStudioWatcherListView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), OnItemClickListener {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val mViewBinding =
        ViewLiveStudioWatcherListBinding.inflate(LayoutInflater.from(context), this, true)


    val mLiveStudioWatcherListAdapter = LiveStudioWatcherListAdapter()

    /**
     * Stays null until setLiveStudioUserInfoClickListener is called; until then clicks only log.
     */
    private var mILiveStudioUserInfo: ILiveStudioUserInfoClickListener? = null

    /**
     * A single instance is used by every sort, so all paths order watchers the same way.
     */
    private val mLiveStudioWatcherComparator = LiveStudioWatcherComparator()

    init {
        with(mViewBinding.recyclerView) {
            // Declares that item changes never change the RecyclerView's own size.
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            adapter = mLiveStudioWatcherListAdapter
            mLiveStudioWatcherListAdapter.setOnItemClickListener(this@LiveStudioWatcherListView)
        }
    }

    fun setLiveStudioUserInfoClickListener(listener: ILiveStudioUserInfoClickListener) {
        mILiveStudioUserInfo = listener
    }

    /**
     * Sorts the caller's list in place before giving it to the adapter, so the caller sees the
     * sorted order too; it replaces whatever was shown.
     */
    fun initWatcherList(watcherList: ArrayList<ILiveStudioWatcher>) {
        Logger.i("LiveStudioWatcherListView", "initWatcherList : ${watcherList.size}")
        Collections.sort(watcherList, mLiveStudioWatcherComparator)
        mLiveStudioWatcherListAdapter.setNewInstance(watcherList)
    }

    /**
     * Removes every shown watcher whose name appears in watcherList, and the passed items' other
     * fields are ignored. An empty list removes nothing but still refreshes.
     */
    fun userLeave(watcherList: ArrayList<ILiveStudioWatcher>) {
        val userNameList = getUserNameList(watcherList)
        val iterator = mLiveStudioWatcherListAdapter.data.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (userNameList.contains(next.name)) {
                iterator.remove()
            }
        }
        mLiveStudioWatcherListAdapter.notifyDataSetChanged()
    }

    /**
     * Appends only watchers whose name is not already shown, checked against names taken before
     * the loop. Example: shown [A, B] and incoming [B, C] add only C, giving [A, B, C] before
     * sorting.
     */
    fun userJoin(watcherList: ArrayList<ILiveStudioWatcher>, callBack: ((List<ILiveStudioWatcher>) -> Unit)) {
        val data = mLiveStudioWatcherListAdapter.data
        val userNameList = getUserNameList(data)
        watcherList.forEach {
            if(!userNameList.contains(it.name)){
                data.add(it)
            }
        }
        // The callback gets the live adapter list after appending but before sorting, so new items
        // are at the end and any change it makes to the list is included in the sort below.
        callBack(data)
        Collections.sort(data, mLiveStudioWatcherComparator)
        Logger.i("dev_user", "userJoin  data = ${data.size}")
        mLiveStudioWatcherListAdapter.setNewInstance(data)
        mLiveStudioWatcherListAdapter.notifyDataSetChanged()
        Logger.i(
            "dev_user",
            "userJoin  data2 = ${mLiveStudioWatcherListAdapter.data.size}"
        )
    }

    /**
     * Keeps list order and duplicates; callers use the result only for contains checks.
     */
    private fun getUserNameList(userList: MutableList<ILiveStudioWatcher>): ArrayList<String> {
        val userNameList = ArrayList<String>()
        userList.forEach {
            userNameList.add(it.name)
        }
        return userNameList
    }

    /**
     * If two entries share a name the later one wins, and the HashMap drops list order, which is
     * why the caller re-sorts its values.
     */
    private fun getUserNameMap(userList: MutableList<ILiveStudioWatcher>): HashMap<String, ILiveStudioWatcher> {
        val userNameMap = java.util.HashMap<String, ILiveStudioWatcher>()
        userList.forEach {
            userNameMap[it.name] = it
        }
        return userNameMap
    }

    /**
     * This method writes no field itself: it hands managerStatus and each watcher with that name
     * to the callback, then re-sorts so the order reflects whatever the callback changed. A null
     * or empty name skips everything, including the refresh.
     */
    fun updateWatcherStatus(
        name: String?,
        managerStatus: Int,
        callBack: ((Int, ILiveStudioWatcher) -> Unit)
    ) {
        if (!name.isNullOrEmpty()) {
            val data = mLiveStudioWatcherListAdapter.data
            data.forEach {
                if (it.name == name) {
                    callBack(managerStatus, it)
                }
            }
            Collections.sort(data, mLiveStudioWatcherComparator)
            mLiveStudioWatcherListAdapter.setNewInstance(data)
            mLiveStudioWatcherListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Removes all watchers with this name, not just the first; a null or empty name leaves the
     * list and view untouched.
     */
    fun removeWatcher(name: String?) {
        if (!name.isNullOrEmpty()) {
            val iterator = mLiveStudioWatcherListAdapter.data.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.name == name) {
                    iterator.remove()
                }
            }
            mLiveStudioWatcherListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Replaces each shown watcher named in map with a copy that reports the map's value as its
     * contribution. Keys that are not shown are ignored, and an empty map returns before any
     * refresh. Example: shown A(5), B(2) and map {B: 9, Z: 1} give A(5) and a copy of B reporting
     * 9, with Z dropped, and then sorted.
     */
    fun updateWatcherContributor(map:HashMap<String,Int>){
        if (map.isEmpty()){
            return
        }
        val userNameMap = getUserNameMap(mLiveStudioWatcherListAdapter.data)
        val set = map.entries
        for (entry in set){
            val key = entry.key
            val value = entry.value
            if (userNameMap.containsKey(key)){
                userNameMap[key]?.let {
                    // Copy of the watcher that reports the new contribution value
                    val changedEntity = object : ILiveStudioWatcher{
                        override fun getName(): String = it.name

                        override fun getNickname(): String = it.nickname

                        override fun getAvatar(): String = it.avatar

                        override fun getAvatarFrame(): String = it.avatarFrame

                        override fun getBadge(): String = it.badge

                        // Mutable fields are copied into the object once, so setters on the copy
                        // do not reach the original watcher, while the read-only getters ask the
                        // original on every call.
                        private var mGuardLevel: Int = it.guardLevel
                        override fun getGuardLevel(): Int = mGuardLevel
                        override fun setGuardLevel(value: Int) {
                            mGuardLevel = value
                        }

                        override fun getNobleLevel(): Int = it.nobleLevel

                        override fun getVipLevel(): Int = it.vipLevel

                        private var mLevel: Int = it.level
                        override fun getLevel(): Int = mLevel
                        override fun setLevel(value: Int) {
                            mLevel = value
                        }

                        private var mFGTTarget: Int = it.getFGTTarget()
                        override fun getFGTTarget(): Int = mFGTTarget
                        override fun setFGTTarget(value: Int) {
                            mFGTTarget = value
                        }

                        override fun isLiveStealth(): Boolean = it.isLiveStealth()

                        override fun getContribution(): Int = value

                        override fun isUv(): Boolean = it.isUv()

                        private var mRankingListForAll: Int = it.rankingListForAll
                        override fun getRankingListForAll(): Int = mRankingListForAll
                        override fun setRankingListForAll(value: Int) {
                            mRankingListForAll = value
                        }

                        private var mRankingListForYear: Int = it.rankingListForYear
                        override fun getRankingListForYear(): Int = mRankingListForYear
                        override fun setRankingListForYear(value: Int) {
                            mRankingListForYear = value
                        }

                        private var mAgt: Int = it.agt
                        override fun getAgt(): Int = mAgt
                        override fun setAgt(value: Int) {
                            mAgt = value
                        }

                        private var mManagerStatus: Int = it.managerStatus
                        override fun getManagerStatus(): Int = mManagerStatus
                        override fun setManagerStatus(value: Int) {
                            mManagerStatus = value
                        }
                    }
                    userNameMap[key] = changedEntity
                }
            }
        }
        // The rebuilt list is a new instance in HashMap order, so the sort restores a defined
        // display order.
        val list = userNameMap.values.toMutableList()
        Collections.sort(list, mLiveStudioWatcherComparator)
        mLiveStudioWatcherListAdapter.setNewInstance(list)
        mLiveStudioWatcherListAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getItemOrNull returns null for a position outside the data, so a stale click does
        // nothing.
        mLiveStudioWatcherListAdapter.getItemOrNull(position)?.apply {
            Logger.i("mLiveStudioWatcherListAdapter",
                "mLiveStudioWatcherListAdapter  click  this =name=====" + this.name + "rankingListForAll=====" +
                    this.rankingListForAll + "rankingListForYear=====" + this.rankingListForYear +
                    "guardLevel=====" + this.guardLevel + "getNobleLevel=====" + this.nobleLevel +
                    "getVipLevel=====" + this.vipLevel + "isUv=====" + this.isUv + "level=====" +
                    this.level + "managerStatus=====" + this.managerStatus)
            mILiveStudioUserInfo?.onShowUserInfo(this.name, this.isLiveStealth)
        }
    }

}
