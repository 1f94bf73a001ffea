/*
 * One contributor entry, holding an index, a value, a surpass flag and user details.
 */
package com.valvivio.video.mvp.bean

data class ContributorListBean(var index:Int,var value:Long,var canSurpass:Boolean,var user:ContributorUser)
