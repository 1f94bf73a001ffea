package com.valvivio.video.mvp.bean

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class PayPlatform {
}
