package com.lorvedor.evlivemodule.message.callback.annotation

// 红包信息
@Target(AnnotationTarget.FUNCTION,AnnotationTarget.PROPERTY_GETTER,AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class EVLiveStudioRedEnvelopeInfo
