/*
 * Supplies a static guide overlay from its own layout, with anchor ANCHOR_TOP, FIT_END placement
 * and zero offsets on both axes, and no animation or state.
 */
package com.brivatix.guide.component

import android.view.LayoutInflater
import android.view.View
import com.brivatix.guide.R
import com.garnetro.guide.Component

/**
 * @function 引导组件
 */
class LiveRoomAssignmentComponent1 : Component {

    override fun getView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.view_live_room_assignment_component_1, null)
    }

    override fun getAnchor(): Int {
        return Component.ANCHOR_TOP
    }

    override fun getFitPosition(): Int {
        return Component.FIT_END
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 0
    }
}
