// Stand-in for AgentWeb's WebViewClient: the client type the builder takes, a plain android.webkit.WebViewClient.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
