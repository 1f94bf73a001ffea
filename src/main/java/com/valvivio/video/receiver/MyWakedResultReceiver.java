/*
 * Receives JPush wake results and passes each one straight to the library's default handling.
 */
package com.valvivio.video.receiver;

import cn.jpush.android.service.WakedResultReceiver;

public class MyWakedResultReceiver extends WakedResultReceiver {

    @Override
    public void onWake(int i) {
        super.onWake(i);
    }

}
