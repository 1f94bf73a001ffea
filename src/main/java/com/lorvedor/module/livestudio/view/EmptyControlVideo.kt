/*
 * A GSY video player that inflates empty_control_video in place of the standard player layout,
 * through the overridden layout id.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import com.lorvedor.module.livestudio.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * A video player without any controls of its own.
 */
class EmptyControlVideo : StandardGSYVideoPlayer {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int = R.layout.empty_control_video
}
