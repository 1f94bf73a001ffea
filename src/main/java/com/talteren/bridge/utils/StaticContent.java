/*
 * Holds three public static URL strings for the user service agreement, privacy policy and
 * auto-renewal agreement pages.
 */
package com.talteren.bridge.utils;

public class StaticContent {
    public static String user_agreement = "http://app.example/liveapp/protocol/agreement.html";//用户服务协议
    public static String privacy_agreement = "http://app.example/privacy.html";//隐私权政策
    public static String renew_agreement = "http://app.example/xufei-agreement.html";//自动续费协议
}
