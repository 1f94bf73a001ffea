package com.talteren.network.bean

import java.io.Serializable

/**
 * A page of the video list (v2).
 */
class VideoListPageBean<T> : PageBean<T>(), Serializable
