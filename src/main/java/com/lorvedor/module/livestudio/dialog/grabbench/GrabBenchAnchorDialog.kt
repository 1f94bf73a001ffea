/*
 * Runs a center dialog for a timed round. It fetches the server time and counts down the seconds
 * until startTime in downTime, then runs a second timer over the round length whose ticks pass
 * through currentDisposableTime into startDownTime. requestServerTime stores the server time in
 * currentTime before calling back, so systemTimeHalfway can size its timer from the time left when
 * joining mid-round. setGrabBenchList fills the ranking list, and both timers' subscriptions are
 * kept so that an ON_DESTROY event can dispose of them.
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
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.module.livestudio.adapter.GrabBenchCustomerRankAdapter
import com.lorvedor.module.livestudio.bean.common.GrabBenchEntity
import com.lorvedor.module.livestudio.databinding.DialogLayoutGrabBenchProgressBinding
import com.lorvedor.module.livestudio.net.common.CommonLotusRepository
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityByExtensionFunction
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.brivatix.ui.dialog.BaseCenterDialog
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class GrabBenchAnchorDialog(fragmentManager: FragmentManager, val startTime: Long, val endTime: Long) : BaseCenterDialog(fragmentManager), LifecycleObserver {

    /**
     * Last server time in milliseconds from requestServerTime; it stays 0 until the first response
     * arrives.
     */
    private var currentTime = 0L
    private var disposable30: Disposable? = null

    /**
     * Written with postValue, so ticks may arrive from any thread; onViewCreated observes it only
     * while the view exists.
     */
    val currentDisposableTime = MutableLiveData<Long>()

    private val mGrabBenchUserAdapter by lazy {
        GrabBenchCustomerRankAdapter()
    }

    internal lateinit var mViewBinding: DialogLayoutGrabBenchProgressBinding

    internal var disposable5: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogLayoutGrabBenchProgressBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.apply {
            close.setOnClickListener {
                dismiss()
            }
            recyclerView.apply {
                adapter = mGrabBenchUserAdapter
                layoutManager = LinearLayoutManager(context)
            }
            currentDisposableTime.observe(viewLifecycleOwner, Observer {
                startDownTime.text = "${it}s"
            })
        }
    }

    override fun onCustomWindow(window: Window) {
        window.attributes.apply {
            gravity = Gravity.CENTER
            // Width is 70% of the device screen width, e.g. 1080 px gives 756, and the height
            // follows the content.
            width = (Resources.getSystem().displayMetrics.widthPixels * 0.7).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = this
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Zero leaves the content behind the dialog undimmed.
     */
    override fun onDimAmount(): Float {
        return 0.0f
    }

    fun startCountDown() {
        requestServerTime {
            RxJavaObservableUtil.buildIntervalTaskWithCount(
                it,
                1,
                TimeUnit.SECONDS,
                object : AbstractRxJavaObserver<Long>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposable5 = d
                    }

                    // Makes downTime visible and shows each tick value exactly as it is received.
                    override fun onNext(t: Long) {
                        super.onNext(t)
                        mViewBinding.downTime.apply {
                            setVisibilityByExtensionFunction(View.VISIBLE)
                            text = t.toString()
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        mViewBinding.downTime.setVisibilityByExtensionFunction(View.GONE)
                        // The second timer spans the whole round, e.g. startTime 10000 and endTime
                        // 70000 give 60 seconds, no matter when the first timer finished.
                        countDown30((endTime - startTime) / 1000)
                    }
                })
        }
    }

    fun systemTimeHalfway() {
        requestServerTime {
            // Uses the time left in the round and ignores the start delay passed to the callback;
            // currentTime has already been updated when this runs.
            countDown30((endTime - currentTime) / 1000)
        }
    }

    fun setGrabBenchList(list: List<GrabBenchEntity>) {
        val tempList = arrayListOf<GrabBenchEntity>()
        // Copies the input so that padding never changes the caller's list; e.g. 2 entries gain 3
        // blank GrabBenchEntity rows, while 7 entries stay as they are.
        tempList.addAll(list)

        // Pad with empty entries so at least five rows are shown
        if (tempList.size < 5) {
            val size = 5 - tempList.size
            val addList = ArrayList<GrabBenchEntity>(size)
            for (i in 0 until size) {
                addList.add(GrabBenchEntity())
            }
            tempList.addAll(addList)
        }

        mGrabBenchUserAdapter.setDataList(tempList)
    }

    internal fun countDown30(time: Long) {
        RxJavaObservableUtil.buildIntervalTaskWithCount(time,
            1,
            TimeUnit.SECONDS,
            object : AbstractRxJavaObserver<Long>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Kept so that onActivityDestroy can stop this timer.
                    disposable30 = d
                }

                override fun onNext(t: Long) {
                    super.onNext(t)
                    currentDisposableTime.postValue(t)
                }
            }
        )
    }

    /**
     * Fetches the server time on the IO thread and delivers it on the main thread. The delay to
     * startTime is truncated to whole seconds and raised to at least 1, e.g. 4500 ms gives 4 and
     * -200 ms gives 1, so the first timer never gets a zero or negative count.
     */
    private fun requestServerTime(callback: (Long) -> Unit) {
        (CommonLotusRepository.getSystemTime(ArrayMap())).schedulerIOThreadToMainThread()
            .subscribeBy(
                onError = {

                },
                onNext = {
                    currentTime = it.systemTime
                    var setTime = (startTime - currentTime) / 1000
                    if (setTime <= 0) {
                        setTime = 1
                    }
                    callback.invoke(setTime)
                }
            )
    }

    /**
     * Runs only when this observer is added to a lifecycle that reaches ON_DESTROY, and disposes
     * of whichever timers are still running.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onActivityDestroy() {
        if (disposable5?.isDisposed == false) {
            disposable5?.dispose()
        }
        if (disposable30?.isDisposed == false) {
            disposable30?.dispose()
        }
    }
}
