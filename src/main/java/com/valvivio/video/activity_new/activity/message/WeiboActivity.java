/*
 * Shows the user's Weibo friends as a searchable, letter-indexed list. When the server reports
 * that no Weibo account is linked, it runs a Weibo login that the server checks and binds before
 * the list is fetched again. Loading starts in onLoadData, which calls loadContactFriends.
 * assembleContactList turns a successful response into the ContactUserList held in
 * mContactFriendList, which the search box and side bar then read. Error codes from that request
 * choose between the login prompt and an import error message. The login chain runs
 * loginFromWeibo, requestSnsLoginUserData, bindingAuth and finally loadData, and onActivityResult
 * forwards the SDK's result to mSsoHandler.
 */
package com.valvivio.video.activity_new.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.valvivio.share.model.PlatformActionListener;
import com.valvivio.share.weibo.WeiboLoginManager;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.activity_new.item.ContactsAdapter;
import com.valvivio.video.bean.user.ContactUserList;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.bean.user.WeiboUserEntity;
import com.valvivio.video.bean.user.WeiboUserEntityArray;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.view.LetterSideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeiboActivity extends BaseRefreshListActivity {

    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;
    @BindView(R.id.et_invite_keywords)
    EditText etInviteKeywords;
    @BindView(R.id.iv_invite_delete)
    ImageView ivInviteDelete;
    @BindView(R.id.invate_space)
    Space invateSpace;
    @BindView(R.id.tv_invate_cancel)
    TextView tvInvateCancel;
    @BindView(R.id.invite_top)
    View mInviteTop;
    @BindView(R.id.friend_letter_sidBar)
    LetterSideBar mLetterSideBar;
    private ContactsAdapter mAdapter;
    /**
     * Taken from WeiboLoginManager right after a login starts, so that onActivityResult can pass
     * the authorization result back; it stays null until the login button is tapped.
     */
    private SsoHandler mSsoHandler;
    /**
     * Created anew on each login tap and released in onDestroy.
     */
    private WeiboLoginManager mWeiboLoginManager;
    /**
     * Starts empty so that search and filtering have a list to work on before any data arrives;
     * each successful load replaces it wholesale.
     */
    protected ContactUserList mContactFriendList;

    @Override
    protected void initViews() {
        super.initViews();
        setStatusHeight(mStatusSpace);
        mContactFriendList = new ContactUserList();
        tvCommonTitle.setText(R.string.weibo_friends);

        // Pulling is turned off in both directions, because the whole list comes from one request.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);

        setmEmptyRes(R.drawable.ic_no_firends);
        mAdapter = new ContactsAdapter(this, ContactsAdapter.TYPE_SINA);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.white), 100, Utils.Dp2Px(this, 20)));

        // Tapping the box enters search mode: the top header and spacer hide and the cancel text
        // shows; the cancel branch of onClick reverses this.
        etInviteKeywords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInviteTop.setVisibility(View.GONE);
                tvInvateCancel.setVisibility(View.VISIBLE);
                invateSpace.setVisibility(View.GONE);
            }
        });

        etInviteKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed by returning true; other actions
                // fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInputMethod();
                    String keywords = etInviteKeywords.getText().toString();
                    filterUserList(keywords);
                    // filterUserList has to run first, because it rebuilds in place the filter
                    // list that is shown here.
                    mAdapter.setData(mContactFriendList.getFriendFilter());
                    return true;
                }
                return false;
            }
        });
        etInviteKeywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text refilters live on each edit. Clearing the text, including
                // through the delete icon or cancel, shows the full list again and hides the
                // delete icon.
                if (s.toString().length() >= 1) {
                    ivInviteDelete.setVisibility(View.VISIBLE);
                    String keywords = etInviteKeywords.getText().toString();
                    filterUserList(keywords);
                    mAdapter.setData(mContactFriendList.getFriendFilter());
                } else {
                    ivInviteDelete.setVisibility(View.GONE);
                    mAdapter.setData(mContactFriendList.getAllFriend());
                }
            }
        });

        mLetterSideBar.setOnTouchingLetterChangedListener(new LetterSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                Logger.d("mLetterSideBar", "onTouchingLetterChanged  letter: " + s);
                // A null letter is ignored. Otherwise only its first character is looked up, and
                // -1 means no item falls under that letter, so the list stays where it is.
                if (s == null) {
                    return;
                }
                int index = mAdapter.getPositionForSection(s.charAt(0));
                if (index != -1) {
                    mRecyclerView.scrollToPosition(index);
                }
            }
        });
    }

    @Override
    protected void onLoadData(boolean isRefresh, int offset) {
        loadContactFriends();
    }

    @Override
    protected void initRecyclerView(RecyclerView mRecyclerView) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_contacts;
    }



    /**
     * Shows the empty layout with a Login button whose tap starts the Weibo SDK login. On
     * completion the returned Bundle goes to requestSnsLoginUserData; errors, cancellation and a
     * missing platform are ignored.
     */
    private void loginFromWeibo() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        Button mBtnEmpty = mEmptyLayout.getmBtnEmpty();
        mBtnEmpty.setText(R.string.login);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWeiboLoginManager = new WeiboLoginManager(mActivity);
                mWeiboLoginManager.login(new PlatformActionListener() {
                    @Override
                    public void onComplete(Bundle platformDb) {
                        requestSnsLoginUserData(platformDb);
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onNoPlatform() {

                    }
                });
                // Read after login() so that onActivityResult forwards to the handler for this
                // attempt.
                mSsoHandler = WeiboLoginManager.getSsoHandler();
            }
        });
    }



    private void loadContactFriends() {
        // Asks for one page from offset 0 with up to 10000 entries, retried once on failure.
        Map<String, String> params = new HashMap<>();
        params.put("start", "0");
        params.put("count", "10000");
        OkGo.<WeiboUserEntityArray>get(ApiConstant.getWeiboFindFriends())
                .tag(this)
                .params(params)
                .retryCount(1)
                .execute(new RetInfoCallback<WeiboUserEntityArray>() {

                    @Override
                    public void onSuccess(Response<WeiboUserEntityArray> response) {
                        dismissLoadingDialog();
                        WeiboUserEntityArray data = response.body();
                        // A null body or an empty user list leaves the current list and views
                        // untouched.
                        if (data != null && data.getUsers() != null && data.getUsers().size() != 0) {
                            mContactFriendList = assembleContactList(data);
                            if (mContactFriendList != null) {
                                // A list marked userNull whose getNext() is zero hides the side
                                // bar and the search box and stops here, leaving the empty layout
                                // as it was.
                                if ("userNull".equals(mContactFriendList.getRetval()) && mContactFriendList.getNext() == 0) {
                                    mLetterSideBar.setVisibility(View.GONE);
                                    etInviteKeywords.setVisibility(View.GONE);
                                    return;
                                }
                                mLetterSideBar.setVisibility(View.VISIBLE);
                                mEmptyLayout.setVisibility(View.GONE);
                                updateListBy(mContactFriendList.getAllFriend());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<WeiboUserEntityArray> response) {
                        super.onError(response);
                        dismissLoadingDialog();
                        onLoadError(false);
                    }

                    @Override
                    public void onErrorInfo(final String retval, String reterr) {
                        // Posted to the UI thread because it changes views. The empty-layout
                        // button is hidden first. E_AUTH_NO_WEIBO then brings it back as a login
                        // button, E_SERVICE_WEIBO shows the import error, and other codes keep
                        // only the base class's handling. The code is also stored on the current
                        // list.
                        runOnUiThread(() -> {
                            dismissLoadingDialog();
                            super.onErrorInfo(retval, reterr);
                            mEmptyLayout.getmBtnEmpty().setVisibility(View.GONE);
                            if ("E_AUTH_NO_WEIBO".equals(retval)) {
                                loginFromWeibo();
                            } else if ("E_SERVICE_WEIBO".equals(retval)) {
                                loginFromWeiboError();
                            }
                            if (mContactFriendList != null) {
                                mContactFriendList.setRetval(retval);
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                        finishLoad(false);
                    }
                });
    }

    /**
     * An empty input is swapped for a fresh list before the adapter is notified.
     */
    protected void updateListBy(List<UserEntity> userEntries) {
        if (userEntries.size() <= 0) {
            mAdapter.setData(new ArrayList<>());
        } else {
            mAdapter.setData(userEntries);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the import-failed message in the empty layout.
     */
    private void loginFromWeiboError() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.show(getApplicationContext().getString(R.string.import_sina_error));
    }



    /**
     * Second step of login. It sends the same token fields as requestSnsLoginUserData, plus the
     * given platform type, to the bind endpoint. ok reloads the friends through loadData.
     * E_AUTH_MERGE_CONFLICTS shows the conflict message, relabels the empty button and shows a
     * toast. Any other code is shown as a toast as it stands. Responses that arrive once the
     * activity is finishing are dropped.
     */
    private void bindingAuth(String type, Bundle info) {
        String openId = info.getString("openid");
        String unionId = info.getString("unionid");
        String refreshToken = info.getString("refreshtoken");
        String accessToken = info.getString("accesstoken");
        long expiresIn = info.getLong("expiresin");
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("token", openId);
        params.put("unionid", unionId);
        params.put("access_token", accessToken);
        params.put("refresh_token", refreshToken);
        // expires_in is sent only when positive; a missing key reads as 0 from the Bundle and is
        // left out.
        if (expiresIn > 0) {
            params.put("expires_in", expiresIn + "");
        }
        params.put("password", Utils.getMD5(""));
        OkGo.<BaseEntity>get(ApiConstant.getUserAuthBind())
                .params(params)
                .tag(this)
                .execute(new JsonCallBack<BaseEntity>() {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        BaseEntity data = response.body();
                        if (!isFinishing() && data != null) {
                            if ("ok".equals(data.getRetval())) {
                                loadData();
                            } else if ("E_AUTH_MERGE_CONFLICTS".equals(data.getRetval())) {
                                mEmptyLayout.show(getResources().getString(R.string.msg_error_auth_conflicts));
                                mEmptyLayout.getmBtnEmpty().setText(R.string.change_account);
                                SingleToast.show(getApplicationContext(), R.string.msg_error_auth_conflicts);
                            } else {
                                SingleToast.show(getApplicationContext(), data.getRetval());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                });
    }

    /**
     * First step of login. It asks the check endpoint about the Weibo tokens from the SDK Bundle,
     * and on ok passes the same Bundle on to bindingAuth. Nothing happens if the activity is
     * already finishing.
     */
    private void requestSnsLoginUserData(final Bundle info) {
        if (isFinishing()) {
            return;
        }
        showLoadingDialog(R.string.loading_data, false, true);
        String openId = info.getString("openid");
        String unionId = info.getString("unionid");
        String refreshToken = info.getString("refreshtoken");
        String accessToken = info.getString("accesstoken");
        long expiresIn = info.getLong("expiresin");
        Map<String, String> params = new HashMap<>();
        params.put("type", "sina");
        params.put("token", openId);
        params.put("unionid", unionId);
        params.put("access_token", accessToken);
        params.put("refresh_token", refreshToken);
        if (expiresIn > 0) {
            params.put("expires_in", expiresIn + "");
        }
        OkGo.<BaseEntity>get(ApiConstant.getUserAuthCheck())
                .params(params)
                .tag(this)
                .execute(new JsonCallBack<BaseEntity>() {
                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        BaseEntity data = response.body();
                        if (!isFinishing() && data != null) {
                            if ("ok".equals(data.getRetval())) {
                                bindingAuth("sina", info);
                            } else if ("E_AUTH_MERGE_CONFLICTS".equals(data.getRetval())) {
                                mEmptyLayout.show(getResources().getString(R.string.msg_error_auth_conflicts));
                                mEmptyLayout.getmBtnEmpty().setText(R.string.change_account);
                                SingleToast.show(getApplicationContext(), R.string.msg_error_auth_conflicts);
                            } else {
                                SingleToast.show(getApplicationContext(), data.getRetval());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                        super.onFinish();
                    }
                });
    }

    /**
     * Rebuilds the filter list in place from every friend whose contact name contains the
     * condition, case-sensitively and in the original order. For example, "an" keeps "Dan" but not
     * "Anna". Callers pass the result to the adapter themselves.
     */
    void filterUserList(String condition) {
        mContactFriendList.getFriendFilter().clear();
        for (int i = 0; i < mContactFriendList.getAllFriend().size(); i++) {
            UserEntity user = mContactFriendList.getAllFriend().get(i);
            if (user.getContact_name().contains(condition)) {
                mContactFriendList.getFriendFilter().add(user);
            }
        }
    }

    @Override
    @OnClick({R.id.iv_common_back, R.id.iv_invite_delete, R.id.tv_invate_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_invite_delete:
                // Clearing the text fires afterTextChanged, which restores the full list and hides
                // this icon.
                etInviteKeywords.setText("");
                etInviteKeywords.requestFocus();
                break;
            case R.id.tv_invate_cancel:
                // Leaves search mode: restores the header and spacer, hides cancel and clears the
                // query, which restores the full list through the text watcher. It then ends the
                // load state and hides the keyboard.
                mInviteTop.setVisibility(View.VISIBLE);
                tvInvateCancel.setVisibility(View.GONE);
                invateSpace.setVisibility(View.VISIBLE);
                etInviteKeywords.setText("");
                finishLoad(false);
                hideInputMethod();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the Weibo SDK can finish its SSO login; before any login has started there
        // is nothing to forward.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the login manager only if a login was started.
        if (mWeiboLoginManager != null) {
            mWeiboLoginManager.release();
            mWeiboLoginManager = null;
        }
    }

    /**
     * Copies each Weibo user into a UserEntity and sorts it by type: 0 into registered, 1 into
     * unregistered, 2 into followed, and any other type only into allFriends. Type 1 gets just the
     * Weibo nickname and Weibo logo; other types also get the app's profile fields. A null or
     * empty input yields empty lists with retval userNull.
     */
    private ContactUserList assembleContactList(WeiboUserEntityArray data){
        ContactUserList contactUserList = new ContactUserList();
        List<UserEntity> allFriends = new ArrayList<>();
        List<UserEntity> registered = new ArrayList<>();
        List<UserEntity> unregistered = new ArrayList<>();
        List<UserEntity> followed = new ArrayList<>();
        // The lists are attached before they are filled, so the entries added below end up in the
        // returned object.
        contactUserList.setAllFriend(allFriends);
        contactUserList.setRegistered(registered);
        contactUserList.setUnregistered(unregistered);
        contactUserList.setFollowed(followed);
        if (data != null && data.getUsers().size() > 0) {
            for (WeiboUserEntity contactUser : data.getUsers()) {
                UserEntity user = new UserEntity();
                user.setContact_name(contactUser.getWeibo_nick());
                user.setType(contactUser.getType());
                if (1 == user.getType()) {
                    user.setLogourl(contactUser.getWeibo_logo());
                } else {
                    user.setLogourl(contactUser.getLogourl());
                    user.setSignature(contactUser.getSignature());
                    user.setRemarks(contactUser.getRemarks());
                    user.setGender(contactUser.getGender());
                    user.setName(contactUser.getName());
                }
                allFriends.add(user);
                if (user.getType() == 0) {
                    registered.add(user);
                } else if (1 == user.getType()) {
                    unregistered.add(user);
                } else if (2 == user.getType()) {
                    followed.add(user);
                }
            }
        } else {
            contactUserList.setRetval("userNull");
        }
        return contactUserList;
    }
}
