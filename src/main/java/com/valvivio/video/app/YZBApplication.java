/*
 * Sets up the whole app process when it starts: onCreate brings up activity tracking, logging,
 * crash reporting, key-value storage, networking, push, the chat database, downloads and the IM
 * client one after another, and wraps many of these in their own try block so one failure does not
 * stop the rest. A static initializer installs default refresh header and footer builders for two
 * refresh-layout packages before any screen exists. The class also serves as a process-wide
 * holder: static getters expose the instance, the chat DAO session and a cached user, while
 * instance fields and preference-backed checks answer feature switches for the UI.
 */
package com.valvivio.video.app;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.im.EVIMClient;
import com.lorvedor.sdk.im.notification.EVNotificationManager;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.EVOption;
import com.brivatix.common.HostUtils;
import com.brivatix.common.lifecycle.ActivityStack;
import com.brivatix.network.NetworkConfig;
import com.brivatix.network.zeus.ZeusHelper;
import com.brivatix.resources.EVResourcesClient;
import com.garnetro.permissionslibrary.XPermissionsManager;
import com.garnetro.wechathelper.WeChatHelper;
import com.ksyun.media.streamer.util.device.DeviceInfoTools;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.paypal.android.sdk.onetouch.core.PayPalOneTouchCore;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.old.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.old.api.RefreshFooter;
import com.scwang.smartrefresh.layout.old.api.RefreshHeader;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.tencent.mta.track.StatisticsDataAPI;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.chat_new.greendao.DaoMaster;
import com.valvivio.video.chat_new.greendao.DaoSession;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.im.IMChatActivity;
import com.valvivio.video.net.RequestHelper;
import com.valvivio.video.push.PushInitializer;
import com.valvivio.video.utils.AppTrack;
import com.valvivio.video.utils.ChannelUtil;
import com.valvivio.video.utils.CrashHandler;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.PhoneUtils;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.logcollector.LogCollector;
import com.valvivio.video.utils.logcollector.capture.ScheduleEventHandler;
import com.valvivio.video.utils.qualitymonitor.QualityMonitor;
import com.valvivio.video.utils.thread.ThreadPoolManager;
import com.valvivio.video.view_new.refresh.header.MaterialHeader;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.database.Database;

/**
 * Extends MultiDexApplication so classes beyond the first dex file can load on older platforms;
 * the platform creates one instance per process and calls attachBaseContext before onCreate.
 */
public class YZBApplication extends MultiDexApplication{
    private static final String TAG = YZBApplication.class.getSimpleName();
    private static final String MTA_KEY = "YOUR_MTA_KEY";

