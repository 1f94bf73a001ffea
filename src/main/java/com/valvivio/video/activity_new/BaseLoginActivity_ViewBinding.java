/*
 * Binds ten views from the login screen layout into fields of the activity by resource id, and
 * clears them again in unbind. Create it once after the layout is set. Unbind may run only once.
 */
package com.valvivio.video.activity_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class BaseLoginActivity_ViewBinding implements Unbinder {
  private BaseLoginActivity target;

  public BaseLoginActivity_ViewBinding(BaseLoginActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content must
    // already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BaseLoginActivity_ViewBinding(BaseLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // it uses the quoted field name in that message.
    target.iv_loginWeixin = Utils.findRequiredViewAsType(source, R.id.iv_loginWeixin, "field 'iv_loginWeixin'", ImageView.class);
    target.iv_loginQQ = Utils.findRequiredViewAsType(source, R.id.iv_loginQQ, "field 'iv_loginQQ'", ImageView.class);
    target.iv_loginWeiBo = Utils.findRequiredViewAsType(source, R.id.iv_loginWeibo, "field 'iv_loginWeiBo'", ImageView.class);
    target.server_choice_sp = Utils.findRequiredViewAsType(source, R.id.server_choice_sp, "field 'server_choice_sp'", Spinner.class);
    target.tv_bottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottomTip, "field 'tv_bottomTip'", TextView.class);
    target.checkAgree = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkAgree'", AppCompatCheckBox.class);
    target.ivPopBack = Utils.findRequiredViewAsType(source, R.id.iv_pop_stack, "field 'ivPopBack'", ImageView.class);
    target.tv_login_title = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tv_login_title'", TextView.class);
    // These two lookups skip the type check, so the fields receive plain View objects.
    target.sns_login_buttons_ll = Utils.findRequiredView(source, R.id.sns_login_buttons_ll, "field 'sns_login_buttons_ll'");
    target.iv_tourist_login_back = Utils.findRequiredView(source, R.id.iv_tourist_login_back, "field 'iv_tourist_login_back'");
  }

  @Override
  public void unbind() {
    BaseLoginActivity target = this.target;
    // A null target marks bindings as cleared, so a second unbind fails here instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views, so they can be collected
    // even while the activity object stays reachable.
    target.iv_loginWeixin = null;
    target.iv_loginQQ = null;
    target.iv_loginWeiBo = null;
    target.server_choice_sp = null;
    target.tv_bottomTip = null;
    target.checkAgree = null;
    target.ivPopBack = null;
    target.tv_login_title = null;
    target.sns_login_buttons_ll = null;
    target.iv_tourist_login_back = null;
  }
}
