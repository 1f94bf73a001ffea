/*
 * Links TrueWordAndAdventureDialog's five view fields and its three clickable views to views under
 * a root, and clears those links in unbind. ButterKnife.bind(this) in the dialog's constructor
 * arrives here with the window's decor view as the root. Missing ids or wrong view types make the
 * required-view helpers throw during binding.
 */
package com.valvivio.video.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qzsoup.R;

public class TrueWordAndAdventureDialog_ViewBinding implements Unbinder {
  private TrueWordAndAdventureDialog target;

  private View viewLlTrueWords;

  private View viewLlAdventure;

  private View viewBtnSubmit;

  public TrueWordAndAdventureDialog_ViewBinding(TrueWordAndAdventureDialog target) {
    // Uses the same decor-view root as ButterKnife.bind on a Dialog, so setContentView must run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public TrueWordAndAdventureDialog_ViewBinding(final TrueWordAndAdventureDialog target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTrueWord = Utils.findRequiredViewAsType(source, R.id.tv_true_words, "field 'mTvTrueWord'", TextView.class);
    target.mIvTrueWordIndex = Utils.findRequiredViewAsType(source, R.id.tv_true_words_index, "field 'mIvTrueWordIndex'", ImageView.class);
    target.mTvAdv = Utils.findRequiredViewAsType(source, R.id.tv_adventure, "field 'mTvAdv'", TextView.class);
    target.mIvAdvIndex = Utils.findRequiredViewAsType(source, R.id.tv_adventure_index, "field 'mIvAdvIndex'", ImageView.class);
    View view;
    // All three views call onClick, which branches on the clicked id; the debouncing listeners
    // drop rapid repeat clicks, including on the submit button.
    view = Utils.findRequiredView(source, R.id.ll_true_words, "method 'onClick'");
    viewLlTrueWords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_adventure, "method 'onClick'");
    viewLlAdventure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrueWordAndAdventureDialog target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTrueWord = null;
    target.mIvTrueWordIndex = null;
    target.mTvAdv = null;
    target.mIvAdvIndex = null;

    // The listeners are removed so the views stop calling into the dialog after unbind.
    viewLlTrueWords.setOnClickListener(null);
    viewLlTrueWords = null;
    viewLlAdventure.setOnClickListener(null);
    viewLlAdventure = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
