/*
 * Mutable holder pairing a gift id with its count and priority.
 */
package com.brivatix.resources.bean

import java.io.Serializable

class ShowGiftBean constructor(
    var number: Int,
    var giftId: Int,
    var priority: Int
) : Serializable
