/*
 * Drives the activity banners of a live room. The constructor takes each banner view from the
 * pager component, wires their click handlers, and observes two LiveData streams of the shared
 * LiveViewPagerViewModel so that weekly rank results re-render their views. Callers then feed in
 * room data through initLiveActivityBottomData, which stores the anchor name and vid that later
 * gift sends, refreshes and web dialogs read. The refresh and update methods handle pushed data.
 * One Disposable holds the fan-task countdown shared by the fans view and FansTaskDialog, and a
 * stored timestamp makes the hourly rank ignore older pushes.
 */
package com.lorvedor.module.livestudio.manager

import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.activity.HourHotEntity
import com.lorvedor.module.livestudio.dialog.ContinuousDeliveryDialog
import com.lorvedor.module.livestudio.dialog.FansTaskDialog
import com.lorvedor.module.livestudio.dialog.MoneyNotEnoughDialog
import com.lorvedor.module.livestudio.interfaces.OnGiftSendCallback
import com.lorvedor.module.livestudio.model.GiftModel
import com.lorvedor.module.livestudio.model.LiveViewPagerViewModel
import com.lorvedor.module.livestudio.net.activity.ActivityRepository
import com.lorvedor.module.livestudio.util.TimeUtils
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.module.livestudio.view.banner.AnnualActivityView
import com.lorvedor.module.livestudio.view.banner.HotHourRankView
import com.lorvedor.module.livestudio.view.banner.ImagePageView
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent
import com.lorvedor.module.livestudio.view.banner.LuckyGiftView
import com.lorvedor.module.livestudio.view.banner.TextPageView
import com.lorvedor.module.livestudio.view.banner.WeekLuxuryRankView
import com.lorvedor.module.livestudio.view.banner.WeekRankView
import com.lorvedor.module.livestudio.view.banner.WishViewContainer
import com.lorvedor.module.livestudio.databinding.ViewLuxuryRankWeekBinding
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.brivatix.commen.util.DoubleClickChecker
import com.brivatix.commen.util.FastToast
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.AppConfig
import com.talteren.network.AppResources
import com.talteren.network.bean.GiftWeeklyEntity
import com.talteren.network.bean.studio.LiveActivityEntity
import com.talteren.network.bean.studio.WishInfo
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Description :在直播间,各种活动时的管理类
 */
