/*
 * Shows the accounts bound to the current user in a RecyclerView, plus an add-account row, and
 * lets the user switch login or unbind accounts. onCreateViewHolder picks the holder from each
 * element's itemType, and both holders read the shared isManagerMode flag and currentLoginUserId.
 * Tapping another account's row logs in with its name through userLoginNew, while the delete icon
 * asks for confirmation and calls ApiHelper.unbindAccount, dropping the item from list on success.
 * The add row starts BindIdentifyActivity with REQUEST_BIND_ACCOUNT, so the host Activity receives
 * the result.
 */
package com.valvivio.video.adapter_new

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renrovia.window.FloatWindowController
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.activity_new.activity.setting.BindIdentifyActivity
import com.valvivio.video.activity_new.utils.userLoginNew
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.user.UnionAccount
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.utils.DialogUtil
import com.valvivio.video.utils.SingleToast
import com.valvivio.video.view.floating.videoview.FloatWindowManager

class BindedAccountAdapter constructor(
    val context: Context,
    val list: ArrayList<UnionAccount>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Account rows read this only inside bindData, so after toggling it the adapter must be
     * refreshed before icons and click handlers change; the add row checks it at click time
     * instead.
     */
    var isManagerMode = false
    /**
     * Captured once when the adapter is built, so it holds the user logged in at that moment; a
     * later account switch is not seen by this instance.
     */
    val currentLoginUserId: String = YZBApplication.getUser_2().name

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // itemType 0 is an account row; any other value gets the add-account layout.
        return if (viewType == 0) {
            ContentViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.multi_account_rv_item, parent, false)
            )
        } else {
            AddAccountViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.multi_account_add_account, parent, false)
            )
        }
    }

    /**
     * The element's own itemType decides both the layout and the holder class built in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val element = list[position]
        return element.itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContentViewHolder) {
            val element = list[position]
            holder.bindData(element)
        } else if (holder is AddAccountViewHolder) {
            val element = list[position]
            holder.bindData(element)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val ivHead: ImageView = itemView.findViewById(R.id.iv_head)
        private val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
        private val tvNickName: TextView = itemView.findViewById(R.id.tv_nick_name)
        private val tvId: TextView = itemView.findViewById(R.id.tv_id)

        fun bindData(account: UnionAccount) {
            Glide.with(itemView.context).load(account.logoUrl).into(ivHead)
            tvNickName.text = account.nickname
            tvId.text = account.name
            // In manager mode the icon becomes a delete button on every row except the logged-in
            // account, which cannot be unbound from here.
            if (isManagerMode) {
                if (currentLoginUserId == account.name) {
                    // INVISIBLE rather than GONE keeps the icon's space in the row.
                    ivDelete.visibility = View.INVISIBLE
                } else {
                    ivDelete.setImageResource(R.mipmap.icon_delete_black)
                    ivDelete.visibility = View.VISIBLE
                    ivDelete.setOnClickListener {
                        unbindAccount(ivDelete.context, account)
                    }
                }

                // Holders are recycled, so the row listener set in normal mode must be cleared or
                // a tap would still switch accounts.
                itemView.setOnClickListener(null)
            } else {
                // In normal mode the icon marks only the current account, with a tinted selected
                // image and no click action.
                if (currentLoginUserId == account.name) {
                    val drawable = ResourcesCompat.getDrawable(
                        context.resources,
                        R.mipmap.icon_account_selected,
                        null
                    )
                    // getDrawable may return null, in which case no tint is applied and the image
                    // view gets null.
                    drawable?.let {
                        it.setTint(
                            ResourcesCompat.getColor(context.resources, R.color.volite, null)
                        )
                    }
                    ivDelete.setImageDrawable(drawable)
                    ivDelete.visibility = View.VISIBLE
                    // Clears a delete listener that a recycled holder may still carry from manager
                    // mode.
                    ivDelete.setOnClickListener(null)
                } else {
                    ivDelete.visibility = View.INVISIBLE
                }
                itemView.setOnClickListener {
                    // Tapping the current account does nothing; any other row starts a login
                    // switch.
                    if (currentLoginUserId != account.name) {
                        changeLoginAccount(account)
                    }
                }

            }
        }
    }

    inner class AddAccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(account: UnionAccount) {
            itemView.setOnClickListener {
                // Checked at click time, so toggling manager mode disables the add row without
                // rebinding it.
                if (isManagerMode) {
                    return@setOnClickListener
                }
                // startActivityForResult needs an Activity, so with any other context the tap is
                // ignored.
                if (context !is Activity) {
                    return@setOnClickListener
                }
                context.startActivityForResult(
                    Intent(
                        context,
                        BindIdentifyActivity::class.java
                    ), REQUEST_BIND_ACCOUNT
                )
            }
        }
    }

    /**
     * Logs in as the chosen account by name, sending authType "NAME" with the account name as
     * token. On success it shows a toast through the application context and closes floating video
     * windows; this callback does nothing on failure.
     */
    private fun changeLoginAccount(account: UnionAccount) {
        val requestParams = mutableMapOf<String, String>()
        requestParams["auth.authType"] = "NAME"
        requestParams["auth.token"] = account.name

        userLoginNew(
            context, requestParams, true,
            { success, _, _ ->
                if (success) {
                    SingleToast.showChangeAccountToast(
                        YZBApplication.getApp(),
                        YZBApplication.getApp().getString(R.string.change_success), 0
                    )
                    // Close any floating video windows after switching account.
                    FloatWindowManager.getInstance().hideFloatVideoWindow()
                    // Both floating-window systems are closed, the video one above and this one.
                    FloatWindowController.closeFloatWindowWithActivity()
                }
            }
        )
    }

    /**
     * The unbind request is sent only after the user confirms in the dialog, with the account name
     * as the "name" parameter; cancelling does nothing.
     */
    private fun unbindAccount(context: Context, account: UnionAccount) {
        DialogUtil.showClearViewedRecordDialog(
            context,
            R.string.confirm_delete,
            object : DialogUtil.OnBtnClickCallback {
                override fun onSubmit() {
                    val requestParams = mutableMapOf<String, String>()
                    requestParams["name"] = account.name
                    ApiHelper.unbindAccount(requestParams, object : LotusCallback<Any>() {
                        override fun onSuccess(response: Response<Any>) {
                            // The row is removed only after the server reports success, and
                            // notifyDataSetChanged then rebinds every row.
                            list.remove(account)
                            notifyDataSetChanged()
                        }

                        // Returning true lets the callback show an error toast on failure, and the
                        // list is left unchanged.
                        override fun enableErrorToast(): Boolean {
                            return true
                        }
                    })
                }

                override fun onCancel() {}
            })
    }

    companion object {
        const val UPDATE_USER_INFO = "update_user_info"
        /**
         * Request code the host Activity must match in onActivityResult to see the result of the
         * bind screen.
         */
        const val REQUEST_BIND_ACCOUNT = 17
    }


}
