/*
 * Builds the "add" tile of a personal image list: a button whose click goes to a callback, plus an
 * empty-list hint whose visibility comes from a flag fixed at construction. onBindViews must run
 * before onUpdateViews, since the latter uses the hint view found there, and the bound model is
 * never read.
 */
package com.valvivio.video.adapter.item;

import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.solo.PersonalImageEntity;

public class PersonalImageAddItem implements AdapterItem<PersonalImageEntity> {

    private View mViewEmpty;
    private boolean isListEmpty = false;
    private OnButtonClick mOnButtonClick;

    public interface OnButtonClick{
        void onButtonClick();
    }

    public PersonalImageAddItem(OnButtonClick listener,boolean isListEmpty) {
        this.mOnButtonClick = listener;
        this.isListEmpty = isListEmpty;
    }

    @Override
    public void onBindViews(View root) {
        // If the layout lacks ll_image_empty this stays null and onUpdateViews will throw.
        mViewEmpty = root.findViewById(R.id.ll_image_empty);

        View view = root.findViewById(R.id.add_button);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener the button does nothing.
                    if (mOnButtonClick != null){
                        mOnButtonClick.onButtonClick();
                    }
                }
            });
        }
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(PersonalImageEntity model, int position) {

        // The hint shows only when the item was built with isListEmpty true; model and position
        // are ignored.
        if (isListEmpty){
            mViewEmpty.setVisibility(View.VISIBLE);
        } else {
            mViewEmpty.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_personal_add_image;
    }

}
