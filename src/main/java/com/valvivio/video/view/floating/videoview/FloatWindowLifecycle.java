/*
 * Watches activity lifecycle events and drives the shared FloatWindowManager singleton from them.
 * Activities are matched by simple class name against two fixed lists and the home tab activity.
 * Resuming any activity either hides the floating container or shows it again, and resuming the
 * home tab may show a one-time setting dialog. Creating certain activities, or destroying the home
 * tab, hides the floating video and closes the controller's window. Stopping an activity pushes
 * the window to the background once the app is no longer in the foreground.
 */
package com.valvivio.video.view.floating.videoview;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.renrovia.window.FloatWindowController;
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.video.abstract_impl.AbstractActivityLifecycleCallbacksImpl;
import com.valvivio.video.utils.ApplicationUtil;
import com.valvivio.video.utils.DialogUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 功能：生命周期监听管理类
 */

class FloatWindowLifecycle extends AbstractActivityLifecycleCallbacksImpl {

   /**
    * Simple class names whose creation hides the floating video and closes the controller window.
    */
   private static final List<String> LIST_CLOSE_FLOATING_WINDOW_CONTAINER = Arrays.asList(
      "LivePrepareActivity"
      , "LiveWaitingCallActivity"
      , "PlayerActivity"
   );
   /**
    * Simple class names whose resumption hides the floating container and stops playback; resuming
    * any other activity shows it again.
    */
   private static final List<String> LIST_HIDE_FLOATING_WINDOW_CONTAINER = Arrays.asList(
      "TrendsVideoActivity"
      , "StartLivingSettingActivity"
   );

   @Override
   public void onActivityResumed(Activity activity) {
      String className = activity.getClass().getSimpleName();
      Log.i("Chosen", "onActivityResumed=====" + className);
      // The manager sets this flag after the first successful float display; clearing it before
      // the dialog call means later home tab resumes skip the dialog.
      if (TextUtils.equals(className, HomeTabActivity.class.getSimpleName())) {
         if (FloatWindowManager.getInstance().shouldShowWindowSettingDialog()) {
            FloatWindowManager.getInstance().setShouldShowWindowSettingDialogUnable();
            DialogUtil.showVideoFloatWindowSettingDialog(activity);
         }
      }
      // Matching uses simple names only, so a same-named class in another package is treated the
      // same way.
      if (LIST_HIDE_FLOATING_WINDOW_CONTAINER.contains(className)) {

         FloatWindowManager.getInstance().runBackground(true);

      } else {

         FloatWindowManager.getInstance().runForeground();

      }
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      super.onActivityCreated(activity, savedInstanceState);
      String className = activity.getClass().getSimpleName();
      // The close runs in onCreate, so it happens before that activity is shown.
      if (LIST_CLOSE_FLOATING_WINDOW_CONTAINER.contains(className)) {
         FloatWindowManager.getInstance().hideFloatVideoWindow();
         FloatWindowController.INSTANCE.closeFloatWindowWithActivity();
      }
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
      super.onActivityDestroyed(activity);
      String className = activity.getClass().getSimpleName();
      // Leaving the home tab tears down both the floating video and the controller window.
      if (TextUtils.equals(className, HomeTabActivity.class.getSimpleName())) {
         FloatWindowManager.getInstance().hideFloatVideoWindow();
         FloatWindowController.INSTANCE.closeFloatWindowWithActivity();
      }
   }

   @Override
   public void onActivityStopped(Activity activity) {
      super.onActivityStopped(activity);
      Log.i("Chosen", "onActivityStopped=====" + ApplicationUtil.isRunBackground(activity) + "======" + ApplicationUtil.isRunForeground(activity));
      // Stopping an activity alone does not hide the window; it is hidden only when the app check
      // reports the app is not in the foreground, and playback is not stopped.
      if (!ApplicationUtil.isRunForeground(activity)) {
         FloatWindowManager.getInstance().runBackground(false);
      }
   }

   @Override
   public void onActivityPaused(Activity activity) {
      super.onActivityPaused(activity);
      Log.i("Chosen", "onActivityPaused=====" + ApplicationUtil.isRunBackground(activity) + "======" + ApplicationUtil.isRunForeground(activity));
   }
}
