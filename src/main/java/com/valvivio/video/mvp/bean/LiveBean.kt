package com.valvivio.video.mvp.bean

data class LiveBean(var vid:String,var perm:Int)
