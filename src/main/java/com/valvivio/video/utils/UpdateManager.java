/*
 * Checks a server for a newer app build and, when one is offered, shows an update dialog on the
 * current top activity, then downloads and installs the APK. checkUpdateInfo stores the response
 * in mUpdateInfo, which the dialog, download and install steps all read afterwards. A confirm
 * click runs showDownloadDialog, which either downloads through FileDownloader (mirroring progress
 * in the dialog and a notification) or reuses an existing file. Both paths end in
 * prepareInstallApk, which checks the file's MD5 and either launches the installer or asks for
 * unknown-sources permission first. One shared instance comes from getInstance.
 */
package com.valvivio.video.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.qzsoup.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.UpdateInfoEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;

import java.io.File;

public class UpdateManager {

    /**
     * Fixed target of the download and source of the install; the file is deleted each time the
     * update dialog is built.
     */
    public static final String SAVE_FILE_NAME = FileUtil.CACHE_DOWNLOAD_DIR + "/valvivio.apk";
    private static final String TAG = "UpdateManager";
    private static final String SAVE_PATH = FileUtil.CACHE_DOWNLOAD_DIR;
    /**
     * Request code passed with the unknown-sources settings screen in prepareInstallApk.
     */
    public static final int INSTALL_CODE = 101;
    /**
     * Reassigned to the application object on every getInstance call.
     */
    private static Context mContext;

    private Dialog mDialog;
    /**
     * This initializer reads the static mContext, so it depends on getInstance assigning mContext
     * before the constructor runs.
     */
    private Preferences mPref = Preferences.getInstance(mContext);
    private UpdateInfoEntity mUpdateInfo;

    /**
     * True from the start of prepareInstallApk until installApk has launched the installer, so it
     * stays true while the permission screen is open or when the MD5 check fails.
     */
    private boolean mIsInstall;
    private int downloadId;
    private Notification mNotification;
    private NotificationManager notificationManager;

    private Notification.Builder builder;

    /**
     * Double-checked locking on the volatile mInstance field creates at most one instance even
     * when called from several threads.
     */
    public static UpdateManager getInstance() {
        mContext = YZBApplication.getApp();
        if (mInstance == null) {
            synchronized (UpdateManager.class) {
                if (mInstance == null) {
                    mInstance = new UpdateManager();
                }
            }
        }
        return mInstance;
    }

    private UpdateManager() {
    }

    private static volatile UpdateManager mInstance;

    public Dialog getUpdateDialog() {
        return mDialog;
    }

