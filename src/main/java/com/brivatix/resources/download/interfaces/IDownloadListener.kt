package com.brivatix.resources.download.interfaces

import com.brivatix.resources.download.bean.PrepareDownloadFile

import java.util.ArrayList
import java.util.HashMap

/**
 * Callbacks for a download batch keyed by giftId. onDownloadQueueChanged receives the whole
 * pending queue, mapped from id to that id's files.
 */
interface IDownloadListener {
    /**
     * 最小的监听，发生在所有文件下载前
     * @param giftId 礼物id
     * @param fileCount 文件数量，方便通知UI层是否第一次下载，做一些弹窗之类的
     */
    fun onDownloadStart(giftId: Int, fileCount: Int)

    /**
     * 正在下载某个文件
     * @param giftId 礼物id
     * @param index 下载的文件索引位置
     * @param fileCount 文件总数
     * @param currentDownloadUrl 当前下载的url
     * @param currentDownloadProgress 当前下载的位置
     * @param currentDownloadLength 当前文件总大小
     */
    fun onDownloadProgress(
        giftId: Int,
        index: Int,
        fileCount: Int,
        currentDownloadUrl: String,
        currentDownloadProgress: Int,
        currentDownloadLength: Int
    )

    /**
     * 某个文件下载失败
     */
    fun onDownloadError(giftId: Int, prepareDownloadFile: PrepareDownloadFile?)

    /**
     * 下载成功
     */
    fun onDownloadSuccess(giftId: Int)

    /**
     * 下载队列发生变化
     */
    fun onDownloadQueueChanged(queue: HashMap<Int, ArrayList<PrepareDownloadFile>>)

    /** 异常情况，透出给业务层埋点 */
    fun onInvalidResource(giftId: Int, files: ArrayList<PrepareDownloadFile>)
}
