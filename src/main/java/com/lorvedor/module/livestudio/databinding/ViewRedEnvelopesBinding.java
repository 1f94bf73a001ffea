/*
 * Binds the nine named views of the view_red_envelopes layout to final fields; two of them are
 * ConstraintLayout Groups. inflate attaches the layout into the given parent and binds that
 * parent. bind can also be pointed at any existing view that contains these ids. bind looks the
 * views up one by one in field order and either builds the binding from all of them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

import java.util.Objects;

public final class ViewRedEnvelopesBinding implements ViewBinding {
  /**
   * Not found by id: it is the parent from inflate or the argument to bind, typed only as View
   * because any container may be passed.
   */
  @NonNull
  private final View rootView;

  /**
   * A Group only refers to other views by id; bind checks that the Group exists but not which
   * views it refers to.
   */
  @NonNull
  public final Group groupHotRedEnvelope;

  @NonNull
  public final Group groupRedEnvelope;

  @NonNull
  public final AppCompatImageView ivHotRedEnvelopePopular;

  @NonNull
  public final AppCompatImageView ivRedEnvelopeAnchor;

  @NonNull
  public final AppCompatImageView ivRedEnvelopePopular;

  @NonNull
  public final AppCompatImageView ivRedEnvelopeTimeLimit;

  @NonNull
  public final AppCompatTextView tvHotRedEnvelopePopularBer;

  @NonNull
  public final AppCompatTextView tvHotRedEnvelopePopularTime;

  @NonNull
  public final AppCompatTextView tvRedEnvelopePopularTime;

  /**
   * Reached only from bind, after all nine lookups returned a view.
   */
  private ViewRedEnvelopesBinding(@NonNull View rootView, @NonNull Group groupHotRedEnvelope,
      @NonNull Group groupRedEnvelope, @NonNull AppCompatImageView ivHotRedEnvelopePopular,
      @NonNull AppCompatImageView ivRedEnvelopeAnchor,
      @NonNull AppCompatImageView ivRedEnvelopePopular,
      @NonNull AppCompatImageView ivRedEnvelopeTimeLimit,
      @NonNull AppCompatTextView tvHotRedEnvelopePopularBer,
      @NonNull AppCompatTextView tvHotRedEnvelopePopularTime,
      @NonNull AppCompatTextView tvRedEnvelopePopularTime) {
    this.rootView = rootView;
    this.groupHotRedEnvelope = groupHotRedEnvelope;
    this.groupRedEnvelope = groupRedEnvelope;
    this.ivHotRedEnvelopePopular = ivHotRedEnvelopePopular;
    this.ivRedEnvelopeAnchor = ivRedEnvelopeAnchor;
    this.ivRedEnvelopePopular = ivRedEnvelopePopular;
    this.ivRedEnvelopeTimeLimit = ivRedEnvelopeTimeLimit;
    this.tvHotRedEnvelopePopularBer = tvHotRedEnvelopePopularBer;
    this.tvHotRedEnvelopePopularTime = tvHotRedEnvelopePopularTime;
    this.tvRedEnvelopePopularTime = tvRedEnvelopePopularTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent serves as both the inflation root and the binding root, so getRoot returns parent
   * itself. Each further call adds another copy of the layout's views to parent.
   */
  @NonNull
  public static ViewRedEnvelopesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before the inflater is reached.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_red_envelopes, parent);
    return ViewRedEnvelopesBinding.bind(parent);
  }

  @NonNull
  public static ViewRedEnvelopesBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view.
    int id;
    // Breaking out of this block is the only path to the throw that follows it.
    missingId: {
      id = R.id.group_hot_red_envelope;
      // A view found under this id but of another class raises ClassCastException at this
      // assignment, not the missing-view error.
      Group groupHotRedEnvelope = rootView.findViewById(id);
      if (groupHotRedEnvelope == null) {
        break missingId;
      }

      id = R.id.group_red_envelope;
      Group groupRedEnvelope = rootView.findViewById(id);
      if (groupRedEnvelope == null) {
        break missingId;
      }

      id = R.id.iv_hot_red_envelope_popular;
      AppCompatImageView ivHotRedEnvelopePopular = rootView.findViewById(id);
      if (ivHotRedEnvelopePopular == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope_anchor;
      AppCompatImageView ivRedEnvelopeAnchor = rootView.findViewById(id);
      if (ivRedEnvelopeAnchor == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope_popular;
      AppCompatImageView ivRedEnvelopePopular = rootView.findViewById(id);
      if (ivRedEnvelopePopular == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope_time_limit;
      AppCompatImageView ivRedEnvelopeTimeLimit = rootView.findViewById(id);
      if (ivRedEnvelopeTimeLimit == null) {
        break missingId;
      }

      id = R.id.tv_hot_red_envelope_popular_ber;
      AppCompatTextView tvHotRedEnvelopePopularBer = rootView.findViewById(id);
      if (tvHotRedEnvelopePopularBer == null) {
        break missingId;
      }

      id = R.id.tv_hot_red_envelope_popular_time;
      AppCompatTextView tvHotRedEnvelopePopularTime = rootView.findViewById(id);
      if (tvHotRedEnvelopePopularTime == null) {
        break missingId;
      }

      id = R.id.tv_red_envelope_popular_time;
      AppCompatTextView tvRedEnvelopePopularTime = rootView.findViewById(id);
      if (tvRedEnvelopePopularTime == null) {
        break missingId;
      }

      return new ViewRedEnvelopesBinding(rootView, groupHotRedEnvelope, groupRedEnvelope,
          ivHotRedEnvelopePopular, ivRedEnvelopeAnchor, ivRedEnvelopePopular, ivRedEnvelopeTimeLimit,
          tvHotRedEnvelopePopularBer, tvHotRedEnvelopePopularTime, tvRedEnvelopePopularTime);
    }
    // Converts the id into a resource name such as one ending in ":id/group_hot_red_envelope", so
    // the message says which entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
