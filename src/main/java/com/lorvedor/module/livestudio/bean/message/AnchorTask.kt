/*
 * Serializable task record: nullable description and icon, plus integer reward, status and type.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class AnchorTask(var description: String?, var icon: String?, var reward: Int, var status: Int, var type: Int) : Serializable
