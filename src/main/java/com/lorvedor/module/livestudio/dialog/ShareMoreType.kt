/*
 * Kinds of entries in the bottom sheet's more-actions list.
 */
package com.lorvedor.module.livestudio.dialog

/**
 * 底部弹窗更多操作列表类型
 */
enum class ShareMoreType {
    COPY_SHARE_URL, //复制直播链接
}
