/*
 * Serializable data holder for one response: an id, name, level, experience and rank numbers, a
 * member total, a paged member list and an optional cost list.
 */
package com.lorvedor.module.livestudio.bean.message

import com.talteren.network.bean.PageBean
import java.io.Serializable

data class FansOptionsResponse(
    var costList: ArrayList<Cost>?,
    var fid: Int,
    var level: Int,
    var memberList: PageBean<FansMember>?,
    var name: String?,
    var thisMonthExp: Int,
    var thisMonthRank: Int,
    var totalExp: Int,
    var totalMembers: Int
) : Serializable
