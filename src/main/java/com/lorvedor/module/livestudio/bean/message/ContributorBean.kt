/*
 * Pairs a rank, its description and score with a page of contributor entries.
 */
package com.lorvedor.module.livestudio.bean.message

import com.talteren.network.bean.PageBean

data class ContributorBean (var rank: Int, var rankDesc: String, val rankScore: Long, var users: PageBean<ContributorListBean>)
