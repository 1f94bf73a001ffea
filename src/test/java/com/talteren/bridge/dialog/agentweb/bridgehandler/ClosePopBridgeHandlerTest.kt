/*
 * Each bridge handler posts to a LiveDataBusX channel keyed by the handler's name. The tests
 * observe that channel with observeForever and count deliveries to show which posts an observer
 * receives, depending on when it is registered and removed.
 */
package com.talteren.bridge.dialog.agentweb.bridgehandler

import androidx.lifecycle.Observer
import com.talteren.bridge.livedata.LiveDataBusX
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClosePopBridgeHandlerTest {

    @Test
    fun closePopupFromPageReachesObserversRegisteredBeforeIt() {
        val received = ArrayList<String?>()
        val observer = Observer<String?> { received.add(it) }
        // The channel key must be ClosePopBridgeHandler.name with type String, or the observer
        // would not get the handler's posts.
        val channel = LiveDataBusX.getInstance().with(ClosePopBridgeHandler.name, String::class.java)
        channel.observeForever(observer)

        ClosePopBridgeHandler().handler("{}", null)
        ClosePopBridgeHandler().handler("{}", null)

        // Each call is delivered separately, and the value is "" whatever JSON was passed in.
        assertEquals(listOf("", ""), received)
        channel.removeObserver(observer)
        // Once the observer is removed, this third post is not recorded, so the size stays at 2.
        ClosePopBridgeHandler().handler("{}", null)
        assertEquals(2, received.size)
    }

    @Test
    fun dialogOpenedAfterAnEarlierCloseIsNotClosedByIt() {
        PushToRechargeBridgeHandler().handler(null, null)

        val received = ArrayList<String?>()
        val observer = Observer<String?> { received.add(it) }
        LiveDataBusX.getInstance().with(PushToRechargeBridgeHandler.name, String::class.java).observeForever(observer)
        // The earlier post is not replayed to a newly registered observer, so an old close cannot
        // close a dialog opened later.
        assertEquals(0, received.size)

        PushToRechargeBridgeHandler().handler(null, null)
        assertEquals(1, received.size)
        LiveDataBusX.getInstance().with(PushToRechargeBridgeHandler.name, String::class.java).removeObserver(observer)
    }
}
