/*
 * Shows the profile of the user whose id arrives in the launching intent, and lets the viewer
 * follow, chat with, block or send gifts to that user, or manage their own content when the
 * profile is their own. Loading starts with the full profile request; when that request finishes
 * it chains the tab loaders for notices, live videos, images, trends, gift records and short
 * videos, while contributors, guard options and fan-group options are requested right away in
 * parallel. Every tab keeps its own list, and one RecyclerView adapter shows whichever list the
 * current tab selects. mCurrentTab decides which tab a late response may redraw and which tab the
 * pull-up load-more handler pages. EventBus messages and activity results refresh parts of the
 * screen in place.
 */
package com.valvivio.video.activity_new;

import android.animation.ArgbEvaluator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.module.livestudio.util.animationUtil.NewGiftDialogUtilsKt;
import com.brivatix.resources.view.SlideInOutView2;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.talteren.network.bean.GiftsBean;
import com.talteren.network.bean.ShortVideoListBean;
import com.talteren.network.livedatabus.IsFollowAnchorParameter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.rd.PageIndicatorView;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity.CenterUserInfoActivity;
import com.valvivio.video.activity.DisplayPersonalImageActivity;
import com.valvivio.video.activity.LiveNoticeDetailActivity;
import com.valvivio.video.activity.RemarkActivity;
import com.valvivio.video.activity.SetLivePayActivity;
import com.valvivio.video.activity.list.SelectPersonalImageActivity;
import com.valvivio.video.activity_new.activity.ContributorRankActivity;
import com.valvivio.video.activity_new.activity.message.AttentionActivity;
import com.valvivio.video.activity_new.activity.message.FansActivity;
import com.valvivio.video.activity_new.activity.userInfo.PulishDynamicActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.activity_new.dialog.GuardFansDialog;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.base_adapter.CommonPagerAdapter;
import com.valvivio.video.adapter.recycler.CoverWallUserCenterAdapter;
import com.valvivio.video.adapter.recycler.GiftQuantityRcvAdapter;
import com.valvivio.video.adapter_new.ImageItemDecoration;
import com.valvivio.video.adapter_new.UserCenterRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.CoverWall;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.FansOptionsEntity;
import com.valvivio.video.bean.FindEntity;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.PageBean;
import com.talteren.network.bean.TagEntity;
import com.valvivio.video.bean.UserGiftRecordEntity;
import com.valvivio.video.bean.UserGiftRecordeArray;
import com.valvivio.video.bean.UserTrendsEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.guard.GuardOptionsEntity;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.bean.socket.ChatGiftEntity;
import com.valvivio.video.bean.solo.PersonalImageArrayEntity;
import com.valvivio.video.bean.solo.PersonalImageEntity;
import com.valvivio.video.bean.solo.UserCertificationResult;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.bean.video.LiveInfoEntityArray;
import com.valvivio.video.bean.video2.LiveAuth;
import com.valvivio.video.bean.video2.UserVideoArrayEntity;
import com.valvivio.video.bean.video2.UserVideoEntity;
import com.valvivio.video.callback.OnEventListener;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.BlackDialog;
import com.valvivio.video.dialog.YSConfirmAttentionDialog;
import com.valvivio.video.im.IMChatActivity;
import com.valvivio.video.mvp.activity.ChangeCoverWallActivity;
import com.valvivio.video.mvp.bean.ContributorBean;
import com.valvivio.video.mvp.bean.SlideBean;
import com.valvivio.video.mvp.cache.CoverWallCacheUtils;
import com.valvivio.video.mvp.event.TrendsAttention;
import com.valvivio.video.mvp.event.TrendsEvent;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.mvp.valvivio.activity.YZBTikTokActivity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ApiUtil;
import com.valvivio.video.oss.OssUploadManager;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.utils.ActivityUtils;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.CircleImageView;
import com.valvivio.video.view.GiftPagerView;
import com.valvivio.video.view.bubble.BubbleFigureView;
import com.valvivio.video.view.flowlayout.FlowLayout;
import com.valvivio.video.view.gift.GiftAnimator;
import com.valvivio.video.view.popwindow.ContinuousDeliveryManager;
import com.valvivio.video.view_new.UserCenterBanner;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity registers itself as the refresh and load-more listener of mRefreshLayout, so
 * pull-down goes to onRefresh and pull-up goes to onLoadMore.
 */
