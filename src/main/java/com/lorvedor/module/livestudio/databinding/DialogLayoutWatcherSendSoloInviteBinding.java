/*
 * Binds the seven named views of an inflated dialog layout to final fields, so callers can use
 * them without further lookups. inflate creates the view tree and passes it to bind. bind finds
 * each view by id in a fixed order and either returns an instance or throws a NullPointerException
 * naming the first missing id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

public final class DialogLayoutWatcherSendSoloInviteBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout. It can differ from the root field below,
   * which holds whatever findViewById returns for R.id.root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Because findViewById also checks the view it is called on, this may be the top-level view
   * itself if that view carries the id root.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView temp;

  @NonNull
  public final LinearLayout tempLl;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPrice;

  private DialogLayoutWatcherSendSoloInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull TextView temp, @NonNull LinearLayout tempLl,
      @NonNull TextView title, @NonNull TextView tvNo, @NonNull TextView tvOk,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.root = root;
    this.temp = temp;
    this.tempLl = tempLl;
    this.title = title;
    this.tvNo = tvNo;
    this.tvOk = tvOk;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutWatcherSendSoloInviteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutWatcherSendSoloInviteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens in the next step through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_layout_watcher_send_solo_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutWatcherSendSoloInviteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out with id still set to the id just tried; when all seven succeed,
    // the method returns from inside the block.
    missingId: {
      id = R.id.root;
      RelativeLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.temp;
      TextView temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.temp_ll;
      LinearLayout tempLl = rootView.findViewById(id);
      if (tempLl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new DialogLayoutWatcherSendSoloInviteBinding((RelativeLayout) rootView, root, temp,
          tempLl, title, tvNo, tvOk, tvPrice);
    }
    // getResourceName maps the numeric id to a readable name, such as the one for R.id.tv_price,
    // so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
