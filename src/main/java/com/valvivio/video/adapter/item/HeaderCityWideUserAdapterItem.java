/*
 * Supplies only a static header layout for a city-wide user list. Its bind and update methods are
 * empty, so the model and position passed in are ignored.
 */
package com.valvivio.video.adapter.item;

import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.user.UserEntity;

public class HeaderCityWideUserAdapterItem implements AdapterItem<UserEntity> {
    @Override
    public int getLayoutResId() {
        return R.layout.view_header_city_wide_user;
    }

    @Override
    public void onBindViews(View root) {
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(UserEntity model, int position) {

    }
}
