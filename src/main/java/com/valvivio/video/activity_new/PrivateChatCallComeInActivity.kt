/*
 * Shows an incoming private-chat call screen for up to 60 seconds, which ends in one of two ways.
 * Answer opens LiveWaitingCallActivity with the caller's info; refuse, back or the countdown
 * running out calls hangUp, which reports the move to the server and closes the screen. The
 * caller's SoloReverseCallEntity arrives as a serializable extra and is read once in onCreate, and
 * its mlInfo fills the avatar, nickname, age, price and a muted video. The countdown subscription
 * lives in compositeDisposable, which answer and onDestroy clear so the timer cannot hang up after
 * the screen has moved on. Both exits remove the saved key_param_solo_reverse_call preference.
 */
package com.valvivio.video.activity_new

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.brivatix.ui.view.ShowTimeVideoPlayerView
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.activity.LiveWaitingCallActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.solo2.SoloReverseCallEntity
import com.valvivio.video.db.Preferences
import com.valvivio.video.db.PrivateChatCallComeInFlagHelper
import com.valvivio.video.live.solo.SoloCallPlayer
import com.valvivio.video.net.ApiHelper
import com.valvivio.video.utils.Logger
import com.valvivio.video.utils.UserUtil
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/***
 * Class:  PrivateChatCallComeInActivity  私聊呼入请求
 *
 ***/
class PrivateChatCallComeInActivity : AppCompatActivity() {

    companion object {
        private val TAG = PrivateChatCallComeInActivity::class.java.simpleName
        private const val EXTRA_SOLO_REVERSE_CALL_ENTITY = "EXTRA_SOLO_REVERSE_CALL_ENTITY"
        /**
         * Length of the countdown in seconds. It is both the number of ticks taken and the base of
         * the displayed remaining time.
         */
        private const val COUNT_DOWN_TIME = 60L

        @JvmStatic
        fun startActivity(currentActivity: Activity?, soloReverseCallEntity: SoloReverseCallEntity?) {
            // Nothing starts when PrivateChatCallComeInFlagHelper disallows it or no activity is
            // given. A null entity still starts the screen, which then closes itself in onCreate.
            if (!PrivateChatCallComeInFlagHelper.isAllow(YZBApplication.getApp()) || currentActivity == null) {
                return
            }
            val intent = Intent(currentActivity, PrivateChatCallComeInActivity::class.java).apply {
                putExtra(EXTRA_SOLO_REVERSE_CALL_ENTITY, soloReverseCallEntity)
            }
            currentActivity.startActivity(intent)
        }
    }

