/*
 * Contract shared by live pager pages: switching between big and small layouts, wiring the clicks
 * on their switch images, and reporting a type string.
 */
package com.valvivio.video.mvp.view.live_pager

import android.view.View

interface LivePagerInterface{
    fun changeBig()
    fun changeSmall()
    fun setBigImageClick(onClick: View.OnClickListener)
    fun setSmallImageClick(onClick: View.OnClickListener)
    fun getType():String
}
