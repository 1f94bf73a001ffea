package com.valvivio.video.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cocosw.bottomsheet.BottomSheet;
import com.brivatix.common.util.Logger;
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.talteren.network.AppConfig;
import com.github.mzule.activityrouter.router.Routers;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity.BaseHomeTabActivity;
import com.valvivio.video.activity.CashInActivityEx;
import com.valvivio.video.activity.FreeFlowWebViewActivity;
import com.valvivio.video.activity.NobleCenterActivity;
import com.valvivio.video.activity.SettingActivity;
import com.valvivio.video.activity_new.MyFansGroupActivity;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.activity_new.activity.message.InviteFriendsActivity;
import com.valvivio.video.activity_new.activity.message.UserGuardActivity;
import com.valvivio.video.activity_new.activity.profit.MyProfitNewActivity;
import com.valvivio.video.adapter.LeftCenterAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseFragment;
import com.valvivio.video.bean.PersonalListEntity;
import com.valvivio.video.bean.PersonalListEntityArray;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.im.ChatRoomListActivity;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.FlavorUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.linwg.org.lib.LCardView;

/**
 * 我的
 */
public class MyCenterFragment extends BaseFragment {
    @BindView(R.id.my_center_listview)
    ListView mLeftLl;
    @BindView(R.id.rl_vip_goto)
    RelativeLayout rl_vip_goto;

