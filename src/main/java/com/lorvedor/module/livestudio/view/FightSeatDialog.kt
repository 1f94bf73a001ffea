/*
 * Shows a seat holder's avatar, name and rank frame in a centred dialog, with a button that either
 * offers the seat for a coin price or leads to sending gifts. show(...) first calls the platform
 * show(), which runs onCreate on the first display and so initialises mViewBinding before any view
 * is filled. Each call rebinds the texts, visibilities and listeners, so one instance can be shown
 * again with other data.
 */
package com.lorvedor.module.livestudio.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.ContributorListBean
import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity
import com.lorvedor.module.livestudio.databinding.DialogLiveFightSeatNewBinding
import com.lorvedor.module.livestudio.extension.getMipmapResourceByName
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.lorvedor.sdk.viewlibrary.extension.loadImage

open class FightSeatDialog : AlertDialog {

    constructor(context: Context) : super(context)
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Set in onCreate. Reading it before the dialog has first been shown throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: DialogLiveFightSeatNewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = DialogLiveFightSeatNewBinding.inflate(LayoutInflater.from(context))
        setContentView(mViewBinding.root)

        window?.setGravity(Gravity.CENTER)
        // A transparent window background replaces the default dialog background, so only the
        // layout's own drawing shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun show(isAnchor: Boolean, seatBean: ContributorListBean, infoEntity: SurpassInfoEntity?, description: String?,
        isHideBtn: Boolean, listener: (seatBean: ContributorListBean, infoEntity: SurpassInfoEntity?) -> Unit) {
        show()
        seatBean.user.let { user ->
            if (user.stealth) {
                mViewBinding.dialogGrabSeatHead.setImageResource(R.mipmap.ic_mystery_man)

                mViewBinding.dialogGrabSeatName.setText(R.string.mystery_man)
                mViewBinding.dialogGrabSeatHeadFrame.visibility = View.GONE
            } else {
                mViewBinding.dialogGrabSeatName.text = user.nickname
                mViewBinding.dialogGrabSeatHeadFrame.visibility = View.VISIBLE
                seatBean.index.let {
                    // Only indices 1 to 3 get a frame image, loaded by name: index 2 loads
                    // ic_list2. Any other index leaves the frame visible but keeps whatever image
                    // it already held.
                    if (it in 1..3) {
                        (mViewBinding.dialogGrabSeatHeadFrame).loadImage(context.resources.getMipmapResourceByName(context, "ic_list$it"))
                    }
                }

                (mViewBinding.dialogGrabSeatHead).loadCircleImage(user.logoUrl, R.drawable.ic_default_grab_seat, R.drawable.ic_default_grab_seat)
            }
        }

        // On the anchor's own room the button is hidden and its listener cleared, so a listener
        // left from an earlier show cannot fire.
        if (isAnchor) {
            mViewBinding.dialogGrabSeatDesc.setText("自己直播间不能抢座")
            mViewBinding.dialogGrabSeatBtn.visibility = View.GONE
            mViewBinding.dialogGrabSeatBtn.setOnClickListener(null)
        } else {
            mViewBinding.dialogGrabSeatBtn.visibility = if (isHideBtn) View.GONE else View.VISIBLE
            // Without surpass info, the caller's description is shown and the button leads to
            // sending gifts. With it, the text quotes needEcoin in a highlight colour and the
            // button offers to take the seat.
            if (infoEntity == null) {
                mViewBinding.dialogGrabSeatDesc.setText(description)
                mViewBinding.dialogGrabSeatBtn.text = "去送礼物"
            } else {
                mViewBinding.dialogGrabSeatBtn.text = "抢座"
                mViewBinding.dialogGrabSeatDesc.text = Html.fromHtml("""
                    只需<font color="#FB6655">${infoEntity.needEcoin}</font>金币即可上位
                    """.trimIndent())
            }

            mViewBinding.dialogGrabSeatBtn.setOnClickListener {
                // Dismisses before invoking the listener, which receives the same bean and info
                // that were passed to show.
                dismiss()
                listener.invoke(seatBean, infoEntity)
            }
        }

        mViewBinding.dialogGrabSeatClose.setOnClickListener {
            if (isShowing) {
                dismiss()
            }
        }
    }
}
