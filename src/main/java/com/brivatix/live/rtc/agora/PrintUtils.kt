package com.brivatix.live.rtc.agora

/**
 * A file-private log tag holding the simple name of PrintUtils.
 */
private val TAG = PrintUtils::class.java.simpleName
