/*
 * Pulls the first run of consecutive digits out of a string, so "a12b34" gives "12", or an empty
 * string if there is no digit.
 */
@file:JvmName("StringExtensionKt")

package com.lorvedor.sdk.viewlibrary.extension

import android.text.TextUtils

/**
*从字符串拿出数字
*比如s = ajoifui234kjoj：拿出的就是234
*
*
     */
fun String.getNumberFromString(): String {
    var result = ""

    for (singleCharacter in this.iterator()){
        // isDigit also counts non-ASCII digits, such as full-width ones, as part of the run.
        if (Character.isDigit(singleCharacter)){
            // 如果是数字就一直累加
            result += singleCharacter
        }else{
            // 说明没有数字或者数字断了
            if (TextUtils.isEmpty(result)){
                // 如果没有数字
                continue
            }else{
                //积累的首位是数字的情况
                return result
            }
        }

    }

    return result
}
