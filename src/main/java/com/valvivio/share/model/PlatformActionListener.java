/*
 * Callback for a platform action: completion with a Bundle, missing platform, error, or cancel.
 */
package com.valvivio.share.model;

import android.os.Bundle;

public interface PlatformActionListener {
    void onComplete(Bundle info);

    void onNoPlatform();

    void onError();

    void onCancel();
}
