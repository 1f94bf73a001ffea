/*
 * Requests camera and microphone permissions together through RxPermissions and records each
 * result as it arrives. When the stream completes, it shows a tip dialog naming whichever
 * permissions are missing. It then tells the callback whether both were granted.
 */
package com.valvivio.video.utils.permission

import android.Manifest

import androidx.fragment.app.FragmentActivity

import com.qzsoup.R
import com.valvivio.video.utils.DialogUtil

class PermissionUtils {

    companion object {
        fun requestAVPermission(activity: FragmentActivity, callback: PermissionCallback) {

            // Both flags start false, so a permission with no emitted result counts as refused.
            var isCameraReady = false
            var isAudioReady = false
            RxPermissions(activity).requestEach(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
                .subscribe({ permission ->
                    if (permission != null) {
                        if (permission.name == Manifest.permission.CAMERA) {
                            isCameraReady = permission.granted
                        } else {
                            isAudioReady = permission.granted
                        }
                    }
                }, { throwable -> }, {
                    if (!isCameraReady || !isAudioReady) {
                        // If both are missing, the two names are joined by a comma (camera name,
                        // then audio name); otherwise only the missing name is used.
                        var permission = if (!isAudioReady && !isCameraReady) {
                            activity.getString(R.string.permission_camera) + "," + activity.getString(R.string.permission_audio)
                        } else if (!isAudioReady) {
                            activity.getString(R.string.permission_audio)
                        } else {
                            activity.getString(R.string.permission_camera)
                        }

                        permission = String.format(activity.getString(R.string.permission_solo_desc), permission)
                        var dialog = DialogUtil.showPermissionTip(activity, permission)
                        dialog!!.show()
                    }

                    // This runs in the completion handler after any dialog, so the callback is
                    // reached only when the request stream completes.
                    callback.onPermission(isCameraReady && isAudioReady)
                })
        }
    }
}
