/*
 * Shows the signed-in user's profile header and a three-column grid of menu entries, and sends
 * taps on those entries to activities or web pages. onCreateView binds the views, resets a stored
 * unread-message count to zero and builds the grid and the share panel. Each onResume, and each
 * pull-to-refresh, fetches the full user info and the menu list again. The menu list lives in
 * mPersonalListEntityList, which both the adapter and the item click handler read, and the
 * certification entry's URL is copied into Preferences so the click path can check it later.
 * Sharing goes through a bottom sheet whose choice is stored in mShareType before an AsyncTask
 * resolves a local image and hands the content on.
 */
package com.valvivio.video.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cocosw.bottomsheet.BottomSheet;
import com.github.mzule.activityrouter.router.Routers;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.old.util.DensityUtil;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity.CashInActivityEx;
import com.valvivio.video.activity.FreeFlowWebViewActivity;
import com.valvivio.video.activity.SettingActivity;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.activity_new.activity.message.InviteFriendsActivity;
import com.valvivio.video.activity_new.activity.message.UserGuardActivity;
import com.valvivio.video.activity_new.activity.profit.MyProfitNewActivity;
import com.valvivio.video.activity_new.item.BananaCenterRvAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseFragment;
import com.valvivio.video.bean.PersonalListEntity;
import com.valvivio.video.bean.PersonalListEntityArray;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.WebViewIntentUtils;
import com.valvivio.video.view.MyUserPhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MineBananaFragment extends BaseFragment {
    /**
     * Compared with the value the share sheet passes for the clicked item; a match copies text to
     * the clipboard instead of sharing.
     */
    protected static final int SHARE_TYPE_COPY = R.id.menu_share_copy_url;
    /**
     * Request code passed to the bind-phone dialog when it is first built.
     */
    public static final int REQUEST_CODE_BIND_PHONE = 0x6f;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields are only valid between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.my_user_photo)
    MyUserPhoto myUserPhoto;
    @BindView(R.id.mine_share)
    ImageView mineShare;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.user_gender_tv)
    TextView userGenderTv;
    @BindView(R.id.user_title_tv)
    TextView userTitleTv;
    @BindView(R.id.user_level_tv)
    TextView userLevelTv;
    @BindView(R.id.user_vip_level_iv)
    ImageView userVipLevelIv;
    @BindView(R.id.user_anchor_level_iv)
    ImageView userAnchorLevelIv;
    @BindView(R.id.user_noble_level_iv)
    ImageView userNobleLevelIv;
    @BindView(R.id.user_info_ll)
    LinearLayout userInfoLl;//用户名，级别，认证和官权
    @BindView(R.id.mine_id)
    TextView mineId;
    @BindView(R.id.mine_fans)
    TextView mineFans;
    @BindView(R.id.mine_attention)
    TextView mineAttention;
    @BindView(R.id.official_cert_level_name)
    TextView certificationTv;
    @BindView(R.id.rv_personal)
    RecyclerView mRecyclerView;
    @BindView(R.id.space_status)
    View space_status;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    /**
     * Set by the share sheet click before shareUserInfo runs, and read later in onPostExecute, so
     * a second pick made while an earlier share is still loading changes the type that earlier
     * share uses.
     */
    protected int mShareType;
    /**
     * Refreshed from "key_param_phone_bind" on each certification click; "1" together with a
     * stored certification URL opens the page, and "0" shows the bind dialog.
     */
    protected String phoneBind;
    private Preferences mPref;
    /**
     * Replaces an entry's URL when that entry's redirect value is 1.
     */
    protected String huaWeiUrl = "";    /*华为地址*/
    /**
     * Read from "key_param_certifacation_url", which getCertification fills from the menu list;
     * also handed to the bind-phone dialog when the dialog is created.
     */
    protected String certificationUrl;  /*认证地址*/

    private BottomSheet mSharePanel;
    private BananaCenterRvAdapter mLeftCenterAdapter;
    /**
     * Cleared and refilled on each successful load; the item click handler indexes into it by
     * adapter position, so it must hold the same entries, in the same order, as the adapter.
     */
    private List<PersonalListEntity> mPersonalListEntityList;
    /**
     * Built lazily on the first need and then reused.
     */
    private Dialog mConfirmBindPhoneDialog;
    private View mView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field and removes the click listeners, so code that runs after
        // this must not touch the views.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_mycenter_banana_layout, container, false);
        //这里采用视图注解技术，初始化控件
        unbinder = ButterKnife.bind(this, mView);
        mPref = Preferences.getInstance(getActivity());
        // Runs each time the view is created, so the stored unread-message count is zero whenever
        // this screen is shown.
        mPref.putInt("unread_message_count", 0);

        // Must follow ButterKnife.bind, because initViews reads the injected views.
        initViews();
        initSharePanel();

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume; the pull-to-refresh listener calls onResume, so a
        // manual refresh takes the same path.
        updateUserInfo();//更新用户信息
        getPersonalListData();//获取每个item具体信息

    }

    @OnClick({R.id.fl_center, R.id.mine_settings, R.id.mine_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_center://用户详情
                // The locally stored user number is passed to UserCenterActivity as
                // "extra_user_id".
                String number = Preferences.getInstance(mActivity).getUserNumber();
                Intent intent = new Intent(mActivity, UserCenterActivity.class);
                intent.putExtra("extra_user_id", number);
                mActivity.startActivity(intent);
                break;
            case R.id.mine_share://分享
                mSharePanel.show();
                break;
            case R.id.mine_settings://设置
                mActivity.startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            // Any other view id is ignored.
            default:
        }
    }

    /**
     * Checks every entry; each one whose title equals attestation_name writes its URL to
     * Preferences, so if several match, the last one wins.
     */
    private void getCertification(List<PersonalListEntity> mPersonalListEntityList) {
        for (PersonalListEntity personalListEntity : mPersonalListEntityList) {
            if (personalListEntity.getTitle().equals(getString(R.string.attestation_name))) {
                Preferences.getInstance(getActivity()).putString("key_param_certifacation_url", personalListEntity.getUrl());
            }
        }
    }

    /**
     * 获取个人信息列表数据
     */
    private void getPersonalListData() {
        ApiHelper.getInstance(getActivity()).getPersonalListData(new MyRequestCallBack<PersonalListEntityArray>() {
            @Override
            public void onSuccess(PersonalListEntityArray personalListEntityArray) {
                // Stops when there is no body or the fragment is detached; getString, used by
                // getCertification, needs an attached fragment.
                if (personalListEntityArray == null || !isAdded()) return;

                if (personalListEntityArray != null && personalListEntityArray.getPersonal_info() != null) {
                    // Clears and then refills the same list object, so the adapter content and the
                    // list the click handler indexes stay in step; getCertification runs after the
                    // list is filled so it sees the new entries.
                    mPersonalListEntityList.clear();
                    mPersonalListEntityList.addAll(personalListEntityArray.getPersonal_info());
                    mLeftCenterAdapter.setList(mPersonalListEntityList);
                    getCertification(mPersonalListEntityList);
                }
            }

            // On failure the previously loaded list stays on screen.
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onError(String message) {
                super.onError(message);

            }
        });
    }

    /**
     * 根据用户信息的结构展示个人信息
     */
    private void initUserInfo(User entity) {
        // Skips drawing when the activity is gone or finishing, or when no user was given.
        if (getActivity() == null || getActivity().isFinishing() || entity == null) {
            return;
        }
        //头像
        UserUtil.showUserPhoto(getActivity(), entity.getLogourl(), myUserPhoto);

        // Shows the account name with a prefix, e.g. a name "12345" appears as "ID:12345".
        mineId.setText("ID:" + entity.getName());//用户name
        mineName.setText(entity.getNickname());//昵称
        UserUtil.setGender(userGenderTv, entity.getGender(), entity.getBirthday());
        myUserPhoto.setIsVip(entity.getVip());
        // The second argument tells UserUtil which kind of level to render; this method passes 1,
        // 2, 3 and 5 for its different level views.
        UserUtil.setUserLevel(userAnchorLevelIv, 3, entity.getAnchor_level());
        UserUtil.setUserLevel(userNobleLevelIv, 5, entity.getNoble_level());

        // Only one of the two views is visible: the plain level when there is no title name,
        // otherwise the title with its colour background.
        if (TextUtils.isEmpty(entity.getTitle_name())) {    //没有称号
            userLevelTv.setVisibility(View.VISIBLE);
            userTitleTv.setVisibility(View.GONE);
            UserUtil.setUserLevel(userLevelTv, 1, entity.getLevel());
        } else {
            userLevelTv.setVisibility(View.GONE);
            userTitleTv.setVisibility(View.VISIBLE);
            userTitleTv.setBackground(UserUtil.getUserTitleDrawable(getContext(), entity.getTitle_color()));
            userTitleTv.setText(entity.getTitle_name());
        }
        UserUtil.setUserLevel(userVipLevelIv, 2, entity.getVip_level());
        UserUtil.setCertification(getContext(), certificationTv, entity.getCertification());

        // Appending an empty string passes setText a CharSequence, so the count is not taken as a
        // string resource id.
        mineFans.setText(entity.getFans_count() + "");//粉丝
        mineAttention.setText(entity.getFollow_count() + "");//关注
    }

    /**
     * 显示用户信息
     */
    private void updateUserInfo() {
        // Without a stored user number and session ID no request is made, but the refresh
        // animation is still stopped so a pull-to-refresh does not keep spinning.
        String userNumber = Preferences.getInstance(YZBApplication.getApp()).getUserNumber();
        String sessionId = Preferences.getInstance(YZBApplication.getApp()).getSessionId();
        if (TextUtils.isEmpty(userNumber) || TextUtils.isEmpty(sessionId)) {
            refresh_layout.finishRefresh();
            return;
        }
        ApiHelper.userinfoFull(this, userNumber, new LotusCallback<UserFullEntity>() {
            @Override
            public void onFinish() {
                // Ends the pull-to-refresh animation when the request completes, but only while
                // the fragment is still added.
                super.onFinish();
                if (MineBananaFragment.this.isAdded()) {
                    refresh_layout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(Response<UserFullEntity> response) {
                UserFullEntity entity = response.body();
                // The user is cached for chat, set on the application and its name stored as the
                // user number before the header is drawn, so later screens read the same data.
                if (MineBananaFragment.this.isAdded() && entity != null) {
                    User user = entity.getUser();
                    ChatUserUtil.saveUserinfoToCache(user);
                    YZBApplication.setUser(user);
                    mPref.setUserNumber(user.getName());
                    initUserInfo(user);
                }
            }
        });
    }

    private void initViews() {
        // Only pull-down refresh is used; load-more is switched off.
        refresh_layout.setEnableLoadMore(false);
        setStatusHeight(space_status);
        mPersonalListEntityList = new ArrayList<>();
        mLeftCenterAdapter = new BananaCenterRvAdapter(getActivity());
        mRecyclerView.setAdapter(mLeftCenterAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mLeftCenterAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<PersonalListEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, PersonalListEntity data, int position) {
                // Looks the entry up by position in mPersonalListEntityList rather than using the
                // data argument.
                click(mPersonalListEntityList.get(position));
            }
        });
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets 10dp on every side, so two neighbouring cells end up 20dp apart
                // and the outer cells keep 10dp from the edge.
                int vertical = DensityUtil.dp2px(10);
                int horizontal = DensityUtil.dp2px(10);
                outRect.left = horizontal;
                outRect.right = horizontal;
                outRect.top = vertical;
                outRect.bottom = vertical;
            }
        });
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Calls onResume directly to rerun both requests; updateUserInfo then ends the
                // refresh animation.
                MineBananaFragment.this.onResume();
            }
        });
    }

    /**
     * The checks run in order and the first match wins: the cash-in URL, the profit URL, the
     * free-flow title, type 100, type 101, and then routing by URL prefix. The first checks call
     * getUrl and getTitle directly, so both must be non-null.
     */
    private void click(PersonalListEntity entity) {
        if (entity == null) {
            return;
        }
        String url = entity.getUrl();
        String title = entity.getTitle();
        int redirect = entity.getRedirect();
        boolean is_share = entity.isIs_share();

        if (entity.getUrl().equals(getString(R.string.e_coin_cash_in))) {
            StatisticsUtil.statisticEvent("nav_left_cach_in");
            startActivity(new Intent(getActivity(), CashInActivityEx.class));
        } else if (entity.getUrl().equals(getString(R.string.my_profit))) {
            StatisticsUtil.statisticEvent("nav_left_profile");
            startActivity(new Intent(getActivity(), MyProfitNewActivity.class));
        } else if (entity.getTitle().equals(getString(R.string.free_flow))) {
            Intent intent = new Intent(getContext(), FreeFlowWebViewActivity.class);
            intent.putExtra("extra_free_flow_url", entity.getUrl());
            // Started for a result with request code 7021.
            startActivityForResult(intent, 7021);
        } else if (entity.getType() == 100) {
            startActivity(new Intent(mActivity, UserGuardActivity.class));
        } else if (entity.getType() == 101) {
            //邀请好友
            StatisticsUtil.statisticEvent("message_friends_search_btn");
            startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
        } else {
            Intent intent = null;
            // With redirect 1 the URL becomes huaWeiUrl; as initialized that is an empty string,
            // which matches no prefix below, so only the flow-cash toast branch can act.
            if (redirect == 1) url = huaWeiUrl;

            if (url.startsWith("oupai://")) {
                intent = Routers.resolve(getActivity(), url);
                if (intent != null) {
                    intent.putExtra("extra_title", title);
                }
            } else if (url.startsWith("http") || url.startsWith("https") || url.startsWith("www.")) {
                //认证需要先绑定手机
                if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.attestation_name))) {
                    // For the certification entry, a bind state of "1" with a stored certification
                    // URL opens the page, "0" shows the bind dialog, and any other state, such as
                    // nothing stored yet, goes to getCertificationUrl.
                    phoneBind = mPref.getString("key_param_phone_bind");
                    certificationUrl = mPref.getString("key_param_certifacation_url");
                    if (!TextUtils.isEmpty(phoneBind) && phoneBind.equals("1") && !TextUtils.isEmpty(certificationUrl)) {    //如果已经绑定了手机
                        WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                                .withUrl(url).withShowShare(is_share).withType(14).withTitle(title));
                    } else if (!TextUtils.isEmpty(phoneBind) && phoneBind.equals("0")) {
                        showBindPhoneDialog();
                    } else {
                        getCertificationUrl(url, is_share, title);
                    }
                } else {    //不需要手机号绑定
                    WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                            .withUrl(url).withShowShare(is_share).withType(14).withTitle(title));
                }
            } else if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.flow_cash))
                    && TextUtils.isEmpty(url)) {    //华为流量兑换
                // Shows a toast only for the flow-cash title with an empty URL; in every other
                // unmatched case the tap does nothing.
                SingleToast.show(getActivity(), R.string.huawei_not_bind_phone_tip);
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    private void showBindPhoneDialog() {
        // The dialog is built once with the certificationUrl at that moment; later calls show the
        // same instance and do not pass a newer URL.
        if (mConfirmBindPhoneDialog == null) {
            mConfirmBindPhoneDialog = DialogUtil.getBindPhoneDialog(getActivity(), REQUEST_CODE_BIND_PHONE, certificationUrl);
        }
        mConfirmBindPhoneDialog.show();
    }

    /**
     * @param replaceUrl  要打开的url
     * @param isShowShare 是否需要分享
     */
    private void getCertificationUrl(String replaceUrl, boolean isShowShare, String title) {
        // Reloads both values from Preferences; the page opened is replaceUrl, and it opens only
        // when a certification URL is stored, otherwise the tap does nothing.
        certificationUrl = mPref.getString("key_param_certifacation_url");
        phoneBind = mPref.getString("key_param_phone_bind");
        if (!TextUtils.isEmpty(certificationUrl)) {
            WebViewIntentUtils.startWebViewProcess(mActivity, WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                    .withUrl(replaceUrl).withShowShare(isShowShare).withType(14).withTitle(title));
        }
    }

    /**
     * 分享一张图片到各大平台
     */
    private void shareUserInfo(final String title, final String content, final String url, final String imageUrl) {
        // The loading dialog is dismissed in onPostExecute, after the image has been resolved.
        showLoadingDialog(R.string.sharing, false, true);
        new AsyncTask<Object, Integer, String>() {
            @Override
            protected String doInBackground(Object... params) {
                // The only parameter is the imageUrl passed to execute; without a parameter the
                // result is an empty string.
                String picPath = "";
                if (null != params && params.length > 0) {
                    picPath = Utils.getLocalImagePath(params[0].toString());
                }
                return picPath;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // 分享图片为空的话，使用本地的logo图片分享
                String imagePath = TextUtils.isEmpty(result) ? (YZBApplication.getApp().getFilesDir()
                        + File.separator + FileUtil.LOGO_FILE_NAME) : result;
                // An empty result falls back to the logo file in the app's files directory, so the
                // share always carries an image path.
                ShareContentWebpage shareWebpage = new ShareContentWebpage(title, content, url, imagePath);
                // mShareType is read here on the main thread, after the background lookup has
                // finished.
                Utils.shareContent(mActivity, mShareType, shareWebpage, "video");
                dismissLoadingDialog();
            }
        }.execute(imageUrl);
    }

    /**
     * 初始化弹出的分享面板
     */
    private void initSharePanel() {
        mSharePanel = ShareDialogUtils.getShareBuilder(mActivity).grid().
                title(R.string.share).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // i is the id of the clicked grid item, which is compared with SHARE_TYPE_COPY
                // below.
                mShareType = i;
                String logoUrl = YZBApplication.getUser_2().getLogourl();
                String shareUrl = YZBApplication.getUser_2().getShare_url();
                // Index 0 of the returned array is used as the share title and index 1 as the
                // description, for both sharing and copying.
                String[] shareTitleAndDescript = Utils.getShareTitleAndDescript(
                        getActivity(), 4, mineName.getText().toString(), "", YZBApplication.getUser_2().getName(), "");
                String finalShareUrl = ShareDialogUtils.addAppName(shareUrl);
                // Copying puts the description followed by the share URL on the clipboard and
                // skips the image lookup.
                if (mShareType == SHARE_TYPE_COPY) {
                    // 点击复制
                    Utils.copyToClipboard(mActivity, shareTitleAndDescript[1] + finalShareUrl);
                    return;
                }
                shareUserInfo(shareTitleAndDescript[0], shareTitleAndDescript[1], finalShareUrl, logoUrl);
            }
        }).build();
    }

}
