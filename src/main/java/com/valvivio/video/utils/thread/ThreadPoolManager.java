/*
 * Holds one lazily created, process-wide thread pool behind get(). Callers hand work to it through
 * execute or the exposed ExecutorService, and shutdown stops it. The instance is never rebuilt, so
 * after shutdown the same stopped pool is returned.
 */
package com.valvivio.video.utils.thread;

import android.os.Looper;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ThreadPoolManager {

    private static final String TAG = "ThreadPool";
    /**
     * volatile makes the double-checked locking in get() safe, so other threads never see a partly
     * constructed instance.
     */
    private static volatile ThreadPoolManager mThreadManager;

    //缺省线程数
    private static final int DEFAULT_POOL = 3;
    //最大线程数检测阈值
    private static final int CHECK_MIN_THREAD_COUNT = 30;
    //最大线程数告警频率
    private static final int REPORT_TIME_INTERVAL = 201000;
    private static final int REPORT_MAX_COUNT = 3;
    private static int mCurrentReportCount = 0;
    /**
     * The atomic counter gives each new thread a unique name, such as ThreadPool0 or ThreadPool1,
     * even when threads are created concurrently.
     */
    private static final ThreadFactory mThreadFactory = new ThreadFactory() {
        private final AtomicInteger index = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread t = new Thread(runnable);
            t.setName(TAG + index.getAndIncrement());
            return t;
        }
    };
    public ExecutorService mService = null;
    private Lock mLock;

    private static long mLastReportTime = 0;

    public static ThreadPoolManager get() {
        // The outer check skips locking once the instance exists. The inner check stops two racing
        // threads from both constructing it.
        if (mThreadManager == null) {
            synchronized (ThreadPoolManager.class) {
                if (mThreadManager == null) {
                    mThreadManager = new ThreadPoolManager();
                }
            }
        }
        return mThreadManager;
    }

    private ThreadPoolManager() {
        // A SynchronousQueue holds no tasks, so each submission either goes to an idle thread or
        // starts a new one, up to Integer.MAX_VALUE threads. For example, 10 long tasks running at
        // once use 10 threads. Threads beyond the 3 core threads end after 40 seconds idle.
        mService = new ThreadPoolExecutor(DEFAULT_POOL, Integer.MAX_VALUE,
                40L, TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                mThreadFactory);
        mLock = new ReentrantLock();
    }

    public ExecutorService getService() {
        return mService;
    }

    public void execute(Runnable r) {
        // After shutdown, mService stays non-null, so a later call reaches the executor and is
        // rejected with the default abort policy.
        if (null != mService) {
            mService.execute(r);
        }
    }

    public static boolean isMainThread() {
        // A thread with no Looper gets null from myLooper, so the result is false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public void shutdown() {
        // The lock serialises concurrent callers. Running tasks still finish, but any task
        // submitted later is rejected.
        mLock.lock();
        try {
            if (null != mService) {
                try {
                    mService.shutdown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            mLock.unlock();
        }
    }

    private static void checkAllThread() {
        if (mCurrentReportCount > REPORT_MAX_COUNT)
            return;
        Set<Thread> allThread = Thread.getAllStackTraces().keySet();

        if (allThread.size() > CHECK_MIN_THREAD_COUNT) {
            if ((System.currentTimeMillis() - mLastReportTime) >= REPORT_TIME_INTERVAL) {
                mLastReportTime = System.currentTimeMillis();
                mCurrentReportCount += 1;
            }

            StringBuilder threadLog = new StringBuilder("app thread number warning\n");
            for (Thread t : allThread) {
                threadLog.append(t.getName()).append(" = ").append(t.getState()).append("\n");
            }
            CrashReport.postCatchedException(new Throwable(threadLog.toString()));
        }
    }
}
