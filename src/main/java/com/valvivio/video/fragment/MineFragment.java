/*
 * Runs the profile screen. initViews sets up the function-list RecyclerView and the share bottom
 * sheet, then loadData fetches the function entries and the current user's full profile to fill
 * the list and the header. Tapping an entry goes through click: app-scheme URLs are routed, web
 * URLs open in the in-app web view, and the real-name entry is gated on stored phone-bind
 * preferences. Header buttons reach onViewClick, which opens settings, the user page, the follow
 * or fan lists, or the share panel. A chosen share target is stored in mShareType, then the text
 * is either copied or shared after the logo is resolved to a local file off the main thread.
 */
package com.valvivio.video.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.github.mzule.activityrouter.router.Routers;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity.SettingActivity;
import com.valvivio.video.activity_new.activity.message.AttentionActivity;
import com.valvivio.video.activity_new.activity.message.FansActivity;
import com.valvivio.video.activity_new.activity.userInfo.UserActivity;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter_new.MineFuncRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseBindFragment;
import com.valvivio.video.bean.PersonalListEntity;
import com.valvivio.video.bean.PersonalListEntityArray;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.ShareDialogUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.UserUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.WebViewIntentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseBindFragment {
    /**
     * Request code passed to DialogUtil.getBindPhoneDialog when the bind-phone dialog is first
     * built.
     */
    public static final int REQUEST_CODE_BIND_PHONE = 111;
    private static final String CASH_IN = "账户充值";
    private static final String AUTH = "实名认证";
    private static final String SHARE = "分享赚钱";
    /**
     * Menu id of the copy-link share item; the share listener compares the clicked item against it
     * to copy text instead of sharing.
     */
    protected static final int SHARE_TYPE_COPY = R.id.menu_share_copy_url;
    /**
     * Used in place of an entry's own URL when that entry's redirect value is 1.
     */
    protected String huaWeiUrl = "";

    @BindView(R.id.space_status)
    Space mSpaceStatus;
    @BindView(R.id.iv_useer_head)
    ImageView mIvUserHead;
    @BindView(R.id.tv_user_nickname)
    TextView mTvUserNickname;
    @BindView(R.id.tv_user_auth)
    TextView mTvUserAuth;
    @BindView(R.id.tv_user_id)
    TextView mTvUserId;
    @BindView(R.id.tv_user_follow)
    TextView mTvUserFollow;
    @BindView(R.id.tv_user_fans)
    TextView mTvUserFans;
    @BindView(R.id.rv_func_list)
    RecyclerView mRvFuncList;
    @BindView(R.id.iv_user_sex)
    AppCompatImageView ivUserSex;
    @BindView(R.id.tv_user_age)
    AppCompatTextView tvUserAge;
    @BindView(R.id.ll_user_sex_bg)
    LinearLayout llUserSexBg;

    /**
     * Backing list for the function RecyclerView; click indexes into it by adapter position, so it
     * must hold the same entries in the same order as the adapter.
     */
    private List<PersonalListEntity> mPersonalListEntityList;
    private MineFuncRvAdapter mFuncRvAdapter;
    private PersonalListEntity personalListEntity;
    private Preferences mPref;
    /**
     * Built on first need and reused afterwards, so later taps show the same dialog instance.
     */
    private Dialog mConfirmBindPhoneDialog;
    /**
     * Refreshed from preferences just before each real-name check; certificationUrl is also handed
     * to the bind-phone dialog.
     */
    protected String phoneBind;
    protected String certificationUrl;

    /**
     * Must run before loadData and any click, since it creates the list, the adapter and mPref
     * that those paths use without null checks.
     */
    @Override
    protected void initViews() {
        setStatusHeight(mSpaceStatus);
        setStatusBarColor(R.color.my_center_tab);
        mPersonalListEntityList = new ArrayList<>();
        mRvFuncList.setLayoutManager(new LinearLayoutManager(mActivity));
        mFuncRvAdapter = new MineFuncRvAdapter(mActivity);
        mRvFuncList.setAdapter(mFuncRvAdapter);
        mFuncRvAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<PersonalListEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, PersonalListEntity data, int position) {
                // Reads the entry from the fragment's own list by position rather than using the
                // data argument.
                click(mPersonalListEntityList.get(position));
            }
        });
        mPref = Preferences.getInstance(getActivity());
        initSharePanel();
    }


    /**
     * Fetches the full profile for the stored user number; on success it updates the
     * application-wide user, the chat cache and the header, but only while the fragment is
     * attached, so a response arriving after detach is dropped.
     */
    private void updateUserInfo() {
        String number = Preferences.getInstance(getActivity()).getUserNumber();
        ApiHelper.userinfoFull(mActivity, number, new LotusCallback<UserFullEntity>() {
            @Override
            public void onSuccess(Response<UserFullEntity> response) {
                UserFullEntity entity = response.body();
                if (isAdded() && entity != null) {
                    User user = entity.getUser();
                    YZBApplication.setUser(user);
                    ChatUserUtil.saveUserinfoToCache(user);
                    initUserInfo(user);
                }
            }
        });
    }

    @Override
    protected void loadData() {

        // Replaces the whole function list with the server's personal_info array; a null body or
        // null array leaves the previous entries on screen.
        OkGo.<PersonalListEntityArray>get(ApiConstant.getGetParamPersonalList())
                .tag(mActivity)
                .execute(new RetInfoCallback<PersonalListEntityArray>() {
                    @Override
                    public void onSuccess(Response<PersonalListEntityArray> response) {
                        PersonalListEntityArray personalListEntityArray = response.body();
                        if (personalListEntityArray != null && personalListEntityArray.getPersonal_info() != null) {
                            mPersonalListEntityList.clear();
                            mPersonalListEntityList.addAll(personalListEntityArray.getPersonal_info());
                            mFuncRvAdapter.setList(mPersonalListEntityList);
                            mFuncRvAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                        if (!isAdded()) {

                        }
                    }

                    @Override
                    public void onError(Response<PersonalListEntityArray> response) {
                        super.onError(response);
                        if (!isAdded()) {

                        }
                    }
                });

        // Started right after the list request without waiting, so the two responses can arrive in
        // either order.
        updateUserInfo();
    }

    /**
     * Opens url in the web view only when a certification URL is stored; click uses this as the
     * fallback when the phone-bind checks match neither of their cases.
     */
    private void getCertificationUrl(String url, boolean is_share, String title) {
        certificationUrl = mPref.getString("key_param_certifacation_url");
        phoneBind = mPref.getString("key_param_phone_bind");
        if (!TextUtils.isEmpty(certificationUrl)) {
            WebViewIntentUtils.startWebViewProcess(mActivity,
                    WebViewIntentUtils.WebParamsHolder
                            .createWebParamsHolder()
                            .withUrl(url)
                            .withShowShare(is_share)
                            .withType(14)
                            .withTitle(title));
        }


    }

    /**
     * Fills the header from user; the auth badge shows only when getIs_cert returns exactly 1 and
     * is hidden for any other value.
     */
    private void initUserInfo(User user) {
        UserUtil.loadUserPhoto(getActivity(), user.getLogourl(), mIvUserHead);
        mTvUserNickname.setText(user.getNickname());
        UserUtil.setFindGender(getActivity(), llUserSexBg, tvUserAge, ivUserSex, user.getGender(), user.getBirthday());
        // Shows the account name, not the stored user number, after an ID: prefix.
        mTvUserId.setText("ID:" + user.getName());
        mTvUserFollow.setText(String.valueOf(user.getFollow_count()));
        mTvUserFans.setText(String.valueOf(user.getFans_count()));
        if (user.getIs_cert() == 1) {
            mTvUserAuth.setVisibility(View.VISIBLE);
        } else {
            mTvUserAuth.setVisibility(View.GONE);
        }
    }


    /**
     * Built once in initViews and shown from the share button.
     */
    private BottomSheet mSharePanel;
    /**
     * Id of the last share item chosen; it is read again when the background logo task finishes.
     */
    protected int mShareType;

    private void initSharePanel() {
        mSharePanel = ShareDialogUtils.getShareBuilder(mActivity)
                .grid()
                .title(R.string.share)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mShareType = which;
                        String logo = YZBApplication.getUser_2().getLogourl();
                        String share_url = YZBApplication.getUser_2().getShare_url();
                        // Index 0 of the returned array becomes the share title and index 1 the
                        // body; the copy path joins body and URL with no separator, so body "Hi"
                        // and URL "u" copy as "Hiu".
                        String[] title_content = Utils.getShareTitleAndDescript(getActivity(), 4,
                                mTvUserNickname.getText().toString(), "", YZBApplication.getUser_2().getName(), "");
                        String url = ShareDialogUtils.addAppName(share_url);
                        if (mShareType == SHARE_TYPE_COPY) {
                            Utils.copyToClipboard(mActivity, title_content[1] + url);
                        } else {
                            shareUserInfo(title_content[0], title_content[1], url, logo);
                        }
                    }
                })
                .build();
    }

    /**
     * The dialog captures certificationUrl as it is on first call; later calls reuse it even if
     * the stored value has changed since.
     */
    private void showBindPhoneDialog() {
        if (mConfirmBindPhoneDialog == null) {
            mConfirmBindPhoneDialog = DialogUtil.getBindPhoneDialog(getActivity(), REQUEST_CODE_BIND_PHONE, certificationUrl);
        }

        mConfirmBindPhoneDialog.show();
    }

    /**
     * Bound through the generated binding to five header views; the three list-opening cases pass
     * the stored user number under extra_user_id.
     */
    @OnClick({R.id.iv_setting, R.id.iv_user_share, R.id.ll_user_panel,
            R.id.ll_user_follow, R.id.ll_user_fans})
    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_setting:
                intent = new Intent(mActivity, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_user_share:
                mSharePanel.show();
                break;
            case R.id.ll_user_panel:
                intent = new Intent(mActivity, UserActivity.class);
                intent.putExtra("extra_user_id", YZBApplication.getSp().getUserNumber());
                startActivity(intent);
                break;
            case R.id.ll_user_follow:
                intent = new Intent(mActivity, AttentionActivity.class);
                intent.putExtra("extra_user_id", YZBApplication.getSp().getUserNumber());
                startActivity(intent);
                break;
            case R.id.ll_user_fans:
                intent = new Intent(mActivity, FansActivity.class);
                intent.putExtra("extra_user_id", YZBApplication.getSp().getUserNumber());
                startActivity(intent);
                break;
        }
    }

    private void click(PersonalListEntity entity) {
        if (entity == null) return;
        String url = entity.getUrl();
        String title = entity.getTitle();
        int redirect = entity.getRedirect();
        boolean is_share = entity.isIs_share();
        Intent intent = null;
        if (redirect == 1) {
            url = huaWeiUrl;
        }
        if (url.startsWith("oupai://")) {
            intent = Routers.resolve(getActivity(), url);
            // When no intent is resolved, the final check skips startActivity.
            if(intent!=null)
                intent.putExtra("extra_title", title);
        } else if (url.startsWith("http") || url.startsWith("https") || url.startsWith("www.")) {
          // The real-name entry, matched by the same text as AUTH, is gated on stored preferences:
          // flag "1" with a certification URL opens the page, flag "0" shows the bind-phone
          // dialog, and every other case, including a missing flag, goes to getCertificationUrl.
          if (!TextUtils.isEmpty(title) && title.equals("实名认证")) {
                phoneBind = mPref.getString("key_param_phone_bind");
                certificationUrl = mPref.getString("key_param_certifacation_url");
                if (!TextUtils.isEmpty(phoneBind) && phoneBind.equals("1") && !TextUtils.isEmpty(certificationUrl)) {
                    WebViewIntentUtils.startWebViewProcess(mActivity,
                            WebViewIntentUtils.WebParamsHolder
                                    .createWebParamsHolder()
                                    .withUrl(url)
                                    .withShowShare(is_share)
                                    .withType(14)
                                    .withTitle(title));
                } else if (!TextUtils.isEmpty(phoneBind) && phoneBind.equals("0")) {
                    showBindPhoneDialog();
                } else {
                    getCertificationUrl(url, is_share, title);
                }

            } else {
                WebViewIntentUtils.startWebViewProcess(mActivity,
                        WebViewIntentUtils.WebParamsHolder
                                .createWebParamsHolder()
                                .withUrl(url)
                                .withShowShare(is_share)
                                .withType(14)
                                .withTitle(title));
            }

        } else {
            // An entry titled with the flow_cash string and an empty URL shows a toast and stops.
            if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.flow_cash))) {
                if (TextUtils.isEmpty(url)) {
                    SingleToast.show(getActivity(), R.string.huawei_not_bind_phone_tip);
                    return;
                }
            }
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Shows a loading dialog, resolves the logo URL to a local image path on a background thread,
     * then builds the share page and passes it with the current mShareType to Utils.shareContent
     * on the main thread.
     */
    private void shareUserInfo(final String title, final String content, final String share_url, final String logo) {
        showLoadingDialog(R.string.sharing, false, true);
        AsyncTask<Object, Integer, String> task = new AsyncTask<Object, Integer, String>() {
            @Override
            protected String doInBackground(Object... voids) {
                String path = "";
                // The logo is the single execute argument; with no argument the path stays empty.
                if (voids != null && voids.length > 0) {
                    path = Utils.getLocalImagePath(voids[0].toString());
                }
                return path;
            }

            @Override
            protected void onPostExecute(String path) {
                super.onPostExecute(path);
                // An empty lookup result falls back to FileUtil.LOGO_FILE_NAME inside the app's
                // files directory.
                if (TextUtils.isEmpty(path)) {
                    path = mActivity.getFilesDir() + File.separator + FileUtil.LOGO_FILE_NAME;
                }
                ShareContentWebpage webpage = new ShareContentWebpage(title, content, share_url, path);
                Utils.shareContent(mActivity, mShareType, webpage, "video");
                // Dismissed only after the share call returns, so the dialog covers the whole
                // hand-off.
                dismissLoadingDialog();
            }
        };
        task.execute(logo);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine_new;
    }
}
