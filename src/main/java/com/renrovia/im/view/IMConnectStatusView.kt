/*
 * Shows the IM socket connection status as text. On create it registers with the message monitor
 * so onEVIMSocketStatus is called for each listed status, and on destroy it unregisters. On resume
 * it reads the socket's current status directly, so the text is set without waiting for the next
 * status change.
 */
package com.renrovia.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lorvedor.module.immodule.databinding.ViewImConnectStatusBinding
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.EVIMSocketStatus
import com.lorvedor.sdk.im.enums.IMSocketStatus

class IMConnectStatusView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet), LifecycleObserver {
    private val mViewBinding = ViewImConnectStatusBinding.inflate(LayoutInflater.from(context), this)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
        EVIMClient.getInstance().messageMonitor.register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onParentResume() {
        onEVIMSocketStatus(EVIMClient.getInstance().socketClient.socketStatus)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        EVIMClient.getInstance().messageMonitor.unregister(this)
    }

    @EVIMSocketStatus(socketStatus = [IMSocketStatus.NONE, IMSocketStatus.CONNECTING, IMSocketStatus.CONNECTED, IMSocketStatus.ERROR, IMSocketStatus.RELEASE])
    fun onEVIMSocketStatus(imSocketStatus: IMSocketStatus) {
        // The text is a label line followed by the status value's string form.
        mViewBinding.tvStatus.text = String.format("连接状态\n%s", imSocketStatus)
    }
}
