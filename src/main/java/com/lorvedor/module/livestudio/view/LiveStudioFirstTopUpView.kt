/*
 * Inflates the first top-up layout into a ConstraintLayout and exposes the binding publicly, so
 * callers fill in its views. The class implements the lifecycle observer callbacks, but each of
 * them is empty.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.module.livestudio.databinding.LiveStudioFirstTopupViewBinding
import com.brivatix.common.lifecycle.ImpLifeCycleObserver
import com.brivatix.common.lifecycle.LifecycleObserverAdapter

class LiveStudioFirstTopUpView @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0,
                                                         defStyleRes: Int = 0): ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), ImpLifeCycleObserver {
    /**
     * Inflated with attachToParent true, so the layout's root is added as a child of this view
     * during construction.
     */
    val mViewBinding: LiveStudioFirstTopupViewBinding = LiveStudioFirstTopupViewBinding.inflate(LayoutInflater.from(context), this, true)

    private fun addMyLifecycleObserver(owner: LifecycleOwner?){
        owner?.lifecycle?.addObserver(LifecycleObserverAdapter(owner, this))
    }
    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onDestroy(mLifecycleOwner: LifecycleOwner) {

    }

    override fun onResume(mLifecycleOwner: LifecycleOwner) {

    }

    override fun onPause(mLifecycleOwner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }
}
