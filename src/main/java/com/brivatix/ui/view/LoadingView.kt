/*
 * A loading indicator view whose style is set by class name to the line spin fade indicator on
 * construction.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import com.wang.avi.AVLoadingIndicatorView

class LoadingView(context: Context?, attrs: AttributeSet?) : AVLoadingIndicatorView(context, attrs){
    init {
        setIndicator("com.wang.avi.indicators.LineSpinFadeLoaderIndicator")
    }
}