    private var mSoloReverseCallEntity: SoloReverseCallEntity? = null

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Created with the application context and registered as a lifecycle observer in onCreate;
     * answer pauses it before leaving.
     */
    private val mSoloCallPlayer: SoloCallPlayer = SoloCallPlayer(YZBApplication.getApp())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_private_chat_call_come_in)
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        // Registered before the entity check, so the player observes the lifecycle even when the
        // screen closes at once for a missing entity.
        lifecycle.addObserver(mSoloCallPlayer)

        mSoloReverseCallEntity = intent.getSerializableExtra(EXTRA_SOLO_REVERSE_CALL_ENTITY) as? SoloReverseCallEntity
        // With no entity the screen finishes before the listeners or the countdown are set up, so
        // no timer runs and hangUp is never called.
        if (null == mSoloReverseCallEntity) {
            finishAfterTransition()
            return
        }

        findViewById<AppCompatImageView>(R.id.iv_call_come_in_refuse)?.setOnClickListener {
            hangUp(true)
        }

        // Answering needs a logged-in user. When needJumpToLogin returns true the click does
        // nothing more and the countdown keeps running.
        findViewById<AppCompatImageView>(R.id.iv_call_come_in_answer)?.setOnClickListener {
            if (needJumpToLogin(this)) {
                return@setOnClickListener
            }
            answer()
        }
        // The countdown starts before initView, so it still runs when mlInfo is null and initView
        // returns early.
        startCountDown()
        initView()
    }

    override fun onDestroy() {
        // Stops the countdown so its onComplete cannot call hangUp on a destroyed screen.
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Back hangs up without the refuse flag, so PrivateChatCallComeInFlagHelper.refuse is reached
     * only from the refuse button.
     */
    override fun onBackPressed() {
        hangUp()
    }


    private fun initView() {
        val uploadUserAccountEntity = mSoloReverseCallEntity?.mlInfo ?: return
        val imageUrl = uploadUserAccountEntity.imageUrl

        // The avatar loads from logoUrl at 100 by 100 pixels, while imageUrl goes to the muted
        // video player below.
        Glide.with(this)
                .asDrawable()
                .load(uploadUserAccountEntity.logoUrl)
                .override(100)
                .into(findViewById<CircleImageView>(R.id.civ_avatar))

        findViewById<AppCompatTextView>(R.id.tv_nickname)?.text = uploadUserAccountEntity.nickname
        UserUtil.setGender(findViewById<AppCompatTextView>(R.id.tv_age), uploadUserAccountEntity.gender, uploadUserAccountEntity.birthday)
        findViewById<AppCompatTextView>(R.id.tv_price)?.text = getString(R.string.solo_price_every_minute, uploadUserAccountEntity.price)



        Logger.i(TAG, "视频：imageUrl = $imageUrl")
        Logger.i(TAG, "封面：logoUrl = ${uploadUserAccountEntity.logoUrl}")

        findViewById<ShowTimeVideoPlayerView>(R.id.video_player_view)?.isMuted(true)
        findViewById<ShowTimeVideoPlayerView>(R.id.video_player_view)?.play(imageUrl, R.mipmap.bg_private_chat_call_come_in)
    }


    private fun answer() {
        mSoloCallPlayer.pause()
        // Stops the countdown first so it cannot hang up after the call has been answered.
        compositeDisposable.clear()
        Preferences.getInstance(applicationContext).remove("key_param_solo_reverse_call")
        // Without caller info there is nothing to pass on, so the call is hung up instead.
        val uploadUserAccountEntity = mSoloReverseCallEntity?.mlInfo ?: run { hangUp(); return }
        // Marks the account as a reverse call before it is handed to LiveWaitingCallActivity under
        // the key data.
        uploadUserAccountEntity.apply {
            isReverseCall = true
        }
        val intent = Intent(this, LiveWaitingCallActivity::class.java).apply {
            putExtra("data", uploadUserAccountEntity)
        }
        startActivity(intent)
        finishAfterTransition()
        // The flag helper is cleared only on answer; refusals go through refuse in hangUp instead.
        PrivateChatCallComeInFlagHelper.clear(YZBApplication.getApp())
    }


    private fun hangUp(isRefuse: Boolean = false) {
        Preferences.getInstance(applicationContext).remove("key_param_solo_reverse_call")
        ApiHelper.soloReverseCallMove(applicationContext, object : LotusCallback<String?>() {

            // The screen closes from onFinish, and onSuccess ignores the response, so closing does
            // not depend on the response body.
            override fun onFinish() {
                super.onFinish()
                if (isRefuse) {
                    PrivateChatCallComeInFlagHelper.refuse(YZBApplication.getApp())
                }

                finishAfterTransition()
            }

            override fun onSuccess(response: Response<String?>?) {
            }
        })
    }

    private fun startCountDown() {
        compositeDisposable.clear()
        // interval emits 0, 1, 2 and so on, one second apart, and take keeps 60 of them. The map
        // turns tick 0 into 59 and tick 59 into 0, so the label counts down from 59 to 0. After 60
        // seconds, completion hangs up, and an error hangs up as well.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(COUNT_DOWN_TIME)
                .subscribeOn(Schedulers.io())
                .map {
                    (COUNT_DOWN_TIME - it - 1).toString()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    it.printStackTrace()
                    hangUp()
                }, onComplete = {
                    hangUp()
                }, onNext = {
                    findViewById<AppCompatTextView>(R.id.tv_time).text = it
                }).addTo(compositeDisposable)
    }

}
