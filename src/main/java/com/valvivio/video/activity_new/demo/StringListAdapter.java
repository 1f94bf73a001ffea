/*
 * ListView adapter for strings that uses the view-holder pattern. A newly created row gets a VH
 * stored as its tag, and a recycled row has its VH read back from that tag.
 */
package com.valvivio.video.activity_new.demo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvivio.video.adapter.base_adapter.CommonAdapter;

//定义Listview的 item数据实体类
public class StringListAdapter extends CommonAdapter<String> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        final VH mVH;
        // convertView is null when the ListView has no recycled row to offer, so a fresh view and
        // holder are made. Otherwise the stored holder is reused.
        if (convertView == null) {
            view = new View(mContext);

            mVH = new VH();
            view.setTag(mVH);
        } else {
            mVH = (VH)convertView.getTag();
            view = convertView;
        }

        return null;
    }

    public StringListAdapter(Context context) {
        super(context);
    }


    static class VH {

    }
}
