/*
 * Opens a web page in an embedded WebView and returns values that the page leaves in cookies to
 * the caller. onCreate requires a non-empty URL extra, appends a list of device and app parameters
 * to it, and loads the result with JavaScript on and caching off. Back navigation walks the
 * WebView history first. When no history is left, or the toolbar home item is pressed, closePage
 * reads the cookies for the URL, extracts phonenum and state, and returns them as a result under
 * RESULT_FREE_FLOW_CODE. If there are no cookies, the page closes without setting a result.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.utils.PhoneUtils;
import com.valvivio.video.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FreeFlowWebViewActivity extends BaseActivity {

    public static final String EXTRA_FREE_FLOW_URL = "extra_free_flow_url";
    /**
     * Set by closePage only when cookies were found; the caller checks it before reading the
     * phoneNum and state extras.
     */
    public static final int RESULT_FREE_FLOW_CODE = 7021;

    private ProgressBar mTopProgressBar;
    private WebView mWebView;

    private String mFreeFlowUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_flow_webview);
        setTitle(getString(R.string.free_flow));
        mFreeFlowUrl = getIntent().getStringExtra(EXTRA_FREE_FLOW_URL);
        // A missing or empty URL shows a toast and finishes; the return skips view setup and
        // loading.
        if (TextUtils.isEmpty(mFreeFlowUrl)) {
            Toast.makeText(this, "url 不能为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Called with an empty phone number, so the phonenum parameter is sent without a value.
        mFreeFlowUrl = dealWithUrl(mFreeFlowUrl, "");

        initViews();
        initWebView();
    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.loadUrl(mFreeFlowUrl);
    }

    private void initViews() {
        mWebView = (WebView) findViewById(R.id.web_view);
        mTopProgressBar = (ProgressBar) findViewById(R.id.top_progress_bar);
    }

    private String dealWithUrl(String url, String phoneNum) {
        String version = Utils.initAppVersion(this);
        // Concatenating with "" turns a null device id into the text "null" instead of failing.
        String imsi = "" + PhoneUtils.getDeviceId(this);

        List<String> phoneInfo = new ArrayList<String>();
        phoneInfo.clear();
        // Every entry except the last (ip) ends with "&", so the entries already carry their
        // separators in order.
        phoneInfo.add("AppID=" + "" + "&");
        phoneInfo.add("networkType=" + 2 + "&");
        phoneInfo.add("sdkVersion=" + "1.0.2.A" + "&");
        phoneInfo.add("version=" + version + "&");
        phoneInfo.add("deviceType=" + "1" + "&");
        phoneInfo.add("phonenum=" + phoneNum + "&");
        phoneInfo.add("channelId=" + "" + "&");
        phoneInfo.add("imsi=" + imsi + "&");
        phoneInfo.add("ip=" + "");

        // The result is the original URL, then "/?", then the parameter list as rendered by
        // Utils.asString.
        return url + "/?" + Utils.asString(phoneInfo);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link the page follows loads in this same WebView, so navigation stays inside
            // the activity and builds the history that onBackPressed walks.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Below 100, a hidden bar is first made visible and only
            // later calls set its value, so the first value after showing is not drawn.
            if (newProgress == 100) {
                mTopProgressBar.setVisibility(View.GONE);
            } else {
                if (!mTopProgressBar.isShown()) {
                    mTopProgressBar.setVisibility(View.VISIBLE);
                } else {
                    mTopProgressBar.setProgress(newProgress);
                }
            }

            super.onProgressChanged(view, newProgress);
        }
    }

    private void closePage() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies are looked up for the processed URL, including its appended parameters.
        String cookieStr = cookieManager.getCookie(mFreeFlowUrl);
        // With no cookie, no result is set, so the caller receives the default cancelled result.
        if (TextUtils.isEmpty(cookieStr)) {
            if (mWebView != null) {
                mWebView.destroy();
            }
            finish();
            return;
        }
        String phoneNum = getPhoneFormCookieStr(cookieStr);
        String state = getStateCookieStr(cookieStr);

        Intent intent = new Intent();
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("state", state);
        setResult(RESULT_FREE_FLOW_CODE, intent);
        if (mWebView != null) {
            mWebView.destroy();
        }
        finish();
    }

    /**
     * 从cookie字符串中取出state的值
     *
     * @param cookieStr
     * @return
     */
    public String getStateCookieStr(String cookieStr) {
        if (TextUtils.isEmpty(cookieStr)) {
            return "";
        }
        int state_i;
        String s_state = "";
        String splitLine = ";";
        String stateName = "state=";

        // Takes the text after the first "state=" up to the next ";" or the end. For "a=1;
        // state=ok; b=2" the tail is "state=ok; b=2" and ";" is at index 8, so the value is "ok".
        // If the name is absent, the result is "".
        state_i = cookieStr.indexOf(stateName);
        if (state_i >= 0) {
            s_state = cookieStr.substring(state_i);
            try {
                s_state = s_state.substring(stateName.length(), s_state.indexOf(splitLine) >= 0 ? s_state.indexOf(splitLine) : s_state.length());
            } catch (Exception e) {
            }
        }
        return s_state;
    }

    /**
     * 从cookie字符串中取出phonenum的值
     *
     * @param cookieStr
     * @return
     */
    public String getPhoneFormCookieStr(String cookieStr) {
        if (TextUtils.isEmpty(cookieStr)) {
            return "";
        }

        int phoneNum_i;
        String s_phoneNum = "";
        String splitLine = ";";
        String phoneNumName = "phonenum=";

        // Same scheme for phonenum: in "phonenum=138; x=1" the name is 9 characters long and ";"
        // is at index 12, giving "138"; a trailing "phonenum=138" with no ";" also gives "138".
        phoneNum_i = cookieStr.indexOf(phoneNumName);
        if (phoneNum_i >= 0) {
            s_phoneNum = cookieStr.substring(phoneNum_i);
            try {
                s_phoneNum = s_phoneNum.substring(phoneNumName.length(), s_phoneNum.indexOf(splitLine) >= 0 ? s_phoneNum.indexOf(splitLine) : s_phoneNum.length());
            } catch (Exception e) {
            }
        }
        return s_phoneNum;
    }

    @Override
    public void onBackPressed() {
        // History is used up before the page closes, so the cookie result is only produced once
        // the user backs out of the first page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            closePage();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up button skips the history and closes immediately with the cookie
            // result.
            case android.R.id.home:
                closePage();
                return true;
        }
        return false;
    }

}
