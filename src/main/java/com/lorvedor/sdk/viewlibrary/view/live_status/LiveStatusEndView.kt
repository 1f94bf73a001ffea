/*
 * A constraint-layout container that inflates its layout binding into itself from either
 * constructor and exposes that binding publicly, so callers reach the child views through
 * mViewBinding.
 */
package com.lorvedor.sdk.viewlibrary.view.live_status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.LayoutLiveStatusEndBinding

class LiveStatusEndView : ConstraintLayout {
    val mViewBinding: LayoutLiveStatusEndBinding

    constructor(context: Context): super(context){
        mViewBinding  = LayoutLiveStatusEndBinding.inflate(LayoutInflater.from(context),this)
    }

    constructor(context: Context,attrs: AttributeSet?): super(context,attrs){
        mViewBinding  = LayoutLiveStatusEndBinding.inflate(LayoutInflater.from(context),this)
    }
}
