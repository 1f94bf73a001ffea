/* Stand-in for Aliyun push (com.alibaba.sdk.android.push), which can't be had here: no push server is reached, so registration always fails. */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
