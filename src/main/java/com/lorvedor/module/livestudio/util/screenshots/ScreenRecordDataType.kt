/*
 * Kind of media that a screen record item holds: image or video.
 */
package com.lorvedor.module.livestudio.util.screenshots

enum class ScreenRecordDataType {
    IMAGE,
    VIDEO
}
