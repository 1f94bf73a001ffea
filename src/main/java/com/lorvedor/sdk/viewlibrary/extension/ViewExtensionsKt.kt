/*
 * Helpers for View visibility, background color and corner rounding. The delayed visibility
 * overload posts its change through postDelayed and runs the optional callback after it.
 * setCornerRadius installs a ViewOutlineProvider and turns on outline clipping, so the view's
 * content is cut to the rounded shape.
 */
@file:JvmName("ViewExtensionsKt")

package com.lorvedor.sdk.viewlibrary.extension

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.ColorRes

fun View.setVisibilityByExtensionFunction(visibility:Int){
        if (this.visibility != visibility){
                this.visibility = visibility
        }
}

/**
 * With a delay of 0 or below, the change is immediate and runnable is never invoked. Otherwise
 * both run together on the view's message queue after delay ms.
 */
fun View.setVisibilityByExtensionFunction(visibility:Int, delay:Long = 0L, runnable:(() -> Unit)? = null) {
        if (delay <= 0){
                setVisibilityByExtensionFunction(visibility)
        }else{
                postDelayed({
                        setVisibilityByExtensionFunction(visibility)
                        runnable?.invoke()
                }, delay)
        }
}

fun View.setBackgroundColorWithColorResIdByExtensionFunction(@ColorRes colorResId:Int) {
        // Uses the theme-less getColor overload on every API level.
        setBackgroundColor(resources.getColor(colorResId))
}

fun View.setCornerRadius(radius:Float, orientation:Orientation = Orientation.ALL){
        // The width and height are read each time the outline is rebuilt, so the shape follows the
        // current layout size.
        this.outlineProvider = object : ViewOutlineProvider(){
                override fun getOutline(view: View?, outline: Outline?) {
                        // Pushing the outline past one edge by the radius leaves that side with square corners
                        when(orientation){
                                Orientation.LEFT_TOP_BOTTOM ->{
                                        // For a 100x40 view with radius 8, the rect spans x 0 to
                                        // 108, so the right corners fall outside the view and only
                                        // the left two stay round.
                                        outline?.setRoundRect(0, 0, view!!.width + radius.toInt(), view.height, radius)

                                }
                                Orientation.TOP_LEFT_RIGHT -> {
                                        outline?.setRoundRect(0, 0, view!!.width, view.height + radius.toInt(), radius)
                                }
                                Orientation.RIGHT_TOP_BOTTOM -> {
                                        outline?.setRoundRect(-radius.toInt(), 0, view!!.width, view.height, radius)
                                }
                                Orientation.BOTTOM_LEFT_RIGHT -> {
                                        outline?.setRoundRect(0, -radius.toInt(), view!!.width, view.height, radius)

                                }
                                Orientation.ALL -> {
                                        outline?.setRoundRect(0, 0, view!!.width,view.height, radius)

                                }
                        }
                }

        }
        // Without clipping, the outline would shape only the shadow, not the drawn content.
        clipToOutline = true

}
