/*
 * A full-width dialog that shows a daily sign-in streak and posts a sign-in for the video id
 * passed in the "vid" argument. updateView turns a SignInfoEntity into the title, the button state
 * and the rows of mList, then tells mSignAdapter to redraw. requestSignData fetches that entity,
 * and startSign posts the sign-in and reacts to the result type. mIsSigned and mList are shared by
 * these steps, and mSignAdapter must be assigned before updateView runs or the lateinit access
 * throws.
 */
package com.valvivio.video.live.fragment

import android.annotation.SuppressLint
import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.qzsoup.R
import com.valvivio.video.adapter.LiveSignInAdapter
import com.valvivio.video.bean.live_new.LiveSignEntity
import com.valvivio.video.bean.live_new.LiveSignResultEntity
import com.valvivio.video.bean.live_new.SignInfoEntity
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.net.MyRequestCallBack
import com.valvivio.video.utils.DialogUtil
import com.valvivio.video.view.live.GradientColorTextView

import kotlinx.android.synthetic.main.live_dialog_live_sign_in.*

class LiveSignInFragment : DialogFragment() {
    // Rows for the adapter: one type-1 row per day value, then one type-2 row; updateView only
    // appends to this list.
    private val mList: MutableList<LiveSignEntity> = ArrayList()

    // Stays empty unless a "vid" argument is supplied; it is sent as the video id in gLiveSignIn.
    private var mVideoId = ""
    // Follows the server's check_in flag, and becomes true once a sign-in returns type 1.
    private var mIsSigned = false
    private lateinit var mSignAdapter: LiveSignInAdapter

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //返回一个显示的view对象
        return inflater?.inflate(R.layout.live_dialog_live_sign_in, container, false)!!
    }
    //dialog风格
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless style combined with the NoTitle_Dialog theme.
        setStyle(STYLE_NO_FRAME, R.style.NoTitle_Dialog)

//    读取传给fragment的数据
        val vid = arguments.get("vid")
        // Any argument type is accepted and stored through toString().
        if (vid != null){
            mVideoId = vid.toString()
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun onResume() {
        super.onResume()
        // Sizing is redone on each resume, so the dialog spans the screen width and wraps its
        // content height.
        val window = dialog.window

        if (window != null) {
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT//-2
            window.attributes = attributes;
       }
        //点击手机屏幕返回键,dialog不消失;点击空白处,dialog不消失。
        dialog.setCancelable(false);
        // The dialog can close only through code, for example through dismiss() in startSign.
        dialog.setCanceledOnTouchOutside (false);


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }
    @SuppressLint("StringFormatInvalid")
    private fun updateView(result: SignInfoEntity) {
        mIsSigned = result.user.check_in
        if (result.user.check_in) {
            tv_title.text=getString(R.string.what_day, result.user.month)
            btn_sign.setBackgroundResource(R.drawable.ic_signed_btn)
            btn_sign.text=getString(R.string.already_sign_in)
        } else {
            tv_title.text=getString(R.string.sign_every_day)
            btn_sign.setBackgroundResource(R.drawable.ic_live_sign_btn)
            btn_sign.text=getString(R.string.sign_in)
        }
        val s = result.string
        // Maps the week count to a position in a 7-day cycle, where exact multiples show a full
        // week: week 14 gives 7, week 9 gives 2, week 3 gives 3 and week 0 gives 0.
        val day = if(result.user.week >= 7 && result.user.week % 7 == 0) 7 else if(result.user.week > 7) result.user.week % 7 else result.user.week
        for (i in 0..s.size - 1) {
            // Days with an index below day are marked done; with day 2, indices 0 and 1 are
            // checked.
            mList.add(LiveSignEntity(1, (s[i]).toInt(), i < day))
        }
        // The trailing type-2 row is checked only when day is 7.
        mList.add(LiveSignEntity(2, 0, day > 6))
        mSignAdapter.notifyDataSetChanged()
    }

    private fun requestSignData(){
        // Needs an attached activity for ApiHelper.
        ApiHelper.getInstance(activity).gLiveSignInfo(object : MyRequestCallBack<SignInfoEntity?>(){
            override fun onSuccess(result: SignInfoEntity?) {
                if (result != null) {
                    updateView(result)
                }
            }

            // Failures are ignored, so the dialog keeps its current content.
            override fun onFailure(msg: String?) {}
        })
    }

    @SuppressLint("StringFormatInvalid")
    private fun startSign(){
        ApiHelper.getInstance(activity).gLiveSignIn(mVideoId, object : MyRequestCallBack<LiveSignResultEntity?>(){
            override fun onSuccess(result: LiveSignResultEntity?) {
                // Type 1 swaps the item row for the detail panel showing the experience gained;
                // any other type, or a null result, closes the dialog and opens the gift dialog
                // with the tool name and image, which may be null.
                if (result?.type == 1) {
                    // These lookups need the fragment view to still exist when the callback
                    // arrives.
                    view!!.findViewById<View>(com.ccvideo.R.id.view_bg).visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(com.ccvideo.R.id.ll_signItem).visibility = View.GONE
                    view!!.findViewById<LinearLayout>(com.ccvideo.R.id.ll_signDetail).visibility = View.VISIBLE
                    // result is non-null here, because its type matched 1.
                    view!!.findViewById<GradientColorTextView>(com.ccvideo.R.id.tv_experience).text = getString(R.string.add_experience, result!!.exp_num)
                    mIsSigned = true
                    view!!.findViewById<TextView>(com.ccvideo.R.id.btn_sign).text=(getString(R.string.oks))
                    view!!.findViewById<TextView>(com.ccvideo.R.id.tv_title).text = getString(R.string.what_day, result.month)
                } else {
                    dismiss()
                    DialogUtil.showSignGiftDialog(activity, result?.tool_name, result?.tool_img)
                }
            }
            override fun onFailure(msg: String?) {}
        })
    }

}
