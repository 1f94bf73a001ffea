/*
 * Declares a single onJoinLiveRoom method that takes an isMaster flag.
 */
package com.valvivio.video.play.presenter

interface ILivePresenter {
    fun onJoinLiveRoom(isMaster: Boolean)
}
