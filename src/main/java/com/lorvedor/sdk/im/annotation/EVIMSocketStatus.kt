/*
 * Marks a method taking one IMSocketStatus to receive connection-state changes; socketStatus
 * limits the delivered states and defaults to the five listed.
 */
package com.lorvedor.sdk.im.annotation

import com.lorvedor.sdk.im.enums.IMSocketStatus

@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
@Retention(AnnotationRetention.RUNTIME)
annotation class EVIMSocketStatus(
    val socketStatus: Array<IMSocketStatus> = [
        IMSocketStatus.NONE,
        IMSocketStatus.CONNECTING,
        IMSocketStatus.CONNECTED,
        IMSocketStatus.ERROR,
        IMSocketStatus.RELEASE
    ]
)
