/*
 * Shows a cooperation account's header followed by its videos and live notices in a two-column
 * grid. The grid loads page by page and offers share, subscribe and delete actions. getIntentData
 * builds the header entity, either from a scheme link's coid, thumb and description extras or from
 * a serialized entity. initViews uses that entity to preload the thumbnail into a share-image
 * file, and every first-page load puts it back at the head of mDataList. mDataList is the one list
 * handed to the adapter, so appends, removals and the span lookup all see the same rows. Network
 * success callbacks return early when the activity is finishing.
 */
package com.valvivio.video.activity_new;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity.LiveNoticeDetailActivity;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.adapter_new.CooperationDetailRvAdapter;
import com.valvivio.video.app.RouterHelper;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.CooperationEntity;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.MultiContentEntity;
import com.valvivio.video.bean.MultiContentEntityArray;
import com.valvivio.video.bean.MultiTypeContentEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合作号作品列表数据展示
 */

public class CooperationDetailListActivity extends BaseRefreshListActivity {

    /**
     * Created in initRecyclerView. The span lookup, the load callbacks and the click handlers all
     * dereference it.
     */
    private CooperationDetailRvAdapter mAdapter;

    /**
     * Rows in display order: the CooperationEntity header at index 0 when present, then
     * VideoEntity and LiveNoticeEntity items from each page. The same instance is handed to the
     * adapter on every setList call.
     */
    private final List<Object> mDataList = new ArrayList<>();
    /**
     * Sent as the coid parameter of every list request. In the scheme path it comes from the
     * "coid" extra and is also parsed into the header entity.
     */
    private String mCooperId;
    private CooperationEntity mCooperationEntity;

    /**
     * Filled from each successful page response and used as the shared link. It stays unset until
     * the first page arrives.
     */
    private String mShareUrl;

    /**
     * Assigned only from the serialized entity's title in getIntentData.
     */
    private String mShareTitle;
    /**
     * Path of the share image. It starts as the cached thumbnail file and is replaced by the logo
     * file in internal storage if that file does not exist when a share target is picked.
     */
    private String mShareImage;
    /**
     * Created on the first share and reused afterwards. The listener reads the share fields at
     * click time, so it always sees the current values.
     */
    private DialogInterface.OnClickListener dialogOnClickListener;

    public static final String EXTRA_KEY_CO_ID = "extra_key_coid";
    public static final String EXTRA_KEY_CO_ENTITY = "extra_key_co_entity";


