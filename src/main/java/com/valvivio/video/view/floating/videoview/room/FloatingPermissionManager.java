package com.valvivio.video.view.floating.videoview.room;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.qzsoup.R;

/** The overlay ("draw over other apps") permission that the floating player needs. */
public class FloatingPermissionManager {

    public interface OnConfirmResult {
        void confirmResult(boolean isAllow);
    }

    public static boolean checkPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Asks the user; agreeing opens the system overlay setting for this app and reports true,
     * refusing reports false.
     */
    public static void applyPermission(final Context context, final OnConfirmResult result) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.floating_permission_request)
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    if (result != null) {
                        result.confirmResult(true);
                    }
                })
                .setNegativeButton(R.string.cancel, (d, w) -> {
                    if (result != null) {
                        result.confirmResult(false);
                    }
                })
                .show();
    }
}
