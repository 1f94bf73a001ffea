/*
 * Centered pop-up that announces a rank surpass event in the room, built from a SurpassEntity and
 * closed automatically by a countdown. show fills in the avatar and an HTML message, then starts a
 * DelayHandler on the main looper. The handler lowers DelayTime once a second and, at zero,
 * dismisses the dialog and calls onDismissListener. Calling show again restarts the countdown with
 * a fresh handler.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto
import java.lang.ref.SoftReference

/**
 * 房间内的打榜
 */
open class LivingSpikeRankDialog(private val mContext: Context, var onDismissListener: ((dialog: DialogInterface) -> Unit)) : Dialog(mContext, R.style.NoTitle_Dialog) {
    /**
     * Remaining ticks. Starting at 5, messages arrive at about 0, 1, 2, 3 and 4 seconds and bring
     * it to 0; the message at 5 seconds closes the dialog.
     */
    private var DelayTime = 5
    lateinit var delayHandler: DelayHandler

    init {
        setContentView(R.layout.dialog_spike_rank_living1)
        initView()
    }

    private fun initView() {
        window?.let {
            val layoutParams: WindowManager.LayoutParams = it.attributes
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.setGravity(Gravity.CENTER)
            it.attributes = layoutParams
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The close button dismisses the dialog without calling onDismissListener. Only the
        // countdown path calls that listener.
        findViewById<AppCompatImageView>(R.id.ic_close).setOnClickListener { dismiss() }
    }

    fun show(messageEntity: ChatMessageEntity.SurpassEntity?) {
        try {
            DelayTime = 5
            // Clears the earlier handler's pending ticks so two countdowns never run at once.
            if (::delayHandler.isInitialized) delayHandler.removeCallbacksAndMessages(null)
            delayHandler = DelayHandler(this)
            delayHandler.sendEmptyMessage(0)
            if (messageEntity != null) {
                if (messageEntity.stealth) {
                    findViewById<MyUserPhoto>(R.id.ic_user_photo).setImageResource(R.mipmap.ic_mystery_man)
                    // For stealth senders, the placeholder image is shown and the entity's from
                    // field is overwritten with the mystery name. This changes the object the
                    // caller passed in.
                    messageEntity.from = mContext.getString(R.string.mystery_man)
                } else {
                    val logourl = messageEntity.fromLogourl
                    if (logourl != null) {
                        val imageView = findViewById<MyUserPhoto>(R.id.ic_user_photo)
                        imageView.loadCircleImage(logourl, R.mipmap.somebody, R.mipmap.somebody)
                    }
                }
                // Only the sender name is HTML-escaped. Each of the three values is wrapped in a
                // coloured font span.
                val from = "<font color=\"#F9E150\">" + TextUtils.htmlEncode(messageEntity.from.toString()) + "</font>"
                val rankTypeText = "<font color=\"#F9E150\">" + messageEntity.rankTypeText + "</font>"
                val rank = "<font color=\"#F9E150\">" + messageEntity.rank + "</font>"
                val runMsgFormat = messageEntity.runMsgFormat
                // Each placeholder is replaced by its coloured span. For example, "#from# passed
                // #rank#" with from "A&B" and rank 3 becomes a span holding "A&amp;B", then "
                // passed ", then a span holding "3". An empty format leaves the text view
                // unchanged.
                if (!TextUtils.isEmpty(runMsgFormat)) {
                    findViewById<AppCompatTextView>(R.id.tv_spike_content).text = Html.fromHtml(runMsgFormat?.replace("#from#", from)?.replace("#rankTypeText#", rankTypeText)?.replace("#rank#", rank))
                }
            }
        } catch (e: Exception) {
            // If filling the views throws, the error is printed and the dialog is still shown
            // below.
            e.printStackTrace()
        }
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
        delayHandler.removeCallbacksAndMessages(null)
    }

    class DelayHandler(dialog: LivingSpikeRankDialog) : Handler(Looper.getMainLooper()) {
        /**
         * The soft reference lets the dialog be garbage-collected. Once it is gone, messages are
         * ignored and the countdown stops.
         */
        private val softReference = SoftReference(dialog)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val dialog = softReference.get()
            if (dialog != null) {
                if (dialog.DelayTime <= 0) {
                    dialog.dismiss()
                    dialog.onDismissListener.let { it(dialog) }
                } else {
                    dialog.DelayTime--
                    this.sendEmptyMessageDelayed(0, 1000)
                }
            }
        }
    }
}
