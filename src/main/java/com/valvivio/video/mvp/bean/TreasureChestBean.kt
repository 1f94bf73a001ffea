package com.valvivio.video.mvp.bean

/**
 * One item from a treasure chest: tool id, count, icon and name.
 */
data class TreasureChestBean(
/**
 * toolId	string	道具id
number	int	道具数量
icon	string	道具图标
name	string	道具名字

 */
    var toolId:String,
    var number:Int,
    var icon:String,
    var name:String,
)
