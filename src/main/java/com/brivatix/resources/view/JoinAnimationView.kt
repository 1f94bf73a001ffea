/*
 * Plays a room-entry banner for each queued viewer, one at a time. startVipJoinAnimation appends
 * users. When nothing is counted as playing, it posts a runnable that takes the user at curIndex
 * and calls one of the two executeZipGiftAnimation overloads: the level-driven one slides
 * mLevelLayout1, and the server-image one slides mLevelLayout2. Each slide is a chain of MyHandler
 * messages in which every step moves the layout's x and schedules the next code, and the last code
 * hides the layout and calls mAnimationCallBack. That completion advances the queue only after
 * setGiftAnimationListener has installed joinAnimationViewListener.
 */
package com.brivatix.resources.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brivatix.resources.R
import com.brivatix.resources.bean.UserImageEntity
import com.brivatix.resources.bean.WatchingUserEntity
import com.nineoldandroids.view.ViewPropertyAnimator
import java.lang.ref.SoftReference

/**
 * 进入房间动画
 */
class JoinAnimationView : FrameLayout {
    /**
     * Message codes for MyHandler, where only their distinctness matters to its when. The
     * USER_LEVEL_TYPE values are passed to the badge callback so it can tell whether the view is
     * the user level, VIP or noble slot.
     */
    companion object {
        const val USER_LEVEL_TYPE_LEVEL = 1
        const val USER_LEVEL_TYPE_VIP_LEVEL = 2
        const val USER_LEVEL_TYPE_NOBLE_LEVEL = 5
        private const val USER_JOIN_ANIMATION6 = 222
        private const val USER_JOIN_ANIMATION7 = 223
        private const val USER_JOIN_ANIMATION8 = 224
        private const val USER_JOIN_ANIMATION9 = 225
        private const val USER_JOIN_ANIMATION10 = 226
        private const val USER_JOIN_ANIMATION11 = 227
        private const val USER_JOIN_ANIMATION12 = 228
        private const val USER_JOIN_ANIMATION13 = 229
        private const val USER_JOIN_ANIMATION14 = 230
        private const val USER_JOIN_ANIMATION15 = 231
        private const val USER_JOIN_ANIMATION1 = 190
        private const val USER_JOIN_ANIMATION2 = 191
        private const val USER_JOIN_ANIMATION3 = 192
        private const val USER_JOIN_ANIMATION4 = 193
        private const val USER_JOIN_ANIMATION5 = 194
        private const val USER_JOIN_GUARD_ANIMATION1 = 291
        private const val USER_JOIN_GUARD_ANIMATION2 = 292
        private const val USER_JOIN_GUARD_ANIMATION3 = 293
        private const val USER_JOIN_GUARD_ANIMATION4 = 294
        private const val USER_JOIN_GUARD_ANIMATION5 = 295
        private const val USER_JOIN_GUARD_ANIMATION6 = 296
        private const val USER_JOIN_GUARD_SHOW_LAYOUT1 = 300
        private const val USER_JOIN_GUARD_SHOW_LAYOUT2 = 301
        private const val USER_JOIN_ANIMATION_SERVER1 = 232
        private const val USER_JOIN_ANIMATION_SERVER2 = 233
        private const val USER_JOIN_ANIMATION_FROM_SERVER = 297      //服务器控制进场动画

        /**
         * Starts an x animation and, separately, queues the next chain step, so the message fires
         * after delayMills whether or not the move has finished. Example: the first level step
         * slides to x=0 over 1500 ms but queues its key at 3000 ms, so the banner rests at 0 for
         * about 1500 ms. With no handler the chain stops after this move.
         */
        private fun setAnimateAndHandler(joinAnimationView: JoinAnimationView, realView: View?, duration: Int, xValue: Int, messageWhat: Int, delayMills: Int) {
            ViewPropertyAnimator
                    .animate(realView)
                    .setDuration(duration.toLong())
                    .x(xValue.toFloat())
            if (joinAnimationView.mHandler != null) {
                joinAnimationView.mHandler!!.sendEmptyMessageDelayed(messageWhat, delayMills.toLong())
            }
        }
    }

