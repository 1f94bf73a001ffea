/*
 * Binds the four views of the live_studio_dialog_quick_recharge layout, two FrameLayouts, an
 * ImageView and a TextView, under a RelativeLayout root. inflate builds the tree and hands it to
 * bind. bind either returns a binding with all four views or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class LiveStudioDialogQuickRechargeBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnAlipay;

  @NonNull
  public final FrameLayout btnWechat;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView title;

  /**
   * Reached only through bind, after all four lookups have returned non-null views.
   */
  private LiveStudioDialogQuickRechargeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnAlipay, @NonNull FrameLayout btnWechat, @NonNull ImageView ivClose,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAlipay = btnAlipay;
    this.btnWechat = btnWechat;
    this.ivClose = ivClose;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogQuickRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation and must be non-null if attachToParent is
   * true, because addView is called on it.
   */
  @NonNull
  public static LiveStudioDialogQuickRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_studio_dialog_quick_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order btn_alipay, btn_wechat, iv_close, title. Only the first missing
   * one is reported, so when btn_wechat and title are both absent the error names btn_wechat.
   */
  @NonNull
  public static LiveStudioDialogQuickRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_alipay;
      FrameLayout btnAlipay = rootView.findViewById(id);
      if (btnAlipay == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      FrameLayout btnWechat = rootView.findViewById(id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw a ClassCastException, even
      // though all four views were found.
      return new LiveStudioDialogQuickRechargeBinding((RelativeLayout) rootView, btnAlipay,
          btnWechat, ivClose, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the guarantee that no public field of a returned binding is null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
