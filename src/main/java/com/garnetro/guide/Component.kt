package com.garnetro.guide

import android.view.LayoutInflater
import android.view.View

/**
 * A view shown by a Guide next to the highlighted target.
 * getAnchor: 1 left of, 2 above, 3 right of, 4 below, 5 over the target.
 * getFitPosition: 16 aligned to the target's start, 32 to its end, 48 centred on it.
 * The offsets are in dp.
 */
interface Component {
    fun getView(inflater: LayoutInflater): View
    fun getAnchor(): Int
    fun getFitPosition(): Int
    fun getXOffset(): Int
    fun getYOffset(): Int

    companion object {
        const val ANCHOR_LEFT = 1
        const val ANCHOR_TOP = 2
        const val ANCHOR_RIGHT = 3
        const val ANCHOR_BOTTOM = 4
        const val ANCHOR_OVER = 5
        const val FIT_START = 16
        const val FIT_END = 32
        const val FIT_CENTER = 48
    }
}
