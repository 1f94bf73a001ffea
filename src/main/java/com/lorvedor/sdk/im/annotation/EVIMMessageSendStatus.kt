/*
 * Marks a method taking (EVIMMessageEntity, SendMessageStatus, EVIMSendMessageExtraInfo) to
 * receive send-status updates.
 */
package com.lorvedor.sdk.im.annotation

@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
@Retention(AnnotationRetention.RUNTIME)
annotation class EVIMMessageSendStatus {
}
