/*
 * Shows one shop item row (picture, name, price, buy button) and, when the buy button is pressed,
 * opens the item's page in WebViewActivity. The host adapter calls getLayoutResId, then
 * onBindViews to cache the row's views, then onUpdateViews for each model. The click handler
 * builds the page URL from the model, the logged-in user's name and the cid given to the
 * constructor.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.activity.WebViewActivity;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.AnchorShoppingEntity;
import com.valvivio.video.utils.ImageUtil;

public class ShoppingAdapterItem implements AdapterItem<AnchorShoppingEntity> {
    private ImageView mGoodsIv;
    private TextView mGoodsTv;
    private TextView mGoodsPriceTv;
    private TextView mGoodsBuyTv;

    private Context mContext;
    private String mCid = "";
    /**
     * When true, onUpdateViews hides the buy button, so the row lists the goods with no purchase
     * action.
     */
    private boolean mIsAnchor;//是否主播

    public ShoppingAdapterItem(Context context, String cid, boolean isAnchor) {
        mContext = context;
        mCid = cid;
        mIsAnchor = isAnchor;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_shopping_adapter;
    }

    @Override
    public void onBindViews(View root) {
        mGoodsIv = root.findViewById(R.id.good_iv);
        mGoodsTv = root.findViewById(R.id.good_tv);
        mGoodsPriceTv = root.findViewById(R.id.good_price_tv);
        mGoodsBuyTv = root.findViewById(R.id.good_buy_tv);
    }

    @Override
    public void onSetViews() {

    }

    /**
     * The click listener captures this call's model, so each bind replaces the listener with one
     * for the current item.
     */
    @Override
    public void onUpdateViews(final AnchorShoppingEntity model, int position) {
        ImageUtil.load(mContext, mGoodsIv, model.getGood_img(), R.drawable.load_logo_icon_small);
        mGoodsTv.setText(model.getGood_name());
        mGoodsPriceTv.setText(model.getPrice());

        if(mIsAnchor) {
            mGoodsBuyTv.setVisibility(View.GONE);
        }

        mGoodsBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only items whose type is exactly "1" get the user name and cid appended. Any
                // other type, including an empty or null type, opens the goods URL unchanged.
                if(!TextUtils.isEmpty(model.getType())&&model.getType().equals("1")){
                    String url;
                    // The separator depends on whether a query is already present. A URL with no
                    // "?" gets "?userid=<name>&cid=<cid>"; one already ending in "?a=1" gets
                    // "&userid=<name>&cid=<cid>" appended after it.
                    if(model.getGood_url().contains("?")){
                        // Uri.encode percent-encodes the user name, so spaces and reserved
                        // characters in it do not split the query.
                        url=model.getGood_url()+"&userid="+ Uri.encode(YZBApplication.getUser_2().getName())+"&"+"cid="+mCid;
                    }else {
                        url=model.getGood_url()+"?userid="+ Uri.encode(YZBApplication.getUser_2().getName())+"&"+"cid="+mCid;
                    }
                    // Both branches use the same title extra; only the value of the URL extra
                    // differs.
                    Intent intent=new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("extra_title",mContext.getString(R.string.good_mall));
                    intent.putExtra("extra_key_url",url);
                    mContext.startActivity(intent);
                }else {
                    Intent intent=new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("extra_title",mContext.getString(R.string.good_mall));
                    intent.putExtra("extra_key_url",model.getGood_url());
                    mContext.startActivity(intent);
                }

            }
        });
    }
}
