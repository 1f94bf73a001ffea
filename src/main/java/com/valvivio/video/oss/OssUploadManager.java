/*
 * Uploads one file to Alibaba OSS in two server round trips. The caller calls get(), sets
 * vid/file/progress/uploadType, then calls upload(callback). execute() then posts the suffix, type
 * and module to the server to get an OssConfigBean holding the endpoint, bucket, directory, file
 * name and callback URL. When that succeeds, handleUpload builds an OSS client that fetches
 * temporary credentials from a token endpoint, and puts the file with a server-callback template,
 * optionally behind a modal progress dialog. Upload results are posted to the UI thread and
 * reported through UICallback, and destroy() cancels the running put.
 */
package com.valvivio.video.oss;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.solo.OssConfigBean;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.ChannelUtil;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view.cirleprogressbar.CircleProgressBar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OssUploadManager {

    /**
     * The activity is used as the request tag, for runOnUiThread, for dialogs and for toasts.
     */
    private Activity mContext;
    /**
     * Set only when handleUpload starts the put; destroy() cancels it and clears it.
     */
    private OSSAsyncTask mAsyncTask;
    /**
     * Set from the config response before handleUpload runs. getCallbackVars and getCallbackParam
     * read it, so they can only run after the config has arrived.
     */
    private OssConfigBean mConfigEntity;

    private String mModuleName;
    private File mUploadFile;
    private UICallback mUICallback;
    private Dialog mDialog;
    /**
     * When true, handleUpload shows a modal dialog with a circular progress bar for the put.
     */
    private boolean mNeedPregress;
    /**
     * Sent only when the module is OSS_MODULE_VIDEO_THUMB.
     */
    private String mVid;
    /**
     * Stays 0 if uploadType() is never called. It is sent to both the config and token requests.
     * The value 2 makes a suffix-less file default to "mp4"; every other value defaults to "jpg".
     */
    private int mUploadType;

    /**
     * Instances are created only through get(), and each call returns a fresh manager with no
     * shared state.
     */
    private OssUploadManager(Activity context, String moduleName) {
        mContext = context;
        mModuleName = moduleName;
    }

    public static OssUploadManager get(Activity context, String moduleName) {
        return new OssUploadManager(context, moduleName);
    }

    public OssUploadManager vid(String vid) {
        mVid = vid;
        return this;
    }

    /**
     * Must be set before upload(), because getFileSuffix and handleUpload both call methods on
     * this file.
     */
    public OssUploadManager file(File file) {
        mUploadFile = file;
        return this;
    }

    public OssUploadManager progress(boolean needPregress) {
        mNeedPregress = needPregress;
        return this;
    }

    public OssUploadManager uploadType(int type) {
        mUploadType = type;
        return this;
    }

    /**
     * Called by upload(). This is the first round trip, which asks the server where and under what
     * name to store the file.
     */
    protected void execute() {
        Map<String, String> map = new HashMap<>();
        map.put("fileSuffix", getFileSuffix());
        map.put("uploadType", String.valueOf(mUploadType));
        map.put("appModule", mModuleName);
        if (OSSConfig.OSS_MODULE_VIDEO_THUMB.equals(mModuleName)) {
            map.put("vid", mVid);
        }
        PostRequest request = OkGo.<OssConfigBean>post(ApiConstant.getLotusOssConfig()).tag(mContext);
        ((PostRequest) request.params(map)).executeLotus(new LotusCallback<OssConfigBean>() {
            @Override
            public void onStart(Request<OssConfigBean, ? extends Request> request) {
                super.onStart(request);
                // showProgress here and hideProgress in onSuccess and onError bracket only this
                // config request, not the put itself.
                if (mUICallback != null) {
                    mUICallback.showProgress();
                }
            }

            @Override
            public void onSuccess(Response<OssConfigBean> response) {
                // If the activity is finishing, the method returns before hideProgress, so no UI
                // is touched.
                if (mContext.isFinishing()) {
                    return;
                }
                mConfigEntity = response.body();
                // A null body ends the flow with a toast and no upload; UICallback.onError is not
                // called on this path.
                if (mContext.isFinishing() || mConfigEntity == null) {
                    SingleToast.show(mContext, mContext.getString(R.string.upload_error));
                } else {
                    handleUpload(mConfigEntity);
                }

                if (mUICallback != null) {
                    mUICallback.hideProgress();
                }
            }

            @Override
            public void onError(Response<OssConfigBean> response) {
                super.onError(response);
                // A config request failure also skips UICallback.onError; the caller sees only
                // hideProgress.
                SingleToast.show(mContext, mContext.getString(R.string.upload_error));
                if (mUICallback != null) {
                    mUICallback.hideProgress();
                }
            }
        });
    }

    /**
     * The callback is stored before execute() so that onStart can already see it. The manager is
     * returned so the caller can keep it and call destroy() later.
     */
    public OssUploadManager upload(UICallback callback) {
        mUICallback = callback;
        execute();
        return this;
    }

    /**
     * Builds a client for the endpoint in the config, with credentials supplied lazily by the
     * provider below.
     */
    private OSS getOssClient(OssConfigBean configBean) {
        // 从服务器获取临时凭证
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            // The SDK calls this when it needs credentials. The request inside runs synchronously,
            // and its JSON must contain all four keys or the method returns null.
            @Override
            public OSSFederationToken getFederationToken() {
                // It returns null when the response or body is missing, or on any exception, such
                // as a network error or a missing JSON key.
                try {
                    PostRequest request = OkGo.<String>post(ApiConstant.getLotusOssToken())
                            .tag(mContext);
                    request.params("uploadType", mUploadType);
                    okhttp3.Response response = request.executeLotus();
                    if (response != null && response.body() != null) {
                        String tokenResult = response.body().string();
                        JSONObject jsonObjectToken = new JSONObject(tokenResult);

                        String ak = jsonObjectToken.getString("accessKeyId");
                        String sk = jsonObjectToken.getString("accessKeySecret");
                        String token = jsonObjectToken.getString("securityToken");
                        String expiration = jsonObjectToken.getString("expiration");
                        return new OSSFederationToken(ak, sk, token, expiration);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                return null;
            }
        };
        // 失败后不重传
        ClientConfiguration conf = ClientConfiguration.getDefaultConf();
        // With zero retries, a single failed attempt goes straight to onFailure, which shows the
        // error toast.
        conf.setMaxErrorRetry(0);
        String endpoint;
        // 保证域名是以http或者https开头
        if (!configBean.getOssEndPoint().startsWith("http")) {
            endpoint = "http://" + configBean.getOssEndPoint();
        } else {
            endpoint = configBean.getOssEndPoint();
        }
        // The client gets the application context rather than the activity.
        return new OSSClient(mContext.getApplicationContext(), endpoint, credentialProvider, conf);
    }

    private void handleUpload(OssConfigBean configBean) {
        OSS oss = getOssClient(configBean);
        // The object key is uploadDir and fileName joined with no separator, so "clips/" + "a.mp4"
        // gives "clips/a.mp4"; the server's directory must carry its own trailing slash.
        PutObjectRequest put = new PutObjectRequest(configBean.getBucketName(), configBean.getUploadDir()
                + configBean.getFileName(), mUploadFile.getAbsolutePath());

        // 可选操作：设置进度回调。
        if (mNeedPregress) {
            // The dialog is shown before the put starts and stays up until closeDialog runs in
            // either result callback.
            View dialogView = mContext.getLayoutInflater().inflate(R.layout.dialog_upload_file, null);
            final CircleProgressBar progressBar = (CircleProgressBar) dialogView.findViewById(R.id.progress_view);
            progressBar.setProgress(0);
            showUploadDialog(dialogView);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Computed in float. For example, 512 of 2048 bytes gives 25. The
                            // update is posted to the UI thread because the view must be changed
                            // there.
                            int percent = (int) (currentSize * 100.0f / totalSize);
                            progressBar.setProgress(percent);
                        }
                    });
                }
            });
        }

        // 增加callback回调服务器端逻辑结果。
        put.setCallbackParam(getCallbackParam());
        // These supply the callback URL and the body template that OSS posts to the server after
        // the object is stored.
        put.setCallbackVars(getCallbackVars());
        // The task is kept so that destroy() can cancel the upload.
        mAsyncTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, final PutObjectResult result) {
                // On the UI thread it logs the server callback's reply, closes the dialog, then
                // reports the result.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.i(OssUploadManager.class, result.getServerCallbackReturnBody());
                        closeDialog();
                        if (mUICallback != null) {
                            mUICallback.onSuccess(result);
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, final ServiceException serviceException) {
                // 请求异常。
                String errorLog = "";
                // The separator is added only after a client message, so a failure with both
                // messages logs "clientMsg  ,  serviceMsg", and a service-only failure logs just
                // its message.
                if (clientException != null) {
                    // 本地异常。
                    errorLog += clientException.getMessage();
                    errorLog += "  ,  ";
                }

                if (serviceException != null) {
                    // 服务异常。
                    errorLog += serviceException.getMessage();
                }

                Logger.e(OssUploadManager.class, errorLog);

                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeDialog();
                        // The video-thumbnail module gets its own failure text; every other module
                        // gets the generic upload error.
                        if (OSSConfig.OSS_MODULE_VIDEO_THUMB.equals(mModuleName)) {
                            SingleToast.show(mContext, R.string.msg_set_video_thumb_failed);
                        } else {
                            SingleToast.show(mContext, mContext.getString(R.string.upload_error));
                        }
                        if (mUICallback != null) {
                            mUICallback.onError();
                        }
                    }
                });

            }
        });
    }

    /**
     * Does nothing until handleUpload has started a put; the pending config request and any shown
     * dialog are left as they are.
     */
    public void destroy() {
        if (mAsyncTask != null) {
            mAsyncTask.cancel();
            mAsyncTask = null;
        }
    }

    /**
     * The dialog cannot be dismissed by touch or back, so it stays until closeDialog runs from a
     * put result.
     */
    private void showUploadDialog(View view) {
        mDialog = new Dialog(mContext, R.style.NoTitle_Dialog);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * The field is cleared only when a showing dialog was dismissed. Any exception from dismiss is
     * caught and printed.
     */
    private void closeDialog() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取版本号
    private String getVersionName() {
        // Returns "" if the package lookup fails, and that empty value is what gets sent as
        // x:version.
        String version = "";
        try {
            version = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Logger.e(OssUploadManager.class, e.toString());
        }
        return version;
    }

    //获取后缀
    private String getFileSuffix() {
        // The check lastIndexOf(".") > 0 needs a dot after the first character. "clip.mp4" gives
        // "mp4", ".hidden" falls back by type, and "clip." gives an empty suffix.
        String fileName = mUploadFile.getName();
        if (!TextUtils.isEmpty(fileName) && fileName.lastIndexOf(".") > 0) {
            return fileName.substring(fileName.lastIndexOf(".") + 1);
        } else {
            if (mUploadType == OSSConfig.OSS_UPLOAD_TYPE_VIDEO) {
                return "mp4";
            } else {
                return "jpg";
            }
        }
    }

    /**
     * Each "x:" key here is substituted into the matching ${x:...} placeholder in
     * getCallbackParam's callbackBody, so the two maps must stay in step.
     */
    private Map<String, String> getCallbackVars() {
        Map<String, String> params = new HashMap<>();
        params.put("x:filename", mConfigEntity.getFileName()); // 注意这里键名字必须要以"x:"开始.
        params.put("x:name", YZBApplication.getSp().getUserNumber());
        params.put("x:system", OSSConfig.OSS_ANDROID); //平台信息，android还是ios
        params.put("x:version", getVersionName());
        params.put("x:moduleName", mModuleName);
        params.put("x:appName", ChannelUtil.getAppShareType());
        Logger.i("cai", GsonUtil.toJson(params));
        return params;
    }

    private Map<String, String> getCallbackParam() {
        String callbackUrl = mConfigEntity.getCallbackUrl();
        Map<String, String> callbackParam = new HashMap<>();
        // OSS fills ${mimeType} and ${size} from the stored object and the ${x:...} placeholders
        // from getCallbackVars. The server then receives a form-style body such as
        // filename=...&size=....
        callbackParam.put("callbackBody", "filename=${x:filename}" +
                "&mimeType=${mimeType}" +
                "&size=${size}" +
                "&name=${x:name}" +
                "&system=${x:system}" +
                "&version=${x:version}" +
                "&moduleName=${x:moduleName}" +
                "&appName=${x:appName}");

        // The callback URL comes from the config response, so each upload is reported to whatever
        // address the server chose.
        callbackParam.put("callbackUrl", callbackUrl);

        return callbackParam;
    }

    /**
     * showProgress and hideProgress wrap the config request. onSuccess and onError report only the
     * OSS put and are called on the UI thread.
     */
    public interface UICallback {
        void onSuccess(PutObjectResult result);

        void onError();

        void showProgress();

        void hideProgress();
    }
}
