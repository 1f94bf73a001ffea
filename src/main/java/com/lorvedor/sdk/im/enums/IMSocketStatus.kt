/*
 * Lists the states a socket can report; no transitions are enforced here.
 */
package com.lorvedor.sdk.im.enums

enum class IMSocketStatus {
    NONE, ERROR, CONNECTING, CONNECTED, RELEASE;
}
