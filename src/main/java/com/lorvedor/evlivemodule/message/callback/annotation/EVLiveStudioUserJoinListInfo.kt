package com.lorvedor.evlivemodule.message.callback.annotation

//接收用户进入直播间
@Target(AnnotationTarget.FUNCTION,AnnotationTarget.PROPERTY_GETTER,AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class EVLiveStudioUserJoinListInfo
