/*
 * Shows a user's profile page, either for the signed-in user or for another user, whose number
 * arrives in the intent. A refresh calls laodUserData, which fetches the full profile and then, in
 * its finish callback, loads the image list and the first page of activity posts. Results fill
 * three lists (profile, activity, video) that the tabs swap into one shared adapter. mCurrentTab
 * decides which incoming result is shown at once and whether load-more is enabled. EventBus
 * messages, follow toggles and the edit screen's result trigger reloads, and a share sheet builds
 * share text from the loaded user.
 */
package com.valvivio.video.activity_new.activity.userInfo;

import android.animation.ArgbEvaluator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity.CenterUserInfoActivity;
import com.valvivio.video.activity.list.SelectPersonalImageActivity;
import com.valvivio.video.activity_new.activity.message.AttentionActivity;
import com.valvivio.video.activity_new.activity.message.FansActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.adapter_new.NewUserCenterRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.FindEntity;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.PageBean;
import com.talteren.network.bean.TagEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.solo.PersonalImageArrayEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ApiUtil;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserActivity extends BaseInjectActivity {

    /**
     * Tab ids compared against mCurrentTab. Only TAB_ACTIVITY supports paging with load-more.
     */
    private static final int TAB_DATA = 0x00;

    private static final int TAB_ACTIVITY = 0x01;

    private static final int TAB_VIDEO = 0x02;

    /**
     * Request code for the edit-profile screen. A non-cancelled result with this code re-fetches
     * the profile in onActivityResult.
     */
    private static final int REQUEST_CODE_INFO = 0x03;

    /**
     * The share sheet's listener compares its which argument with this menu item id, so the
     * copy-link entry copies to the clipboard instead of sharing.
     */
    private static final int SHARE_TYPE_COPY = R.id.menu_share_copy_url;

    @BindView(R.id.rv_data_list)
    RecyclerView mRvDataList;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.status_view)
    Space mSpaceStatus;

    @BindView(R.id.iv_go_back)
    ImageView mIvBack;

    @BindView(R.id.iv_mine_share)
    ImageView mIvShare;

    @BindView(R.id.iv_mine_edit)
    ImageView mIvEdit;

    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.collapseToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.common_header)
    LinearLayout mLLHeader;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.iv_user_photo)
    ImageView mIvImageLogo;

    @BindView(R.id.tv_follow_state)
    CheckedTextView mIvUserFollow;

    @BindView(R.id.tv_mine_nickname)
    TextView mTvUserNickname;

    @BindView(R.id.tv_mine_state_data)
    TextView mTvLabelData;

    @BindView(R.id.tv_mine_state_activity)
    TextView mTvLabelActivity;

    @BindView(R.id.tv_mine_state_video)
    TextView mTvLabelVideo;

    @BindView(R.id.tv_mine_index_data)
    ImageView mIvIndexData;

    @BindView(R.id.tv_mine_index_activity)
    ImageView mIvIndexActivity;

    @BindView(R.id.tv_mine_index_video)
    ImageView mIvIndexVideo;

    @BindView(R.id.iv_user_send_activity)
    ImageView mIvAddActivity;

    @BindView(R.id.iv_user_add_video)
    ImageView mIvAddVideo;

    @BindView(R.id.tv_user_follow)
    TextView mTvUserFollowCount;

    @BindView(R.id.tv_user_fans)
    TextView mTvUserFansCount;

    @BindView(R.id.tv_mine_user_auth)
    TextView mTvUserAuth;

    @BindView(R.id.icon_mine_state)
    ImageView mIvUserState;

    @BindView(R.id.ll_user_sex_bg)
    LinearLayout llUserSexBg;

    @BindView(R.id.iv_user_sex)
    AppCompatImageView ivUserSex;

    @BindView(R.id.tv_user_age)
    AppCompatTextView tvUserAge;

    @BindView(R.id.ll_user_layout)
    View mUserOtherBtn;

    @BindView(R.id.ll_user_follow_info)
    LinearLayout mLlUserFollowInfo;

    @BindView(R.id.ll_mine_layout)
    View mUserMineBtn;

    private NewUserCenterRvAdapter mAdapter;

    /**
     * Holds at most the single User from the last profile load. setUserData clears it and adds the
     * user before showing it.
     */
    private List<Object> mUserDatas;

    private List<Object> mUserVideos;

    /**
     * Accumulates activity posts across pages. It is cleared only when a refreshing load succeeds.
     */
    private List<Object> mUserActivitys;

    /**
     * Paging cursor sent to the server. It is reset to 0 on refresh and otherwise replaced by the
     * response's next value.
     */
    private int mCurrentPage;

    private int mCurrentTab = TAB_DATA;

    /**
     * Whether the last activity page returned any items. updateCurrentTab restores load-more from
     * it when the user switches back to the activity tab.
     */
    private boolean mActivityEnableLoadmore = false;

    /**
     * Defaults to true until getIntentData compares the intent's user number with the stored one.
     * initViews and the share listener branch on it.
     */
    private boolean mUserSelf = true;

    private ArgbEvaluator mArgbEvaluator;

    private BottomSheet mSharePanel;

    /**
     * Set from the share sheet's which argument before sharing, then read by shareUserInfo's
     * callback to pick the share target.
     */
    private int mShareType;

    private String mUserNumber;

    /**
     * Null until the first successful profile load, so follow, fans and follow-state clicks check
     * for null first.
     */
    private User mCurrentUser;

    /**
     * Extras handed to the edit-profile screen. They are filled only for the signed-in user in
     * setUserData.
     */
    private Bundle bundle = new Bundle();

    private ArrayList<TagEntity> mTagEntityList;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage msg) {
        // Ignores events after the activity starts finishing, since the handlers below touch views
        // and lists.
        if (isFinishing() || msg == null) {
            return;
        }
        // Message codes 5 and 20 both lead to a reload of the image/video list.
        if (5 == msg.getWhat() || 20 == msg.getWhat()) {
            loadImageData();
        }
        // Code 34 carries a live-notice id in its bundle. The matching LiveNoticeEntity is dropped
        // from the video list, and the adapter is given that list again.
        if (34 == msg.getWhat()) {
            String id = msg.getBundle().getString("extra_live_notice_id");
            if (!TextUtils.isEmpty(id)) {
                for (Object entity : mUserVideos) {
                    if (entity instanceof LiveNoticeEntity && id.equals(((LiveNoticeEntity) entity).getNid())) {
                        mUserVideos.remove(entity);
                        mAdapter.setList(mUserVideos);
                        // the list was modified, so the iteration cannot continue
                        break;
                    }
                }
            }
        }
        // Codes 35 and 36 turn load-more off whatever tab is shown.
        if (35 == msg.getWhat() || 36 == msg.getWhat()) {
            mRefreshLayout.setEnableLoadMore(false);
        }
        // Code 38 is also what a successful follow toggle below posts, so receiving it here
        // re-fetches the whole profile.
        if (38 == msg.getWhat()) {
            loadData();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews() {
        // Pads the header by the status bar height so the transparent header content is not drawn
        // under it.
        setStatusHeight(mSpaceStatus);
        setFullLightStatusBar();

        // The three tab lists are created empty here and later refilled in place, so the adapter
        // can be handed the same list instances again.
        mUserDatas = new ArrayList<>();
        mUserActivitys = new ArrayList<>();
        mUserVideos = new ArrayList<>();

        mArgbEvaluator = new ArgbEvaluator();

        // Fades the header as the app bar collapses. Icons go from white to black, the header
        // background from transparent to white, and the edit icon from transparent to colorBlack3.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mCollapsingToolbarLayout == null || mToolbar == null) {
                    return;
                }

                float toolbarCollapseMaxHeight = (float) mCollapsingToolbarLayout.getMeasuredHeight();
                float toolbarMinHeight = (float) mToolbar.getMeasuredHeight();

                // The ratio is the scrolled distance over the collapsible range. For example, a
                // 600 px collapsing layout, a 150 px toolbar and an offset of -225 give 225 / 450
                // = 0.5, so every colour sits halfway between its two ends.
                float ratio = Math.abs(verticalOffset) / (toolbarCollapseMaxHeight - toolbarMinHeight);
                int color = (int) mArgbEvaluator.evaluate(ratio, 0xffffffff, 0xff000000);
                int headerColor = (int) mArgbEvaluator.evaluate(ratio, 0x00000000, 0xffffffff);
                int colorEdit = (int) mArgbEvaluator.evaluate(ratio, 0x00000000, ContextCompat.getColor(mActivity, R.color.colorBlack3));

                mIvBack.setColorFilter(color);
                mIvShare.setColorFilter(color);
                mIvEdit.setColorFilter(colorEdit);

                mLLHeader.setBackgroundColor(headerColor);
            }
        });

        mRvDataList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new NewUserCenterRvAdapter(mActivity);
        mRvDataList.setAdapter(mAdapter);
        // Pull-to-refresh re-fetches the profile. The finish callback of that request then reloads
        // the images and the first activity page.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                laodUserData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only the activity tab pages. On the other tabs, the load-more spinner is closed
                // at once so it does not hang.
                if (mCurrentTab == TAB_ACTIVITY) {
                    loadActivityData(false);
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
        // For the signed-in user, the follow toggle and the other-user buttons are hidden and the
        // edit icon is shown. For other users it is the reverse.
        if (mUserSelf) {
            mIvUserFollow.setVisibility(View.GONE);
            mUserMineBtn.setVisibility(View.VISIBLE);
            mUserOtherBtn.setVisibility(View.GONE);
            mIvEdit.setVisibility(View.VISIBLE);
        } else {
            mIvEdit.setVisibility(View.GONE);
            mIvUserFollow.setVisibility(View.VISIBLE);
            mUserMineBtn.setVisibility(View.GONE);
            mUserOtherBtn.setVisibility(View.VISIBLE);
        }

        initSharePanel();
    }

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        // Without a user number there is nothing to load, so the activity finishes immediately.
        mUserNumber = intent.getStringExtra("extra_user_id");
        if (TextUtils.isEmpty(mUserNumber)) {
            finish();
            return;
        }
        // Decides own-profile mode by comparing the stored user number with the requested one.
        mUserSelf = YZBApplication.getSp().getUserNumber().equals(mUserNumber);
    }

    /**
     * Shows a loading dialog and resolves the avatar URL to a local image path on a background
     * thread. Then it shares a web page with that image and dismisses the dialog.
     */
    private void shareUserInfo(final String title, final String descript, final String url, final String imgUrl) {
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
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // If no local image path was produced, it falls back to the logo file kept in the
                // app's files directory.
                if (TextUtils.isEmpty(s)) {
                    s = mActivity.getFilesDir() + File.separator + FileUtil.LOGO_FILE_NAME;
                }
                ShareContentWebpage shareContent = new ShareContentWebpage(title, descript, url, s);
                Utils.shareContent(mActivity, mShareType, shareContent, "video");
                dismissLoadingDialog();
            }
        }.execute(imgUrl);
    }

    @Override
    protected void loadData() {
        laodUserData();
    }

    @OnClick({2131298027, 2131298147, 2131298146, 2131298807, 2131298803, 2131298814, 2131298370, 2131298392,
            2131298389, 2131298364, 2131298809, 2131298808, 2131300479})
    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // Switches on the clicked view id. Tab clicks update the tab state and also hand the
        // adapter that tab's list, since updateCurrentTab only changes labels, indicators and
        // load-more.
        switch (view.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.iv_mine_edit:
                StatisticsUtil.statisticEvent("mine_edit_userinfo");
                Intent intent = new Intent(mActivity, CenterUserInfoActivity.class);
                intent.putExtra("extra_is_register", false);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivityForResult(intent, REQUEST_CODE_INFO);
                break;
            case R.id.iv_mine_share:
                if (mSharePanel != null) {
                    mSharePanel.show();
                }
                break;
            case R.id.ll_user_data_tab:
                updateCurrentTab(TAB_DATA);
                mAdapter.setList(mUserDatas);
                break;
            case R.id.ll_user_activity_tab:
                updateCurrentTab(TAB_ACTIVITY);
                mAdapter.setList(mUserActivitys);
                break;
            case R.id.ll_user_video_tab:
                updateCurrentTab(TAB_VIDEO);
                mAdapter.setList(mUserVideos);
                break;
            case R.id.iv_user_send_activity:
                startActivity(new Intent(mActivity, PulishDynamicActivity.class));
                break;
            case R.id.iv_user_add_video:
                startActivity(new Intent(mActivity, SelectPersonalImageActivity.class));
                break;
            case R.id.iv_user_chat:
                ChatUtil.openChatRoomByNumber(mActivity, mUserNumber);
                break;
            // The follow-list and fans screens are opened with the loaded user's name as the user
            // id extra. Nothing happens before the profile has loaded.
            case R.id.ll_user_follow:
                if (mCurrentUser != null) {
                    StatisticsUtil.statisticEvent("mine_followers");
                    Intent followIntent = new Intent(getApplicationContext(), AttentionActivity.class);
                    followIntent.putExtra("extra_user_id", mCurrentUser.getName());
                    startActivity(followIntent);
                }
                break;
            case R.id.ll_user_fans:
                if (mCurrentUser != null) {
                    StatisticsUtil.statisticEvent("mine_fans");
                    Intent fansIntent = new Intent(getApplicationContext(), FansActivity.class);
                    fansIntent.putExtra("extra_user_id", mCurrentUser.getName());
                    startActivity(fansIntent);
                }
                break;
            case R.id.tv_follow_state:
                StatisticsUtil.statisticEvent("other_add_follow");
                if (mCurrentUser == null) {
                    return;
                }
                // The follow state is captured before the request, so the success callback flips
                // exactly the state that was sent. For example, followed == 1 sends an unfollow,
                // then sets followed to 0 and unchecks the toggle.
                final boolean isFollowed = mCurrentUser.getFollowed() == 1;
                ApiUtil.userFollow(mActivity, mCurrentUser.getName(), !isFollowed, new LotusCallback<DataEntity>() {
                    @Override
                    public void onSuccess(Response<DataEntity> response) {
                        if (isFollowed) {
                            mCurrentUser.setFollowed(0);
                        } else {
                            mCurrentUser.setFollowed(1);
                        }
                        mIvUserFollow.setChecked(!isFollowed);
                        // Broadcasts code 38. onMessageEvent answers it by reloading the profile,
                        // so counts refresh after the change.
                        EventBus.getDefault().post(new EventBusMessage(38));

                    }
                });
                break;

        }

    }

    private void initSharePanel() {
        mSharePanel = ShareDialogUtils.getShareBuilder(this)
                .grid()
                .title(R.string.share)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Share data comes from the loaded user for another profile, and from the
                        // application's stored user for one's own. contentType is 4 for one's own
                        // profile and 5 for another user's.
                        mShareType = which;

                        String shareUrl = "";
                        String userNumber = "";
                        String headImgUrl = "";
                        int contentType = 4;
                        // If another user's profile has not loaded yet, the URL, number and image
                        // stay empty and contentType stays 4.
                        if (!mUserSelf) {
                            if (mCurrentUser != null) {
                                headImgUrl = mCurrentUser.getLogourl();
                                shareUrl = mCurrentUser.getShare_url();
                                userNumber = mCurrentUser.getName();
                                contentType = 5;
                            }
                        } else {
                            headImgUrl = YZBApplication.getUser_2().getLogourl();
                            shareUrl = YZBApplication.getUser_2().getShare_url();
                            userNumber = YZBApplication.getUser_2().getName();
                        }

                        shareUrl = ShareDialogUtils.addAppName(shareUrl);
                        // Element 0 is passed on as the share title and element 1 as the
                        // description. The copy option places the description followed by the URL
                        // on the clipboard.
                        String[] shareContent = Utils.getShareTitleAndDescript(mActivity, contentType, mTvUserNickname.getText().toString(), "", userNumber, "");


                        if (mShareType == SHARE_TYPE_COPY) {
                            Utils.copyToClipboard(mActivity.getApplicationContext(), shareContent[1] + shareUrl);
                        } else {
                            shareUserInfo(shareContent[0], shareContent[1], shareUrl, headImgUrl);
                        }
                    }
                })
                .build();
    }

    private void loadImageData() {
        // Requests the user's image list starting at 0 with a count of 20. There is no paging
        // here, so each call replaces the whole video list.
        PostRequest request = (PostRequest) OkGo.post(ApiConstant.getLotusUserShowList())
                .tag(this)
                .params("name", mUserNumber)
                .params("start", "0")
                .params("count", 20);

        request.executeLotus(new LotusCallback<PersonalImageArrayEntity>() {
            @Override
            public void onSuccess(Response<PersonalImageArrayEntity> response) {
                PersonalImageArrayEntity body = response.body();
                if (isFinishing() || body == null) {
                    return;
                }
                // The list is cleared even when the response has no images, leaving the video tab
                // empty.
                mUserVideos.clear();
                if (body.getImages() != null) {
                    mUserVideos.addAll(body.getImages());
                }
                // The adapter is updated only while the video tab is shown. Otherwise the data
                // waits until that tab is clicked.
                if (mCurrentTab == TAB_VIDEO) {
                    mAdapter.setList(mUserVideos);
                }
            }

        });
    }

    private void laodUserData() {
        ApiHelper.userinfoFull(mActivity, mUserNumber, new LotusCallback<UserFullEntity>() {
            @Override
            public void onSuccess(Response<UserFullEntity> response) {
                UserFullEntity body = response.body();
                // Stops if the activity is finishing or the body is null, leaving the previous
                // profile on screen.
                if (isFinishing() || body == null) {
                    return;
                }
                User user = body.getUser();
                mCurrentUser = user;
                // For one's own profile, the application-wide user is replaced with the fresh
                // copy. The user is cached for chat either way.
                if (mUserSelf) {
                    YZBApplication.setUser(user);
                }
                ChatUserUtil.saveUserinfoToCache(user);
                // 显示用户信息
                setUserData(user);
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }

            // Runs after success or failure, so the image and activity lists load even when the
            // profile request fails.
            @Override
            public void onFinish() {
                super.onFinish();
                if (!isFinishing()) {
                    loadImageData();
                    loadActivityData(true);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than cancelled from the edit screen reloads the profile to show the
        // edits.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == REQUEST_CODE_INFO) {
                laodUserData();
            }
        }
    }

    int lastId = 0;

    /**
     * With refreshing true, it restarts from page 0 and closes the pull-to-refresh when done. With
     * false, it requests mCurrentPage and closes load-more.
     */
    private void loadActivityData(final boolean refreshing) {
        if (refreshing) {
            mCurrentPage = 0;
            lastId = 0;
        }
        ApiHelper.lotusPersonTrends(mCurrentPage, mUserNumber, lastId, new LotusCallback<PageBean<FindEntity>>() {
            @Override
            public void onSuccess(Response<PageBean<FindEntity>> response) {
                if (isFinishing() || response == null) {
                    return;
                }
                // Old items are cleared only on a refreshing success, so a failed refresh keeps
                // the previous list.
                if (refreshing) {
                    mUserActivitys.clear();
                }
                List<FindEntity> userEntities = response.body().getList();
                // An empty or null page turns load-more off for the activity tab. Any items turn
                // it back on.
                if (userEntities != null && !userEntities.isEmpty()) {
                    mUserActivitys.addAll(userEntities);
                    mActivityEnableLoadmore = true;
                } else {
                    mActivityEnableLoadmore = false;
                }
                mCurrentPage = response.body().getNext();
                // Load-more is enabled only while the activity tab is visible. Other tabs keep it
                // off, and it is restored when switching back.
                if (mCurrentTab == TAB_ACTIVITY) {
                    mRefreshLayout.setEnableLoadMore(mActivityEnableLoadmore);
                    mAdapter.setList(mUserActivitys);
                } else {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isFinishing()) {
                    return;
                }
                // Whichever spinner this request opened is closed, matching the refreshing flag.
                if (refreshing) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Updates tab labels, indicators, load-more and, for one's own profile, which add button
     * shows. Unknown values fall into the data tab. Callers must set the adapter list themselves.
     */
    private void updateCurrentTab(int type) {
        switch (type) {
            case TAB_ACTIVITY:
                mCurrentTab = TAB_ACTIVITY;
                mTvLabelData.setTextColor(ContextCompat.getColor(mActivity, R.color.color_9));
                mIvIndexData.setVisibility(View.GONE);
                mTvLabelActivity.setTextColor(ContextCompat.getColor(mActivity, R.color.black3));
                mIvIndexActivity.setVisibility(View.VISIBLE);
                mTvLabelVideo.setTextColor(ContextCompat.getColor(mActivity, R.color.color_9));
                mIvIndexVideo.setVisibility(View.GONE);
                mRefreshLayout.setEnableLoadMore(mActivityEnableLoadmore);
                if (mUserSelf) {
                    mIvAddActivity.setVisibility(View.VISIBLE);
                    mIvAddVideo.setVisibility(View.GONE);
                }
                break;
            case TAB_VIDEO:
                mCurrentTab = TAB_VIDEO;
                mTvLabelData.setTextColor(ContextCompat.getColor(mActivity, R.color.color_9));
                mIvIndexData.setVisibility(View.GONE);
                mTvLabelActivity.setTextColor(ContextCompat.getColor(mActivity, R.color.color_9));
                mIvIndexActivity.setVisibility(View.GONE);
                mTvLabelVideo.setTextColor(ContextCompat.getColor(mActivity, R.color.black3));
                mIvIndexVideo.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(false);
                if (mUserSelf) {
                    mIvAddActivity.setVisibility(View.GONE);
                    mIvAddVideo.setVisibility(View.VISIBLE);
                }
                break;
            case TAB_DATA:
            default:
                mCurrentTab = TAB_DATA;
                mTvLabelData.setTextColor(ContextCompat.getColor(mActivity, R.color.black3));
                mIvIndexData.setVisibility(View.VISIBLE);
                mTvLabelActivity.setTextColor(ContextCompat.getColor(mActivity, R.color.color_9));
                mIvIndexActivity.setVisibility(View.GONE);
                mTvLabelVideo.setTextColor(ContextCompat.getColor(mActivity, R.color.color_9));
                mIvIndexVideo.setVisibility(View.GONE);
                mRefreshLayout.setEnableLoadMore(false);
                if (mUserSelf) {
                    mIvAddActivity.setVisibility(View.GONE);
                    mIvAddVideo.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void setUserData(User user) {
        UserUtil.loadUserPhoto(mActivity, user.getLogourl(), mIvImageLogo);

        // Only one's own profile fills the edit-screen extras, including the anchor-location flag
        // read from preferences and the user's tags.
        if (mUserSelf) {
            bundle.putString("nickname", user.getNickname());
            bundle.putString("headimgurl", user.getLogourl());
            bundle.putString("sex", user.getGender());
            bundle.putString("city", user.getLocation());
            bundle.putString("description", user.getSignature());
            bundle.putString("birthday", user.getBirthday());
            bundle.putInt("anchor_level", user.getAnchor_level());
            bundle.putString("aclocation", user.getAclocation());
            boolean acloation_type = Preferences.getInstance(mActivity).getBoolean("KEY_ANCHOR_LOCATION", false);
            bundle.putBoolean("acloation_type", acloation_type);
            mTagEntityList = (ArrayList<TagEntity>) user.getTags();
            bundle.putSerializable("extra_users_tags", mTagEntityList);
        }
        mUserDatas.clear();
        mUserDatas.add(user);
        // The data tab list is refreshed in the adapter only when that tab is current.
        if (mCurrentTab == TAB_DATA) {
            mAdapter.setList(mUserDatas);
        }
        mTvUserNickname.setText(user.getNickname());

        UserUtil.setFindGender(this, llUserSexBg, tvUserAge, ivUserSex, user.getGender(), user.getBirthday());

        mTvUserFansCount.setText(String.valueOf(user.getFans_count()));
        mTvUserFollowCount.setText(String.valueOf(user.getFollow_count()));

        if (user.getIs_cert() == 1) {
            mTvUserAuth.setVisibility(View.VISIBLE);
        } else {
            mTvUserAuth.setVisibility(View.GONE);
        }

        // Solo status 0, 1 and 2 choose the free, busy and offline icons. Any other value leaves
        // the previous image in place.
        if (user.getSolo_status() == 0) {
            mIvUserState.setImageResource(R.drawable.icon_state_free);
        } else if (user.getSolo_status() == 1) {
            mIvUserState.setImageResource(R.drawable.icon_state_busy);
        } else if (user.getSolo_status() == 2) {
            mIvUserState.setImageResource(R.drawable.icon_state_offline);
        }
        // mCurrentUser was set to this same user just before setUserData is called, so the toggle
        // reflects the loaded follow flag.
        boolean isFollowed = mCurrentUser.getFollowed() == 1;
        mIvUserFollow.setChecked(isFollowed);


    }
}
