/*
 * Adds nothing to CircleImageView except the context-and-attributes constructor used when
 * inflating from XML.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import de.hdodenhof.circleimageview.CircleImageView

class CircleImageView2: CircleImageView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

}
