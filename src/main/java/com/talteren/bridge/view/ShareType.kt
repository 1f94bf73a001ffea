/*
 * Enumerates share targets, each with the icon resource and label that ShareListAdapter displays,
 * plus a numeric code.
 */
package com.talteren.bridge.view

import com.talteren.bridge.R

enum class ShareType(val resId: Int, val title: String, val num: Int) {
    WECHAT(R.mipmap.ic_share_wechat, "微信", 1),
    WECHAT_POPULARIZE(R.mipmap.ic_share_wechat_popularize, "微信推广", 11),
    WECHAT_MOMENTS(R.mipmap.ic_share_wechat_moments, "朋友圈", 2),
    WECHAT_MOMENTS_POPULARIZE(R.mipmap.ic_share_wechat_moments_popularize, "朋友圈推广", 22),
    QQ(R.mipmap.ic_share_qq, "QQ", 3),
    QQ_ZONE(R.mipmap.ic_share_qq_zone, "QQ空间", 4),
    WEI_BO(R.mipmap.ic_share_wei_bo, "微博", 5),
    COPY_LINK_URL(R.mipmap.ic_share_copy_link_url, "复制链接", 6),
    /**
     * ShareView.initItem has no branch for these last two entries, so they never reach its list.
     */
    INTERNAL(R.mipmap.share_item_dt, "动态", 100),
    LOCAL_SAVE(R.mipmap.share_item_bcbd, "保存本地", 101)
}
