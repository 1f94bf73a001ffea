/*
 * Gives each home list row kind the view type number that HomeVideoListAdapter dispatches on.
 */
package com.valvivio.video.adapter.recycler

enum class ItemEntityType(val type: Int) {
    FIRST_VIDEO_LIST(1),
    CATEGORY(2),
    COMMON_VIDEO_LIST(3)
}
