/*
 * Shows a web page with a JavaScript bridge, either full screen with a title bar or as a bottom or
 * corner sheet over a live room, and turns the page's custom-scheme links and bridge calls into
 * native screens, sharing and authorisation. onCreate reads the URL and mode from the intent,
 * sizes the window, configures the BridgeWebView, registers bridge handlers and a script
 * interface, and loads the URL with a session id appended. MyWebViewClient intercepts scheme links
 * and otherwise resets sharing to the opening URL, while MyWebChromeClient drives the progress
 * bar, header title and file chooser. The pending file-chooser callbacks are shared by the chrome
 * client, a picker bottom sheet, onActivityResult and cancelFileChooser. AuthTask authorisation
 * runs on a pool thread and reports back through MyHandler, which then asks the server for the
 * final result.
 */
package com.valvivio.video.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.alipay.sdk.app.AuthTask;
import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.util.LoginCache;
import com.lorvedor.sdk.network.util.StringUtils;
import com.talteren.bridge.dialog.agentweb.bridgehandler.WatchBridgeHandler;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.renrovia.window.FloatWindowController;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.mzule.activityrouter.router.Routers;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.qzsoup.R;
import com.valvivio.share.model.ShareContent;
import com.valvivio.share.model.ShareContentPic;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity_new.SearchActivity;
import com.valvivio.video.activity_new.TrendsDetailActivity;
import com.valvivio.video.activity_new.activity.PayRecordActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.pay.AliAuthBean;
import com.valvivio.video.bean.pay.AliAuthFinalBean;
import com.talteren.bridge.dialog.agentweb.webshare.WebShareContent;
import com.valvivio.video.bean.webshare.WebShareEntity;
import com.valvivio.video.mvp.valvivio.activity.YZBTikTokOnlyDetailActivity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.AuthResult;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.MD5;
import com.valvivio.video.utils.PhoneUtils;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.permission.RxPermissions;
import com.talteren.bridge.utils.qrcode.QrcodeUtil;
import com.valvivio.video.utils.thread.ThreadPoolManager;
import com.valvivio.video.view.floating.videoview.FloatWindowManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.SoftReference;
import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single activity that owns the WebView, its bridge handlers and every panel opened from the page;
 * all nested classes reach its fields directly.
 */
@Deprecated
public class WebViewActivity extends BaseActivity implements View.OnLongClickListener {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; gallery and
     * video picks both use REQUEST_CODE_IMAGE, so their results take the same branch.
     */
    private final static int REQUEST_CODE_IMAGE = 0;
    private final static int REQUEST_CODE_CAMERA = 1;
    private final static int REQUEST_CODE_RESULT = 2;
    /**
     * 城市选择
     */
    private static final int REQUEST_CODE_CITY = 16;
    /**
     * 兴趣标签
     */
    private static final int REQUEST_CODE_INTEREST_TAG = 32;

    private final static int FCR = 1;
    /**
     * Intent extra keys read in onCreate; callers must use these exact keys for the URL, mode and
     * title to be picked up.
     */
    public final static String EXTRA_KEY_TYPE = "extra_key_type";
    public final static String EXTRA_KEY_SHOW_SHARE = "extra_key_show_share";
    public final static String EXTRA_KEY_URL = "extra_key_url";
    public final static String EXTRA_DEFAULT_URL = "";
    public final static String EXTRA_KEY_TITLE = "extra_title";
    public final static String EXTRA_KEY_IS_FROM_LIVE_ROOM = "extra_key_is_from_live_room";
    public final static String EXTRA_KEY_SESSION_ID = "extra_key_session_id";
    public final static String EXTRA_IS_LANDSCAPE = "extra_is_landscape";
    public static final String EXTRA_IS_PUSH = "extra_is_push";
    /**
     * Values for EXTRA_KEY_TYPE: only TYPE_SHARE_VOTE, TYPE_ACTIVITY and TYPE_MY_LEVEL can turn on
     * the share menu, and TYPE_SCORE adds a detail menu item.
     */
    public final static int TYPE_SHARE_VOTE = 11;
    public final static int TYPE_SHARE_APP = 12;
    public final static int TYPE_SCORE = 13;
    public final static int TYPE_ACTIVITY = 14;
    public final static int TYPE_CASH_FAQ = 15;
    public final static int TYPE_SPLASH_AD = 16;
    public final static int TYPE_MY_LEVEL = 17;
    //支付宝实名认证SDK_AUTH_FLAG
    private static final int SDK_AUTH_FLAG = 2;

    private static String TAG = "WebViewActivity";
    public static final String EXTRA_SPECIAL_TYPE = "extra_special_type";

    /**
     * Read from EXTRA_KEY_IS_FROM_LIVE_ROOM in onCreate; when true the half-screen layout is used
     * and the progress bar, close button and title text view are never looked up, so every use of
     * mProgressBar and mTitleTv is guarded by this flag.
     */
    private boolean isIntentFromLiveRoom = false;

    @Override
    public void setTheme(int resId) {
        // The requested resId is ignored: while the flag is false the NoActionBar theme is
        // applied, and calls made while it is true are dropped.
        if (!isIntentFromLiveRoom) {
            super.setTheme(R.style.AppTheme_NoActionBar);
        }
    }

