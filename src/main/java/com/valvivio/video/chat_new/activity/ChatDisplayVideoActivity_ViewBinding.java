/*
 * Butter Knife binding for ChatDisplayVideoActivity. It looks up the seek bar, the IjkVideoView,
 * the status view and the back icon in the given root, stores them in the activity and routes
 * back-icon clicks to onViewClick. findRequiredViewAsType throws if an id is missing or the view
 * has the wrong type. unbind clears every field exactly once.
 */
package com.valvivio.video.chat_new.activity;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.view_new.media2.IjkVideoView;

public class ChatDisplayVideoActivity_ViewBinding implements Unbinder {
  private ChatDisplayVideoActivity target;

  private View iconBackView;

  public ChatDisplayVideoActivity_ViewBinding(ChatDisplayVideoActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ChatDisplayVideoActivity_ViewBinding(final ChatDisplayVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_progress, "field 'mSeekBar'", SeekBar.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.ijk_player, "field 'mVideoView'", IjkVideoView.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClick'");
    iconBackView = view;
    // Debouncing drops repeated clicks until the listener re-enables itself, so one fast double
    // tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatDisplayVideoActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekBar = null;
    target.mVideoView = null;
    target.mStatusView = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
