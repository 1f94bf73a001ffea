package com.valvivio.share;

/**
 * Result of a Weibo share.
 */
public interface IWbShare {
    void onComplete(Object response);

    void onError(String error);

    void onCancel();
}