    /**
     * Destroyed and set to null in onDestroy, so callbacks that run later must check it.
     */
    private BridgeWebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * Pending file-chooser callbacks: mUploadMessage serves the older openFileChooser overloads
     * and mFilePathCallback serves onShowFileChooser; each is answered and cleared in
     * onActivityResult or cancelFileChooser so WebView can open a new chooser.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Read only as a fallback in onActivityResult when an OK result for REQUEST_CODE_IMAGE arrives
     * without an intent.
     */
    private String mCameraPhotoPath;
    /**
     * File name of the camera output in FileUtil.CACHE_IMAGE_DIR; renamed with a timestamp before
     * each capture and rebuilt from this field in onActivityResult, so both places must use the
     * same directory and name.
     */
    private String mTempImageName = "temp.jpg";
    /**
     * Set when a picker option has launched something; the picker's dismiss listener uses it to
     * tell a real choice from a plain dismissal, then resets it.
     */
    private boolean isSelectContent;
    private File mTempImage;//选择图片暂存临时文件
    /**
     * Share panel built by initShare and rebuilt by some scheme links; it can stay null when the
     * share menu is off and no share link has arrived.
     */
    private BottomSheet mSharePanel;
    private ShareContent mShareContent;
    /**
     * Sheet offered on a long press over an image; its save action downloads imageUrl.
     */
    private BottomSheet mSaveImagePanel;
    /**
     * Picker sheet shown whenever the page asks for a file; built once in initThumbPanel.
     */
    private BottomSheet mSetThumbPanel;
    /**
     * URL of the last long-pressed image, kept for the save panel's callback.
     */
    private String imageUrl;
    private TextView mTitleTv;
    private boolean mIsShowShareMenu;
    /**
     * Set only when the share menu is inflated; toggleMenu does nothing while it is null.
     */
    private Menu mOptionsMenu;
    private int mType;

    /**
     * Filled by getAliAuthNeedMessage; getAliAuthInfo needs sign and does nothing while it is
     * still empty, for example before that request returns.
     */
    private String pId = "";
    private String appId = "";
    private String sign = "";

    /**
     * Opening URL after normalisation, without the session id; the base that shareUrl is reset to
     * or built from.
     */
    private String mUrl = "";
    // The page the view shows now, read by the JavaScript interface on its own thread.
    private volatile String mPageUrl;

