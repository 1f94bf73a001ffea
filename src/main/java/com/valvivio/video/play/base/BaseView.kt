/*
 * Declares a single createPresenter method that every view implementation must provide.
 */
package com.valvivio.video.play.base

interface BaseView {
    fun createPresenter()
}
