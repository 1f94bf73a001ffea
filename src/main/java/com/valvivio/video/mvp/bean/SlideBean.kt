/*
 * Mutable single-Boolean wrapper; as a data class it gets value equality and copy.
 */
package com.valvivio.video.mvp.bean

data class SlideBean(
        var data: Boolean
)
