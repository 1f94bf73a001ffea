/* Stand-in for the Meiqia customer-chat SDK (com.meiqia), which can't be had here: its service is never reached, so init and message queries report failure. */
package com.meiqia.core.callback;

import com.meiqia.core.bean.MQMessage;

import java.util.List;

public interface OnGetMessageListCallback {
    void onSuccess(List<MQMessage> messageList);

    void onFailure(int code, String message);
}
