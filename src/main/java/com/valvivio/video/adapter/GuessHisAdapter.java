/*
 * Shows a guess history list. Each entry's type code picks a state icon, and its type text, its
 * amount text with the peas unit string appended, and its creation time fill the row's text views.
 * The base adapter asks getAdapterItem for a row binder, and that binder both names the row layout
 * and fills it from one entity.
 */
package com.valvivio.video.adapter;

import android.content.Context;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.guess.GuessHisEntity;

/***
 * 竞猜历史
 */
public class GuessHisAdapter extends CommonBaseRvAdapter<GuessHisEntity> {

    public GuessHisAdapter(Context context) {
        super(context);
    }

    @Override
    protected IAdapterViewItem<GuessHisEntity> getAdapterItem(int type) {
        // The same kind of binder is returned whatever type is passed, so all rows share one
        // layout.
        return new IAdapterViewItem<GuessHisEntity>() {
            @Override
            public int getLayoutRes() {
                return R.layout.item_recycler_guess_history;
            }

            // Nothing is set up once per view here; all the work happens per entity in onBindData.
            @Override
            public void onBindView(CommonBaseRVHolder<GuessHisEntity> holder) {

            }

            @Override
            public void onBindData(CommonBaseRVHolder<GuessHisEntity> holder, GuessHisEntity bean, int type) {
                // Codes 0 to 4 each pick one icon. For example, type 1 sets the win icon, while a
                // code such as 7 falls to the default branch.
                switch (bean.getType()) {
                    case 0://投注
                        holder.setImage(R.id.iv_guess_state, R.drawable.ic_guess_type_bets);
                        break;
                    case 1://赢
                        holder.setImage(R.id.iv_guess_state, R.drawable.ic_guess_type_win);
                        break;
                    case 2://输
                        holder.setImage(R.id.iv_guess_state, R.drawable.ic_guess_type_lost);
                        break;
                    case 3://和
                        holder.setImage(R.id.iv_guess_state, R.drawable.ic_guess_type_draw);
                        break;
                    case 4://无效
                        holder.setImage(R.id.iv_guess_state, R.drawable.ic_guess_type_invalid);
                        break;
                    default:
                        // Codes outside 0 to 4 still call setImage, with resource id 0, rather
                        // than leaving the image view untouched.
                        holder.setImage(R.id.iv_guess_state, 0);
                }
                holder.setText(R.id.tv_guess_state, bean.getTypeDesc());
                // For example, an amount text of "50" is shown as "50" followed at once by the
                // localized peas string, with no space added.
                holder.setText(R.id.tv_guess_result, bean.getAmountDesc() + mContext.getString(R.string.peas));
                holder.setText(R.id.tv_time, bean.getCreateAt());
            }
        };
    }
}
