/*
 * Hosts a message-center screen: it styles the status bar, puts one MessageCenterFragment into the
 * layout container, and wires the toolbar icons to that same fragment instance. Back finishes the
 * activity, the friends icon opens MyFriendActivity, and the clear icon asks for confirmation
 * before unread messages are cleared.
 */
package com.valvivio.video.im

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.lorvedor.module.immodule.dialog.NormalDialog
import com.renrovia.im.view.IMConnectStatusView
import com.qzsoup.R
import com.valvivio.video.im.fragment.MessageCenterFragment

class ChatRoomListActivity : AppCompatActivity() {

    /**
     * Held as a field so the click listeners below act on the same instance that the transaction
     * commits into layout_container.
     */
    private val fragment = MessageCenterFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android 6.0 以上设置状态栏字体为暗色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // LIGHT_STATUS_BAR needs API 23, hence the M check; LAYOUT_FULLSCREEN lets the content
            // draw behind the status bar.
            window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContentView(R.layout.activity_chat_room_list)
        // 设置白色背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // statusBarColor needs API 21; white sits behind the dark icons set above.
            window.statusBarColor = Color.WHITE
        }
        findViewById<AppCompatImageView>(com.ccvideo.R.id.common_back).setOnClickListener {
            finish()
        }
        findViewById<AppCompatImageView>(com.ccvideo.R.id.title_friends).setOnClickListener {
            MyFriendActivity.startActivity(this@ChatRoomListActivity)
        }
        findViewById<AppCompatImageView>(com.ccvideo.R.id.title_clear).setOnClickListener {
            // Clearing runs only through the listener handed to NormalDialog, never on the icon
            // click itself.
            NormalDialog(this@ChatRoomListActivity,getString(R.string.ignore_tips),View.OnClickListener {
                fragment.cleanUnreadMessage()
            }).show()
        }
        findViewById<AppCompatImageView>(com.ccvideo.R.id.title_msg).setOnClickListener {
            fragment.scrollToUnread()
        }
        supportFragmentManager.beginTransaction()
                .replace(R.id.layout_container, fragment)
                .commit()
        // The status view is registered as a lifecycle observer and then hidden, so it still gets
        // lifecycle events while GONE.
        lifecycle.addObserver(findViewById<IMConnectStatusView>(com.ccvideo.R.id.view_im_status))
        findViewById<IMConnectStatusView>(com.ccvideo.R.id.view_im_status)?.visibility = View.GONE

    }
}
