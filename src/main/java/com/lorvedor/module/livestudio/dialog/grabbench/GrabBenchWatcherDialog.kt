/*
 * Runs a seat-grab round for a watcher inside a centered dialog: a countdown to the start, then a
 * timed window with a button that requests a bench, then a status line with the outcome. After
 * initData and startCountDown, countDown ticks down to the start, and its completion starts
 * countDown30 for the grab window. A tap on the button sends the request, and any handled answer
 * clears isShowGameOver, so the window's end does not replace that answer with the finish message.
 * Both countdown subscriptions are stored so that cleanAndFinish can dispose them.
 */
package com.lorvedor.module.livestudio.dialog.grabbench

import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.GrabBenchWatcherAdapter
import com.lorvedor.module.livestudio.bean.common.WatcherGrabBench
import com.lorvedor.module.livestudio.bean.message.GrabBenchList
import com.lorvedor.module.livestudio.databinding.DialogLayoutWatcherGrabBenchBinding
import com.lorvedor.module.livestudio.impl.ClickListenerWrapper
import com.lorvedor.module.livestudio.net.common.CommonLotusRepository
import com.lorvedor.module.livestudio.net.contribute.ContributeRepository
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.lorvedor.sdk.viewlibrary.extension.setCompoundDrawablesByExtensionFunction
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.brivatix.common.util.FastToast
import com.brivatix.ui.dialog.BaseCenterDialog

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class GrabBenchWatcherDialog(fragmentManager: FragmentManager) : BaseCenterDialog(fragmentManager) {
    private lateinit var mViewBinding : DialogLayoutWatcherGrabBenchBinding
    /**
     * The adapter exists from construction, so setInfo and setResultInfo can fill it even before
     * the view is created; onViewCreated later attaches it to the grid.
     */
    private val mGrabBenchWatcherAdapter = GrabBenchWatcherAdapter()
    /**
     * Start and end of the grab window in epoch milliseconds, as shown by the comparison with
     * System.currentTimeMillis in startCountDown; their difference in whole seconds sets the
     * length of the grab window.
     */
    private var startTime = 0L
    private var endTime = 0L
    /**
     * Holds the last fetched server time; the shown code only writes it.
     */
    private var currentTime = 0L
    /**
     * Subscription of the pre-start countdown, set in its onSubscribe and disposed by
     * cleanAndFinish.
     */
    private var mDisposable5  : Disposable?=null
    /**
     * Subscription of the grab-window countdown, set in its onSubscribe and disposed by
     * cleanAndFinish.
     */
    private var mDisposable30  : Disposable?=null
    private var grabBenchId = 0
    /**
     * True from the start of the pre-start countdown until a handled grab answer arrives;
     * setGrabGameOver shows the finish message only while it is still true.
     */
    private var isShowGameOver = false
    private var isCanShow = true
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // mViewBinding is lateinit and assigned only here, so initData, the countdowns and the
        // status setters throw if they run before the view is inflated.
        mViewBinding = DialogLayoutWatcherGrabBenchBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.recyclerView.apply {
            adapter = mGrabBenchWatcherAdapter
            layoutManager = GridLayoutManager(context,5)
        }
        mViewBinding.close.setOnClickListener {
            dismiss()
        }
        mViewBinding.grabBench.setOnClickListener(ClickListenerWrapper {
            startGrabBench()
        })
    }

    override fun onCustomWindow(window: Window) {
        val params = window.attributes
        params.gravity = Gravity.CENTER
        val metrics = Resources.getSystem().displayMetrics
        // Uses the system display metrics, so a 1080 px wide display gives a 756 px wide dialog,
        // with the height following the content.
        params.width = (metrics.widthPixels * 0.7).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDimAmount(): Float? {
        return 0.0f
    }

    /**
     * Resets the view to the waiting state, with the countdown text shown and the button and
     * status hidden. It must come before startCountDown, whose arithmetic reads startTime and
     * endTime; grabBenchId is later sent as benchId.
     */
    fun initData(startTime: Long,endTime:Long,grabBenchId:Int){
        mViewBinding.downTime.visibility = View.VISIBLE
        mViewBinding.grabBench.visibility = View.GONE
        mViewBinding.status.visibility = View.GONE
        this.startTime = startTime
        this.endTime = endTime
        this.grabBenchId = grabBenchId
    }

    fun startCountDown(){
        // Server time is used instead of the device clock when it can be fetched, so a wrong phone
        // clock does not shift the start. If startTime is 10,500 ms ahead, the countdown runs 10 seconds, since the
        // division by 1000 drops the remainder.
        (CommonLotusRepository.getSystemTime(LinkedHashMap())).schedulerIOThreadToMainThread().subscribeBy(
                onError = {
                    val time = startTime - System.currentTimeMillis()
                    countDown((if (time <= 0) 1000 else time) / 1000)
                },
                onNext = {
                    currentTime = it.systemTime
                    val duration = startTime - currentTime
                    var time = duration
                    if (time <= 0){
                        // If the start has already passed, 1000 ms still gives a one-second
                        // countdown, so the button is revealed through countDown's onComplete and
                        // the grab window still runs; the onError branch does the same.
                        time = 1000
                    }
                    countDown(time/1000)
                }
        )
    }


    /**
     * Passes the list unchanged to the adapter, exactly as setResultInfo does, so the grid shows
     * whichever list was set last.
     */
    fun setInfo(list : List<GrabBenchList>){
        mGrabBenchWatcherAdapter.setDataList(list)
    }

    fun setResultInfo(list: List<GrabBenchList>) {
        mGrabBenchWatcherAdapter.setDataList(list)
    }

    /**
     * 开抢前倒计时
     */
    private fun countDown(time : Long){
        (RxJavaObservableUtil.buildCountDownTask(time)).schedulerIOThreadToMainThread()
                .subscribe(object : AbstractRxJavaObserver<Long>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        mDisposable5 = d
                        // Puts "--s" on the grab-window label until countDown30 emits its first
                        // tick.
                        mViewBinding.startDownTime.text = "--s"
                        // Arms the finish message for this round; a later handled grab answer
                        // disarms it.
                        isShowGameOver = true
                        mViewBinding.downTime.visibility = View.VISIBLE
                    }

                    override fun onNext(t: Long) {
                        super.onNext(t)
                        mViewBinding.downTime.text = t.toString()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        mViewBinding.downTime.visibility = View.GONE
                        mViewBinding.grabBench.visibility = View.VISIBLE
                        // Grab window length in whole seconds: 30,000 ms between start and end
                        // gives 30, and 29,999 ms gives 29. Starting it here makes the two
                        // countdowns run one after the other.
                        countDown30((endTime - startTime)/1000)
                    }
                })
    }

    /**
     * 抢座倒计时
     */
    private fun  countDown30(second : Long){
        (RxJavaObservableUtil.buildCountDownTask(second)).schedulerIOThreadToMainThread()
            .subscribe(object : AbstractRxJavaObserver<Long>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable30 = d
                    mViewBinding.grabBench.visibility = View.VISIBLE
                }

                override fun onNext(t: Long) {
                    super.onNext(t)
                    // Shows the remaining seconds with an "s" suffix, for example "12s".
                    mViewBinding.startDownTime.text = "${t}s"
                }

                override fun onComplete() {
                    super.onComplete()
                    // The button is hidden at the end of the window whether or not the user tapped
                    // it; the finish message appears only if no handled answer arrived.
                    mViewBinding.grabBench.visibility = View.GONE
                    setGrabGameOver()
                    isCanShow = true
                }
            })
    }

    /**
     * 抢战成功
     */
    private fun setGrabSuccess(number:Int){
        mViewBinding.status.apply {
            setCompoundDrawablesByExtensionFunction(ContextCompat.getDrawable(context,R.mipmap.grab_bench_success_emoji))
            visibility = View.VISIBLE
            // The bench number fills the format argument of grab_bench_success.
            text = context.getString(R.string.grab_bench_success,number)
        }
    }

    /**
     * 抢战结束
     */
    private fun setGrabGameOver(){
        // Skipped after a success or no-bench answer, so that result stays on screen.
        if (isShowGameOver){
            mViewBinding.status.apply {
                setCompoundDrawablesByExtensionFunction(ContextCompat.getDrawable(context,R.mipmap.grab_bench_finish_emoji))
                visibility = View.VISIBLE
                text = context.getString(R.string.grab_bench_finish)
            }
        }
    }

    /**
     * 无战位
     */
    private fun setGrabNoBench(){
        // Reuses the same status view as the other outcomes; each setter replaces both its
        // drawable and its text.
        mViewBinding.status.apply {
            setCompoundDrawablesByExtensionFunction(ContextCompat.getDrawable(context,R.mipmap.grab_bench_no_bench_emoji))
            visibility = View.VISIBLE
            text = context.getString(R.string.grab_bench_no_bench)
        }
    }

    private fun startGrabBench() {
        // The request carries the cached login name and the bench id as a string, so 7 is sent as
        // "7".
        val params  = ArrayMap<String,String>().apply {
            put("name", LoginCache.name)
            put("benchId", "$grabBenchId")
        }
        (ContributeRepository.watcherGrabBench(params)).schedulerIOThreadToMainThread().subscribe(object :
                CustomObserver<WatcherGrabBench, Any>(EVBaseNetworkClient.getApplicationContext()){
            override fun onSuccess(t: WatcherGrabBench) {
                // Statuses 1 and 3 both show the success line with benchNo, and 2 shows the
                // no-bench line; each hides the button and clears isShowGameOver. Any other status
                // changes nothing, leaving the button visible so the user can tap again while the
                // window runs.
                when(t.status){
                    1->{
                        setGrabSuccess(t.benchNo)
                        mViewBinding.grabBench.visibility = View.GONE
                        isShowGameOver = false
                    }
                    2->{
                        mViewBinding.grabBench.visibility = View.GONE
                        setGrabNoBench()
                        isShowGameOver = false
                    }
                    3->{
                        setGrabSuccess(t.benchNo)
                        mViewBinding.grabBench.visibility = View.GONE
                        isShowGameOver = false
                    }
                }
            }

            override fun onFail(e: FailResponse<Any>?) {
                // A toast appears only when the fail response carries a message; the view is left
                // as it was, so the button stays usable.
                e?.message?.let { FastToast.show(EVBaseNetworkClient.getApplicationContext(), it) }
            }

            override fun onOtherError(e: Throwable) {

            }
        })

    }

    fun isCanShow(): Boolean {
        return isCanShow
    }

    /**
     * Disposes whichever countdowns were subscribed and does nothing for one that never started.
     * It does not dismiss the dialog, and after disposal no onComplete runs, so neither the finish
     * message nor the isCanShow update follows.
     */
    fun cleanAndFinish() {
        mDisposable30?.dispose()
        mDisposable5?.dispose()
    }
}
