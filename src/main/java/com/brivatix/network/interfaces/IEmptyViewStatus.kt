/*
 * Callback contract for errors, failure messages, and showing or hiding loading.
 */
package com.brivatix.network.interfaces

interface IEmptyViewStatus {

    fun onError(e: Throwable)

    fun onFail(e: String)

    fun onLoadingShow()

    fun onLoadingDismiss()

}
