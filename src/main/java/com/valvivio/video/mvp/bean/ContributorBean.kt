/*
 * Rank number, description and score, plus a page of contributor entries.
 */
package com.valvivio.video.mvp.bean

import com.valvivio.video.bean.PageBean

data class ContributorBean(var rank:Int,var rankDesc:String,val rankScore:Long,var users: PageBean<ContributorListBean>)
