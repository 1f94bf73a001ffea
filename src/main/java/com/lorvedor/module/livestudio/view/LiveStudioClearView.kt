/*
 * Overlay that shows a screenshot button, an ID text and a watermark container that bobs
 * periodically. Visibility drives a timer: becoming VISIBLE starts an interval task that replays a
 * short vertical animation on each tick. Any other visibility, or detaching from the window,
 * disposes the timer and stops the animation.
 */
package com.lorvedor.module.livestudio.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.CycleInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.lorvedor.sdk.viewlibrary.databinding.ClearViewBinding
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LiveStudioClearView: ConstraintLayout {
   /**
    * Assigned in both constructors before any other member can use it.
    */
   lateinit var mViewBinding: ClearViewBinding
   private var mIntervalDisposable: Disposable? = null
   constructor(context: Context): super(context){
      mViewBinding = ClearViewBinding.inflate(LayoutInflater.from(getContext()), this)
   }

   constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
      mViewBinding = ClearViewBinding.inflate(LayoutInflater.from(getContext()), this)
   }

   /**
    * Created on first use. CycleInterpolator(1f) maps the 0 to -20 range onto one sine cycle: over
    * 1000 ms the container rises 20 px, passes back through 0, drops to +20 px and ends at 0.
    */
   private val mTranslationAnimation: ObjectAnimator by lazy {
      ObjectAnimator.ofFloat(mViewBinding.layoutWatermarkContainer, "translationY", 0f, -20f).apply {
         interpolator = CycleInterpolator(1f)
         duration = 1000
      }
   }

   /**
    * The listener is set even when visibility hides the button.
    */
   fun configureScreenShotVisibility(visibility: Int, clickListener: OnClickListener){
      mViewBinding.imageScreenCapture.visibility = visibility
      mViewBinding.imageScreenCapture.setOnClickListener(clickListener)
   }

   fun setIDHint(hintContent: String){
      mViewBinding.idTv.text = hintContent
   }

   /**
    * VISIBLE starts the periodic animation. INVISIBLE and GONE both cancel it.
    */
   override fun setVisibility(visibility: Int) {
      super.setVisibility(visibility)
      if(visibility==View.VISIBLE) {
         startIntervalAnimationTask()
      }else{
         cancelIntervalAnimationTask()
      }
   }

   private fun startIntervalAnimationTask(){
      // Cancelling first stops repeated VISIBLE calls from stacking several interval
      // subscriptions.
      cancelIntervalAnimationTask()
      RxJavaObservableUtil.buildIntervalTask(1, TimeUnit.MINUTES, object : AbstractRxJavaObserver<Long>() {
            override fun onSubscribe(d: Disposable) {
               super.onSubscribe(d)
               // Stored so that cancelIntervalAnimationTask can stop the ticks.
               mIntervalDisposable = d
            }

            override fun onNext(t: Long) {
               super.onNext(t)
               // Cancelling before start makes each tick replay the animation from its beginning.
               cancelAnimation()
               mTranslationAnimation.start()
            }
        })
   }

   private fun cancelIntervalAnimationTask(){
      // The reference is cleared only when a live disposable is disposed here.
      if(mIntervalDisposable!=null && !mIntervalDisposable!!.isDisposed){
         mIntervalDisposable!!.dispose()
         mIntervalDisposable = null
      }
      cancelAnimation()
   }

   private fun cancelAnimation(){
      if(mTranslationAnimation.isRunning){
         mTranslationAnimation.cancel()
      }
   }

   /**
    * Stops ticking once the view leaves the window. Reattaching does not restart the animation;
    * only a later setVisibility(VISIBLE) does.
    */
   override fun onDetachedFromWindow() {
      super.onDetachedFromWindow()
      cancelIntervalAnimationTask()
   }
}
