/*
 * Shows a rotating banner of ad images in a header and opens an ad's URL in a web view when it is
 * tapped. onBindViews finds the banner, and onSetViews calls initBanner, which builds the page
 * holder creator and click listener once and loads the pages. onUpdateViews reloads the pages from
 * the model's ad list, reusing that creator and listener, so it has no effect until initBanner has
 * run with a banner present. Looping and indicator dots are on only when there is more than one
 * ad. Pages auto-advance every 5000 ms, and release stops that.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.brivatix.commen.util.DoubleClickChecker;
import com.talteren.network.response.AdListEntity;
import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.WebViewIntentUtils;

import java.util.List;

/**广告轮播栏
 *
 */
public class AdvertisementSliderAdapterItem implements AdapterItem<VideoEntity> {
    private ConvenientBanner conBanner;
    private CBViewHolderCreator holderCreator;
    private OnItemClickListener itemClickListener;
    private Context mContext;
    private List<AdListEntity> adListEntityList;
    /**
     * Starts true and is cleared whenever the list has one ad or none, so looping and the
     * indicator dots need two or more ads.
     */
    private boolean mCanLoop = true;
    private static long lastClickTime = 0;

    public AdvertisementSliderAdapterItem(Context context, List<AdListEntity> list) {
        mContext = context;
        adListEntityList = list;
    }

    @Override
    public void onBindViews(View root) {
        conBanner = (ConvenientBanner) root.findViewById(R.id.recommend_header_slider);
    }

    @Override
    public void onSetViews() {
        if (adListEntityList != null) {
            initBanner();
        }
    }

    @Override
    public void onUpdateViews(VideoEntity model, int position) {

        // Only the sizes are compared, so a new list with the same number of ads does not refresh
        // the banner.
        if (!(adListEntityList.size() == model.getAdList().size())) {

            // Both are set only by initBanner, so updates that arrive before it ran are skipped.
            if (holderCreator != null && conBanner != null) {
                adListEntityList = model.getAdList();
                //如果只有一张轮播图,则禁止播放
                if (adListEntityList.size() <= 1) {
                    // Recomputed on every reload, e.g. going from 3 ads to 1 turns looping off,
                    // and going from 1 to 3 turns it back on.
                    mCanLoop = false;
                } else {
                    mCanLoop = true;
                }
                conBanner.setPages(
                        holderCreator, model.getAdList())
                        .setPageIndicator(new int[]{R.drawable.ic_indicator_gray, R.drawable.ic_indicator_white})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setCanLoop(mCanLoop)
                        .setPointViewVisible(mCanLoop)
                        .setOnItemClickListener(itemClickListener);
                conBanner.notifyDataSetChanged();
                // Checking isTurning first keeps an already running rotation from being started
                // again.
                if (adListEntityList.size() > 1 && !conBanner.isTurning()) {
                    conBanner.startTurning(5000);
                }
            }

        }


    }

    public void release() {
        // The banner reference is cleared only in the same step that stops turning.
        if (conBanner != null && conBanner.isTurning()) {
            conBanner.stopTurning();
            conBanner = null;
        }
    }

    private void initBanner() {
        // mCanLoop is only lowered here, so with two or more ads it keeps its starting value true.
        if (adListEntityList == null) return;
        //如果只有一张轮播图,则禁止播放
        if (adListEntityList.size() <= 1) {
            mCanLoop = false;
        }
        if (conBanner == null) return;
        conBanner.startTurning(5000);
        holderCreator = new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new NetImageHolder(itemView);
            }
            @Override
            public int getLayoutId() {
                return R.layout.item_recycler_banner;
            }
        };

        // The listener reads the adListEntityList field at tap time, so after onUpdateViews
        // replaces the list, taps index into the new list.
        itemClickListener = new OnItemClickListener() {//轮播图的点击事件
            @Override
            public void onItemClick(final int position) {
                Logger.e("cai==adClick=", position + "==" + adListEntityList.size());

                // Drops a position that falls outside the current list.
                if (position >= adListEntityList.size()) return;
                // Taps that DoubleClickChecker reports as rapid repeats are ignored.
                if (!DoubleClickChecker.INSTANCE.isFastDoubleClick())
                {
                    adListEntityList.get(position).getType();
                    String url = adListEntityList.get(position).getUrl();
                    String title = adListEntityList.get(position).getTitle();
                    // Opens the tapped ad's URL and title in the web view flow with type 14.
                    WebViewIntentUtils.startWebViewProcess(mContext, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder().withType(14).withTitle(title).withUrl(url));
                }
            }
        };

        conBanner.setPages(holderCreator, adListEntityList)
                .setPageIndicator(new int[]{R.drawable.ic_indicator_gray, R.drawable.ic_indicator_white})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(mCanLoop)
                .setPointViewVisible(mCanLoop)
                .setOnItemClickListener(itemClickListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_header_discover_slider;
    }

    /**
     * Holds one banner page; holderCreator builds one from the item_recycler_banner layout.
     */
    public class NetImageHolder extends Holder<AdListEntity> {

        private ImageView imageView;


        public NetImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.iv_banner);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(AdListEntity data) {
            try {
                if (itemView == null || itemView.getContext() == null) return;
                // Loads the ad cover with corner radius 7 and the banner_default placeholder. Any
                // exception is printed and swallowed, so a failed load does not crash the banner.
                GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(imageView, 7, data.getCover(), R.drawable.banner_default);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
