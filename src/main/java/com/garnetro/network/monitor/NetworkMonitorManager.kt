/*
 * Registers a default-network callback in init, and each of its events restarts a delayed check on
 * the main thread. The check recomputes the state and, only when it differs from lastState,
 * invokes the annotated methods of every registered observer. Before init nothing happens:
 * dispatch returns early without a context, and no callback exists. Observer methods are found
 * once, in register, and are invoked from a snapshot taken under the same lock that guards
 * register and unregister.
 */
package com.garnetro.network.monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import com.garnetro.network.monitor.enums.NetworkState
import com.garnetro.network.monitor.interfaces.NetworkMonitor
import com.garnetro.network.monitor.util.NetworkStateUtils
import java.lang.reflect.Method

/**
 * Calls the @NetworkMonitor methods of registered objects on the main thread when the network
 * state changes; changes closer together than the delay given to init are merged.
 */
class NetworkMonitorManager private constructor() {

    companion object {
        private val INSTANCE by lazy { NetworkMonitorManager() }

        @JvmStatic
        fun getInstance(): NetworkMonitorManager = INSTANCE
    }

    private val handler = Handler(Looper.getMainLooper())
    private val observers = LinkedHashMap<Any, List<Method>>()
    private var context: Context? = null
    private var delayMillis = 0L
    private var lastState: NetworkState? = null

    /**
     * The state is read afresh, not taken from the event, so WIFI lost and regained within the
     * delay gives no notification.
     */
    private val dispatch = Runnable {
        val ctx = context ?: return@Runnable
        val state = NetworkStateUtils.getNetworkState(ctx)
        if (state != lastState) {
            lastState = state
            notifyAll(state)
        }
    }

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = post()
        override fun onLost(network: Network) = post()
    }

    fun init(context: Context, delayMillis: Long) {
        if (this.context != null) return
        this.context = context.applicationContext ?: context
        this.delayMillis = delayMillis
        // Seeding lastState means the first event after init notifies only on a real change.
        lastState = NetworkStateUtils.getNetworkState(this.context!!)
        val cm = this.context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        cm?.registerDefaultNetworkCallback(callback)
    }

    private fun post() {
        // Removing before posting restarts the wait on every event: with a delay of 500 ms, events
        // at 0 and 300 ms give one check at 800 ms.
        handler.removeCallbacks(dispatch)
        handler.postDelayed(dispatch, delayMillis)
    }

    @Synchronized
    fun register(observer: Any) {
        if (observers.containsKey(observer)) return
        // Public methods, inherited ones included, are kept only if annotated and taking exactly
        // one NetworkState.
        observers[observer] = observer.javaClass.methods.filter {
            it.isAnnotationPresent(NetworkMonitor::class.java) &&
                    it.parameterTypes.size == 1 && it.parameterTypes[0] == NetworkState::class.java
        }
    }

    @Synchronized
    fun unregister(observer: Any) {
        observers.remove(observer)
    }

    private fun notifyAll(state: NetworkState) {
        // The copy lets observer methods call register or unregister while the loop runs.
        val targets = synchronized(this) { observers.entries.map { it.key to it.value } }
        for ((observer, methods) in targets) {
            for (method in methods) {
                method.invoke(observer, state)
            }
        }
    }
}
