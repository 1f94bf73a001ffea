/*
 * Holds one ranked contributor entry, linking its index and value to a ContributorUser.
 */
package com.lorvedor.module.livestudio.bean.message

data class ContributorListBean (var index: Int,var value: Long,var canSurpass: Boolean,var user: ContributorUser)
