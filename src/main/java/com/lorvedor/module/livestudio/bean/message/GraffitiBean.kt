/*
 * Mutable pair of gift id and gift count, compared by value.
 */
package com.lorvedor.module.livestudio.bean.message

data class GraffitiBean(var giftId:Int,var giftNum:Int)
