/*
 * Binds the dialog's annotated fields to views found under a root view and routes clicks on seven
 * views to target.click through debouncing listeners. Every lookup is required, so a missing id
 * fails at bind time with the quoted field description in the message. The clickable views are
 * kept in fields so that unbind can detach their listeners. unbind nulls the target's fields and
 * can run only once.
 */
package com.valvivio.video.live.guess;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class GuessBetsDailog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, where it serves as the marker that the bindings were already cleared.
   */
  private GuessBetsDailog target;

  /**
   * This field and the next six hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View mFlCount100View;

  private View mFlCount1000View;

  private View mFlCount10000View;

  private View mButtonSubmitView;

  private View mPutAllView;

  private View mGuessRecordView;

  private View mBetsRootView;

  public GuessBetsDailog_ViewBinding(GuessBetsDailog target) {
    // Binds against the window's decor view, so the dialog's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GuessBetsDailog_ViewBinding(final GuessBetsDailog target, View source) {
    this.target = target;

    View view;
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvUserPeas = Utils.findRequiredViewAsType(source, R.id.tv_user_peas, "field 'mTvUserPeas'", TextView.class);
    // The view is found untyped first because it is used twice, as the typed field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.fl_count_100, "field 'mFlCount100' and method 'click'");
    target.mFlCount100 = Utils.castView(view, R.id.fl_count_100, "field 'mFlCount100'", FrameLayout.class);
    mFlCount100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_count_1000, "field 'mFlCount1000' and method 'click'");
    target.mFlCount1000 = Utils.castView(view, R.id.fl_count_1000, "field 'mFlCount1000'", FrameLayout.class);
    mFlCount1000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_count_10000, "field 'mFlCount10000' and method 'click'");
    target.mFlCount10000 = Utils.castView(view, R.id.fl_count_10000, "field 'mFlCount10000'", FrameLayout.class);
    mFlCount10000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvCount100 = Utils.findRequiredViewAsType(source, R.id.tv_count_100, "field 'mTvCount100'", TextView.class);
    target.mTvCount1000 = Utils.findRequiredViewAsType(source, R.id.tv_count_1000, "field 'mTvCount1000'", TextView.class);
    target.mTvCount10000 = Utils.findRequiredViewAsType(source, R.id.tv_count_10000, "field 'mTvCount10000'", TextView.class);
    target.mEtPeasCount = Utils.findRequiredViewAsType(source, R.id.et_peas_count, "field 'mEtPeasCount'", EditText.class);
    target.mTvPeasCount = Utils.findRequiredViewAsType(source, R.id.tv_my_peas_count, "field 'mTvPeasCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mButtonSubmit' and method 'click'");
    target.mButtonSubmit = Utils.castView(view, R.id.btn_submit, "field 'mButtonSubmit'", Button.class);
    mButtonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    // This view and the next two have no field on the dialog. They are bound only to forward
    // clicks.
    view = Utils.findRequiredView(source, R.id.tv_put_all, "method 'click'");
    mPutAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guess_record, "method 'click'");
    mGuessRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bets_root, "method 'click'");
    mBetsRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuessBetsDailog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding is marked used even if a later step fails.
    this.target = null;

    target.mTvNickname = null;
    target.mTvUserPeas = null;
    target.mFlCount100 = null;
    target.mFlCount1000 = null;
    target.mFlCount10000 = null;
    target.mTvCount100 = null;
    target.mTvCount1000 = null;
    target.mTvCount10000 = null;
    target.mEtPeasCount = null;
    target.mTvPeasCount = null;
    target.mButtonSubmit = null;
    target.mIvLogo = null;

    // Removing each listener drops the anonymous listener that references the dialog, and each
    // view reference is then nulled.
    mFlCount100View.setOnClickListener(null);
    mFlCount100View = null;
    mFlCount1000View.setOnClickListener(null);
    mFlCount1000View = null;
    mFlCount10000View.setOnClickListener(null);
    mFlCount10000View = null;
    mButtonSubmitView.setOnClickListener(null);
    mButtonSubmitView = null;
    mPutAllView.setOnClickListener(null);
    mPutAllView = null;
    mGuessRecordView.setOnClickListener(null);
    mGuessRecordView = null;
    mBetsRootView.setOnClickListener(null);
    mBetsRootView = null;
  }
}
