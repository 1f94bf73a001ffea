/*
 * Callbacks reporting how a platform action ended, including platform missing.
 */
package com.talteren.bridge.pay;

import android.os.Bundle;

public interface PlatformActionListener {

	void onComplete(Bundle paramBundle);

	void onError();

	void onCancel();

	void onNoPlatform();
}
