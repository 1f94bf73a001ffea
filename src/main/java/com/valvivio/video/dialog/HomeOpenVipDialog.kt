/*
 * Shows a centered, full-width VIP promotion dialog with a three-column grid of six benefit items
 * and two buttons. The style is set at construction, the window is sized in onStart once the
 * dialog exists, and the views are wired in onViewCreated. The open button closes this dialog and,
 * when AppConfig returns a URL, opens a full-height bottom web dialog through the hosting
 * activity's fragment manager.
 */
package com.valvivio.video.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.AppConfig
import com.qzsoup.R

class HomeOpenVipDialog : DialogFragment() {

    /**
     * Running in init puts the style in place before the dialog is created from it.
     */
    init {
        setStyle(STYLE_NORMAL, R.style.NoTitle_Dialog)
    }

    /**
     * The window exists only after the dialog has been created, so width, height and gravity are
     * applied here rather than at creation.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.CENTER
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_home_open_vip, container, false)
    }

    /**
     * Stays null until onViewCreated runs, and a new adapter replaces it each time the view is
     * created.
     */
    var adapter: VipAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = VipAdapter()
        view?.findViewById<RecyclerView>(com.ccvideo.R.id.recyclerView)!!.setHasFixedSize(true)
        // With three columns, the six items below fill exactly two rows.
        view?.findViewById<RecyclerView>(com.ccvideo.R.id.recyclerView)?.layoutManager = GridLayoutManager(context, 3)
        view?.findViewById<RecyclerView>(com.ccvideo.R.id.recyclerView)!!.adapter = adapter

        val list = ArrayList<VipItem>()
        list.add(VipItem(R.mipmap.ic_hostory_watch, R.string.watch_history))
        list.add(VipItem(R.mipmap.ic_avatar_target, R.string.head_logo))
        list.add(VipItem(R.mipmap.ic_nickname_target, R.string.nickname_target))
        list.add(VipItem(R.mipmap.ic_win_double, R.string.win_double))
        list.add(VipItem(R.mipmap.ic_free_watch_best, R.string.free_watch))
        list.add(VipItem(R.mipmap.ic_self_car, R.string.exclusive_car))
        // The items are appended to the adapter's data, and a full refresh is then signalled so
        // the grid draws them.
        adapter?.data?.addAll(list)
        adapter?.notifyDataSetChanged()

        // The activity, not this fragment, supplies the fragment manager, because this dialog is
        // dismissed first; a null URL opens nothing.
        view?.findViewById<TextView>(com.ccvideo.R.id.tv_open_vip)?.setOnClickListener {
            dismiss()
            activity?.run {
                AppConfig.getBvUrl()?.let {
                    WebViewBottomDialog.Builder(this.supportFragmentManager).setUrl(it).showTitle().setHeightPercent(1f).create().show()
                }
            }
        }
        view?.findViewById<ImageView>(com.ccvideo.R.id.iv_close_vip)!!.setOnClickListener { dismiss() }
    }

    /**
     * When the dialog is null, nothing happens; the fragment dismissal runs only if dismissing the
     * Dialog throws.
     */
    override fun dismiss() {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            super.dismiss()
        }
    }
}
