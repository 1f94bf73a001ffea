/*
 * Connects a ChatSelectImageActivity to its layout in the constructor and undoes it in unbind. The
 * one-argument constructor searches the activity's decor view, and the two-argument one searches
 * any given root. Each lookup throws if its id is missing or the view has the wrong type, so the
 * layout must contain all five ids.
 */
package com.valvivio.video.chat_new.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

/**
 * ButterKnife binding: fills the three view fields and sends clicks on back and send to
 * onViewClick.
 */
public class ChatSelectImageActivity_ViewBinding implements Unbinder {
  private ChatSelectImageActivity target;

  private View viewBack;

  private View viewSend;

  public ChatSelectImageActivity_ViewBinding(ChatSelectImageActivity target) {
    // Using the decor view means the activity's content view must already be set, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ChatSelectImageActivity_ViewBinding(final ChatSelectImageActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    // The clickable views are kept so that unbind can clear their listeners later.
    viewBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its reset, so
    // a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClick'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatSelectImageActivity target = this.target;
    // unbind may run only once; a second call throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the null check above catches any later call.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity, so the
    // views no longer reach it.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
