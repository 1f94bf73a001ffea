/*
 * A container that inflates the game button layout into itself when constructed and holds the
 * binding as a private field.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioBottomBarGameButtonBinding

class LiveStudioBottomBarGameButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val mViewBinding = ViewLiveStudioBottomBarGameButtonBinding.inflate(LayoutInflater.from(context), this)
}
