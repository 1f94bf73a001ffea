/*
 * Lets the user find people in two ways. Entry rows open the nearby and interest screens, or share
 * an invite through QQ, WeChat or a Weibo screen. A keyword box runs a paged user search whose
 * results fill a RecyclerView. Tapping the box switches to search mode, hiding the top area and
 * category rows, and cancel restores them and empties the results. Every text edit or IME search
 * resets mCurrentPageStart to 0 and calls onLoadData, which requests 20 users for the trimmed
 * keyword; on success it rebuilds or extends mUsers, hands it to the adapter and reports paging
 * state to the base list activity.
 */
package com.valvivio.video.activity_new.activity.message;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.valvivio.share.model.ShareContent;
import com.valvivio.share.model.ShareContentWebpage;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.activity_new.item.UserRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.bean.user.UserEntityArray;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.dialog.CommonAlertDialog;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.FileUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InviteFriendsActivity extends BaseRefreshListActivity {
    public static final String EXTRA_KEY_USERNAME_KEYWORD = "EXTRA_KEY_USERNAME_KEYWORD";

    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;
    @BindView(R.id.friends_category)
    LinearLayout mFriendsCategoryView;
    @BindView(R.id.invite_top)
    View mInviteTop;
    @BindView(R.id.ll_find_qq)
    View mLLFindQQ;
    @BindView(R.id.ll_find_wechat)
    View mLlFindWeChat;
    @BindView(R.id.ll_find_weibo)
    View mLlFindWeibo;
    @BindView(R.id.et_invite_keywords)
    EditText etInviteKeywords;
    @BindView(R.id.tv_invate_cancel)
    TextView tvInvateCancel;
    @BindView(R.id.invate_space)
    Space invateSpace;
    @BindView(R.id.iv_invite_delete)
    ImageView ivInviteDelete;

    private CommonAlertDialog mCommonAlertDialog;

    private UserRvAdapter mUserRvAdapter;
    /**
     * Holds the results for the current keyword across all loaded pages; it is cleared on a fresh
     * search, appended to on load-more, and then passed to the adapter.
     */
    private List<UserEntity> mUsers;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void loadData() {
        mUsers = new ArrayList<>();
        mUserRvAdapter = new UserRvAdapter(this, 0);
        // The layout manager, adapter and divider decoration are set up here, while
        // initRecyclerView is left empty.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mUserRvAdapter);
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.white)
                , 100, Utils.Dp2Px(this, 20)));
    }

    @Override
    protected void initViews() {
        super.initViews();
        setStatusHeight(mStatusSpace);
        tvCommonTitle.setText(R.string.invite_friend);
        String qqAppId = "";
        String wechatAppId = "";
        String weiboAppId = "";
        if (TextUtils.isEmpty(qqAppId)) {
            mLLFindQQ.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(weiboAppId)) {
            mLlFindWeibo.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(wechatAppId)) {
            mLlFindWeChat.setVisibility(View.GONE);
        }
        // The empty-state image depends on the build flavor; the empty text is the same for both
        // flavors.
        if (FlavorUtils.isQz()) {
            setmEmptyRes(R.drawable.ic_default_empty);
        } else {
            setmEmptyRes(R.drawable.ic_no_author);
        }
        setmEmptyText(R.string.no_more_data);
        // An optional non-empty extra_title extra is passed to setTitle; a missing intent or a
        // blank extra skips this step.
        Intent intent = getIntent();
        if (intent != null) {
            String extra = intent.getStringExtra("extra_title");
            if (!TextUtils.isEmpty(extra)) {
                setTitle(extra);
            }
        }
        // Tapping the field enters search mode, and the cancel case in onClick undoes exactly
        // these four visibility changes.
        etInviteKeywords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInviteTop.setVisibility(View.GONE);
                tvInvateCancel.setVisibility(View.VISIBLE);
                invateSpace.setVisibility(View.GONE);
                mFriendsCategoryView.setVisibility(View.GONE);
            }
        });
        etInviteKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The IME search key restarts the search at the first page and hides the keyboard;
                // returning true consumes the action, and any other action returns false so
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mCurrentPageStart = 0;
                    onLoadData(false, mCurrentPageStart);
                    hideInputMethod();
                    return true;
                }
                return false;
            }
        });
        etInviteKeywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String toString = editable.toString();
                // Each edit that leaves at least one character starts a new first-page search, so
                // typing "ab" sends two requests, one for "a" and one for "ab"; a reply for "a"
                // that arrives after the text became "ab" is dropped in onSuccess.
                if (toString.length() >= 1) {
                    ivInviteDelete.setVisibility(View.VISIBLE);
                    mCurrentPageStart = 0;
                    onLoadData(false, mCurrentPageStart);
                } else {
                    // Clearing the text empties the list with a fresh list object and ends the
                    // loading state without sending a request.
                    ivInviteDelete.setVisibility(View.GONE);
                    mUserRvAdapter.setList(new ArrayList<UserEntity>());
                    finishLoad(false);
                }
            }
        });
    }

    @Override
    protected void initRecyclerView(RecyclerView mRecyclerView) {
    }


    @Override
    protected void onLoadData(final boolean isLoadMore, int pageIndex) {
        final String nameKeyword = etInviteKeywords.getText().toString().trim();
        // Whitespace-only text counts as empty after trim; both the refresh and load-more
        // indicators are stopped so neither spinner hangs, and no request is sent.
        if (TextUtils.isEmpty(nameKeyword)) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            SingleToast.show(this, R.string.msg_keyword_is_empty);
            return;
        }
        // Each request asks for 20 users starting at mCurrentPageStart and is tagged with this
        // activity.
        OkGo.<UserEntityArray>get(ApiConstant.getUserSearch())
                .tag(this)
                .params("keyword", nameKeyword)
                .params("start", mCurrentPageStart)
                .params("count", 20)
                .execute(new RetInfoCallback<UserEntityArray>() {
                    @Override
                    public void onSuccess(Response<UserEntityArray> response) {
                        UserEntityArray body = response.body();
                        Logger.e("onLoadData", (body == null) + "");
                        // A response for a keyword that no longer matches the search text is dropped.
                        if (!nameKeyword.equals(etInviteKeywords.getText().toString().trim())) {
                            return;
                        }
                        // A fresh search replaces earlier results, while load-more keeps them and
                        // appends the new page.
                        if (!isLoadMore) {
                            mUsers.clear();
                        }
                        // A finishing activity or a missing body stops here, before the adapter or
                        // paging state is touched; onFinish still ends the loading state.
                        if (isFinishing() || body == null) {
                            return;
                        }
                        if (body.getUsers() != null) {
                            mUsers.addAll(body.getUsers());
                        }
                        mUserRvAdapter.setList(mUsers);
                        // next and count from the response are passed to onLoadSuccess as the
                        // paging state.
                        onLoadSuccess(isLoadMore, body.getNext(), body.getCount());
                    }

                    @Override
                    public void onError(Response<UserEntityArray> response) {
                        super.onError(response);
                        onLoadError(isLoadMore);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so the indicator that matches
                        // isLoadMore is finished either way.
                        finishLoad(isLoadMore);
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        return super.enableErrorToast();
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity, meaning they were not consumed by a child view, hide
        // the keyboard; returning false leaves the event unhandled.
        hideInputMethod();
        return false;
    }

    @Override
    @OnClick({R.id.iv_common_back, R.id.ll_find_locate, R.id.ll_find_interest, R.id.ll_find_qq,
            R.id.ll_find_weibo, R.id.ll_find_wechat, R.id.tv_invate_cancel, R.id.iv_invite_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.ll_find_locate:
                startActivity(new Intent(mActivity, NearByActivity.class));
                StatisticsUtil.statisticEvent("nearby_users_btn_click");
                break;
            case R.id.ll_find_interest:
                startActivity(new Intent(mActivity, InterestActivity.class));
                break;

            case R.id.iv_invite_delete:
                // Setting empty text fires afterTextChanged, which hides this button and empties
                // the list; focus then returns to the field for new input.
                etInviteKeywords.setText("");
                etInviteKeywords.requestFocus();
                break;
            case R.id.tv_invate_cancel:
                mInviteTop.setVisibility(View.VISIBLE);
                tvInvateCancel.setVisibility(View.GONE);
                invateSpace.setVisibility(View.VISIBLE);
                mFriendsCategoryView.setVisibility(View.VISIBLE);
                // Leaves search mode: the text reset fires the watcher's empty branch, and the
                // list and loading state are also cleared here directly.
                etInviteKeywords.setText("");
                mUserRvAdapter.setList(new ArrayList<UserEntity>());
                finishLoad(false);
                hideInputMethod();
                break;
            case R.id.ll_find_qq:
                StatisticsUtil.statisticEvent("mine_find_friend_qq");
                ApiHelper.getInstance(mActivity).inviteUser(null);
                // QQ and WeChat share the same invite page built by getInviteShareContent, while
                // Weibo opens its own screen instead of sharing here.
                Utils.shareContent(mActivity, "qq", getInviteShareContent(), "app");
                break;
            case R.id.ll_find_weibo:
                StatisticsUtil.statisticEvent("mine_find_friend_weibo");
                startActivity(new Intent(mActivity, WeiboActivity.class));
                break;
            case R.id.ll_find_wechat:
                StatisticsUtil.statisticEvent("mine_find_friend_weixin");
                // WeChat first reports the invite through inviteUser and then shares.
                inviteUser();
                Utils.shareContent(mActivity, "weixin", getInviteShareContent(), "app");
                break;
        }
    }

    /**
     * Builds a web-page share from the title and description returned by
     * Utils.getShareTitleAndDescript, the invite URL of YZBApplication.getUser_2(), and the logo
     * file stored in the app's private files directory.
     */
    private ShareContent getInviteShareContent() {
        final String shareTitle = getResources().getString(R.string.share_to_friends);
        final String follow_count = Preferences.getInstance(getApplicationContext()).getUserNumber();
        String mAttentionDescript = getResources().getString(R.string.attention_me);
        String[] shareInfo = Utils.getShareTitleAndDescript(this,
                12,
                YZBApplication.getUser_2().getNickname(), "", YZBApplication.getUser_2().getName(), "");
        return new ShareContentWebpage(
            shareInfo[0],
            shareInfo[1],
            YZBApplication.getUser_2().getInvite_url(),
            getFilesDir() + File.separator + FileUtil.LOGO_FILE_NAME);
    }

    private void inviteUser() {
        // Sends one request to the invite endpoint, retried once on failure; the result is
        // ignored.
        OkGo.<UserEntityArray>get(ApiConstant.getInviteUser())
                .tag(this)
                .retryCount(1)
                .execute(new RetInfoCallback<UserEntityArray>() {
                    @Override
                    public void onSuccess(Response<UserEntityArray> response) {
                    }
                });
    }
}