    /**
     * URL placed in the share panel; changed by the getName and recommend links and by every link
     * that falls through to the bridge client, each followed by initShare.
     */
    private String shareUrl = "";
    private String mTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The URL may arrive under the primary key or under EXTRA_DEFAULT_URL as a fallback key.
        mUrl = getIntent().getStringExtra(EXTRA_KEY_URL);
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = getIntent().getStringExtra(EXTRA_DEFAULT_URL);
        }
        // With no URL there is nothing to show, so the activity closes before any view is created.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
            return;
        }
        if (!mUrl.contains("android_asset")) {
            if (!mUrl.startsWith("http")) {
                mUrl = "http://" + mUrl;
            }
        }
        isIntentFromLiveRoom = getIntent().getBooleanExtra(EXTRA_KEY_IS_FROM_LIVE_ROOM, false);
        boolean isLandscape = getIntent().getBooleanExtra(EXTRA_IS_LANDSCAPE, false);

        setRequestedOrientation(!isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Live-room mode turns the window into a sheet: it is sized and placed here and closes on
        // an outside touch.
        if (isIntentFromLiveRoom) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            int heightPixels = getResources().getDisplayMetrics().heightPixels;

            // Portrait takes 70% of the screen height, e.g. 2000 px gives 2000 * 7 / 10 = 1400;
            // landscape takes the full height plus the status bar, and the width then copies the
            // height so the sheet is square.
            attributes.height = isLandscape ? heightPixels + Utils.getStatusBarHeight(mActivity) : heightPixels * 7 / 10;
            attributes.width = isLandscape ? attributes.height : WindowManager.LayoutParams.MATCH_PARENT;
            if (isLandscape) {
                // In landscape the square sits in the bottom-right corner on a transparent
                // background with a translucent status bar; in portrait it sits at the bottom with
                // a rounded-top background.
                attributes.gravity = Gravity.END | Gravity.BOTTOM;
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                setTranslucentStatus(true);
            } else {
                attributes.gravity = Gravity.BOTTOM;
                window.setBackgroundDrawableResource(R.drawable.shape_top_left_right_corner_radius_8);
            }
            window.setAttributes(attributes);
            setFinishOnTouchOutside(true);
        }

        mType = getIntent().getIntExtra(EXTRA_KEY_TYPE, 0);
        // The share menu needs one of the three share-capable types, and a caller can still turn
        // it off with EXTRA_KEY_SHOW_SHARE, which defaults to true.
        mIsShowShareMenu = (mType == TYPE_SHARE_VOTE || mType == TYPE_ACTIVITY || mType == TYPE_MY_LEVEL) &&
                getIntent().getBooleanExtra(EXTRA_KEY_SHOW_SHARE, true);
        setContentView(isIntentFromLiveRoom ? R.layout.activity_web_view_half : R.layout.activity_web_view);

        setWhiteBarColor();

        if (!isLandscape && isIntentFromLiveRoom) {
            //需要设置content view 的外边距
            CardView webViewContentLayout = findViewById(R.id.web_view_content_layout);
            // A negative bottom margin of 16 dp moves the card's bottom edge 16 dp past its
            // container, and the card gets an 8 dp corner radius.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webViewContentLayout.getLayoutParams();
            layoutParams.bottomMargin = -Utils.Dp2Px(mActivity, 16);
            webViewContentLayout.setLayoutParams(layoutParams);
            webViewContentLayout.setRadius(Utils.Dp2Px(mActivity, 8));
        }

        // Must be created here, on the UI thread, because getAliAuthInfo posts its result to it
        // and handleMessage then touches views.
        mHandler = new MyHandler(this);

        mWebView = (BridgeWebView) findViewById(R.id.web_view);
        // JavaScript and DOM storage are required by the bridge and the pages; file access is on
        // for android_asset URLs.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        //设置是否支持缩放按钮
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        // Pages see the app's own user agent from RequestUtil instead of the WebView default.
        mWebView.getSettings().setUserAgentString(RequestUtil.getAppUA());
        //打开页面时进行页面缓存、动画效果加载
        mWebView.getSettings().setDomStorageEnabled(true);
        // Page cache lives in FileUtil.CACHE_WEBVIEW.
        mWebView.getSettings().setAppCacheEnabled(true);  //开启 Application Caches 功能
        mWebView.getSettings().setAppCachePath(FileUtil.CACHE_WEBVIEW);
        // From API 21 on, an HTTPS page may not load HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //与js交互
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));
        // Chrome client handles progress, title and file chooser; see MyWebChromeClient.
        mWebView.setWebChromeClient(new MyWebChromeClient());
        //分享相关
        mWebView.registerHandler("thirdpartyShareSupportivePlatforms", new ShareArrayBridgeHandler());
        mWebView.registerHandler("thirdpartyShare", new ShareBridgeHandler());
        //关闭弹窗
        mWebView.registerHandler("closePopup", new ClosePopBridgeHandler());
        //观看直播
        mWebView.registerHandler("watch", new WatchBridgeHandler());
        // Exposes JavaScriptInterface to page script under the name webViewJs; only its
        // @JavascriptInterface methods are callable.
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "webViewJs");

        mWebView.setOnLongClickListener(this);
        // The session id is added as a query parameter, joined with & when the URL already has a
        // query: a?x=1 becomes a?x=1&sessionid=S and a becomes a?sessionid=S.
        String sessionId = getIntent().getStringExtra(EXTRA_KEY_SESSION_ID);
        String finalUrl;

        if (mUrl.contains("?")) {
            finalUrl = mUrl + "&" + "sessionid=" + sessionId;

        } else {
            finalUrl = mUrl + "?" + "sessionid=" + sessionId;
        }
        Log.i(TAG, "url = " + mUrl);
        mWebView.loadUrl(finalUrl);

        //获取阿里appid和pid等信息
        getAliAuthNeedMessage();

        // Sharing starts from the URL without the session id.
        shareUrl = mUrl;
        initShare();
        // Only the save action does work; it reads imageUrl, which onLongClick sets just before
        // showing the panel.
        mSaveImagePanel = Utils.getSaveImageBottomPanel(this, (dialog, which) -> {
            switch (which) {
                case R.id.menu_save_picture:
                    // 保存图片
                    saveImage(imageUrl);
                    break;
                case R.id.menu_cancel:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        });
        initThumbPanel();
        if (!isIntentFromLiveRoom) {
            mProgressBar = (ProgressBar) findViewById(R.id.top_progress_bar);
            // This flavor replaces the progress bar's tint colours.
            if (FlavorUtils.isFuRong()) {
                mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.parseColor("#FFB0DE")));
                mProgressBar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F7F7F7")));
            }
            // The close button steps back through page history first and only closes the activity
            // once there is none left.
            findViewById(R.id.close_iv).setOnClickListener(v -> {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            });
        }
        if (!isIntentFromLiveRoom) {
            View titleView = findViewById(R.id.common_title_tv);

            // Colours of the status bar and title view: the flavor check wins; otherwise special
            // types 5 to 9 each pick a colour resource, and any other value keeps the layout
            // default.
            int specialTYpe = getIntent().getIntExtra(EXTRA_SPECIAL_TYPE, 0);
            if (FlavorUtils.isSupportYouShouFunction()) {
                setStatusBarColor(R.color.white);
                titleView.setBackgroundResource(R.color.white);
            } else if (specialTYpe == 5) {
                setStatusBarColor(R.color.app_primary_color);
                titleView.setBackgroundResource(R.color.app_primary_color);
            } else if (specialTYpe == 8) {
                setStatusBarColor(R.color.achievement_head_color);
                titleView.setBackgroundResource(R.color.achievement_head_color);
            } else if (specialTYpe == 7) {
                setStatusBarColor(R.color.task_head_color);
                titleView.setBackgroundResource(R.color.task_head_color);
            } else if (specialTYpe == 6) {
                setStatusBarColor(R.color.share_head_color);
                titleView.setBackgroundResource(R.color.share_head_color);
            } else if (specialTYpe == 9) {
                setStatusBarColor(R.color.title_head_color);
                titleView.setBackgroundResource(R.color.title_head_color);
            }

            mTitleTv = (TextView) findViewById(R.id.common_custom_title_tv);
            // The intent title is shown first; onReceivedTitle later replaces it with the page's
            // own title.
            mTitle = getIntent().getStringExtra(EXTRA_KEY_TITLE);
            if (!TextUtils.isEmpty(mTitle)) {
                mTitleTv.setText(mTitle);
            }
            // The share button shows mSharePanel, which initShare has already built because the
            // same flag gates both.
            if (mIsShowShareMenu) {
                final TextView optionView = (TextView) findViewById(R.id.add_option_tv);
                optionView.setVisibility(View.VISIBLE);
                optionView.setText(R.string.share);
                optionView.setOnClickListener(v -> {
                    if (mSharePanel != null) {
                        mSharePanel.show();
                    }
                });
            }
        }
        // Observer tied to this activity's lifecycle: WatchInfo events posted on the "watch"
        // channel are routed through watch by type and id while the activity is started.
        LiveDataBusX.getInstance().with("watch", WatchBridgeHandler.WatchInfo.class)
                .observe(this, watchInfo -> watch(watchInfo.getType(), watchInfo.getId()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mIsShowShareMenu) {
            mOptionsMenu = menu;
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.share_menu, menu);
            menu.findItem(R.id.menu_share).setTitle(R.string.share);
        } else if (mType == TYPE_SCORE) {
            // 明细
            getMenuInflater().inflate(R.menu.detail, menu);
            menu.findItem(R.id.menu_detail).setTitle(R.string.score_detail);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The detail item opens the payment records screen with the record type passed as an
            // extra.
            case R.id.menu_detail:
                Intent intent = new Intent(this, PayRecordActivity.class);
                intent.putExtra("extra_activity_type", "barley_record");
                startActivity(intent);
                break;
            case R.id.menu_share:
                // This item exists only when mIsShowShareMenu is true, and in that case initShare
                // has already built mSharePanel.
                mSharePanel.show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 获取支付宝实名认证需要的字段
     */
    private void getAliAuthNeedMessage() {
        ApiHelper.getInstance(this).getAliAuth(new MyRequestCallBack<AliAuthBean>() {
            @Override
            public void onSuccess(AliAuthBean responseInfo) {
                if (responseInfo != null) {
                    appId = responseInfo.getAppid();
                    pId = responseInfo.getPid();
                    sign = responseInfo.getSign();
                }
            }

            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onError(String body) {
                super.onError(body);
            }
        });

    }

    /**
     * 初始化分享
     */
    private void initShare() {
        int type = shareUrl.contains("gcoin") ? 16 : 9;
        if (mIsShowShareMenu) {
            String[] shareTitleAndDescript = Utils.getShareTitleAndDescript(this, type, "", mTitle, "", "");
            String fileLogoUri = getFilesDir() + File.separator + FileUtil.LOGO_FILE_NAME;
            // shareUrl is replaced by the result of addAppName, and that value is what the panel
            // shares.
            shareUrl = ShareDialogUtils.addAppName(shareUrl);

            mShareContent = new ShareContentWebpage(shareTitleAndDescript[0], shareTitleAndDescript[1], shareUrl,
                    fileLogoUri);
            mSharePanel = Utils.showShareBottomPanel(this, mShareContent, mWebView);
        }
    }

    /**
     * Builds the picker sheet shown for the page's file requests: gallery, camera or video. An
     * option that launches a picker sets isSelectContent; the dismiss listener reads it, and when
     * it is false the sheet closed without a choice, so the pending callback is answered with
     * null.
     */
    private void initThumbPanel() {
        mSetThumbPanel = new BottomSheet.Builder(this).sheet(R.menu.menu_camera_video_photo).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case R.id.menu_cancel:
                        mSetThumbPanel.dismiss();
                        break;
                    case R.id.menu_select_thumb_by_gallery:
                        // The normal gallery is tried first and a photo browser second; if neither
                        // can start, a toast is shown and isSelectContent stays false.
                        if (Utils.openPhotosNormal(WebViewActivity.this, REQUEST_CODE_IMAGE)
                                || Utils.openPhotosBrowser(WebViewActivity.this, REQUEST_CODE_IMAGE)) {
                            isSelectContent = true;
                        } else {
                            SingleToast.show(WebViewActivity.this, R.string.msg_no_photos_browser_tip);
                        }
                        break;
                    case R.id.menu_select_thumb_by_camera:
                        // The camera opens only after the CAMERA permission is granted; a refusal
                        // does nothing here.
                        new RxPermissions(WebViewActivity.this).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    isSelectContent = true;
                                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // A timestamped name keeps each capture separate;
                                    // onActivityResult rebuilds the same path from mTempImageName.
                                    mTempImageName = "temp_" + System.currentTimeMillis() + ".jpg";
                                    // Without mounted external storage no EXTRA_OUTPUT is passed,
                                    // and onActivityResult then answers with null and shows a
                                    // toast.
                                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtil.CACHE_IMAGE_DIR, mTempImageName)));
                                    }
                                    startActivityForResult(i, REQUEST_CODE_CAMERA);
                                }
                            }
                        });
                        break;
                    case R.id.menu_select_thumb_by_video:
                        // The video picker returns under REQUEST_CODE_IMAGE, so its URI is handled
                        // like a gallery image.
                        if (Utils.openVideoBrowser(WebViewActivity.this, REQUEST_CODE_IMAGE)) {
                            isSelectContent = true;
                        } else {
                            SingleToast.show(WebViewActivity.this, R.string.msg_no_photos_browser_tip);
                        }
                        break;
                }
            }
        }).build();
        // Answering with null on a plain dismissal frees WebView to open a new chooser; otherwise
        // the flag is reset for the next time the sheet opens.
        mSetThumbPanel.setOnDismissListener(dialog -> {
            if (!isSelectContent) {
                cancelFileChooser();
            } else {
                isSelectContent = false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history before closing the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        final WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
        //如果是图片类型
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
            imageUrl = hitTestResult.getExtra();
            mSaveImagePanel.show();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSharePanel != null) {
            mSharePanel.dismiss();
        }
        if (mSaveImagePanel != null) {
            mSaveImagePanel.dismiss();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        cancelFileChooser();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    // The page's pending file chooser gets no file.
    private void cancelFileChooser() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (Build.VERSION.SDK_INT >= 21) {
            Uri[] result = null;
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_CODE_IMAGE) {
                    // With no pending callback the gallery result is dropped.
                    if (mFilePathCallback == null) return;
                    // A null intent means the picked file comes from mCameraPhotoPath; otherwise
                    // the intent's data string is the file.
                    if (null == intent) {
                        if (mCameraPhotoPath != null) {
                            result = new Uri[]{Uri.parse(mCameraPhotoPath)};
                        }
                    } else {
                        final String dataString = intent.getDataString();
                        if (dataString != null) {
                            result = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                } else if (requestCode == REQUEST_CODE_CAMERA) {
                    // The camera wrote to the path built from mTempImageName, so that file is
                    // returned; without mounted storage the result stays null and a toast explains
                    // why.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File file = new File(FileUtil.CACHE_IMAGE_DIR, mTempImageName);
                        Uri uri = Uri.fromFile(file);
                        result = new Uri[]{uri};
                    } else {
                        SingleToast.show(this, getResources().getString(R.string.msg_alert_no_sd_card));
                    }
                }
            }
            // Every path that reaches here answers the callback, with null for a cancelled pick or
            // any other request code, and then clears it.
            if (mFilePathCallback == null) return;
            if (result != null) {
                mFilePathCallback.onReceiveValue(result);
            } else {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = null;
        } else {
            if (requestCode == REQUEST_CODE_IMAGE) {
                if (mUploadMessage == null) return;
                // A cancelled pick or a missing intent gives null.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File file = new File(FileUtil.CACHE_IMAGE_DIR, mTempImageName);
                    Uri uri = Uri.fromFile(file);
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                } else {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                    SingleToast.show(this, getResources().getString(R.string.msg_alert_no_sd_card));
                }
            } else {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
            }
        }
    }

    /**
     * Extends the jsbridge client so bridge messages keep working; its shouldOverrideUrlLoading is
     * reached only for links that match no scheme branch below.
     */
    private class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Stored before super so that getMacInfo checks the page now loading and not the
            // previous one.
            mPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After each page load, asks the page to run its own getMacInfo function.
            getAndroidInfo(view);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("协议", " 原始url --> " + url);
            // Shares the url parameter only when it starts with http: the panel is rebuilt with
            // the user's nickname and name, replaces mSharePanel, and is shown at once.
            if (url.startsWith("oupai://share?")) {
                Map<String, String> paramsMap = RequestUtil.decodeUrlParam(url);
                String shareMsg = paramsMap.get("url");
                if (!TextUtils.isEmpty(shareMsg) && shareMsg.startsWith("http")) {
                    String uid = YZBApplication.getUser_2().getNickname();
                    String name = YZBApplication.getUser_2().getName();
                    String shareUidName = name;

                    String[] shareTitleAndDescript = Utils.getShareTitleAndDescript(WebViewActivity.this, TYPE_SHARE_APP, uid, "", shareUidName, "");
                    String fileLogoUri = getFilesDir() + File.separator + FileUtil.LOGO_FILE_NAME;
                    String appName = ShareDialogUtils.addAppName(shareMsg);

                    mShareContent = new ShareContentWebpage(shareTitleAndDescript[0], shareTitleAndDescript[1], appName,
                            fileLogoUri);
                    mSharePanel = Utils.showShareBottomPanel(WebViewActivity.this, mShareContent, mWebView);
                    mSharePanel.show();
                }
                return true;
            } else if (url.startsWith("oupai://user/aliauth")) {
                getAliAuthInfo();
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                try {
                    FloatWindowManager.getInstance().hideFloatVideoWindow();
                    FloatWindowController.INSTANCE.closeFloatWindowWithActivity();
                } catch (Exception e) {
                    // ignore
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (Exception e) {
                    // ignore
                }
                return true;
            } else if (url.startsWith("tel:")) {
                call(url);
                return true;
            } else if (url.startsWith("oupai://video?")) { //观看直播 oupai://video
                Map<String, String> contentMap = RequestUtil.decodeUrlParam(url);
                String videoId = contentMap.get("vid");
                LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, videoId);
                return true;
            } else if (url.startsWith("oupai://joinIn?")) {//参加活动 oupai://joinIn?activity_id=
                Map<String, String> map = RequestUtil.decodeUrlParam(url);
                String liveActivityId = map.get("activity_id");
                //关闭当前视频流，并进入活动直播准备页
                WebViewActivity.this.sendBroadcast(new Intent("action_close_current_video_player"));
                Context context = getApplicationContext();
                Intent intent = new Intent(context, LivePrepareActivity.class);
                intent.putExtra("extra_live_activity_id", liveActivityId);
                intent.putExtra("extra_live_activity_title", getTitle());
                WebViewActivity.this.startActivity(intent);
                StatisticsUtil.statisticEvent("activity_join_click");
                return true;
            } else if (url.startsWith("oupai://getName")) { //分享时附加用户名称 oupai://getName
                if (mUrl.contains("?")) {
                    shareUrl = mUrl + "&name=" + Uri.encode(YZBApplication.getUser_2().getName());
                } else {
                    shareUrl = mUrl + "?name=" + Uri.encode(YZBApplication.getUser_2().getName());
                }
                initShare();
                return true;
            } else if (url.startsWith("oupai://notice")) {
                String roomNoticeId;
                String[] rooms = url.split("=");
                roomNoticeId = rooms[rooms.length - 1];

                Intent intent = new Intent(WebViewActivity.this, LiveNoticeDetailActivity.class);
                intent.putExtra("extra_live_notice_id", roomNoticeId);
                startActivity(intent);
                return true;
            } else if (url.startsWith("oupai://usersearch")) {
                // Same rule as the notice link: the text after the last = becomes the search
                // keyword.
                final String[] rooms = url.split("=");
                final String userId = rooms[rooms.length - 1];
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), SearchActivity.class);
                intent.putExtra("extra_key_keyword", userId);
                startActivity(intent);
                return true;
            } else if (url.startsWith("oupai://recommend?")) {
                try {
                    // The text after the last = is URL-decoded and becomes the new share URL;
                    // decoding errors are logged and the link is still consumed.
                    String[] strings = url.split("=");

                    if (strings.length > 1) {

                        shareUrl = URLDecoder.decode(strings[strings.length - 1], "utf-8");
                        initShare();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.startsWith("oupai://gplay?")) {

                String[] strings = url.split("url=");
                if (strings.length > 1) {
                    String content = strings[1];
                    Intent intent = new Intent(WebViewActivity.this, GameWebViewActivity.class);
                    intent.putExtra("extra_key_url", content);
                    startActivity(intent);
                }
                return true;

            } else if (url.startsWith("oupai://openURL?")) {

                try {
                    // The text after url= is URL-decoded and opened with ACTION_VIEW: through a
                    // chooser when some app resolves it, otherwise started directly, and any
                    // exception is caught.
                    String[] strings = url.split("url=");
                    if (strings.length > 1) {
                        String content = strings[1];

                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(URLDecoder.decode(content));
                        intent.setData(content_url);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            intent.resolveActivity(getPackageManager());
                            startActivity(Intent.createChooser(intent, "请选择浏览器"));
                        } else {
                            startActivity(intent);
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;

            } else if (url.startsWith("oupai://") && url.contains("live/watch")) {
                Log.e("协议", " ----> 跳转到直播间");
                // vid and permission are read as query parameters; a non-numeric or empty
                // permission becomes 0.
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    String videoId = uri.getQueryParameter("vid");
                    String permission = uri.getQueryParameter("permission");
                    Log.e("协议", " 直播vid: " + videoId + "  权限：" + permission);
                    if (!TextUtils.isEmpty(videoId)) {

                        int permissionId = !TextUtils.isEmpty(permission) && TextUtils.isDigitsOnly(permission)
                                ? Integer.parseInt(permission) : 0;


                        LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, videoId);
                    }
                }
                return true;
            } else if (url.startsWith("oupai://") && url.contains("noble?nobleLevel=")) {
                // 跳转贵族
                Log.e("协议", " ----> 跳转到贵族");
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    String nobleLevelStr = uri.getQueryParameter("nobleLevel");
                    Log.e("协议", " ----> " + nobleLevelStr);
                    int nobleLevel = 0;
                    // A missing or non-numeric level counts as 0.
                    if (!TextUtils.isEmpty(nobleLevelStr) && TextUtils.isDigitsOnly(nobleLevelStr)) {
                        nobleLevel = Integer.parseInt(nobleLevelStr);
                    }
                    Intent intent = null;
                    // Levels 1 to 7 become zero-based positions, e.g. 3 becomes 2; any other value
                    // is passed as it is, so 0 stays 0 and 9 stays 9.
                    int pos = nobleLevel > 0 && nobleLevel < 8 ? nobleLevel - 1 : nobleLevel;
                    intent = new Intent(WebViewActivity.this, NobleCenterActivity.class);
                    intent.putExtra("noble_level", pos);
                    startActivity(intent);

                } else {
                    Log.e("协议", "uri ----> 为空");
                }
                return true;

            } else if (url.startsWith("oupai://user/assets/easycoinpay")) {
                // The router maps the link to an intent; if none matches, nothing opens.
                Intent intent = Routers.resolve(mActivity, url);
                if (intent != null) {
                    startActivity(intent);
                }
                return true;
            }
            // Any other link resets sharing to the opening URL and then defers to
            // BridgeWebViewClient.
            shareUrl = mUrl;
            initShare();
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (!isIntentFromLiveRoom) {
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (!mProgressBar.isShown()) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    } else {
                        mProgressBar.setProgress(newProgress);
                    }
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mUploadMessage = uploadMsg;
            mSetThumbPanel.show();
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mUploadMessage = uploadMsg;
            mSetThumbPanel.show();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mUploadMessage = uploadMsg;
            mSetThumbPanel.show();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            mSetThumbPanel.show();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!isIntentFromLiveRoom) {
                mTitleTv.setText(title);
            }
            if (getString(R.string.txt_lianghao_store).equals(title) || getString(R.string.txt_lianghao_store).equals(mTitle)) {
                setTitle(getString(R.string.txt_lianghao_store));
                toggleMenu(false);
            } else {
                toggleMenu(true);
            }
        }
    }

    private void saveImage(final String url) {
        // The download runs on the pool thread and the toast on the UI thread; a saved file is
        // passed to the media scanner so galleries can find it. An empty URL fails at once.
        if (!TextUtils.isEmpty(url)) {
            ThreadPoolManager.get().execute(() -> {
                final String path = Utils.downloadImage(url);
                WebViewActivity.this.runOnUiThread(() -> {
                    if (TextUtils.isEmpty(path)) {
                        SingleToast.show(WebViewActivity.this.getApplicationContext(), R.string.save_image_fail);
                    } else {
                        SingleToast.show(WebViewActivity.this.getApplicationContext(), WebViewActivity.this.getString(R.string.save_image_success, FileUtil.CACHE_DOWNLOAD_DIR));
                        MediaScannerConnection.scanFile(WebViewActivity.this.getApplicationContext(), new String[]{path}, null, null);
                    }
                });
            });
        } else {
            SingleToast.show(getApplicationContext(), R.string.save_image_fail);
        }
    }

    private void getAliAuthInfo() {
        // Does nothing until getAliAuthNeedMessage has stored a sign. authV2 runs on a pool
        // thread, off the UI thread, and its result map is posted to mHandler with what set to
        // SDK_AUTH_FLAG.
        if (!TextUtils.isEmpty(sign)) {
            Runnable authRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造AuthTask 对象
                    AuthTask authTask = new AuthTask(WebViewActivity.this);
                    // 调用授权接口，获取授权结果
                    Map<String, String> result = authTask.authV2(sign, true);

                    Message msg = new Message();
                    msg.what = SDK_AUTH_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            ThreadPoolManager.get().execute(authRunnable);

        }
    }

    private MyHandler mHandler;

    /**
     * Static, holding only a soft reference, so a queued auth message does not keep the activity
     * strongly reachable; messages for a collected or finishing activity are dropped.
     */
    public static class MyHandler extends Handler {
        private SoftReference<WebViewActivity> softReference;

        public MyHandler(WebViewActivity activity) {
            softReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final WebViewActivity activity = softReference.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case SDK_AUTH_FLAG: {
                        @SuppressWarnings("unchecked")
                        AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                        // resultStatus 为9000且result_code为200代表授权成功
                        if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                            // The final check goes to the server with the auth code; the
                            // activity's WebView is passed so a success can reload the page.
                            getFinalAnthInfo(authResult.getAuthCode(), activity, activity.mWebView);
                        } else if (TextUtils.equals(authResult.getResultStatus(), "4000") && TextUtils.equals(authResult.getMemo(),
                                "系统繁忙，请稍后再试")) {
                            // 提示安装支付宝
                            Toast.makeText(activity, activity.getString(R.string.please_install_alipay), Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他状态值则为授权失败
                            Toast.makeText(activity, activity.getString(R.string.auth_fail), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        /**
         * On success with state true, shows a toast and reloads the page; on a false state, shows
         * the server's errorinfo when present or a generic failure text otherwise. A null response
         * shows nothing.
         */
        private void getFinalAnthInfo(String AuthCode, final Activity activity, final WebView webview) {
            ApiHelper.getInstance(activity).getFinalAliAuth(AuthCode, new MyRequestCallBack<AliAuthFinalBean>() {

                @Override
                public void onSuccess(AliAuthFinalBean responseInfo) {
                    if (responseInfo != null) {
                        if (responseInfo.isState()) {
                            SingleToast.show(activity, activity.getString(R.string.cer_success));
                            webview.reload();
                        } else {
                            //errorinfo非空时才显示Toast
                            if (!TextUtils.isEmpty(responseInfo.getErrorinfo())) {
                                SingleToast.show(activity, responseInfo.getErrorinfo());
                            } else {
                                SingleToast.show(activity, activity.getString(R.string.cer_fail));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    SingleToast.show(activity, activity.getString(R.string.cer_fail));
                }
            });
        }
    }


    /**
     * Runs the page's getMacInfo function; a page without one is not affected.
     */
    private void getAndroidInfo(WebView webView) {
        // 通知页面调用 getMacInfo
        webView.loadUrl("javascript:getMacInfo()");


    }

    /**
     * Object exposed to page script as webViewJs in onCreate.
     */
    class JavaScriptInterface {

        /**
         * Returns a JSON string with the keys imEi, macAddress and androidId, or {} for other
         * pages; if a put fails, the keys added so far are returned.
         */
        @JavascriptInterface
        public String getMacInfo() {
            // Device ids go to the app's own pages only, not to any page the view navigates to.
            if (!ApiConstant.isAppWebUrl(mPageUrl)) {
                return new JSONObject().toString();
            }

            String imEi = PhoneUtils.getDeviceId(mActivity);
            String localMac = MD5.getMacAddress(mActivity);

            //获取Android id
            String androidId = PhoneUtils.getAndroidId(mActivity);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("imEi", imEi);
                jsonObject.put("macAddress", localMac);
                jsonObject.put("androidId", androidId);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
    }

    /**
     * Answers the page's query with the list of supported share platforms as a JSON string from
     * ShareDialogUtils.
     */
    private class ShareArrayBridgeHandler implements BridgeHandler {

        @Override
        public void handler(String data, CallBackFunction function) {
            function.onCallBack(ShareDialogUtils.getSupportShareJsonArray(mActivity));
        }
    }

    /**
     * Share requests that arrive after finish are ignored.
     */
    private class ShareBridgeHandler implements BridgeHandler {

        @Override
        public void handler(String data, CallBackFunction function) {
            if (!isFinishing()) {
                handleWebShareEvent(data);
            }
        }
    }

    /**
     * 关闭弹窗
     */
    private class ClosePopBridgeHandler implements BridgeHandler {

        @Override
        public void handler(String s, CallBackFunction callBackFunction) {
            finish();
        }
    }

    /**
     * Parses the bridge payload into WebShareEntity and ignores it when the payload or its data is
     * null. Platform 6 only copies the link; for other platforms, type 1 shares a webpage card
     * with the user's avatar, type 3 with the app logo, and any other type draws a QR code of the
     * link onto a downloaded poster and shares the image.
     */
    private void handleWebShareEvent(String data) {
        WebShareEntity shareEntity = GsonUtil.fromJson(data, WebShareEntity.class);
        if (shareEntity != null && shareEntity.getData() != null) {
            WebShareContent content = shareEntity.getData();
            final int platform = shareEntity.getPlatform();
            // 6: 复制链接
            if (platform == 6) {
                Utils.copyToClipboard(mActivity, content.getLink());
            } else {
                final String targetPlatform = ShareDialogUtils.shareTypeString(platform);
                if (content.getType() == 1) { //用户信息分享
                    String logoUrl = YZBApplication.getUser_2().getLogourl();
                    // An http avatar is downloaded, saved to WEB_SHARE_LOGO_PATH and shared once
                    // it arrives; a non-http value is passed directly as the image, and with no
                    // avatar a bundled default picture, chosen by flavor, is saved and used.
                    if (!TextUtils.isEmpty(logoUrl) && logoUrl.startsWith("http")) {
                        OkGo.<Bitmap>get(logoUrl).tag(mActivity).execute(new BitmapCallback() {
                            @Override
                            public void onSuccess(Response<Bitmap> response) {
                                try {
                                    final Bitmap bitmap = response.body();
                                    if (!isFinishing() && bitmap != null) {
                                        Utils.saveBitmap(bitmap, FileUtil.WEB_SHARE_LOGO_PATH);
                                        ShareContentWebpage shareContent = new ShareContentWebpage(content.getTitle(), content.getDetail(), content.getLink(), FileUtil.WEB_SHARE_LOGO_PATH);
                                        Utils.shareContent(mActivity, targetPlatform, shareContent, "app");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (!TextUtils.isEmpty(logoUrl)) {
                        ShareContentWebpage shareContent = new ShareContentWebpage(content.getTitle(), content.getDetail(), content.getLink(), logoUrl);
                        Utils.shareContent(mActivity, targetPlatform, shareContent, "app");
                    } else {
                        Bitmap defaultLogoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.zj_head_n_img);
                        Utils.saveBitmap(FlavorUtils.isSupportYouShouFunction() ? BitmapFactory.decodeResource(getResources(), R.mipmap.ys_default_profile) : defaultLogoBitmap, FileUtil.WEB_SHARE_LOGO_PATH);
                        ShareContentWebpage shareContent = new ShareContentWebpage(content.getTitle(), content.getDetail(), content.getLink(), FileUtil.WEB_SHARE_LOGO_PATH);
                        Utils.shareContent(mActivity, targetPlatform, shareContent, "app");
                    }
                } else if (content.getType() == 3) { //App分享
                    // The bundled app logo is saved to its own path before each share.
                    Utils.saveBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo), FileUtil.WEB_SHARE_APP_LOGO_PATH);
                    ShareContentWebpage shareContent = new ShareContentWebpage(content.getTitle(), content.getDetail(), content.getLink(), FileUtil.WEB_SHARE_APP_LOGO_PATH);
                    Utils.shareContent(mActivity, targetPlatform, shareContent, "app");
                } else { //海报图分享
                    BitmapCallback bitmapCallback = new BitmapCallback() {
                        @Override
                        public void onSuccess(Response<Bitmap> response) {
                            try {
                                final Bitmap bitmap = response.body();
                                if (bitmap != null && !isFinishing() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                                    // The QR square is 34% of the poster width, placed by fixed
                                    // ratios: a 600 x 853 poster gives a 204 px code with its left
                                    // edge at 202 and its top at 536.
                                    final int qrWidth = (int) (bitmap.getWidth() * 0.34f);
                                    final int qrHeight = qrWidth;

                                    final int left = (int) (bitmap.getWidth() * 0.33666667f);
                                    final int top = (int) (bitmap.getHeight() * 0.62880564f);
                                    final Bitmap qrcodeBitmap = QrcodeUtil.createQrcodeBitmap(content.getLink(), qrWidth, qrHeight);
                                    final Bitmap bitmapWithQrcode = QrcodeUtil.drawQrcodeOnBackgroud(bitmap, qrcodeBitmap, new Rect(left, top, left + qrWidth, top + qrHeight));
                                    final boolean isSaved = Utils.saveBitmap(bitmapWithQrcode, FileUtil.WEB_SHARE_POSTER_PATH);

                                    // All three bitmaps are recycled once the file is written; the
                                    // image is shared only if the save succeeded.
                                    bitmap.recycle();
                                    qrcodeBitmap.recycle();
                                    bitmapWithQrcode.recycle();
                                    if (isSaved) {
                                        ShareContentPic shareContentPic = new ShareContentPic(FileUtil.WEB_SHARE_POSTER_PATH, content.getTitle(), content.getLink());
                                        Utils.shareContent(mActivity, targetPlatform, shareContentPic, "app");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // A failed poster download shows a network toast and shares nothing.
                        @Override
                        public void onError(Response<Bitmap> response) {
                            super.onError(response);
                            SingleToast.show(mActivity, R.string.msg_network_bad);
                        }
                    };
                    // The request is tagged with this activity so it can be matched by tag.
                    OkGo.<Bitmap>get(content.getPosterUrl()).tag(WebViewActivity.this).execute(bitmapCallback);
                }
            }
        }
    }

    /**
     * Shows and enables, or hides and disables, every item of the share menu; pages without the
     * share menu have no stored menu, so nothing happens.
     */
    private void toggleMenu(boolean show) {
        if (mOptionsMenu == null) {
            return;
        }
        if (show) {
            for (int i = 0; i < mOptionsMenu.size(); i++) {
                mOptionsMenu.getItem(i).setVisible(true);
                mOptionsMenu.getItem(i).setEnabled(true);
            }
        } else {
            for (int i = 0; i < mOptionsMenu.size(); i++) {
                mOptionsMenu.getItem(i).setVisible(false);
                mOptionsMenu.getItem(i).setEnabled(false);
            }
        }
    }

    /**
     * Opens content by type: 1 a live room, 2 a short-video detail, 3 a trends detail with the id
     * as an int, 4 a playback; any other type is ignored.
     */
    public void watch(String type, String id) {
        switch (type) {
            case "1":
                LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, id);
                break;
            case "2":
                YZBTikTokOnlyDetailActivity.start(mActivity, id);
                break;
            case "3":
                Intent intent = new Intent(mActivity, TrendsDetailActivity.class);
                intent.putExtra("trends_tid", StringUtils.formatToInt(id, 0));
                intent.putExtra("type", "2");
                intent.putExtra("name", LoginCache.INSTANCE.getName());
                startActivity(intent);
                break;
            case "4":
                LiveStudioManager.startPlaybackActivity(mActivity, id);
                break;
            default:
                break;
        }
    }
}
