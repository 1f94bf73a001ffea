/*
 * An empty ConstraintLayout subclass that only provides the context-and-attributes constructor
 * used for XML inflation.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class AvatarView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

}
