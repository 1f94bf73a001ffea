/*
 * Serializable holder pairing cover and video strings with an UploadSuccessEntity, all
 * reassignable.
 */
package com.talteren.network.bean

import com.prirara.furo.uploader.bean.UploadSuccessEntity
import java.io.Serializable

class VideoParameterEntity(var cover: String, var video: String, var ossData: UploadSuccessEntity) : Serializable
