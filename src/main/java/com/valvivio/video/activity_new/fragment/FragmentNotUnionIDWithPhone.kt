/*
 * Shows a screen whose confirm button opens BindNewPhoneActivity for a result, and tells the host
 * activity when a phone bind succeeds. onAttach requires the host to implement BtnClickCallback.
 * The click set up in onViewCreated starts the activity with request code CODE_BIND_PHONE.
 * onActivityResult calls onBindPhoneSuccess only when that request comes back with RESULT_OK.
 */
package com.valvivio.video.activity_new.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.ccvideo.R
import com.valvivio.video.activity_new.activity.setting.BindNewPhoneActivity

class FragmentNotUnionIDWithPhone : Fragment() {

    private lateinit var callback: BtnClickCallback

    companion object {
        const val CODE_BIND_PHONE = 16

        @JvmStatic
        fun getFragment(): Fragment {
            return FragmentNotUnionIDWithPhone()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the callback makes attaching fail at once with an
        // exception, instead of failing later when a bind succeeds.
        if (context !is BtnClickCallback) {
            throw IllegalArgumentException("You must implement BtnClickCallback")
        }
        callback = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.confirm_btn).setOnClickListener {
            startActivityForResult(Intent(view.context, BindNewPhoneActivity::class.java),
                    CODE_BIND_PHONE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.qzsoup.R.layout.fragment_layout_not_union_id_with_phone, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, is ignored, so the host hears about a
        // bind only after it is confirmed.
        if (requestCode == CODE_BIND_PHONE && resultCode == Activity.RESULT_OK) {
            callback.onBindPhoneSuccess()
        }
    }

    interface BtnClickCallback {
        fun onBindPhoneSuccess()
    }
}
