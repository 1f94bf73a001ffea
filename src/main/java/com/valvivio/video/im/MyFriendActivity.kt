/*
 * Shows a paged list of the user's friends and opens a chat with the one that is tapped.
 * ChatSurroundingModel is fetched lazily from ViewModelProvider. onCreate requests the first page
 * and observes two of its LiveData fields with observeForever, and onDestroy removes both
 * observers. Pages arrive in GoodFriendListObserver, which replaces or appends adapter data based
 * on each page's start offset. A tap sets awaitingUserInfo and asks the model for that friend's
 * info; UserInfoEntityObserver copies the reply into ImUserUtils and launches IMChatActivity.
 */
package com.valvivio.video.im

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.immodule.adapter.MyFriendAdapter
import com.lorvedor.module.immodule.bean.GoodFriend
import com.lorvedor.module.immodule.bean.LoadMoreBean
import com.lorvedor.module.immodule.model.ChatSurroundingModel
import com.lorvedor.module.immodule.util.ImUserUtils
import com.brivatix.common.util.GsonUtils
import com.brivatix.common.util.Logger
import com.talteren.network.response.UserInfoEntity
import com.qzsoup.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.valvivio.video.view_new.EmptyLayout

class MyFriendActivity : AppCompatActivity() {
    /**
     * Offset of the last requested page. Load-more adds 20, so after two load-mores it is 40, and
     * a refresh resets it to 0.
     */
    var start = 0
    private var myFriendAdapter: MyFriendAdapter? = null
    private val chatSurroundingModel by lazy {
        ViewModelProvider(this).get(ChatSurroundingModel::class.java)
    }
    private val goodFriendListObserver by lazy {
        GoodFriendListObserver()
    }
    private val userInfoEntityObserver by lazy { UserInfoEntityObserver() }
    /**
     * Set on a tap and cleared by the next user-info emission, so only a reply that follows a tap
     * opens a chat.
     */
    private var awaitingUserInfo = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android 6.0 以上设置状态栏字体为暗色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContentView(R.layout.activity_my_friend)
        // 设置白色背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.WHITE
        }
        // The first request goes out before the observers attach. observeForever still delivers
        // the latest value once attached, so an early reply is not lost.
        chatSurroundingModel.friendsList(start)
        // observeForever is not bound to the lifecycle, so the removals in onDestroy are what stop
        // updates reaching this activity after it is gone.
        chatSurroundingModel.goodFriendList.observeForever(goodFriendListObserver)
        chatSurroundingModel.userInfoEntity.observeForever(userInfoEntityObserver)
        myFriendAdapter = MyFriendAdapter()
        findViewById<RecyclerView>(com.ccvideo.R.id.recycler_view).layoutManager = LinearLayoutManager(this@MyFriendActivity)
        findViewById<RecyclerView>(com.ccvideo.R.id.recycler_view).adapter = myFriendAdapter
        findViewById<AppCompatImageView>(com.ccvideo.R.id.back).setOnClickListener {
            finish()
        }
        myFriendAdapter?.setOnItemClickListener { adapter, view, position ->
            awaitingUserInfo = true
            // Looks up user info by the friend's name, falling back to an empty name when the item
            // or its name is null.
            chatSurroundingModel.getUserInfo(myFriendAdapter?.getItem(position)?.name ?: "")
        }
        findViewById<SmartRefreshLayout>(com.ccvideo.R.id.smart_refresh_layout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(com.ccvideo.R.id.smart_refresh_layout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(com.ccvideo.R.id.smart_refresh_layout).setOnLoadMoreListener {
            // The reply for this request carries a non-zero start, so the observer appends it
            // rather than replacing the list.
            start += 20
            chatSurroundingModel.friendsList(start)
        }
        findViewById<SmartRefreshLayout>(com.ccvideo.R.id.smart_refresh_layout).setOnRefreshListener {
            // A start of 0 makes the observer replace the list and stop the refresh indicator.
            start = 0
            chatSurroundingModel.friendsList(start)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        chatSurroundingModel.goodFriendList.removeObserver(goodFriendListObserver)
        chatSurroundingModel.userInfoEntity.removeObserver(userInfoEntityObserver)
    }


    companion object {
        @JvmStatic
        fun startActivity(activity: Context?) {
            // A null context starts nothing.
            activity?.let {
                val intent = Intent(it, MyFriendActivity::class.java)
                it.startActivity(intent)
            }
        }
    }

    inner class GoodFriendListObserver : Observer<LoadMoreBean<GoodFriend>> {
        override fun onChanged(it: LoadMoreBean<GoodFriend>) {
            Logger.e("好友列表", GsonUtils.toJson(it))
            // A start of 0 marks a first load or a refresh and replaces the list; any other start
            // is a later page appended after the existing items. After either branch, load-more
            // stays enabled only while hasMore is true.
            if (it.start == 0) {
                findViewById<SmartRefreshLayout>(com.ccvideo.R.id.smart_refresh_layout).finishRefresh()
                // A null list also fails this test, so it shows the empty layout just as an empty
                // one does.
                if (it?.list?.isEmpty() == false) {
                    findViewById<EmptyLayout>(com.ccvideo.R.id.no_friend_empty_layout).visibility = View.GONE
                    findViewById<RecyclerView>(com.ccvideo.R.id.recycler_view).visibility = View.VISIBLE
                    myFriendAdapter?.setList(it.list)
                } else {
                    //无好友 空白页
                    findViewById<EmptyLayout>(com.ccvideo.R.id.no_friend_empty_layout).visibility = View.VISIBLE
                    findViewById<RecyclerView>(com.ccvideo.R.id.recycler_view).visibility = View.GONE
                }
            } else {
                // A null list on a later page appends nothing, but load-more is still finished
                // below.
                it?.list?.let { list ->
                    myFriendAdapter?.addData(list)
                }
                findViewById<SmartRefreshLayout>(com.ccvideo.R.id.smart_refresh_layout).finishLoadMore()
            }
            (findViewById<SmartRefreshLayout>(com.ccvideo.R.id.smart_refresh_layout)).setEnableLoadMore(it.hasMore)
        }

    }

    inner class UserInfoEntityObserver : Observer<UserInfoEntity> {
        override fun onChanged(userInfoEntity: UserInfoEntity) {
            // Drops emissions that no tap caused, such as a value replayed when the observer
            // attaches. Clearing the flag first means one tap opens at most one chat.
            if (!awaitingUserInfo) return
            awaitingUserInfo = false
            // The partner's details are stored on ImUserUtils before IMChatActivity starts.
            ImUserUtils.remoteName = userInfoEntity.name
            ImUserUtils.remoteAvatar = userInfoEntity.avatar
            ImUserUtils.remoteNickname = userInfoEntity.nickname
            ImUserUtils.remoteImId = userInfoEntity.imUser
            // imUser becomes the chat's IM id; if it is null or empty, IMChatActivity finishes at
            // once.
            IMChatActivity.startActivity(this@MyFriendActivity, userInfoEntity.imUser, userInfoEntity.name, userInfoEntity.avatar)
        }

    }
}
