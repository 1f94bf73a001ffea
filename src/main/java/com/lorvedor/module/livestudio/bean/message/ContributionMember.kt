package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/**
 * 贡献值列表数据
 */
data class ContributionMember(
    /**
     * 能否超越
     */
    var canSurpass: Boolean,
    /**
     * 排名
     */
    var index: Int,
    /**
     * 用户信息
     */
    var user: ContributionMemberUser?,

    /**
     * 贡献值
     */
    var value: Long
) : Serializable
