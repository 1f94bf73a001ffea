/*
 * Opens a one-to-one chat screen for the IM id passed in the launch intent. startActivity in the
 * companion packs the id, name and avatar as extras. onCreate reads them back and finishes at once
 * when the id is null or empty. Otherwise it builds an IMChatFragment from them and places it in
 * layout_container. Image previews from the fragment open in a BigImageDialog, and the fragment's
 * dismiss callback closes the activity.
 */
package com.valvivio.video.im

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.lorvedor.module.immodule.dialog.BigImageDialog
import com.lorvedor.module.livestudio.chat.IMChatFragment
import com.lorvedor.sdk.im.EVIMClient
import com.jaeger.library.StatusBarUtil
import com.qzsoup.R

class IMChatActivity : AppCompatActivity() {

    private var mRemoteImId: String? = null // 会话对象IM id
    private var mRemoteAvatar: String? = null // 会话对象头像
    private var mRemoteNickname: String? = null // 会话对象名称
    private var mIMChatFragment: IMChatFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Android 6.0 以上设置状态栏字体为暗色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContentView(R.layout.activity_im_chat)
        // 设置白色背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.WHITE
        }
        // The message monitor is registered before the id check, so this also runs when the
        // activity finishes immediately.
        EVIMClient.getInstance().messageMonitor.register(this)
        StatusBarUtil.setLightMode(this)
        mRemoteImId = intent.getStringExtra(EXTRA_IM_ID)
        // Without an id there is no conversation to show; the return keeps the fragment from being
        // built.
        if (mRemoteImId.isNullOrEmpty()) {
            finish()
            return
        }
        mRemoteNickname = intent.getStringExtra(EXTRA_NAME)
        mRemoteAvatar = intent.getStringExtra(EXTRA_AVATAR)
        mIMChatFragment = IMChatFragment.newInstance(true, mRemoteImId, mRemoteNickname, mRemoteAvatar)
        mIMChatFragment?.let {
            it.setOnPreviewImageClickListener {
                // The preview callback can deliver null; only a non-null value opens the dialog.
                it?.let { it1 -> BigImageDialog(this@IMChatActivity, it1).show() }
            }
            it.setOnDismissClickListener {
                finish()
            }
            supportFragmentManager.beginTransaction()
                    .replace(findViewById<FrameLayout>(com.ccvideo.R.id.layout_container).id, it)
                    .commit()
        }
    }

    companion object {

        // 间接获取简单类名
        private val TAG = IMChatActivity::class.java.simpleName

        /**
         * Public so other code can read this extra; the name and avatar keys stay private.
         */
        const val EXTRA_IM_ID = "EXTRA_IM_ID"
        private const val EXTRA_NAME = "EXTRA_NAME"
        private const val EXTRA_AVATAR = "EXTRA_AVATAR"

        /**
         * 显示会话页
         *
         * @param context
         * @param imId IM ID
         * @param name
         * @param avatar
         */
        @JvmStatic
        fun startActivity(context: Context, imId: String?, name: String?, avatar: String?) {
            // Null values are accepted here, but a null or empty imId makes onCreate finish
            // straight away.
            val intent = Intent(context, IMChatActivity::class.java)
                    .putExtra(EXTRA_IM_ID, imId)
                    .putExtra(EXTRA_NAME, name)
                    .putExtra(EXTRA_AVATAR, avatar)
            context.startActivity(intent)
        }
    }
}
