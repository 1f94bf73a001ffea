// Stand-in for ActivityRouter's RouterActivity: opens the screen for the oupai:// URL it was started with.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class RouterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent() == null ? null : getIntent().getData();
        Intent intent = data == null ? null : Routers.resolve(this, data);
        if (intent != null) startActivity(intent);
        finish();
    }
}
