/*
 * Callback through which ShareView reports the ShareType of a tapped item.
 */
package com.talteren.bridge.view

interface IShareListener {
    fun onShare(shareType: ShareType)
}