    private var mContext: Context? = null
    private var mJoinBg: LinearLayout? = null
    private var mJoinAnimatorFrameLayout: FrameLayout? = null
    private var mLevelLayout1: View? = null
    private var mLevelLayout2: RelativeLayout? = null
    private var mLevel1RlParent: View? = null
    private var mLevel1Tv: TextView? = null
    private var mLevel2Tv: TextView? = null
    private var mIvLevel1: ImageView? = null
    private var mIvLevel2: ImageView? = null
    private var mIvLevel: ImageView? = null
    private var tv_user_level: TextView? = null
    private var tv_user_level2: TextView? = null
    private var mIvNobleLevel1: ImageView? = null
    private var mIvNobleLevel2: ImageView? = null
    private var mIvNobleLevel: ImageView? = null
    private var mllAnimator1: View? = null
    private var mllAnimator: View? = null
    private var level_image1: ImageView? = null
    private var level_image: ImageView? = null
    private var mTvUserName: TextView? = null
    private var mAnimationCallBack: OnJoinAnimationListener? = null
    var animatorSet: AnimatorSet? = null
    private var screenX: Int = 0
    private var mScreenWidth: Int = 0
    /**
     * Zero means no runnable is in flight, so the next batch that arrives must post one.
     */
    private var mCurrentJoinCount: Int = 0
    /**
     * Grows with every batch and nothing here removes entries; curIndex marks the next one to
     * play, so users already shown stay in the list.
     */
    private val mWatchingUsers = mutableListOf<WatchingUserEntity>() //观众列表

    /**
     * Replaced on every startJoinAnimation call; the completion listener reposts whichever
     * runnable is current, with the imageJson and callback it captured.
     */
    private var mShowJoinRunnable: Runnable? = null
    private var curIndex: Int = 0
    private var index: Int = 0
    private var isFirst: Boolean = false

