/*
 * Hosts a LiveStudioFragment for watching a live room identified by a vid from the launch intent,
 * optionally with a compensation price difference string. onCreate reads the extras, adds the
 * fragment and tells it the studio opened. finish and onDestroy share a flag so the fragment is
 * told only once that the studio closed. Requests for live studio parameters are handed to the
 * fragment.
 */
package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorvedor.module.livestudio.LiveStudioParams
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ActivityLiveStudioWatcherBinding
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.lorvedor.module.livestudio.interfaces.IWatcher

class LiveStudioWatcherActivity : BaseWatcherActivity() {



    private lateinit var mViewBinding: ActivityLiveStudioWatcherBinding

    private lateinit var mVid: String

    private var mCompensationPriceDifference: String? = null

    private var mLiveStudioFragment: LiveStudioFragment? = null

    /**
     * Set by finish() so onDestroy knows the fragment was already told the studio closed. It stays
     * false when finish was never called, for example when the system destroys the activity.
     */
    private var isStudioDestroyNotified = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityLiveStudioWatcherBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        val vid = intent.getStringExtra(EXTRA_LIVE_VID)
        // Without a vid there is nothing to watch. finish() runs here with no fragment, so the
        // flag stays false and mVid stays uninitialized.
        if (vid == null) {
            finish()
            return
        }

        mVid = vid
        // 获取补差价
        mCompensationPriceDifference = intent.getStringExtra(EXTRA_COMPENSATION_PRICE_DIFFERENCE)
        mLiveStudioFragment = LiveStudioFragment.newInstance(mVid, mCompensationPriceDifference)
        supportFragmentManager.beginTransaction().add(R.id.frame_layout, mLiveStudioFragment!!).commit()

        (mLiveStudioFragment as? IWatcher)?.onStudioOpen(mVid)
    }

    override fun observeRegister() {
    }

    override fun observeUnregister() {

    }
    override fun onDestroy() {
        if (!isStudioDestroyNotified) {
            (mLiveStudioFragment as? IWatcher)?.onStudioDestroy(mVid)
        }
        super.onDestroy()
    }

    override fun finish() {
        mLiveStudioFragment?.onStudioDestroy(mVid)
        // True only if a fragment received the notification above.
        isStudioDestroyNotified = mLiveStudioFragment != null
        super.finish()
    }

    /**
     *获取直播间参数
     *
     * @return LiveStudioParams
     */
    override fun onLiveStudioParams(): LiveStudioParams? {
        return mLiveStudioFragment?.onLiveStudioParams()
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    companion object {
        private const val EXTRA_COMPENSATION_PRICE_DIFFERENCE = "EXTRA_COMPENSATION_PRICE_DIFFERENCE"
        private const val EXTRA_LIVE_VID = "EXTRA_LIVE_VID"
        private const val EXTRA_KEY_IS_LIVING = "EXTRA_KEY_IS_LIVING"

        /**
         * 启动直播观看页面
         * @param activity Activity
         * @param vid 直播方 vid
         */
        @JvmStatic
        fun startActivity(activity: Context, vid: String) {
            activity.startActivity(
                Intent(activity, LiveStudioWatcherActivity::class.java)
                    .putExtra(EXTRA_LIVE_VID, vid)
            )
        }

        /**
         * 启动直播观看页面
         * @param activity Activity
         * @param vid 直播方 vid
         */
        @JvmStatic
        fun startActivity(
            activity: Context,
            vid: String,
            compensationPriceDifference: String?=null,
        isOverridePendingTransition:Boolean = false) {
            val intent = Intent(activity, LiveStudioWatcherActivity::class.java)
                .putExtra(EXTRA_LIVE_VID, vid)
            intent.putExtra(EXTRA_COMPENSATION_PRICE_DIFFERENCE, compensationPriceDifference)
            activity.startActivity(intent)
            // Plays the activity_center_in enter animation with no exit animation. This is skipped
            // when the context is not an Activity.
            if (isOverridePendingTransition){
                (activity as? Activity)?.overridePendingTransition(R.anim.activity_center_in,0)
            }

        }
    }
}
