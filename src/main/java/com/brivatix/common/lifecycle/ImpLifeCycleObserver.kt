package com.brivatix.common.lifecycle

import androidx.lifecycle.LifecycleOwner

/**
 * 跟随 LifecycleOwner 的生命周期回调，由 LifecycleObserverAdapter 转发
 */
interface ImpLifeCycleObserver {
    fun onCreate(owner: LifecycleOwner) {}
    fun onStart(owner: LifecycleOwner) {}
    fun onResume(owner: LifecycleOwner) {}
    fun onPause(owner: LifecycleOwner) {}
    fun onStop(owner: LifecycleOwner) {}
    fun onDestroy(owner: LifecycleOwner) {}
}
