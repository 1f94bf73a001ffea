/*
 * Shows a noble-level icon in a comment row by passing the level to the setUserLevel extension on
 * its image view, and logs each call under TAG.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentNobleLevelBinding
import com.lorvedor.module.livestudio.extension.setUserLevel

class CommentNobleLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val mViewBinding: ViewCommentNobleLevelBinding
    init {
        mViewBinding= ViewCommentNobleLevelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setNobleLevel(nobleLevel :Int?){
        Log.i(TAG, "setNobleLevel($nobleLevel)")
        // A null level leaves the icon and this view's visibility as they were, so only the log
        // line runs.
        nobleLevel?.let {
            mViewBinding.ivIcon.setUserLevel(5, nobleLevel)
        }
    }

    companion object{
        private const val TAG = "CommentNobleLevelView"
    }
}
