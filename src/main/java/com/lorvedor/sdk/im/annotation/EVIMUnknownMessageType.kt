/*
 * Marks a method taking one String to receive postUnknownChatMessageType's data.
 */
package com.lorvedor.sdk.im.annotation

@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
@Retention(AnnotationRetention.RUNTIME)
annotation class EVIMUnknownMessageType