    @BindView(R.id.icon_vip)
    ImageView iconVip;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.mine_image_manager)
    View mineImageManager;
    @BindView(R.id.my_center_bg)
    View headerBg;
    @BindView(R.id.ll_message)
    View llMessage;

    @BindView(R.id.unread_message)
    TextView unreadMessage;

    @BindView(R.id.fans_layout)
    ViewGroup fansLayout;

    @BindView(R.id.qz_arrow)
    ImageView qzArrow;

    @BindView(R.id.cardview)
    LCardView lCardView;

    private List<PersonalListEntity> mPersonalListEntityList;
    private LeftCenterAdapter mLeftCenterAdapter;
    private BottomSheet mSharePanel;
    protected int mShareType;
    private static final String TAG = "MyCenterFragment";

    public static final int REQUEST_CODE_BIND_PHONE = 111;
    private Dialog mConfirmBindPhoneDialog;
    protected static final int SHARE_TYPE_COPY = R.id.menu_share_copy_url;
    private PersonalListEntity personalListEntity;

    @BindView(R.id.mine_share)
    ImageView mineShare;
    @BindView(R.id.nick_review_state)
    TextView maskNameTv;
    @BindView(R.id.review_mask)
    TextView maskAvatarTv;

    @BindView(R.id.mine_friends)
    TextView mineFriends;

    @BindView(R.id.mine_fans)
    TextView mineFans;
    @BindView(R.id.mine_fans_desc)
    TextView mineFansDesc;
    @BindView(R.id.mine_attention)
    TextView mineAttention;
    @BindView(R.id.mine_attention_desc)
    TextView mineAttentionDesc;


    @BindView(R.id.mine_id)
    TextView mineId;
    @BindView(R.id.my_user_photo)
    MyUserPhoto myUserPhoto;
    @BindView(R.id.user_info_ll)
    LinearLayout userInfoLl;
    @BindView(R.id.mine_name)
    TextView mineName;

    @BindView(R.id.user_gender_tv)
    TextView userGenderTv;
    @BindView(R.id.user_anchor_level_iv)
    ImageView userAnchorLevelIv;
    @BindView(R.id.user_noble_level_iv)
    ImageView userNobleLevelIv;
    @BindView(R.id.user_title_tv)
    TextView userTitleTv;
    @BindView(R.id.user_level_tv)
    TextView userLevelTv;
    @BindView(R.id.user_vip_level_iv)
    ImageView userVipLevelIv;
    @BindView(R.id.official_cert_level_name)
    TextView certificationTv;

    Unbinder unbinder;
    protected String huaWeiUrl = "";
    private View mView;
    private Preferences mPref;

    protected String certificationUrl;
    protected String phoneBind;

    public MyCenterFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields, and the EventBus unregister pairs with the register
        // in onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The status bar colour is picked per flavor before the layout is inflated.
        if (FlavorUtils.isQz()) {
            setStatusBarColor(R.color.volite);
        } else {
            setStatusBarColor(R.color.my_center_tab);
        }
        unbinder = ButterKnife.bind(this, mView = inflater.inflate(R.layout.fragment_my_center_layout, container, false));

        //视频秀场UI更新
        if (FlavorUtils.isQz()) {
            qzArrow.setVisibility(View.VISIBLE);

            // The cast requires headerBg's parent to be a FrameLayout. The height is 175 dp
            // converted to pixels for the current screen density.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) headerBg.getLayoutParams();
            layoutParams.height = Utils.Dp2Px(getContext(), 175);
            headerBg.setLayoutParams(layoutParams);
            headerBg.setBackgroundResource(R.drawable.qz_my_center_bg);

            // The card's background, shadow, corners and elevation are all cleared so the taller
            // header image shows through.
            lCardView.setCardBackgroundColor(Color.TRANSPARENT);
            lCardView.setShadowColor(Color.TRANSPARENT);
            lCardView.setCornerRadius(0);
            lCardView.setElevation(0);
            lCardView.setShadowSize(0);

            mineName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mineId.setTextColor(Color.WHITE);
            mineFans.setTextColor(Color.WHITE);
            mineAttention.setTextColor(Color.WHITE);
            // 0xB3 alpha is 179/255, about 70% opaque white.
            mineFansDesc.setTextColor(Color.parseColor("#B3FFFFFF"));
            mineAttentionDesc.setTextColor(Color.parseColor("#B3FFFFFF"));
        }

        mPref = Preferences.getInstance(getActivity());
        // The stored unread count is cleared every time this view is created.
        mPref.putInt("unread_message_count", 0);

        initViews();
        initSharePanel();
        // Registration happens after the views are bound and initialised, so MAIN-thread events
        // never find unbound fields. It is undone in onDestroyView.
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed.
        // It is only attached under a BaseHomeTabActivity.
        if (null != getActivity() && !getActivity().isFinishing()) {
            if (getActivity() instanceof BaseHomeTabActivity) {
                ((BaseHomeTabActivity) getActivity()).mMessageCenterModel
                        .getUnreadMessageCount().observe(getViewLifecycleOwner(), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        Logger.d("lytest", "nm=" + integer);

                        // The bound view can be null once ButterKnife has unbound it.
                        if (null == unreadMessage) {
                            return;
                        }
                        unreadMessage.setVisibility(View.GONE);
                        if (integer > 0) {
                            unreadMessage.setVisibility(View.VISIBLE);
                            // Counts above 99 are capped in the badge, so 150 shows "99+". Zero or
                            // negative counts hide the badge.
                            if (integer > 99) {
                                unreadMessage.setText("99+");
                            } else {
                                unreadMessage.setText(integer + "");
                            }
                        } else {
                            unreadMessage.setVisibility(View.GONE);
                        }
                    }
                });
            }

        }
    }

    @OnClick({R.id.mine_image_manager, R.id.mine_settings, R.id.cardview, R.id.mine_share, R.id.mine_message, R.id.mine_noble, R.id.mine_fans_group, R.id.rl_vip_goto})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.cardview: {
                // This opens the current user's own profile using the stored user number.
                String id = Preferences.getInstance(mActivity).getUserNumber();
                Intent intent = new Intent(mActivity, UserCenterActivity.class);
                intent.putExtra("extra_user_id", id);
                mActivity.startActivity(intent);
            }
            break;
            case R.id.mine_message: {
                Intent intent = new Intent(getContext(), ChatRoomListActivity.class);
                startActivity(intent);
            }
            break;

            case R.id.mine_noble: {
                startActivity(new Intent(getActivity(), NobleCenterActivity.class));
            }
            break;

            case R.id.mine_image_manager:
                // personalListEntity stays null until the list has loaded with a special_type 1
                // entry, and click ignores null.
                click(personalListEntity);
                break;

            case R.id.mine_settings:
                mActivity.startActivity(new Intent(getActivity(), SettingActivity.class));
                break;

            case R.id.mine_share:
                mSharePanel.show();
                break;

            case R.id.mine_fans_group:
                startActivity(new Intent(getActivity(), MyFansGroupActivity.class));
                break;

            case R.id.rl_vip_goto:
                new WebViewBottomDialog.Builder(getParentFragmentManager())
                        .setHeightPercent(1.0f)
                        .showTitle()
                        .setUrl("" + AppConfig.getBvUrl())
                        .create().show();

                break;

            default:
                break;
        }

    }

    private void getPersonalListData() {
        ApiHelper.getInstance(getActivity()).getPersonalListData(new MyRequestCallBack<PersonalListEntityArray>() {
            @Override
            public void onSuccess(PersonalListEntityArray result) {
                // The response can arrive after the fragment has been detached, and then getString
                // and the views must not be used.
                if (!isAdded()) {
                    return;
                }
                if (result != null && result.getPersonal_info() != null) {
                    mPersonalListEntityList.clear();
                    mPersonalListEntityList.addAll(result.getPersonal_info());

                    // This runs before the special_type 1 entries are pulled out, so those entries
                    // are also searched for the certification URL.
                    getCertification(mPersonalListEntityList);

                    for (int i = 0; i < mPersonalListEntityList.size(); i++) {
                        if (mPersonalListEntityList.get(i).getSpecial_type() == 1) {
                            mineImageManager.setVisibility(View.VISIBLE);
                            personalListEntity = mPersonalListEntityList.get(i);
                            // Removing while indexing forward would skip the element that shifts
                            // into slot i, so i is stepped back. Every special_type 1 entry leaves
                            // the list, and the last one seen becomes the one the image-manager
                            // button opens.
                            mPersonalListEntityList.remove(i);
                            i--;
                        }
                    }
                    mLeftCenterAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        com.valvivio.video.utils.Logger.e("MycenterFragment", "onResume");
        updateUserInfo();

        // Both the profile and the menu list are fetched again on every resume.
        getPersonalListData();
    }

    private void updateUserInfo() {
        String userNumber = Preferences.getInstance(YZBApplication.getApp()).getUserNumber();
        String sessionId = Preferences.getInstance(YZBApplication.getApp()).getSessionId();
        // With no user number or session there is no logged-in user, so nothing is fetched.
        if (TextUtils.isEmpty(userNumber) || TextUtils.isEmpty(sessionId)) {
            return;
        }
        ApiHelper.userinfoFull(this, userNumber, new LotusCallback<UserFullEntity>() {
            @Override
            public void onSuccess(Response<UserFullEntity> response) {
                UserFullEntity userEntity = response.body();
                // The fetched user is cached for chat, set as the app user, and its name stored as
                // the user number before the header is redrawn.
                if (isAdded() && null != userEntity) {
                    User user = userEntity.getUser();
                    ChatUserUtil.saveUserinfoToCache(user);
                    YZBApplication.setUser(user);
                    mPref.setUserNumber(user.getName());
                    initUserInfo(user, userEntity.getNicknameCreting(), userEntity.getAvatarCerting());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The pull-to-refresh spinner is ended whether the request succeeded or failed,
                // but only while still attached.
                if (isAdded()) {
                    mRefreshLayout.finishRefresh();
                }
            }


        });
    }

    private void getCertification(List<PersonalListEntity> mPersonalListEntityList) {
        for (PersonalListEntity personalListEntity : mPersonalListEntityList) {
            // Entries are matched by their visible title against the localized string. If several
            // match, the last one's URL is the one stored.
            if (personalListEntity.getTitle().equals(getString(R.string.attestation_name))) {
                Preferences.getInstance(getActivity()).putString("key_param_certifacation_url", personalListEntity.getUrl());
            }
        }
    }

    private void click(PersonalListEntity personalListEntity) {

        if (null == personalListEntity) {
            return;
        }
        String url = personalListEntity.getUrl();
        String title = personalListEntity.getTitle();
        int redirect = personalListEntity.getRedirect();
        boolean is_share = personalListEntity.isIs_share();
        Logger.d("Chosen", "replaceUrl=" + url);
        // The branches are checked in order and the first match wins. The first two compare the
        // URL, the third compares the title, and the next two compare the type.
        if (personalListEntity.getUrl().equals(getString(R.string.e_coin_cash_in))) {
            StatisticsUtil.statisticEvent("nav_left_cach_in");
            Intent intent = new Intent(getActivity(), CashInActivityEx.class);
            startActivity(intent);
        } else if (personalListEntity.getUrl().equals(getString(R.string.my_profit))) {
            StatisticsUtil.statisticEvent("nav_left_profile");
            Intent intent = new Intent(getActivity(), MyProfitNewActivity.class);
            startActivity(intent);
        } else if (personalListEntity.getTitle().equals(getString(R.string.free_flow))) {
            Intent intent = new Intent(getContext(), FreeFlowWebViewActivity.class);
            intent.putExtra("extra_free_flow_url", personalListEntity.getUrl());
            startActivityForResult(intent, 7021);
        } else if (personalListEntity.getType() == 100) {
            Log.i("Chosen", "我守护的人");
            Intent intent = new Intent(mActivity, UserGuardActivity.class);
            startActivity(intent);

        } else if (personalListEntity.getType() == 101) {
            StatisticsUtil.statisticEvent("message_friends_search_btn");
            Intent intent = new Intent(getActivity(), InviteFriendsActivity.class);
            startActivity(intent);
        } else {
            // When redirect is 1, the server URL is replaced by huaWeiUrl before the scheme checks
            // below.
            if (redirect == 1) {
                url = huaWeiUrl;
            }
            // A custom-scheme link is turned into an Intent by the router. If it resolves to
            // nothing, the tap is ignored.
            if (url.startsWith("oupai://")) {
                Intent intent = Routers.resolve(getActivity(), url);
                if (intent == null) {
                    return;
                }
                if (!TextUtils.isEmpty(title)) {
                    intent.putExtra("extra_title", title);
                }
                startActivity(intent);
            } else if (url.startsWith("http") || url.startsWith("https") || url.startsWith("www.")) {
                if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.attestation_name))) { //认证中心
                    phoneBind = mPref.getString("key_param_phone_bind");
                    certificationUrl = mPref.getString("key_param_certifacation_url");
                    // Only "1" with a cached certification URL opens the page directly. "0" asks
                    // the user to bind a phone. An empty or any other value falls through to
                    // getCertificationUrl.
                    if (!TextUtils.isEmpty(phoneBind)) {
                        if (phoneBind.equals("1")) {
                            if (!TextUtils.isEmpty(certificationUrl)) {//认证中心
                                new WebViewBottomDialog.Builder(getParentFragmentManager())
                                        .setHeightPercent(1.0f)
                                        .showTitle()
                                        .setUrl("" + url)
                                        .create().show();

                            } else {
                                getCertificationUrl(url, is_share, title);
                            }
                        } else if (phoneBind.equals("0")) {
                            showBindPhoneDialog(url);
                        } else {
                            getCertificationUrl(url, is_share, title);
                        }
                    } else {
                        getCertificationUrl(url, is_share, title);
                    }
                } else {
                    WebViewIntentUtils.startWebViewProcess(mActivity,WebViewIntentUtils.WebParamsHolder.createWebParamsHolder()
                    .withUrl(url).withShowShare(is_share).withType(14).withTitle(title));
                }
            } else {
                // Links with any other scheme do nothing. The toast only appears for the flow-cash
                // title when it has no URL.
                if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.flow_cash)) && TextUtils.isEmpty(url)) {
                    SingleToast.show(getActivity(), R.string.huawei_not_bind_phone_tip);
                }
            }
        }
    }

    private void initUserInfo(User user, boolean isShowNameMask, boolean isShowAvatarMask) {

        if (null == getActivity() || getActivity().isFinishing() || null == user) {
            return;
        }
        UserUtil.showUserPhoto(getActivity(), user.getLogourl(), myUserPhoto);
        mineId.setText("ID:" + user.getName());
        mineName.setText(user.getNickname());
        if (isShowNameMask) {
            maskNameTv.setVisibility(View.VISIBLE);
        } else {
            maskNameTv.setVisibility(View.GONE);
        }

        UserUtil.setTrendsGender(userGenderTv, user.getGender(), user.getBirthday());
        // The photo's own VIP badge is always turned off, and VIP status is shown through iconVip
        // instead.
        myUserPhoto.setIsVip(0);

        if (isShowAvatarMask) {
            maskAvatarTv.setVisibility(View.VISIBLE);
        } else {
            maskAvatarTv.setVisibility(View.GONE);
        }
        if (user.getVip() == 1) {
            iconVip.setVisibility(View.VISIBLE);
        } else {
            iconVip.setVisibility(View.GONE);
        }

        //主播等级
        UserUtil.setUserLevel(userAnchorLevelIv, 3, user.getAnchor_level());

        //贵族等级
        UserUtil.setUserLevel(userNobleLevelIv, 5, user.getNoble_level());
        // The user title is always hidden and the numeric level is always shown.
        userTitleTv.setVisibility(View.GONE);//隐藏普通用户称号
        //普通用户等级
        userLevelTv.setVisibility(View.VISIBLE);

        UserUtil.setUserLevel(userLevelTv, 1, user.getLevel());
        //VIP 等级
        UserUtil.setUserLevel(userVipLevelIv, 2, user.getVip_level());

        UserUtil.setCertification(getContext(), certificationTv, user.getCertification());

        mineFans.setText("" + user.getFans_count());
        mineAttention.setText("" + user.getFollow_count());

        mineFriends.setText("" + user.getFriend_count());
    }

    /**
     * The dialog shows the URL passed in, not the cached certificationUrl. The cached value only
     * decides whether anything opens, so with no cached URL this call does nothing.
     */
    private void getCertificationUrl(String url, boolean is_share, String title) {
        certificationUrl = mPref.getString("key_param_certifacation_url");
        phoneBind = mPref.getString("key_param_phone_bind");
        if (!TextUtils.isEmpty(certificationUrl)) {
            new WebViewBottomDialog.Builder(getParentFragmentManager())
                    .setHeightPercent(1.0f)
                    .showTitle()
                    .setUrl("" + url)
                    .create().show();
        }
    }

    private void initViews() {
        // The fans-club row appears only when the fans-club control preference holds a value.
        if (TextUtils.isEmpty(mPref.getString("key_fans_club_control"))) {
            fansLayout.setVisibility(View.GONE);
        } else {
            fansLayout.setVisibility(View.VISIBLE);
        }
        mPersonalListEntityList = new ArrayList<PersonalListEntity>();
        mLeftCenterAdapter = new LeftCenterAdapter(getActivity(), mPersonalListEntityList, true);
        mLeftLl.setAdapter(mLeftCenterAdapter);
        mLeftLl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the trimmed list, which no longer holds the special_type 1
                // entries because they are removed before notifyDataSetChanged.
                click(mPersonalListEntityList.get(position));
            }
        });

        // Only pull-to-refresh is used, and it reloads the profile, not the menu list.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                updateUserInfo();
            }
        });
        // This observer is bound to the fragment's lifecycle, not the view's, so it lasts across
        // view recreation.
        LiveDataBusX.getInstance().with("update_user_info", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                updateUserInfo();
            }
        });
        // The VIP entry is shown only when a BV URL is configured, and that same URL is what the
        // click opens full height.
        rl_vip_goto.setVisibility(TextUtils.isEmpty(AppConfig.getBvUrl()) ? View.GONE : View.VISIBLE);
    }

    private void initSharePanel() {
        mSharePanel = ShareDialogUtils.getShareBuilder(mActivity).grid().
                title(R.string.share).listener((dialog, which) -> {
            mShareType = which;
            String url = YZBApplication.getUser_2().getLogourl();
            String shareUrl = YZBApplication.getUser_2().getShare_url();
            String[] strings = Utils.getShareTitleAndDescript(getActivity(), 4, mineName.getText().toString(), "", YZBApplication.getUser_2().getName(), "");
            String addAppName = ShareDialogUtils.addAppName(shareUrl);
            // which is the id of the chosen share menu item. The copy item copies the link and
            // every other item starts a share.
            if (mShareType == SHARE_TYPE_COPY) {
                Utils.copyToClipboard(mActivity, addAppName);
            } else {
                //根据所选分享入口，构造分享实体
                shareUserInfo(strings[0], strings[1], addAppName, url);
            }
        }).build();
    }

    private void showBindPhoneDialog(String url) {
        // The dialog is built only once, so the url from the first call stays with it for every
        // later show.
        if (null == mConfirmBindPhoneDialog) {
            mConfirmBindPhoneDialog = DialogUtil.getBindPhoneDialog(getActivity(), REQUEST_CODE_BIND_PHONE, url);
        }
        mConfirmBindPhoneDialog.show();
    }

    private void shareUserInfo(final String shareTitle, final String shareContent, final String shareUrl, final String logourl) {
        showLoadingDialog(R.string.sharing, false, true);
        new AsyncTask<Object, Integer, String>() {
            @Override
            protected String doInBackground(Object... params) {
                // The logo URL is resolved to a local image path off the main thread. An empty
                // result falls back to the app logo file in the files directory.
                if (params != null && params.length > 0) {
                    return Utils.getLocalImagePath(params[0].toString());
                }
                return "";
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                String imagePath = result;
                if (TextUtils.isEmpty(imagePath)) {
                    imagePath = mActivity.getFilesDir() + File.separator + FileUtil.LOGO_FILE_NAME;
                }
                ShareContentWebpage content = new ShareContentWebpage(shareTitle,
                        shareContent, shareUrl, imagePath);
                Utils.shareContent(mActivity, mShareType, content, "video");
                // The loading dialog shown before the task started is closed only once the share
                // has been handed off.
                dismissLoadingDialog();
            }
        }.execute(logourl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage eventBusMessage) {
        // Events can arrive between onDestroyView and detach, so nothing is touched unless the
        // fragment is still added.
        if (!isAdded()) {
            return;
        }
        if (null != eventBusMessage) {
            // 42 reruns the whole resume refresh, both profile and menu list. 48 refreshes only
            // the profile.
            if (42 == eventBusMessage.getWhat()) {
                onResume();
            }
            if (48 == eventBusMessage.getWhat()) {
                updateUserInfo();
            }

        }
    }
}
