/*
 * Lambda that passes a level and sub_level to the setUserLevel extension on the given view.
 */
package com.lorvedor.module.livestudio.activity

import android.view.View
import com.lorvedor.module.livestudio.extension.setUserLevel

private val UserJoinListLevelBinder = { level: Int, sub_level: Int, tag: View ->
    tag.setUserLevel(level, sub_level)
}
