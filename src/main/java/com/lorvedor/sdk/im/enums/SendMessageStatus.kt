/*
 * Four send outcomes for a message, with no data attached to any.
 */
package com.lorvedor.sdk.im.enums

enum class SendMessageStatus {
    SENDING, SUCCESS, FAIL, ERROR;
}
