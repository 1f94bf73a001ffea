/*
 * Registers the JPush common service by subclassing it without changes.
 */
package com.valvivio.video.receiver;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
