/*
 * Animates small images that rise from the bottom centre of the view, drift sideways at random and
 * fade out. Once registered through init, the owner's resume starts a handler loop that spawns an
 * automatic bubble every time/5 ms and loads themed praise images on an IO thread. Pause and
 * destroy stop the loop. addPraise shows bubbles on request. After five automatic bubbles it also
 * shows the current user's avatar once. Finished image views are detached and queued as weak
 * references so that later bubbles can reuse them.
 */
package com.lorvedor.module.livestudio.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.brivatix.common.lifecycle.ImpLifeCycleObserver
import com.brivatix.common.lifecycle.LifecycleObserverAdapter
import com.brivatix.common.util.MediaCacheManager
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppResources
import com.lorvedor.module.livestudio.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ThreadLocalRandom

class PraiseBubbleView : RelativeLayout, ImpLifeCycleObserver {

    private var mLikeResIndex = 0
    private var praiseImageIndex = 0
    private var praiseImages = arrayListOf<String>()// 点赞气泡
    /**
     * Pool of detached bubble views. Entries whose view has been collected are dropped when getImg
     * polls them.
     */
    var weakReferenceQueue: Queue<WeakReference<ImageView>> = LinkedList<WeakReference<ImageView>>()
    /**
     * Fallback bubble images, cycled in order when no themed praise images are loaded.
     */
    private val mLikeResId: IntArray =
        intArrayOf(
            R.mipmap.dz_a,
            R.mipmap.dz_bql,
            R.mipmap.dz_dz,
            R.mipmap.dz_frh,
            R.mipmap.dz_x,
            R.mipmap.dz_xx
        )
    /**
     * Default values that are used only until the first layout with a non-zero size replaces them.
     */
    private var travelHeight = 270.dp().toFloat();
    private var driftWidth = 60.dp() - 50
    var autoBubbleCount=0
    /**
     * Length in ms of one bubble animation. It also sets the automatic spawn interval to time / 5,
     * which is 400 ms for 2000.
     */
    internal var time: Long = 2000
    var isRun = false
    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (height > 0 && width > 0) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // travelHeight lets a bubble rise from the bottom edge to the top edge.
                        // driftWidth is half the free width, so the random x offsets keep the
                        // bubble inside. For a width of 300 and bubbleSize of 90, driftWidth is 105.
                        // driftWidth must stay positive, because nextInt(-driftWidth, driftWidth)
                        // throws otherwise.
                        travelHeight = (height - bubbleSize).toFloat()
                        driftWidth = (width - bubbleSize) / 2
                    }
                }
            })
        // The constructor body runs after the property initializer that sets false, so the flag
        // starts true and the first addPraise also shows the avatar.
        isCanHeadGo = true
    }

    /**
     * 是否可以弹头像出来
     */
    var isCanHeadGo=false

    /**
     * Must be called for the loop to run, because only the lifecycle callbacks start and stop it.
     */
    fun init(owner:LifecycleOwner)
    {
       addMyLifecycleObserver(owner)
    }
    private fun addMyLifecycleObserver(owner: LifecycleOwner?) {
        if (owner != null) {
            owner.lifecycle?.addObserver(
                LifecycleObserverAdapter(
                    owner,
                    this
                )
            )
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    /**
     * Each resume restarts the automatic loop. The image load is skipped once praiseImages holds
     * entries.
     */
    override fun onResume(mLifecycleOwner: LifecycleOwner) {
        startDrive()
        loadPraiseImages()
    }

    override fun onPause(mLifecycleOwner: LifecycleOwner) {
        closeDrive()
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * Stops the loop, then empties the pool and drops every bubble that is still attached.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        closeDrive()
        weakReferenceQueue.clear()
        removeAllViewsInLayout()
        removeAllViews()
    }

    /**
     * Polls at most as many entries as the queue held at the start. It stops at the first view
     * that is still alive, and otherwise creates a new view.
     */
    private fun getImg(): ImageView? {
        var imageView: ImageView? = null
        for (i in 0 until weakReferenceQueue.size) {
            imageView = weakReferenceQueue.poll()?.get()
            if (imageView != null) {
                break
            }
        }
        return imageView ?: ImageView(context)
    }

    /**
     * Advances before returning, so the first call yields 1 and the sequence runs 1, 2, 3, 4, 5,
     * 0, 1 and so on.
     */
    private fun nextLikeResIndex(): Int {
        mLikeResIndex++
        if (mLikeResIndex >= mLikeResId.size) {
            mLikeResIndex = 0
        }
        return mLikeResIndex
    }

    /**
     * Called only when praiseImages is non-empty. It advances before returning, the same way as
     * nextLikeResIndex.
     */
    private fun nextPraiseImageIndex(): Int {
        praiseImageIndex++
        if (praiseImageIndex >= praiseImages.size) {
            praiseImageIndex = 0
        }
        return praiseImageIndex
    }

    /**
     * 30 dp converted to pixels, for example 90 px at density 3.0.
     */
    private val bubbleSize=30.dp()

    /**
     *
     * @param url 可以为空，如果为空就走默认
     * @param res 图片资源id
     */
    internal fun runBubble(url: String?, res: Int) {
        var imageView = getImg()
        val params = LayoutParams(bubbleSize, bubbleSize)
        params.addRule(ALIGN_PARENT_BOTTOM)
        params.addRule(CENTER_HORIZONTAL)
        imageView?.let {
            it.layoutParams = params
            it.alpha = 0.7f
            it.bringToFront()
            // A non-empty url wins over res. Only when url is empty or null does a positive res
            // set the image directly. With neither, the bubble takes its image from the loaded or
            // fallback rotation.
            when {
                (!TextUtils.isEmpty(url) || res > 0) -> {
                    if (url != null && url.isNotEmpty()) {
                        // An address containing "http" is loaded as a circular remote image. Any
                        // other text is treated as a local file path, such as one returned by
                        // getFilesAllName.
                        if (url.contains("http")) {
                            GlideUtil.loadCircle(it, url)
                        } else {
                            GlideUtil.loadFile(it, url)
                        }
                    }else{
                        it.setImageResource(res)
                    }
                }
                else -> {
                    // 要从缓存中获取
                    if(praiseImages.isEmpty()){
                        it.setImageResource(mLikeResId[nextLikeResIndex()])
                    }else{
                        var url = praiseImages[nextPraiseImageIndex()]
                        GlideUtil.load(it,url)
                    }
                }
            }
            val set = AnimatorSet()
            val x = ThreadLocalRandom.current().nextInt(-driftWidth, driftWidth).toFloat()
            val x1 = ThreadLocalRandom.current().nextInt(-driftWidth, driftWidth).toFloat()
            val x2 = ThreadLocalRandom.current().nextInt(-driftWidth, driftWidth).toFloat()
            // Over time the bubble drifts through three random x offsets while it rises by
            // travelHeight.
            // With time 2000, it fades in during 0–666 ms and fades out during 1800–2000 ms.
            set.play(translationX(it, 0f, x, x1, x2, time, 0)).with(translationY(it, 0f, -travelHeight, time, 0))
                .with(alphaAni(it, 0f, 0.7f, time / 3, 0)).with(alphaAni(it, 0.7f, 0f, 200, time - 200))
            // The view is added only after its params and image are set, so it joins at the bottom
            // centre with the animation starting from zero offset.
            addView(it)
            set.start()
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // removeViewInLayout detaches the view without requesting a new layout, and
                    // the detached view then goes back into the pool for getImg.
                    removeViewInLayout(it)
                    weakReferenceQueue.add(WeakReference(it))
                    it.clearAnimation()
                }
            }
            )
        }

    }

    /**
     * Collects on an IO thread and delivers the result on the main thread. Errors are ignored, so
     * a failed load leaves praiseImages empty and the fallback images stay in use.
     */
    private fun loadPraiseImages()
    {
        if(praiseImages.isNotEmpty()){
            return
        }
        Observable.create(
            object :ObservableOnSubscribe<ArrayList<String>>{
                override fun subscribe(emitter: ObservableEmitter<ArrayList<String>>) {
                    var filesAllName = arrayListOf<String>()
                    val appTheme = AppResources.getAppTheme()
                    if(!appTheme.isNullOrEmpty()) {
                        for (next in appTheme) {
                            // Only theme entries with position 3 whose time window contains the
                            // current time are used.
                            if(next.position!=3)
                                continue
                            var current = System.currentTimeMillis()
                            if (current in next.startTime..next.endTime) {
                                if (next.iconType == 1) {
                                    // An iconType 1 match replaces everything gathered so far with
                                    // the image files from that theme's folder. Other matches
                                    // append their single icon.
                                    filesAllName = getFilesAllName(next.id)
                                } else {
                                    next.icon?.let { filesAllName.add(it) }
                                }
                            }
                        }
                    }
                    emitter.onNext(filesAllName)
                    emitter.onComplete()
                }
            }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            Observer<ArrayList<String>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
            }

            // Replaces the whole list. A later rotation index that is out of range wraps to 0 in
            // nextPraiseImageIndex.
            override fun onNext(t: ArrayList<String>) {
                praiseImages.clear()
                praiseImages.addAll(t)
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    private fun getFilesAllName(id:String): ArrayList<String> {
        val files = AppResources.getResourcesAppThemeZipFile(id);
        val img = ArrayList<String>()
        try {
            if (files.exists()) {
                val listFiles = files.listFiles()
                var k = 0
                // Keeps only the paths that MediaCacheManager reports as image files. Any
                // exception ends the scan and returns the paths collected up to that point.
                while (k < listFiles.size) {
                    val path = listFiles[k].path
                    if (MediaCacheManager.checkIsImageFile(path)) {
                        img.add(listFiles[k].path)
                    }
                    k++
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return img
    }

    /**
     * path and id follow the rules of runBubble. The avatar bubble passes -1, so a missing avatar
     * falls back to the rotation images.
     */
    fun addPraise(path:String?,id: Int) {
        runBubble(path,id)
        if(isCanHeadGo){
            val user = AppLocalConfig.getUser()
            runBubble(user?.avatar,-1)
            isCanHeadGo=false
            autoBubbleCount=0
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, which is
     * where runBubble and addView run.
     */
    val myHandler: Handler = Handler()
    /**
     * lazy keeps one instance, so removeCallbacks in closeDrive matches the same Runnable that was
     * posted.
     */
    private val runnable by lazy {
        object : Runnable {
            override fun run() {
                // When isRun is cleared, a pending tick still runs but does nothing and does not
                // repost, which ends the loop.
                if (isRun) {
                    runBubble(null,-1)
                    autoBubbleCount++
                    if(autoBubbleCount>=5&&!isCanHeadGo){
                        isCanHeadGo=true
                        autoBubbleCount=0
                    }
                    myHandler.postDelayed(this, time / 5)
                }
            }
        }
    }

    private fun startDrive() {
        isRun = true
        // The first automatic bubble appears 200 ms after the start, and later ones follow every
        // time / 5 ms.
        myHandler.postDelayed(runnable, 200)
    }

    private fun closeDrive() {
        isRun = false
        myHandler.removeCallbacks(runnable)
    }

    private fun Int.dp(): Int {
        val scale: Float = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel. For example, 30 at density 2.75 gives 82.5 +
        // 0.5, which becomes 83.
        return (this * scale + 0.5f).toInt()
    }

    private fun translationY(target: View?, from: Float, to: Float, time: Long, delayTime: Long): ObjectAnimator {
        val translationY: ObjectAnimator = ObjectAnimator.ofFloat(target, "translationY", from, to)
        translationY.interpolator = LinearInterpolator()
        translationY.startDelay = delayTime
        translationY.duration = time
        return translationY
    }

    private fun translationX(target: View?, from: Float, to: Float, t2: Float, t3: Float, time: Long, delayTime: Long): ObjectAnimator {
        // The four values are spread evenly over the duration, so with 2000 ms each leg 0→x, x→x1
        // and x1→x2 takes about 667 ms at constant speed.
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(target, "translationX", from, to, t2, t3)
        animator.interpolator = LinearInterpolator()
        animator.startDelay = delayTime
        animator.duration = time
        return animator
    }

    private fun alphaAni(target: View?, from: Float, to: Float, duration: Long, delayTime: Long): ObjectAnimator {
        val mAlphaAnimation: ObjectAnimator = ObjectAnimator.ofFloat(target, "alpha", from, to)
        mAlphaAnimation.interpolator = LinearInterpolator()
        mAlphaAnimation.startDelay = delayTime
        mAlphaAnimation.duration = duration
        return mAlphaAnimation
    }
}
