/*
 * Header for a ranking list with two tabs, send and receive. Tapping a tab notifies the optional
 * OnHeaderItemClick listener, then turns that tab base_brown and dims the other to
 * alpha_base_brown. The colors change even when no listener is set. The data callbacks do nothing.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.user.RankUserEntity;

public class AssetsRankAdapterHeadItem implements AdapterItem<RankUserEntity>{

    /**
     * May be null. It is read at tap time, so setOnHeaderItemClick can be called before or after
     * binding.
     */
    public OnHeaderItemClick mClick;

    private Context mContext;
    private TextView tv_send;
    private TextView tv_receive;

    public AssetsRankAdapterHeadItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onBindViews(View root) {
        tv_send=root.findViewById(R.id.tv_send_ranking);
        tv_receive=root.findViewById(R.id.tv_receive_ranking);

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mClick!=null){
                    // The send tab reports through onRichClick.
                    mClick.onRichClick();
                }
                tv_receive.setTextColor(mContext.getResources().getColor(R.color.alpha_base_brown));
                tv_send.setTextColor(mContext.getResources().getColor(R.color.base_brown));
            }
        });

        tv_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mClick!=null){
                    // The receive tab reports through onRisingClick.
                    mClick.onRisingClick();
                }
                tv_receive.setTextColor(mContext.getResources().getColor(R.color.base_brown));
                tv_send.setTextColor(mContext.getResources().getColor(R.color.alpha_base_brown));
            }
        });
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(RankUserEntity model, int position) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_assets_rank_head;
    }

    /**
     * Callback for tab taps; the receive tab calls onRisingClick and the send tab calls
     * onRichClick.
     */
    public interface OnHeaderItemClick{
        void onRisingClick();
        void onRichClick();
    }

    public void setOnHeaderItemClick(OnHeaderItemClick click){
        this.mClick=click;
    }


}
