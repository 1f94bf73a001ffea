/*
 * Holds the mutable base URL that ChatHttpApi reads when it builds its service.
 */
package com.valvivio.video.mvp.net.base

object ChatUrl {
    var CHAT_HOSTS: String = "https://dev.gateway.example/appgw/"
}
