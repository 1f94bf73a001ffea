/*
 * Two hooks an implementer receives around the start and end of loading.
 */
package com.lorvedor.sdk.im.listener

interface IEVIMLoading {

    fun loadingStart()

    fun loadingEnd()
}
