/*
 * Empty class with no fields or methods, so only its type can tell its instances apart.
 */
package com.valvivio.video.bean.eventbus;

public class RefreshMainPageFragmentEvent {
}