    /**
     * Posts the current version to the check-update endpoint. On a non-null body it stores the
     * entity, persists the force flag and shows the dialog if an update is offered. In every
     * outcome, onFinish then reports to updateListener. Google-channel builds return before any
     * request, so neither listener is called.
     */
    public void checkUpdateInfo(final UpdateListener updateListener, final UpdateDialogListener dialogListener) {
        //Google渠道不需要升级；
        if (ChannelUtil.isGoogleChannel(mContext)) {
            return;
        }
        // The version code is sent as the fixed string "340", not read from the installed package.
        OkGo.<UpdateInfoEntity>post(ApiConstant.getLotusCheckUpdate())
                .tag(this)
                .params("versionCode", "340")
                .executeLotus(new LotusCallback<UpdateInfoEntity>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<UpdateInfoEntity> response) {
                        UpdateInfoEntity result = response.body();
                        if (result == null) {
                            return;
                        }
                        mUpdateInfo = result;
                        // The force flag is written to preferences, but isForceUpdate reads the
                        // in-memory entity rather than this stored value.
                        mPref.putBoolean("is_force_update", result.getForceUpdate());
                        if (result.getUpdate()) {
                            showUpdateDialog(dialogListener);
                        }
                    }

                    @Override
                    public void onLotusError(int return_code, String error_msg) {
                        super.onLotusError(return_code, error_msg);
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<UpdateInfoEntity> response) {
                        super.onError(response);
                    }

                    // Runs after both success and failure. mUpdateInfo is never cleared, so once
                    // any earlier check has succeeded, this reports that stored entity even if the
                    // current request failed.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (updateListener != null && mUpdateInfo != null) {
                            updateListener.onUpdateReturned(mUpdateInfo);
                        } else {
                            if (updateListener != null) {
                                updateListener.onError();
                            }
                        }
                    }
                });
    }

    /**
     * Runs a check whose listeners only record statistics events; the dialog itself is still shown
     * by checkUpdateInfo.
     */
    public void checkUpdateAfterSplash() {
        Activity activity = CrashHandler.getInstance().getTopActivity();
        checkUpdateInfo(new UpdateListener() {

            @Override
            public void onUpdateReturned(UpdateInfoEntity result) {
                if (result == null) {
                    return;
                }
                // The activity is captured when this method is called, not when the response
                // arrives, so the finishing check applies to that earlier activity.
                if (result.getUpdate() && !activity.isFinishing()) {
                    StatisticsUtil.statisticEvent("update_show");
                }
            }
        }, new UpdateDialogListener() {

            @Override
            public void onClick(int updateStatus) {
                switch (updateStatus) {
                    case UpdateStatus.Ignore:
                        // 版本忽略
                        StatisticsUtil.statisticEvent("update_ignore");
                        break;
                    case UpdateStatus.Update:
                        StatisticsUtil.statisticEvent("update_confirm");
                        break;
                }
            }
        });
    }

    /**
     * Builds the progress notification and, on O and later, the "download" channel it needs. Any
     * exception is swallowed, which leaves builder and notificationManager as they were before the
     * call.
     */
    private void initNotification() {
        try {
            notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            builder = new Notification.Builder(mContext.getApplicationContext());
            builder.setContentTitle("正在更新...")
                    .setSmallIcon(R.mipmap.app_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.app_logo))
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(false)
                    .setContentText("下载进度:0%")
                    .setProgress(100, 0, false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId("download");
                String desc = "download apk";
                NotificationChannel notificationChannel = new NotificationChannel("download", desc, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            mNotification = builder.build();
        } catch (Exception e) {
        }
    }

    /**
     * Inflates the dialog, fills in the version name and log, and wires the two buttons. The
     * dialog is kept in mDialog so that getUpdateDialog and the cancel handler can reach it.
     */
    private void showUpdateDialog(final UpdateDialogListener dialogListener) {
        final View updateView = LayoutInflater.from(mContext).inflate(R.layout.app_update_dialog, null);
        final TextView versionNameTv = updateView.findViewById(R.id.app_update_version_name_tv);
        final TextView contentTv = updateView.findViewById(R.id.app_update_content_tv);
        final TextView updateTipTv = updateView.findViewById(R.id.tv_updateTip);
        final TextView prTv = updateView.findViewById(R.id.prTv);
        final ProgressBar progressBar = updateView.findViewById(R.id.progressBar);
        final View progressBarlayout = updateView.findViewById(R.id.progressBarlayout);

        if (mUpdateInfo != null) {
            versionNameTv.setText(mContext.getString(R.string.app_new_version_name, mUpdateInfo.getUpdateVersion()));
            contentTv.setText(mUpdateInfo.getUpdateLog());
            if (!TextUtils.isEmpty(mUpdateInfo.getUpdateLog())) {
                updateTipTv.setVisibility(View.VISIBLE);
            }
        }
        final Button appUpdateIdOk = updateView.findViewById(R.id.app_update_id_ok);
        Button cancelBtn = updateView.findViewById(R.id.app_update_id_cancel);

        // The dialog is attached to the current top activity, because a dialog needs an activity
        // window and mContext is the application.
        mDialog = DialogUtil.getCustomDialog(CrashHandler.getInstance().getTopActivity(), updateView, false, false, -1);

        //点击返回键取消配置的那两个Key
        mDialog.setOnKeyListener(null);

        // The old APK is removed before the buttons are wired, so the first confirm click always
        // starts a fresh download.
        fileDelete();
        // This same button becomes the "install" button after a download finishes. A later click
        // re-enters showDownloadDialog, which now finds the file and goes straight to
        // prepareInstallApk.
        appUpdateIdOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener != null) {
                    dialogListener.onClick(UpdateStatus.Update);
                }
                progressBarlayout.setVisibility(View.VISIBLE);
                appUpdateIdOk.setVisibility(View.GONE);
                showDownloadDialog(progressBar, prTv, appUpdateIdOk);
            }
        });
        // With a forced update the cancel button is hidden, and since the key listener is null and
        // the dialog is built non-cancelable, the user has no way to dismiss it.
        if (!isForceUpdate()) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    if (dialogListener != null) {
                        dialogListener.onClick(UpdateStatus.NotNow);
                    }
                }
            });
        } else {
            cancelBtn.setVisibility(View.GONE);
        }

        // Shown only if it is not already showing and the top activity is not finishing.
        if (mDialog != null && !mDialog.isShowing() && !CrashHandler.getInstance().getTopActivity().isFinishing()) {
            mDialog.show();
        }
    }

    private void fileDelete() {
        File savefile = new File(SAVE_FILE_NAME);
        if (savefile.exists()) {
            savefile.delete();
        }
    }

    /**
     * Chooses between reusing an APK already at SAVE_FILE_NAME (progress shown as 100% and install
     * started) and downloading a new one.
     */
    public void showDownloadDialog(ProgressBar progressBar, TextView prTv, Button appUpdateIdOk) {
        File savefile = new File(SAVE_FILE_NAME);
        if (savefile.exists()) {
            setProgressBar(100, progressBar, prTv);
            appUpdateIdOk.setText("安装更新");
            appUpdateIdOk.setVisibility(View.VISIBLE);
            prepareInstallApk();
        } else {
            downloadApk(progressBar, prTv, appUpdateIdOk);
        }
    }

    private void setProgressBar(int progress, ProgressBar progressBar, TextView prTv) {
        progressBar.setMax(100);
        progressBar.setProgress(progress);
        prTv.setText(progress + "%");
    }

    /**
     * Starts the download only when a URL is known. The listener updates the notification and the
     * dialog views, restores the button on error and hands off to prepareInstallApk when the
     * download completes.
     */
    private void downloadApk(final ProgressBar progressBar, final TextView prTv, final Button appUpdateIdOk) {
        if (mUpdateInfo == null || TextUtils.isEmpty(mUpdateInfo.getUpdateUrl())) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SingleToast.show(mContext, mContext.getString(R.string.downding_app));
        }
        initNotification();
        downloadId = FileDownloader.getImpl().create(mUpdateInfo.getUpdateUrl())
                .setPath(SAVE_FILE_NAME)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        // Percent is computed in float, then truncated: 3,000,000 of 12,000,000
                        // bytes gives 25.
                        final int progress = (int) (soFarBytes * 100f / totalBytes);
                        builder.setProgress(100, progress, false);
                        builder.setContentText("下载进度:" + progress + "%");
                        mNotification = builder.build();
                        // Notification id 1 is the same id that error and completed cancel.
                        notificationManager.notify(1, mNotification);
                        setProgressBar(progress, progressBar, prTv);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        SingleToast.show(mContext, mContext.getString(R.string.download_error));
                        appUpdateIdOk.setVisibility(View.VISIBLE);
                        notificationManager.cancel(1);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.paused(task, soFarBytes, totalBytes);
                        FileDownloader.getImpl().pause(downloadId);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        setProgressBar(100, progressBar, prTv);
                        appUpdateIdOk.setVisibility(View.VISIBLE);
                        appUpdateIdOk.setText("安装更新");
                        notificationManager.cancel(1);
                        prepareInstallApk();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);
                    }
                }).start();
    }

    /**
     * Launches the system installer from the top activity. On N and later the file is exposed
     * through a FileProvider URI with the authority package name + ".fileprovider" plus a read
     * grant; earlier versions use a plain file URI.
     */
    public void installApk(File apkFile) {
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uriForFile = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        CrashHandler.getInstance().getTopActivity().startActivity(intent);
        mIsInstall = false;
    }

    /**
     * 准备安装apk
     */
    private void prepareInstallApk() {
        // The flag is set before any check, so callers see an install in progress even when the
        // checks below stop it.
        mIsInstall = true;
        File savefile = new File(SAVE_FILE_NAME);
        // Installs only if the file matches the MD5 sent by the server; on a mismatch nothing
        // happens and the file stays in place.
        if (savefile.exists() && null != mUpdateInfo && Utils.checkMd5(savefile, mUpdateInfo.getNewMd5())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                if (haveInstallPermission) {
                    installApk(savefile);//安装
                } else {
                    // Opens this package's unknown-sources settings; the result returns to the top
                    // activity under INSTALL_CODE.
                    Intent packageURI = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + mContext.getPackageName()));
                    CrashHandler.getInstance().getTopActivity().startActivityForResult(packageURI, INSTALL_CODE);
                }
            } else {
                installApk(savefile);//安装
            }
        }
    }

    public boolean isHaveUpdate() {
        return mUpdateInfo != null && mUpdateInfo.getUpdate();
    }

    public boolean isForceUpdate() {
        return mUpdateInfo != null && mUpdateInfo.getForceUpdate();
    }

    public boolean isInstall() {
        return mIsInstall;
    }

    public void release() {
    }

    /**
     * Receives the outcome of checkUpdateInfo; onError is optional and does nothing by default.
     */
    public abstract static class UpdateListener {

        abstract public void onUpdateReturned(UpdateInfoEntity updateInfo);

        public void onError() {

        }
    }

    public abstract static class UpdateDialogListener {
        abstract public void onClick(int updateStatus);
    }

    public static class DownloadStatus {
        public static final int Intercept = 1;
        public static final int Downloading = 2;
        public static final int Complete = 3;
    }

    /**
     * Codes passed to UpdateDialogListener.onClick; the dialog itself sends only Update and
     * NotNow.
     */
    public static class UpdateStatus {
        public static final int No = 0;
        public static final int Yes = 1;
        public static final int NoneWifi = 2;
        public static final int Timeout = 3;
        public static final int Update = 4;
        public static final int NotNow = 5;
        public static final int Ignore = 6;
    }
}
