/*
 * Serializable result of upLoadVideo: the share URL plus the chosen share target.
 */
package com.lorvedor.module.livestudio.util.screenshots

import java.io.Serializable

class VideoUrlAndShareType(var mVideoUrl:String,var shareType:ScreenRecordFromType) : Serializable {

}
