/*
 * Shows a strip of live-room banner pages, each a view implementing LivePagerInterface, in a
 * ViewPager with a page indicator. Both constructors build the same set of page views and wire
 * their remove callbacks so a page can drop itself. They also share one pair of click listeners
 * that switch every page between small and big forms, and start a 30-second auto-advance timer.
 * initView must run next to fill the adapter's list and attach it. The other methods and callbacks
 * then edit that same list, and releaseView stops the timer and empties it.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter

import com.lorvedor.module.livestudio.databinding.LiveRoomWrapperViewPagerBinding
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.talteren.network.AppConfig

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class LiveViewPagerComponent :LinearLayout{
    private val dataBinding: LiveRoomWrapperViewPagerBinding
    /**
     * Timer subscription captured in onSubscribe; releaseView disposes it and resets it to null.
     */
    var disposable: Disposable? = null
    /**
     * Single adapter whose viewList is the one ordered page list that every add and remove path
     * edits.
     */
    private var adapter:LiveViewPagerAdapter
    val annualActivityView:AnnualActivityView
    val luckyGiftView:LuckyGiftView
    private var weekRankView:WeekRankView
    var wishViewContainer:WishViewContainer
    val fansView:TextPageView
    val hotHourRankView:HotHourRankView
    private var weekLuxuryRankView:WeekLuxuryRankView
    /**
     * Starts true and is inverted on every click of either shared listener.
     */
    var isBigNow:Boolean
    /**
     * The wish callbacks check membership through this getter, which returns the same object as
     * wishViewContainer.
     */
    val wishContainer: WishViewContainer
        get() = wishViewContainer
    val weekRankContainer: WeekRankView
        get() = weekRankView
    val weekLuxuryRankViewContainer:WeekLuxuryRankView
        get() = weekLuxuryRankView
    var isRecording = false
    /**
     * The page views are created once here and reused; the adapter only attaches and detaches
     * them.
     */
    constructor(context: Context):super(context){
        dataBinding = LiveRoomWrapperViewPagerBinding.inflate(LayoutInflater.from(context), this)
        isBigNow = true
        orientation = VERTICAL
        adapter = LiveViewPagerAdapter()
        annualActivityView = AnnualActivityView(context)
        luckyGiftView = LuckyGiftView(context)
        weekRankView = WeekRankView(context)
        wishViewContainer = WishViewContainer(context)
        fansView = TextPageView(context)
        hotHourRankView = HotHourRankView(context)
        weekLuxuryRankView = WeekLuxuryRankView(context)
        // Each remove callback acts only if the view is still listed, so repeat calls change
        // nothing. The adapter is then reassigned rather than notified: PagerAdapter's default
        // getItemPosition keeps existing pages in place, so notifyDataSetChanged alone would leave
        // the removed view showing, while reassigning makes ViewPager rebuild its pages.
        weekLuxuryRankView.removeListener = (object :WeekLuxuryRankView.RemoveWeekLuxuryRankViewListener{
            override fun removeWeekLuxuryRankView() {
                if(adapter.viewList.contains(weekLuxuryRankView)){
                    adapter.viewList.remove(weekLuxuryRankView)
                    dataBinding.viewPager.adapter = adapter
                }
            }
        })
        wishViewContainer.removeWishListener = (object :WishViewContainer.RemoveAddWishListener{
            // Appending only adds positions at the end, so notifyDataSetChanged is enough here;
            // the membership check keeps the wish page from being listed twice.
            override fun addWish() {
                if(!adapter.viewList.contains(wishContainer)){
                    adapter.viewList.add(wishContainer)
                    adapter.notifyDataSetChanged()
                }
            }

            override fun removeWish() {
                if(adapter.viewList.contains(wishContainer)){
                    adapter.viewList.remove(wishContainer)
                    dataBinding.viewPager.adapter = adapter
                }
            }
        })
        weekRankView.removeWeekListener = (object :WeekRankView.RemoveWeekListener{
            override fun removeWeek() {
                if(adapter.viewList.contains(weekRankView)){
                    adapter.viewList.remove(weekRankView)
                    dataBinding.viewPager.adapter = adapter
                }
            }

        })
        hotHourRankView.removeListener = (object :HotHourRankView.RemoveListener{
            override fun removeHotView() {
                if(adapter.viewList.contains(hotHourRankView)){
                    adapter.viewList.remove(hotHourRankView)
                    dataBinding.viewPager.adapter = adapter
                }
            }
        })
        annualActivityView.removeActivityListener = (object :AnnualActivityView.RemoveActivityListener{
            override fun removeActivity() {
                if(adapter.viewList.contains(annualActivityView)){
                    adapter.viewList.remove(annualActivityView)
                    dataBinding.viewPager.adapter = adapter
                }
            }
        })
        // Wired to each page's small image: expands every listed page, including pages that have
        // no click wiring of their own.
        val bigImageListener =  View.OnClickListener {

            adapter.viewList.forEach { it ->
                it.changeBig()
            }
            isBigNow = !isBigNow
        }
        // Wired to each page's change image: collapses every listed page to its small form.
        val smallImageListener = View.OnClickListener {
            adapter.viewList.forEach {
                it.changeSmall()
            }
            isBigNow = !isBigNow
        }
        // Only these four pages receive the shared listeners; the wish, hot-hour and fans pages
        // still switch form through the forEach calls.
        annualActivityView.setSmallImageClick(bigImageListener)
        luckyGiftView.setSmallImageClick(bigImageListener)
        weekRankView.setSmallImageClick(bigImageListener)
        weekLuxuryRankView.setSmallImageClick(bigImageListener)
        annualActivityView.setBigImageClick(smallImageListener)
        luckyGiftView.setBigImageClick(smallImageListener)
        weekRankView.setBigImageClick(smallImageListener)
        weekLuxuryRankView.setBigImageClick(smallImageListener)
        // Advances the pager every 30 seconds, wrapping back to the first page
        Observable.just("").delay(30,TimeUnit.SECONDS).repeat().observeOn(AndroidSchedulers.mainThread()).subscribe(object : AbstractRxJavaObserver<String>() {
            // Keeps the handle so releaseView can stop the timer; delay followed by repeat
            // resubscribes after each emission, giving about one tick every 30 seconds.
            override fun onSubscribe(d: Disposable) {
                this@LiveViewPagerComponent.disposable = d
            }

            override fun onNext(t: String) {
                // With three pages, ticks move 0 to 1 to 2, then jump back to 0 without animation;
                // with one page, currentItem 0 equals size-1, so it stays on 0.
                if(dataBinding.viewPager.currentItem == adapter.viewList.size -1){
                    dataBinding.viewPager.setCurrentItem(0,false)
                }else{
                    dataBinding.viewPager.setCurrentItem(dataBinding.viewPager.currentItem +1)
                }
            }

        })
    }

    /**
     * Used for XML inflation; it repeats the single-argument setup line for line, so a change to
     * one constructor must be mirrored in the other.
     */
    constructor(context: Context, attrs:AttributeSet?):super(context, attrs){
        dataBinding = LiveRoomWrapperViewPagerBinding.inflate(LayoutInflater.from(context), this)
        isBigNow = true
        orientation = VERTICAL
        adapter = LiveViewPagerAdapter()
        annualActivityView = AnnualActivityView(context)
        luckyGiftView = LuckyGiftView(context)
        weekRankView = WeekRankView(context)
        wishViewContainer = WishViewContainer(context)
        fansView = TextPageView(context)
        hotHourRankView = HotHourRankView(context)
        weekLuxuryRankView = WeekLuxuryRankView(context)
        weekLuxuryRankView.removeListener = (object :WeekLuxuryRankView.RemoveWeekLuxuryRankViewListener{
            override fun removeWeekLuxuryRankView() {
                if(adapter.viewList.contains(weekLuxuryRankView)){
                    adapter.viewList.remove(weekLuxuryRankView)
                    dataBinding.viewPager.adapter = adapter
                }
            }
        })
        wishViewContainer.removeWishListener = (object :WishViewContainer.RemoveAddWishListener{
            override fun addWish() {
                if(!adapter.viewList.contains(wishContainer)){
                    adapter.viewList.add(wishContainer)
                    adapter.notifyDataSetChanged()
                }
            }

            override fun removeWish() {
                if(adapter.viewList.contains(wishContainer)){
                    adapter.viewList.remove(wishContainer)
                    dataBinding.viewPager.adapter = adapter
                }
            }
        })
        weekRankView.removeWeekListener = (object :WeekRankView.RemoveWeekListener{
            override fun removeWeek() {
                if(adapter.viewList.contains(weekRankView)){
                    adapter.viewList.remove(weekRankView)
                    dataBinding.viewPager.adapter = adapter
                }
            }

        })
        hotHourRankView.removeListener = (object :HotHourRankView.RemoveListener{
            override fun removeHotView() {
                if(adapter.viewList.contains(hotHourRankView)){
                    adapter.viewList.remove(hotHourRankView)
                    dataBinding.viewPager.adapter = adapter
                }
            }
        })
        annualActivityView.removeActivityListener = (object :AnnualActivityView.RemoveActivityListener{
            override fun removeActivity() {
                if(adapter.viewList.contains(annualActivityView)){
                    adapter.viewList.remove(annualActivityView)
                    dataBinding.viewPager.adapter = adapter
                }
            }
        })
        val bigImageListener =  View.OnClickListener {
            adapter.viewList.forEach { it ->
                it.changeBig()
            }
            isBigNow = !isBigNow
        }
        val smallImageListener = View.OnClickListener {
            adapter.viewList.forEach {
                it.changeSmall()
            }
            isBigNow = !isBigNow
        }
        annualActivityView.setSmallImageClick(bigImageListener)
        luckyGiftView.setSmallImageClick(bigImageListener)
        weekRankView.setSmallImageClick(bigImageListener)
        weekLuxuryRankView.setSmallImageClick(bigImageListener)
        annualActivityView.setBigImageClick(smallImageListener)
        luckyGiftView.setBigImageClick(smallImageListener)
        weekRankView.setBigImageClick(smallImageListener)
        weekLuxuryRankView.setBigImageClick(smallImageListener)
        // Advances the pager every 30 seconds, wrapping back to the first page
        Observable.just("").delay(30,TimeUnit.SECONDS).repeat().observeOn(AndroidSchedulers.mainThread()).subscribe(object : AbstractRxJavaObserver<String>() {
            override fun onSubscribe(d: Disposable) {
                this@LiveViewPagerComponent.disposable = d
            }

            override fun onNext(t: String) {
                if(dataBinding.viewPager.currentItem == adapter.viewList.size -1){
                    dataBinding.viewPager.setCurrentItem(0,false)
                }else{
                    dataBinding.viewPager.setCurrentItem(dataBinding.viewPager.currentItem +1)
                }
            }

        })

    }

    /**
     * Hands the live page list to the caller's lambda, which returns true to request
     * notifyDataSetChanged; unlike the remove paths, this notifies rather than reassigning the
     * adapter.
     */
    fun setH5(method: (list:ArrayList<LivePagerInterface>)-> Boolean ){
        if(method(adapter.viewList)){
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The adapter is attached only here, so nothing pages before this runs. Pages are added in a
     * fixed order without membership checks, so the list is expected to be empty. The wish page is
     * added only when recording and AppConfig allows publishing wishes.
     */
    fun initView(isRecording:Boolean){
        this.isRecording = isRecording
        luckyGiftView.isRecording(isRecording)
        adapter.viewList.add(annualActivityView)
        adapter.viewList.add(weekLuxuryRankView)
        adapter.viewList.add(weekRankView)
        adapter.viewList.add(hotHourRankView)
        adapter.viewList.add(luckyGiftView)
        adapter.viewList.add(fansView)
        if(isRecording && AppConfig.isSupportPublishWish()){
            wishViewContainer.setIsAnchor(isRecording)
            adapter.viewList.add(wishViewContainer)
        }
        dataBinding.viewPager.adapter  = adapter
        dataBinding.pageIndicateView.setViewPager(dataBinding.viewPager)
    }

    /**
     * Does nothing if fansView is not listed; otherwise it reassigns the adapter, as the remove
     * callbacks do.
     */
    fun removeFansView(){
        if(adapter.viewList.contains(fansView)){
            adapter.viewList.remove(fansView)
            dataBinding.viewPager.adapter = adapter
        }
    }
    /**
     * Appends fansView at the end, after any wish page, and reassigns the adapter; does nothing if
     * it is already listed.
     */
    fun addFansView(){
        if(!adapter.viewList.contains(fansView)) {
            adapter.viewList.add(fansView)
            dataBinding.viewPager.adapter = adapter
        }
    }

    /**
     * The page views stay in their fields, so a later initView can list them again.
     */
    fun releaseView(){
        if(disposable != null && !disposable!!.isDisposed){
            disposable?.dispose()
        }
        disposable = null

        adapter.viewList.clear()
    }



    /**
     * Serves the component's own view objects as pages: each page's key is the view itself, added
     * on instantiate and removed on destroy.
     */
    inner class LiveViewPagerAdapter: PagerAdapter(){

        var viewList:ArrayList<LivePagerInterface> = ArrayList()

        override fun getCount(): Int {
            return viewList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Every entry must be a View, or this cast throws. The tag holds the position at
            // instantiation and is not updated if the list later shifts.
            val view = viewList[position] as View
            view.tag = position
            container.addView(view)
            return view
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View?)
        }
    }

}