class LiveRoomLiveActivityManager(
    private val fragmentActivity: FragmentActivity,
    private val owner: ViewModelStoreOwner,//数据的宿主
    private val mLifecycleOwner: LifecycleOwner,//生命周期的宿主
    private val mLiveActivityContainer: LiveViewPagerComponent,
    private val isRecording: Boolean,
    private var giftSendView: View? = null
) : LifecycleObserver {
    /**
     * Each banner view is read from the container once, at construction, and every later render,
     * refresh or removal call goes through these references.
     */
    private val mAnnualActivityView: AnnualActivityView =
        mLiveActivityContainer.annualActivityView
    private val mLuckyGiftView: LuckyGiftView =
        mLiveActivityContainer.luckyGiftView
    private val mWeekRankView: WeekRankView =
        mLiveActivityContainer.weekRankContainer
    private val hotHourRankView: HotHourRankView =
        mLiveActivityContainer.hotHourRankView
    private val mWishViewContainer: WishViewContainer =
        mLiveActivityContainer.wishContainer
    val mFansView: TextPageView =
        mLiveActivityContainer.fansView
    val mWeekLuxuryRankView: WeekLuxuryRankView =
        mLiveActivityContainer.weekLuxuryRankViewContainer
    /**
     * This is the container view's context, so it is not guaranteed to be an activity; the
     * handlers below check `is FragmentActivity` before they open anything that needs a fragment
     * manager.
     */
    private val context = mLiveActivityContainer.context
    /**
     * Both ViewModels are scoped to owner, so any component asking the same owner gets the same
     * instances and LiveData. The first access happens in init, when the week observers are
     * attached.
     */
    private val giftModel by lazy { ViewModelProvider(owner)[GiftModel::class.java] }
    private val mLiveViewPagerViewModel by lazy { ViewModelProvider(owner)[LiveViewPagerViewModel::class.java] }
    /**
     * Built on the first fans-view click or the first countdown, whichever comes first. The mode
     * is 2 on the recording side and 1 otherwise. Its callback clicks giftSendView to start the
     * gift flow and does nothing while giftSendView is null.
     */
    private val mFansTaskDialog by lazy {
        FansTaskDialog(
            fragmentActivity.supportFragmentManager,
            if (isRecording) 2 else 1
        ) {
            giftSendView?.performClick()
        }
    }
    /**
     * Stays null until bindGiftSendCallback runs; before that, start and finish notifications from
     * continuous sending are dropped.
     */
    private var giftSendCallback: OnGiftSendCallback? = null

    /**
     * 当前昵称
     */
    var currentName: String? = null
    /**
     * currentName and vid are set by initLiveActivityBottomData and read when a click happens, not
     * when it is wired. A gift sent before that call goes out with null vid and name.
     */
    var vid: String? = null
    private var mFansTaskDisposable: Disposable? = null
    /**
     * Holds the last hot degree shown; refreshAwardBurstData compares against it to detect a drop
     * and reset the wave.
     */
    private var burstDegree: Int = 0
    /**
     * Holds the timestamp of the newest hourly-rank data applied, from either the initial request
     * or a push.
     */
    private var time = 0L


    init {
        // The refresh button reloads the annual activity for the current name; with a null or
        // empty name the reload returns without a request.
        mAnnualActivityView.viewBinding.refreshImage.setOnClickListener {
            initAnnualActivityData(currentName)
        }
        // The lucky gift icon is loaded once here; a null pic is passed on as an empty string.
        AppResources.getLuckyGiftViewDataByType()?.let {
            mLuckyGiftView.dataBinding.ivIconLuckyGiftToSend.loadCircleImage(it.pic ?: "")
        }
        // The handler runs a login check, then a fast-click guard, then opens
        // ContinuousDeliveryDialog only when context is a FragmentActivity and lucky-gift data
        // exists. The three lambdas report start, report finish and send one batch of the chosen
        // number.
        mLuckyGiftView.dataBinding.ivConsecutiveSend.setOnClickListener {
            if (needJumpToLogin(context)) return@setOnClickListener
            if (DoubleClickChecker.isFastDoubleClick()) return@setOnClickListener
            if (context is FragmentActivity) {
                AppResources.getLuckyGiftViewDataByType()?.let {
                    ContinuousDeliveryDialog(context, {
                        giftSendCallback?.onStartSendGift()
                    }, {
                        giftSendCallback?.onFinishSendGift()
                    }, { number ->
                        giftModel.sendGift(
                            it.id.toString(), number.toString(), vid, currentName, "", {}
                        ) { message ->
                            if (message == "金币不足") {
                                // Only a failure message equal to that exact text opens the
                                // recharge dialog; every other message is shown as a toast.
                                MoneyNotEnoughDialog(context).show()
                            } else {
                                FastToast.show(context, message)
                            }
                        }
                    }).show()
                }
            }
        }
        // Both refresh buttons call getWeekLuxuryRankViewData with the current name. The result
        // comes back through the ViewModel's LiveData observers, not as a return value here.
        mWeekRankView.dataBinding.refreshImage.setOnClickListener {
            mLiveViewPagerViewModel.getWeekLuxuryRankViewData(currentName)
        }
        mWeekLuxuryRankView.dataBinding.luxuryRefreshImage.setOnClickListener {
            mLiveViewPagerViewModel.getWeekLuxuryRankViewData(currentName)
        }
        // This is the default fans label; the countdown replaces it while a task runs, and
        // completion or error restores it.
        mFansView.setImage(R.drawable.icon_fans_task_bg)
        mFansView.setText(context.resources.getString(R.string.fans_task))
        // A login check comes first. The isAdded check stops the single lazy dialog from being
        // shown again while it is already attached.
        mFansView.setOnClickListener {
            if (needJumpToLogin(context)) return@setOnClickListener
            if (!mFansTaskDialog.isAdded) {
                mFansTaskDialog.show()
            }
        }
        // The container view is initialised after all listeners are set and before the LiveData
        // observers attach.
        mLiveActivityContainer.initView(isRecording)
        // The observer is tied to mLifecycleOwner, so updates stop when that owner is destroyed. A
        // null result removes the week view. A rankScore of 0 hides the rank rows and shows a
        // no-rank message: the viewer's own message when currentName equals the logged-in name,
        // the anchor's otherwise. The numeric fields are filled in either case.
        mLiveViewPagerViewModel.mWeekData.observe(mLifecycleOwner) { result ->
            mWeekRankView.refreshWeekUI { binding, view ->
                if (result == null) {
                    view?.removeWeek()
                    return@refreshWeekUI
                }
                if (result.rankScore == 0) {
                    mWeekRankView.refreshRankUIVisibility(View.GONE)
                    binding.noRankText.visibility = View.VISIBLE
                    if (TextUtils.equals(currentName, LoginCache.name)) {
//                        观众自己没有在榜单
                        binding.noRankText.setText(R.string.not_in_tank_list)
                    } else {
//                        主播没有在榜单上
                        binding.noRankText.setText(R.string.recorder_not_in_rank)
                    }
                } else {
                    binding.noRankText.visibility = View.GONE
                    mWeekRankView.refreshRankUIVisibility(View.VISIBLE)
                }
                binding.giftImage.loadImage(result.giftIcon)
                binding.giftNumberText.text =
                    context.getString(R.string.number_count, result.rankScore)
                binding.currentNumberText.text = result.currentRank.toString()
                binding.fromFirstText.text =
                    context.getString(R.string.number_count, result.compareFirst)
                binding.fromPreviousText.text =
                    context.getString(R.string.number_count, result.comparePrev)
                binding.toNextText.text =
                    context.getString(R.string.number_count, result.compareNext)
            }
        }
        // A null result removes the luxury rank view; any other result goes to refreshWeekUI with
        // currentName, or an empty string when no name is set yet.
        mLiveViewPagerViewModel.mWeekJdData.observe(mLifecycleOwner) { result ->
            mWeekLuxuryRankView.refreshWeekUI { binding, view ->
                if (result == null) {
                    view?.removeWeekLuxuryRankView()
                    return@refreshWeekUI
                }
                refreshWeekUI(result, currentName ?: "", binding)
            }
        }
    }

    fun bindGiftSendCallback(giftSendCallback: OnGiftSendCallback) {
        this.giftSendCallback = giftSendCallback
    }

    /**
     * 根据是否在直播显示或者隐藏粉丝任务view
     */
    fun removeOrAddFansView(isLiving: Boolean) {
        if (mLiveActivityContainer == null) return
        if (isLiving) {
            mLiveActivityContainer.addFansView()
        } else {
            mLiveActivityContainer.removeFansView()
        }
    }

    /**
     * taskExpireAt is compared with System.currentTimeMillis, so it is epoch milliseconds. A value
     * of 0 or below does nothing, leaving any running countdown alone. A positive value first
     * cancels the previous countdown, so only one countdown ever updates the texts.
     */
    fun startFansTaskCountDown(taskExpireAt: Long) {
        if (taskExpireAt > 0) {
            disposeFanTaskCountDown()
            // Integer division truncates: an expiry 90,999 ms ahead gives 90 seconds.
            val totalTime = (taskExpireAt - System.currentTimeMillis()) / 1000;
            RxJavaObservableUtil
                .buildCountDownTask(totalTime)
                .subscribe(object : AbstractRxJavaObserver<Long>() {
                    // The handle is stored so a restart or onDestroy can cancel it, and the dialog
                    // is marked as having a running task.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        mFansTaskDisposable = d
                        mFansTaskDialog.setTaskStart(true)
                    }

                    // Each tick value is narrowed to Int and formatted by TimeUtils. The fans view
                    // shows it after a fixed prefix, and the dialog shows it after the fans_task
                    // string.
                    override fun onNext(t: Long) {
                        super.onNext(t)
                        val countDownWithLongTime = TimeUtils.getCountDownWithLongTime(t.toInt())
                        mFansView.setText("任务$countDownWithLongTime");
                        mFansTaskDialog.updateCountDownText("${context.resources.getString(R.string.fans_task)}$countDownWithLongTime")
                    }

                    // On error the labels return to the plain fans_task text and the dialog's task
                    // flag is cleared, the same as on completion.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mFansView.setText(context.resources.getString(R.string.fans_task));
                        mFansTaskDialog.updateCountDownText(context.resources.getString(R.string.fans_task))
                        mFansTaskDialog.setTaskStart(false)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        mFansView.setText(context.resources.getString(R.string.fans_task));
                        mFansTaskDialog.updateCountDownText(context.resources.getString(R.string.fans_task))
                        mFansTaskDialog.setTaskStart(false)
                    }
                })
        }

    }

    /**
     * The field is cleared only when the handle was still active; a handle that was already
     * disposed stays referenced until the next countdown replaces it.
     */
    private fun disposeFanTaskCountDown() {
        mFansTaskDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                mFansTaskDisposable = null
            }
        }
    }

    /**
     * 初始化观众的数据
     */
    fun initLiveActivityBottomData(vid: String?, name: String?, isRecording: Boolean) {
        // The name and vid are stored before any loading, because the refresh buttons and gift
        // sends read these fields later. Loading then runs in order: annual activity, weekly
        // luxury rank, hourly rank. The isRecording parameter shadows the constructor property and
        // only chooses the hourly-rank button label.
        currentName = name
        this.vid = vid
//        周星榜
        initAnnualActivityData(name)
//        周幸运jd榜
        mLiveViewPagerViewModel.getWeekLuxuryRankViewData(name)

        //小时榜
        initHotHourRankView(name, isRecording)
    }

    /**
     * An explosion flag or a degree of 100 or more shows the bursting text at full progress and
     * records 100. Any other value shows "N%" and records N.
     */
    fun refreshAwardBurstData(explosion: Boolean, hotDegree: Int) {
        mLuckyGiftView.refreshAwardBurstDataUI {
            if (explosion || hotDegree >= 100) {
                it.tvFigureHotDegree.setText(R.string.in_award_bursting)
                it.ivHotDegreeProgress.setProgress(100)
                burstDegree = 100
            } else if (hotDegree >= 0 || hotDegree < 100) {
                // The wave resets whenever the degree falls below the last one shown. For example,
                // 80 followed by 30 resets and then shows 30%, and after a burst (100) any lower
                // value resets.
                if (burstDegree > hotDegree) {
                    it.ivHotDegreeProgress.resetWave()
                }
                it.tvFigureHotDegree.text = "$hotDegree%"
                burstDegree = hotDegree;
                it.ivHotDegreeProgress.setProgress(hotDegree.toLong())
            }
        }
    }

    /**
     * setH5 passes the current page list and uses the lambda's return value to learn whether
     * anything was added. An incoming entry is skipped when an existing item's type equals its h5
     * value. A null list adds nothing and returns false.
     */
    fun appendH5Activity(liveActivityBottom: List<LiveActivityEntity>?) {
        mLiveActivityContainer.setH5 {
            var finalHasAdd = false
            liveActivityBottom?.forEach { result ->
                val hasSame = it.any {
                    TextUtils.equals(result.h5, it.type)
                }
                if (!hasSame) {
                    val imagePageView = ImagePageView(context)
                    imagePageView.title = result.title
                    imagePageView.url = result.h5
                    result.thumb?.let {
                        imagePageView.setImageUrl(it)
                    }
                    // The url is read when the click happens. After the login check, the click
                    // opens it in a bottom web dialog at 70% height with the session id and the
                    // current anchor name as parameters.
                    imagePageView.setOnClickListener {
                        if (needJumpToLogin(imagePageView.context)) return@setOnClickListener
                        if (imagePageView.context is FragmentActivity && imagePageView.url != null) {
                            WebViewBottomDialog.Builder(( imagePageView.context as FragmentActivity).supportFragmentManager).setUrl(imagePageView.url!!)
                                .addParam("sessionid",LoginCache.sessionId)
                                .addParam("anchor_name",currentName)
                                .setHeightPercent(0.7f).create().show()
                        }
                    }
                    it.add(imagePageView)
                    finalHasAdd = true
                }
            }
            finalHasAdd
        }
    }

    fun updateWishStatus(wishInfo: WishInfo?) {
        mWishViewContainer.setWish(wishInfo)
    }

    /**
     * 设置周星榜单的数据
     */
    private fun initAnnualActivityData(name: String?) {
        // A null or empty name returns before any request, so the name!! below never sees null.
        if (TextUtils.isEmpty(name)) return
        mAnnualActivityView.getDataAndRenderUI { binding, view ->
            var params = ArrayMap<String, String>()
            params.put("name", name!!)
            // The request runs off the main thread and is delivered on it. Errors are ignored, and
            // a null data field does nothing, so the view keeps its previous content in both
            // cases.
            ActivityRepository.getLiveActivity(params)
                .schedulerIOThreadToMainThread()
                .subscribeBy(onError = {

                }, onNext = { response ->
                    response.data?.let { result ->
                        if (!result.show) {
                            // When show is false, the annual activity view takes itself out of the
                            // container.
                            view?.removeActivity()
                        } else {
                            binding.smallImage.loadImage(result.entrancePic)
                            // With details present, every field is filled. For example, a
                            // currentPoll of 120 with unit "pts" renders "120pts". A currentRank
                            // of 0 hides the rank layout and shows the no-data text, which is also
                            // what missing details show.
                            if (result.detail != null) {
                                result.detail?.let { rankResult ->
                                    binding.currentDescText.text = rankResult.desc
                                    binding.titleName.text = result.name
                                    binding.currentRankText.text = rankResult.currentRank.toString()
                                    binding.currentText.text =
                                        "${rankResult.currentPoll}${rankResult.unit}"
                                    binding.fromFirstText.text =
                                        "${rankResult.pollToFirst}${rankResult.unit}"
                                    binding.fromPreviousText.text =
                                        "${rankResult.pollToBefore}${rankResult.unit}"
                                    binding.toNextText.text =
                                        "${rankResult.pollToAfter}${rankResult.unit}"
                                    if (rankResult.currentRank == 0) {
                                        binding.rankLayout.visibility = View.GONE
                                        binding.notDataText.visibility = View.VISIBLE
                                    } else {
                                        binding.rankLayout.visibility = View.VISIBLE
                                        binding.notDataText.visibility = View.GONE
                                    }
                                }
                            } else {
                                binding.rankLayout.visibility = View.GONE
                                binding.notDataText.visibility = View.VISIBLE
                            }
                            // The spread image is loaded as a bitmap and set as the content
                            // background. onLoadCleared is empty, so the last bitmap stays as the
                            // background.
                            Glide.with(context).asBitmap().load(result.spreadPic)
                                .into(object : CustomTarget<Bitmap>() {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {
                                        binding.activityContent.background = BitmapDrawable(
                                            context.resources,
                                            resource
                                        )
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {}
                                })
                        }
                    }
                })
        }
    }
    /**
     * Mirrors the week-rank rendering for the luxury binding. The no-rank message depends on
     * whether name equals the logged-in name, and the numeric fields are filled even when
     * rankScore is 0.
     */
    fun refreshWeekUI(
        result: GiftWeeklyEntity,
        name: String,
        dataBinding: ViewLuxuryRankWeekBinding
    ) {
        if (result.rankScore == 0) {
            mWeekLuxuryRankView.refreshRankUI(View.GONE)
            dataBinding.luxuryNoRankText.visibility = View.VISIBLE
            if (TextUtils.equals(name, LoginCache.name)) {
//                        观众自己没有在榜单
                dataBinding.luxuryNoRankText.setText(R.string.not_in_tank_list)
            } else {
//                        主播没有在榜单上
                dataBinding.luxuryNoRankText.setText(R.string.recorder_not_in_rank)
            }
        } else {
            dataBinding.luxuryNoRankText.visibility = View.GONE
            mWeekLuxuryRankView.refreshRankUI(View.VISIBLE)
        }
        dataBinding.luxuryGiftImage.loadImage(result.giftIcon)
        dataBinding.luxuryGiftNumberText.text =
            context.getString(R.string.number_count, result.rankScore)
        dataBinding.luxuryCurrentNumberText.text = result.currentRank.toString()
        dataBinding.luxuryFromFirstText.text =
            context.getString(R.string.number_count, result.compareFirst)
        dataBinding.luxuryFromPreviousText.text =
            context.getString(R.string.number_count, result.comparePrev)
        dataBinding.luxuryToNextText.text =
            context.getString(R.string.number_count, result.compareNext)
    }
    /**
     *
     * 小时榜
     *
     */
    private fun initHotHourRankView(name: String?, isRecording: Boolean) {
        // A null or empty name returns before any request, which keeps the name!! inside the
        // request parameters from seeing null.
        if (TextUtils.isEmpty(name)) {
            return
        }
        hotHourRankView.getHotHourRankUI { binding, view ->
            (ActivityRepository.getHotHourRank(ArrayMap<String, String>().apply {
                    put("anchorName", name!!)
                })).schedulerIOThreadToMainThread().subscribeBy(onNext = { hotHourEntity ->
                if (hotHourEntity.showAnchorGapInfo == 0) {
                    view?.removeHotView()
                } else {
                    time = hotHourEntity.timeStamp
                    if (hotHourEntity.rankIndex > 0) {
                        binding.tvCurrentRank.setText(hotHourEntity.rankIndex.toString())
                        binding.tvToBack.setText(hotHourEntity.gapPrevious.toString())
                        binding.tvToNext.setText(hotHourEntity.gapNext.toString())
                        binding.tvToBackTitle.setText(context.getString(R.string.above_diff))
                        binding.tvToNext.visibility = View.VISIBLE
                        binding.tvToNextTitle.visibility = View.VISIBLE
                    } else {
                        binding.tvToBack.setText(hotHourEntity.gapForRank.toString())
                        binding.tvToBackTitle.setText(context.getString(R.string.need_in_rank))
                        binding.tvCurrentRank.setText(context.getString(R.string.not_target_in_rank))
                        binding.tvToNext.visibility = View.INVISIBLE
                        binding.tvToNextTitle.visibility = View.INVISIBLE
                    }
                    // The recording side gets a view-rank label and viewers get a help label.
                    val values = if (isRecording) R.string.see_in_rank else R.string.to_help
                    binding.btnHelp.setText(context.getString(values))
                    hotHourEntity.anchor?.logoUrl?.let { url ->
                        binding.ivUserAvatar.loadCircleImage(
                            url,
                            R.mipmap.somebody,
                            R.mipmap.somebody
                        )
                    }
                    // The give-up handler opens hourRankUrl in a 70% bottom web dialog with the
                    // session id and this anchor name. It does nothing when the url is null or
                    // context is not a FragmentActivity, and return@let exits only the let block.
                    hotHourRankView.setToGiveUp {
                        AppConfig.hourRankUrl?.let { url ->
                            if (context !is FragmentActivity) {
                                return@let
                            }
                            WebViewBottomDialog.Builder(context.supportFragmentManager).setUrl(url)
                                .addParam("sessionid", LoginCache.sessionId)
                                .addParam("anchor_name", name)
                                .setHeightPercent(0.7f)
                                .create()
                                .show()
                        }
                    }
                }
            }, onError = {})
        }

    }
    /**
     * Only strictly newer timestamps are applied: with time at 1000, a push stamped 1000 is
     * ignored and one stamped 1001 is shown. Unlike the initial load, this path never removes the
     * view or changes the button, and it loads the avatar without placeholders.
     */
    fun refreshHotHourRankViewData(entity: HourHotEntity) {
        if (time >= entity.timeStamp) return
        time = entity.timeStamp
        hotHourRankView.getHotHourRankUI { binding, view ->
            if (entity.rankIndex > 0) {
                binding.tvCurrentRank.setText(entity.rankIndex.toString())
                binding.tvToBack.setText(entity.gapPrevious.toString())
                binding.tvToNext.setText(entity.gapNext.toString())
                binding.tvToBackTitle.setText(context.getString(R.string.above_diff))
                binding.tvToNext.visibility = View.VISIBLE
                binding.tvToNextTitle.visibility = View.VISIBLE
            } else {
                binding.tvToBack.setText(entity.gapForRank.toString())
                binding.tvToBackTitle.setText(context.getString(R.string.need_in_rank))
                binding.tvCurrentRank.setText(context.getString(R.string.not_target_in_rank))
                binding.tvToNext.visibility = View.INVISIBLE
                binding.tvToNextTitle.visibility = View.INVISIBLE
            }
            entity.anchor?.let { info ->
                GlideUtil.loadCircle(binding.ivUserAvatar, info.logoUrl)
            }
        }
    }

    /**
     * This runs only while the object is registered as an observer on a Lifecycle. It cancels the
     * fan countdown and releases the container's views; the LiveData observers end on their own
     * with mLifecycleOwner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy() {
        disposeFanTaskCountDown()
        mLiveActivityContainer.releaseView()
    }
}
