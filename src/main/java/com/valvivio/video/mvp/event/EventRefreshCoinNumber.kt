package com.valvivio.video.mvp.event

/**
 * 刷新钻石余额事件
 */
class EventRefreshCoinNumber(val coinNumber: Long)
