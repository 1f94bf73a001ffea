/*
 * Serializable response holding a nullable ArrayList of guardian options, which are themselves
 * Serializable.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class GuardianOptionsResponse(
    var defaultImagePic: String?,
    var list: ArrayList<GuardianOptions>?,
    var openedPeoples: Int
): Serializable
