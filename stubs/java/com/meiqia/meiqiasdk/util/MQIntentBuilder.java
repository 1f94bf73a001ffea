/* Stand-in for the Meiqia customer-chat SDK (com.meiqia), which can't be had here: its service is never reached, so init and message queries report failure. */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/** Builds the intent for the chat screen, carrying the client's details and customized id. */
public class MQIntentBuilder {

    public static final String EXTRA_CLIENT_INFO = "clientInfo";
    public static final String EXTRA_CUSTOMIZED_ID = "customizedId";

    private final Intent mIntent = new Intent();

    public MQIntentBuilder(Context context) {
    }

    public MQIntentBuilder setClientInfo(Map<String, String> clientInfo) {
        mIntent.putExtra(EXTRA_CLIENT_INFO, new HashMap<>(clientInfo));
        return this;
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        mIntent.putExtra(EXTRA_CUSTOMIZED_ID, customizedId);
        return this;
    }

    public Intent build() {
        return mIntent;
    }
}
