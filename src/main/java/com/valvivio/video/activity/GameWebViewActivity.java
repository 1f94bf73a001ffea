/*
 * Shows a game page from a URL extra in full screen and lets the page call back into the app.
 * onCreate hides the status and navigation bars before inflating the layout. init then loads the
 * URL with JavaScript and DOM storage on, file access off and caching off, and registers a bridge
 * named "lorvedor" through which the page can open the cash-in screen or close this one. The back
 * key never leaves directly; it asks for confirmation first.
 */
package com.valvivio.video.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qzsoup.R;
import com.valvivio.video.base.BaseActivity;

public class GameWebViewActivity extends BaseActivity {

    private WebView mWebView;

    private String mUrl;
    /**
     * Built on the first back press and reused on later ones.
     */
    private Dialog mConfirmStopDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View decorView = getWindow().getDecorView();
        // Immersive mode with hidden navigation keeps the bars away until the user swipes in from
        // an edge.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        setContentView(R.layout.activity_game_web_view);
        init();
    }

    @Override
    protected void onDestroy() {
        // mWebView is still null when init stopped early on an empty URL, hence the check; setting
        // it to null afterwards prevents later use of the destroyed view.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    private void showConfirmStopDialog() {
        if (mConfirmStopDialog != null) {
            mConfirmStopDialog.show();
        } else {
            // Not cancelable, so the dialog closes only through its buttons, and only Exit
            // finishes the activity.
            mConfirmStopDialog = new AlertDialog.Builder(GameWebViewActivity.this)
                    .setTitle(R.string.comfire_exit_current_game)
                    .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton(R.string.cancel, null).setCancelable(false).create();

            mConfirmStopDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        showConfirmStopDialog();
    }

    private void init() {
        setFullscreen();
        mUrl = getIntent().getStringExtra("extra_key_url");
        // Without a URL the activity finishes before the WebView is looked up, which leaves
        // mWebView null.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
            return;
        }
        mWebView = (WebView) findViewById(R.id.mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(mUrl);
        // The methods below become callable from the page's JavaScript as
        // lorvedor.pushToRecharge() and lorvedor.closeWindow().
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "lorvedor");

    }

    class JavaScriptInterface {
        @JavascriptInterface
        public void pushToRecharge() {
            // Opens the recharge screen on top of the game, which stays in the back stack
            // underneath.
            startActivity(new Intent(GameWebViewActivity.this, CashInActivityEx.class));
        }

        @JavascriptInterface
        public void closeWindow() {
            // Closes without the confirmation dialog that the back key shows.
            finish();
        }
    }
}
