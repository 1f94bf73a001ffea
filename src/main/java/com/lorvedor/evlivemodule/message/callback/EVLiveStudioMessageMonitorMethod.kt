/*
 * Mutable holder built by AnnotationUtils.findAnnotationMethod, pairing a target object, its vid,
 * a reflected Method and the selecting annotation class; every field is nullable.
 */
package com.lorvedor.evlivemodule.message.callback

import java.lang.reflect.Method

import kotlin.reflect.KClass

class EVLiveStudioMessageMonitorMethod {
    var any: Any? = null
    var vid: String? = null
    var method: Method? = null
    var clazz:KClass<*>?=null

    constructor(any: Any? = null, vid: String? = null, method: Method? = null, clazz: KClass<*>? = null) {
        this.any = any
        this.vid = vid
        this.method = method
        this.clazz = clazz
    }
}