    /**
     * Set as the first step of onCreate; static callers such as getApp, getSessionId and getSp see
     * null before that.
     */
    private static YZBApplication app;
    private boolean mIsHaveLaunchedHome;
    private boolean isRecordActivityLive;
    /**
     * Stays null in any process other than the main one, and also when initGreenDao throws, so
     * callers of getDaoSession must handle null.
     */
    private static DaoSession mDaoSession;
    private boolean mIsPrepareSolo;
    private int soloPrice;
    /**
     * In-memory copy of the user; getUser_2 fills it lazily and setUser keeps it in step with the
     * stored copy.
     */
    private static User mUser;
    private int mResetCount = 0;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.header_tab_color);//全局设置主题颜色
                // Caps footer drag at 1x its height; set here as well as in the footer builder, so
                // the cap holds whichever builder the layout calls.
                layout.setFooterMaxDragRate(1f);
                return new MaterialHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setBackgroundColor(ContextCompat.getColor(context, R.color.colorF2));
                footer.setAccentColor(ContextCompat.getColor(context, R.color.black3));
                footer.setTextSizeTitle(13);
                footer.setPrimaryColor(ContextCompat.getColor(context, R.color.colorF2));
                layout.setFooterMaxDragRate(1f);
                return footer;
            }
        });
        // Same defaults registered a second time for the newer refresh-layout package, because
        // each package keeps its own global builders.
        com.scwang.smartrefresh.layout.SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.header_tab_color);//全局设置主题颜色
            layout.setFooterMaxDragRate(1f);
            return new com.scwang.smartrefresh.header.MaterialHeader(context);
        });
        //设置全局的Footer构建器
        com.scwang.smartrefresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            layout.setPrimaryColorsId(android.R.color.transparent, android.R.color.darker_gray);//全局设置主题颜色
            return new com.scwang.smartrefresh.layout.footer.ClassicsFooter(context);
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before anything else, since later steps and the threads they start call getApp.
        app = this;
        ActivityStack.getINSTANCE().init(this);
        EVResourcesClient.INSTANCE.init(this, false);
        String channelName = ChannelUtil.getChannelName(this);
        // The version string depends on the build flavor; together with the channel it ends the
        // user agent, so a channel of store1 gives "<http.agent>; ellite android
        // v<version>-store1".
        String appVersion = FlavorUtils.isFuRong() ? "5.13.0.1114" : "5.19.7.1117";
        NetworkConfig.setUserAgent(this,
                String.format("%s; %s android v%s-%s", System.getProperty("http.agent"), "ellite", appVersion, channelName));
        try {
            registerActivityLifecycleCallbacks(CrashHandler.getInstance());
        } catch (Exception ignored) {

        }
        try {
            ChannelUtil.initChannelFromApk(this);
        } catch (Exception ignored) {

        }
        try {
            StatisticsDataAPI.instance(this);
        } catch (Exception ignored) {

        }
        try {
            DeviceInfoTools.getInstance().init(this);
        } catch (Exception ignored) {

        }
        try {
            LogCollector.init(app);
            // LogCollector must be initialised first; this writes a start marker made of the
            // current time in milliseconds, the version and the channel.
            ScheduleEventHandler.getInstance(app).handleScheduleLog(System.currentTimeMillis() + " start v" + appVersion + "-" + channelName);
        } catch (Exception ignored) {

        }
        try {
            QualityMonitor.init(app);
        } catch (Exception ignored) {

        }
        try {
            MMKV.initialize(this);
        } catch (Exception ignored) {

        }
        // These steps run without a try block, so an exception from any of them aborts onCreate.
        doStrictMode();
        consumeIoInThread();
        initBugly();
        initOkGo();
        PushInitializer.INSTANCE.initPushFactory();
        initGreenDao();
        initFileDownload();
        // The reflection in closeAndroidPDialog targets fields present from API 28, so it is
        // skipped on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            closeAndroidPDialog();
        }
        try {
            PayPalOneTouchCore.useHardcodedConfig(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ZeusHelper.init();
        } catch (Exception ignore) {

        }
        WeChatHelper.getInstance(this).init(false);
        initNewFrameworkConfig();
        // After the network client is set up: the upload builds its URL from it.
        try {
            LogCollector.upload(false);
        } catch (Exception ignored) {

        }
        // Prints errors RxJava cannot deliver instead of letting the default handling rethrow
        // them; it is installed last, so such errors raised earlier in onCreate are not caught
        // here.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }
    
    /**
     * Configures the network client, live studio, IM client and notification handling; the IM host
     * comes from HostUtils only after the network client is initialised.
     */
    private void initNewFrameworkConfig() {
        String channelName = ChannelUtil.getChannelName(this);
        // onCreate has already set a user agent. This second call uses the same flavor-specific
        // version string.
        NetworkConfig.setUserAgent(this,
                String.format("%s; %s android v%s-%s", System.getProperty("http.agent"), "ellite", FlavorUtils.isFuRong() ? "5.13.0.1114" : "5.19.7.1117", channelName));
        String host;
        EVOption option = new EVOption();
        PhoneUtils.isTestServer();

        // Debug server and debug mode are off and the release network config file is used.
        option.setDebugServer(false);
        option.setDebugMode(false);
        option.setNetworkConfigFileName("releaseNetworkConfig.json");
        option.setCustomLotusUserAgent(String.format("%s; %s android v%s-%s", System.getProperty("http.agent"), "ellite", FlavorUtils.isFuRong() ? "5.13.0.1114" : "5.19.7.1117", channelName));

        EVBaseNetworkClient.getInstance().init(getApplicationContext(), option, -1L);
        LiveStudioManager.initLiveStudio(this, false);
        host = HostUtils.INSTANCE.getMsgHost(getApplicationContext());
        EVIMClient.getInstance().init(this, host, false);
        // A tapped chat notification opens its conversation; its inline reply goes out as a chat message.
        EVNotificationManager.getInstance(this).setNotificationClickListener(imId -> new Intent(this, IMChatActivity.class)
                .putExtra(IMChatActivity.EXTRA_IM_ID, imId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The receiver is not exported, so it only gets broadcasts whose action is the package
        // name plus ".reply", for example com.example.reply when the package is com.example.
        ContextCompat.registerReceiver(this, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle reply = RemoteInput.getResultsFromIntent(intent);
                String imId = intent.getStringExtra(EVNotificationManager.KEY_REPLY_IM_ID);
                // Both the inline reply bundle and the IM id must be present; otherwise the
                // broadcast is ignored and nothing is sent.
                if (reply != null && imId != null) {
                    EVIMClient.getInstance().getChatManager().sendTextMessage(imId, String.valueOf(reply.getCharSequence(EVNotificationManager.KEY_TEXT_REPLY)));
                    // The conversation's notification (posted under its IM id's hash) goes once the reply is sent.
                    NotificationManagerCompat.from(context).cancel(imId.hashCode());
                }
            }
        }, new IntentFilter(getPackageName() + ".reply"), ContextCompat.RECEIVER_NOT_EXPORTED);
        XPermissionsManager.INSTANCE.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so the whole application context uses the language context that
        // PhoneUtils builds.
        super.attachBaseContext(PhoneUtils.updateLanguageContext(base));
    }

    /**
     * On API 24 and above this replaces the VM policy with a builder that enables no checks, so no
     * VM-level StrictMode violations are detected.
     */
    private void doStrictMode() {
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    /**
     * The second block calls ActivityThread.currentActivityThread by reflection and marks its
     * hidden-API warning flag as already shown; any reflection failure is only printed.
     */
    private void closeAndroidPDialog() {
        try {
            Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread", new Class[0]);
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null, new Object[0]);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads use plain URL connections with 15-second connect and read timeouts and bypass any
     * system proxy.
     */
    private void initFileDownload() {
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15000)
                        .readTimeout(15000)
                        .proxy(Proxy.NO_PROXY)))
                .commit();
    }

    /**
     * Runs tracking and file work on the thread pool so onCreate does not block on disk or
     * network; logo and watermark assets are copied into internal storage only when the target
     * file is missing, so existing copies are kept.
     */
    private void consumeIoInThread() {
        ThreadPoolManager.get().execute(() -> {
            try {
                new AppTrack().sendMessage(getApp(), "YOUR_APP_TRACK_KEY");
            } catch (UnsupportedEncodingException e) {
                Logger.w(TAG, "Integration app track failed !", e);
            }
            FileUtil.checkCacheDir();
            String imagePath = getFilesDir().getAbsolutePath() + File.separator + FileUtil.LOGO_FILE_NAME;
            File file = new File(imagePath);
            if (!file.exists()) {
                FileUtil.copyAssetsFiles(this, FileUtil.LOGO_FILE_NAME, imagePath);
            }
            imagePath = getFilesDir().getAbsolutePath() + File.separator + FileUtil.WATERMARK_FILE_NAME;
            File watermarkFile = new File(imagePath);
            if (!watermarkFile.exists()) {
                FileUtil.copyAssetsFiles(this, FileUtil.WATERMARK_FILE_NAME, imagePath);
            }
        });

    }

    private void initBugly() {
        try {
            // The third argument turns the crash reporter's debug mode off.
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OkGo reuses RequestHelper's OkHttpClient, so both share one configuration, and NO_CACHE
     * makes every OkGo request go to the network.
     */
    private void initOkGo() {
        OkGo.getInstance().init(this)
                .setOkHttpClient(RequestHelper.getInstance(this).getRequestHelper().getOkHttpClient())
                .setCacheMode(CacheMode.NO_CACHE);
    }

    private void initYouZanSDK() {
    }
    /**
     * Finds this process by matching its pid among running processes; returns an empty string when
     * nothing matches, the name is null, or any exception occurs.
     */
    public String getCurrentProccessName(Context cxt) {
        try {
            // 当前应用pid
            int pid = android.os.Process.myPid();
            // 任务管理类
            ActivityManager activityManager = (ActivityManager) cxt.getSystemService(
                    Context.ACTIVITY_SERVICE);
            // 遍历所有应用
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> infos = activityManager.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == pid) {// 得到当前应用
                        return info.processName != null ? info.processName : "";// 返回进程名
                    }
                }
            }
        } catch (Exception ignored) {

        }
        return "";
    }


    /**
     * Only the main process, whose name equals the package name, opens the chat database; the
     * Chinese locale sets how the database sorts text, and any exception leaves mDaoSession null.
     */
    private void initGreenDao() {
        try {
            String processName = PhoneUtils.getCurProcessName(this);
            if (processName.equals(getPackageName())) {
                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "chat-db");
                Database db = helper.getWritableDb();
                if (db.getRawDatabase() != null && db.getRawDatabase() instanceof SQLiteDatabase) {
                    ((SQLiteDatabase) db.getRawDatabase()).setLocale(Locale.CHINESE);
                }
                mDaoSession = new DaoMaster(db).newSession();
            }
        } catch (Exception e) {
        }
    }

    public static String getSessionId() {
        // Requires onCreate to have run, since it reads preferences through the static instance.
        return Preferences.getInstance(app).getSessionId();
    }

    public static DaoSession getDaoSession() {
        return mDaoSession;
    }

    public static User getUser_2() {
        // Loads from UserUtil only while the cache is empty; if that returns null the load is
        // retried on the next call.
        if ( mUser == null) {
            mUser = UserUtil.getUser();
        }
        return mUser;
    }

    public static YZBApplication
    getApp() {
        return app;
    }

    public static void setUser(User user) {
        // Updates the cache and the stored user together, so getUser_2 and UserUtil agree
        // afterwards.
        mUser = user;
        UserUtil.setUser(user);
    }

    public static String getNewImuser() {
        // Relies on getUser_2 returning a user; it reads the IM user field from that object.
        return getUser_2().getNew_imuser();
    }

    public static void toUpdateAppActivity() {
        // Compares against the top activity name CrashHandler records, so the update screen is not
        // stacked on itself.
        if ("com.valvivio.video.activity_new.UpdateAppActivity".equals(CrashHandler.topActivityName)) {
            // curActivity is alreay UpdateAppActivity,DO NOT to start again.
            return;
        }
        Intent intent = new Intent(getApp(), com.valvivio.video.activity_new.UpdateAppActivity.class);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApp().startActivity(intent);
    }

    public static void reLogin() {
        UserUtil.reLogin();
    }

    public boolean isHaveLaunchedHome() {
        return mIsHaveLaunchedHome;
    }

    public void setHaveLaunchedHome(boolean isHaveLauncedHome) {
        mIsHaveLaunchedHome = isHaveLauncedHome;
    }

    public boolean isRecordActivityLive() {
        return isRecordActivityLive;
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Lets Glide release its memory caches when the system reports low memory.
        Glide.with(this).onLowMemory();
    }

    public boolean hideNoble(){
        return false;
    }

    public boolean isSliveHide(){
        return false;
    }
    public boolean isPrepareSolo() {
        return mIsPrepareSolo;
    }
    public void setRecordActivityLive(boolean recordActivityLive) {
        isRecordActivityLive = recordActivityLive;
    }

    public boolean isMicEnable() {
        // Any non-empty stored value counts as enabled, so even "0" returns true; only a missing
        // or empty value returns false.
        if (TextUtils.isEmpty(Preferences.getInstance(YZBApplication.app).getString("key_mic_enable", "")))
            return false;
        return true;
    }

    public boolean isPkEnable() {
        if (TextUtils.isEmpty(Preferences.getInstance(YZBApplication.app).getString("key_pk_enable", "")))
            return false;
        return true;
    }


    public boolean isChangeVideo(){
        Preferences.getInstance(YZBApplication.app).getInt("home_page_vedio", -10);
        return false ;
    }

    public boolean isHideVedio(){
        // The default of -10 applies when the key is absent; only a stored 1 hides the video.
        int status = Preferences.getInstance(YZBApplication.app).getInt("home_page_vedio", -10);
        return status == 1;
    }
    
    public boolean isToPayEnable() {
        // Reads through the no-argument Preferences instance, unlike the checks above that pass
        // the application.
        if (TextUtils.isEmpty(Preferences.getInstance().getString("video_check_to_pay_desc", "")))
            return false;
        return true;
    }
    public boolean isToPublicEnable() {
        if (TextUtils.isEmpty(Preferences.getInstance().getString("video_check_to_public_desc", "")))
            return false;
        return true;
    }

    public void setPrepareSolo(boolean prepareSolo) {
        mIsPrepareSolo = prepareSolo;
        // Leaving solo preparation resets the price to 0, while entering it keeps whatever price
        // was already set.
        if (!mIsPrepareSolo) {
            setSoloPrice(0);
        }
    }

    public boolean isHideSystemMessage() {
        // The logic is inverted compared with the other checks: an empty or missing tag hides
        // system messages and any value shows them.
        if (TextUtils.isEmpty(Preferences.getInstance().getString("KEY_PARAM_YB_ANDROID_TAG", "")))
            return true;
        return false;
    }

    public void setSoloPrice(int price) {
        soloPrice = price;
    }

    public int getSoloPrice() {
        return soloPrice;
    }
    public boolean isPaypalEnable() {
        // Uses getSp, which reads preferences through getApp, so it also needs onCreate to have
        // run.
        if (TextUtils.isEmpty(getSp().getString("key_pay_pal")))
            return false;
        return true;
    }

    public boolean isSoloActive() {
        if (TextUtils.isEmpty(Preferences.getInstance().getString("key_mi_liao_control")))
            return false;
        return true;
    }

    public static Preferences getSp() {
        return Preferences.getInstance(getApp());
    }

    public boolean isOppoPay() {
        ChannelUtil.getChannelName(getApp());
        return false;
    }
    public boolean isqq() {
        // A case-sensitive substring match on the channel name: store_qq returns true, QQ returns
        // false, and an empty channel returns false.
        String channelName = ChannelUtil.getChannelName(getApp());
        if (TextUtils.isEmpty(channelName))
            return false;
        return channelName.contains("qq");
    }

    public boolean isHuawei() {
        ChannelUtil.getChannelName(getApp());
        return false;
    }


}
