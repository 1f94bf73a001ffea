/*
 * Listens for the system broadcast that closes system dialogs and reads its reason extra. A home
 * key or recent apps reason sends the floating window to the background without stopping playback,
 * and a lock reason is ignored.
 */
package com.valvivio.video.view.floating.videoview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * 功能：按键监听类
 */

class KeyPressReceiver extends BroadcastReceiver {
   private static final String SYSTEM_DIALOG_FROM_KEY = "reason";
   private static final String SYSTEM_DIALOG_FROM_LOCK = "lock"; // 锁屏
   private static final String SYSTEM_DIALOG_FROM_HOME_KEY = "homekey"; // 长按或者短按HOME键
   private static final String SYSTEM_DIALOG_FROM_RECENT_APPS = "recentapps"; // 展示系统最近使用的应用列表

   @Override
   public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      Log.i("Chosen", "\u7269\u7406\u6309\u952e\u88ab\u70b9\u51fb\u4e86" + action);
      // Any other action is ignored.
      if (TextUtils.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS, action)) { // 监听的是home键，还是近期任务列表键
         String reason = intent.getStringExtra(SYSTEM_DIALOG_FROM_KEY);
         Log.i("Chosen", "\u70b9\u51fb\u7684\u7269\u7406\u6309\u952e" + reason);
         // Both the home key and recent apps reasons lead to the same background call.
         if (TextUtils.equals(SYSTEM_DIALOG_FROM_HOME_KEY, reason)) {

            FloatWindowManager.getInstance().runBackground(false);
         } else if (TextUtils.equals(SYSTEM_DIALOG_FROM_RECENT_APPS, reason)) {

            FloatWindowManager.getInstance().runBackground(false);
         } else if (TextUtils.equals(SYSTEM_DIALOG_FROM_LOCK, reason)) {
            // 锁屏不做处理
         }
      }
   }
}
