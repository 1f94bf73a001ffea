/* Stand-in for the Meiqia customer-chat SDK (com.meiqia), which can't be had here: its service is never reached, so init and message queries report failure. */
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
