/*
 * Settings screen where five rows open account binding, password, language and about screens or
 * log out, and the close icon finishes it. A single onClick serves all six views and dispatches on
 * the view id. Logging out goes through the UserModel taken from this activity's
 * ViewModelProvider, then clears local state before showing the login screen.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.brivatix.network.cache.LoginCache;
import com.qzsoup.R;
import com.talteren.bridge.model.UserModel;
import com.talteren.bridge.utils.AppLocalConfig;
import com.valvivio.flavor.activity.AboutUsActivity;
import com.valvivio.flavor.activity.LoginActivity;
import com.valvivio.video.activity_new.LanguageActivity;
import com.valvivio.video.activity_new.activity.password.ManagePasswordSelectorActivity;
import com.valvivio.video.activity_new.activity.setting.BindAccountActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.utils.AppManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: account binding, password, language, about, and logout.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setWhiteBarColor();
        // Scoped to this activity, so the same UserModel survives configuration changes.
        userModel = new ViewModelProvider(this).get(UserModel.class);
        ((TextView) findViewById(R.id.common_custom_title_tv)).setText(R.string.setting);
        findViewById(R.id.close_iv).setOnClickListener(this);
        findViewById(R.id.setting_account_tv).setOnClickListener(this);
        findViewById(R.id.setting_password_tv).setOnClickListener(this);
        findViewById(R.id.setting_language_tv).setOnClickListener(this);
        findViewById(R.id.setting_about_tv).setOnClickListener(this);
        findViewById(R.id.setting_logout_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id that matches none of the six branches is ignored.
        int id = v.getId();
        if (id == R.id.close_iv) {
            finish();
        } else if (id == R.id.setting_account_tv) {
            startActivity(new Intent(this, BindAccountActivity.class));
        } else if (id == R.id.setting_password_tv) {
            startActivity(new Intent(this, ManagePasswordSelectorActivity.class));
        } else if (id == R.id.setting_language_tv) {
            startActivity(new Intent(this, LanguageActivity.class));
        } else if (id == R.id.setting_about_tv) {
            startActivity(new Intent(this, AboutUsActivity.class));
        } else if (id == R.id.setting_logout_tv) {
            logout();
        }
    }

    /**
     * Same steps as BindNewPhoneActivity.logout, plus AppLocalConfig.logOut, which ends the
     * network and IM sessions.
     */
    private void logout() {
        // Passes null, so no result of the logout request is handled here.
        userModel.appUserLogout(null);
        AppLocalConfig.INSTANCE.logOut();
        // Removing both keys means the next account finds no saved playback video or position.
        Preferences.getInstance(getApplicationContext()).remove("last_watch_playback_vid");
        Preferences.getInstance(getApplicationContext()).remove("last_watch_playback_position");
        Preferences.getInstance(getApplicationContext()).putBoolean("user_show_set_password", true);
        LoginCache.getInstance(getApplicationContext()).clear();
        Preferences.getInstance(YZBApplication.getApp()).logout(true);
        startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Two broadcasts with these actions and an EventBus message with code 21 announce the
        // logout to any registered listeners.
        sendBroadcast(new Intent("action_go_login_home"));
        sendBroadcast(new Intent("action_go_login_out"));
        EventBus.getDefault().post(new EventBusMessage(21));
        // Called after startActivity, so the login screen has already been requested when the open
        // activities are closed.
        AppManager.getAppManager().finishAllActivityExa();
    }
}
