/*
 * Share targets, each carrying the SDK scene constant that WeChatHelper puts into the request.
 */
package com.garnetro.wechathelper.enums

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

/**
 * 微信分享的目标
 */
enum class Scene(val value: Int) {
    Session(SendMessageToWX.Req.WXSceneSession),
    Timeline(SendMessageToWX.Req.WXSceneTimeline),
    Favorite(SendMessageToWX.Req.WXSceneFavorite),
    SpecifiedContact(SendMessageToWX.Req.WXSceneSpecifiedContact)
}
