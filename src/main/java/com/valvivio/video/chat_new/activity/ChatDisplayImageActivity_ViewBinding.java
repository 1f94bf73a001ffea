/*
 * Butter Knife binding for ChatDisplayImageActivity. The constructor finds the image view, the
 * status view and the back icon in the given root, stores them in the activity's fields and routes
 * back-icon clicks to onViewClick. unbind undoes all of this exactly once.
 */
package com.valvivio.video.chat_new.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class ChatDisplayImageActivity_ViewBinding implements Unbinder {
  private ChatDisplayImageActivity target;

  private View iconBackView;

  public ChatDisplayImageActivity_ViewBinding(ChatDisplayImageActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChatDisplayImageActivity_ViewBinding(final ChatDisplayImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClick'");
    iconBackView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
    // double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatDisplayImageActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvContent = null;
    target.mStatusView = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
