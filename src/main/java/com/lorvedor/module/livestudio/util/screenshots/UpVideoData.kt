/*
 * Serializable pair of the uploaded cover and video file names from uploadOssCustom.
 */
package com.lorvedor.module.livestudio.util.screenshots

import java.io.Serializable

class UpVideoData (var cover: String,var video: String): Serializable
