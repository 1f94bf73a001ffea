package com.lorvedor.module.livestudio.bean.message

import com.talteren.network.bean.PageBean

import java.io.Serializable

/**
 * 贡献值返回
 */
data class ContributionListResponse(
    /**
     * 当前用户排名
     */
    var rank: Int,
    /**
     * 	排名描述
     */
    var rankDesc: String?,
    /**
     * 排名得分
     */
    var rankScore: Int,
    /**
     * 成员列表
     */
    var users: PageBean<ContributionMember>?

) : Serializable
