/*
 * Runs work off the main thread on a lazily created pool, and posts work to the main thread
 * through a lazily created Handler on the main Looper.
 */
package com.brivatix.commen.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

/**
 * 线程池
 */
private val cachedThreadPool: ExecutorService by lazy {
    // At most five threads, all named cachedThreadPool; further tasks wait in the queue.
    Executors.newFixedThreadPool(5, ThreadFactory { runnable ->
        Thread(runnable, "cachedThreadPool").apply {
            // An exception that escapes a task is printed here instead of reaching the default
            // handler.
            uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { thread: Thread?, throwable: Throwable? ->
                throwable?.printStackTrace()
            }
        }
    })
}

/**
 * 在线程池中执行
 *
 * @param block
 */
fun newThread(block: () -> Unit) {
    cachedThreadPool.execute(block)
}

/**
 * 在线程池中执行
 *
 * @param block
 */
fun newThread(block: Runnable) {
    cachedThreadPool.execute(block)
}

private val mainHandler: Handler by lazy {
    Handler(Looper.getMainLooper())
}

/**
 * 在主线程中执行
 *
 * @param block
 */
fun mainThread(block: () -> Unit) {
    mainHandler.post(block)
}

/**
 * 延迟在主线程中执行
 *
 * @param delayMillis
 * @param block
 */
fun mainThread(delayMillis: Long, block: () -> Unit) {
    mainHandler.postDelayed(block, delayMillis)
}
