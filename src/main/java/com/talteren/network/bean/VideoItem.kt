/*
 * Data class holding vid, thumbUrl and title, compared and copied by value.
 */
package com.talteren.network.bean

data class VideoItem(var vid :String,var thumbUrl: String,var title: String)
