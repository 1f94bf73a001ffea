/*
 * Shows the user's friend feed: a paged list of friends' videos and live notices, plus a panel of
 * recommended users to follow when the feed is empty. loadData fetches 20 feed items at a time,
 * and dealVideoData turns the response into rows in mMultiTypeContents. After a refresh, the rows
 * are a pinned header row at index 0, a recommendation block at index 1, then the content. Two
 * separate recommendation requests fill the list: a first page of 4 users for the in-list block,
 * and pages of 9 users for the grid panel. Following users, closing the panel, or a refresh
 * broadcast send control back to a feed reload.
 */
package com.valvivio.video.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.qzsoup.R;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity.LiveNoticeDetailActivity;
import com.valvivio.video.adapter.AttentionBaseAdapter;
import com.valvivio.video.adapter.RecommendAttentionAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.base_adapter.HeaderAndFooterWrapper;
import com.valvivio.video.adapter.item.HeaderOneToOneAdapterItem;
import com.valvivio.video.adapter.item.VideoConcernAdapterItem;
import com.valvivio.video.adapter.recycler.MultiTypeRvcAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseRvcFragment;
import com.talteren.network.bean.AttentionEntity;
import com.valvivio.video.bean.AttentionEntityArray;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.MultiContentEntity;
import com.valvivio.video.bean.MultiContentEntityArray;
import com.valvivio.video.bean.MultiTypeContentEntity;
import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.solo.OneToOneEntity;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.bean.video.VideoEntity;
import com.valvivio.video.callback.OnEventListener;
import com.valvivio.video.inter.AttentionGetInfo;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.StateLayout;
import com.valvivio.video.view.recycler.PullToLoadView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

/**
 * Fragment that holds the friend feed and the recommendation panel. It also keeps a broadcast
 * receiver registered while its view exists.
 */
public class TabPersonFriendFragment extends BaseRvcFragment {

    /**
     * Raw list of feed rows shown by mAdapter. After a refresh, index 0 is a type-1 OneToOneEntity
     * and index 1 is a type-16 OneToOneEntity, followed by the content objects.
     */
    private List mMultiTypeContents;
    private LCardView cardView;
    private View pullAttention;
    private View attentionIvClose;
    private TextView attentionTvTitle;
    private TextView attentionBtnAdd;
    private GridView attentionList;
    private ImageView attentionNoMore;
    private TextView attentionChange;
    private AttentionBaseAdapter attentionBaseAdapter;
    private StateLayout state_layout;
    private BroadcastReceiver mReceiver;
    private List<MultiTypeContentEntity> mlist;
    private MultiTypeRvcAdapter mAdapter;
    /**
     * Users shown in the grid panel for the current recommendation page. Each
     * getRecommendAttention response clears and refills it.
     */
    private List<AttentionEntity> attentionEntityList;
    /**
     * First 4 recommended users. The same list object is handed to the type-16 row, so refilling
     * it and notifying the adapter updates that row.
     */
    private List<AttentionEntity> attentionFristPageList;
    private BottomSheet mSharePanel;
    /**
     * Video picked for sharing. onShareClick sets it before the share panel opens, and the panel's
     * listener reads it.
     */
    private VideoEntity mSelectVideo;
    private List<UserEntity> mUsers = new ArrayList<>();
    private boolean isActionBarShow = true;
    /**
     * Decides whether the panel shows its close icon, and which title showTitle uses. It becomes
     * true once the feed has content, after a follow, or when the header row is clicked.
     */
    private volatile boolean isShowCloseIv;
    /**
     * True only while paging through recommendations with the change button. A short page then
     * wraps the next index back to 0.
     */
    private volatile boolean isClickChange = false;
    /**
     * Start offset for the next 9-user recommendation request, taken from the response's next
     * value. It is reset to 0 on close, on a header click, on a follow, and on an empty refresh.
     */
    protected int mAttentionNextPageIndex;

