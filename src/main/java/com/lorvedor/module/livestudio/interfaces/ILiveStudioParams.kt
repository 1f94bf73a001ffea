/*
 * Contract for supplying a LiveStudioParams object whenever one is requested.
 */
package com.lorvedor.module.livestudio.interfaces

import com.lorvedor.module.livestudio.LiveStudioParams

interface ILiveStudioParams {
    fun onLiveStudioParams(): LiveStudioParams
}
