// Stand-in for AgentWeb's WebCreator: the WebView and the layout that holds it.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebCreator {

    private final WebView webView;
    private final ViewGroup parent;

    WebCreator(WebView webView, ViewGroup parent) {
        this.webView = webView;
        this.parent = parent;
    }

    public WebView getWebView() {
        return webView;
    }

    public ViewGroup getWebParentLayout() {
        return parent;
    }
}
