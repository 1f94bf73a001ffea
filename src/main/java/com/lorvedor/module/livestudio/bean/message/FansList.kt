/*
 * Serializable group record with name, level and a PageBean page of FansMember entries, each
 * possibly null.
 */
package com.lorvedor.module.livestudio.bean.message

import com.talteren.network.bean.PageBean
import java.io.Serializable

data class FansList(var groupName: String?,
                    var level: Int?,
                    var memberList: PageBean<FansMember>?) : Serializable
