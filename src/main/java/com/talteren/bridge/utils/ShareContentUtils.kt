/*
 * Builds share dialogs for web pages, invite links and user videos. Each fills a title and
 * description template taken from AppConfig.shareInfoList, appends an app_name query parameter to
 * the URL, and shows a ShareViewDialog. When no usable template exists, default string resources
 * are used instead. Image sharing and the list of web share methods go through services loaded by
 * AutoService, and each has a fallback when that service is absent.
 */
package com.talteren.bridge.utils

import android.content.Context
import android.text.TextUtils

import androidx.fragment.app.FragmentManager

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.GsonUtils
import com.talteren.bridge.R
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.dialog.ShareViewContent
import com.talteren.bridge.dialog.ShareViewDialog
import com.talteren.bridge.view.ShareType
import com.talteren.network.AppConfig
import com.talteren.network.bean.ShareEntity

object ShareContentUtils {
    /**
     * 网页分享
     * */
    fun webViewShare(fragmentManager: FragmentManager, webTitle: String?, url: String) {
        var shareTitleAndDescript: ArrayList<String>
        if (url.contains("gcoin")) {
            shareTitleAndDescript =
                getShareTitleAndDescript(
                    ShareEntity.ShareEntityType.SHARE_TYPE_TICKET,
                    "",
                    webTitle ?: "",
                    "",
                    ""
                )
        } else {
            shareTitleAndDescript =
                getShareTitleAndDescript(
                    ShareEntity.ShareEntityType.SHARE_TYPE_ACTIVITY,
                    "",
                    webTitle ?: "",
                    "",
                    ""
                )
        }
        val contract = addAppName(url)
        // Indexes 0 and 1 are always present, because getShareTitleAndDescript adds exactly two
        // entries on both of its paths.
        ShareViewDialog.Builder(fragmentManager).setShareContent(
            ShareViewContent.getWebContent(
                shareTitleAndDescript[0],
                shareTitleAndDescript[1],
                R.mipmap.app_logo,
                contract
            )
        ).create().show()
    }

    /**
     * h5邀请好友
     * */
    fun webViewAgreementShare(
        fragmentManager: FragmentManager,
        elName: String?,
        elSearchID: String?,
        url: String
    ) {
        // Only the name and search id are supplied here, so any ELTitle or ELTime placeholder in
        // the template is replaced with an empty string.
        val shareContent =
            getShareTitleAndDescript(
                ShareEntity.ShareEntityType.SHARE_TYPE_INVITE_FRIEND,
                elName ?: "",
                "",
                elSearchID ?: "",
                ""
            )

        val contract = addAppName(url)
        ShareViewDialog.Builder(fragmentManager).setShareContent(
            ShareViewContent.getWebContent(
                shareContent[0],
                shareContent[1],
                R.mipmap.app_logo,
                contract
            )
        ).create().show()
    }

    /**
     * 个人中心视频分享
     */
    fun userCenterVideoShare(
        fragmentManager: FragmentManager,
        elName: String?,
        elTile: String?,
        elSearchID: String?,
        thumbUrl: String,
        url: String
    ) {
        // The title is passed through as the ELTitle value.
        val shareContent =
            getShareTitleAndDescript(
                ShareEntity.ShareEntityType.SHARE_TYPE_MINE_VIDEO,
                elName ?: "",
                elTile ?: "",
                elSearchID ?: "",
                ""
            )

        val contract = addAppName(url)
        ShareViewDialog.Builder(fragmentManager).setShareContent(
            ShareViewContent.getWebContent(
                shareContent[0],
                shareContent[1],
                thumbUrl,
                contract
            )
        ).create().show()
    }

    /**
     * 分享图片
     * */
    fun shareImg(context: Context, imgPath: String, shareType: ShareType) {
        // When the share service cannot be loaded, the safe call skips it and nothing is shared.
        AutoService.loadShareService()?.shareImg(
            context,
            context.getString(R.string.brg_wait_for_you),
            context.getString(
                R.string.brg_come_here,
                AppLocalConfig.getUser()?.nickname ?: ""
            ),
            imgPath, AppConfig.dcoinShareURL, shareType
        )
    }
    fun addAppName(url: String): String {
        return if (url.isNotEmpty() && url.startsWith("http") && !url.contains("app_name")) {
            if (url.contains("?")) {
                val uaName = AutoService.loadAppModuleService()?.getUAName()
                "$url&app_name=${uaName}"
            } else {
                val uaName = AutoService.loadAppModuleService()?.getUAName()
                "$url?app_name=${uaName}"
            }
        } else {
            url
        }
    }
    fun getWebShareJsonArray(): String {
        // 默认显示分享方式有:COPY_LINK_URL
        val defaultArrayList: ArrayList<Int> = ArrayList()
        defaultArrayList.add(ShareType.COPY_LINK_URL.num)
        // The service's own JSON takes priority; otherwise a JSON array holding only
        // COPY_LINK_URL's number is returned.
        return AutoService.loadAppModuleService()?.getWebShareJsonArray()
            ?: GsonUtils.toJson(defaultArrayList)
    }
    /**
     * 获取指定分享类型的分享标题和描述，并替换其中的占位符
     */
    fun getShareTitleAndDescript(
        type: ShareEntity.ShareEntityType,
        elName: String?,
        elTitle: String?,
        elSearchID: String?,
        elTime: String?,
    ): ArrayList<String> {
        // Index 0 is the title and index 1 the description. With no entry for the type, both come
        // from string resources. With a matching entry whose title or description is empty, both
        // also come from string resources.
        val share = getShareEntity(type)
        val arrayList = ArrayList<String>()
        val title: String = share?.title ?: ""
        val descript: String = share?.descript ?: ""
        // A template is used only when both its title and description are non-empty; otherwise
        // both texts come from resources.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(descript)) {
            // The title replaces only ELName and ELTitle, so ELTime or ELSearchID in a title stay
            // as literal text. For example, "ELName's video" with elName "abc" becomes "abc's
            // video".
            arrayList.add(title.replace("ELName", elName ?: "").replace("ELTitle", elTitle ?: ""))
            arrayList.add(
                descript.replace("ELName", elName ?: "")
                    .replace("ELTitle", elTitle ?: "")
                    .replace("ELTime", elTime ?: "")
                    .replace("ELSearchID", elSearchID ?: "")
            )
        } else {
            arrayList.add(
                EVBaseNetworkClient.applicationContext
                    .getString(R.string.brg_share_default_title)
            )
            arrayList.add(
                EVBaseNetworkClient.applicationContext
                    .getString(R.string.brg_share_default_content)
            )
        }
        return arrayList
    }
    /**
     * 获取分享类型的实体对象
     */
    private fun getShareEntity(shareType: ShareEntity.ShareEntityType): ShareEntity? {
        // When several entries share the same type, the first one in list order wins.
        AppConfig.shareInfoList.forEach {
            if (it.type == shareType.type) {
                return it
            }
        }
        return null
    }
}
