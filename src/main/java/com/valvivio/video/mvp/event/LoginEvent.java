/*
 * Declares an empty class, so an instance carries nothing but its type.
 */
package com.valvivio.video.mvp.event;

public class LoginEvent {
}
