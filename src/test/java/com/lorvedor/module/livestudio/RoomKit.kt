package com.lorvedor.module.livestudio

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.net.repository.LivePusherRepository
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.valvivio.video.LocalServer
import com.valvivio.video.TestUsers
import com.valvivio.video.app.YZBApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** A live room for the room tests: an anchor goes live through the app's calls, a viewer opens it (as in LiveStudioWatcherActivityTest). */
object RoomKit {
    /** The device is online (the room checks this before it asks the server). */
    fun online() {
        LocalServer.start()
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** The anchor prepares and starts a room (public, or [permission] at [price]); returns its vid and the anchor's nickname. */
    fun anchorGoesLive(permission: LivePermission = LivePermission.PUBLIC, price: String = "0"): Pair<String, String> {
        TestUsers.login(TestUsers.register())
        val nickname = YZBApplication.getUser_2()!!.nickname
        val vid = LivePusherRepository.prepareLive(false).blockingFirst().vid!!
        LivePusherRepository.startLive(vid, "live now", permission, price, null, null, false).blockingFirst()
        return vid to nickname
    }

    /** A new viewer logs in and opens the room through the watcher screen's launcher; waits for the anchor's nickname. */
    fun viewerOpens(vid: String, nickname: String): FragmentActivity {
        TestUsers.login(TestUsers.register())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveStudioWatcherActivity.startActivity(from, vid)
        val room = TestUsers.open(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity)
        until("the room") { texts(room.window.decorView).any { it.contains(nickname) } }
        return room
    }

    /** Runs the main looper with its clock until [done] holds (the room closes itself after 5 s without video, so waits are short). */
    fun until(what: String, done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The newest showing dialog that holds [id]: a new account's award dialog may open over a room after 5 s. */
    fun dialogWith(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<View>(id) != null }

    /** The newest showing dialog of type [T] (see [dialogWith]). */
    inline fun <reified T : Dialog> shown(): T? = ShadowDialog.getShownDialogs().lastOrNull { it is T && it.isShowing } as T?

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The player's first frame, as a device reports it (none renders on this host): without it the room closes itself 5 s after it opens. */
    fun firstFrame(room: FragmentActivity) = fragments(room.supportFragmentManager).filterIsInstance<LiveStudioFragment>().forEach { it.onMediaPlayerRenderingSuccess() }

    fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** [v] is shown with room, wholly inside its window. */
    fun onScreen(v: View): Boolean {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        return v.isShown && v.width > 0 && v.height > 0 && at[0] >= 0 && at[1] >= 0 &&
            at[0] + v.width <= v.rootView.width && at[1] + v.height <= v.rootView.height
    }

    /** The view showing [text] under [root], or null. */
    fun viewShowing(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewShowing(root.getChildAt(it), text) }
        else -> null
    }
}
