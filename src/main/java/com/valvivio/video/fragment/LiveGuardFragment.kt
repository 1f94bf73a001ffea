/*
 * Shows the fragment_live_guard layout as a plain fragment view, inflated without attaching to the
 * container and with no listeners or data bound.
 */
package com.valvivio.video.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.qzsoup.R
import com.valvivio.video.base.BaseFragment

class LiveGuardFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.initView()
        return inflater.inflate(R.layout.fragment_live_guard, container, false)
    }

    private fun initView() {

    }
}
