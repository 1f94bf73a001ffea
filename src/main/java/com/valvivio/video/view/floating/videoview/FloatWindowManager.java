/*
 * Holds one lazily built floating video window for the whole process and the flags for a one-time
 * setting dialog. A player screen asks to float its video; the manager checks a stored on/off
 * preference and the overlay permission, then shows the window, or asks for permission and only
 * records the play info. Lifecycle and key listeners then call the show, hide, background and
 * foreground methods. Each of these does nothing while no window has been created.
 */
package com.valvivio.video.view.floating.videoview;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.bean.pk.PkInInfoEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.view.floating.videoview.room.FloatingPermissionManager;

/**
 * 功能：全局悬浮窗管理类
 */

public class FloatWindowManager {
   private static final String TAG = "FloatWindowManager";

   /**
    * Volatile so the double-checked locking in getInstance publishes a fully built instance to
    * other threads.
    */
   private volatile static FloatWindowManager instance;

   private FloatWindowManager() {}

   public static FloatWindowManager getInstance() {
      if (instance == null) {
         synchronized (FloatWindowManager.class) {
            if (instance == null) {
               instance = new FloatWindowManager();
            }
         }
      }
      return instance;
   }

   private SuspensionWindow window;

   /**
    * 权限检测是否弹出窗口
    *
    * @param context
    * @return 悬浮窗开关是否开启
    */
   public boolean showFloatVideoWindow(final Context context, final VideoEntity2 videoEntity2, final String streamPlayUrl, final String videoUrl, final FloatWindowCallback result) {
      boolean isAdd;
      // The preference defaults to true; when it is false nothing happens and false is returned.
      boolean isFloatEnable = Preferences.getInstance().getBoolean("video_float_enable", true);
      if (isFloatEnable) {
         // The context must be a PlayerActivity, otherwise this cast throws ClassCastException.
         PlayerActivity activity = (PlayerActivity) context;
         final PkInInfoEntity mPkInInfoEntity = activity.mPkInInfoEntity;
         // Because && binds tighter than ||, this is true when a PK with mode 0 has started, or
         // whenever the screen is landscape, e.g. no PK in landscape gives true.
         boolean isPkStarted = activity.mIsPkStarted && mPkInInfoEntity != null && mPkInInfoEntity.getMode() == 0 || activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
         if (FloatingPermissionManager.checkPermission(context)) {
            Log.i("Chosen", "\u663e\u793a\u6d6e\u7a97");
            showWindow(context, videoEntity2, streamPlayUrl, videoUrl, isPkStarted, activity.getLikeCount());
            if (result != null) {
               result.finishActivity();
            }
            // hasSetWindowSettingDialog lets the dialog flag be raised only once per manager
            // lifetime, even if the window is floated many times.
            if (!hasSetWindowSettingDialog) {
               shouldShowWindowSettingDialog = true;
               hasSetWindowSettingDialog = true;
            }
         } else {
            int requestAllowStatus = Preferences.getInstance().getVideoFloatAuthCount();
            // Once the stored request count exceeds 1, no further permission prompt is made; the
            // activity is finished and true is returned.
            if (requestAllowStatus > 1) {    //已申请过多次权限，只进行操作结果反馈即可
               if (result != null) {
                  result.finishActivity();
               }
               isAdd = true;
               return isAdd;
            }
            // When permission is granted here the play info is only stored on the window, not
            // shown, and the activity is not finished; a refusal turns the float preference off.
            FloatingPermissionManager.applyPermission(context, isAllow -> {
               if (isAllow) {
                  Log.i("Chosen", "\u6807\u8bb0\u72b6\u6001");
                  setVideoPlayInfo(context, videoEntity2, streamPlayUrl, videoUrl, isPkStarted, activity.getLikeCount());
               } else {
                  if (result != null) {
                     result.finishActivity();
                  }
                  Preferences.getInstance().putBoolean("video_float_enable", isAllow);
               }
               // The count grows on every permission result, granted or not.
               Preferences.getInstance().increaseVideoFloatAuthCount();
            });
         }
      }
      // In the permission request path this returns true right away, before the asynchronous
      // result is known.
      return isFloatEnable;
   }

   public void showFloatVideoWindow() {    //不关闭activity
      if (window == null) {
         return;
      }
      window.showSuspensionView();
   }

   private void showWindow(Context context, VideoEntity2 videoEntity2, String streamPlayUrl, String videoUrl, boolean isPkStarted, int likeCount) {
      try {
         // The window is created once with the first context passed and reused for later videos.
         if (window == null) {
            window = new SuspensionWindow(context);
         }
         window.setRoomData(videoEntity2);
         window.showSuspensionView(streamPlayUrl, videoUrl, isPkStarted, likeCount);
      } catch (Exception e) {
         e.printStackTrace();
         Log.i("Chosen", "showWindow\u5f02\u5e38", e);
      }
   }

   private void setVideoPlayInfo(Context context, VideoEntity2 videoEntity2, String streamPlayUrl, String videoUrl, boolean isPkStarted, int likeCount) {
      try {
         if (window == null) {
            window = new SuspensionWindow(context);
         }
         window.setVideoInfo(streamPlayUrl, videoUrl, isPkStarted, likeCount);
         window.setRoomData(videoEntity2);
      } catch (Exception e) {
         e.printStackTrace();
         Log.i("Chosen", "setVideoPlayInfo\u5f02\u5e38", e);
      }
   }

   /**
    * Set by showFloatVideoWindow and read and cleared by the lifecycle listener when the home tab
    * resumes.
    */
   private boolean shouldShowWindowSettingDialog = false;
   private boolean hasSetWindowSettingDialog = false;

   boolean shouldShowWindowSettingDialog() {
      return shouldShowWindowSettingDialog;
   }

   void setShouldShowWindowSettingDialogUnable() {
      this.shouldShowWindowSettingDialog = false;
   }

   public void hideFloatVideoWindow() {
      if (window != null) {
         window.hideFloatingView();
      }
   }

   /**
    * stopPlay is passed on to the window; the lifecycle listener passes true for its hide list,
    * while stop and key events pass false.
    */
   public void runBackground(final boolean stopPlay) {
      try {
         if (window != null) {
            window.hideFloatContainer(stopPlay);
         }
      } catch (Exception e) {
         e.printStackTrace();
         Log.i("Chosen", "runBackground\u5f02\u5e38", e);
      }
   }

   public void runForeground() {
      try {
         if (window != null) {
            window.showFloatContainer();
         }
      } catch (Exception e) {
         e.printStackTrace();
         Log.i("Chosen", "runForeground\u5f02\u5e38", e);
      }
   }

   public interface FloatWindowCallback {
      void finishActivity();
   }
}
