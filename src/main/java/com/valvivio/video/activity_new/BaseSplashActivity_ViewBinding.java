/*
 * Wires the splash screen's views into the activity's fields and routes taps on the skip label to
 * the activity's click handler. Binding looks up each view by id inside a given root view, and
 * unbind clears the fields again. The one-argument constructor uses the window's decor view as
 * that root, so the content view must already be set when it runs. unbind works only once: a
 * second call throws because the target reference has already been cleared.
 */
package com.valvivio.video.activity_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class BaseSplashActivity_ViewBinding implements Unbinder {
  private BaseSplashActivity target;

  /**
   * Kept only so that unbind can detach the click listener after the target's field has been
   * nulled.
   */
  private View jumpOverView;

  public BaseSplashActivity_ViewBinding(BaseSplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseSplashActivity_ViewBinding(final BaseSplashActivity target, View source) {
    this.target = target;

    target.mRlDynamicLayout = Utils.findRequiredViewAsType(source, R.id.splash_dynamic_rl, "field 'mRlDynamicLayout'", ConstraintLayout.class);
    target.mIvSplashScreen = Utils.findRequiredViewAsType(source, R.id.splash_screen_iv, "field 'mIvSplashScreen'", ImageView.class);
    target.mTvSplashTime = Utils.findRequiredViewAsType(source, R.id.splash_timer_tv, "field 'mTvSplashTime'", TextView.class);
    // Looked up as a plain View first because the same view fills a field and also receives the
    // click listener. The description names both, for the error raised when the id is absent.
    View view = Utils.findRequiredView(source, R.id.splash_jump_over_tv, "field 'mTvSplashJumpOver' and method 'onViewClick'");
    target.mTvSplashJumpOver = Utils.castView(view, R.id.splash_jump_over_tv, "field 'mTvSplashJumpOver'", TextView.class);
    jumpOverView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps on
    // skip reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mFlSplash = Utils.findRequiredView(source, R.id.fl_splash, "field 'mFlSplash'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressTip = Utils.findRequiredViewAsType(source, R.id.progress_tip, "field 'progressTip'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    BaseSplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlDynamicLayout = null;
    target.mIvSplashScreen = null;
    target.mTvSplashTime = null;
    target.mTvSplashJumpOver = null;
    target.mFlSplash = null;
    target.progressBar = null;
    target.progressTip = null;

    // Removing the listener drops the anonymous class's hold on the activity, which it captured
    // through the final target parameter.
    jumpOverView.setOnClickListener(null);
    jumpOverView = null;
  }
}
