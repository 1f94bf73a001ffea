// Stand-in for AgentWeb's AgentWebSettingsImpl: JavaScript, DOM storage and wide viewport on.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AgentWebSettingsImpl implements IAgentWebSettings {

    public static AgentWebSettingsImpl getInstance() {
        return new AgentWebSettingsImpl();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void toSetting(WebView webView) {
        // This stub turns on only four settings; AgentWeb's class sets many more, such as cache
        // mode and zoom.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
