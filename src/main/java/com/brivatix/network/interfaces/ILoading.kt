/*
 * Callback pair for showing and dismissing a loading state.
 */
package com.brivatix.network.interfaces

interface ILoading {

    fun onLoadingShow()

    fun onLoadingDismiss()

}
