package com.valvivio.share;

/**
 * Result of a QQ or Qzone share, handed on from the QQ SDK's listener.
 */
public interface IQQShare {
    void onComplete(Object response);

    void onError(String error);

    void onCancel();
}
