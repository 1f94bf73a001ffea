/*
 * Hosts a studio screen for the user named in the launch intent. On each resume it asks for that
 * user's studio info, at once and then every 5 seconds, until one request succeeds. It then adds a
 * LiveStudioFragment to the frame layout: a live room when the response is live with a vid,
 * otherwise an empty studio. mCheckLiveStatusDisposable holds either the polling subscription or a
 * 5-second retry timer, so one dispose cancels whichever is pending. isEnterStudio lets the
 * fragment be built only once, and isStudioDestroyNotified keeps onDestroy from repeating the
 * close notice that finish() already sent.
 */
package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.lorvedor.module.livestudio.LiveStudioParams
import com.lorvedor.module.livestudio.databinding.ActivityUserLiveStudioBinding
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.lorvedor.module.livestudio.interfaces.IWatcher
import com.brivatix.commen.util.FastToast
import com.brivatix.commen.util.Logger
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.studio.EmptyStudioEntity
import com.talteren.network.repository.LiveStudioRepository
import com.garnetro.network.monitor.util.NetworkStateUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class UserLiveStudioActivity : BaseRoomActivity() {

    private lateinit var mViewBinding: ActivityUserLiveStudioBinding

    /**
     * Assigned only when the intent carries a non-empty name; otherwise onCreate closes the screen
     * before setting it.
     */
    private lateinit var mUserName: String

    /**
     * The vid from the studio response, null until one arrives; it is what onStudioOpen and
     * onStudioDestroy receive.
     */
    private var mVid: String? = null

    private var mLiveStudioFragment: LiveStudioFragment? = null

    /**
     * Once true, checkLiveStatus and checkEmptyStudioEntity return at once, so later resumes do
     * not poll and a late response cannot add a second fragment.
     */
    private var isEnterStudio = false

    /**
     * True only when finish() already passed onStudioDestroy to a non-null fragment.
     */
    private var isStudioDestroyNotified = false

    companion object {

        private const val EXTRA_USER_NAME = "EXTRA_USER_NAME"
        internal val TAG = UserLiveStudioActivity::class.java.simpleName

        @JvmStatic
        fun startActivity(activity: Activity, name: String?) {
            val intent = Intent(activity, UserLiveStudioActivity::class.java)
            intent.putExtra(EXTRA_USER_NAME, name)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityUserLiveStudioBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        val userName = intent.getStringExtra(EXTRA_USER_NAME)
        // A null or empty name shows a toast and closes the screen with its exit transition.
        if (userName.isNullOrEmpty()) {
            FastToast.show(applicationContext, "主播易播号为null")
            this.finishAfterTransition()
            return
        }
        mUserName = userName
    }

    override fun observeRegister() {

    }

    override fun observeUnregister() {
    }

    override fun onResume() {
        super.onResume()
        checkLiveStatus()
    }

    override fun onDestroy() {
        // Stops polling before notifying the fragment. After finish() has already notified it, a
        // normal close does not reach onStudioDestroy a second time here.
        stopCheckLiveStatus()
        if (!isStudioDestroyNotified) {
            (mLiveStudioFragment as? IWatcher)?.onStudioDestroy(mVid)
        }
        super.onDestroy()
    }

    override fun finish() {
        // The fragment is told before super.finish(), and the flag is set only if a fragment
        // existed to receive the notice.
        mLiveStudioFragment?.onStudioDestroy(mVid)
        isStudioDestroyNotified = mLiveStudioFragment != null
        super.finish()
    }

    private fun checkLiveStatus() {
        if (isEnterStudio) {
            return
        }
        // Cancels any running poll or pending retry, so a resume does not stack a second
        // subscription.
        stopCheckLiveStatus()
        // With no network, and unless the screen is already finishing, it closes instead of
        // polling.
        if (!NetworkStateUtils.hasNetworkCapability(this) && !isFinishing) {
            FastToast.show(this, com.lorvedor.evlivemodule.R.string.network_error_please_check_network_status)
            finish()
            return
        }
        // Poll the user's studio info every 5 seconds until the studio is entered
        Observable.interval(0, 5, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // Each interval tick issues one request for mUserName, the first at time 0 because
                // the initial delay is 0; results reach the observer on the main thread.
                LiveStudioRepository.getUserLiveStudioInfo(mUserName)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<EmptyStudioEntity, Any>(applicationContext) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Kept so stopCheckLiveStatus can cancel the polling from outside this
                    // observer.
                    mCheckLiveStatusDisposable = d
                }

                override fun onSuccess(t: EmptyStudioEntity) {
                    checkEmptyStudioEntity(t)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    Logger.d(TAG, "error:${e?.message}")
                    // Failure code 19300 closes the screen; any other failure shows its message
                    // and retries after 5 seconds.
                    if (e?.code == "19300") {
                        FastToast.show(applicationContext, "用户不存在")
                        finish()
                    } else {
                        FastToast.show(applicationContext, e?.message)
                        restartCheckLiveStatus()
                    }
                }

                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                    // Errors that are not failure responses retry on the same 5-second timer.
                    restartCheckLiveStatus()
                }
            })
    }

    /**
     * Holds whichever is current, the interval subscription or the retry timer, so a single
     * dispose stops either.
     */
    var mCheckLiveStatusDisposable: Disposable? = null

    private fun stopCheckLiveStatus() {
        mCheckLiveStatusDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    private fun restartCheckLiveStatus() {
        // Replaces the stored disposable with a one-shot timer; when it fires, checkLiveStatus
        // disposes it and starts a fresh poll unless the studio was entered meanwhile.
        mCheckLiveStatusDisposable = Observable.timer(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { checkLiveStatus() }
    }

    fun checkEmptyStudioEntity(emptyStudioEntity: EmptyStudioEntity) {
        if (isEnterStudio) {
            return
        }
        // Stops polling first, so no further tick reaches this method.
        stopCheckLiveStatus()
        mVid = emptyStudioEntity.vid
        // A live room needs both living and a non-empty vid; for example, living true with vid ""
        // still opens the empty studio for mUserName.
        mLiveStudioFragment = if (emptyStudioEntity.living && !mVid.isNullOrEmpty()) {
            LiveStudioFragment.newInstance(mVid ?: "")
        } else {
            LiveStudioFragment.startEmptyStudio(mUserName)
        }
        supportFragmentManager.beginTransaction()
            .add(mViewBinding.frameLayout.id, mLiveStudioFragment!!)
            .commit()
        // Set before onStudioOpen; with the guard above, the watcher gets onStudioOpen at most
        // once.
        isEnterStudio = true
        (mLiveStudioFragment as? IWatcher)?.onStudioOpen(mVid)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onLiveStudioParams(): LiveStudioParams? {
        // Null until a studio response has created the fragment.
        return mLiveStudioFragment?.onLiveStudioParams()
    }
}
