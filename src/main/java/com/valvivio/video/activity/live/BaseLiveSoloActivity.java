/*
 * Polls network availability, gates UI setup on runtime permissions and lazily owns an RTC manager
 * for subclasses. onCreate starts a three-second network check loop and defers initView to the
 * first layout pass. initView runs initUIAndEvent only when audio, camera and storage permissions
 * are all held. Three failed checks in a row call onConnectionStateFailed and stop the loop.
 */
package com.valvivio.video.activity.live;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.live.rtc.BaseRtcManager;
import com.valvivio.video.utils.NetworkUtil;
import com.valvivio.video.utils.PhoneUtils;

public abstract class BaseLiveSoloActivity extends BaseActivity {


    private static final int MESSAGE_NET_OK = 1;
    private static final int MESSAGE_NET_ERROR = 2;

    public static final int PERMISSION_REQ_ID_RECORD_AUDIO = 0x2;
    public static final int PERMISSION_REQ_ID_CAMERA = 0x3;
    public static final int PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE = 0x4;
    public static final int BASE_VALUE_PERMISSION = 0x1;
    protected String mRtcType;
    private BaseRtcManager mRtcManager;
    /**
     * Number of consecutive failed network checks; any successful check resets it to zero.
     */
    private int testNetCount = 0;

    private MyHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View layout = findViewById(android.R.id.content);
        mHandler = new MyHandler(this);
        checkNetWork();
        PhoneUtils.changeAppLanguage(this);
        // The listener removes itself on its first callback, so later layouts don't repeat the
        // permission requests or the UI setup.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initView();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Context context = PhoneUtils.updateLanguageContext(newBase);
        super.attachBaseContext(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Subclass UI is torn down before the RTC manager is destroyed; clearing all messages last
        // keeps a pending network check from arriving after destroy.
        deInitUIAndEvent();
        releaseRtcManager();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // MESSAGE_NET_OK keeps polling every three seconds for as long as the activity lives, and
        // any other code counts as a failure. Example: three unavailable checks in a row bring
        // testNetCount to 3, which reports the failure and drops all queued messages, ending the
        // loop.
        switch (msg.what) {
            case MESSAGE_NET_OK:
                testNetCount = 0;
                checkNetWork();
                break;
            default:
                testNetCount++;
                if (testNetCount >= 3) {
                    onConnectionStateFailed();
                    mHandler.removeCallbacksAndMessages(null);
                } else
                    checkNetWork();

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQ_ID_RECORD_AUDIO:
            case PERMISSION_REQ_ID_CAMERA:
            case PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE: {
                // A grant re-enters initView, which asks for the next missing permission; a denial
                // or an empty result closes the screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    initView();
                else
                    finish();

                break;
            }
        }
    }

    private boolean checkSelfPermissions() {
        // The || chain short-circuits, so each call requests only the first missing permission,
        // and the result is true only when all three are granted.
        return !(
                !checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID_RECORD_AUDIO) ||
                        !checkSelfPermission(Manifest.permission.CAMERA, PERMISSION_REQ_ID_CAMERA) ||
                        !checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQ_ID_WRITE_EXTERNAL_STORAGE));
    }

    private void initView() {
        if (checkSelfPermissions()) {
            initUIAndEvent();
        }
    }

    private void checkNetWork() {
        Log.e("TAGG", "checkNetWork");
        Message message = Message.obtain();
        if (!NetworkUtil.isNetworkAvailable(this))
            message.what = MESSAGE_NET_ERROR;
        else
            message.what = MESSAGE_NET_OK;

        // Availability is measured now but delivered three seconds later, which sets the polling
        // interval.
        mHandler.sendMessageDelayed(message, 3 * 1000);
    }

    /**
     * Returns true only if the permission is already granted; otherwise it starts an asynchronous
     * request, answered in onRequestPermissionsResult, and returns false.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }

        if (Manifest.permission.CAMERA.equals(permission)) {
        }

        return true;
    }

    /**
     * Posting to the UI thread lets background threads call this.
     */
    public final void showLongToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    protected abstract void initUIAndEvent();

    protected abstract void deInitUIAndEvent();

    public abstract void onConnectionStateFailed();

    /**
     * The manager is created at most once; mRtcType must be set before the first getRtcManager
     * call, because it is passed to getInstance.
     */
    private synchronized void initRtcManager() {
        if (mRtcManager == null) {
            mRtcManager = BaseRtcManager.getInstance(mActivity, mRtcType);
        }
    }

    private synchronized void releaseRtcManager() {
        if (mRtcManager != null) {
            mRtcManager.destroy();
        }
    }

    protected BaseRtcManager getRtcManager() {
        initRtcManager();
        return mRtcManager;
    }

}
