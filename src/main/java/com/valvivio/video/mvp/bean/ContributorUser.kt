/*
 * Contributor profile with names, avatar URL, gender, level fields, stealth flag, live info and
 * type codes.
 */
package com.valvivio.video.mvp.bean

data class ContributorUser(var name:String,var logoUrl:String,var gender:String,var nickname:String,var level:Int ,
                           var vipLevel:Int,var anchorLevel:Int,var nobleLevel:Int,var cert:Int,var stealth:Boolean,
                           var live:LiveBean,var userPendant:Int,var guardianType:Int,var fansGroupType:Int
)
