package com.valvivio.video.view.gift.anim

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The view of one gift banner that an ICustomAnimation moves in, combos and moves out.
 */
class GiftContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr)
