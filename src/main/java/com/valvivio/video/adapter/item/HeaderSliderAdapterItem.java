/*
 * Runs a banner carousel header. Banner entries come from a JSON string cached in Preferences or,
 * when that string is empty, from a POST to the carousel endpoint. Each entry is copied into a
 * HeaderBean in headList, which feeds an auto-turning ConvenientBanner. A page click routes by URL
 * scheme or by type to a screen. onBindViews must run before onSetViews, because
 * assembleSliderView uses conBanner. release stops the banner and clears the field, and the
 * network callbacks check that field before touching views.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lorvedor.module.livestudio.util.LoginUtilsKt;
import com.talteren.network.response.BannerInfoEntity;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.valvivio.video.activity.GameWebViewActivity;
import com.valvivio.video.activity.LiveNoticeDetailActivity;
import com.valvivio.video.activity.list.ActivityDetailActivity;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.adapter_new.HeaderBean;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.mvp.util.glide.GlideUtil;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.WebViewIntentUtils;

import java.util.ArrayList;
import java.util.List;

public class HeaderSliderAdapterItem implements AdapterItem {
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_KEY = "extra_key";

    /**
     * Renders one banner page. As an inner class it reads the outer mContext.
     */
    public class NetImageHolder extends Holder<HeaderBean> {
        private ImageView imageView;

        public NetImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.iv_banner);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        /**
         * Loads the thumbnail with a 10 corner radius and an error drawable. Any exception from
         * the load is caught and printed rather than passed to the banner.
         */
        @Override
        public void updateUI(final HeaderBean data) {
            try {
                if (mContext != null) {
                    GlideUtil.INSTANCE.loadRoundedCornersAndCenterCrop(imageView, 10,
                            data.getThumb(), R.drawable.ic_round_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Context mContext;
    private ConvenientBanner conBanner;
    /**
     * Handed to the banner in setPages, cleared and refilled in place by assembleSliderView, and
     * indexed by the click position.
     */
    private List<HeaderBean> headList = new ArrayList<>();
    /**
     * True only for more than one entry; it switches both looping and the indicator dots.
     */
    private boolean mCanLoop = true;
    private final Preferences mSp;

    /**
     * Keeps the Preferences instance that supplies the user number and nickname for the game URL.
     */
    public HeaderSliderAdapterItem(Context context, String str) {
        this.mContext = context;
        mSp = Preferences.getInstance(context);
    }

    @Override
    public void onBindViews(View root) {
        conBanner = (ConvenientBanner) root.findViewById(R.id.recommend_header_slider);
    }

    @Override
    public void onSetViews() {
        // A non-empty cached value is parsed and used, and no request is made. A missing or empty
        // value triggers the network load.
        String cachedCarouselsJson = Preferences.getInstance(mContext).getString("key_cached_carousel_info_json");
        if (TextUtils.isEmpty(cachedCarouselsJson)) {
            loadCarouseInfo();
        } else {
            // The TypeToken keeps the generic element type for Gson; the cast to List is
            // unchecked.
            List<BannerInfoEntity> list = (List<BannerInfoEntity>) GsonUtil.fromJson(cachedCarouselsJson, new TypeToken<List<BannerInfoEntity>>() {
            }.getType());
            assembleSliderView(list);
        }
    }

    private void assembleSliderView(List<BannerInfoEntity> list) {
        // Returns before headList is cleared, so beans from an earlier fill remain in place while
        // the banner is hidden.
        if (list == null || list.isEmpty()) {
            conBanner.setVisibility(View.GONE);
            return;
        }
        conBanner.setVisibility(View.VISIBLE);
        headList.clear();
        // Null entities are skipped, so headList can be shorter than list. For example, [a, null,
        // b] gives headList [a, b], while initBanner still sees size 3.
        for (int i = 0; i < list.size(); i++) {
            BannerInfoEntity entity = list.get(i);
            if (entity != null) {
                HeaderBean bean = new HeaderBean();
                bean.setUrl(entity.getWebUrl());
                bean.setThumb(entity.getThumb());
                bean.setTitle(entity.getTitle());
                bean.setType(entity.getType());
                bean.setShare(entity.isShare());
                headList.add(bean);
            }
        }
        // initBanner uses the raw list only for its size.
        initBanner(list);
    }

    private void loadCarouseInfo() {
        PostRequest request = (PostRequest) OkGo.post(ApiConstant.getLotusCarousels()).tag(this);
        request.executeLotus(new LotusCallback<List<BannerInfoEntity>>() {
                    @Override
                    public void onSuccess(Response<List<BannerInfoEntity>> response) {
                        List<BannerInfoEntity> list = response.body();
                        // After release the field is null, so a late response is dropped without
                        // touching views.
                        if (conBanner != null) {
                            assembleSliderView(list);
                        }
                    }

                    // An error reported by the server shows its message as a toast and leaves
                    // banner visibility unchanged.
                    @Override
                    public void onLotusError(int errorCode, String errorMsg) {
                        super.onLotusError(errorCode, errorMsg);
                        SingleToast.show(mContext, errorMsg);
                    }

                    // A request failure hides the banner if it is still bound.
                    @Override
                    public void onError(Response<List<BannerInfoEntity>> response) {
                        super.onError(response);
                        if (conBanner != null) {
                            conBanner.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Stops auto-turning and drops the reference. A second call does nothing because of the null
     * check.
     */
    public void release() {
        if (conBanner != null) {
            conBanner.stopTurning();
            conBanner = null;
        }
    }

    private void initBanner(List<BannerInfoEntity> scrollInfo) {
        // One entry gives false, so the single page neither loops nor shows indicator points.
        mCanLoop = scrollInfo.size() > 1;
        // 自动翻页，间隔 5 秒
        conBanner.startTurning(5000);
        conBanner.setPages(new CBViewHolderCreator() {
                                 @Override
                                 public Holder createHolder(View itemView) {
                                     return new NetImageHolder(itemView);
                                 }

                                 @Override
                                 public int getLayoutId() {
                                     return R.layout.item_recycler_banner;
                                 }
                             }, headList)
                .setPageIndicator(new int[]{R.drawable.ic_indicator_gray, R.drawable.ic_indicator_white})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(mCanLoop)
                .setPointViewVisible(mCanLoop);
        conBanner.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // The statistic is recorded before the login check, so clicks that end at the
                // login check are counted too.
                StatisticsUtil.statisticEvent("discover_recommend_slider_click");
                // When needJumpToLogin returns true, the click stops here with no navigation.
                if (LoginUtilsKt.needJumpToLogin(mContext)) {
                    return;
                }
                int type = headList.get(position).getType();
                String url = headList.get(position).getUrl();
                Intent intent = null;
                if (url.startsWith("oupai://")) {
                    intent = Routers.resolve(mContext, url);
                } else {
                    // Type 0 treats url as a live notice id, type 1 as an activity id, and type 2
                    // as a web address. Any other type leaves intent null, so nothing starts.
                    if (type == 0) {
                        intent = new Intent(mContext, LiveNoticeDetailActivity.class);
                        intent.putExtra("extra_live_notice_id", url);
                    } else if (type == 1) {
                        intent = new Intent(mContext, ActivityDetailActivity.class);
                        intent.putExtra("extra_key_activity_id", url);
                    } else if (type == 2) {
                        String title = headList.get(position).getTitle();
                        if (mContext.getString(R.string.doudizhu).equals(title)) {
                            intent = new Intent(mContext, GameWebViewActivity.class);
                            // The query is appended directly after url. For example, url "x?" with
                            // user number 12 and nickname "a b" becomes "x?uid=12&nick=a%20b".
                            intent.putExtra("extra_key_url", url + "uid=" + mSp.getUserNumber() + "&nick=" + Uri.encode(mSp.getUserNickname()));
                        } else {
                            // Other type-2 entries open through the web-view helper with the share
                            // flag, type 14 and the title. The helper starts the screen itself, so
                            // intent stays null.
                            WebViewIntentUtils.WebParamsHolder params = WebViewIntentUtils.WebParamsHolder
                                    .createWebParamsHolder()
                                    .withUrl(url)
                                    .withShowShare(headList.get(position).isShare())
                                    .withType(14)
                                    .withTitle(title);
                            WebViewIntentUtils.startWebViewProcess(mContext, params);
                        }
                    }
                }
                if (intent != null) {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                    // Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_header_discover_slider;
    }

    @Override
    public void onUpdateViews(Object model, int position) {
    }
}