    @Override
    protected void initWindowParams() {

        mStatusSpace.setVisibility(View.GONE);
        setLightStatusBar();
        registerEventBus();
        // While a recording live session is active, this page shows an advisory toast and closes
        // immediately.
        if (YZBApplication.getApp().isRecordActivityLive()) {
            SingleToast.show(mActivity, R.string.push_not_living_massage_advise);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (mIvTitleFunc != null) {
            mIvTitleFunc.setImageResource(R.drawable.personal_icon_share);
            mIvTitleFunc.setVisibility(View.VISIBLE);
            mIvTitleFunc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog();
                }
            });
        }
        // The file name embeds the entity title. For example, the title "Demo" gives
        // cooperation_Demo.jpg in the share cache directory. The Glide request below writes the
        // decoded thumbnail to that path.
        mShareImage = FileUtil.CACHE_SHARE_DIR + File.separator + "cooperation_" + mCooperationEntity.getTitle() + ".jpg";
        // Glide.with rejects an activity that has already been destroyed, hence the guard.
        if (!isDestroyed()) {
            Glide.with(this)
                    .asBitmap()
                    .load(mCooperationEntity.getThumb())
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Writes the 300x300 preloaded bitmap to mShareImage so the share
                            // dialog can attach it. preload has no visible target, so this save is
                            // the only use of the bitmap. Returning false leaves Glide's normal
                            // handling in place.
                            Utils.saveBitmap(resource, mShareImage);
                            return false;
                        }
                    })
                    .preload(300, 300);
        }
    }

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        // A deep link whose original scheme starts with the channel-detail prefix carries its
        // fields as separate string extras. The header entity is therefore rebuilt from those
        // extras.
        if (RouterHelper.isFromScheme(getIntent()) && RouterHelper.getOriginSchemeFromIntent(getIntent()).startsWith(RouterHelper.CHANNEL_DETAIL)) {
            mCooperId = getIntent().getStringExtra("coid");
            String thumbUrl = getIntent().getStringExtra("thumb");
            String description = getIntent().getStringExtra("description");
            mCooperationEntity = new CooperationEntity();
            try {
                // coid must parse as a decimal integer; otherwise finish is requested.
                mCooperationEntity.setCoid(Integer.parseInt(mCooperId));
            } catch (NumberFormatException e) {
                finish();
            }
            mCooperationEntity.setDescription(description);
            mCooperationEntity.setThumb(thumbUrl);
        } else {
            mCooperId = getIntent().getStringExtra(EXTRA_KEY_CO_ID);
            // Other callers pass the id and a serialized CooperationEntity under the two EXTRA_KEY
            // constants.
            mCooperationEntity = (CooperationEntity) getIntent().getSerializableExtra(EXTRA_KEY_CO_ENTITY);
            mShareTitle = mCooperationEntity.getTitle();
        }
        // Closes the page when no header entity could be obtained.
        if (null == mCooperationEntity) {
            finish();
        }
    }

    @Override
    protected void initRecyclerView(RecyclerView rv) {
        mAdapter = new CooperationDetailRvAdapter(mActivity);
        // Two-column grid. The span lookup below gives ordinary videos one column and every other
        // row the full width.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object obj = mAdapter.getList().get(position);
                // For example, a VideoEntity with living 0 gets span 1. A live video (living 1), a
                // live notice, or the header at position 0 gets span 2.
                if (obj instanceof VideoEntity && ((VideoEntity) obj).getLiving() != 1) {
                    return 1;
                }
                return 2;
            }
        });
        rv.setLayoutManager(manager);
        rv.setAdapter(mAdapter);
        mAdapter.setListener(new CooperationDetailRvAdapter.CooperationDetialClickListener() {
            @Override
            public void onCallPhone(String phone) {
                call(phone);
            }

            @Override
            public void onUserHeadClick(String userId) {
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                Intent intent = new Intent(mActivity, UserCenterActivity.class);
                intent.putExtra("extra_user_id", userId);
                startActivity(intent);
            }

            @Override
            public void onVideoEntityClick(VideoEntity videoEntity) {
                if (videoEntity == null) {
                    return;
                }
                // A live video opens the watcher screen by vid; any other video opens playback of
                // the recording.
                if (videoEntity.getLiving() == 1) {
                    LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, videoEntity.getVid());
                } else {
                    LiveStudioManager.startPlaybackActivity(mActivity, videoEntity.getVid());
                }
            }

            @Override
            public void onNoticeDeleteClick(final LiveNoticeEntity entity) {
                showDeleteConfirmDialog(entity);
            }

            @Override
            public void onNoticeSubscribeClick(final LiveNoticeEntity entity) {
                StatisticsUtil.statisticEvent("live_notice_subscribe");
                // Toggles the subscription. A current subscribe value of 1 sends an unsubscribe,
                // and any other value sends a subscribe.
                final boolean subscribe = entity.getSubscribe() != 1;
                ApiHelper.getInstance(null).liveNoticeSubscribe(this, entity.getNid(), subscribe, new LotusCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing() || response.body() == null) {
                            return;
                        }
                        // The local entity changes only after the server accepts the request. For
                        // example, a count of 5 becomes 6 on subscribe or 4 on unsubscribe, and
                        // then the whole list redraws.
                        if (subscribe) {
                            entity.setSubscribe(1);
                            entity.setSubscribe_count(entity.getSubscribe_count() + 1);
                        } else {
                            entity.setSubscribe(0);
                            entity.setSubscribe_count(entity.getSubscribe_count() - 1);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onNoticeThumbClick(LiveNoticeEntity entity) {
                // A live notice opens the live room. Otherwise the detail page opens only when the
                // start-time span is negative, and for any other value the tap does nothing.
                if (entity.getLiving() == 1) {
                    LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, entity.getVid());
                } else if (entity.getLive_start_time_span() < 0) {
                    Intent intent = new Intent(mActivity, LiveNoticeDetailActivity.class);
                    intent.putExtra("extra_live_notice_id", entity.getNid());
                    mActivity.startActivity(intent);
                }
            }

        });
    }

    /**
     * Requests one page: start receives page as a string, count is fixed at 20, and coid selects
     * the account.
     */
    @Override
    protected void onLoadData(final boolean loadMore, int page) {
        ((GetRequest)((GetRequest)((GetRequest) ((GetRequest) OkGo.get(ApiConstant.getCooperationVideoList()).tag(this))
                .params("coid", mCooperId, new boolean[0]))
                .params("start", "" + page, new boolean[0]))
                .params("count", "20", new boolean[0]))
                .execute(new RetInfoCallback<MultiContentEntityArray>() {
                    @Override
                    public void onSuccess(Response<MultiContentEntityArray> response) {
                        MultiContentEntityArray responseData = response.body();
                        if (isFinishing() || responseData == null) {
                            return;
                        }

                        // The share link is refreshed on every page, including load-more pages.
                        mShareUrl = responseData.getShare_cooperation_url();

                        // A refresh (loadMore false) clears the rows and re-inserts the header, so
                        // the header stays at position 0. A load-more keeps the existing rows and
                        // appends the new ones.
                        if (!loadMore) {
                            mDataList.clear();
                            if (null != mCooperationEntity) {
                                mDataList.add(mCooperationEntity);
                            }
                            mAdapter.setList(mDataList);
                        }
                        assembleDataAndAdded(responseData.getObjects());
                        onLoadSuccess(loadMore, responseData.getNext(), responseData.getCount());
                    }

                    @Override
                    public void onErrorInfo(String error, String errorInfo) {
                        super.onErrorInfo(error, errorInfo);
                        onLoadError(loadMore);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish follows both success and error, so finishLoad is called for
                        // every request whatever its outcome.
                        finishLoad(loadMore);
                    }
                });
    }

    private void showShareDialog() {
        if (null == dialogOnClickListener) {
            dialogOnClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int menuId) {
                    // Checked at share time, when the thumbnail file may not have been written.
                    // The logo path is used instead and stays in mShareImage for later shares.
                    if (!new File(mShareImage).exists()) {
                        mShareImage = getFilesDir() + File.separator + FileUtil.LOGO_FILE_NAME;
                    }
                    // The link comes from the most recently loaded page and passes through
                    // addAppName before it is shared.
                    String shareUrl =  ShareDialogUtils.addAppName(mShareUrl);
                    ShareContentWebpage shareWebpageContent = new ShareContentWebpage(
                            mShareTitle,
                            mCooperationEntity.getDescription(), shareUrl, mShareImage);
                    Utils.shareContent(mActivity, menuId, shareWebpageContent, "notice");
                }
            };
        }
        ShareDialogUtils.getShareBuilder(mActivity)
                .grid()
                .title(R.string.share)
                .listener(dialogOnClickListener)
                .build()
                .show();
    }

    /**
     * Converts one page of typed items into rows. Type 2 becomes a LiveNoticeEntity, types 0 and 1
     * become VideoEntity, and any other type or null content is skipped. For example, types [1, 5,
     * 2] with content add a video and then a notice. The whole list is then set on the adapter
     * again. A null or empty page changes nothing.
     */
    private void assembleDataAndAdded(List<MultiTypeContentEntity> results) {
        if (results == null || results.size() <= 0) {
            return;
        }
        for (int i = 0, size = results.size(); i < size; i++) {
            int type = results.get(i).getType();
            MultiContentEntity content = results.get(i).getContent();
            if (content == null) {
                continue;
            }
            if (type == 2) {
                mDataList.add(content.convertToLiveNoticeEntity());
            } else if (type == 0) {
                mDataList.add(content.convertToVideoEntity());
            } else if (type == 1) {
                mDataList.add(content.convertToVideoEntity());
            }
        }
        mAdapter.setList(mDataList);
    }

    private void showDeleteConfirmDialog(final LiveNoticeEntity liveNoticeEntity) {
        DialogUtil.getButtonsDialog(
                this,
                R.string.dialog_title_confirm_delete_live_notice,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApiHelper.getInstance(mActivity).deleteNotice(liveNoticeEntity.getNid(), mActivity, new LotusCallback<String>() {

                            @Override
                            protected boolean enableErrorToast() {
                                return true;
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                // The loading dialog covers the delete request until the error or
                                // finish callback dismisses it.
                                showLoadingDialog(R.string.loading_data, false, false);
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                if (isFinishing()) {
                                    return;
                                }
                                // Removes the notice from mDataList and from the list the adapter
                                // reports. If both are the same instance, the second call finds
                                // nothing to remove.
                                mDataList.remove(liveNoticeEntity);
                                mAdapter.getList().remove(liveNoticeEntity);
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onLotusError(int errorCode, String message) {
                                super.onLotusError(errorCode, message);
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // The dismissal is skipped once the activity is finishing. The
                                // error path above dismisses without that check.
                                if (!isFinishing()) {
                                    dismissLoadingDialog();
                                }
                            }

                        });
                    }
                }
        ).show();
    }

}
