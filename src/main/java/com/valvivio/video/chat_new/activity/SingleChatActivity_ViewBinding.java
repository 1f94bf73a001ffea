/*
 * Wires SingleChatActivity to its layout. The constructor looks up views by id under a root view,
 * stores them in the activity's fields and gives nine of them debouncing click listeners. Every
 * listener forwards to target.onViewClick, which tells the views apart by id. The listener-bearing
 * views are also kept in this object's own fields, so unbind can detach them. unbind then sets
 * every activity field to null, and it may run only once per binding.
 */
package com.valvivio.video.chat_new.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.view.GiftPagerView;
import com.valvivio.video.view.bubble.BubbleFigureView;

public class SingleChatActivity_ViewBinding implements Unbinder {
  private SingleChatActivity target;

  /**
   * Each of the nine views with a click listener is held here, including back and follow, which
   * have no field on the activity, so unbind can remove their listeners.
   */
  private View titleFunView;

  private View sendView;

  private View extraSendView;

  private View imView;

  private View giftToolView;

  private View burstGiftView;

  private View reportView;

  private View backView;

  private View followView;

  @UiThread
  public SingleChatActivity_ViewBinding(SingleChatActivity target) {
    // Uses the window's decor view as the root, so every id looked up below must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleChatActivity_ViewBinding(final SingleChatActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException when the id is missing or the view has
    // another type. The quoted description names the field in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTvTitle'", TextView.class);
    // Found once and then cast, so the same view both fills the typed field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_title_fun, "field 'mIvTitleFun' and method 'onViewClick'");
    target.mIvTitleFun = Utils.castView(view, R.id.iv_title_fun, "field 'mIvTitleFun'", ImageView.class);
    titleFunView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not reach
    // onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mFlContentLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContentLayout'", FrameLayout.class);
    target.mEtChatMsg = Utils.findRequiredViewAsType(source, R.id.et_chat_message_content, "field 'mEtChatMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_chat_msg_send, "field 'mButtonSend' and method 'onViewClick'");
    target.mButtonSend = Utils.castView(view, R.id.bt_chat_msg_send, "field 'mButtonSend'", ImageView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRvMsgList = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'mRvMsgList'", RecyclerView.class);
    target.mFlExtra = Utils.findRequiredViewAsType(source, R.id.fl_send_extra_layout, "field 'mFlExtra'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_chat_extra_send, "field 'mIvExtraSend' and method 'onViewClick'");
    target.mIvExtraSend = Utils.castView(view, R.id.bt_chat_extra_send, "field 'mIvExtraSend'", ImageView.class);
    extraSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLlFollowContainer = Utils.findRequiredViewAsType(source, R.id.ll_follow_container, "field 'mLlFollowContainer'", LinearLayout.class);
    target.mRvSendExtraList = Utils.findRequiredViewAsType(source, R.id.rv_msg_extra_list, "field 'mRvSendExtraList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.open_im, "field 'mBtnIm' and method 'onViewClick'");
    target.mBtnIm = Utils.castView(view, R.id.open_im, "field 'mBtnIm'", TextView.class);
    imView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Stored as a plain View, so no type check is made.
    target.mSendGiftContainer = Utils.findRequiredView(source, R.id.rl_send_gift_container, "field 'mSendGiftContainer'");
    view = Utils.findRequiredView(source, R.id.ll_gift_tool, "field 'mllGiftTool' and method 'onViewClick'");
    // The field is typed as a plain View, so the found view is assigned without castView.
    target.mllGiftTool = view;
    giftToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.burst_lucky_gift_ll, "field 'mBurstSendGiftLayout' and method 'onViewClick'");
    target.mBurstSendGiftLayout = Utils.castView(view, R.id.burst_lucky_gift_ll, "field 'mBurstSendGiftLayout'", LinearLayout.class);
    burstGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.bubbleFigureView = Utils.findRequiredViewAsType(source, R.id.bfv, "field 'bubbleFigureView'", BubbleFigureView.class);
    target.mBurstSendGiftText = Utils.findRequiredViewAsType(source, R.id.tv_burst_send_text, "field 'mBurstSendGiftText'", TextView.class);
    target.mRcvGiftQuantity = Utils.findRequiredViewAsType(source, R.id.gift_quantity_list, "field 'mRcvGiftQuantity'", RecyclerView.class);
    target.mSendGiftCountText = Utils.findRequiredViewAsType(source, R.id.send_lucky_gift_count, "field 'mSendGiftCountText'", TextView.class);
    target.mAnimatorFlNotification = Utils.findRequiredViewAsType(source, R.id.animator_fl_notification, "field 'mAnimatorFlNotification'", ViewGroup.class);
    target.mGiftPagerView = Utils.findRequiredViewAsType(source, R.id.gv_user_gift, "field 'mGiftPagerView'", GiftPagerView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'onViewClick'");
    target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Back and follow only get a listener; the activity reaches them solely through onViewClick.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_follow_btn, "method 'onViewClick'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw IllegalStateException instead of nulling
   * fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SingleChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references so that nothing bound here outlives the unbind.
    target.mTvTitle = null;
    target.mIvTitleFun = null;
    target.mFlContentLayout = null;
    target.mEtChatMsg = null;
    target.mButtonSend = null;
    target.mRvMsgList = null;
    target.mFlExtra = null;
    target.mIvExtraSend = null;
    target.mLlFollowContainer = null;
    target.mRvSendExtraList = null;
    target.smartRefreshLayout = null;
    target.mBtnIm = null;
    target.mSendGiftContainer = null;
    target.mllGiftTool = null;
    target.mBurstSendGiftLayout = null;
    target.bubbleFigureView = null;
    target.mBurstSendGiftText = null;
    target.mRcvGiftQuantity = null;
    target.mSendGiftCountText = null;
    target.mAnimatorFlNotification = null;
    target.mGiftPagerView = null;
    target.tv_report = null;

    // Each listener captures the activity, so the listener is removed before the reference is
    // dropped; otherwise these views would still call into the activity.
    titleFunView.setOnClickListener(null);
    titleFunView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    extraSendView.setOnClickListener(null);
    extraSendView = null;
    imView.setOnClickListener(null);
    imView = null;
    giftToolView.setOnClickListener(null);
    giftToolView = null;
    burstGiftView.setOnClickListener(null);
    burstGiftView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    backView.setOnClickListener(null);
    backView = null;
    followView.setOnClickListener(null);
    followView = null;
  }
}
