/*
 * Shows a dropdown of saved accounts below an anchor view and reports the one the user taps.
 * showLoginAccountList waits until the anchor has been laid out. It then builds an EasyPopup sized
 * from the anchor's measured width and the list length, and fills the popup's RecyclerView through
 * an IDAccountAdapter. The adapter keeps a reference to the popup, so a row tap can dismiss it
 * before handing the chosen IDAccount to the caller's OnDataCallback.
 */
package com.valvivio.video.view.popwindow

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qzsoup.R
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem
import com.valvivio.video.bean.IDAccount
import com.valvivio.video.utils.Utils

object PopWindowUtils {

    @JvmStatic
    fun showLoginAccountList(anchorView: View, list: List<IDAccount>?, onDataCallback: OnDataCallback) {
        // A null or empty list shows nothing, so an empty popup never opens.
        if (list.isNullOrEmpty()) return
        val context = anchorView.context
        // Posting defers the build until after layout, so measuredWidth below holds the anchor's
        // real width rather than zero.
        anchorView.post {
            EasyPopup.create(context)
                .setContentView(R.layout.layout_recycler_view)
                .setWidth(anchorView.measuredWidth)
                .setHeight(
                    if (list.size > 4) {
                        Utils.Dp2Px(context, 48f * 4)
                    } else {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                )
                .setOnViewListener { contentView, popupWindow ->
                    val recyclerView = contentView.findViewById<RecyclerView>(com.ccvideo.R.id.recycler_view)
                    // The popup instance is handed to the adapter so each row can close it.
                    val idAccountAdapter = IDAccountAdapter(context, onDataCallback, popupWindow)
                    recyclerView.adapter = idAccountAdapter
                    recyclerView.layoutManager = LinearLayoutManager(context)
                    idAccountAdapter.setList(list)
                }.apply().showAtAnchorView(
                    anchorView,
                    2,
                    0,
                    0,
                    Utils.Dp2Px(context, 12f)
                )
        }
    }


    /**
     * Binds each IDAccount to a row showing its name and logo, and makes the row close basePopup
     * and forward the account when clicked.
     */
    class IDAccountAdapter(
        context: Context,
        val onDataCallback: OnDataCallback,
        val basePopup: BasePopup<EasyPopup>
    ) : CommonBaseRvAdapter<IDAccount>(context) {

        override fun getAdapterItem(position: Int): IAdapterViewItem<IDAccount> {
            return object : IAdapterViewItem<IDAccount> {

                override fun getLayoutRes(): Int {
                    return R.layout.item_history_id_account
                }

                override fun onBindView(holder: CommonBaseRVHolder<IDAccount>) {
                }

                override fun onBindData(holder: CommonBaseRVHolder<IDAccount>, data: IDAccount, position: Int) {
                    holder.setText(R.id.tv_id, data.name)
                    holder.load(R.id.iv_head, data.logoUrl)
                    holder.itemView.setOnClickListener {
                        // The popup is dismissed before the callback runs, so the caller's handler
                        // sees it already closed.
                        basePopup.dismiss()
                        onDataCallback.onDataCallback(data)
                    }
                }
            }
        }
    }

    /**
     * Receives the account the user picked from the popup list.
     */
    interface OnDataCallback {
        fun onDataCallback(account: IDAccount)
    }
}
