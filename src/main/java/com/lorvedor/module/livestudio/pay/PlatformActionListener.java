/*
 * Receives the outcome of a payment: completed, failed, cancelled, or no platform.
 */
package com.lorvedor.module.livestudio.pay;

import android.os.Bundle;

public interface PlatformActionListener {

    void onComplete(Bundle bundle);

    void onError();

    void onCancel();

    void onNoPlatform();
}
