/*
 * Binds the chat fragment's views by resource id into its fields and routes clicks from the add,
 * change and start-matching views to the fragment's single onClick. The constructor first lets the
 * base binding attach its own views. It then looks up each required view, failing with an
 * exception named after the field if one is absent. The three clickable views are kept here so
 * unbind can detach their listeners. Unbind clears everything once and then hands over to the
 * base.
 */
package com.valvivio.video.activity_new.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment_ViewBinding;

import www.linwg.org.lib.LCardView;

public class NewPrivateChatFragmet_ViewBinding extends BaseRefreshListFragment_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private NewPrivateChatFragmet target;

  private View attentionBtnAddView;

  private View attentionChangeView;

  private View btnStartMatchingView;

  public NewPrivateChatFragmet_ViewBinding(final NewPrivateChatFragmet target, View source) {
    super(target, source);

    this.target = target;

    target.attentionList = Utils.findRequiredViewAsType(source, R.id.attention_list, "field 'attentionList'", GridView.class);
    target.attentionNoMore = Utils.findRequiredViewAsType(source, R.id.attention_no_more, "field 'attentionNoMore'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.attention_btn_add, "field 'attentionBtnAdd' and method 'onClick'");
    target.attentionBtnAdd = Utils.castView(view, R.id.attention_btn_add, "field 'attentionBtnAdd'", TextView.class);
    attentionBtnAddView = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one has been
    // handled, so one tap gives one onClick call. All three buttons share that method, which must
    // tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMatchLayout = Utils.findRequiredViewAsType(source, R.id.fl_match_group, "field 'mMatchLayout'", FrameLayout.class);
    target.mViewAttention = Utils.findRequiredView(source, R.id.view_attention, "field 'mViewAttention'");
    view = Utils.findRequiredView(source, R.id.attention_change, "field 'attentionChange' and method 'onClick'");
    target.attentionChange = Utils.castView(view, R.id.attention_change, "field 'attentionChange'", TextView.class);
    attentionChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lCardView = Utils.findRequiredViewAsType(source, R.id.view_attention_list_card_view, "field 'lCardView'", LCardView.class);
    target.titleHint = Utils.findRequiredViewAsType(source, R.id.attention_tv_title, "field 'titleHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_matching, "field 'btn_start_matching' and method 'onClick'");
    target.btn_start_matching = Utils.castView(view, R.id.btn_start_matching, "field 'btn_start_matching'", ImageView.class);
    btnStartMatchingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewPrivateChatFragmet target = this.target;
    // A second unbind call ends here with an exception rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attentionList = null;
    target.attentionNoMore = null;
    target.attentionBtnAdd = null;
    target.mMatchLayout = null;
    target.mViewAttention = null;
    target.attentionChange = null;
    target.lCardView = null;
    target.titleHint = null;
    target.btn_start_matching = null;

    attentionBtnAddView.setOnClickListener(null);
    attentionBtnAddView = null;
    attentionChangeView.setOnClickListener(null);
    attentionChangeView = null;
    btnStartMatchingView.setOnClickListener(null);
    btnStartMatchingView = null;

    // The base binding is cleared last, after this class has released its own fields and
    // listeners.
    super.unbind();
  }
}
