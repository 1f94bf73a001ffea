/*
 * Declares an unchanged JPush common service subclass in the service package.
 */
package com.valvivio.video.service;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {
}
