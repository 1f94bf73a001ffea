/*
 * Binds the item_push_message layout, whose root is a RelativeLayout, to six typed child fields: a
 * CheckBox, a UserPhotoView, an ImageView, a LinearLayout and two TextViews. inflate creates the
 * tree under an optional parent and passes it to bind. bind checks the six ids in declaration
 * order and either returns a fully populated binding or throws naming the first id it could not
 * find.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talteren.bridge.R;
import com.talteren.bridge.view.UserPhotoView;

public final class ItemPushMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox locationToggleTbs;

  @NonNull
  public final UserPhotoView myUserPhoto;

  @NonNull
  public final ImageView sex;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView userNicknameTv;

  @NonNull
  public final TextView userSignatureTv;

  /**
   * Private so that instances come only from bind, after every view has been checked as non-null.
   */
  private ItemPushMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox locationToggleTbs, @NonNull UserPhotoView myUserPhoto, @NonNull ImageView sex,
      @NonNull LinearLayout titleLayout, @NonNull TextView userNicknameTv,
      @NonNull TextView userSignatureTv) {
    this.rootView = rootView;
    this.locationToggleTbs = locationToggleTbs;
    this.myUserPhoto = myUserPhoto;
    this.sex = sex;
    this.titleLayout = titleLayout;
    this.userNicknameTv = userNicknameTv;
    this.userSignatureTv = userSignatureTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root itself, which bind needs. The parent,
    // when given, only sets the root's layout params.
    View root = inflater.inflate(R.layout.item_push_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // findViewById also matches the root view and searches every descendant, so an id placed
    // anywhere in the tree passes its check. If user_nickname_tv is absent, the four earlier views
    // are found and the error names user_nickname_tv.
    missingId: {
      id = R.id.location_toggle_tbs;
      CheckBox locationToggleTbs = rootView.findViewById(id);
      if (locationToggleTbs == null) {
        break missingId;
      }

      id = R.id.my_user_photo;
      UserPhotoView myUserPhoto = rootView.findViewById(id);
      if (myUserPhoto == null) {
        break missingId;
      }

      id = R.id.sex;
      ImageView sex = rootView.findViewById(id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.user_nickname_tv;
      TextView userNicknameTv = rootView.findViewById(id);
      if (userNicknameTv == null) {
        break missingId;
      }

      id = R.id.user_signature_tv;
      TextView userSignatureTv = rootView.findViewById(id);
      if (userSignatureTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemPushMessageBinding((RelativeLayout) rootView, locationToggleTbs, myUserPhoto,
          sex, titleLayout, userNicknameTv, userSignatureTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
