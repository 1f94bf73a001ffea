package com.valvivio.video.adapter;

import android.content.Context;
import android.widget.CheckedTextView;

import androidx.cardview.widget.CardView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.live_new.SoloQuestionEntity;

public class SoloQuestionRvAdapter extends CommonBaseRvAdapter<SoloQuestionEntity> {
    /**
     * Defaults to the first card.
     */
    private int selected = 0;

    public SoloQuestionRvAdapter(Context context) {
        super(context);
    }

    public void setSelected(int selected) {
        this.selected = selected;

        // A full refresh redraws both the previously checked card and the newly checked one.
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    @Override
    protected IAdapterViewItem<SoloQuestionEntity> getAdapterItem(int position) {
        return new IAdapterViewItem<SoloQuestionEntity>() {
            @Override
            public void onBindData(CommonBaseRVHolder<SoloQuestionEntity> holder, SoloQuestionEntity data, int position) {
                holder.setText(R.id.tv_message, data.getTitle());
                // The price is inserted into a localized format string taken from the context.
                holder.setText(R.id.tv_price, String.format(mContext.getString(R.string.many_easy_coin), data.getPrice()));

                CardView cardView = (CardView) holder.findViewById(R.id.card_view);
                // Backgrounds repeat every three cards. For example, position 4 gives 4 % 3 = 1,
                // which picks truth_bg2.
                switch (position % 3) {
                    case 0:
                        cardView.setBackgroundResource(R.drawable.truth_bg1);
                        break;
                    case 1:
                        cardView.setBackgroundResource(R.drawable.truth_bg2);
                        break;
                    default:
                        cardView.setBackgroundResource(R.drawable.truth_bg3);
                }

                CheckedTextView checkedTextView = (CheckedTextView) holder.findViewById(R.id.ctv_select);
                // Every bind sets the check state explicitly, so a reused card never keeps a stale
                // mark.
                if (position == selected) {
                    checkedTextView.setChecked(true);
                } else {
                    checkedTextView.setChecked(false);
                }


            }

            @Override
            public void onBindView(CommonBaseRVHolder<SoloQuestionEntity> holder) {

            }

            @Override
            public int getLayoutRes() {
                return R.layout.item_solo_question_layout;
            }
        };
    }

    public SoloQuestionEntity getSelectEntity() {
        // The bounds check makes an empty list or an index of -1 return null instead of throwing.
        if (selected >= 0 && selected < getItemCount()) {
            return getList().get(selected);
        }
        return null;
    }
}
