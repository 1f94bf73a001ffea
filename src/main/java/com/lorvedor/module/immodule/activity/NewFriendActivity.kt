/*
 * Shows a paged list of new-friend notifications for one group and lets the user follow or
 * unfollow each sender. The activity asks ChatSurroundingModel for a page by groupId and offset.
 * Two observers, attached in onCreate and removed in onDestroy, carry the results back: one
 * replaces or appends rows, the other flips a row's follow flag. The offset in start is shared by
 * the first load, pull-to-refresh and load-more. The start value echoed in each reply decides
 * whether the list is rebuilt or extended.
 */
package com.lorvedor.module.immodule.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.immodule.R
import com.lorvedor.module.immodule.adapter.NewFriendAdapter
import com.lorvedor.module.immodule.bean.FollowFriendObserver
import com.lorvedor.module.immodule.bean.InteractiveNotificationItemResponse
import com.lorvedor.module.immodule.bean.LoadMoreBean
import com.lorvedor.module.immodule.model.ChatSurroundingModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 *@Describe 新朋友页面
 */
class NewFriendActivity : AppCompatActivity() {
    private val chatSurroundingModel: ChatSurroundingModel by lazy {
        ViewModelProvider(this).get(ChatSurroundingModel::class.java)
    }
    /**
     * Held lazily as one instance so that onDestroy removes exactly the observer that onCreate
     * registered.
     */
    private val mInteractiveNotificationList: InteractiveNotificationList by lazy {
        InteractiveNotificationList()
    }
    private val mFriendObserver: FriendObserver by lazy {
        FriendObserver()
    }
    /**
     * Paging offset sent with every request; it begins at 0, grows by 20 on each load-more and
     * returns to 0 on refresh.
     */
    var start =0
    var groupId: String = ""
    private var newFriendAdapter: NewFriendAdapter? = null

    companion object {
        private const val GROUP_ID = "groupId"
        @JvmStatic
        fun startActivity(activity: Context?, groupId: String?) {
            activity?.let {
                val intent = Intent(activity, NewFriendActivity::class.java)
                intent.putExtra(GROUP_ID, groupId)
                activity.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_friend)
        // observeForever ignores the activity lifecycle, so both observers must be removed in
        // onDestroy. They are attached before the first request so its reply is not missed.
        chatSurroundingModel.interactiveNotificationList.observeForever(mInteractiveNotificationList)
        chatSurroundingModel.followFriendObserver.observeForever(mFriendObserver)
        // A missing extra becomes an empty groupId rather than null.
        groupId = intent.getStringExtra(GROUP_ID).orEmpty()
        // The first page is requested with start still 0, so its reply takes the setList branch.
        chatSurroundingModel.interactiveNotificationList(groupId, start)
        newFriendAdapter = NewFriendAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = newFriendAdapter
        // The row's current isfollow decides between follow and unfollow. The position is passed
        // along so the reply can locate the row again. Rows without a newFriendData name trigger
        // no request.
        newFriendAdapter?.setOnItemChildClickListener { _, _, position ->
            val data = newFriendAdapter?.getItem(position)
            data?.let {
                if (it.isfollow == 0) {
                    data.content?.newFriendData?.name?.let {
                        chatSurroundingModel.followFriend(position, it)
                    }
                } else {
                    data.content?.newFriendData?.name?.let {
                        chatSurroundingModel.unFollowFriend(position, it)
                    }
                }
            }
        }
        newFriendAdapter?.setOnItemClickListener { adapter, view, position ->
            Toast.makeText(this, "跳转到个人中心", Toast.LENGTH_SHORT).show()
        }
        newFriendAdapter?.addChildClickViewIds()
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener { finish() }
        findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setOnLoadMoreListener {
            // For example, after two load-mores start is 40 and the next page is requested from
            // offset 40.
            start += 20
            chatSurroundingModel.interactiveNotificationList(groupId, start)
        }
        findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setOnRefreshListener {
            // Resetting to 0 makes the reply replace the list instead of appending to it.
            start = 0
            chatSurroundingModel.interactiveNotificationList(groupId, start)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        chatSurroundingModel.interactiveNotificationList.removeObserver(mInteractiveNotificationList)
        chatSurroundingModel.followFriendObserver.removeObserver(mFriendObserver)
    }

    inner class FriendObserver : Observer<FollowFriendObserver> {
        override fun onChanged(t: FollowFriendObserver) {
            // The flag is read before the toggle, so a row at 0 becomes 1 and any other value
            // becomes 0.
            val isFollow = newFriendAdapter?.data?.get(t.positon)?.isfollow
            // Only a reply with isFollow true changes the row and redraws it; any other reply
            // leaves the list untouched.
            if (t.isFollow) {
                if (isFollow == 0) {
                    newFriendAdapter?.data?.get(t.positon)?.isfollow = 1
                } else {
                    newFriendAdapter?.data?.get(t.positon)?.isfollow = 0
                }
                newFriendAdapter?.notifyItemChanged(t.positon)
            }
        }
    }

    inner class InteractiveNotificationList : Observer<LoadMoreBean<InteractiveNotificationItemResponse>> {
        override fun onChanged(t: LoadMoreBean<InteractiveNotificationItemResponse>) {
            // A reply for offset 0 is a fresh page, so it replaces the rows and ends the refresh
            // spinner. Later offsets append and end the load-more spinner.
            if (t.start == 0) {
                newFriendAdapter?.setList(t.list)
                findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishRefresh()
            } else {
                t.list?.let {
                    newFriendAdapter?.addData(it)
                }
                findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishLoadMore()
            }
            // Load-more stays enabled only while the server reports more data, which stops paging
            // after the last page.
            findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setEnableLoadMore(t.hasMore)
        }
    }
}
