package com.lorvedor.module.livestudio.view.livecorner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.OnPageChangeListenerAdapter
import com.brivatix.common.lifecycle.ImpLifeCycleObserver
import com.brivatix.common.lifecycle.LifecycleObserverAdapter
import com.brivatix.common.util.PhoneUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Horizontal pager of corner pages with a dot indicator; while the owner lifecycle is created, it
 * auto-advances one page after five one-second ticks without a touch.
 */
class LiveCornerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), ImpLifeCycleObserver {

    /**
     * Selected page, kept so that rebuilding the indicator highlights the right dot.
     */
    private var currentIndex = 0
    private val adapter: LiveViewPagerAdapter
    /*指示器*/
    private val indicatorView: LinearLayout
    /*可左右分页*/
    private val pager: ViewPager
    private var mCallback: GiftRankCallback? = null
    private var disposable: Disposable? = null
    /**
     * Countdown in ticks of about one second; touching the pager resets it to 5.
     */
    private var time = 5//执行时长/s 间隔time秒
    var awardBurstLayout: AwardBurstLayout? = null
    var fansTaskLayout: FansTaskLayout? = null
    var praisePdLayout: PraisePdLayout? = null

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.live_corner_view, this)
        indicatorView = findViewById(R.id.indicatorView)
        pager = findViewById(R.id.pager)
        adapter = LiveViewPagerAdapter()
        pager.adapter = adapter
        pager.addOnPageChangeListener(object : OnPageChangeListenerAdapter() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                ckIndicator(position)
            }
        })
        // Page order is award burst, fans task, then praise; each add rebuilds the indicator, so
        // it ends with three dots.
        awardBurstLayout = AwardBurstLayout(context)
        fansTaskLayout = FansTaskLayout(context)
        praisePdLayout = PraisePdLayout(context)
        adapter.add(awardBurstLayout!!)
        adapter.add(fansTaskLayout!!)
        adapter.add(praisePdLayout!!)

        // The callback is read at click time, so clicks before init or after onDestroy do nothing.
        awardBurstLayout!!.setBtClick {
            mCallback?.onRequestConsecutiveSending()
        }
        fansTaskLayout!!.setBtClick {
            mCallback?.onFansTasknewTask()
        }
        fansTaskLayout!!.setBtClickDashang {
            mCallback?.onFansTasknewDs()
        }
    }

    /**
     * With a null owner no observer is added, so start never runs and the pages never
     * auto-advance.
     */
    fun init(owner: LifecycleOwner?, callback: GiftRankCallback) {
        owner?.lifecycle?.addObserver(LifecycleObserverAdapter(owner, this))
        this.mCallback = callback
        // Returning false leaves the touch to the ViewPager, so swiping still works; the touch
        // only delays the next auto-advance.
        pager.setOnTouchListener { v, event ->
            time = 5
            false
        }
    }

    private fun indicatorViewOper(count: Int) {
        indicatorView.removeAllViews()
        // Zero or one page shows no dots.
        if (count <= 1) return
        for (i in 0 until count) {
            val paramView = View(context)
            paramView.setBackgroundResource(R.drawable.cir_ind_bg_norm)
            // Add the dot first: addView gives it LinearLayout.LayoutParams, which the cast below
            // needs.
            indicatorView.addView(paramView)
            val layoutParams = paramView.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = PhoneUtils.dp2px(context, 5)//设置当前控件布局的宽度
            layoutParams.height = PhoneUtils.dp2px(context, 5)//设置当前控件布局的高度
            layoutParams.leftMargin = PhoneUtils.dp2px(context, 2)
            // The selected dot is 8dp wide instead of 5dp.
            if (currentIndex == i) {
                paramView.setBackgroundResource(R.drawable.cir_ind_bg_selc)
                layoutParams.width = PhoneUtils.dp2px(context, 8)//设置当前控件布局的宽度
                layoutParams.height = PhoneUtils.dp2px(context, 5)//设置当前控件布局的高度
            }
            paramView.layoutParams = layoutParams
            paramView.postInvalidate()
        }
        indicatorView.requestLayout()
    }


    private fun ckIndicator(position: Int) {
        currentIndex = position
        val childCount = indicatorView.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val childAt = indicatorView.getChildAt(i)
                if (position == i) {
                    val layoutParams = childAt.layoutParams as LinearLayout.LayoutParams
                    childAt.setBackgroundResource(R.drawable.cir_ind_bg_selc)
                    layoutParams.width = PhoneUtils.dp2px(context, 8)//设置当前控件布局的宽度
                    layoutParams.height = PhoneUtils.dp2px(context, 5)//设置当前控件布局的高度
                    childAt.layoutParams = layoutParams
                    childAt.postInvalidate()
                } else {
                    val layoutParams = childAt.layoutParams as LinearLayout.LayoutParams
                    childAt.setBackgroundResource(R.drawable.cir_ind_bg_norm)
                    layoutParams.width = PhoneUtils.dp2px(context, 5)//设置当前控件布局的宽度
                    layoutParams.height = PhoneUtils.dp2px(context, 5)//设置当前控件布局的高度
                    childAt.layoutParams = layoutParams
                    childAt.postInvalidate()
                }
            }
        }
    }

    private fun selected(pos: Int) {
        // Out-of-range positions, including any position while the adapter is empty, are ignored.
        if (pos in 0 until adapter.size) {
            pager.currentItem = pos
        }
    }

    /**
     * 隐藏奖励轰炸
     */
    fun hideAwardBurst() {
        // Removes the award burst page; its indicator dot goes with it.
        awardBurstLayout?.let {
            adapter.remove(it)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 刷新奖励轰炸
     */
    fun refreshAwardBurstDataUI(explosion: Boolean, degree: Int) {
        awardBurstLayout?.refreshAwardBurstDataUI(explosion, degree)
    }

    /**
     * 隐藏粉丝团任务
     */
    fun setHideFansTask(ishid: Boolean) {
        // Only true acts; false does not restore a removed page.
        if (ishid) {
            fansTaskLayout?.let {
                adapter.remove(it)
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 停止
     */
    private fun stop() {
        disposable?.dispose()
    }

    /**
     * 启动
     */
    private fun start() {
        // Emits about once a second forever: the delay runs off the main thread, and observeOn
        // brings each tick back to the main thread before the pager and time are touched.
        Observable.just("")
                .delay(1, TimeUnit.SECONDS)
                .repeat()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onError(e: Throwable) {

                    }

                    override fun onSubscribe(d: Disposable) {
                        // Kept so stop can end the ticking.
                        disposable = d
                    }

                    override fun onNext(s: String) {
                        time--
                        if (time <= 0) {
                            // From the last page it jumps back to the first without animation.
                            if (pager.currentItem == adapter.size - 1) {
                                pager.setCurrentItem(0, false)
                            } else {
                                pager.currentItem = pager.currentItem + 1
                            }
                            time = 5
                        }
                    }

                    override fun onComplete() {
                    }
                })
    }

    fun setIsRecording(mIsRecording: Boolean) {
        /*连送*/
        awardBurstLayout?.operSendBt(!mIsRecording)
    }

    /**
     * 为 true 时清空所有分页
     */
    fun setIsKnock(isKnock: Boolean) {
        if (isKnock) adapter.setList(ArrayList())
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(mLifecycleOwner: LifecycleOwner) {
    }

    override fun onPause(mLifecycleOwner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        start()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clears the pages and their dots, ends the ticker, then drops the page and callback
        // references so no further click reaches the callback.
        adapter.setList(ArrayList())
        stop()
        awardBurstLayout = null
        fansTaskLayout = null
        praisePdLayout = null
        mCallback = null
        removeAllViews()
    }

    /**
     * Pages are the LivePagerInterface objects themselves; each must also be a View, because
     * instantiateItem casts it.
     */
    inner class LiveViewPagerAdapter : PagerAdapter() {
        var mList = ArrayList<LivePagerInterface>()

        /**
         * Return the number of views available.
         */
        override fun getCount(): Int {
            return mList.size
        }

        override fun getItemPosition(`object`: Any): Int {
            val index = mList.indexOfFirst { it === `object` }
            return if (index < 0) POSITION_NONE else index
        }

        val size: Int
            get() = mList.size

        fun setList(list: ArrayList<LivePagerInterface>) {
            mList.clear()
            mList.addAll(list)
            notifyDataSetChanged()
            if (mList.size == 0) selected(0)
            indicatorViewOper(mList.size)
        }

        fun add(view: LivePagerInterface) {
            mList.add(view)
            notifyDataSetChanged()
            if (mList.size == 0) selected(0)
            indicatorViewOper(mList.size)
        }

        fun remove(view: LivePagerInterface) {
            mList.remove(view)
            notifyDataSetChanged()
            if (mList.size == 0) selected(0)
            indicatorViewOper(mList.size)
        }

        /**
         * Create the page for the given position.  The adapter is responsible
         * for adding the view to the container given here, although it only
         * must ensure this is done by the time it returns from
         * [.finishUpdate].
         *
         * @param container The containing View in which the page will be shown.
         * @param position  The page position to be instantiated.
         * @return Returns an Object representing the new page.  This does not
         * need to be a View, but can be some other container of the page.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The same view instance is added each time, so a page object stays the key for its
            // own view.
            val view: View = mList[position] as View
            container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return view
        }

        /**
         * Remove a page for the given position.  The adapter is responsible
         * for removing the view from its container, although it only must ensure
         * this is done by the time it returns from [.finishUpdate].
         *
         * @param container The containing View from which the page will be removed.
         * @param position  The page position to be removed.
         * @param object    The same object that was returned by
         * [.instantiateItem].
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Determines whether a page View is associated with a specific key object
         * as returned by [.instantiateItem]. This method is required
         * for a PagerAdapter to function properly.
         *
         * @param view  Page View to check for association with `object`
         * @param object Object to check for association with `view`
         * @return true if `view` is associated with the key object `object`
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Matches by identity, since instantiateItem returns the page view itself.
            return view === `object`
        }
    }

    /**
     * Contract for a page: it gets a click listener to wire, or to ignore.
     */
    interface LivePagerInterface {
        fun setBtClick(onClickListener: OnClickListener)
    }

    /*礼物贡献 回调*/
    interface GiftRankCallback {
        fun onRequestConsecutiveSending()
        fun onFansTasknewDs()
        fun onFansTasknewTask()
    }
}