public class UserCenterActivity extends BaseInjectActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * The gift-type strings are passed to the gift views and animator. A single gift is "normal",
     * a locally chosen count above one is "lianSong", and a purchased gift with a count above one
     * is animated as "remoteLianSong".
     */
    public static final String EXTRA_LIVE_GIFT_TYPE_LUCKY = "lucky_gift";
    public static final String EXTRA_LIVE_GIFT_TYPE_NORMAL = "normal";
    public static final String EXTRA_LIVE_GIFT_TYPE_LIANSONG = "lianSong";
    public static final String EXTRA_LIVE_GIFT_TYPE_REMOTELIANSONG = "remoteLianSong";
    /**
     * The value 5000 is used as the delay in milliseconds before MSG_HIDE_GIFT_VIEW is posted in
     * showInputDialog, not as a message code.
     */
    private static final int MSG_SHOW_GIFT_VIEW = 5000;
    /**
     * The camera writes to this file name in the root of external storage, and the
     * REQUEST_CODE_CAMERA result reads the photo back from that same path.
     */
    private static final String IMAGE_FILE_NAME = "user_thumb.jpg";
    /**
     * Gallery and camera results are both sent to the photo cropper with REQUEST_CODE_RESULT, so
     * the cropped file always comes back under that third code.
     */
    private static final int REQUEST_CODE_IMAGE = 0;
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_RESULT = 2;
    private static final int REQUEST_CODE_INFO = 3;
    /**
     * Given to the bind-phone dialog as the request code of the screen it opens.
     */
    private static final int REQUEST_CODE_BIND_PHONE = 111;
    private static final int REQUEST_CODE_SET_PAY = 102;
    private static final int REQUEST_SET_REMARKS = 10;
    /**
     * The only message code that MyHandler acts on. Each time it is posted, the send-gift controls
     * return to their idle state.
     */
    private static final int MSG_HIDE_GIFT_VIEW = 119;
    /**
     * Tab identifiers stored in mCurrentTab. showTextStyle, onLoadMore and every list loader
     * compare against these values.
     */
    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_TRENDS = 1;
    private static final int TYPE_IMAGES = 2;
    private static final int TYPE_GIFT = 3;
    private static final int TYPE_SHORT_VIDEO = 4;
    /**
     * A share-panel item id. In initSharePanel a click whose id equals this value copies the link
     * instead of sharing it.
     */
    private static final int SHARE_TYPE_COPY = R.id.menu_share_copy_url;
    @BindView(R.id.user_center_image_add)
    AppCompatImageView imageAddBtn;
    @BindView(R.id.user_center_tab_layout)
    View centerTabLayout;
    @BindView(R.id.activity_user_center_layout1)
    View layout1;
    @BindView(R.id.activity_user_center_view1)
    View view2;
    @BindView(R.id.center_contribution_view)
    View view1;
    @BindView(R.id.center_contribution_tv)
    AppCompatTextView contributionLabel;
    @BindView(R.id.rl_contribution)
    View contributionLayout;
    @BindView(R.id.follow_text)
    TextView mTvFollowText;
    @BindView(R.id.follow_icon)
    ImageView mIvFollowIcon;
    @BindView(R.id.iv_list1)
    CircleImageView ivList1;
    @BindView(R.id.iv_list2)
    CircleImageView ivList2;
    @BindView(R.id.iv_list3)
    CircleImageView ivList3;
    @BindView(R.id.fl_list1)
    FrameLayout flList1;
    @BindView(R.id.fl_list2)
    FrameLayout flList2;
    @BindView(R.id.fl_list3)
    FrameLayout flList3;
    /**
     * A horizontal strip of cover-wall thumbnails. A click on a thumbnail moves fmBanner to the
     * same index.
     */
    @BindView(R.id.fmRecy)
    RecyclerView fmRecy;
    /**
     * A banner of cover-wall images. loadUserInfo gives it a new adapter each time the profile
     * loads.
     */
    @BindView(R.id.iv_user_fm)
    UserCenterBanner fmBanner;
    @BindView(R.id.bfv)
    BubbleFigureView bubbleFigureView;
    @BindView(R.id.edtFm)
    View fmedt;
    @BindView(R.id.fmedtlayout)
    View fmedtlayout;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    /**
     * Holds fmDatas. setck(index) marks the thumbnail that matches the banner page.
     */
    CoverWallUserCenterAdapter wallUserCenterAdapter;
    /**
     * Set from the profile's blocked flag and changed by doBlack. It chooses between the block and
     * unblock labels in the more menu.
     */
    boolean isBlack;
    /**
     * The confirm dialog for deleting a short video, created again on every delete request.
     */
    private NormalDialog dialog;
    private List<CoverWall> fmDatas = new ArrayList<>();
    /**
     * The start offset for anchorVideoList. It is reset to 0 on refresh and grows by 20 for each
     * load-more. A value of 0 makes the next response replace both short-video lists instead of
     * appending.
     */
    int shortVideoStart = 0;
    /**
     * Mirrors the server's paging flag (next != -1). It is only updated while the short-video tab
     * is current, and onLoadMore reads it.
     */
    private boolean shortVideoLoadmore;
    private BottomSheet mBottomSheet;
    /**
     * Listens to the continuous-delivery window that onUpdateView opens. sendGift records the
     * chosen count and type, and giftSendDismiss restores the send button and resets the count to
     * one.
     */
    private final ContinuousDeliveryManager.OnSendGiftListener giftListener = new ContinuousDeliveryManager.OnSendGiftListener() {

        @Override
        public void sendGift(String goodId, int number) {
            Log.i("Chosen", "赠送的数量：" + number);
            mNumber = number;
            // A count of 10 gives "lianSong" and a count of 1 gives "normal"; checkBurst receives
            // both values.
            mGiftType = number > 1 ? EXTRA_LIVE_GIFT_TYPE_LIANSONG : EXTRA_LIVE_GIFT_TYPE_NORMAL;
            mGiftPagerView.checkBurst(mNumber, mGiftType);
        }


        @Override
        public void giftSendDismiss() {
            mIvSendGift.setVisibility(View.VISIBLE);
            if (mGiftPagerView != null) {
                mGiftPagerView.showSendGiftBtn(true);
            }
            mNumber = 1;
        }

    };
    /**
     * The gift pager's send callback. sendGift buys the gift for the viewed user through the
     * user-center purchase endpoint, and onUpdateView opens the quantity window. The remaining
     * callbacks do nothing on this screen.
     */
    private GiftPagerView.OnGiftSendCallBack mOnGiftSendCallBack = new GiftPagerView.OnGiftSendCallBack() {
        @Override
        public void sendGift(ChatGiftEntity gift, String type, int number) {
            // Both "vid" and "name" carry the viewed user's id. "number" is the gift's own count,
            // not mNumber, and "type" is fixed at "1".
            Map<String, String> params = new HashMap<>();
            params.put("goodsId", "" + gift.gdid);
            params.put("vid", mUserNumber);
            params.put("name", mUserNumber);
            params.put("number", "" + gift.getGcnt());
            params.put("type", "1");
            OkGo.<MyAssetEntity>post(ApiConstant.getUsercenterBuyGift())
                    .tag(this).params(params)
                    .execute(new RetInfoCallback<MyAssetEntity>() {
                        @Override
                        public void onSuccess(Response<MyAssetEntity> response) {
                            Log.i("Chosen", "赠送礼物成功额");
                            MyAssetEntity asset = response.body();
                            // A finishing activity or an empty body ends the callback before
                            // anything is stored or drawn.
                            if (isFinishing() || asset == null) {
                                return;
                            }
                            // The new barley and e-coin balances from the response are written to
                            // preferences under these keys before the pager is asked to update its
                            // asset display.
                            Preferences.getInstance(mActivity).putLong("key_param_asset_barley_account", asset.getBarley());
                            Preferences.getInstance(mActivity).putLong("key_param_asset_e_coin_account", asset.getEcoin());
                            mGiftPagerView.updateAssetInfo();
                            mGiftPagerView.initBurstCount();
                            // A purchased gift with count 5 animates as "remoteLianSong", and one
                            // with count 1 animates as "normal".
                            String giftType = gift.getGcnt() > 1 ? EXTRA_LIVE_GIFT_TYPE_REMOTELIANSONG : EXTRA_LIVE_GIFT_TYPE_NORMAL;
                            mGiftAnimator.showLocalNotificationAnim(gift, giftType, gift.getGcnt());
                            // After a purchase, the gift-record tab and the fan-group options are
                            // reloaded so both show the new state.
                            getGiftRecord();
                            getFansGroupOptions();
                        }

                        @Override
                        protected boolean enableErrorToast() {
                            return false;
                        }
                    });
        }

        @Override
        public void onUpdateView(GiftsBean goodsEntity) {
            // Resets to a single normal gift and hides the quantity tool and the send button. The
            // continuous-delivery window is then anchored on the hidden button; giftSendDismiss
            // shows the button again.
            mllGiftTool.setVisibility(View.INVISIBLE);
            mGiftType = EXTRA_LIVE_GIFT_TYPE_NORMAL;
            mNumber = 1;
            mIvSendGift.setVisibility(View.INVISIBLE);
            ContinuousDeliveryManager.showSpecialChannelContinuousDeliveryWindowByUserCenter(mIvSendGift, giftListener);
        }

        @Override
        public void hideGiftBurst() {
        }

        @Override
        public void hideRedPackBurst() {
        }

        @Override
        public void onBurstCountChanged(int burstCount, ChatGiftEntity data, String type, int number) {
        }

        @Override
        public void onLuckSingleShuaEnd(ChatGiftEntity entity, String type, int number) {
        }

        @Override
        public void onNameChanged(String name) {
        }

        @Override
        public void sendBurstGift(ChatGiftEntity entity, String type, int number) {
        }

        @Override
        public void sendBurstNotification(ChatGiftEntity entity, String type, int number) {
        }
    };
    /**
     * The trends offset. It is reset to 0 on refresh and grows by 20 after each successful trends
     * response.
     */
    private int mTrendsCurrentPage;
    /**
     * The video start parameter. Each successful video response overwrites it with the server's
     * next value instead of adding a page size.
     */
    private int mVideoCurrentPage;
    private BottomSheet mVideoSharePanel;
    /**
     * True only while the images tab is selected. removeSelectedVideo skips redrawing the video
     * list while it is true.
     */
    private boolean mCurrentTabImage;
    private Dialog mRemoveConfirmDialog;
    /**
     * The video last chosen from the permission or operation menu. updateVideoPay and the
     * cropped-thumbnail path in onActivityResult both read it later.
     */
    private UserVideoEntity mSelectVideo;
    private BottomSheet mSetThumbPanel;
    /**
     * Read once from preferences in initViews and handed to the bind-phone dialog.
     */
    private String certificationUrl;
    private BottomSheet mPermissionBottomSheet;
    private Dialog mConfirmBindPhoneDialog;
    /**
     * Whether the video tab may page further. It is set from the size of the last video response
     * and cleared on refresh and on EventBus codes 35 and 36.
     */
    private boolean mEnableLoadmore;
    private boolean mUserSelf;
    /**
     * Null until the first profile response arrives. Follow, chat, remarks, the room link and the
     * gift dialog all return early while it is null.
     */
    private User mCurrentUser;
    private ArgbEvaluator mArgbEvaluator;
    /**
     * Filled by setUserInfo, for one's own profile only, with the fields the edit screen needs.
     * The edit click copies it into the intent extras.
     */
    private Bundle bundle = new Bundle();
    /**
     * The tab lists hold Object because each mixes real entries with an empty-state placeholder:
     * PersonalImageEntity(3), the string "null", UserTrendsEntity(3), UserGiftRecordEntity(3), or
     * a ShortVideoListBean without a clips id.
     */
    private List<Object> mImageList = new ArrayList<>();
    private List<Object> mVideoList = new ArrayList<>();
    private List<Object> mGiftRecordList = new ArrayList<>();
    private List<Object> mUserActivitys = new ArrayList<>();
    /**
     * A typed copy of the short-video entries. It is cleared and filled together with
     * shortVideoList but never gets the placeholder.
     */
    private ArrayList<ShortVideoListBean> shortVideoList1 = new ArrayList<>();
    private ArrayList<Object> shortVideoList = new ArrayList<>();
    /**
     * The crop output file returned by Utils.startPhotoZoom. The crop result is read from it when
     * uploading a video thumbnail.
     */
    private File mTempLogoPic;
    /**
     * Taken from the "show_video" extra. When it is true, initViews first highlights the images
     * tab instead of the video tab.
     */
    private boolean isShowVideo;
    /**
     * The id copied by the panel's copy button. It is null until setUserInfo runs.
     */
    private String idstr;
    /**
     * The tab whose list the adapter is meant to show. Late responses redraw only when their tab
     * equals this value.
     */
    private int mCurrentTab = TYPE_VIDEO;
    /**
     * Whether the trends tab may page further, from the server's next value. onRefresh clears it.
     */
    private boolean mActivityEnableLoadmore = false;
    /**
     * Created on the first guard-options response and reused afterwards; only its list is
     * replaced.
     */
    private GuardOptionsEntity mGuardOptions;
    private String mGiftType = EXTRA_LIVE_GIFT_TYPE_NORMAL;
    @BindView(R.id.iv_go_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_user_center_more)
    AppCompatImageView iv_user_center_more;
    @BindView(R.id.tv_room_state)
    TextView mTvRoomState;
    @BindView(R.id.status_view)
    Space mSpaceStatus;
    @BindView(R.id.iv_living_anim)
    ImageView mIvLivingAnim;
    @BindView(R.id.tv_title_nickname)
    TextView mTvTitleName;
    @BindView(R.id.common_header)
    LinearLayout mLLHeader;
    @BindView(R.id.appbarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapseToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_data_list)
    RecyclerView mRvDataList;
    @BindView(R.id.ll_tab_gift)
    LinearLayout mTabLlGift;
    @BindView(R.id.tv_gift_name)
    TextView mTvGiftName;
    @BindView(R.id.ll_tab_trends)
    LinearLayout mTabLlTrends;
    @BindView(R.id.iv_user_trends_add)
    TextView mIvUserTrendsAdd;
    @BindView(R.id.ll_tab_video)
    LinearLayout mTabLlVideoid;
    @BindView(R.id.ll_tab_image)
    LinearLayout mTabImage;
    @BindView(R.id.tv_trends_count)
    TextView mTvTrends;
    @BindView(R.id.tv_trends_name)
    TextView mTvTrendsName;
    @BindView(R.id.tv_video_count)
    TextView mTvVideoCount;
    @BindView(R.id.tv_image_count)
    TextView mTvImageCount;
    @BindView(R.id.tv_image_name)
    TextView mTvImageName;
    @BindView(R.id.tv_video_name)
    TextView mTvVideoName;
    @BindView(R.id.tv_short_video_count)
    AppCompatTextView shortVideoCount;
    @BindView(R.id.tv_short_video_name)
    TextView shortVideoName;
    @BindView(R.id.ll_video_shadow)
    View mllVideoShadow;
    @BindView(R.id.view_index_gift)
    View mViewIndexGift;
    @BindView(R.id.view_index_trends)
    View mViewIndexTrends;
    @BindView(R.id.view_index_video)
    View mViewIndexVideo;
    @BindView(R.id.view_index_image)
    View mViewIndexImage;
    @BindView(R.id.view_index_short_video)
    View shortVideoView;
    @BindView(R.id.viewpager_user_pannel)
    ViewPager mViewPager;
    @BindView(R.id.gv_user_gift)
    GiftPagerView mGiftPagerView;
    @BindView(R.id.page_indicate_view)
    PageIndicatorView mPageIndicatorView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_user_data_edit)
    ImageView mIvEditData;
    @BindView(R.id.iv_send_gift)
    View mIvSendGift;
    @BindView(R.id.ll_floating_button)
    LinearLayout mLlFloatingLayout;
    @BindView(R.id.burst_lucky_gift_ll)
    LinearLayout mBurstSendGiftLayout;
    @BindView(R.id.tv_burst_send_text)
    TextView mBurstSendGiftText;
    @BindView(R.id.gift_quantity_list)
    RecyclerView mRcvGiftQuantity;
    @BindView(R.id.ll_gift_tool)
    View mllGiftTool;
    @BindView(R.id.rl_send_gift_container)
    View mSendGiftContainer;
    @BindView(R.id.send_lucky_gift_count)
    TextView mSendGiftCountText;
    @BindView(R.id.animator_fl_notification)
    ViewGroup mAnimatorFlNotification;
    @BindView(R.id.ll_user_follow)
    CardView ll_user_follow;
    @BindView(R.id.ll_user_chat)
    CardView ll_user_chat;
    @BindView(R.id.chat_text)
    TextView chat_text;
    @BindView(R.id.chat_icon)
    ImageView chat_icon;
    @BindView(R.id.ll_tab_short_video)
    LinearLayout shortVideoLayout;
    private CommonPagerAdapter mPagerAdapter;
    private View mPannelFirst;
    private View mPannelSecond;
    private FirstPannelHolder mFirstPannelHolder;
    private SecondPannelHolder mSecondPannelHolder;
    /**
     * The single adapter shared by all tabs. A tab switch swaps its data with setList instead of
     * creating another adapter.
     */
    private UserCenterRvAdapter mAdapter;
    private ArrayList<TagEntity> mTagEntityList;
    /**
     * The frame animation of the live indicator. It is set only when another user's profile is
     * live, and onResume and onPause start and stop it.
     */
    private AnimationDrawable mAnimationDrawable;
    private BottomSheet mSharePanel;
    /**
     * The id of the share item clicked. It is stored before the background task in shareUserInfo
     * runs, and that task's post-execute step reads it.
     */
    private int mShareType;
    private GiftQuantityRcvAdapter mGiftQuantityRcvAdapter;
    private MyHandler mHandler;
    private GiftAnimator mGiftAnimator;
    /**
     * The gift count chosen in the quantity controls. It returns to 1 when the controls hide or
     * the delivery window closes.
     */
    private int mNumber;
    /**
     * The viewed user's id, taken from "extra_user_id". It is required: getIntentData finishes the
     * activity when it is empty. Every request on this screen is keyed by it.
     */
    private String mUserNumber;
    /**
     * Forwarded to RemarkActivity only when present.
     */
    private String mContactName;
    private int mUnreadCount;
    @BindView(R.id.slide_in_out_view2)
    SlideInOutView2 slide_in_out_view2;
    /**
     * The vid whose thumbnail is being replaced. The operation menu sets it, an empty value stops
     * the upload after cropping, and uploadVideoThumb clears it in onFinish whatever the outcome.
     */
    private String mVideoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Runs on the main thread. Each code is checked with its own if, but a message carries one
     * code, so at most one branch runs. 5 or 20 reloads images, 34 removes a notice, 35 or 36
     * restarts the notice and video load, 38 reloads the profile, 50 reloads the profile and
     * trends, and 55 opens the guard-fans dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage messageEvent) {
        if (isFinishing() || messageEvent == null) {
            return;
        }
        if (5 == messageEvent.getWhat() || 20 == messageEvent.getWhat()) {
            requestImageData();
        }
        if (34 == messageEvent.getWhat()) {
            String noticeId = messageEvent.getBundle().getString("extra_live_notice_id");
            // The loop stops right after the first matching notice is removed. Continuing a
            // for-each over a list it has just changed would throw
            // ConcurrentModificationException.
            if (!TextUtils.isEmpty(noticeId) && !mVideoList.isEmpty()) {
                for (Object object : mVideoList) {
                    if (object instanceof LiveNoticeEntity && noticeId.equals(((LiveNoticeEntity) object).getNid())) {
                        mVideoList.remove(object);
                        mAdapter.setList(mVideoList);
                        break;
                    }
                }
            }
        }
        if (35 == messageEvent.getWhat() || 36 == messageEvent.getWhat()) {
            // Paging is reset before requestNoticeData because that request clears mVideoList and
            // then calls requestUserVideo, which restarts from mVideoCurrentPage.
            mVideoCurrentPage = 0;
            mEnableLoadmore = false;
            mRefreshLayout.setEnableLoadMore(false);
            requestNoticeData();
        }
        if (38 == messageEvent.getWhat()) {
            loadUserInfo(false);
        }
        if (50 == messageEvent.getWhat()) {
            loadUserInfo(false);
            loadActivityData(true);
        }
        if (55 == messageEvent.getWhat()) {
            // The dialog opens only while this activity is in the foreground. It is created on the
            // first code 55 and reused afterwards, and it reads name and avatar from the loaded
            // profile.
            if (ActivityUtils.isForeground(mActivity)) {
                if (guardFansDialog == null) {
                    guardFansDialog = new GuardFansDialog(UserCenterActivity.this, mUserSelf, this);
                }
                guardFansDialog.
                        showDialog(mCurrentUser.getLogourl(), mCurrentUser.getNickname(), "", mCurrentUser.getName(), 0);
            }
        }
    }

    /**
     * Pauses both the adapter's live animations and the header's live animation; onResume restarts
     * them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.pauseLivingAnim();
        }
        pauseLivingAnim();
    }

    /**
     * Reads the extras before the views are set up. mUserSelf is true when the requested id equals
     * the logged-in user's name, and that flag switches the whole screen between owner and visitor
     * mode.
     */
    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        isShowVideo = intent.getBooleanExtra("show_video", false);
        mUserNumber = intent.getStringExtra("extra_user_id");
        mContactName = intent.getStringExtra("extra_contact_name");
        if (TextUtils.isEmpty(mUserNumber)) {
            finish();
            return;
        }
        mUserSelf = mUserNumber.equals(YZBApplication.getUser_2().getName());
    }

    @Override
    protected void initViews() {
        registerEventBus();
        // Tied to this activity's lifecycle. When another screen reports following an anchor, the
        // button switches to "followed" if that anchor's name appears anywhere inside mUserNumber.
        // The test is substring containment, not equality.
        LiveDataBusX.getInstance().with("USER_INFO_DIALOG_IS_FOLLOW_ANCHOR", IsFollowAnchorParameter.class).observe(this, isFollowAnchorParameter -> {
            if (this.mUserNumber.contains(isFollowAnchorParameter.getAnchorName()))
                updateUserFollowState(true);
        });
        // Flavor styling. Without the YouShou function the trends add button becomes a plain image
        // and the room label turns red with a live icon. With it, the video shadow, chat icon and
        // chat text use that flavor's resources.
        if (!FlavorUtils.isSupportYouShouFunction()) {
            mIvUserTrendsAdd.setText("");
            mIvUserTrendsAdd.setCompoundDrawables(null, null, null, null);
            mIvUserTrendsAdd.setBackgroundResource(R.drawable.ic_center_pulish_trends);
            mTvRoomState.setTextColor(getResources().getColor(R.color.colorRed1));
            Drawable red = getResources().getDrawable(R.drawable.icon_user_center_live);
            red.setBounds(0, 0, red.getMinimumWidth(), red.getMinimumHeight());
            mTvRoomState.setCompoundDrawables(red, null, null, null);
        } else {
            mllVideoShadow.setBackgroundResource(R.drawable.btn_attention_green_ys);
            chat_icon.setImageResource(R.mipmap.icon_user_center_chat_ys);
            chat_text.setTextColor(getResources().getColor(R.color.color_3));
        }
        // Visitors get the more menu, which holds block and unblock. It is hidden on one's own
        // profile.
        if (mUserSelf) {
            iv_user_center_more.setVisibility(View.GONE);
        }

        mArgbEvaluator = new ArgbEvaluator();
        // The gift pager is set to load type 2. The animator draws into the notification
        // container. mHandler must exist before any gift control can post MSG_HIDE_GIFT_VIEW.
        mGiftPagerView.setLoadType(2);
        mGiftAnimator = new GiftAnimator(mAnimatorFlNotification, null);
        mHandler = new MyHandler(this);
        // Opening a profile writes 0 to the stored unread message count.
        Preferences.getInstance(this).putInt("unread_message_count", 0);

        // The trends tab is shown only when the stored trend description is non-empty.
        if (!TextUtils.isEmpty(Preferences.getInstance(UserCenterActivity.this).getString("key_trend_desc"))) {
            mTabLlTrends.setVisibility(View.VISIBLE);
        } else {
            mTabLlTrends.setVisibility(View.GONE);
        }

        certificationUrl =
                Preferences.getInstance(mActivity).getString(
                        "key_param_certifacation_url");
        // The gallery and camera choices in this panel return to onActivityResult with
        // REQUEST_CODE_IMAGE and REQUEST_CODE_CAMERA.
        mSetThumbPanel = Utils.getSetThumbBottomPanel(this, IMAGE_FILE_NAME,
                REQUEST_CODE_CAMERA, REQUEST_CODE_IMAGE);

        // Fades the header as the app bar collapses. The scale is |offset| / (collapsing height −
        // toolbar height), so 0 means fully expanded and 1 means fully collapsed. For example, a
        // 600 px layout with a 150 px toolbar gives a 450 px range, and an offset of −225 gives
        // 0.5. That value puts each colour halfway between its two ends.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (mCollapsingToolbarLayout == null || mToolbar == null) {
                    return;
                }
                float totalHeight = mCollapsingToolbarLayout.getMeasuredHeight();
                float toolBarHeight = mToolbar.getMeasuredHeight();
                float rangeHeight = totalHeight - toolBarHeight;
                float scale = Math.abs(i) / rangeHeight;

                // -1 is 0xFFFFFFFF, opaque white, so the icons go from white to black. At the same
                // time the header background goes from transparent to white and the title from
                // transparent to colorBlack3.
                int from = -1;
                int to = 0xFF000000;
                int fromLlHeader = 0x00000000;
                int toLLHeader = 0xFFFFFFFF;
                int titleFromColor = 0x00000000;
                int titleToColor = ContextCompat.getColor(mActivity, R.color.colorBlack3);

                int iconColor = (int) mArgbEvaluator.evaluate(scale, from, to);
                int titleColor = (int) mArgbEvaluator.evaluate(scale, fromLlHeader, toLLHeader);
                int titleTextColor = (int) mArgbEvaluator.evaluate(scale, titleFromColor, titleToColor);

                mIvBack.setColorFilter(iconColor);
                mIvShare.setColorFilter(iconColor);
                iv_user_center_more.setColorFilter(iconColor);
                mTvTitleName.setTextColor(titleTextColor);
                mLLHeader.setBackgroundColor(titleColor);
            }
        });

        // The short-video tab appears only when the stored "dsp_superb" value is non-empty. Later
        // flavor checks in this method can hide it or force it visible.
        if (!TextUtils.isEmpty(Preferences.getInstance(null).getString("dsp_superb"))) {
            shortVideoLayout.setVisibility(View.VISIBLE);
        } else {
            shortVideoLayout.setVisibility(View.GONE);
        }

        // The panel holders have to exist before any profile response reaches setUserInfo, which
        // writes into them without null checks.
        initUserInfoPannel();

        // Load-more stays off until a tab's response reports more pages. Over-scroll and footer
        // movement are disabled.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setEnableClipFooterWhenFixedBehind(false);
        mRefreshLayout.setEnableFooterTranslationContent(false);

        // An owner sees the edit button and the cover-wall edit entry, and the floating follow and
        // chat bar is hidden. A visitor sees the floating bar, the gift tab and the send-gift
        // button, and starts with an empty title until the profile loads.
        if (mUserSelf) {
            mTvTitleName.setText(YZBApplication.getUser_2().getNickname());
            mLlFloatingLayout.setVisibility(View.GONE);
            mIvEditData.setVisibility(View.VISIBLE);
            fmedtlayout.setVisibility(View.VISIBLE);
            mIvSendGift.setVisibility(View.GONE);
            fmedt.setOnClickListener(v -> startActivity(new Intent(this, ChangeCoverWallActivity.class)));
        } else {
            fmedtlayout.setVisibility(View.GONE);
            mTvTitleName.setText("");
            mLlFloatingLayout.setVisibility(View.VISIBLE);
            mIvEditData.setVisibility(View.GONE);
            mTabLlGift.setVisibility(View.VISIBLE);
            mIvSendGift.setVisibility(View.VISIBLE);
        }
        fmBanner.setIsMe(mUserSelf);
        // The adapter receives the owner flag so it can show owner-only controls, which lead to
        // the permission, operation, delete and add callbacks below.
        mAdapter = new UserCenterRvAdapter(mActivity, mUserSelf);
        mRvDataList.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvDataList.setAdapter(mAdapter);
        mAdapter.setUserVideoCallback(new UserCenterRvAdapter.UserVideoCallback() {
            @Override
            public void onVideoThumbClick(UserVideoEntity video) {
                // Watching is refused while the app is preparing a solo session. A live video
                // opens the non-scrollable watcher; any other video opens playback.
                if (YZBApplication.getApp() != null && YZBApplication.getApp().isPrepareSolo()) {
                    SingleToast.show(mActivity, R.string.is_waiting_cant_watching);
                    return;
                }
                if (video.isLiving()) {
                    LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, video.getVid());
                } else {
                    LiveStudioManager.startPlaybackActivity(mActivity, video.getVid());
                }
            }

            @Override
            public void onVideoPermissionClick(UserVideoEntity video) {
                mSelectVideo = video;
                showPermissionMenu(video);
            }

            @Override
            public void onVideoOperationClick(UserVideoEntity video) {
                mSelectVideo = video;
                showOperationMenu(video);
            }

            @Override
            public void onLiveNoticeThumbClick(LiveNoticeEntity liveNoticeEntity) {
                // A notice that is live opens the watcher, under the same solo guard. A notice
                // that is not live opens its detail page only when the start-time span is
                // negative; otherwise the tap does nothing.
                if (liveNoticeEntity.getLiving() == 1) {
                    if (YZBApplication.getApp() != null && YZBApplication.getApp().isPrepareSolo()) {
                        SingleToast.show(mActivity, R.string.is_waiting_cant_watching);
                        return;
                    }
                    LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, liveNoticeEntity.getVid());
                } else {
                    if (liveNoticeEntity.getLive_start_time_span() < 0) {
                        Intent intent = new Intent(mActivity, LiveNoticeDetailActivity.class);
                        intent.putExtra("extra_live_notice_id", liveNoticeEntity.getNid());
                        mActivity.startActivity(intent);
                    }
                }
            }

            @Override
            public void onLiveNoticeSubscribeClick(final LiveNoticeEntity liveNoticeEntity) {
                StatisticsUtil.statisticEvent("live_notice_subscribe");
                // Toggles the subscription: it subscribes unless the flag is already 1. On success
                // the local flag and count change by one without fetching again, e.g. 4
                // subscribers becomes 5 when subscribing.
                final boolean subscribe = liveNoticeEntity.getSubscribe() != 1;
                ApiHelper.getInstance(null).liveNoticeSubscribe(this, liveNoticeEntity.getNid(), subscribe, new LotusCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!isFinishing() && response.body() != null) {
                            if (subscribe) {
                                liveNoticeEntity.setSubscribe(1);
                                liveNoticeEntity.setSubscribe_count(liveNoticeEntity.getSubscribe_count() + 1);
                            } else {
                                liveNoticeEntity.setSubscribe(0);
                                liveNoticeEntity.setSubscribe_count(liveNoticeEntity.getSubscribe_count() - 1);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onLiveNoticeDeleteClick(LiveNoticeEntity liveNoticeEntity) {
                showDeleteConfirmDialog(liveNoticeEntity);
            }

            @Override
            public void onUserImageAdd() {
                // Adding an image is blocked while a solo session is being prepared. Otherwise the
                // certification check decides whether the image picker opens.
                if (YZBApplication.getApp().isPrepareSolo()) {
                    SingleToast.show(mActivity, getString(R.string.solo_waiting_upload_file_error));
                    return;
                }
                checkCertification();
            }

            @Override
            public void omUserImageClick(PersonalImageEntity personalImageEntity) {
                if (YZBApplication.getApp().isPrepareSolo()) {
                    SingleToast.show(mActivity, getString(R.string.solo_waiting_upload_file_error));
                    return;
                }
                if (personalImageEntity != null && !TextUtils.isEmpty(personalImageEntity.getPlay_url())) {
                    Intent intent = new Intent(mActivity, DisplayPersonalImageActivity.class);
                    // Marks the image as the owner's and passes the logged-in user's name, not
                    // mUserNumber, to the viewer.
                    personalImageEntity.setMine(true);
                    intent.putExtra(DisplayPersonalImageActivity.IMAGE_OBJ, personalImageEntity);
                    intent.putExtra(DisplayPersonalImageActivity.KEY_NAME, YZBApplication.getUser_2().getName());
                    mActivity.startActivity(intent);
                }
            }

            @Override
            public void onUserTrendsAdd() {
                checkCertification();
            }

            // Deletion goes through a confirm dialog first; the list is fetched again only after
            // the server accepts.
            @Override
            public void onDeleteShortVideo(ShortVideoListBean ClipsEntity) {
                deleteVideo(ClipsEntity.getClipsId(), ClipsEntity);

            }

            @Override
            public void onPlayShortVideo(ShortVideoListBean ClipsEntity, int position) {
                // Opens the vertical player at the tapped position with the viewed user's id and
                // type "4".
                Intent intent = new Intent(UserCenterActivity.this, YZBTikTokActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("userName", mUserNumber);
                intent.putExtra("type", "4");
                startActivity(intent);

            }

            @Override
            public void handleImageVideo(int position, PersonalImageEntity personalImageEntity) {
                // A full-screen popup with three actions. "Default" applies only when the audit
                // status is 1; status 0 or 2 shows a toast, and any other status does nothing.
                // "Delete" removes the image at the position captured here.
                View popupWindowView = LayoutInflater.from(UserCenterActivity.this).inflate(R.layout.popup_user_image_video_layout, null);
                PopupWindow popupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                popupWindowView.findViewById(R.id.popup_user_image_video_default).setOnClickListener(v -> {
                    popupWindow.dismiss();
                    if (personalImageEntity.getAudit_status() == 0){
                        SingleToast.show(UserCenterActivity.this, "视频还在审核中...");
                    }else if (personalImageEntity.getAudit_status() == 1) {
                        setDefaultImageVideo(position, personalImageEntity);
                    }else if(personalImageEntity.getAudit_status() == 2){
                        SingleToast.show(UserCenterActivity.this, "视频未通过审核...");
                    }
                });
                popupWindowView.findViewById(R.id.popup_user_image_video_delete).setOnClickListener(v -> {
                    popupWindow.dismiss();
                    deleteUserImage(position, personalImageEntity);
                });
                popupWindowView.findViewById(R.id.popup_user_image_video_cancel).setOnClickListener(v -> {
                    popupWindow.dismiss();
                });

                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });

        // Highlights the starting tab. The image tab is chosen when "show_video" was true; the
        // video tab otherwise.
        if (isShowVideo) {
            showTextStyle(TYPE_IMAGES);
        } else {
            showTextStyle(TYPE_VIDEO);
        }

        // Uses the same solo guard and certification check as onUserImageAdd.
        imageAddBtn.setOnClickListener(v -> {
            if (YZBApplication.getApp().isPrepareSolo()) {
                SingleToast.show(mActivity, getString(R.string.solo_waiting_upload_file_error));
                return;
            }
            checkCertification();
        });
        // In the FuRong flavor the trends tab is highlighted first and a trends page is requested
        // at once, and the video and short-video tabs are hidden. With isRefresh false that
        // request appends and ends with finishLoadMore.
        if (FlavorUtils.isFuRong()) {
            showTextStyle(TYPE_TRENDS);
            loadActivityData(false);
            if (mTabLlVideoid != null) {
                mTabLlVideoid.setVisibility(View.GONE);
            }
            if (shortVideoLayout != null) {
                shortVideoLayout.setVisibility(View.GONE);
            }


        }
        // Recomputes mCurrentTab from the first visible tab in the order video, trends, short
        // video, images, gift. This replaces the value showTextStyle set above; for example, a
        // visible video tab makes it TYPE_VIDEO even after showTextStyle(TYPE_IMAGES).
        if (mTabLlVideoid.getVisibility() == View.VISIBLE) {
            mCurrentTab = TYPE_VIDEO;
        } else if (mTabLlTrends.getVisibility() == View.VISIBLE) {
            mCurrentTab = TYPE_TRENDS;
        } else if (shortVideoLayout.getVisibility() == View.VISIBLE) {
            mCurrentTab = TYPE_SHORT_VIDEO;
        } else if (mTabImage.getVisibility() == View.VISIBLE) {
            mCurrentTab = TYPE_IMAGES;
        } else if (mTabLlGift.getVisibility() == View.VISIBLE) {
            mCurrentTab = TYPE_GIFT;
        }
        // Clicking a thumbnail marks it and moves the banner; the banner's page listener then
        // keeps the strip in step.
        fmRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        wallUserCenterAdapter = new CoverWallUserCenterAdapter(fmDatas);
        fmRecy.setAdapter(wallUserCenterAdapter);
        wallUserCenterAdapter.setOnItemClickListener((adapter, view, position) -> {
            wallUserCenterAdapter.setck(position);
            fmBanner.setCurrentItem(position);
        });
        // Only the owner's banner reports page changes. Each selected page marks its thumbnail and
        // sends that cover-wall item's id to coverWallset, and the response is ignored.
        if (mUserSelf) {
            fmBanner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    wallUserCenterAdapter.setck(position);
                    ApiHelper.coverWallset(this, wallUserCenterAdapter.getItem(position).getId(), new LotusCallback<String>() {
                        @Override
                        public void onSuccess(Response<String> response) {

                        }
                    });
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // In the YouShou flavor the short-video tab is forced visible. This runs after mCurrentTab
        // was chosen, so the tab it starts on does not change.
        if (FlavorUtils.isSupportYouShouFunction()) {
            shortVideoLayout.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Restarts the animations that onPause stopped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.playLivingAnim();
        }
        startLivingAnim();
    }

    /**
     * Makes the image the default. A non-empty response body shows a success toast and reloads the
     * image list; an error shows the server message while the activity is alive.
     */
    private void setDefaultImageVideo(int position, PersonalImageEntity personalImageEntity) {
        ApiHelper.setDefaultImage(this, personalImageEntity.getImage_id(), new LotusCallback<String>(){
            @Override
            public void onSuccess(Response<String> response) {
                String retCode = response.body();
                if (isDestroyed() || TextUtils.isEmpty(retCode)) {
                    return;
                }
                SingleToast.show(UserCenterActivity.this, "设置成功");
                requestImageData();
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                if (!isDestroyed()) {
                    SingleToast.show(UserCenterActivity.this, message);
                }
            }

        });
    }


    /**
     * The dialog is stored in the field and shown at once. The delete request is sent only from
     * its confirm button.
     */
    private void deleteVideo(String id, ShortVideoListBean ClipsEntity) {
        dialog = DialogUtil.createConfirmDialog(this, getString(R.string.are_you_sure_you_want_to_delete_such_a_good_video), getString(R.string.confirm), new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                deleteVideoApi(id, ClipsEntity);
            }
        });
        dialog.show();
    }

    /**
     * On a non-empty response the entry at pos is removed, pos being the index captured when the
     * popup opened. The count label is set before the empty-state placeholder is added, so an
     * emptied list shows 0 rather than 1.
     */
    private void deleteUserImage(int pos, PersonalImageEntity personalImageEntity) {

        ApiHelper.deleteUserImage(this, personalImageEntity.getImage_id(), new LotusCallback<String>() {

            @Override
            public void onSuccess(Response<String> response) {
                String retCode = response.body();
                if (TextUtils.isEmpty(retCode) || isDestroyed()) {
                    return;
                }
                mImageList.remove(pos);
                mTvImageCount.setText("" + mImageList.size());
                if (mImageList.size() <= 0) {
                    mImageList.add(new PersonalImageEntity(3));
                }
                mAdapter.setList(mImageList);
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                if (!isDestroyed()) {
                    SingleToast.show(UserCenterActivity.this, message);
                }
            }
        });
    }

    /**
     * Cancelled results are ignored, so each case below can rely on a completed result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    // Crops the picked gallery image to 720×720. The cropped output returns under
                    // REQUEST_CODE_RESULT.
                    mTempLogoPic = Utils.startPhotoZoom(mActivity, data.getData(), 720, 720, REQUEST_CODE_RESULT);
                    break;
                case REQUEST_CODE_CAMERA:
                    // The camera photo is read back from external storage under IMAGE_FILE_NAME.
                    // Without mounted storage only a toast is shown.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File tempFile = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
                        mTempLogoPic = Utils.startPhotoZoom(mActivity, Uri.fromFile(tempFile), 720, 720, REQUEST_CODE_RESULT);
                    } else {
                        SingleToast.show(mActivity, getResources().getString(R.string.msg_alert_no_sd_card));
                    }
                    break;
                case REQUEST_CODE_RESULT:
                    // 拍照剪切之后的数据
                    if (mSelectVideo != null) {
                        if (mTempLogoPic == null || !mTempLogoPic.exists()) {
                            return;
                        }
                        if (TextUtils.isEmpty(mVideoId)) {
                            return;
                        }
                        OssUploadManager.get(mActivity, "videoThumb")
                                .progress(true)
                                .uploadType(1)
                                .file(mTempLogoPic)
                                .vid(mVideoId)
                                .upload(new OssUploadManager.UICallback() {
                                    @Override
                                    public void showProgress() {
                                        showLoadingDialog("", false, true);
                                    }

                                    @Override
                                    public void hideProgress() {
                                        dismissLoadingDialog();
                                    }

                                    @Override
                                    public void onSuccess(PutObjectResult result) {
                                        if (isFinishing()) {
                                            return;
                                        }
                                        // The upload result goes to uploadVideoThumb, which sends
                                        // the stored file URL to the server for this vid.
                                        uploadVideoThumb(result, mVideoId);
                                    }

                                    @Override
                                    public void onError() {
                                    }
                                });
                    }
                    break;
                case REQUEST_CODE_INFO:
                    // Coming back from the edit screen reloads only the profile, not the tabs.
                    loadUserInfo(false);
                    break;
                case REQUEST_SET_REMARKS:
                    if (data != null) {
                        String userRemarks = data.getStringExtra("extra_key_user_remarks");
                        // For a visitor, a non-empty remark becomes the main name and the real
                        // nickname moves to the second line. An empty remark puts the nickname
                        // back as the main name and clears the second line.
                        if (!mUserSelf && mCurrentUser != null) {
                            mCurrentUser.setRemarks(userRemarks);
                            if (!TextUtils.isEmpty(userRemarks)) {
                                mFirstPannelHolder.tvUserNickname.setText(userRemarks);
                                mFirstPannelHolder.tvNickname.setText(String.format(getString(R.string.nickname_pre), mCurrentUser.getNickname()));
                            } else {
                                mFirstPannelHolder.tvUserNickname.setText(mCurrentUser.getNickname());
                                mFirstPannelHolder.tvNickname.setText("");
                            }
                        }
                    }
                    break;
                case REQUEST_CODE_SET_PAY:
                    if (data != null) {
                        String money = data.getStringExtra("extra_key_pay_money");
                        // Applies the price returned by the pay screen to mSelectVideo through
                        // updateVideoPay.
                        updateVideoPay(money);
                    }
                    break;
            }
        }
    }

    /**
     * After a successful delete, the short-video page is fetched again from the current
     * shortVideoStart. The lists are replaced only when that offset is 0.
     */
    private void deleteVideoApi(String id, ShortVideoListBean ClipsEntity) {

        ApiHelper.videoDelete(this, id, new LotusCallback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                SingleToast.show(UserCenterActivity.this, getString(R.string.delete_success));
                anchorVideoList();
            }
        });

    }

    /**
     * The full load: the profile plus every tab. onRefresh also calls it after resetting paging.
     */
    @Override
    protected void loadData() {
        loadUserInfo(true);
    }

    /**
     * The OSS server-callback body is parsed as JSON. Only a result with a non-empty url is sent
     * to videoThumb; otherwise a failure toast is shown without a request.
     */
    private void uploadVideoThumb(PutObjectResult result, String vid) {
        String serverResult = result.getServerCallbackReturnBody();
        OssUploadResult bean = GsonUtil.fromJson(serverResult, OssUploadResult.class);
        if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
            ApiHelper.videoThumb(mActivity, vid, bean.getUrl(), new LotusCallback<String>() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (!isFinishing()) {
                        SingleToast.show(mActivity, mActivity.getString(R.string.post_main_success));
                    }
                }

                @Override
                public void onErrorInfo(String retval, String reterr) {
                    super.onErrorInfo(retval, reterr);
                    SingleToast.show(mActivity, R.string.msg_set_video_thumb_failed);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Clears mVideoId after success or failure, so a later crop result without a
                    // new menu choice uploads nothing.
                    mVideoId = "";
                }
            });
        } else {
            SingleToast.show(mActivity, R.string.msg_set_video_thumb_failed);
        }
    }

    /**
     * Sends the profile request and, without waiting for it, the contributor, guard and fan-group
     * requests. onFinish runs after success and after failure alike. When containVideo is true it
     * starts every tab loader, and requestNoticeData in turn triggers the video request.
     */
    private void loadUserInfo(final boolean containVideo) {
        ApiHelper.userinfoFull(mActivity, mUserNumber, new LotusCallback<UserFullEntity>() {
            @Override
            public void onSuccess(Response<UserFullEntity> response) {
                UserFullEntity userFullEntity = response.body();
                try {
                    if (isFinishing() || userFullEntity == null) {
                        return;
                    }
                    User user = userFullEntity.getUser();
                    // The blocked flag and the user record are stored before any view work, so
                    // doBlack and the click handlers see the new state even if drawing fails
                    // later.
                    isBlack = userFullEntity.isBlocked();
                    mCurrentUser = user;
                    // Viewing one's own profile replaces the app-wide user and the stored user
                    // number with the fresh data.
                    if (mUserSelf) {
                        YZBApplication.setUser(user);
                        Preferences.getInstance(mActivity).setUserNumber(user.getName());
                    } else {
                        // A visitor's stored local remark is attached to the user, and the follow
                        // button is set from the followed flag (1 means followed).
                        String remark = UserUtil.getUserRemarkWithNull(mActivity, mCurrentUser.getName());
                        mCurrentUser.setRemarks(remark);
                        updateUserFollowState(mCurrentUser.getFollowed() == 1);
                    }
                    ChatUserUtil.saveUserinfoToCache(user);
                    // The badge image URL is looked up in preferences under "badge_icon_" followed
                    // by the badge value. If the badge view is missing the method returns here, so
                    // setUserInfo and the cover-wall setup are skipped.
                    String user_badge_url = Preferences.getInstance().getString("badge_icon_" + userFullEntity.userBadge);
                    if (TextUtils.isEmpty(user_badge_url)) {
                        if (mFirstPannelHolder.mUserBadgeLevelIV == null)
                            return;
                        mFirstPannelHolder.mUserBadgeLevelIV.setVisibility(View.GONE);
                    } else {
                        if (mFirstPannelHolder.mUserBadgeLevelIV == null)
                            return;
                        mFirstPannelHolder.mUserBadgeLevelIV.setVisibility(View.VISIBLE);
                        Glide.with(UserCenterActivity.this).load(user_badge_url).into(mFirstPannelHolder.mUserBadgeLevelIV);
                    }

                    setUserInfo(user, userFullEntity.getNicknameCreting());
                    // With no cover wall a single default entry from the cache utils is shown at
                    // position 0. Otherwise the server's list is used and checkNorm chooses the
                    // start page. In both cases the banner receives a new adapter.
                    if (userFullEntity.coverWall == null || userFullEntity.coverWall.size() == 0) {
                        fmBanner.setStartPosition(0);
                        List<CoverWall> coverWalls = new ArrayList<>();
                        coverWalls.add(new CoverWall(CoverWallCacheUtils.getDefaultCoverWall()));
                        wallUserCenterAdapter.clear();
                        wallUserCenterAdapter.addData(coverWalls);
                        fmBanner.addBannerLifecycleObserver(UserCenterActivity.this).setAdapter(new UserCenterBanner.ImageAdapter(coverWalls));
                        wallUserCenterAdapter.setck(0);
                    } else {
                        wallUserCenterAdapter.clear();
                        wallUserCenterAdapter.addData(userFullEntity.coverWall);
                        checkNorm();
                        fmBanner.addBannerLifecycleObserver(UserCenterActivity.this).setAdapter(new UserCenterBanner.ImageAdapter(userFullEntity.coverWall));
                    }
                    fmBanner.setMyIndicator();
                    // The owner's cover wall is cached as received, including when it is null or
                    // empty.
                    if (mUserSelf)
                        CoverWallCacheUtils.saveCoverWallList(userFullEntity.coverWall);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    if (isFinishing()) {
                        return;
                    }
                    // Chained in onFinish so the tab loaders start whether or not the profile
                    // succeeded. Passing false, as the edit-screen result and EventBus 38 do,
                    // refreshes only the header.
                    if (containVideo) {
                        requestNoticeData();
                        anchorVideoList();
                        requestImageData();
                        loadActivityData(true);
                        getGiftRecord();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
        getContributionList();
        getGuardInfo();
        getFansGroupOptions();
    }

    /**
     * The first item whose active flag is set becomes the banner's start page and the marked
     * thumbnail. With none active, neither is changed.
     */
    private void checkNorm() {
        for (int i = 0; i < wallUserCenterAdapter.getData().size(); i++) {
            if (wallUserCenterAdapter.getItem(i).getActive()) {
                fmBanner.setStartPosition(i);
                wallUserCenterAdapter.setck(i);
                break;
            }
        }
    }

    /**
     * Does nothing until the profile has loaded. Unblocking sets isBlack false; blocking takes the
     * new state from the response data. Errors are ignored, so isBlack keeps its old value.
     */
    private void doBlack() {
        if (mCurrentUser != null) {
            if (isBlack) {
                IApi.INSTANCE.unblock(mCurrentUser.getName()).subscribe(new SimpleObserver<SlideBean>() {
                    @Override
                    public void onNext(SlideBean o) {
                        isBlack = false;
                        SingleToast.show(UserCenterActivity.this, R.string.unblack);
                    }

                    @Override
                    protected void onError(ApiException ex) {

                    }
                });
            } else {
                IApi.INSTANCE.pullBlack(mCurrentUser.getName()).subscribe(new SimpleObserver<SlideBean>() {
                    @Override
                    public void onNext(SlideBean o) {
                        isBlack = o.getData();
                        SingleToast.show(UserCenterActivity.this, R.string.remove_black);
                    }

                    @Override
                    protected void onError(ApiException ex) {

                    }
                });
            }

        }

    }

    /**
     * One handler for all bound clicks; it branches on the view id. Each tab branch swaps the
     * adapter's list and layout manager and sets load-more from that tab's own flag.
     */
    @Override
    @OnClick({R.id.ll_tab_gift, R.id.ll_tab_trends, R.id.ll_tab_video, R.id.ll_tab_image, R.id.ll_tab_short_video, R.id.iv_user_trends_add, R.id.iv_go_back,
            R.id.iv_share, R.id.iv_user_data_edit, R.id.iv_send_gift,
            R.id.burst_lucky_gift_ll, R.id.ll_gift_tool,
            R.id.ll_user_follow, R.id.ll_user_chat, R.id.tv_room_state, R.id.ll_video_shadow, R.id.rl_contribution, R.id.iv_user_center_more,
            2131297645})
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (R.id.iv_go_back == view.getId()) {
            finish();
            // When mFromSharePage is set, reStartHomepage runs after finishing so the user lands
            // on the home screen.
            if (mFromSharePage) {
                reStartHomepage();
            }
        } else if (R.id.iv_share == view.getId()) {
            // The share panel is built on first use and reused afterwards.
            if (mSharePanel == null) {
                initSharePanel();
            }
            mSharePanel.show();
        } else if (R.id.tv_room_state == view.getId() || R.id.ll_video_shadow == view.getId()) {
            // Opens the viewed user's live room; ignored until the profile has loaded.
            if (mCurrentUser == null) {
                return;
            }
            LiveStudioManager.startUserLiveStudioActivity(mActivity, mCurrentUser.getName());
        } else if (R.id.ll_tab_video == view.getId()) {
            mRvDataList.setLayoutManager(new LinearLayoutManager(mActivity));
            mAdapter.setList(mVideoList);
            if (mEnableLoadmore) {
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
            showTextStyle(TYPE_VIDEO);
        } else if (R.id.ll_tab_image == view.getId()) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            // In the two-column grid the empty-state placeholder (show type 3) spans both columns
            // and each image takes one. The cast assumes every entry of mImageList is a
            // PersonalImageEntity.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    PersonalImageEntity userMusicItemBean = (PersonalImageEntity) mImageList.get(position);
                    if (userMusicItemBean != null && userMusicItemBean.getShowType() == 3) {
                        return 2;
                    }
                    return 1;
                }
            });
            mRvDataList.setLayoutManager(gridLayoutManager);
            // The decoration is added only once; without this check every click on the images tab
            // would stack another set of gaps. It stays on the RecyclerView after leaving the tab.
            if (mRvDataList.getItemDecorationCount() == 0) {
                mRvDataList.addItemDecoration(new ImageItemDecoration(2, 2, true));
            }
            mAdapter.setList(mImageList);
            mRefreshLayout.setEnableLoadMore(false);
            showTextStyle(TYPE_IMAGES);
        } else if (R.id.ll_user_chat == view.getId()) {
            Logger.e("Chosen", "私信被点击了。。。");
            StatisticsUtil.statisticEvent("live_talk");
            if (mCurrentUser != null) {
                Logger.e("Chosen", "走这里了。。。");
                // Chatting with oneself is refused with a toast. Otherwise the chat opens with the
                // profile's IM user, name and avatar.
                if (YZBApplication.getUser_2().getName().equals(mCurrentUser.getName())) {
                    SingleToast.show(mActivity, mActivity.getString(R.string.chat_str_self_forbid));
                } else {
                    Logger.e("Chosen", "还是这里。。。。");
                    String userName = mCurrentUser.getName();
                    String logoUrl = mCurrentUser.getLogourl();
                    IMChatActivity.startActivity(this, mCurrentUser.getImUser(), userName, logoUrl);
                }
            }
        } else if (R.id.ll_user_follow == view.getId()) {
            StatisticsUtil.statisticEvent("other_add_follow");
            if (mCurrentUser == null) {
                return;
            }
            // Unfollowing asks for confirmation first; following is sent at once. userFollow
            // receives the current state and requests the opposite.
            boolean isFollowed = mCurrentUser.getFollowed() == 1;
            if (isFollowed) {
                YSConfirmAttentionDialog.Companion.show(getSupportFragmentManager(), () -> {
                    userFollow(isFollowed);
                    return Unit.INSTANCE;
                });
            } else {
                userFollow(isFollowed);
            }
        } else if (R.id.iv_user_data_edit == view.getId()) {
            StatisticsUtil.statisticEvent("mine_edit_userinfo");
            // The bundle of profile fields prepared in setUserInfo goes to the edit screen. Its
            // result arrives as REQUEST_CODE_INFO, which reloads the profile.
            Intent intent = new Intent(mActivity, CenterUserInfoActivity.class);
            intent.putExtra("extra_is_register", false);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivityForResult(intent, REQUEST_CODE_INFO);
        } else if (R.id.ll_tab_trends == view.getId()) {
            showTextStyle(TYPE_TRENDS);
            mRvDataList.setLayoutManager(new LinearLayoutManager(mActivity));
            mAdapter.setList(mUserActivitys);
            Logger.e("ssss", "mActivityEnableLoadmore  " + mActivityEnableLoadmore);
            mRefreshLayout.setEnableLoadMore(mActivityEnableLoadmore);
        } else if (R.id.ll_tab_gift == view.getId()) {
            showTextStyle(TYPE_GIFT);
            mRvDataList.setLayoutManager(new LinearLayoutManager(mActivity));
            mAdapter.setList(mGiftRecordList);
            mRefreshLayout.setEnableLoadMore(false);
        } else if (R.id.ll_tab_short_video == view.getId()) {
            try {
                // With no short videos loaded yet only the tab is highlighted. Otherwise a
                // placeholder first entry (null clips id) gets a single-column list and real clips
                // get a two-column grid.
                if (shortVideoList == null || shortVideoList.isEmpty()){
                    showTextStyle(TYPE_SHORT_VIDEO);return;}
                ShortVideoListBean ClipsEntity = (ShortVideoListBean) shortVideoList.get(0);
                if (ClipsEntity == null) {
                    return;
                }
                if (ClipsEntity.getClipsId() == null) {
                    mRvDataList.setLayoutManager(new LinearLayoutManager(mActivity));
                } else {
                    mRvDataList.setLayoutManager(new GridLayoutManager(mActivity, 2));
                }
                mAdapter.setList(shortVideoList);
                Logger.e("ssss", "shortVideoLoadmore  " + shortVideoLoadmore);
                mRefreshLayout.setEnableLoadMore(shortVideoLoadmore);
                showTextStyle(TYPE_SHORT_VIDEO);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (R.id.rl_contribution == view.getId()) {
            startActivity(new Intent(mActivity, ContributorRankActivity.class).putExtra("extra_user_id", mUserNumber));
        } else if (R.id.iv_send_gift == view.getId()) {
            // The gift dialog needs the profile's IM user. A successful send reloads the
            // gift-record tab.
            if (mCurrentUser == null || mCurrentUser.getImUser() == null) {
                return;
            }
            NewGiftDialogUtilsKt.showGiftDialog(this, getSupportFragmentManager(), mUserNumber, mCurrentUser.getImUser(), slide_in_out_view2
                    , false, () -> {
                        return kotlin.Unit.INSTANCE;
                    }, isSuccess -> {
                        if (isSuccess)
                            getGiftRecord();
                        return kotlin.Unit.INSTANCE;
                    });
        } else if (R.id.burst_lucky_gift_ll == view.getId()) {
        } else if (R.id.ll_gift_tool == view.getId()) {
            mllGiftTool.setVisibility(View.INVISIBLE);
        } else if (R.id.iv_user_trends_add == view.getId()) {
            checkPermissions();
        } else if (R.id.iv_user_center_more == view.getId()) {
            // Two entries: index 0 is block or unblock, chosen from isBlack, and index 1 is
            // cancel. Only index 0 calls doBlack; either choice closes the dialog.
            ArrayList<String> mListData = new ArrayList<>();
            mListData.add(0, getString(isBlack ? R.string.unblack : R.string.pull_black));
            mListData.add(1, getString(R.string.cancel));
            BlackDialog dialog = new BlackDialog();
            dialog.setMListData(mListData);
            dialog.setCallback(integer -> {
                if (integer == 0) {
                    doBlack();
                }
                dialog.dismiss();
                return Unit.INSTANCE;
            });
            dialog.show(getSupportFragmentManager(), BlackDialog.class.getName());
        }
    }

    /**
     * Pages only the current tab, and only when that tab's more-pages flag is set. Images and
     * gifts have no paging, so their pull-up ends at once.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (mCurrentTab == TYPE_VIDEO) {
            if (mEnableLoadmore) {
                requestUserVideo(true);
            }
        } else if (mCurrentTab == TYPE_TRENDS) {
            if (mActivityEnableLoadmore) {
                loadActivityData(false);
            }
        } else if (mCurrentTab == TYPE_SHORT_VIDEO) {
            if (shortVideoLoadmore) {
                // Offsets go 0, 20, 40…; anchorVideoList appends because the offset is no longer
                // 0.
                shortVideoStart += 20;
                anchorVideoList();
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Asks the server about permission type 4. The publish screen opens only when bindPhone,
     * certification and imageVideo all equal 2; any other combination shows the certification
     * dialog. A null body or any error shows the failure toast.
     */
    private void checkPermissions() {
        ApiHelper.checkPermission(this, 4, new LotusCallback<LiveAuth>() {
            @Override
            public void onSuccess(Response<LiveAuth> response) {
                LiveAuth liveAuth = response.body();

                if (liveAuth != null) {
                    if (liveAuth.bindPhone == 2 && liveAuth.certification == 2 && liveAuth.imageVideo == 2) {
                        Intent intent = new Intent(UserCenterActivity.this, PulishDynamicActivity.class);
                        startActivity(intent);
                    } else {
                        //弹窗
                        DialogUtil.getCertificationDialogNoFilish(UserCenterActivity.this).show();
                    }
                } else {
                    SingleToast.show(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                SingleToast.show(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
            }

            @Override
            public void onError(Response<LiveAuth> response) {
                super.onError(response);
                SingleToast.show(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
            }
        });
    }

    /**
     * Sets the follow button's icon and text. In the YouShou flavor it also swaps the button
     * background and text colour and hides the icon in the followed state.
     */
    private void updateUserFollowState(boolean isFollowed) {
        if (isFollowed) {
            mIvFollowIcon.setImageResource(R.drawable.icon_user_center_followed);
            mTvFollowText.setText(R.string.followed);
            if (FlavorUtils.isSupportYouShouFunction()) {
                ll_user_follow.setBackgroundResource(R.drawable.shape_btn_white_round_19);
                mIvFollowIcon.setVisibility(View.GONE);
                mTvFollowText.setTextColor(getResources().getColor(R.color.color_3));
            }
        } else {
            mIvFollowIcon.setImageResource(R.drawable.icon_user_center_follow);
            mTvFollowText.setText(R.string.follow);
            if (FlavorUtils.isSupportYouShouFunction()) {
                ll_user_follow.setBackgroundResource(R.drawable.btn_user_center_bottom_green_ys);
                mTvFollowText.setText(getString(R.string.follow));
                mIvFollowIcon.setImageResource(R.mipmap.icon_attention_add);
                mIvFollowIcon.setVisibility(View.VISIBLE);
                mTvFollowText.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }


    /**
     * Resets every paging offset and load-more flag before loadData. That way each tab's first
     * response replaces its list instead of appending to stale pages.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mVideoCurrentPage = 0;
        mEnableLoadmore = false;
        mActivityEnableLoadmore = false;
        mTrendsCurrentPage = 0;
        shortVideoStart = 0;
        mRefreshLayout.setEnableLoadMore(false);
        loadData();
    }

    /**
     * Rebuilds the tag chips only when the list is non-empty. Colours cycle by index % 3: indices
     * 0, 3, 6 get the first style, 1, 4 the second, and 2, 5 the third.
     */
    private void updateTags() {
        if (mTagEntityList != null && mTagEntityList.size() > 0) {
            mSecondPannelHolder.mFlowLayout.removeAllViews();
            for (int i = 0; i < mTagEntityList.size(); i++) {
                View v = LayoutInflater.from(mActivity).inflate(R.layout.item_tag, null);
                TextView tagItem = (TextView) v.findViewById(R.id.tv_tag);
                tagItem.setText(mTagEntityList.get(i).getTagname());
                if ((i % 3) == 0) {
                    tagItem.setBackgroundResource(R.drawable.shape_tag_bg_1);
                    tagItem.setTextColor(Color.parseColor("#FF7C7EFB"));

                } else if ((i % 3) == 1) {
                    tagItem.setBackgroundResource(R.drawable.shape_tag_bg_2);
                    tagItem.setTextColor(Color.parseColor("#FF67A5FF"));

                } else {
                    tagItem.setBackgroundResource(R.drawable.shape_tag_bg_3);
                    tagItem.setTextColor(Color.parseColor("#FF49DB85"));

                }
                mSecondPannelHolder.mFlowLayout.addView(v);
            }
        }

    }

    /**
     * Fills the header, both info panels and the tab counts from one user record. It needs the
     * holders created by initUserInfoPannel.
     */
    private void setUserInfo(User user, boolean ifNick) {
        UserUtil.loadUserPhoto(mActivity, user.getLogourl(),
                mFirstPannelHolder.civ_avatar);

        mGiftPagerView.setAnchorNick(user.getNickname());
        mTvTitleName.setText(user.getNickname());
        mTvTrends.setText("" + user.getTrendsCount());

        // The video tab count is live plus audio recordings, e.g. 3 and 2 display as "5".
        mTvVideoCount.setText("" + (user.getLiving_count() + user.getAudio_count()));
        if (!mUserSelf) {
            // A visitor viewing a live user sees the animated shadow entry instead of the room
            // label. The animation is stored so onPause and onResume can control it.
            if (user.getLiving() == 1) {
                mTvRoomState.setVisibility(View.GONE);
                mIvLivingAnim.setImageResource(R.drawable.personal_center_living_anim);
                mAnimationDrawable = (AnimationDrawable) mIvLivingAnim.getDrawable();
                startLivingAnim();
                mllVideoShadow.setVisibility(View.VISIBLE);
            } else {
                mllVideoShadow.setVisibility(View.GONE);
                mTvRoomState.setVisibility(View.VISIBLE);
            }
        } else {
            mTvRoomState.setVisibility(View.GONE);
            mllVideoShadow.setVisibility(View.GONE);
            // On one's own profile the extra name label appears only when ifNick, the profile's
            // nickname flag, is true.
            if (ifNick) {
                mFirstPannelHolder.maskNameTv.setVisibility(View.VISIBLE);
            } else {
                mFirstPannelHolder.maskNameTv.setVisibility(View.GONE);
            }

        }
        // The owner's profile fields and tags are copied into bundle for the edit screen. The
        // location-open flag comes from local preferences, not from the server.
        if (mUserSelf) {
            mFirstPannelHolder.tvUserNickname.setText(user.getNickname());
            mFirstPannelHolder.tvNickname.setVisibility(View.GONE);
            bundle.putString("nickname", user.getNickname());
            bundle.putString("headimgurl", user.getLogourl());
            bundle.putString("sex", user.getGender());
            bundle.putString("city", user.getLocation());
            bundle.putString("description", user.getSignature());
            bundle.putString("birthday", user.getBirthday());
            bundle.putInt("anchor_level", user.getAnchor_level());
            bundle.putString("aclocation", user.getAclocation());
            boolean isOpen = Preferences.getInstance(mActivity).getBoolean("KEY_ANCHOR_LOCATION", false);
            bundle.putBoolean("acloation_type", isOpen);
            mTagEntityList = (ArrayList<TagEntity>) user.getTags();
            bundle.putSerializable("extra_users_tags", mTagEntityList);
            bundle.putBoolean("extra_is_register", false);
        } else {
            mFirstPannelHolder.tvNickname.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(user.getRemarks())) {
                mFirstPannelHolder.tvNickname.setText(String.format(getString(R.string.nickname_pre), user.getNickname()));
                mFirstPannelHolder.tvUserNickname.setText(user.getRemarks());
            } else {
                mFirstPannelHolder.tvNickname.setText("");
                mFirstPannelHolder.tvUserNickname.setText(user.getNickname());
            }
        }
        // The V badge appears only for other users with vip equal to 1.
        if (user.getVip() == 1 && !mUserSelf) {
            mFirstPannelHolder.ivGuanV.setVisibility(View.VISIBLE);
        } else {
            mFirstPannelHolder.ivGuanV.setVisibility(View.GONE);
        }
        UserUtil.setTrendsGender(mFirstPannelHolder.mGenderTv, user.getGender(), user.getBirthday());
        UserUtil.setConstellation(mFirstPannelHolder.mConstellationTv, user.getBirthday());

        if (TextUtils.isEmpty(user.getTitle_name())) {
            mFirstPannelHolder.mUserTitleTv.setVisibility(View.GONE);
        } else {
            mFirstPannelHolder.mUserTitleTv.setVisibility(View.VISIBLE);
            mFirstPannelHolder.mUserTitleTv.setBackground(UserUtil.getUserTitleDrawable(this, user.getTitle_color()));
            mFirstPannelHolder.mUserTitleTv.setText(user.getTitle_name());
        }

        //用户等级
        mFirstPannelHolder.mUserLevelTv.setVisibility(View.VISIBLE);
        // Each level view gets its own type code (1, 2, 3 or 5) with the matching level from the
        // user record.
        UserUtil.setUserLevel(mFirstPannelHolder.mUserLevelTv, 1, user.getLevel());
        //vip等级
        UserUtil.setUserLevel(mFirstPannelHolder.mUserVipLevelIv, 2, user.getVip_level());
        //主播等级
        UserUtil.setUserLevel(mFirstPannelHolder.mUserAnchorLevelIv, 3, user.getAnchor_level());
        //贵族等级
        UserUtil.setUserLevel(mFirstPannelHolder.mUserNewBobleLevelIvs, 5, user.getNoble_level());

        //工会
        if (user.getGuild_tag() != null && !TextUtils.isEmpty(user.getGuild_tag().getName())) {
            mFirstPannelHolder.tv_unionName.setVisibility(View.VISIBLE);
            mFirstPannelHolder.tv_unionName.setText(user.getGuild_tag().getName());
            if (!TextUtils.isEmpty(user.getGuild_tag().getLevel())) {
                try {
                    // The guild level is prefixed to the name and made bold, e.g. level "A" with
                    // name "Club" displays "AClub" with only "A" bold. A failure leaves the plain
                    // name set above.
                    SpannableStringBuilder spannable = new SpannableStringBuilder(user.getGuild_tag().getLevel() + user.getGuild_tag().getName());
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, user.getGuild_tag().getLevel().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mFirstPannelHolder.tv_unionName.setText(spannable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Guild types 0 to 3 pick one of four backgrounds; any other type keeps the current
            // background.
            if (user.getGuild_tag().getType() == 0) {//藏蓝色
                mFirstPannelHolder.tv_unionName.setBackgroundResource(R.drawable.shape_tag_union_blue_raduis7_bg);
            } else if (user.getGuild_tag().getType() == 1) {//红色
                mFirstPannelHolder.tv_unionName.setBackgroundResource(R.drawable.shape_tag_union_red_raduis7_bg);
            } else if (user.getGuild_tag().getType() == 2) {//绿色
                mFirstPannelHolder.tv_unionName.setBackgroundResource(R.drawable.shape_tag_union_green_raduis7_bg);
            } else if (user.getGuild_tag().getType() == 3) {//黄色
                mFirstPannelHolder.tv_unionName.setBackgroundResource(R.drawable.shape_tag_union_yellow_raduis7_bg);
            }
        } else {
            mFirstPannelHolder.tv_unionName.setVisibility(View.GONE);
        }

        UserUtil.setCertification(mActivity, mFirstPannelHolder.officialCertLevelName, user.getCertification());


        // The location set by the user, if any, takes precedence over the general location.
        if (!TextUtils.isEmpty(user.getAclocation())) {
            mFirstPannelHolder.tvLocation.setText(user.getAclocation());
        } else {
            mFirstPannelHolder.tvLocation.setText(user.getLocation());
        }
        // Falls back to the requested id when the record has no name, so the copy button always
        // has an id once the profile is drawn.
        if (!TextUtils.isEmpty(user.getName())) {
            idstr = user.getName();
            mFirstPannelHolder.tvUserNumber.setText(
                    String.format(getString(R.string.id_pre), user.getName()));
        } else {
            idstr = mUserNumber;
            mFirstPannelHolder.tvUserNumber.setText(
                    String.format(getString(R.string.id_pre), mUserNumber));
        }
        mFirstPannelHolder.tvFansCount.setText(String.valueOf(user.getFans_count()));
        mFirstPannelHolder.tvFollowCount.setText(String.valueOf(user.getFollow_count()));

        mSecondPannelHolder.tvZan.setText(String.valueOf(user.getLike()));
        mSecondPannelHolder.tvCai.setText(String.valueOf(user.getDislike()));
        mSecondPannelHolder.tvCostEcoin.setText(String.valueOf(user.getSendecoin()));
        if (TextUtils.isEmpty(user.getSignature())) {
            mSecondPannelHolder.tvSign.setText(getString(R.string.hint_signature));
        } else {
            mSecondPannelHolder.tvSign.setText(user.getSignature());
        }
        // Null tags clear the chips; otherwise updateTags rebuilds them.
        mTagEntityList = (ArrayList<TagEntity>) user.getTags();
        if (mTagEntityList != null) {
            updateTags();
        } else {
            mSecondPannelHolder.mFlowLayout.removeAllViews();
        }
    }

    /**
     * Moves the tab indicator between video and images and sets mCurrentTabImage to match.
     */
    private void toggleVideoState(boolean isPlayback) {
        if (isPlayback) {
            mCurrentTabImage = false;
            mViewIndexVideo.setVisibility(View.VISIBLE);
            mViewIndexImage.setVisibility(View.INVISIBLE);
        } else {
            mCurrentTabImage = true;
            mViewIndexVideo.setVisibility(View.INVISIBLE);
            mViewIndexImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the two swipeable info panels only once, feeds them to the ViewPager and its
     * indicator, and caches their child views in holders. setUserInfo then writes into those views
     * with no further lookups.
     */
    private void initUserInfoPannel() {
        if (mPannelFirst == null) {
            mPannelFirst = LayoutInflater.from(mActivity).inflate(R.layout.view_user_center_pannel_first, null);
            mPannelFirst.setBackgroundColor(Color.WHITE);
        }
        if (mPannelSecond == null) {
            mPannelSecond = LayoutInflater.from(mActivity).inflate(R.layout.view_user_center_pannel_second, null);
            mPannelSecond.setBackgroundColor(Color.WHITE);
        }

        List<View> mViews = new ArrayList<>();
        mViews.add(mPannelFirst);
        mViews.add(mPannelSecond);
        mPagerAdapter = new CommonPagerAdapter(mViews);
        mViewPager.setAdapter(mPagerAdapter);
        mPageIndicatorView.setViewPager(mViewPager);

        mFirstPannelHolder = new FirstPannelHolder();
        mFirstPannelHolder.tvUserNickname = (TextView) mPannelFirst.findViewById(R.id.tv_pannel_username);
        mFirstPannelHolder.ivGuanV = (ImageView) mPannelFirst.findViewById(R.id.iv_pannel_guanv);
        mFirstPannelHolder.tvNickname = (TextView) mPannelFirst.findViewById(R.id.tv_pannel_nickname);
        mFirstPannelHolder.mFlowLayout = (LinearLayout) mPannelFirst.findViewById(R.id.first_flowlayout);

        mFirstPannelHolder.mGenderTv = (TextView) mPannelFirst.findViewById(R.id.user_gender_new_tv);
        mFirstPannelHolder.mConstellationTv = (TextView) mPannelFirst.findViewById(R.id.user_constellation_new_tv);
        mFirstPannelHolder.mUserLevelTv = (TextView) mPannelFirst.findViewById(R.id.user_level_new_tv);
        mFirstPannelHolder.mUserTitleTv = (TextView) mPannelFirst.findViewById(R.id.user_title_tv);
        mFirstPannelHolder.mUserVipLevelIv = (ImageView) mPannelFirst.findViewById(R.id.user_vip_level_new_iv);
        mFirstPannelHolder.mUserAnchorLevelIv = (ImageView) mPannelFirst.findViewById(R.id.user_anchor_level_new_iv);
        mFirstPannelHolder.mUserBadgeLevelIV = (ImageView) mPannelFirst.findViewById(R.id.user_badger_level_new_iv);
        mFirstPannelHolder.mUserNewBobleLevelIvs = (ImageView) mPannelFirst.findViewById(R.id.user_noble_level_new_iv);
        mFirstPannelHolder.officialCertLevelName = (TextView) mPannelFirst.findViewById(R.id.official_cert_level_name_two);

        mFirstPannelHolder.tv_unionName = (TextView) mPannelFirst.findViewById(R.id.tv_user_union_name1);

        mFirstPannelHolder.tvLocation = (TextView) mPannelFirst.findViewById(R.id.tv_user_location);
        mFirstPannelHolder.tvUserNumber = (TextView) mPannelFirst.findViewById(R.id.tv_user_ID);
        mFirstPannelHolder.tvFansCount = (TextView) mPannelFirst.findViewById(R.id.tv_user_fans_count);
        mFirstPannelHolder.tvFollowCount = (TextView) mPannelFirst.findViewById(R.id.tv_user_follow_count);

        mFirstPannelHolder.mLLFansView = (LinearLayout) mPannelFirst.findViewById(R.id.ll_fans_layout);
        mFirstPannelHolder.mLLFolowsView = (LinearLayout) mPannelFirst.findViewById(R.id.ll_follows_layout);
        mFirstPannelHolder.maskNameTv = (TextView) mPannelFirst.findViewById(R.id.nick_review_state);

        mFirstPannelHolder.civ_avatar = (CircleImageView) mPannelFirst.findViewById(R.id.civ_avatar);
        mFirstPannelHolder.editRemarkName = (AppCompatImageView) mPannelFirst.findViewById(R.id.edit_remark_name);
        mFirstPannelHolder.copyTV = (AppCompatTextView) mPannelFirst.findViewById(R.id.tv_user_name_copy);
        // The copy button reads idstr when clicked, so it copies the id from the latest profile.
        mFirstPannelHolder.copyTV.setOnClickListener(v -> Utils.copyToClipboard(this, idstr));
        if (mUserSelf) {
            mFirstPannelHolder.tvNickname.setVisibility(View.GONE);
            mFirstPannelHolder.ivGuanV.setVisibility(View.GONE);
            mFirstPannelHolder.editRemarkName.setVisibility(View.GONE);
        } else {
            mFirstPannelHolder.tvNickname.setVisibility(View.VISIBLE);
            mFirstPannelHolder.editRemarkName.setVisibility(View.VISIBLE);
            mFirstPannelHolder.editRemarkName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remark editing opens only after the profile has loaded. The result returns
                    // as REQUEST_SET_REMARKS.
                    if (mCurrentUser != null) {
                        StatisticsUtil.statisticEvent("mine_set_remark");
                        Intent intent = new Intent(getApplicationContext(), RemarkActivity.class);
                        intent.putExtra("extra_key_user_nickname", mCurrentUser.getNickname());
                        intent.putExtra("extra_key_user_remarks", mCurrentUser.getRemarks());
                        intent.putExtra("extra_user_id", mCurrentUser.getName());
                        if (!TextUtils.isEmpty(mContactName)) {
                            intent.putExtra("extra_contact_name", mContactName);
                        }
                        startActivityForResult(intent, REQUEST_SET_REMARKS);
                    }
                }
            });
        }

        mFirstPannelHolder.mLLFansView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentUser != null) {
                    StatisticsUtil.statisticEvent("mine_fans");
                    Intent intent = new Intent(getApplicationContext(), FansActivity.class);
                    intent.putExtra("extra_user_id", mCurrentUser.getName());
                    startActivity(intent);
                }
            }
        });

        mFirstPannelHolder.mLLFolowsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentUser != null) {
                    StatisticsUtil.statisticEvent("mine_followers");
                    Intent intent = new Intent(getApplicationContext(), AttentionActivity.class);
                    intent.putExtra("extra_user_id", mCurrentUser.getName());
                    startActivity(intent);
                }
            }
        });

        mSecondPannelHolder = new SecondPannelHolder();
        mSecondPannelHolder.tvZan = (TextView) mPannelSecond.findViewById(R.id.tv_user_center_zan);
        mSecondPannelHolder.tvCai = (TextView) mPannelSecond.findViewById(R.id.tv_user_center_cai);
        mSecondPannelHolder.tvCostEcoin = (TextView) mPannelSecond.findViewById(R.id.tv_user_center_cost_ecoin);
        mSecondPannelHolder.mFlowLayout = (FlowLayout) mPannelSecond.findViewById(R.id.second_flowlayout);
        mSecondPannelHolder.tvSign = (TextView) mPannelSecond.findViewById(R.id.tv_user_center_sign);
    }

    /**
     * Fetches the first 20 images only (start 0, count 20). The count label uses the server's
     * total. onFinish runs on failure as well, adds the placeholder when the list is empty and
     * redraws only if the images tab is current.
     */
    private void requestImageData() {
        try {
            OkGo.<PersonalImageArrayEntity>post(ApiConstant.getLotusUserShowList()).tag(this)
                            .params("name", mUserNumber, new boolean[0]).params("start", "0", new boolean[0])
                    .params("count", 20, new boolean[0])
                    .executeLotus(new LotusCallback<PersonalImageArrayEntity>() {
                        @Override
                        public void onSuccess(Response<PersonalImageArrayEntity> response) {
                            PersonalImageArrayEntity retVal = response.body();
                            if (isFinishing() || retVal == null) {
                                return;
                            }
                            mTvImageCount.setText(String.valueOf(retVal.getCount()));
                            // The old list is replaced only after a successful, non-empty
                            // response; on failure it is kept.
                            mImageList.clear();
                            mImageList.addAll(retVal.getImages());
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (isDestroyed()) {
                                return;
                            }
                            if (mImageList.size() <= 0) {
                                mImageList.add(new PersonalImageEntity(3));
                            }
                            if (mCurrentTab == TYPE_IMAGES) {
                                mAdapter.setList(mImageList);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Videos are appended to whatever mVideoList already holds; requestNoticeData clears it and
     * places notices first. The FuRong flavor has no video tab, so only the refresh indicator is
     * stopped.
     */
    private void requestUserVideo(final boolean isLoadmore) {
        if (FlavorUtils.isFuRong()) {
            mRefreshLayout.finishRefresh();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("name", mUserNumber);
        params.put("start", "" + mVideoCurrentPage);
        params.put("count", "20");
        ApiHelper.userVideos(this, params, new LotusCallback<UserVideoArrayEntity>() {
            @Override
            public void onSuccess(Response<UserVideoArrayEntity> response) {
                UserVideoArrayEntity retVal = response.body();
                if (isFinishing() || retVal == null) {
                    return;
                }
                // The next start comes from the server, not from adding 20, and
                // getIntentData-style resets to 0 happen only in onRefresh and on EventBus 35 or
                // 36.
                mVideoCurrentPage = retVal.getNext();
                mVideoList.addAll(retVal.getList());
                // Reordering and redrawing happen only while the video tab is current. On other
                // tabs the appended data waits until the tab is clicked, and load-more stays
                // unchanged.
                if (mCurrentTab == TYPE_VIDEO) {
                    if (mVideoList.size() <= 0) {
                        mVideoList.add("null");
                    }
                    // Each live video found is swapped into position 0, so the last live one ends
                    // up first. For example [A, B(live), C(live)] becomes [B, A, C] and then [C,
                    // A, B].
                    for (int i = 0; i < mVideoList.size(); i++) {
                        if (mVideoList.get(i) instanceof UserVideoEntity) {
                            UserVideoEntity userVideoEntity = (UserVideoEntity) mVideoList.get(i);
                            if (userVideoEntity.isLiving()) {
                                if (i != 0) {
                                    Object firstItem = mVideoList.get(0);
                                    mVideoList.set(0, userVideoEntity);
                                    mVideoList.set(i, firstItem);
                                }
                            }
                        }
                    }

                    mAdapter.setList(mVideoList);

                    // Load-more stays enabled as long as the last page returned any items; an
                    // empty page turns it off.
                    if (retVal.getList().size() > 0) {
                        mEnableLoadmore = true;
                        mRefreshLayout.setEnableLoadMore(true);
                    } else {
                        mEnableLoadmore = false;
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                if (mRefreshLayout != null) {
                    if (!isLoadmore) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Response<UserVideoArrayEntity> response) {
                super.onError(response);
                if (mRefreshLayout != null) {
                    if (!isLoadmore) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    if (mCurrentTab == TYPE_VIDEO) {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }

            // Stops the refresh or load-more indicator, depending on how this request started,
            // whatever the outcome.
            @Override
            public void onFinish() {
                super.onFinish();
                if (mRefreshLayout != null) {
                    if (!isLoadmore) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }

            }
        });

    }

    /**
     * Clears the video tab and refills it with notices marked show type 1. onFinish then always
     * calls requestUserVideo(false), which appends the videos after the notices. On an error the
     * list is cleared, so only videos follow.
     */
    private void requestNoticeData() {
        ApiHelper.getInstance(mActivity).noticeList(mActivity, 0, 1, mUserNumber, new LotusCallback<LiveInfoEntityArray>() {
            @Override
            public void onSuccess(Response<LiveInfoEntityArray> response) {
                LiveInfoEntityArray retVal = response.body();
                if (isFinishing() || retVal == null) {
                    return;
                }
                mVideoList.clear();
                if (retVal.getList() != null) {
                    for (LiveNoticeEntity liveNoticeEntity : retVal.getList()) {
                        liveNoticeEntity.setShowType(1);
                        mVideoList.add(liveNoticeEntity);
                    }
                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                mVideoList.clear();
            }

            @Override
            public void onError(Response<LiveInfoEntityArray> response) {
                super.onError(response);
                mVideoList.clear();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!isFinishing()) {
                    requestUserVideo(false);
                }
            }
        });
    }

    /**
     * Shares the viewed user, or oneself on the owner's profile. Share type 4 is used for self and
     * 5 for a loaded visitor profile. The copy item copies the link with the app name added; every
     * other item goes through shareUserInfo.
     */
    private void initSharePanel() {
        mSharePanel = ShareDialogUtils.getShareBuilder(this).grid().title(R.string.share)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mShareType = which;
                        String imgUrl = "";
                        String shareUrl = "";
                        String shareNumber = "";
                        int type = 4;
                        if (!mUserSelf) {
                            if (mCurrentUser != null) {
                                imgUrl = mCurrentUser.getLogourl();
                                shareUrl = mCurrentUser.getShare_url();
                                shareNumber = mCurrentUser.getName();
                                type = 5;
                            }
                        } else {
                            imgUrl = YZBApplication.getUser_2().getLogourl();
                            shareUrl = YZBApplication.getUser_2().getShare_url();
                            shareNumber = YZBApplication.getUser_2().getName();
                        }
                        String[] title = Utils.getShareTitleAndDescript(mActivity, type, mTvTitleName.getText().toString(), "", shareNumber, "");
                        shareUrl = ShareDialogUtils.addAppName(shareUrl);
                        if (mShareType == SHARE_TYPE_COPY) {
                            Utils.copyToClipboard(mActivity.getApplicationContext(), shareUrl);
                        } else {
                            shareUserInfo(title[0], title[1], shareUrl, imgUrl);
                        }
                    }
                }).build();
    }

    /**
     * Requests 20 short videos from shortVideoStart. An offset of 0 clears both lists first, and
     * an empty result leaves one placeholder bean. While the tab is current it picks a list or
     * grid layout and enables load-more when next is not -1.
     */
    private void anchorVideoList() {
        ApiHelper.anchorVideoList(this, mUserNumber, shortVideoStart, 20, new LotusCallback<PageBean<ShortVideoListBean>>() {
            @Override
            public void onSuccess(Response<PageBean<ShortVideoListBean>> response) {
                if (isFinishing() || response == null) {
                    return;
                }
                if (shortVideoStart == 0) {
                    shortVideoList.clear();
                    shortVideoList1.clear();
                }
                shortVideoList.addAll(response.body().getList());
                shortVideoList1.addAll(response.body().getList());
                if (shortVideoList.size() <= 0) {
                    shortVideoList.add(new ShortVideoListBean());
                }
                if (mCurrentTab == TYPE_SHORT_VIDEO) {
                    if (((ShortVideoListBean) shortVideoList.get(0)).getClipsId() == null) {
                        mRvDataList.setLayoutManager(new LinearLayoutManager(mActivity));
                    } else {
                        mRvDataList.setLayoutManager(new GridLayoutManager(mActivity, 2));
                    }
                    mAdapter.setList(shortVideoList);
                    mRefreshLayout.setEnableLoadMore(response.body().getNext() != -1);
                    shortVideoLoadmore = response.body().getNext() == -1 ? false : true;
                }
            }
        });
    }

    /**
     * Only a certified account with retval "ok" proceeds. It gets the publish screen when the
     * trends tab is current and the personal-image picker otherwise. A missing phone opens the
     * bind-phone dialog; every other outcome shows the certification dialog.
     */
    private void checkCertification() {
        OkGo.<UserCertificationResult>get(ApiConstant.getGetUserCertification())
                .tag(this)
                .execute(new JsonCallBack<UserCertificationResult>() {
                    @Override
                    public void onSuccess(Response<UserCertificationResult> response) {
                        UserCertificationResult retVal = response.body();
                        if (isFinishing() || retVal == null) {
                            return;
                        }
                        if ("ok".equals(retVal.getRetval())) {
                            UserCertificationResult.ResultEntity result = retVal.getRetinfo();
                            if (result != null && result.isIs_cert()) {
                                if (mCurrentTab == TYPE_TRENDS) {
                                    Intent intent = new Intent(getApplicationContext(), PulishDynamicActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mActivity, SelectPersonalImageActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                DialogUtil.getCertificationDialogWithoutExit(UserCenterActivity.this).show();
                            }
                        } else if ("E_USER_PHONE_NOT_EXISTS".equals(retVal.getRetval())) {
                            showBindPhoneDialog();
                        } else if ("E_REAL_NAME_AUTHENTICATION_WAITING".equals(retVal.getRetval())) {
                            DialogUtil.getCertificationDialogWithoutExit(UserCenterActivity.this).show();
                        } else {
                            DialogUtil.getCertificationDialogWithoutExit(UserCenterActivity.this).show();
                        }
                    }
                });
    }

    /**
     * After confirmation the notice is deleted on the server, with a loading dialog during the
     * request. On success it is removed from mVideoList and from the adapter's current list, and
     * the adapter redraws.
     */
    private void showDeleteConfirmDialog(final LiveNoticeEntity liveNoticeEntity) {
        DialogUtil.getButtonsDialog(this, R.string.dialog_title_confirm_delete_live_notice, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApiHelper.getInstance(mActivity).deleteNotice(liveNoticeEntity.getNid(), mActivity, new LotusCallback<String>() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, false);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing()) {
                            return;
                        }
                        mVideoList.remove(liveNoticeEntity);
                        mAdapter.getList().remove(liveNoticeEntity);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onLotusError(int code, String message) {
                        super.onLotusError(code, message);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isFinishing()) {
                            return;
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }
                });
            }
        }).show();
    }

    /**
     * Builds a share panel for one video with share type 14. The video thumbnail is fetched as a
     * cached file; without one the app logo file in internal storage is used as the share image.
     */
    private void initShareVideoPannel(final UserVideoEntity video) {
        mVideoSharePanel = ShareDialogUtils.getShareBuilder(mActivity)
                .grid()
                .title(R.string.share)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        final String[] title = Utils.getShareTitleAndDescript(mActivity, 14, video.getNickName(), video.getTitle(), video.getName(), "");
                        final String shareUrl = video.getShareUrl();
                        Utils.getCacheImgFile(video.getThumbUrl(), new OnEventListener<File>() {
                            @Override
                            public void onEvent(File value) {
                                String imgUrl = value == null ? mActivity.getFilesDir() + File.separator + FileUtil.LOGO_FILE_NAME : value.getAbsolutePath();
                                String formatShare = ShareDialogUtils.addAppName(shareUrl);
                                ShareContentWebpage webpage = new ShareContentWebpage(title[0], title[1], formatShare, imgUrl);
                                Utils.shareContent(mActivity, which, webpage, "video");
                            }

                        });
                    }
                }).build();
    }

    /**
     * The dialog is created once and reused.
     */
    private void showBindPhoneDialog() {
        if (mConfirmBindPhoneDialog == null) {
            mConfirmBindPhoneDialog = DialogUtil.getBindPhoneDialog(mActivity, REQUEST_CODE_BIND_PHONE, certificationUrl);
        }
        mConfirmBindPhoneDialog.show();
    }

    /**
     * Hides choices that match the current state. Permission 0 hides "public", 2 hides "private"
     * and "paid", and any other value, such as 7, hides "paid". "Public" is also hidden when the
     * stored replay hash is empty. The public and private choices send codes 0 and 2; the paid
     * choice opens the pay screen.
     */
    private void showPermissionMenu(final UserVideoEntity video) {
        StatisticsUtil.statisticEvent("mine_video_set_permission_button");
        mPermissionBottomSheet = new BottomSheet.Builder(mActivity).sheet(R.menu.video_permission_awesome).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (video == null) {
                    return;
                }
                switch (which) {
                    case R.id.menu_public:
                        checkVideoPermisson(video, 0);
                        break;
                    case R.id.menu_private:
                        checkVideoPermisson(video, 2);
                        break;
                    case R.id.menu_money:
                        Intent intent = new Intent(mActivity, SetLivePayActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SET_PAY);
                        break;
                    default:
                        break;
                }
            }
        }).build();
        Menu menu = mPermissionBottomSheet.getMenu();
        if (mSelectVideo.getPermission() == 0) {
            menu.removeItem(R.id.menu_public);
        } else if (mSelectVideo.getPermission() == 2) {
            menu.removeItem(R.id.menu_private);
            menu.removeItem(R.id.menu_money);
        } else {
            menu.removeItem(R.id.menu_money);
        }
        if (TextUtils.isEmpty(Preferences.getInstance().getString("replay_pb_hash"))) {
            menu.removeItem(R.id.menu_public);
        }
        mPermissionBottomSheet.show();
        // Clears the field when the sheet closes, so each menu request builds a fresh sheet.
        mPermissionBottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mPermissionBottomSheet != null) {
                    mPermissionBottomSheet = null;
                }
            }
        });
    }

    /**
     * Resolves the image URL to a local path on a background thread and falls back to the app logo
     * file when none comes back. It then shares with the item id stored in mShareType and hides
     * the loading dialog.
     */
    private void shareUserInfo(final String title, final String content, final String url, final String imageUrl) {
        showLoadingDialog(R.string.sharing, false, true);
        new AsyncTask<Object, Integer, String>() {
            @Override
            protected String doInBackground(Object... params) {
                if (params != null && params.length > 0) {
                    return Utils.getLocalImagePath(params[0].toString());
                }
                return "";
            }

            @Override
            protected void onPostExecute(String imgPath) {
                super.onPostExecute(imgPath);
                // 确保imagePath不为null
                String path = TextUtils.isEmpty(imgPath) ? mActivity.getFilesDir() + File.separator
                        + FileUtil.LOGO_FILE_NAME : imgPath;
                ShareContentWebpage webpage = new ShareContentWebpage(title, content, url, path);
                Utils.shareContent(mActivity, mShareType, webpage, "video");
                dismissLoadingDialog();
            }
        }.execute(imageUrl);
    }

    /**
     * On success only the local permission field changes and the list redraws; nothing is fetched
     * again.
     */
    private void checkVideoPermisson(final UserVideoEntity video, final int permisson) {
        ApiHelper.videoPermission(mActivity, video.getVid(), permisson, "", new LotusCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing()) {
                    return;
                }
                video.setPermission(permisson);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }

    /**
     * The menu offers a thumbnail change, which records the vid and opens the photo panel, a
     * remove with confirmation, and a share through a panel built for this video.
     */
    private void showOperationMenu(final UserVideoEntity video) {
        StatisticsUtil.statisticEvent("mine_video_menu_button");
        mBottomSheet = new BottomSheet.Builder(mActivity).sheet(R.menu.video_operation).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (video == null) {
                    return;
                }
                switch (which) {
                    case R.id.menu_change_thumb:
                        StatisticsUtil.statisticEvent("mine_video_menu_set_thumb");
                        mVideoId = video.getVid();
                        mSetThumbPanel.show();
                        break;
                    case R.id.menu_remove:
                        StatisticsUtil.statisticEvent("mine_video_menu_delete");
                        showRemoveConfirmDialog(video);
                        break;
                    case R.id.menu_share:
                        StatisticsUtil.statisticEvent("mine_video_menu_share");
                        initShareVideoPannel(video);
                        mVideoSharePanel.show();
                        break;
                }
            }
        }).build();
        mBottomSheet.show();
    }

    /**
     * On success the video leaves mVideoList. The logged-in user's live count drops by one, and
     * the tab count is recomputed as live plus audio.
     */
    private void removeSelectedVideo(final UserVideoEntity video) {
        if (video == null) {
            return;
        }
        OkGo.<String>get(ApiConstant.getVideoRemove()).tag(this)
                .params("vid", video.getVid(), new boolean[0])
                .execute(new RetInfoCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing() || response.body() == null) {
                            return;
                        }
                        SingleToast.show(mActivity, R.string.msg_remove_success);
                        mVideoList.remove(video);
                        if (!mCurrentTabImage) {
                            mAdapter.setList(mVideoList);

                        }

                        User user = YZBApplication.getUser_2();
                        if (user != null) {
                            user.setLiving_count(user.getLiving_count() - 1);
                            if (mTvVideoCount != null) {
                                mTvVideoCount.setText("" + (user.getLiving_count() + user.getAudio_count()));
                            }
                        }
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }
                });
    }

    /**
     * Removes the video and then closes the dialog.
     */
    private void showRemoveConfirmDialog(final UserVideoEntity video) {
        mRemoveConfirmDialog = DialogUtil.getButtonsDialog(mActivity, getString(R.string.dialog_confirm_delete_video),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeSelectedVideo(video);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
        mRemoveConfirmDialog.show();
    }

    /**
     * Permission code 7 carries the price from the pay screen. On success only the local
     * permission of mSelectVideo changes.
     */
    private void updateVideoPay(String money) {
        StatisticsUtil.statisticEvent("mine_setting_video_money");
        ApiHelper.videoPermission(mActivity, mSelectVideo.getVid(), 7, money, new LotusCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing()) {
                    return;
                }
                mSelectVideo.setPermission(7);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }

    /**
     * Records the tab and restyles the whole tab bar. Every label returns to 14 sp, every
     * indicator is hidden and the image and trends add buttons are hidden. Then only the chosen
     * tab becomes 20 sp, bold, with its indicator. The gift tab enlarges only its name because it
     * has no count view.
     */
    private void showTextStyle(int type) {
        //重置标志
        mCurrentTab = type;
        mTvGiftName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvTrends.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvTrendsName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvVideoCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvVideoName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvImageCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvImageName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        shortVideoName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        mViewIndexTrends.setVisibility(View.INVISIBLE);
        mViewIndexVideo.setVisibility(View.INVISIBLE);
        mViewIndexImage.setVisibility(View.INVISIBLE);
        mViewIndexGift.setVisibility(View.INVISIBLE);
        shortVideoView.setVisibility(View.INVISIBLE);
        mCurrentTabImage = false;
        mIvUserTrendsAdd.setVisibility(View.INVISIBLE);
        switch (type) {
            case TYPE_VIDEO:
                imageAddBtn.setVisibility(View.GONE);
                mTvTrendsName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvGiftName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvImageName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                shortVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTabLlVideoid.setGravity(Gravity.LEFT);
                mTvVideoCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mTvVideoName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mViewIndexVideo.setVisibility(View.VISIBLE);
                break;
            case TYPE_TRENDS:
                imageAddBtn.setVisibility(View.GONE);
                mTvTrendsName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvGiftName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvImageName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                shortVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvTrends.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mTvTrendsName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mViewIndexTrends.setVisibility(View.VISIBLE);
                // The trends add button appears only on one's own profile.
                if (mUserSelf) {
                    mIvUserTrendsAdd.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_IMAGES:
                if (mUserSelf) {
                    imageAddBtn.setVisibility(View.VISIBLE);
                } else {
                    imageAddBtn.setVisibility(View.GONE);
                }
                mTvTrendsName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvGiftName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvImageName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                shortVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mCurrentTabImage = true;
                mTabImage.setGravity(Gravity.LEFT);
                mTvImageCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mTvImageName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mViewIndexImage.setVisibility(View.VISIBLE);
                break;
            case TYPE_GIFT:
                imageAddBtn.setVisibility(View.GONE);
                mTvTrendsName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvGiftName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvImageName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                shortVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvGiftName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mTabLlGift.setGravity(Gravity.LEFT);
                mViewIndexGift.setVisibility(View.VISIBLE);
                break;
            case TYPE_SHORT_VIDEO:
                imageAddBtn.setVisibility(View.GONE);
                mTvTrendsName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvGiftName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvImageName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                shortVideoName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                shortVideoName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                shortVideoLayout.setGravity(Gravity.LEFT);
                shortVideoView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Requests the three top contributors of all time. All three avatar slots are hidden first and
     * then re-shown one per returned entry, so two contributors leave the third slot hidden.
     * Stealth contributors show the mystery image; errors are ignored.
     */
    private void getContributionList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", mUserNumber);
        params.put("type", "ALL");
        params.put("start", "0");
        params.put("count", "3");
        params.put("displaySurpass", "0");
        IApi.INSTANCE.contributorList(params).subscribe(new SimpleObserver<ContributorBean>() {
            @Override
            public void onNext(ContributorBean contributorBean) {
                if (isFinishing() || contributorBean == null || contributorBean.getUsers() == null) {
                    return;
                }
                flList1.setVisibility(View.GONE);
                flList2.setVisibility(View.GONE);
                flList3.setVisibility(View.GONE);
                for (int i = 0; i < contributorBean.getUsers().getList().size() && i < 3; i++) {
                    if (i == 0) {
                        flList1.setVisibility(View.VISIBLE);
                        if (contributorBean.getUsers().getList().get(i).getUser().getStealth()) {
                            ivList1.setImageResource(R.drawable.ic_mystery_man);
                        } else {
                            UserUtil.loadUserPhoto(mActivity, contributorBean.getUsers().getList().get(i).getUser().getLogoUrl(), ivList1, R.drawable.ic_sister_header_error);
                        }
                    }

                    if (i == 1) {
                        flList2.setVisibility(View.VISIBLE);
                        if (contributorBean.getUsers().getList().get(i).getUser().getStealth()) {
                            ivList2.setImageResource(R.drawable.ic_mystery_man);
                        } else {
                            UserUtil.loadUserPhoto(mActivity, contributorBean.getUsers().getList().get(i).getUser().getLogoUrl(), ivList2, R.drawable.ic_sister_header_error);
                        }
                    }

                    if (i == 2) {
                        flList3.setVisibility(View.VISIBLE);
                        if (contributorBean.getUsers().getList().get(i).getUser().getStealth()) {
                            ivList3.setImageResource(R.drawable.ic_mystery_man);
                        } else {
                            UserUtil.loadUserPhoto(mActivity, contributorBean.getUsers().getList().get(i).getUser().getLogoUrl(), ivList3, R.drawable.ic_sister_header_error);
                        }
                    }
                }
            }

            @Override
            protected void onError(ApiException ex) {

            }
        });
    }

    /**
     * Passed to the trends request. It is set to 0 on refresh, and nothing else in this class
     * assigns it.
     */
    private int lastId;

    /**
     * A refresh restarts from offset 0 and clears the list on success; load-more appends. onFinish
     * runs after failure too: it adds the placeholder when empty, redraws only on the trends tab
     * and ends the matching refresh or load-more indicator.
     */
    private void loadActivityData(final boolean isRefresh) {
        if (isRefresh) {
            mTrendsCurrentPage = 0;
            lastId = 0;
        }
        ApiHelper.lotusPersonTrends(mTrendsCurrentPage,
                mUserNumber, lastId, new LotusCallback<PageBean<FindEntity>>() {
                    @Override
                    public void onSuccess(Response<PageBean<FindEntity>> response) {
                        if (isFinishing() || response == null) {
                            return;
                        }
                        PageBean<FindEntity> pageBean = response.body();
                        if (isRefresh) {
                            mUserActivitys.clear();
                        }
                        List<FindEntity> trendsEntities = pageBean.getList();
                        if (trendsEntities != null && !trendsEntities.isEmpty()) {
                            mUserActivitys.addAll(trendsEntities);
                        }
                        // The offset grows by 20 after every successful response, whatever the
                        // number of items returned. Paging continues while the server's next is
                        // not -1.
                        mTrendsCurrentPage += 20;
                        mActivityEnableLoadmore = (pageBean.getNext() != -1);
                        Logger.e("ssss", "mActivityEnableLoadmore  getNext " + mActivityEnableLoadmore + "  " + mTrendsCurrentPage);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isFinishing()) {
                            return;
                        }
                        if (mUserActivitys.size() <= 0) {
                            mUserActivitys.add(new UserTrendsEntity(3));
                        }
                        if (mCurrentTab == TYPE_TRENDS) {
                            mRefreshLayout.setEnableLoadMore(mActivityEnableLoadmore);
                            mAdapter.setList(mUserActivitys);
                        }
                        if (isRefresh) {
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Requests the opposite of the current state. On success it flips the local flag and the
     * button, then posts EventBusMessage 38, which this activity also receives and answers by
     * reloading the header. It also posts a TrendsAttention event for the viewed user.
     */
    private void userFollow(final boolean isFollowed) {
        ApiUtil.userFollow(mActivity, mCurrentUser.getName(), !isFollowed, new LotusCallback<DataEntity>() {
            @Override
            public void onSuccess(Response<DataEntity> response) {
                try {
                    if (isFollowed) {
                        mCurrentUser.setFollowed(0);
                    } else {
                        mCurrentUser.setFollowed(1);
                    }
                    updateUserFollowState(!isFollowed);
                    EventBus.getDefault().post(new EventBusMessage(38));
                    EventBus.getDefault().post(new TrendsAttention(mCurrentUser.getName(), !isFollowed));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A touch on the tool overlay hides it. The quantity choices come from a JSON list in
     * preferences, followed by a self-input entry. The list is laid out in reverse, so it fills
     * from the bottom. A numeric entry that cannot be parsed counts as 1.
     */
    private void initGiftQuantity() {
        mllGiftTool.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mllGiftTool.setVisibility(View.INVISIBLE);
                return true;
            }
        });

        String countStr = Preferences.getInstance().getString("key_param_goods_send_quantity");
        List<String> countList = new ArrayList<>();
        List<String> tmpCountList = GsonUtil.fromJson(countStr, new TypeToken<List<String>>() {
        }.getType());
        countList.addAll(tmpCountList);
        countList.add(getString(R.string.self_input));
        mGiftQuantityRcvAdapter = new GiftQuantityRcvAdapter(this, countList);
        mRcvGiftQuantity.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        mRcvGiftQuantity.setAdapter(mGiftQuantityRcvAdapter);
        mGiftQuantityRcvAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < mGiftQuantityRcvAdapter.getItemCount()) {
                    String value = mGiftQuantityRcvAdapter.getDataList().get(position);
                    if (getString(R.string.self_input).equals(value)) {
                        showInputDialog();
                    } else {
                        int number = StringUtil.pareseToInt(value, 1);
                        sendGift(number);
                    }
                }
            }
        });
    }

    /**
     * Cancels the pending hide while the dialog is open. On dismiss a new hide is posted after
     * 5000 ms, unless one is already waiting. A submitted value that cannot be parsed counts as 1.
     */
    private void showInputDialog() {
        mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
        DialogUtil.showInputGiftQuantityDialog(this, new DialogUtil.OnInputGiftQuantitySubmitListener() {
            @Override
            public void submit(String value) {
                int number = StringUtil.pareseToInt(value, 1);
                sendGift(number);
            }

            @Override
            public void dismiss() {
                if (!mHandler.hasMessages(MSG_HIDE_GIFT_VIEW)) {
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, MSG_SHOW_GIFT_VIEW);
                }
            }
        });
    }

    /**
     * Counts below 1 are ignored. A count of 1 is "normal" and anything larger is "lianSong". The
     * count is recorded before the burst layout's click is performed.
     */
    private void sendGift(int value) {
        if (value < 1) {
            return;
        }
        actionGiftButton(false, value, value == 1 ? EXTRA_LIVE_GIFT_TYPE_NORMAL : EXTRA_LIVE_GIFT_TYPE_LIANSONG);
        mBurstSendGiftLayout.performClick();
    }

    private void hideGiftButton() {
        mRcvGiftQuantity.setVisibility(View.INVISIBLE);
    }

    /**
     * Records the count and type, then restarts the five-second timer after which MyHandler resets
     * the gift controls.
     */
    private void actionGiftButton(boolean isShow, int Number, String type) {
        mNumber = Number;
        mGiftType = type;
        mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, 5000);
    }

    public void startLivingAnim() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.start();
        }
    }

    /**
     * Removes every queued handler message so no hide runs after destruction. It also stops the
     * gift animator and releases the adapter's live animations.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mGiftAnimator != null) {
            mGiftAnimator.stop();
        }

        if (mAdapter != null) {
            mAdapter.destoryLivingAnim();
        }
    }

    /**
     * The list is cleared as soon as any response arrives and refilled only when the activity is
     * alive and the body has data. onFinish adds the placeholder, redraws only on the gift tab and
     * always stops the refresh indicator. A server error shows its message.
     */
    private void getGiftRecord() {
        ApiHelper.getGiftRecord(mActivity, mUserNumber, new JsonCallBack<UserGiftRecordeArray>() {
            @Override
            public void onSuccess(Response<UserGiftRecordeArray> response) {
                UserGiftRecordeArray retVal = response.body();
                mGiftRecordList.clear();
                if (!isFinishing() && retVal != null && retVal.getRetinfo() != null) {
                    mGiftRecordList.addAll(retVal.getRetinfo());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isFinishing()) {
                    return;
                }
                if (mGiftRecordList.size() <= 0) {
                    mGiftRecordList.add(new UserGiftRecordEntity(3));
                }
                if (mCurrentTab == TYPE_GIFT) {
                    mAdapter.setList(mGiftRecordList);
                    mRefreshLayout.setEnableLoadMore(false);
                }
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
                SingleToast.show(getApplicationContext(), reterr);
            }
        });
    }

    public void pauseLivingAnim() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
    }

    /**
     * Only visitors load fan-group options. An empty or missing cost list leaves the pager's
     * options as they were.
     */
    private void getFansGroupOptions() {
        if (mUserSelf) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("anchorName", mUserNumber);
        ApiHelper.FansGroupOptions(this, params, new LotusCallback<FansOptionsEntity>() {
            @Override
            public void onSuccess(Response<FansOptionsEntity> response) {
                FansOptionsEntity fansOptions = response.body();
                if (fansOptions != null && fansOptions.getCostList() != null && fansOptions.getCostList().size() > 0) {
                    mGiftPagerView.setFansOptions(fansOptions.getCostList(), fansOptions.getFid());
                }
            }
        });
    }

    /**
     * Only visitors load guard options. The entity is created once, and each response replaces its
     * list before it is handed to the gift pager again.
     */
    public void getGuardInfo() {
        if (mUserSelf) {
            return;
        }
        ApiHelper.getGuardOption(this, mUserNumber, new LotusCallback<GuardOptionsEntity>() {
            @Override
            public void onSuccess(Response<GuardOptionsEntity> response) {
                GuardOptionsEntity guardOptions = response.body();
                if (guardOptions != null) {
                    if (mGuardOptions == null) {
                        mGuardOptions = new GuardOptionsEntity();
                    }
                    mGuardOptions.setList(guardOptions.getList());
                    mGiftPagerView.setmGuardOptions(mGuardOptions);
                }
            }
        });
    }

    /**
     * Static, with a SoftReference to the activity, so queued messages do not hold the activity.
     * Messages are dropped when the activity is gone or finishing.
     */
    protected static class MyHandler extends Handler {

        private SoftReference<UserCenterActivity> softReference;

        public MyHandler(UserCenterActivity activity) {
            softReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UserCenterActivity activity = softReference.get();
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            // Restores the idle gift state: the label goes back to its default text, the quantity
            // container is hidden, the send button is shown and the count returns to 1.
            if (msg.what == MSG_HIDE_GIFT_VIEW) {
                if (activity.mSendGiftCountText != null) {
                    activity.mSendGiftCountText.setText(activity.getString(R.string.click_me));
                }
                if (activity.mSendGiftContainer != null) {
                    activity.mSendGiftContainer.setVisibility(View.GONE);
                }
                if (activity.mIvSendGift != null) {
                    activity.mIvSendGift.setVisibility(View.VISIBLE);
                }
                if (activity.mGiftPagerView != null) {
                    activity.mGiftPagerView.showSendGiftBtn(true);
                }
                activity.mNumber = 1;
            }
        }
    }

    /**
     * Views of the first info panel. initUserInfoPannel looks them up once, and setUserInfo fills
     * them.
     */
    private static class FirstPannelHolder {
        TextView tvNickname;
        ImageView ivGuanV;
        TextView tvLocation;
        TextView tvUserNumber;
        TextView tvFansCount;
        TextView tvFollowCount;
        TextView tvUserNickname;
        TextView officialCertLevelName;
        TextView tv_unionName;
        TextView maskNameTv;
        LinearLayout mFlowLayout;
        LinearLayout mLLFansView;
        LinearLayout mLLFolowsView;
        AppCompatImageView editRemarkName;
        AppCompatTextView copyTV;
        TextView mUserTitleTv;
        ImageView mUserVipLevelIv;
        ImageView mUserBadgeLevelIV;
        ImageView mUserAnchorLevelIv;
        ImageView mUserNewBobleLevelIvs;
        TextView mGenderTv;
        TextView mConstellationTv;
        TextView mUserLevelTv;
        CircleImageView civ_avatar;
    }

    /**
     * Views of the second panel: like and dislike counts, e-coins spent, signature and the tag
     * chips.
     */
    private static class SecondPannelHolder {
        TextView tvZan;
        TextView tvCai;
        TextView tvCostEcoin;
        FlowLayout mFlowLayout;
        TextView tvSign;
    }

    /**
     * Created on the first EventBus code 55 and reused for later ones.
     */
    private GuardFansDialog guardFansDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_center;
    }

    /**
     * The event's position is used only as a bounds check. The entry is then found by its tid, and
     * its like state, like count and reply count are copied from the event before the list
     * redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(TrendsEvent event) {
        if (mUserActivitys.size() <= event.position || mUserActivitys.get(event.position) == null) {
            return;
        }
        for (Object object : mUserActivitys) {
            if (object instanceof FindEntity) {
                FindEntity findEntity = ((FindEntity) object);
                if (findEntity.getTid() == event.tid) {
                    findEntity.setLiked(event.isLike);
                    findEntity.setLikes(event.likeCount);
                    findEntity.setReplies(event.commentCount);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
