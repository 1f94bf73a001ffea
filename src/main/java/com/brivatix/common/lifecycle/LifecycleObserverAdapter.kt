package com.brivatix.common.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 把 owner 的生命周期事件转给 observer；销毁时自行移除
 */
class LifecycleObserverAdapter(
    private val owner: LifecycleOwner,
    private val observer: ImpLifeCycleObserver
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> observer.onCreate(owner)
            Lifecycle.Event.ON_START -> observer.onStart(owner)
            Lifecycle.Event.ON_RESUME -> observer.onResume(owner)
            Lifecycle.Event.ON_PAUSE -> observer.onPause(owner)
            Lifecycle.Event.ON_STOP -> observer.onStop(owner)
            Lifecycle.Event.ON_DESTROY -> {
                observer.onDestroy(owner)
                source.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }
}
