/*
 * Base for gift grid cells. It gives subclasses a short shrink-and-back pulse built on
 * nineoldandroids animators.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator

open class GiftItemBaseView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Scales X and Y together from 1 to 0.9 and back to 1 within 200 ms.
     */
    protected fun selectAnimation(view: View) {
        val animatorSet = AnimatorSet()
        val animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f, 1f)
        val animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f, 1f)
        animatorSet.playTogether(animator1, animator2)
        animatorSet.duration = 200
        animatorSet.start()
    }
}
