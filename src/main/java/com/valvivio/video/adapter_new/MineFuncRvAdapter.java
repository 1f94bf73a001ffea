/*
 * Binds each personal function entry into item_mine_func, showing its title cut to at most eight
 * characters along with its thumbnail image. The entry whose title equals the message-tab string
 * also gets the icon_message background behind that image.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.IAdapterViewItem;
import com.valvivio.video.bean.PersonalListEntity;

public class MineFuncRvAdapter extends CommonBaseRvAdapter<PersonalListEntity> {
    public MineFuncRvAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected IAdapterViewItem<PersonalListEntity> getAdapterItem(int position) {
        return new IAdapterViewItem<PersonalListEntity>() {

            @Override
            public void onBindData(CommonBaseRVHolder<PersonalListEntity> holder, PersonalListEntity bean, int position) {
                // A 10-character title shows only its first 8 characters, while null or shorter
                // titles pass through unchanged.
                if (bean.getTitle() != null && bean.getTitle().length() > 8) {
                    holder.setText(R.id.tv_fun_name, bean.getTitle().substring(0, 8));
                } else {
                    holder.setText(R.id.tv_fun_name, bean.getTitle());
                }

                // The title is compared against the localized string, so the match follows the
                // current language.
                if (mContext.getString(R.string.tab_title_message).equals(bean.getTitle())) {
                    holder.findViewById(R.id.user_fun_image).setBackgroundResource(R.drawable.icon_message);
                }
                // The thumbnail loads for every entry, including the message one.
                holder.loadImage(R.id.user_fun_image, bean.getThumb());
            }

            @Override
            public void onBindView(CommonBaseRVHolder<PersonalListEntity> holder) {

            }

            @Override
            public int getLayoutRes() {
                return R.layout.item_mine_func;
            }
        };
    }

}
