/*
 * Exposes the chat backend as Observables. getStatus forwards its map to the chat service and
 * wraps the reply with disposeOriginal, while initService supplies ApiChatService to the
 * ChatHttpApi base.
 */
package com.valvivio.video.mvp.net

import com.valvivio.video.bean.socket.ChatStatusEntity
import com.valvivio.video.mvp.bean.ChatBean
import com.valvivio.video.mvp.net.base.ChatHttpApi
import io.reactivex.Observable

/**
 * 接口合集
 *
 */
object IApiChat : ChatHttpApi<ApiChatService>() {


    fun getStatus(map: Map<String, String>): Observable<ChatBean<ChatStatusEntity>> {
        return disposeOriginal(chatHttp.getStatus(map))
    }


    override fun initService(): Class<ApiChatService> {
        return ApiChatService::class.java
    }

}
