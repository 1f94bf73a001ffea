// Stand-in for JsBridge's BridgeHandler: native handler for a call made from the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