    /**
     * Created in init before any message can be sent; every chain step runs through it on the main
     * looper.
     */
    protected var mHandler: MyHandler? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)

    }

    /**
     * Swaps to the level-driven layout and hides the server one, while keeping the shared parent
     * visible.
     */
    private fun showLayout1() {
        if (mLevel1RlParent != null) {
            mLevel1RlParent!!.visibility = View.VISIBLE
        }
        if (mLevelLayout1 != null) {
            mLevelLayout1!!.visibility = View.VISIBLE
        }
        if (mLevelLayout2 != null) {
            mLevelLayout2!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Mirror of showLayout1 for the server-image path, sent 100 ms after postExecuteAnim starts
     * the slide.
     */
    private fun showLayout2() {
        if (mLevel1RlParent != null) {
            mLevel1RlParent!!.visibility = View.VISIBLE
        }
        if (mLevelLayout1 != null) {
            mLevelLayout1!!.visibility = View.INVISIBLE
        }
        if (mLevelLayout2 != null) {
            mLevelLayout2!!.visibility = View.VISIBLE
        }
    }

    /**
     * Inflating with a null parent ignores the root's layout_ attributes, and addView then
     * attaches the root with this FrameLayout's default parameters. All child references are
     * looked up once here, and the null checks elsewhere tolerate any that come back null.
     */
    private fun init(context: Context) {
        mScreenWidth = getScreenWidth(context)
        mContext = context
        mHandler = MyHandler(this)
        val rootView = LayoutInflater.from(context).inflate(R.layout.animation_module_view_join_animation_view, null)
        mJoinAnimatorFrameLayout = rootView.findViewById(R.id.join_animator)
        mLevelLayout1 = rootView.findViewById(R.id.join_animation_level1)
        mLevelLayout2 = rootView.findViewById(R.id.join_animation_level2)
        mLevel1RlParent = rootView.findViewById(R.id.join_animation_level1_rl)
        mLevel1Tv = rootView.findViewById(R.id.level1_tv1)
        tv_user_level = rootView.findViewById(R.id.tv_user_level)
        mIvLevel1 = rootView.findViewById(R.id.iv_level1)
        mIvNobleLevel1 = rootView.findViewById(R.id.iv_noble_level1)
        mLevel2Tv = rootView.findViewById(R.id.level1_tv2)
        tv_user_level2 = rootView.findViewById(R.id.tv_user_level2)
        mIvLevel2 = rootView.findViewById(R.id.iv_level2)
        mIvNobleLevel2 = rootView.findViewById(R.id.iv_noble_level2)

        mllAnimator1 = rootView.findViewById(R.id.ll_animator1)
        mllAnimator = rootView.findViewById(R.id.ll_animator)
        level_image = rootView.findViewById(R.id.level_image)
        level_image1 = rootView.findViewById(R.id.level_image1)

        mJoinBg = rootView.findViewById(R.id.ll_join_bg)
        mTvUserName = rootView.findViewById(R.id.tv_user_name)
        mIvLevel = rootView.findViewById(R.id.iv_level)
        mIvNobleLevel = rootView.findViewById(R.id.iv_noble_level)

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        wm.defaultDisplay.getSize(size)
        screenX = size.x
        this.addView(rootView)
    }

    /**
     * This is the only place mAnimationCallBack is set. Without this call, completions reach no
     * one, mCurrentJoinCount never falls, and no user after the first is played.
     */
    fun setGiftAnimationListener() {
        mAnimationCallBack = joinAnimationViewListener
    }

    /**
     * @param noble_level 贵族等级
     */
    @SuppressLint("HandlerLeak", "SetTextI18n")
    fun executeZipGiftAnimation(userLevel: Int, vipLevel: Int, name: String?, guardLevel: Int, noble_level: Int, callback: (Int, Int, View) -> Unit) {
        // Level-driven entry. Each badge view is shown and handed to callback only when its level
        // is above zero; otherwise it is hidden with GONE.
        if (mLevel1Tv != null) {
            mLevel1Tv!!.text = name
        }
        Log.e("进场动画", " 昵称：${name} vip等级：$vipLevel 守护等级：$guardLevel 贵族等级：$noble_level")
        if (userLevel > 0) {
            tv_user_level?.visibility = View.VISIBLE
            tv_user_level?.text = userLevel.toString()
            tv_user_level?.apply {
                callback.invoke(USER_LEVEL_TYPE_LEVEL, userLevel, this)
            }
        } else {
            tv_user_level?.visibility = View.GONE
        }
        if (vipLevel > 0) {
            mIvLevel1?.visibility = View.VISIBLE
            mIvLevel1?.apply {
                callback.invoke(USER_LEVEL_TYPE_VIP_LEVEL, vipLevel, this)
            }
        } else {
            mIvLevel1?.visibility = View.GONE
        }
        if (noble_level > 0) {
            mIvNobleLevel1?.visibility = View.VISIBLE
            mIvNobleLevel1?.apply {
                callback.invoke(USER_LEVEL_TYPE_NOBLE_LEVEL, noble_level, this)
            }
        } else {
            mIvNobleLevel1?.visibility = View.GONE
        }
        // Stays -1 unless a VIP range or guard case below picks a chain key.
        var userKey = -1
        // Cleared first so that a previous user's label and background don't carry over when this
        // user's VIP level matches no range.
        level_image1?.setImageResource(0)
        mllAnimator1?.setBackgroundResource(0)
        // Example: VIP 7 loads bg_join_vip_level_7, and range 6..10 picks USER_JOIN_ANIMATION2.
        // Its chain slides to 0, slides to -850 after 3000 ms, jumps to 1200 after 1000 ms more,
        // then hides and completes about 30 ms later.
        setLevelBgByIdentifier(vipLevel, mllAnimator1) //设置背景图片
        if (vipLevel in 3..5) { //3-5
            level_image1?.setImageResource(R.drawable.icon_join_vip_label_3_5)
            userKey = USER_JOIN_ANIMATION1
        } else if (vipLevel in 6..10) { //6-10
            level_image1?.setImageResource(R.drawable.icon_join_vip_label_6_10)
            userKey = USER_JOIN_ANIMATION2
        } else if (vipLevel in 11..15) { //11-15
            level_image1?.setImageResource(R.drawable.icon_join_vip_label_11_15)
            userKey = USER_JOIN_ANIMATION3
        } else if (vipLevel in 16..20) {  //16-20
            level_image1?.setImageResource(R.drawable.icon_join_vip_label_16_20)
            userKey = USER_JOIN_ANIMATION4
        } else if (vipLevel in 21..25) {  //21-25
            level_image1?.setImageResource(R.drawable.icon_join_vip_label_21_25)
            userKey = USER_JOIN_ANIMATION4
        } else if (vipLevel in 26..30) {  //26-30
            level_image1?.setImageResource(R.drawable.icon_join_vip_label_26_30)
            userKey = USER_JOIN_ANIMATION4
        }
        // Runs after the VIP ranges, so a matching guard level overrides both the background and
        // the key. GUARD_LEVEL2 starts at GUARD_ANIMATION2 and gets the -850 slide. GUARD_LEVEL3
        // starts at GUARD_ANIMATION3, the jump step, so after its rest it goes straight to x=1200.
        when (guardLevel) {
            WatchingUserEntity.GUARD_LEVEL3 -> {
                mllAnimator1?.setBackgroundResource(R.drawable.bg_join_vip_level_1)
                userKey = USER_JOIN_GUARD_ANIMATION3
            }
            WatchingUserEntity.GUARD_LEVEL2 -> {
                mllAnimator1?.setBackgroundResource(R.drawable.bg_join_vip_level_1)
                userKey = USER_JOIN_GUARD_ANIMATION2
            }
        }
        // Makes mLevelLayout1 visible and mLevelLayout2 invisible 100 ms from now, after the x
        // animation started below has already begun.
        mHandler?.sendEmptyMessageDelayed(USER_JOIN_GUARD_SHOW_LAYOUT1, 100)
        // Only a VIP level in 3..30 or a guard level of 2 or more starts a chain. Otherwise the
        // layout is hidden right after it is shown and completion is reported.
        if ((vipLevel in 3..30) or (guardLevel >= WatchingUserEntity.GUARD_LEVEL2)) {
            mLevel1RlParent?.visibility = View.VISIBLE
            setAnimateAndHandler(this@JoinAnimationView, mLevelLayout1, 1500, 0, userKey, 3000)
        } else {
            mHandler?.sendEmptyMessageDelayed(USER_JOIN_ANIMATION15, 100)
        }
    }

    /**
     * @param url sever 下发的url
     */
    @SuppressLint("HandlerLeak", "SetTextI18n")
    fun executeZipGiftAnimation(url: String?, name: String?, userLevel: Int, vipLevel: Int, gt: Int, noble: Int, callback: (Int,Int,View) -> Unit) {
        // Server-image entry. The badges use the second layout's views and follow the same
        // show-and-callback rule as the level-driven overload.
        if (userLevel > 0) {
            tv_user_level2?.visibility = View.VISIBLE
            tv_user_level2?.text = userLevel.toString()
            tv_user_level2?.apply {
                callback.invoke(USER_LEVEL_TYPE_LEVEL, userLevel, this)
            }
        } else {
            tv_user_level2?.visibility = View.GONE
        }
        mLevel2Tv?.text = name
        if (vipLevel > 0){
            mIvLevel2?.visibility = View.VISIBLE
            mIvLevel2?.apply {
                callback.invoke(USER_LEVEL_TYPE_VIP_LEVEL, vipLevel, this)
            }
        } else {
            mIvLevel2?.visibility = View.GONE
        }

        if (noble > 0){ //是否开通贵族
            mIvNobleLevel2?.visibility = View.VISIBLE
            mIvNobleLevel2?.apply {
                callback.invoke(USER_LEVEL_TYPE_NOBLE_LEVEL, noble, this)
            }
        } else {
            mIvNobleLevel2?.visibility = View.GONE
        }
        // Any positive gt uses the fixed level-1 background instead of the per-VIP one.
        if (gt > 0) {
            mllAnimator?.setBackgroundResource(R.drawable.bg_join_vip_level_1)
        } else {
            setLevelBgByIdentifier(vipLevel, mllAnimator)
        }
        if (!url.isNullOrEmpty()) {
            // 获取图片流
            level_image?.visibility = View.VISIBLE
            context?.let {
                level_image?.apply {
                    // 加载图片资源
                    Glide
                        .with(it)
                        .load(url)
                        .centerCrop()
                        .listener(object : RequestListener<Drawable> {
                            // A failed load still starts the chain, so a bad url does not stall
                            // the queue. Returning false leaves Glide to apply its own failure
                            // handling to the target.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                postExecuteAnim()
                                return false
                            }
                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Posted to the view's queue so the chain starts after this
                                // callback returns. Returning false lets Glide set the drawable
                                // into level_image as usual.
                                this@JoinAnimationView.post {
                                    postExecuteAnim()
                                }
                                return false
                            }
                        })
                        .into(this)
                }
            }
        } else {
            // With no url the chain starts at once and the image slot is hidden.
            postExecuteAnim()
            level_image?.visibility = View.GONE
        }
    }

    /**
     * Builds a drawable name from the level and resolves it by name. Example: level 12 gives
     * bg_join_vip_level_12, while 0 or 31 falls back to bg_join_vip_level_1. getIdentifier returns
     * 0 for a missing name, and then the view's background is left as it was.
     */
    private fun setLevelBgByIdentifier(level: Int, view: View?) {
        val imgName =
            if (level in 1..30) String.format("bg_join_vip_level_%s", level) else String.format("bg_join_vip_level_%s", 1)
        Log.i("setLevelBgByIdentifier", "imgName = $imgName")
        val resId = resources.getIdentifier(imgName, "drawable", mContext?.packageName)
        if (resId != 0) {
            view?.setBackgroundResource(resId)
        }
    }

    private fun playerAnimator(viewWidth: Int) {
        if (animatorSet == null) {
            val centerX: Int = mScreenWidth / 2 - viewWidth / 2
            val outAnimator: Animator = ObjectAnimator.ofFloat(
                    mJoinBg,
                    "translationX",
                    (mScreenWidth + viewWidth).toFloat(),
                    centerX.toFloat()
            )
            outAnimator.duration = 1500
            val stayAnimator: Animator = ObjectAnimator.ofFloat(
                    mJoinBg,
                    "translationX",
                    centerX.toFloat(), centerX.toFloat()
            )
            stayAnimator.duration = 4000
            val inAnimator: Animator = ObjectAnimator.ofFloat(
                    mJoinBg,
                    "translationX",
                    centerX.toFloat(),
                    (-viewWidth).toFloat()
            )
            inAnimator.duration = 500
            animatorSet = AnimatorSet()
            animatorSet?.playSequentially(outAnimator, stayAnimator, inAnimator)
        }
        mJoinBg?.visibility = View.VISIBLE
        mLevel1RlParent?.visibility = View.VISIBLE
        animatorSet?.start()
        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (mJoinBg != null) {
                    mJoinBg!!.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                if (mAnimationCallBack != null) {
                    mAnimationCallBack!!.onAnimationComplete()
                }
                if (mJoinBg != null) {
                    mJoinBg!!.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    /**
     * Server-path chain: show mLevelLayout2 at 100 ms and slide it to x=0 over 1500 ms. At 3000 ms
     * SERVER1 slides it to -850 over 1000 ms, 1000 ms later SERVER2 jumps it to 1200, and 30 ms
     * after that FROM_SERVER hides it and reports completion, about 4030 ms in all.
     */
    private fun postExecuteAnim() {
        mHandler?.sendEmptyMessageDelayed(USER_JOIN_GUARD_SHOW_LAYOUT2, 100)
        setAnimateAndHandler(this, mLevelLayout2, 1500, 0, USER_JOIN_ANIMATION_SERVER1, 3000)
    }

    /**
     * Called once for each user who finishes or is skipped; joinAnimationViewListener uses it to
     * advance the queue.
     */
    interface OnJoinAnimationListener {
        fun onAnimationComplete()
    }

    /**
     * Example: with the count at 0 and a batch of three, the runnable is posted rather than run,
     * so the count is already 3 when the first user plays. Completions then drop it to 2 and 1,
     * reposting each time, and at 0 it stops. A batch arriving while the count is above zero only
     * extends the list and the count, and the running queue reaches it.
     */
    fun startVipJoinAnimation(vipWatchingUsers: List<WatchingUserEntity>?, imageJson: ArrayList<UserImageEntity>, channelType: Int, callback: (Int, Int, View) -> Unit) {
        try {
            index ++
            if (vipWatchingUsers != null) {
                mWatchingUsers.addAll(vipWatchingUsers)
            }
            if (mCurrentJoinCount == 0) {
                startJoinAnimation(imageJson, channelType, callback)
            }
            // The count is raised by the size of the batch. It drops by one on each completion until
            // it reaches zero.
            mCurrentJoinCount += vipWatchingUsers?.size ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startJoinAnimation(imageJson: ArrayList<UserImageEntity>, channelType: Int, callback: (Int, Int, View) -> Unit) {
        // The runnable captures imageJson and callback from this call. Each run plays the user at
        // curIndex and moves curIndex on, so reposting it walks the list in order.
        mShowJoinRunnable = Runnable {
            try {
                if (curIndex < mWatchingUsers.size) {
                    val car = mWatchingUsers[curIndex]
                    // Stealth users are masked by writing into the list entry itself, so the
                    // masked values stay on that object.
                    if (car.isLiveStealth) {
                        car.nickname = "神秘人"
                        car.user_level = 0
                        car.vip_level = 0
                        car.vip_level = 0
                        car.noble_level = 0
                    }
                    //从服务器下发资源获取
                    val userImageEntity = car.uiid?.let { showServerImage(imageJson, it) }
                    if (null != userImageEntity) {
                        Log.e("进场动画", " aniType = ${userImageEntity.aniType}")
                        // An entry with aniType 3 or 5 starts no animation here, so completion is
                        // reported at once and the queue moves on.
                        if ((userImageEntity.aniType != 3) and (userImageEntity.aniType != 5)) { //显示服务器动画
                            executeZipGiftAnimation(userImageEntity.url, car.nickname, car.user_level, car.vip_level, car.gt, car.noble_level, callback)
                        } else {
                            mAnimationCallBack?.onAnimationComplete()
                        }
                    } else {
                        executeZipGiftAnimation(car.user_level, car.vip_level, car.nickname, car.gt, car.noble_level, callback)
                    }
                    curIndex ++
                } else {
                    // Past the end of the list it still reports completion, which lets the count
                    // drop and stops the reposting.
                    if (mAnimationCallBack != null) {
                        mAnimationCallBack?.onAnimationComplete()
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        this@JoinAnimationView.post(mShowJoinRunnable)
    }

    /**
     * Pairs with startVipJoinAnimation: each completion takes one from the count, and the next
     * user is played 200 ms later while any remain. The reset to 0 keeps extra completions from
     * leaving the count negative.
     */
    val joinAnimationViewListener: OnJoinAnimationListener = object : OnJoinAnimationListener {
        override fun onAnimationComplete() {
            mCurrentJoinCount--
            if (mCurrentJoinCount > 0) {
                postDelayed(mShowJoinRunnable, 200)
            } else {
                mCurrentJoinCount = 0
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animatorSet != null) {
            animatorSet!!.removeAllListeners()
            animatorSet!!.cancel()
            animatorSet = null
        }
    }

    fun initJoinAnimotor() {
    }

    fun stopJoinAnimotor() {
    }

    /**
     * Holds the view through a SoftReference, and a message that arrives after the reference is
     * cleared is dropped, which ends the chain. Using the main looper keeps every step on the UI
     * thread.
     */
    protected class MyHandler(joinAnimationView: JoinAnimationView) : Handler(Looper.getMainLooper()) {
        private val softReference: SoftReference<JoinAnimationView>

        init {
            softReference = SoftReference(joinAnimationView)
        }

        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val joinAnimationView = softReference.get() ?: return
            // Level chain: ANIMATION1..5 slide mLevelLayout1 to x=-850 over 1000 ms and queue
            // ANIMATION6..10 after 1000 ms. Those steps jump the layout to 1200 in 3 ms and queue
            // ANIMATION11..15 after 30 ms, which hide it and report completion.
            when (msg.what) {
                // 入场动画
                USER_JOIN_ANIMATION1 -> setAnimateAndHandler(joinAnimationView, joinAnimationView.mLevelLayout1, 1000, -850, USER_JOIN_ANIMATION6, 1000)
                USER_JOIN_ANIMATION2 -> setAnimateAndHandler(joinAnimationView, joinAnimationView.mLevelLayout1, 1000, -850, USER_JOIN_ANIMATION7, 1000)
                USER_JOIN_ANIMATION3 -> setAnimateAndHandler(joinAnimationView, joinAnimationView.mLevelLayout1, 1000, -850, USER_JOIN_ANIMATION8, 1000)
                USER_JOIN_ANIMATION4 -> setAnimateAndHandler(joinAnimationView, joinAnimationView.mLevelLayout1, 1000, -850, USER_JOIN_ANIMATION9, 1000)
                USER_JOIN_ANIMATION5 -> setAnimateAndHandler(joinAnimationView, joinAnimationView.mLevelLayout1, 1000, -850, USER_JOIN_ANIMATION10, 1000)
                // Parks the layout at x=1200 within 3 ms, so the next user's 1500 ms move to 0
                // starts from there.
                USER_JOIN_ANIMATION6 -> setAnimateAndHandler(joinAnimationView, joinAnimationView.mLevelLayout1, 3, 1200, USER_JOIN_ANIMATION11, 30)
                USER_JOIN_ANIMATION7 -> setAnimateAndHandler(joinAnimationView, joinAnimationView.mLevelLayout1, 3, 1200, USER_JOIN_ANIMATION12, 30)
                USER_JOIN_ANIMATION8 -> setAnimateAndHandler(joinAnimationView, joinAnimationView.mLevelLayout1, 3, 1200, USER_JOIN_ANIMATION13, 30)
                USER_JOIN_ANIMATION9 -> setAnimateAndHandler(joinAnimationView, joinAnimationView.mLevelLayout1, 3, 1200, USER_JOIN_ANIMATION14, 30)
                USER_JOIN_ANIMATION10 -> setAnimateAndHandler(joinAnimationView, joinAnimationView.mLevelLayout1, 3, 1200, USER_JOIN_ANIMATION15, 30)
                // Terminal step shared by the level and guard chains. It hides the layout and its
                // parent before reporting; the next user's SHOW_LAYOUT message and the visibility
                // set when that user's chain starts make them visible again.
                USER_JOIN_ANIMATION11, USER_JOIN_ANIMATION12, USER_JOIN_ANIMATION13, USER_JOIN_ANIMATION14, USER_JOIN_ANIMATION15, USER_JOIN_GUARD_ANIMATION5, USER_JOIN_GUARD_ANIMATION6 -> {
                    joinAnimationView.mLevelLayout1?.visibility = View.INVISIBLE
                    joinAnimationView.mLevel1RlParent?.visibility = View.GONE
                    if (joinAnimationView.mAnimationCallBack != null) {
                        joinAnimationView.mAnimationCallBack!!.onAnimationComplete()
                    }
                }
                USER_JOIN_GUARD_SHOW_LAYOUT1 -> joinAnimationView.showLayout1()
                USER_JOIN_GUARD_SHOW_LAYOUT2 -> joinAnimationView.showLayout2()
                // 服务器下发动画资源
                USER_JOIN_ANIMATION_SERVER1 -> setAnimateAndHandler(joinAnimationView, joinAnimationView.mLevelLayout2, 1000, -850, USER_JOIN_ANIMATION_SERVER2, 1000)
                USER_JOIN_ANIMATION_SERVER2 -> setAnimateAndHandler(joinAnimationView, joinAnimationView.mLevelLayout2, 3, 1200, USER_JOIN_ANIMATION_FROM_SERVER, 30)
                USER_JOIN_ANIMATION_FROM_SERVER -> {
                    joinAnimationView.mLevelLayout2?.visibility = View.INVISIBLE
                    joinAnimationView.mLevel1RlParent?.visibility = View.GONE
                    if (joinAnimationView.mAnimationCallBack != null) {
                        joinAnimationView.mAnimationCallBack!!.onAnimationComplete()
                    }
                }
                // 服务器守护状态
                USER_JOIN_GUARD_ANIMATION1 -> setAnimateAndHandler(joinAnimationView, joinAnimationView.mLevelLayout1, 1000, -850, USER_JOIN_GUARD_ANIMATION3, 1000)
                // GUARD_ANIMATION2 leads to GUARD_ANIMATION4 and then 6, the same slide, jump and
                // finish shape as the level chain.
                USER_JOIN_GUARD_ANIMATION2 -> setAnimateAndHandler(joinAnimationView, joinAnimationView.mLevelLayout1, 1000, -850, USER_JOIN_GUARD_ANIMATION4, 1000)
                USER_JOIN_GUARD_ANIMATION3 -> setAnimateAndHandler(joinAnimationView, joinAnimationView.mLevelLayout1, 3, 1200, USER_JOIN_GUARD_ANIMATION5, 30)
                USER_JOIN_GUARD_ANIMATION4 -> setAnimateAndHandler(joinAnimationView, joinAnimationView.mLevelLayout1, 3, 1200, USER_JOIN_GUARD_ANIMATION6, 30)
                else -> {
                }
            }
        }
    }

    //获取手机屏幕信息
    private fun getScreenWidth(context: Context): Int {
        // Reads the default display's width in pixels, which init stores as mScreenWidth.
        val outMetrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    /**
     * Linear search that returns the first entry whose id equals uiid. A null list counts as
     * empty, and no match returns null, which sends the user down the level-driven path.
     */
    private fun showServerImage(imageJson: ArrayList<UserImageEntity>?, uiid: String): UserImageEntity? {
        val imageList = imageJson ?: ArrayList<UserImageEntity>()
        for (userImageEntity in imageList) {
            if (userImageEntity.id == uiid) {
                return userImageEntity
            }
        }
        return null
    }
}
