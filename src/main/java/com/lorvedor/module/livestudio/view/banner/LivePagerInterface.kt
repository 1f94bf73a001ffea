/*
 * Lets a banner pager drive each page's big and small states and image clicks uniformly.
 */
package com.lorvedor.module.livestudio.view.banner

import android.view.View

interface LivePagerInterface {

    val type: String

    fun changeBig()

    fun changeSmall()

    fun setSmallImageClick(click: View.OnClickListener)

    fun setBigImageClick(click: View.OnClickListener)

}
