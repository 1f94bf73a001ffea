/*
 * Connects BindNewPhoneActivity's form to its layout. Inputs such as the password, phone and
 * verification fields are looked up by type, and six views, including the country code, the SMS
 * timer button and submit, get debouncing listeners that all call onViewClick. References to those
 * six views stay in this binding, so unbind can remove their listeners after nulling the
 * activity's fields. Unbind must be called at most once per binding.
 */
package com.valvivio.video.activity_new.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view.TimeButton;

public class BindNewPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the guard in unbind relies on that.
   */
  private BindNewPhoneActivity target;

  private View view2131297417;

  private View view2131297243;

  private View view2131297566;

  private View view2131296945;

  private View view2131297264;

  private View view2131297188;

  public BindNewPhoneActivity_ViewBinding(BindNewPhoneActivity target) {
    // The decor view is used as the root. The layout must already be inflated, or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the listener classes below can call onViewClick on it.
   */
  public BindNewPhoneActivity_ViewBinding(final BindNewPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.psdLayout = Utils.findRequiredView(source, R.id.password_area_ll, "field 'psdLayout'");
    target.psdEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'psdEt'", EditText.class);
    // country_code is stored as a TextView and is also clickable. castView throws if the layout
    // puts another widget there.
    view = Utils.findRequiredView(source, R.id.country_code, "field 'countryCodeTv' and method 'onViewClick'");
    target.countryCodeTv = Utils.castView(view, R.id.country_code, "field 'countryCodeTv'", TextView.class);
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.edit_phones, "field 'phoneEt'", EditText.class);
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verifyEt'", EditText.class);
    // The cast targets the app's own TimeButton class, so the layout must use that class for
    // new_time_btn, or binding fails.
    view = Utils.findRequiredView(source, R.id.new_time_btn, "field 'sendSms' and method 'onViewClick'");
    target.sendSms = Utils.castView(view, R.id.new_time_btn, "field 'sendSms'", TimeButton.class);
    view2131297243 = view;
    // Debouncing ignores a second tap until the posted reset runs, so one burst of taps on the
    // send button reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'finishBt' and method 'onViewClick'");
    target.finishBt = Utils.castView(view, R.id.submit_btn, "field 'finishBt'", Button.class);
    view2131297566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The clear icon is an ImageView that takes clicks. Its reference is kept twice, as an
    // activity field and as a binding field for unbind.
    view = Utils.findRequiredView(source, R.id.clear_content_iv, "field 'ic_clear' and method 'onViewClick'");
    target.ic_clear = Utils.castView(view, R.id.clear_content_iv, "field 'ic_clear'", ImageView.class);
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    // show_password_iv is bound the same way, as an ImageView field plus a click forwarded to
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.show_password_iv, "field 'ic_show_psd' and method 'onViewClick'");
    target.ic_show_psd = Utils.castView(view, R.id.show_password_iv, "field 'ic_show_psd'", ImageView.class);
    view2131297264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.psdLine = Utils.findRequiredViewAsType(source, R.id.psd_line, "field 'psdLine'", ImageView.class);
    // Unlike the other two bindings, the back view here is also stored in the activity as backBtn,
    // and it must be an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'backBtn' and method 'onViewClick'");
    target.backBtn = Utils.castView(view, R.id.iv_common_back, "field 'backBtn'", AppCompatImageView.class);
    view2131297188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindNewPhoneActivity target = this.target;
    // Throws on a repeated unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so the activity no longer refers to views of a torn-down
    // layout.
    target.psdLayout = null;
    target.psdEt = null;
    target.countryCodeTv = null;
    target.phoneEt = null;
    target.verifyEt = null;
    target.sendSms = null;
    target.finishBt = null;
    target.ic_clear = null;
    target.commonTitle = null;
    target.vStatusSpace = null;
    target.ic_show_psd = null;
    target.psdLine = null;
    target.backBtn = null;

    // Listeners capture the activity, so each one is cleared before this binding drops its view
    // reference.
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
    view2131297566.setOnClickListener(null);
    view2131297566 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131297264.setOnClickListener(null);
    view2131297264 = null;
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
  }
}
