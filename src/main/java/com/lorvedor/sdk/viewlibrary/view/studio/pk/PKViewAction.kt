/*
 * Names the two panel roles, watcher and anchor, each with an int code.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

enum class PKViewAction(val action: Int) {
    /**
     * 观众业面板
     */
    WATCHER(0),

    /**
     * 主播面板
     */
    ANCHOR(1);
}
