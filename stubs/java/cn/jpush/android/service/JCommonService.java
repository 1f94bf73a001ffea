/* Stand-in for the JPush SDK (cn.jpush.android), which can't be had here: no push server is reached, so no registration id is ever issued. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the push SDK runs in; it offers no binding here. */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
