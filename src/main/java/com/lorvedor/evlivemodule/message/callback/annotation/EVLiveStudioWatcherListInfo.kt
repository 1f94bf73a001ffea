/*
 * A marker annotation with no parameters, kept at runtime for reflection, on functions or property
 * accessors.
 */
package com.lorvedor.evlivemodule.message.callback.annotation

@Target(AnnotationTarget.FUNCTION,AnnotationTarget.PROPERTY_GETTER,AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class EVLiveStudioWatcherListInfo
