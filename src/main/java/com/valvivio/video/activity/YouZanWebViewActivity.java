/*
 * Reads a URL and a title from the intent extras, appends the session id and the URI-encoded user
 * name as query parameters, and uses the title as the screen title.
 */
package com.valvivio.video.activity;

import android.net.Uri;
import android.os.Bundle;

import com.qzsoup.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.db.Preferences;

public class YouZanWebViewActivity extends BaseActivity {
    private String mUrl = "";
    private String mTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youzan_webview);
        mUrl = getIntent().getStringExtra("extra_key_url");
        mTitle = getIntent().getStringExtra("extra_title");
        // The separator depends on whether a query already exists: "a/b" gets "?sessionid=…",
        // while "a/b?x=1" gets "&sessionid=…".
        if (mUrl.contains("?")) {
            mUrl += "&sessionid=" + Preferences.getInstance(this).getSessionId() + "&name=" + Uri.encode(YZBApplication.getUser_2().getName());
        } else {
            mUrl += "?sessionid=" + Preferences.getInstance(this).getSessionId() + "&name=" + Uri.encode(YZBApplication.getUser_2().getName());
        }
        setTitle(mTitle);
    }

}
