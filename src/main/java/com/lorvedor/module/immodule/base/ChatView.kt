/*
 * Abstract chat row: a subclass supplies the layout, initView inflates it into this RelativeLayout
 * and finds the shared timestamp, avatar, state icon and progress bar, and onUpdateView fills them
 * from one message entity. isMyself picks which stored avatar is shown. The views are lateinit, so
 * initView must run before onUpdateView.
 */
package com.lorvedor.module.immodule.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.immodule.R
import com.lorvedor.module.immodule.util.ImUserUtils
import com.lorvedor.module.immodule.util.Utils
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.entity.EVIMMessageEntity

abstract class ChatView : RelativeLayout {
    lateinit var timestampText: TextView
    lateinit var headImage: ImageView
    lateinit var stateImage: ImageView
    lateinit var progressBar: ProgressBar
    lateinit var rootLayout: View
    var isMyself = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Only this constructor sets isMyself and calls initView; rows built through the two attribute
     * constructors keep unset view fields until initView runs.
     */
    constructor(context: Context, isMyself: Boolean) : super(context) {
        this.isMyself = isMyself
        initView()
    }

    abstract fun setLayoutId(): Int
    open fun initView() {
        // Inflating with this as root attaches the layout to the row, so the subclass layout must
        // define all four ids looked up below.
        rootLayout = LayoutInflater.from(context).inflate(setLayoutId(), this)
        timestampText = rootLayout.findViewById(R.id.timestamp)
        headImage = rootLayout.findViewById(R.id.head_image)
        stateImage = rootLayout.findViewById(R.id.state)
        progressBar = rootLayout.findViewById(R.id.progress_bar)
    }

    open fun onUpdateView(e: EVIMMessageEntity) {
        // A null time is formatted as an empty string.
        timestampText.text =
            Utils.getChatTimeString(context, e.time ?: "")
        // Outgoing rows load the own avatar, incoming rows the remote one; both fall back to the
        // default image on a load error.
        if (isMyself) {
            Glide.with(headImage)
                .load(ImUserUtils.myAvatar)
                .apply(RequestOptions.circleCropTransform())
                .error(R.mipmap.somebody)
                .into(headImage)
        } else {
            Glide.with(headImage)
                .load(ImUserUtils.remoteAvatar)
                .apply(RequestOptions.circleCropTransform())
                .error(R.mipmap.somebody)
                .into(headImage)
        }
        // "-1" marks a failed send, "-2" a message still being sent
        if (e.messageId == "-1") {
            progressBar.visibility = View.GONE
            stateImage.visibility = View.VISIBLE
            // Tapping the state icon resends this entity to the stored remote IM id, or to an
            // empty id when none is stored.
            stateImage.setOnClickListener {
                EVIMClient.instance.chatManager.resendMessage(ImUserUtils.remoteImId?:"", e)
            }

        } else if (e.messageId == "-2") {
            progressBar.visibility = View.VISIBLE
            stateImage.visibility = View.GONE
        } else {
            // Any other id counts as sent, so both indicators are hidden.
            progressBar.visibility = View.GONE
            stateImage.visibility = View.GONE
        }
    }
}
