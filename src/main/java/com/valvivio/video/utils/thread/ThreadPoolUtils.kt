/*
 * Top-level helpers run blocks either on a shared background pool or on the main thread through a
 * Handler on the main Looper. Both the pool and the Handler are created lazily on first use.
 */
package com.valvivio.video.utils.thread

import android.os.Handler
import android.os.Looper

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

private val cachedThreadPool: ExecutorService by lazy {
    // The pool holds at most five threads, all given the same name, and further tasks queue until
    // a thread is free.
    Executors.newFixedThreadPool(5, object : ThreadFactory {
        override fun newThread(r: Runnable?): Thread {
            val t = Thread(r, "cachedThreadPool")
            t.uncaughtExceptionHandler =
                Thread.UncaughtExceptionHandler { t, e -> e?.printStackTrace() }
            return t
        }
    })
}

private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }


fun mainThread(block: () -> Unit, delayMillis: Long) {
    mainHandler.postDelayed({
        block.invoke()
    }, delayMillis)
}

fun newThread(block: Runnable) {
    cachedThreadPool.execute(block)
}

fun newThread(block: () -> Unit) {
    cachedThreadPool.execute { block.invoke() }
}

fun mainThread(block: () -> Unit) {
    mainHandler.post { block.invoke() }
}
