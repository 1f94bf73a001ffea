/*
 * Hosts a PlaybackFragment for a vid taken from the launch intent. It tells the fragment when the
 * studio opens and when it is destroyed, and passes requests for live studio parameters to it.
 * startActivity accepts a null vid, and onCreate rejects it.
 */
package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lorvedor.module.livestudio.LiveStudioParams
import com.lorvedor.module.livestudio.databinding.ActivityPlaybackBinding
import com.lorvedor.module.livestudio.fragment.studio.PlaybackFragment
import com.lorvedor.module.livestudio.interfaces.IWatcher
import com.brivatix.commen.util.FastToast

class PlaybackActivity : BaseWatcherActivity() {
    private lateinit var mViewBinding: ActivityPlaybackBinding

    /**
     *vid
     */
    private lateinit var mVid: String
    private var mPlaybackFragment:PlaybackFragment?=null
    companion object {
        private const val EXTRA_VID = "EXTRA_VID"

        /**
         * 启动页面
         * @param activity Activity
         */
        @JvmStatic
        fun startActivity(activity: Activity, vid: String?) {
            val intent = Intent(activity, PlaybackActivity::class.java)
            intent.putExtra(EXTRA_VID, vid)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityPlaybackBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)


        //处理参数逻辑
        val videoId = intent.getStringExtra(EXTRA_VID)

        // Both null and empty vids are rejected: the user sees a toast and the activity finishes,
        // so no fragment is created.
        if (videoId.isNullOrEmpty()) {
            FastToast.show(applicationContext, "vid 为 null")
            finishAfterTransition()
            return
        }
        this.mVid = videoId
        mPlaybackFragment = PlaybackFragment.newInstance(mVid)

        supportFragmentManager
            .beginTransaction()
            .add(mViewBinding.frameLayout.id, mPlaybackFragment!!)
            .commit()
        (mPlaybackFragment as? IWatcher)?.onStudioOpen(mVid)
    }

    override fun onDestroy() {
        (mPlaybackFragment as? IWatcher)?.onStudioDestroy(mVid)
        super.onDestroy()
    }
    override fun onLiveStudioParams(): LiveStudioParams? {
        return mPlaybackFragment?.onLiveStudioParams()
    }

    /**
     * Nothing is observed here; both hooks are empty.
     */
    override fun observeRegister() {
    }

    override fun observeUnregister() {
    }

}
