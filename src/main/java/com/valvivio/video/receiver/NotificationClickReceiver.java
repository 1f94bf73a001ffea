package com.valvivio.video.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.github.mzule.activityrouter.router.Routers;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.video.activity.BlankActivity;
import com.valvivio.video.activity.LiveWaitingCallActivity;
import com.valvivio.video.activity.RecorderActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.solo2.SoloEntity;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.push.JPushHelper;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.WebViewIntentUtils;

public class NotificationClickReceiver extends BroadcastReceiver {
    /**
     * Set by onReceive before requestSoloChat runs, because the callbacks fire after onReceive
     * returns and still need a context for activities and toasts.
     */
    private Context mContext;

    /**
     * 请求solo即聊
     */
    private void requestSoloChat(String solo_id) {
        ApiHelper.soloInfo(mContext, solo_id, "", new LotusCallback<SoloEntity>() {
            @Override
            public void onSuccess(Response<SoloEntity> response) {
                SoloEntity entity = response.body();
                // The waiting-call screen opens only for a non-null body with a non-empty name and
                // status 1; any other successful response opens nothing.
                if (entity != null && !TextUtils.isEmpty(entity.getName()) && entity.getStatus() == 1) {
                    Intent intent = new Intent(mContext, LiveWaitingCallActivity.class);
                    intent.putExtra("data", entity);
                    intent.putExtra("extra_is_push", true);
                    // NEW_TASK is needed because a receiver's context is not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onLotusError(int errorNum, String message) {
                super.onLotusError(errorNum, message);
                // Both failure paths show the same network error toast and open no screen.
                SingleToast.show(mContext, R.string.Network_error);
            }

            @Override
            public void onError(Response<SoloEntity> response) {
                super.onError(response);
                SingleToast.show(mContext, R.string.Network_error);
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || context == null) return;
        // Stored here so the solo chat callbacks can reach it later.
        mContext = context;
        try {
            Intent mIntent = null;
            JPushHelper mHelper = JPushHelper.getInstance(context);
            String data = intent.getStringExtra("test");
            String title = intent.getStringExtra("title");
            String description = intent.getStringExtra("description");
            String vid = intent.getStringExtra("vid");
            Logger.e("cai==Notifi=", data + "=title=" + title + "=description=" + description + "==" + intent.getData());
            // While recording is in the foreground, the notification's link is not followed at
            // all.
            if (mHelper.isTopActivity(mHelper.getTopTask(context), context.getPackageName(), RecorderActivity.class.getName())) {
                Intent intentef = new Intent(context, BlankActivity.class);
                intentef.putExtra("extra_is_push", true);
                intentef.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentef);
            } else {
                boolean isSkip = false;
                // If the "test" extra is missing, data is null, this call throws, and the catch at
                // the end drops the click.
                if (data.startsWith("oupai://")) {
                    if (data.contains("solo/start?solo_id")) {
                        // The solo and live-watch branches return early, without opening anything,
                        // while the app reports isPrepareSolo.
                        if (YZBApplication.getApp() != null && YZBApplication.getApp().isPrepareSolo()) {
                            SingleToast.show(YZBApplication.getApp(), R.string.is_waiting_cant_solo);
                            return;
                        }
                        requestSoloChat(data.replace("oupai://" + "solo/start?solo_id=", "").replace(" ", ""));
                        // The solo screen is started from the callback, so the shared launch step
                        // below must be skipped.
                        isSkip = true;
                    } else if (data.contains("oupai://" + "hot")) {
                        mIntent = new Intent(context, HomeTabActivity.class);
                    } else if (data.contains("oupai://" + "im/single?conversation_id")) {
                        //点击私信
                        String userId = data.replace("oupai://" + "im/single?conversation_id=", "").replace(" ", "");
                        // The chat is opened here, so mIntent stays null and the shared launch
                        // step does nothing.
                        ChatUtil.openChatRoomById(mContext, userId);
                    } else if (data.contains("oupai://" + "live/watch")) {
                        if (YZBApplication.getApp() != null && YZBApplication.getApp().isPrepareSolo()) {
                            SingleToast.show(YZBApplication.getApp(), R.string.is_waiting_cant_solo);
                            return;
                        }
                        // The room id comes from the separate "vid" extra; when it is empty, no
                        // room is opened.
                        if (!TextUtils.isEmpty(vid)) {
                            LiveStudioManager.liveRoomToAnotherLiveRoom(context, vid);
                        }
                    } else {
                        mIntent = Routers.resolve(context, data);
                    }
                } else if (data.startsWith("http") || data.startsWith("https") || data.startsWith("www.")) {
                    // Web links are opened through the web view helper, not through mIntent, so
                    // the launch step below is skipped.
                    WebViewIntentUtils.startWebViewProcess(context, WebViewIntentUtils.WebParamsHolder
                            .createWebParamsHolder()
                            .withUrl(data)
                            .withType(14)
                            .withTitle(title)
                            .withFromPush(true));
                } else {//没有跳转的进入首页
                    mIntent = new Intent(context, HomeTabActivity.class);
                }
                if (isSkip) {
                    return;
                }
                if (mIntent != null) {
                    // Every intent built in the branches above gets the same push marker and task
                    // flags before it starts.
                    mIntent.putExtra("extra_is_push", true);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }
            }
        } catch (Exception e) {
            // Any failure while parsing or launching is printed, and the click is otherwise
            // ignored.
            e.printStackTrace();
        }
    }
}
