/*
 * Connects the ChangeLivePermissionDialog fields to the views of its layout and routes clicks on
 * the confirm and cancel views to the dialog's onClick. One constructor looks views up in the
 * dialog window's decor view; the other searches any given root. unbind reverses all of this and
 * may run only once.
 */
package com.valvivio.video.activity_new.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class ChangeLivePermissionDialog_ViewBinding implements Unbinder {
  private ChangeLivePermissionDialog target;

  private View cancelView;
  private View confirmView;


  public ChangeLivePermissionDialog_ViewBinding(ChangeLivePermissionDialog target) {
    // Uses the window's decor view as the search root, so setContentView must already have been
    // called on the dialog.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeLivePermissionDialog_ViewBinding(final ChangeLivePermissionDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // surfaces here at bind time.
    target.etPreviousPrice = Utils.findRequiredViewAsType(source,R.id.et_previous_price,"field 'etPreviousPrice'", EditText.class);
    target.etNextPrice = Utils.findRequiredViewAsType(source,R.id.et_next_price,"field 'etNextPrice'", EditText.class);
    target.publicRb = Utils.findRequiredViewAsType(source, R.id.pubRB, "field 'publicRb'", RadioButton.class);
    target.privateRb = Utils.findRequiredViewAsType(source, R.id.priRB, "field 'privateRb'", RadioButton.class);
    target.payRb = Utils.findRequiredViewAsType(source, R.id.payRB, "field 'payRb'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.RbGroup, "field 'radioGroup'", RadioGroup.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.payLayout, "field 'payLayout'", RelativeLayout.class);


    cancelView = Utils.findRequiredView(source, R.id.tv_change_cancel, "method 'onClick'");
    // Debouncing listeners drop a second click that arrives while one is still being handled,
    // which limits double submissions.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    confirmView = Utils.findRequiredView(source, R.id.tv_change_confirm, "method 'onClick'");
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeLivePermissionDialog target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPreviousPrice = null;
    target.etNextPrice = null;
    target.publicRb = null;
    target.privateRb = null;
    target.payRb = null;
    target.radioGroup = null;
    target.payLayout = null;

    // Removing the click listeners drops their references to the dialog, so these views no longer
    // keep it reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

  }
}
