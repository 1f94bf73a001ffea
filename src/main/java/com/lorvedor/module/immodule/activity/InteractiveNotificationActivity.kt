/*
 * Shows a paged list of interactive notifications for one group and lets the user delete a single
 * entry or clear them all. The screen asks ChatSurroundingModel for pages by group id and offset,
 * and two forever-observers push each returned page or delete result back into the adapter and the
 * refresh layout. The start field is the offset they share: load-more raises it by 20, while
 * refresh and clear-all reset it to 0. Each single delete lowers it by one, so the next page does
 * not skip an item. The observers are added in onCreate and must be removed in onDestroy, because
 * observeForever is not tied to the lifecycle.
 */
package com.lorvedor.module.immodule.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvedor.module.immodule.R
import com.lorvedor.module.immodule.adapter.InteractiveNotificationAdapter
import com.lorvedor.module.immodule.bean.DeleteInteractive
import com.lorvedor.module.immodule.bean.InteractiveNotificationItemResponse
import com.lorvedor.module.immodule.bean.LoadMoreBean
import com.lorvedor.module.immodule.dialog.ImFunctionPop
import com.lorvedor.module.immodule.dialog.NormalDialog
import com.lorvedor.module.immodule.model.ChatSurroundingModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class InteractiveNotificationActivity : AppCompatActivity() {

    private var interactiveNotificationAdapter: InteractiveNotificationAdapter? = null
    /**
     * ViewModel scoped to this activity; it is first touched in onCreate, which creates it.
     */
    private val chatSurroundingModel by lazy {
        ViewModelProvider(this)[ChatSurroundingModel::class.java]
    }
    /**
     * The observers are kept as fields so that the same instances can be handed to removeObserver
     * in onDestroy.
     */
    private val mInteractiveNotificationList by lazy {
        InteractiveNotificationList()
    }
    private val mDeleteInteractiveNotification by lazy {
        DeleteInteractiveNotification()
    }

    /**
     * Offset of the next page request; it starts at 0, grows by 20 per load-more and shrinks by
     * one per single deletion.
     */
    private var start = 0
    var groupId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interactive_notification)
        chatSurroundingModel.interactiveNotificationList.observeForever(
            mInteractiveNotificationList
        )
        chatSurroundingModel.deleteInteractiveNotification.observeForever(
            mDeleteInteractiveNotification
        )
        // A missing extra becomes an empty group id rather than null.
        groupId = intent.getStringExtra(GROUP_ID) ?: ""
        // Initial request at offset 0; the list observer treats it as a full replace.
        chatSurroundingModel.interactiveNotificationList(groupId, start)
        interactiveNotificationAdapter = InteractiveNotificationAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = interactiveNotificationAdapter
        // Item and child clicks only show toasts.
        interactiveNotificationAdapter?.setOnItemChildClickListener { _, _, _ ->
            Toast.makeText(this, "跳转到动态详情", Toast.LENGTH_SHORT).show()
        }
        interactiveNotificationAdapter?.setOnItemClickListener { _, _, _ ->
            Toast.makeText(this, "跳转到个人中心", Toast.LENGTH_SHORT).show()
        }
        interactiveNotificationAdapter?.setOnItemLongClickListener { _, view, position ->
            // Read the last touch position from the refresh layout to place the popup there
            val clazz = Class.forName("com.scwang.smartrefresh.layout.SmartRefreshLayout")
            // These names must match the library's private fields, since getDeclaredField throws
            // when they are absent.
            val fieldX = clazz.getDeclaredField("mTouchX")
            val fieldY = clazz.getDeclaredField("mTouchY")
            fieldX.isAccessible = true
            fieldY.isAccessible = true
            val x = fieldX.get(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)) as Float
            val y = fieldY.get(findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)) as Float
            // The popup callback deletes only this row: it passes its position and false, so the
            // delete observer removes that row locally, and it sends the message id as a string.
            ImFunctionPop(this) {
                interactiveNotificationAdapter?.getItem(position)?.content?.interactiveNotificationData?.let { interactiveNotificationData->
                    chatSurroundingModel.deleteInteractiveMessage(position,false,interactiveNotificationData.msg_id.toString())
                }
            }.show(view, x.toInt(), y.toInt())
            // Returning true marks the long press as handled.
            true
        }
        findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setOnLoadMoreListener {
            // The offset moves before the request, so pages are asked for at 20, 40 and so on.
            start += 20
            chatSurroundingModel.interactiveNotificationList(groupId, start)
        }
        findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setOnRefreshListener {
            // Resetting to 0 makes the observer replace the list and finish the refresh.
            start = 0
            chatSurroundingModel.interactiveNotificationList(groupId, start)
        }
        findViewById<AppCompatImageView>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<AppCompatTextView>(R.id.clear_up).setOnClickListener {
            NormalDialog(this,getString(R.string.confirm_clear_up_notifications),{
                // Clear-all sends position -1, which the delete observer reads as "reload from the
                // first page".
                chatSurroundingModel.deleteInteractiveMessage(-1,true,"0")
            }).show()
        }

    }

    inner class InteractiveNotificationList :
        Observer<LoadMoreBean<InteractiveNotificationItemResponse>> {
        override fun onChanged(t: LoadMoreBean<InteractiveNotificationItemResponse>) {
            // A page fetched at offset 0 replaces the whole list and ends pull-to-refresh; any
            // other offset appends and ends load-more.
            if (t.start == 0) {
                interactiveNotificationAdapter?.setList(t.list)
                findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishRefresh()
            } else {
                // A null list adds nothing, but load-more is still finished.
                t.list?.let {
                    interactiveNotificationAdapter?.addData(it)
                }
                findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishLoadMore()
            }
            // Load-more stays enabled only while the response reports more items.
            findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setEnableLoadMore(t.hasMore)
        }

    }

    inner class DeleteInteractiveNotification : Observer<DeleteInteractive> {
        override fun onChanged(t: DeleteInteractive) {
            // Failed deletes change nothing.
            if (t.deleteSuccess){
                // After pages at 0 and 20, start is 20; deleting a row makes it 19, so the next
                // load-more asks from 39, which matches the server list that is now one item
                // shorter.
                if (t.position >= 0){
                    interactiveNotificationAdapter?.removeAt(t.position)
                    start -= 1
                }else{
                    start = 0
                    chatSurroundingModel.interactiveNotificationList(groupId, start)
                }
            }
        }

    }

    /**
     * Without these removals, the model's LiveData would keep calling into this activity after it
     * closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        chatSurroundingModel.interactiveNotificationList.removeObserver(
            mInteractiveNotificationList
        )
        chatSurroundingModel.deleteInteractiveNotification.removeObserver(
            mDeleteInteractiveNotification
        )
    }

    companion object {
        private const val GROUP_ID = "groupId"

        @JvmStatic
        fun startActivity(activity: Context?, groupId: String?) {
            activity?.let {
                val intent = Intent(activity, InteractiveNotificationActivity::class.java)
                intent.putExtra(GROUP_ID, groupId)
                activity.startActivity(intent)
            }
        }
    }
}
