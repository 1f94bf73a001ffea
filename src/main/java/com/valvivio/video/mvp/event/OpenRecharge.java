package com.valvivio.video.mvp.event;

/**
 * Description: 打开充值页面
 */
public class OpenRecharge {
}
