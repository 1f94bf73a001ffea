/*
 * Reuses MaterialHeader unchanged, exposing only the context-and-attributes constructor that XML
 * inflation needs.
 */
package com.brivatix.ui.refresh

import android.content.Context
import android.util.AttributeSet
import com.scwang.smartrefresh.header.MaterialHeader

class FuRongRefreshHeader : MaterialHeader {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

}
