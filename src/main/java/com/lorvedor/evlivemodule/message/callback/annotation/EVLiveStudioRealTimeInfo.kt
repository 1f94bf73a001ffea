package com.lorvedor.evlivemodule.message.callback.annotation

// 接收实时数据
@Target(AnnotationTarget.FUNCTION,AnnotationTarget.PROPERTY_GETTER,AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class EVLiveStudioRealTimeInfo
