/*
 * Marks a method taking one EVIMMessageEntity to receive incoming messages; monitorFilter limits
 * the delivered message types and defaults to the nine listed.
 */
package com.lorvedor.sdk.im.annotation

@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
@Retention(AnnotationRetention.RUNTIME)
annotation class EVIMMessageReceiver(
    val monitorFilter: Array<MessageType> = [
        MessageType.TEXT,
        MessageType.IMAGE,
        MessageType.RED_ENVELOPE,
        MessageType.PRIVATE_CHAT,
        MessageType.VIDEO,
        MessageType.GIFT,
        MessageType.LIVE,
        MessageType.TRANSFER,
        MessageType.HOOK_UP
    ]
)
