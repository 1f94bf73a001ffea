/*
 * Shows a web page inside a dialog that slides up from the bottom in portrait or docks
 * bottom-right in landscape. The constructor builds and configures the WebView once. showWeb then
 * shows the dialog, adds the session id and vid to the URL, positions the window for the current
 * orientation and loads the page. dismiss swaps in a blank page before closing, so the old content
 * is gone when the dialog is shown again.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.qzsoup.R;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.ViewUtil;

public class YuanBaoMallDialog extends Dialog {

    private Context mContext;
    private String mWebUrl = "";
    private WebView mWebView;

    public YuanBaoMallDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        mContext = context;

        initView();
    }

    /**
     * url must not be null because contains is called on it; vid is appended exactly as given.
     */
    public void showWeb(String url, String vid) {
        super.show();
        mWebUrl = url;

        String webUrl;
        // A URL that already has a query gets the parameters after '&', for example "p?a=1"
        // becomes "p?a=1&sessionid=S&vid=V"; otherwise "p" becomes "p?sessionid=S&vid=V".
        if (mWebUrl.contains("?")) {
            webUrl = mWebUrl + "&sessionid=" + Preferences.getInstance(mContext).getSessionId() + "&vid=" + vid;
        } else {
            webUrl = mWebUrl + "?sessionid=" + Preferences.getInstance(mContext).getSessionId() + "&vid=" + vid;
        }

        // Layout is applied on every call, so a rotation between two shows takes effect the next
        // time.
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams attrs = window.getAttributes();
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏显示
                attrs.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置尺寸
                attrs.gravity = Gravity.BOTTOM;// 底部
            } else {
                attrs.width = (int) ViewUtil.getScreenHeight(mContext);// 横屏时宽度取屏幕高度
                attrs.gravity = Gravity.BOTTOM | Gravity.END;// 右边底部，配合dialog的动画使用
            }
            window.setAttributes(attrs);
        }
        // The page is loaded only after the dialog is visible and laid out.
        mWebView.loadUrl(webUrl);
    }

    @Override
    public void dismiss() {
        // Replacing the page first means a later showWeb never flashes the previous page.
        mWebView.loadUrl("about:blank");
        super.dismiss();
    }

    /**
     * Runs once from the constructor and sets mWebView, which showWeb and dismiss rely on.
     */
    private void initView() {
        setContentView(R.layout.dialog_yuanbao_mall);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        // Color 0 plus alpha 0 make the WebView transparent wherever the page draws no background.
        mWebView.setBackgroundColor(0);
        mWebView.getBackground().setAlpha(0);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setUserAgentString(RequestUtil.getAppUA());
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setAppCachePath(FileUtil.CACHE_WEBVIEW);
        // For API 21+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, an HTTPS page loaded here cannot pull in HTTP resources.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

}
