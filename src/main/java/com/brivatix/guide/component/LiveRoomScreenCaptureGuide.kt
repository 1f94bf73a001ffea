/*
 * Supplies a guide overlay with anchor ANCHOR_LEFT and FIT_START placement whose offsets come from
 * the constructor. Each instance can be placed differently, while its layout, anchor and fit stay
 * the same.
 */
package com.brivatix.guide.component

import android.view.LayoutInflater
import android.view.View
import com.brivatix.guide.R
import com.garnetro.guide.Component

class LiveRoomScreenCaptureGuide(private val xOffset: Int, private val yOffset: Int) : Component {

    override fun getView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.view_live_room_screen_capture_guide, null)
    }

    override fun getAnchor(): Int {
        return Component.ANCHOR_LEFT
    }

    override fun getFitPosition(): Int {
        return Component.FIT_START
    }

    override fun getXOffset(): Int {
        return xOffset
    }

    override fun getYOffset(): Int {
        return yOffset
    }
}
