/*
 * Bottom-anchored dialog that pages through a server list of authors, filters it by a typed name,
 * sends a PK invite to a chosen author, or quits appointed PK. Typing, the search key, the search
 * button, pull-to-refresh, load-more and show() all lead to getAssignList. That method keeps the
 * paging cursor mStartCount, the active query mQueryName and the list shared with the adapter in
 * step. An invite posts the author's name, closes this dialog, then reads the server clock to run
 * a countdown in a PkWaitingDialog. Quitting asks for confirmation, posts the quit request, and on
 * success resets the owning PkMatchDialog's state.
 */
package com.valvivio.video.live.pk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshLoadMoreListener;
import com.valvivio.video.adapter.recycler.PkSearchCommonRcvAdapter;
import com.valvivio.video.bean.pk.PKAssignListEntity;
import com.valvivio.video.bean.pk.PkAssignEntity;
import com.valvivio.video.bean.pk.PkConfig;
import com.valvivio.video.bean.pk.PkInviteEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.inter.GetObjectData;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.view_new.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @deprecated 已废弃
 */

@Deprecated
public class PkSearchDialog extends Dialog {
    private static final int APPOINT_PK_AGREE = 1;
    private static final int APPOINT_PK_REFUSE = 2;
    /**
     * Created on the first call to showLoadingDialog and reused after that. It stays null when the
     * context is not a live Activity.
     */
    protected Dialog mLoadingDialog;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;
    @BindView(R.id.et_appoint_keywords)
    EditText etAppointKeywords;
    @BindView(R.id.iv_appoint_delete)
    ImageView ivAppointDelete;
    @BindView(R.id.swipe_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_view)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.view_bg)
    View view_bg;
    /**
     * Updated after each successful page: true when the last response reported a non-zero count.
     * Load-more sends a request only while this is true.
     */
    private boolean mIsCanLoadMore = false;
    /**
     * The adapter holds this same list object. A fresh query clears it, a load-more appends to it,
     * and the adapter is notified after either.
     */
    private List<PkAssignEntity> mPkAssignList;
    private PkSearchCommonRcvAdapter mPkSearchCommonRcvAdapter;
    private PkMatchDialog pkMatchDialog;
    private Preferences preferences;
    private Unbinder mUnbinder;
    private PkWaitingDialog mPkWaitingDialog;
    private PkAppointExitDialog mPkAppointExitDialog;
    private Context context;
    /**
     * Paging cursor sent as the start parameter. It is reset to 0 before each fresh query and
     * replaced by the server's next value after every successful page.
     */
    private int mStartCount;
    /**
     * Name used for the current result set. Load-more pages reuse it, so they keep the first
     * page's filter even if the text box was edited in between.
     */
    private String mQueryName = "";


    /**
     * Views are bound before initView uses them. The match dialog is kept so a successful quit can
     * reset its state, and initView ends by requesting the first page.
     */
    public PkSearchDialog(Context context, final PkMatchDialog pkMatchDialog) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_appoint_search_layout);
        mUnbinder = ButterKnife.bind(this);
        this.pkMatchDialog = pkMatchDialog;
        this.context = context;
        final Window window = getWindow();
        preferences = Preferences.getInstance(context);
        if (window != null) {
            // The keyboard is hidden when the dialog opens and the window is not resized when it
            // appears, so the bottom sheet stays where it is.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();

    }


    /**
     * Wires every input path to getAssignList. The list and adapter are created before the first
     * request at the end, so the response can always fill them and notify.
     */
    private void initView() {
        view_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        etAppointKeywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box, by typing or with the delete icon, resets paging and reloads
                // the unfiltered list. Non-empty text only shows the delete icon; a search waits
                // for the search key or button.
                if (s == null || s.toString().length() == 0) {
                    ivAppointDelete.setVisibility(View.GONE);
                    mStartCount = 0;
                    getAssignList(false);
                } else {
                    ivAppointDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        etAppointKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed here. Other editor actions return false
                // and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = etAppointKeywords.getText().toString();
                    checkInput();
                    return true;
                }
                return false;
            }
        });

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mPkAssignList = new ArrayList<>();
        mPkSearchCommonRcvAdapter = new PkSearchCommonRcvAdapter(context, mPkAssignList);
        recyclerView.setAdapter(mPkSearchCommonRcvAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If the previous page reported zero items, the spinner is closed and no request
                // is sent.
                if (mIsCanLoadMore) {
                    getAssignList(true);
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mStartCount = 0;
                getAssignList(false);
            }
        });

        getAssignList(false);
        // Tapping invite on a row sends the invite for that author's name. It also stores the
        // author's nickname, name and logo URL in preferences under the other_author_* keys.
        mPkSearchCommonRcvAdapter.setInviteOnclick(new GetObjectData<PkAssignEntity>() {
            @Override
            public void getData(PkAssignEntity pkAssignEntity) {
                if (pkAssignEntity != null) {
                    inviteAuthorPk(pkAssignEntity.getName());
                    preferences.putString("other_author_nick_name", pkAssignEntity.getNickname());
                    preferences.putString("other_author_name", pkAssignEntity.getName());
                    preferences.putString("other_author_logourl", pkAssignEntity.getLogoUrl());
                }
            }
        });

    }

    /**
     * Delete empties the text, and the text watcher then reloads the full list. The view bound as
     * tv_appoint_cancel runs a search. Exit shows a confirmation dialog that is built once and
     * reused.
     */
    @OnClick({R.id.iv_appoint_delete, R.id.tv_appoint_cancel, R.id.tv_appoint_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_appoint_delete:
                if (etAppointKeywords != null) {
                    etAppointKeywords.setText("");
                }
                break;
            case R.id.tv_appoint_cancel:
                checkInput();
                break;
            case R.id.tv_appoint_exit:
                // An exit confirmation that is already showing is closed before show is called
                // again. On confirm it shows the spinner, hides the keyboard and sends the quit
                // request.
                if (mPkAppointExitDialog != null && mPkAppointExitDialog.isShowing()) {
                    mPkAppointExitDialog.dismiss();
                }
                if (mPkAppointExitDialog == null) {
                    mPkAppointExitDialog = new PkAppointExitDialog(getContext(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoadingDialog();
                            if (etAppointKeywords.getContext() != null) {
                                KeyboardUtil.hideKeyboard(etAppointKeywords);
                            }
                            requestQuitPk();
                        }
                    });
                }
                mPkAppointExitDialog.show();

                break;
        }
    }

    /**
     * Empty input shows a toast and sends nothing. Otherwise it hides the keyboard and starts a
     * fresh query from offset 0 with the current text.
     */
    private void checkInput() {
        String searchKey = etAppointKeywords.getText().toString();
        if (TextUtils.isEmpty(searchKey)) {
            SingleToast.show(context, R.string.please_input_author_id);
        } else {
            if (etAppointKeywords.getContext() != null) {
                KeyboardUtil.hideKeyboard(etAppointKeywords);
                mStartCount = 0;
                getAssignList(false);
            }
        }
    }

    protected void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void showLoadingDialog() {
        // The progress dialog is built on an Activity, so it needs one that is not finishing. With
        // any other kind of context no spinner appears.
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            if (mLoadingDialog == null) {
                mLoadingDialog = DialogUtil.getProcessDialog((Activity) context, "", false, true);
                mLoadingDialog.setCancelable(true);
                mLoadingDialog.setCanceledOnTouchOutside(false);
            }
            mLoadingDialog.show();
        }
    }


    /**
     * Fetches one page of up to 50 authors. A fresh query reads the text box and saves it in
     * mQueryName; load-more reuses mQueryName and the stored cursor. Example: searching "abc"
     * sends start 0; if the reply has count 50 and next 50, a load-more sends name abc with start
     * 50 and appends the rows.
     */
    private void getAssignList(final boolean isLoadMore) {
        final String name = isLoadMore ? mQueryName : etAppointKeywords.getText().toString();
        if (!isLoadMore) {
            mQueryName = name;
        }
        // Sends name, a page size of 50 and the cursor. A blank name is sent as an empty string,
        // and the empty-result branch below treats it as the unfiltered case.
        GetRequest<PKAssignListEntity> request = OkGo.<PKAssignListEntity>get(ApiConstant.getPostPkAssignList())
                .params("name", name)
                .params("count", 50)
                .params("start", mStartCount)
                .tag(context);
        request.execute(new RetInfoCallback<PKAssignListEntity>() {
            @Override
            public void onSuccess(Response<PKAssignListEntity> response) {
                // Both the refresh and load-more indicators are closed, whichever one started this
                // request.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                PKAssignListEntity pkAssignListEntity = response.body();
                emptyView.setVisibility(View.GONE);
                if (pkAssignListEntity != null) {
                    if (!isLoadMore) {
                        // An empty first page shows a placeholder. A blank query gets the
                        // no-author-joined message; a named query gets the no-author message, with
                        // an icon that depends on the build flavour.
                        if (pkAssignListEntity.getCount() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(name)) {
                                emptyView.show(R.drawable.ic_no_author_join, context.getString(R.string.no_author_join_pk));
                            } else {
                                if (FlavorUtils.isQz()) {
                                    emptyView.show(R.drawable.ic_default_empty, context.getString(R.string.no_author));
                                } else {
                                    emptyView.show(R.drawable.ic_no_author, context.getString(R.string.no_author));
                                }
                            }
                        }
                        // The list is cleared only after a successful fresh query, so a failed
                        // refresh leaves the old rows on screen.
                        mPkAssignList.clear();
                    }
                    // Load-more stays enabled while the server reports a non-zero count. The next
                    // start offset comes from the server, not from the list size.
                    mIsCanLoadMore = pkAssignListEntity.getCount() != 0;
                    mStartCount = pkAssignListEntity.getNext();
                    if (pkAssignListEntity.getList() != null) {
                        mPkAssignList.addAll(pkAssignListEntity.getList());
                    }
                    mPkSearchCommonRcvAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
                // Shows the server's error text as a toast.
                SingleToast.show(context, reterr);
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Response<PKAssignListEntity> response) {
                super.onError(response);
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            // Closing the indicators here as well stops them on any path that skipped the handlers
            // above.
            @Override
            public void onFinish() {
                super.onFinish();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });


    }

    /**
     * On success the match dialog is told appointed PK is off and its status is set to OPEN_PK,
     * then this dialog closes. The spinner shown by the confirm click is dismissed in onFinish
     * whatever the outcome.
     */
    private void requestQuitPk() {
        PostRequest<String> request = OkGo.<String>post(ApiConstant.getPostPkAssignquit())
                .tag(context);
        request.execute(new RetInfoCallback<String>() {
            @Override
            protected boolean enableErrorToast() {
                return true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                pkMatchDialog.setmIsAppointPk(false);
                pkMatchDialog.setPkStatus(PkMatchDialog.OPEN_PK);
                dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }
        });
    }


    @Override
    public void onDetachedFromWindow() {

        super.onDetachedFromWindow();
    }


    /**
     * Posts the invite for the given author name while showing the spinner. A non-null reply
     * closes this dialog and moves on to the countdown via getPkConfig. Error toasts are turned on
     * through enableErrorToast.
     */
    private void inviteAuthorPk(final String name) {
        showLoadingDialog();
        PostRequest<PkInviteEntity> request = OkGo.<PkInviteEntity>post(ApiConstant.getPostPkAssignInvite())
                .params("name", name)
                .tag(context);

        request.execute(new RetInfoCallback<PkInviteEntity>() {
            @Override
            protected boolean enableErrorToast() {
                return true;
            }

            @Override
            public void onSuccess(Response<PkInviteEntity> response) {
                PkInviteEntity pkInviteEntity = response.body();
                if (pkInviteEntity != null) {
                    dismiss();
                    getPkConfig(pkInviteEntity);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }

        });


    }

    /**
     * Fetches the config for its current server timestamp, with an OkGo retry count of 3. The
     * countdown is then based on server time rather than the device clock.
     */
    private void getPkConfig(final PkInviteEntity pkInviteEntity) {
        GetRequest<PkConfig> request = OkGo.<PkConfig>get(ApiConstant.getGetPkConfig())
                .tag(context)
                .retryCount(3);

        request
                .execute(new RetInfoCallback<PkConfig>() {
                    @Override
                    public void onSuccess(Response<PkConfig> response) {
                        PkConfig pkConfig = response.body();
                        if (pkConfig != null) {
                            // A waiting dialog still open from an earlier invite is closed first.
                            // The same instance is then reused and shown again.
                            if (mPkWaitingDialog != null && mPkWaitingDialog.isShowing()) {
                                mPkWaitingDialog.dismiss();
                            }
                            // The countdown defaults to 30 seconds. If the server timestamp is
                            // known and the confirm deadline is still ahead, it is the remaining
                            // difference divided by 1000 with truncation. Example: deadline
                            // 1000045500 and now 1000000000 give 45500, so 45.
                            long time = 30;
                            if (pkConfig.getCurrentTimestamp() != null && pkInviteEntity.getConfirmTimeout() - pkConfig.getCurrentTimestamp() > 0) {
                                time = (pkInviteEntity.getConfirmTimeout() - pkConfig.getCurrentTimestamp()) / 1000;
                            }
                            if (mPkWaitingDialog == null) {
                                mPkWaitingDialog = new PkWaitingDialog(context);
                            }
                            mPkWaitingDialog.show(time, pkInviteEntity.getTips());
                        }
                    }

                    @Override
                    public void onErrorInfo(String retval, String reterr) {
                        super.onErrorInfo(retval, reterr);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }


                });


    }


    /**
     * Closes the waiting countdown and hides the keyboard as well as closing this dialog, for
     * callers that need both dialogs gone.
     */
    public void dismissDialog() {
        if (mPkWaitingDialog != null && mPkWaitingDialog.isShowing()) {
            mPkWaitingDialog.dismiss();
        }
        if (etAppointKeywords != null && etAppointKeywords.getContext() != null) {
            KeyboardUtil.hideKeyboard(etAppointKeywords);
        }

        dismiss();

    }

    @Override
    public void show() {
        // Every show restarts from the first page, using whatever text is in the box.
        mStartCount = 0;
        getAssignList(false);

        super.show();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes, so it is not left open over the screen
        // underneath.
        if (etAppointKeywords != null && etAppointKeywords.getContext() != null) {
            KeyboardUtil.hideKeyboard(etAppointKeywords);
        }
        super.dismiss();
    }
}
