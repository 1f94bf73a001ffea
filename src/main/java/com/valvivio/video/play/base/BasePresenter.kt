/*
 * Declares a single release method that every presenter implementation must provide.
 */
package com.valvivio.video.play.base

interface BasePresenter {
    fun release()
}