    /**
     * Number of rows pinned at the top of the feed. A refresh sets it to 1, for the header row.
     */
    private int mPinnedItemCount;
    /**
     * showEmptyView only hands off to the base class while this is false.
     */
    private boolean isShowFirstHeader;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible to the user, the action bar is treated as shown
        // again.
        if (isVisibleToUser) {
            isActionBarShow = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mMultiTypeContents = new ArrayList();
        View view = inflater.inflate(R.layout.fragment_person_friend, container, false);

        cardView = (LCardView) view.findViewById(R.id.view_attention_list_card_view);
        mPullToLoadRcvView = (PullToLoadView) view.findViewById(R.id.pull_load_view);
        pullAttention = view.findViewById(R.id.pull_attention);
        attentionIvClose = view.findViewById(R.id.attention_iv_close);
        attentionTvTitle = (TextView) view.findViewById(R.id.attention_tv_title);
        attentionBtnAdd = (TextView) view.findViewById(R.id.attention_btn_add);
        attentionList = (GridView) view.findViewById(R.id.attention_list);
        attentionNoMore = (ImageView) view.findViewById(R.id.attention_no_more);
        attentionChange = (TextView) view.findViewById(R.id.attention_change);
        state_layout = (StateLayout) view.findViewById(R.id.state_layout);
        // The state layout starts in content mode. Tapping its empty view goes back to content and
        // reloads the feed from the start.
        state_layout.setEmptyHintText(getString(R.string.non_anchor_follled));
        state_layout.setEmptyImageRes(R.drawable.ic_tag_freind_follow);
        state_layout.showContentView();
        state_layout.setEmptyClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state_layout.showContentView();
                loadData(false);
            }
        });
        attentionEntityList = new ArrayList<>();
        attentionFristPageList = new ArrayList<>();
        // When the grid's checked selection changes, the add button gets the grey background if
        // nothing is checked. Otherwise it gets the highlight for the current flavor: purple for
        // QZ, red for others.
        attentionBaseAdapter = new AttentionBaseAdapter(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(attentionBaseAdapter.getCheckedId())) {
                    attentionBtnAdd.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.btn_normal_corner_19dp));
                } else {
                    if (FlavorUtils.isQz()) {
                        attentionBtnAdd.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.qz_shape_purp_20radius_bg));
                    } else {
                        attentionBtnAdd.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_red_20radius_bg));
                    }
                }
            }
        });
        attentionList.setAdapter(attentionBaseAdapter);
        // Click listeners are wired only after all panel views have been found above.
        attentionClick();
        // A one-column vertical grid, so the feed is laid out as a plain list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mPullToLoadRcvView.getRecyclerView().setLayoutManager(gridLayoutManager);
        // Two actions reach this fragment: a refresh reloads the feed from its first page, and a
        // scroll-first request scrolls back to the top. The receiver is registered on the
        // activity, so onDestroyView must unregister it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_REFRESH_home_tab_friend");
        intentFilter.addAction("extra_scroll_first");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() != null) {
                    switch (intent.getAction()) {
                        case "action_REFRESH_home_tab_friend":
                            loadData(false);
                            break;
                        case "extra_scroll_first":
                            scrollToFirstItem();
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        mActivity.registerReceiver(mReceiver, intentFilter);
        // The share panel is built once and reused. which is the chosen share target and is passed
        // straight to Utils.shareContent along with the content built from mSelectVideo.
        mSharePanel = ShareDialogUtils.getShareBuilder(mActivity)
                .grid()
                .title(R.string.share)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        final String[] shareTitleDescription = Utils.getShareTitleAndDescript(getActivity(), 13, mSelectVideo.getNickname(), mSelectVideo.getTitle(), "", "");
                        final String shareUrl = mSelectVideo.getShare_url();
                        // The thumbnail file arrives asynchronously. If it is null, the app's logo
                        // file in the files directory is used as the share image instead.
                        Utils.getCacheImgFile(mSelectVideo.getThumb(), new OnEventListener<File>() {
                            @Override
                            public void onEvent(File event) {
                                String imageFilePath = event == null ? mActivity.getFilesDir() + File.separator + FileUtil.LOGO_FILE_NAME : event.getAbsolutePath();
                                String showShareUrl = ShareDialogUtils.addAppName(shareUrl);
                                ShareContentWebpage shareContentWebpage = new ShareContentWebpage(shareTitleDescription[0], shareTitleDescription[1],
                                        showShareUrl, imageFilePath);
                                Utils.shareContent(mActivity, which,
                                        shareContentWebpage, "video");
                            }
                        });
                    }
                })
                .build();
        // The QZ flavor starts the add button with the purple background, before any selection
        // exists.
        if (FlavorUtils.isQz()) {
            attentionBtnAdd.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.qz_shape_purp_20radius_bg));
        }
        return view;
    }

    @Override
    protected void loadData(final boolean isLoadMore) {
        super.loadData(isLoadMore);
        OkGo.<MultiContentEntityArray>get(ApiConstant.getFriendCircle())
                .params("start", mNextPageIndex)
                .params("count", 20)
                .tag(getActivity())
                .execute(new RetInfoCallback<MultiContentEntityArray>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<MultiContentEntityArray> response) {
                        MultiContentEntityArray entityArray = response.body();
                        try {
                            if (isAdded()) {
                                dealVideoData(entityArray, isLoadMore);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<MultiContentEntityArray> response) {
                        super.onError(response);
                        try {
                            // Any request failure is reported to onRequestFailed with the generic
                            // network error text.
                            onRequestFailed(getString(R.string.Network_error));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPullToLoadRcvView.initLoad();
        // Empty-state text, icon and button for the base empty view. The button broadcasts a
        // request to switch to the main page tab.
        mEmptyView.setTitle(getString(R.string.no_fans_tips));
        mEmptyView.setSubTitle("");
        mEmptyView.setEmptyIcon(R.drawable.personal_follow_empty);
        mEmptyView.getButtonView().setText(R.string.person_friend_btn_living);
        mEmptyView.getButtonView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.sendBroadcast(new Intent("action_tab_main_page"));
            }
        });
        assembleAdapter();
    }

    private void assembleAdapter() {
        // Later code changes mMultiTypeContents and then calls notifyDataSetChanged on this
        // adapter, which is how every update reaches the screen.
        mAdapter = new MultiTypeRvcAdapter(getActivity(), mMultiTypeContents, null);
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(mAdapter);
        mPullToLoadRcvView.getRecyclerView().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions past the end of the data list, for example footer rows, are ignored.
                if (position >= mMultiTypeContents.size()) {
                    return;
                }
                Object knownEntity = mMultiTypeContents.get(position);
                if (knownEntity instanceof VideoEntity) {
                    // Playback is blocked while a solo session is being prepared, and a toast is
                    // shown instead.
                    if (YZBApplication.getApp() != null && YZBApplication.getApp().isPrepareSolo()) {
                        SingleToast.show(mActivity, R.string.is_waiting_cant_watching);
                        return;
                    }
                    VideoEntity videoEntity = (VideoEntity) knownEntity;
                    // A video that is live opens the live room; any other video opens playback by
                    // vid. Both paths log the friend_item statistic.
                    if (videoEntity.getLiving() == VideoEntity.IS_LIVING) {
                        LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, ((VideoEntity) mMultiTypeContents.get(position)).getVid());
                    } else {
                        LiveStudioManager.startPlaybackActivity(mActivity, videoEntity.getVid());
                    }
                    StatisticsUtil.statisticEvent("friend_item");
                } else if (knownEntity instanceof LiveNoticeEntity) {
                    // A live notice opens its detail screen, identified by the notice's nid.
                    Intent liveNoticeIntent = new Intent(getActivity(), LiveNoticeDetailActivity.class);
                    liveNoticeIntent.putExtra("extra_live_notice_id", ((LiveNoticeEntity) knownEntity).getNid());
                    startActivity(liveNoticeIntent);
                }
            }
        });

        mAdapter.setConcernItemClickListener(new VideoConcernAdapterItem.OnItemViewClickListener() {
            @Override
            public void onLikeClick(String name, boolean isLike) {
                setLike(name, isLike);

            }

            @Override
            public void onShareClick(MultiContentEntity entity) {
                // The feed item is converted so the share listener can read its nickname, title,
                // share URL and thumbnail.
                mSelectVideo = entity.convertToVideoEntity();
                mSharePanel.show();
            }

            @Override
            public void onContentClick(View view, NewComment entity) {

            }

            @Override
            public void onNameClick(View view, NewComment entity) {

            }

        });
        mAdapter.setOnClickListener(new HeaderOneToOneAdapterItem.OnClick() {
            @Override
            public void onClick(View view) {
                // A header click opens the recommendation panel at page 0, with the close icon
                // visible and change-wrapping off.
                isShowCloseIv = true;
                isClickChange = false;
                mAttentionNextPageIndex = 0;
                getRecommendAttention();
            }
        });

        mAdapter.setAttentionInfoClick(new AttentionGetInfo() {
            @Override
            public void getInfo(AttentionEntity attentionEntity) {
                // Follows one recommended user straight from the in-list block, by name.
                attention(attentionEntity.getName());
            }
        });
        mAdapter.setLogoClickListener(new RecommendAttentionAdapter.RecommendLogoClickListener() {
            @Override
            public void LogoClick(AttentionEntity living) {
                // Example: status 1 with public or pay permission opens that live room by vid.
                // Status 1 with any other permission, or any other status, opens the user's
                // profile instead.
                if (living.getLiving().getStatus() == 1 && (living.getLiving().getPermission() == ApiConstant.VALUE_LIVE_PERMISSION_PUBLIC || living.getLiving().getPermission() == ApiConstant.VALUE_LIVE_PERMISSION_PAY)) {
                    LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, living.getLiving().getVid());
                } else {
                    UserUtil.showUserInfo(getContext(), living.getName());
                }
            }
        });
    }

    /**
     * Example: a refresh with objects of types 0, 2 and 1 gives [header, recommend block, item,
     * item], with the type-2 object dropped. A load-more only appends the kept items.
     */
    private void dealVideoData(MultiContentEntityArray entityArray, boolean isLoadMore) {
        Log.e("isLoadMore", "" + isLoadMore);
        if (!isLoadMore) {
            mMultiTypeContents.clear();
            // A refresh clears everything and re-adds the header row first. It also starts the
            // 4-user request that later fills the block at index 1.
            OneToOneEntity originEntity = new OneToOneEntity();
            originEntity.setType(1);
            mMultiTypeContents.add(originEntity);
            mPinnedItemCount = 1;
            getFirstRecommendAttention();
        }
        if (entityArray == null || entityArray.getObjects() == null || entityArray.getObjects().size() == 0) {
            // An empty first page swaps the feed for the recommendation panel without a close
            // icon, fetching page 0. An empty load-more keeps the feed visible instead.
            if (!isLoadMore) {
                mPullToLoadRcvView.setVisibility(View.GONE);
                pullAttention.setVisibility(View.VISIBLE);
                attentionIvClose.setVisibility(View.GONE);
                mAttentionNextPageIndex = 0;
                getRecommendAttention();
                isClickChange = false;
                showTitle();
            } else {
                mPullToLoadRcvView.setVisibility(View.VISIBLE);
                pullAttention.setVisibility(View.GONE);
                attentionIvClose.setVisibility(View.VISIBLE);
                isShowCloseIv = true;
            }
        } else {
            mPullToLoadRcvView.setVisibility(View.VISIBLE);
            pullAttention.setVisibility(View.GONE);
            attentionIvClose.setVisibility(View.VISIBLE);
            isShowCloseIv = true;
        }
        // A missing response counts as 0 loaded items.
        onRefreshComplete(entityArray != null ? entityArray.getCount() : 0);
        if (entityArray != null) {
            // The next offset is stored only when a response exists, so a null response leaves the
            // paging position unchanged.
            mlist = entityArray.getObjects();
            assembleDataAndAdded(entityArray.getObjects(), isLoadMore);
            mNextPageIndex = entityArray.getNext();
        }
        // One notify after all list changes, so the adapter redraws once.
        mAdapter.notifyDataSetChanged();
    }

    private void setLike(String name, final boolean isLike) {
        ApiHelper.getInstance(getActivity()).setFriendConcernLike(name, isLike, new MyRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Keeps the content of entries of type 0 or 1 only; every other type is skipped. On a refresh,
     * the type-16 recommendation row goes in before the content.
     */
    private void assembleDataAndAdded(List<MultiTypeContentEntity> typeContentEntityList, boolean isLoadMore) {
        List contents = new ArrayList<>();
        if (typeContentEntityList != null) {
            for (int i = 0, size = typeContentEntityList.size(); i < size; i++) {
                final int type = typeContentEntityList.get(i).getType();
                switch (type) {
                    case 0:
                        contents.add(typeContentEntityList.get(i).getContent());
                        break;
                    case 1:
                        contents.add(typeContentEntityList.get(i).getContent());
                        break;
                    default:
                        break;
                }
            }
        }
        if (!isLoadMore) {
            OneToOneEntity entity = new OneToOneEntity();
            entity.setType(16);
            entity.setAttentionList(attentionFristPageList);
            mMultiTypeContents.add(entity);
        }
        mMultiTypeContents.addAll(contents);
        // Shows the feed and hides the panel whenever a response exists. On an empty refresh,
        // getRecommendAttention's callback may later switch back to the panel.
        mPullToLoadRcvView.setVisibility(View.VISIBLE);
        mPullToLoadRcvView.setHeaderCount(0);
        pullAttention.setVisibility(View.GONE);
        if (typeContentEntityList != null && !typeContentEntityList.isEmpty()) {
            attentionIvClose.setVisibility(View.VISIBLE);
            isShowCloseIv = true;
        }
    }


    @Override
    protected void showEmptyView(int emptyIcon, String title) {
        // The feed-specific empty texts are applied after the base class shows its empty view.
        if (!isShowFirstHeader) {
            super.showEmptyView(emptyIcon, title);
            setEmptyView();
        }
    }

    private void setEmptyView() {
        mPullToLoadRcvView.getEmptyView().setTitle(getString(R.string.no_follow_friends_tip));
        mPullToLoadRcvView.getEmptyView().setTitleDes(getString(R.string.get_follow_friends_tip));
        mPullToLoadRcvView.getEmptyView().setSubTitleBackGround(getString(R.string.watch_live), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty view's button broadcasts a request to switch to the discover tab.
                mActivity.sendBroadcast(new Intent("action_tab_discover"));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registerReceiver call in onCreateView. The null checks cover a view that
        // was torn down early.
        if (mReceiver != null && mActivity != null) {
            mActivity.unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows on resume. The adapter is null until onActivityCreated has run.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void getRecommendAttention() {
        // Fetches 9 recommended users starting at mAttentionNextPageIndex, for the grid panel.
        ApiHelper.getInstance(getActivity()).geteCommendHotusersList(mAttentionNextPageIndex, 9, new MyRequestCallBack<AttentionEntityArray>() {
            @Override
            public void onSuccess(AttentionEntityArray data) {
                dismissLoadingDialog();
                attentionEntityList.clear();
                state_layout.showContentView();
                // A null response switches the state layout to its empty view and leaves the grid
                // unchanged.
                if (data == null) {
                    state_layout.showEmptyView();
                    return;
                }
                if (data.getList() == null) {
                    data.setList(new ArrayList<>());
                }
                mAttentionNextPageIndex = data.getNext();
                for (int i = 0; i < data.getList().size(); i++) {
                    AttentionEntity entity = data.getList().get(i);
                    // Every fetched user starts out checked, so pressing add without changes
                    // follows the whole page.
                    entity.setCheck(true);
                    attentionEntityList.add(entity);
                }
                pullAttention.setVisibility(View.VISIBLE);
                mPullToLoadRcvView.setVisibility(View.GONE);
                // An empty page hides the panel, shows the feed, and finishes the refresh with 0
                // items.
                if (attentionEntityList == null || attentionEntityList.isEmpty()) {
                    pullAttention.setVisibility(View.GONE);
                    mPullToLoadRcvView.setVisibility(View.VISIBLE);
                    onRefreshComplete(0);
                } else {
                    pullAttention.setVisibility(View.VISIBLE);
                    mPullToLoadRcvView.setVisibility(View.GONE);
                    if (isShowCloseIv) {
                        attentionIvClose.setVisibility(View.VISIBLE);
                    } else {
                        attentionIvClose.setVisibility(View.GONE);
                    }
                }
                attentionBaseAdapter.setList(attentionEntityList);
                // Same background rule as the grid's selection callback, applied to the freshly
                // loaded list.
                if (TextUtils.isEmpty(attentionBaseAdapter.getCheckedId())) {
                    attentionBtnAdd.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.btn_normal_corner_19dp));
                } else {
                    if (FlavorUtils.isQz()) {
                        attentionBtnAdd.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.qz_shape_purp_20radius_bg));
                    } else {
                        attentionBtnAdd.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_red_20radius_bg));
                    }
                }
                showTitle();
                // Example: a full page of 9 keeps the change button. A page of 7 hides it. A page
                // of 5 hides it and also shows the no-more image. When the page is short and
                // change was pressed, the next index goes back to 0.
                if (data.getCount() < 9) {
                    if (isClickChange) {
                        mAttentionNextPageIndex = 0;
                    }
                    attentionChange.setVisibility(View.GONE);
                    if (data.getCount() <= 6) {
                        attentionNoMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    attentionChange.setVisibility(View.VISIBLE);
                    attentionNoMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String response) {
                // Failures dismiss the loading dialog and report through onRequestFailed.
                // onFailure also goes through RequestUtil.
                super.onError(response);
                onRequestFailed(response);
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                RequestUtil.handleRequestFailed(msg);
                onRequestFailed(msg);
            }
        });
    }

    private void showTitle() {
        if (!isShowCloseIv) {
            attentionTvTitle.setText(R.string.not_attention);
        } else {
            attentionTvTitle.setText(R.string.more_recommend);
        }
    }

    private void getFirstRecommendAttention() {
        // Always fetches the first 4 users, from offset 0, for the in-list block.
        ApiHelper.getInstance(getActivity()).geteCommendHotusersList(0, 4, new MyRequestCallBack<AttentionEntityArray>() {
            @Override
            public void onSuccess(AttentionEntityArray data) {
                dismissLoadingDialog();
                attentionFristPageList.clear();
                if (data != null && data.getList() != null) {
                    attentionFristPageList.addAll(data.getList());
                }
                // Index 1 exists only after assembleDataAndAdded has added the recommendation row.
                // Before that, only the shared list is refilled.
                if (mMultiTypeContents.size() > 1) {
                    ((OneToOneEntity) mMultiTypeContents.get(1)).setAttentionList(attentionFristPageList);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String response) {
                super.onError(response);
                onRequestFailed(response);
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                RequestUtil.handleRequestFailed(msg);
                onRequestFailed(msg);
            }
        });
    }

    private void attention(String id) {
        // id is either one user's name or the adapter's checked id value. The loading dialog
        // opened here is closed in onFinish.
        showLoadingDialog("", true, true);
        ApiHelper.setMultiFollow(getActivity(), id, new LotusCallback<DataEntity>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<DataEntity> response) {
                DataEntity data = response.body();
                if (data == null) {
                    return;
                }
                try {
                    // On a true result the panel closes, recommendation paging resets, and the
                    // feed reloads from page 0 to show the new friends.
                    if (data.getData()) {
                        SingleToast.showCustomToast(mActivity, R.drawable.icon_tool_operate_success, R.string.msg_follow_success);
                        mPullToLoadRcvView.setVisibility(View.VISIBLE);
                        attentionIvClose.setVisibility(View.VISIBLE);
                        pullAttention.setVisibility(View.GONE);
                        isShowCloseIv = true;
                        mAttentionNextPageIndex = 0;
                        loadData(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<DataEntity> response) {
                super.onError(response);
            }

            @Override
            public void onLotusError(int statusCode, String errorMessage) {
                super.onLotusError(statusCode, errorMessage);
                // Without a server message, a generic follow-failed toast is shown.
                if (TextUtils.isEmpty(errorMessage)) {
                    SingleToast.showCustomToast(mActivity, R.drawable.icon_tool_operate_failed, R.string.msg_follow_failed);
                } else {
                    SingleToast.show(mActivity, errorMessage);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }
        });
    }

    private void attentionClick() {
        attentionIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the panel and resets paging; the feed is not reloaded.
                pullAttention.setVisibility(View.GONE);
                mPullToLoadRcvView.setVisibility(View.VISIBLE);
                mAttentionNextPageIndex = 0;
            }
        });
        attentionChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the next 9 users from the stored offset. A short page then wraps paging
                // back to 0.
                isClickChange = true;
                getRecommendAttention();
            }
        });
        attentionBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while no user in the grid is checked.
                if (!TextUtils.isEmpty(attentionBaseAdapter.getCheckedId())) {
                    attention(attentionBaseAdapter.getCheckedId());
                }
            }
        });
    }

}
