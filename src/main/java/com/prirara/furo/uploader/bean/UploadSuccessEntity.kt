/*
 * Holds the result for one uploaded file, pairing its selection index and local path with the
 * returned addresses. Width, height and size are mutable and stay 0 until set.
 */
package com.prirara.furo.uploader.bean

class UploadSuccessEntity(
    val position: Int, // 对应选择文件的序号
    val mediaModule: String, // 上传文件所属模块
    val mimeType: String, // 上传文件类型
    val localPath: String, // 本地路径
    val uploadUrl: String, // 服务器回传的拼接地址
    val uploadUrlOSS: String, // 云储存地址
    val uploadFileName: String, // 上传文件名
) {

    var width: Int = 0
    var height: Int = 0
    var size: Int = 0

    /**
     * size is left out of this text.
     */
    override fun toString(): String {
        return "UploadSuccessEntity(position=$position, mediaModule='$mediaModule', mimeType='$mimeType', localPath='$localPath', uploadUrl='$uploadUrl', uploadUrlOSS='$uploadUrlOSS', uploadFileName='$uploadFileName', width=$width, height=$height)"
    }
}
