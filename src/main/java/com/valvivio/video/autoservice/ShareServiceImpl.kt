/*
 * Sends a share request to a platform share manager chosen by ShareType. shareUrl wraps its
 * arguments as webpage content, and shareImg mostly wraps imgPath as picture content. Each branch
 * builds a new manager and calls share with a numeric mode. WeChat managers get the application
 * context from EVBaseNetworkClient, while QQ, QQ_ZONE and WEI_BO managers get the caller's
 * context. Types without a branch copy webUrl to the clipboard and show a toast, and no state is
 * kept between calls.
 */
package com.valvivio.video.autoservice

import android.content.Context

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.PhoneUtils
import com.talteren.bridge.auto_service.IShareService
import com.talteren.bridge.view.ShareType
import com.talteren.network.util.UmengUtils
import com.valvivio.share.model.ShareContentPic
import com.valvivio.share.model.ShareContentWebpage
import com.valvivio.share.qq.QQShareManager
import com.valvivio.share.qq.QQZoneShareManager
import com.valvivio.share.wechat.WechatShareManager
import com.valvivio.share.weibo.WeiboShareManager

class ShareServiceImpl : IShareService {
    override fun shareUrl(
        context: Context?, title: String?,content: String?,imgPath: String?,webUrl: String?,
        shareType: ShareType
    ) {
        // A null or empty webUrl ends the call with nothing shared and nothing copied, so the
        // fallback branch below always has a non-empty URL.
        if (webUrl.isNullOrEmpty()) {
            return
        }
        // Null title, content and imgPath become empty strings, so every branch gets fully
        // non-null content; for example, a null title with content "x" gives ("", "x", webUrl,
        // "").
        val shareContentWebpage = ShareContentWebpage(title ?: "", content ?: "", webUrl, imgPath ?: "")
        // Each POPULARIZE type takes the same path as its base type: WECHAT and WECHAT_POPULARIZE
        // pass mode 0, and the two MOMENTS types pass mode 1.
        when (shareType) {
            ShareType.WECHAT -> {
                WechatShareManager(EVBaseNetworkClient.getApplicationContext())
                    .share(shareContentWebpage, 0)
            }
            ShareType.WECHAT_POPULARIZE -> {
                WechatShareManager(EVBaseNetworkClient.getApplicationContext())
                    .share(shareContentWebpage, 0)
            }
            ShareType.WECHAT_MOMENTS -> {
                WechatShareManager(EVBaseNetworkClient.getApplicationContext())
                    .share(shareContentWebpage, 1)
            }
            ShareType.WECHAT_MOMENTS_POPULARIZE -> {
                WechatShareManager(EVBaseNetworkClient.getApplicationContext())
                    .share(shareContentWebpage, 1)
            }
            // QQ, QQ_ZONE and WEI_BO all pass mode 3 with the webpage content and use the caller's
            // context, which may be null.
            ShareType.QQ -> {
                QQShareManager(context).share(shareContentWebpage, 3)
            }
            ShareType.QQ_ZONE -> {
                val qqZoneShareTask = QQZoneShareManager(context)
                qqZoneShareTask.share(shareContentWebpage, 3)
            }
            ShareType.WEI_BO -> {
                WeiboShareManager(context).share(shareContentWebpage, 3)
            }
            else -> {
                // Any other ShareType copies webUrl to the clipboard and shows a toast instead of
                // sharing.
                PhoneUtils.copyToClipboard(EVBaseNetworkClient.getApplicationContext(), webUrl)
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), "已复制")
            }
        }
    }

    /**
     * 分享图片
     */
    override fun shareImg(
        context: Context?, title: String?,content: String?,imgPath: String?,webUrl: String?,
        shareType: ShareType
    ) {
        // Most branches wrap imgPath, which may be null, in ShareContentPic and log a UmengUtils
        // event after share. The two WECHAT types log the same event, and so do the two MOMENTS
        // types.
        when (shareType) {
            ShareType.WECHAT -> {
                WechatShareManager(EVBaseNetworkClient.getApplicationContext())
                    .share(ShareContentPic(imgPath), 0)
                UmengUtils.onEvent(UmengUtils.UMENG_sshare_wechat)
            }
            ShareType.WECHAT_MOMENTS -> {
                WechatShareManager(EVBaseNetworkClient.getApplicationContext())
                    .share(ShareContentPic(imgPath), 1)
                UmengUtils.onEvent(UmengUtils.UMENG_sshare_fcircle)
            }
            ShareType.WECHAT_POPULARIZE -> {
                WechatShareManager(EVBaseNetworkClient.getApplicationContext())
                    .share(ShareContentPic(imgPath), 0)
                UmengUtils.onEvent(UmengUtils.UMENG_sshare_wechat)
            }
            ShareType.WECHAT_MOMENTS_POPULARIZE -> {
                WechatShareManager(EVBaseNetworkClient.getApplicationContext())
                    .share(ShareContentPic(imgPath), 1)
                UmengUtils.onEvent(UmengUtils.UMENG_sshare_fcircle)
            }
            ShareType.QQ -> {
                // QQ and WEI_BO pass mode 2 for picture content, where shareUrl passes mode 3 for
                // webpage content to the same managers.
                QQShareManager(context).share(
                    ShareContentPic(imgPath),
                    2
                )
                UmengUtils.onEvent(UmengUtils.UMENG_sshare_qq)
            }
            // QQ_ZONE sends webpage content with mode 3, as shareUrl does, with nulls turned into
            // empty strings and no event logged. Here an empty webUrl is not turned away.
            ShareType.QQ_ZONE -> {
                QQZoneShareManager(context).share(
                    ShareContentWebpage(
                        title?:"",
                        content?:"",
                        webUrl?:"",imgPath ?: ""
                    ), 3
                )
            }
            ShareType.WEI_BO -> {
                WeiboShareManager(context).share(
                    ShareContentPic(imgPath),
                    2
                )
                UmengUtils.onEvent(UmengUtils.UMENG_sshare_weibo)
            }
            else -> {
                // Other types copy webUrl and show the same toast that shareUrl shows.
                PhoneUtils.copyToClipboard(EVBaseNetworkClient.getApplicationContext(), webUrl)
                FastToast.show(EVBaseNetworkClient.getApplicationContext(), "已复制")
            }
        }
    }
}
