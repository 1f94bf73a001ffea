/*
 * Base launcher screen: a consent dialog comes first, and only its first callback calls
 * SplashModel.splash, while the second finishes the screen. The model posts a SplashAction that
 * the observer set up in initViews passes to enter, which starts the home or login page through
 * the subclass hooks and then finishes. The skip view can call enter early with the action already
 * posted. Subclasses decide how each page is started.
 */
package com.valvivio.video.activity_new;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.github.mzule.activityrouter.router.Routers;
import com.qzsoup.R;
import com.talteren.bridge.dialog.SplashDialog;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.livedata.viewmodel.SplashAction;
import com.valvivio.video.livedata.viewmodel.SplashModel;

import kotlin.Unit;

/**
 * Launcher base: after the consent dialog, SplashModel decides between the login page and the
 * home page, and the splash closes once it has started one of them.
 */
public abstract class BaseSplashActivity extends BaseInjectActivity {

    ConstraintLayout mRlDynamicLayout;
    ImageView mIvSplashScreen;
    TextView mTvSplashTime;
    TextView mTvSplashJumpOver;
    View mFlSplash;
    ProgressBar progressBar;
    AppCompatTextView progressTip;

    private SplashModel mSplashModel;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        // ViewModelProvider scopes the model to this activity, so the posted action survives a
        // configuration change.
        mSplashModel = new ViewModelProvider(this).get(SplashModel.class);
        mSplashModel.getSplashAction().observe(this, this::enter);
    }

    @Override
    protected void loadData() {
        new SplashDialog(getSupportFragmentManager(), dialog -> {
            mSplashModel.splash();
            return Unit.INSTANCE;
        }, dialog -> {
            finish();
            return Unit.INSTANCE;
        }).show();
    }

    @Override
    public void onViewClick(View view) {
        // The skip view does nothing until the model has posted an action.
        if (view.getId() == R.id.splash_jump_over_tv && mSplashModel.getSplashAction().getValue() != null) {
            enter(mSplashModel.getSplashAction().getValue());
        }
    }

    private void enter(SplashAction action) {
        // Guards against a second navigation when both the observer and a skip tap reach enter.
        if (isFinishing()) {
            return;
        }
        // Any action other than ENTER_MAIN goes to the login page.
        if (action == SplashAction.ENTER_MAIN) {
            onToHomePage();
        } else {
            onToLoginPage();
        }
        finish();
    }

    /**
     * Hands the launch Uri to the home page, which reads it as the router's raw url.
     */
    protected Intent parseUri(Intent intent, Uri uri) {
        intent.putExtra(Routers.KEY_RAW_URL, uri.toString());
        return intent;
    }

    protected abstract void onToLoginPage();

    protected abstract void onToHomePage();
}
