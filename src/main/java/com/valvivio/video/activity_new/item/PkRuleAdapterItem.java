/*
 * Fills one row of a rule list from a Content bean, showing a title line and a description joined
 * from a list of strings. onBindData writes into the views held in the shared viewHolder field,
 * which onBindView creates, so onBindView must run first. Each text view is hidden when it has no
 * text to show.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.guard.Content;

public class PkRuleAdapterItem implements IAdapterViewItem<Content> {

    ViewHolder viewHolder = null;
    private Context mContext;

    public PkRuleAdapterItem(Context context) {
        mContext = context;
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Content> holder, Content bindData, int position) {
        if (bindData != null) {
            viewHolder.introTitle.setText(bindData.getTitle());
            if (TextUtils.isEmpty(bindData.getTitle())) {
                viewHolder.introTitle.setVisibility(View.GONE);
            } else {
                viewHolder.introTitle.setVisibility(View.VISIBLE);
            }
        }
        String descString = "";
        if (bindData != null && bindData.getDesc() != null) {
            // Joins the entries with a newline between them and none after the last, so
            // ["a","b","c"] gives "a\nb\nc"; a null bean or null or empty list leaves the string
            // empty.
            for (int i = 0; i < bindData.getDesc().size(); i++) {
                descString = descString + bindData.getDesc().get(i);
                if (i < bindData.getDesc().size() - 1) {
                    descString = descString + "\n";
                }
            }
        }
        // An empty joined string hides the description view, which covers a null bean, a null list
        // and an empty list alike.
        if (!TextUtils.isEmpty(descString) || "  ".equals(descString)) {
            viewHolder.introDesc.setVisibility(View.VISIBLE);
            viewHolder.introDesc.setText(descString);
        } else {
            viewHolder.introDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Content> holder) {
        viewHolder = new ViewHolder(holder.itemView);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_pk_rule_layout;
    }

    static class ViewHolder {
        @BindView(R.id.intro_title)
        TextView introTitle;
        @BindView(R.id.intro_desc)
        TextView introDesc;

        /**
         * ButterKnife fills the annotated fields from the given row view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
