/*
 * Serializable holder of three lists of Manager entries.
 */
package com.lorvedor.module.livestudio.bean.message

import com.talteren.network.bean.Manager
import java.io.Serializable
import java.util.ArrayList

/**
 * userSuperManagers defaults to empty; managers and superManagers may be null.
 */
data class RoomManager(
    var managers: ArrayList<Manager>?,
    var superManagers: ArrayList<Manager>?,
    var userSuperManagers: ArrayList<Manager> = ArrayList()
) : Serializable
