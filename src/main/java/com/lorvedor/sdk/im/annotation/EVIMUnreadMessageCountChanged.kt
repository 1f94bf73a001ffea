/*
 * Marks a method that receives postUnreadMessageCount's count; AnnotationUtils requires its single
 * parameter to be Integer.
 */
package com.lorvedor.sdk.im.annotation

@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
@Retention(AnnotationRetention.RUNTIME)
annotation class EVIMUnreadMessageCountChanged
