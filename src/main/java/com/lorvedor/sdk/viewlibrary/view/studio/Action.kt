package com.lorvedor.sdk.viewlibrary.view.studio

/**
 * action holds the int code for each role.
 */
enum class Action(val action: Int){
    WATCHER(0),//观众
    ANCHOR(1),//主播
    PLAYBACK(2),//回放
}
