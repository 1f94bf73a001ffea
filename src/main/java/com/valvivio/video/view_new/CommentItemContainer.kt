/*
 * A RelativeLayout subclass with no added behaviour, creatable from code or XML through its
 * overloaded constructors.
 */
package com.valvivio.video.view_new

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class CommentItemContainer @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes)
