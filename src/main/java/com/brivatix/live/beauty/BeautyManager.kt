/*
 * Holds the process-wide beauty engine choice and tracks whether beauty resources are unpacked for
 * the running app version. setBeautyEngine stores the engine in the companion, so every
 * getInstance caller sees the same engine. prepareBeautyResource unzips the "resource" assets and
 * records success in UserData. isResourceReady then checks that record against the current version
 * code.
 */
package com.brivatix.live.beauty

import android.content.Context
import com.brivatix.commen.util.AppUtils
import com.brivatix.live.EVLiveClient
import com.brivatix.live.beauty.effect.task.UnzipTask
import com.brivatix.live.beauty.effect.utils.UserData

private val TAG = BeautyManager::class.java.simpleName

class BeautyManager private constructor() {

    /**
     * Resolved when getInstance first builds the manager, reading EVLiveClient.applicationContext
     * through the getter below.
     */
    private val mUserData = UserData.getInstance(applicationContext)

    private val applicationContext: Context
        get() = EVLiveClient.applicationContext

    fun setBeautyEngine(beautyEngine: IBeautyEngine): BeautyManager {
        mIBeautyEngine = beautyEngine
        return this
    }

    val beautyEngine: IBeautyEngine?
        get() = mIBeautyEngine

    fun isResourceReady(): Boolean {
        // A version mismatch, for example stored 12 against running 13, returns false even though
        // the ready flag is still set.
        return mUserData.isResourceReady && mUserData.version == AppUtils.getVersionCode(EVLiveClient.applicationContext)
    }

    fun prepareBeautyResource(context: Context, completeListener: ((Boolean) -> Unit)) {
        val unzipTask = UnzipTask(object : UnzipTask.IUnzipViewCallback {

            override fun getContext(): Context {
                return context
            }

            override fun onStartTask() {
            }

            // The flag and version are saved only on success, and the listener is invoked with the
            // result either way.
            override fun onEndTask(result: Boolean) {
                if (result) {
                    mUserData.isResourceReady = true
                    mUserData.version = AppUtils.getVersionCode(context)
                }
                completeListener.invoke(result)
            }
        })
        unzipTask.execute("resource")
    }

    companion object {

        private var mBeautyManager: BeautyManager? = null

        private var mIBeautyEngine: IBeautyEngine? = null

        @JvmStatic
        fun getInstance(): BeautyManager {
            if (mBeautyManager == null) {
                synchronized(this) {
                    if (mBeautyManager == null) {
                        mBeautyManager = BeautyManager()
                    }
                }
            }
            return mBeautyManager!!
        }
    }
}
