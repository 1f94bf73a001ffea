package com.valvivio.video

import android.app.Application
import android.content.Context
import com.valvivio.video.db.Preferences

/**
 * Static state that one app process keeps consistent, but that goes stale across the tests of one
 * JVM, where each test gets a new Application and main looper.
 */
object OneProcess {
    fun resume(app: Application) {
        // The Preferences singleton keeps the store of the first test's Application; the app also
        // reads this test's store through the context (e.g. the guest check).
        val ctor = Preferences::class.java.getDeclaredConstructor(Context::class.java).apply { isAccessible = true }
        Preferences::class.java.getDeclaredField("mPreferences").apply { isAccessible = true }.set(null, ctor.newInstance(app))
        // ButterKnife turns clicks back on from a message on the main looper; one posted at the end
        // of an earlier test was dropped with that test's looper, leaving every bound click ignored.
        Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled")
            .apply { isAccessible = true }.setBoolean(null, true)
    }
}
