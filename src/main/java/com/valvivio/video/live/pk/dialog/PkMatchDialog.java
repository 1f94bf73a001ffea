/*
 * Bottom-sheet dialog that lets a broadcaster start a random PK match, cancel a pending match, or
 * join an appointed PK, handing off to several child dialogs along the way. A single pkStatus
 * value drives the layout: changeUIState reads it and shows the player-choice panel, shows the
 * waiting animation, or, for an appointed PK, closes this sheet and shows a search dialog. Clicks
 * lead to doApplyMatch, doCanncelMatch or joinAssign, each an OkGo request tagged with the player
 * activity. Their callbacks update pkStatus and notify the PkManager, and the match requests call
 * changeUIState in onFinish so the view follows whatever state the reply left. Busy flags, set in
 * onStart and cleared in onFinish, make repeat apply or cancel clicks return early while a request
 * runs.
 */
package com.valvivio.video.live.pk.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.activity.RecorderActivity;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.live.pk.PkManager;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.dialog.BaseDialog;

/**
 * 开启pk弹窗
 */
public class PkMatchDialog extends BaseDialog implements View.OnClickListener {

    private TextView random_pk;
    private TextView pk_intro;
    private TextView pk_title;
    private ImageView iv_pk;
    /**
     * Appointed-PK button; a click closes this sheet and opens the tip dialog that leads to
     * joinAssign.
     */
    private ImageView ivPkAppoint;
    private ImageView iv_pk_waiting;
    private View blur_pk;
    private View ll_pk_waiting;
    private View llPkPlayer;

    /**
     * 当前Pk状态
     */

    public static final int OPEN_PK = 1;
    public static final int MATCH_PK = 2;
    public static final int APPOINT_PK = 3;

    /**
     * Starts as OPEN_PK; the constructor and show switch it to APPOINT_PK in appointed mode, and
     * request callbacks, reset and setPkStatus change it later.
     */
    private int pkStatus = OPEN_PK;

    /**
     * Child dialogs below are created lazily on first use and then reused, so listeners and
     * arguments passed at creation stay fixed for this dialog's lifetime.
     */
    private PkPunishDialog mPkPunishDialog;

    private PkSearchDialog mPkSearchDialog;

    private PkTipDialog mPkTipDialog;

    private PkRevengeDialog mPkRevengeDialog;

    private PkIntroDialog pkIntroDialog;

    /**
     * Busy flags for the cancel and apply requests; while one is true, the matching method returns
     * without sending.
     */
    private boolean mIsCanncelMatching = false;
    private boolean mIsRequestMatching = false;

    /**
     * Host activity, passed to every child dialog and checked for destruction before the waiting
     * GIF loads.
     */
    private PlayerActivity context;

    /**
     * Appointed mode; show re-applies APPOINT_PK from it, and reset skips its UI refresh while it
     * is true.
     */
    private boolean mIsAppointPk;

    private PkManager mPkManager;

    public PkMatchDialog(PlayerActivity activity, PkManager pkManager, boolean isAppoint) {
        super(activity, R.style.NoTitle_Dialog);
        context = activity;
        this.mPkManager = pkManager;
        setContentView(R.layout.dialog_open_pk_layout);
        mIsAppointPk = isAppoint;
        // Full-width sheet pinned to the bottom with a slide animation; skipped if the dialog has
        // no window.
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        random_pk = (TextView) findViewById(R.id.random_pk);
        pk_intro = (TextView) findViewById(R.id.pk_intro);
        pk_title = (TextView) findViewById(R.id.pk_title);
        iv_pk = (ImageView) findViewById(R.id.iv_pk);
        ivPkAppoint = (ImageView) findViewById(R.id.iv_pk_apponit);
        iv_pk_waiting = (ImageView) findViewById(R.id.iv_pk_waiting);
        blur_pk = findViewById(R.id.blur_pk);
        ll_pk_waiting = findViewById(R.id.ll_pk_waiting);
        llPkPlayer = findViewById(R.id.ll_pk_player);

        pk_intro.setOnClickListener(this);
        random_pk.setOnClickListener(this);
        ivPkAppoint.setOnClickListener(this);
        iv_pk.setOnClickListener(this);

        // The initial status only; show sets it again, so a later setmIsAppointPk also takes
        // effect on the next show.
        if (isAppoint) {
            pkStatus = APPOINT_PK;
        }

    }

    /**
     * Maps pkStatus onto the views; any value other than the three constants leaves the views
     * unchanged.
     */
    public void changeUIState() {
        switch (pkStatus) {
            case OPEN_PK:
                pk_title.setText(R.string.pk_player);
                random_pk.setVisibility(View.GONE);
                ll_pk_waiting.setVisibility(View.GONE);
                llPkPlayer.setVisibility(View.VISIBLE);
                break;
            case MATCH_PK:
                random_pk.setVisibility(View.VISIBLE);
                pk_title.setText(R.string.wait_match);
                random_pk.setText(R.string.cancel_apply);
                llPkPlayer.setVisibility(View.GONE);
                ll_pk_waiting.setVisibility(View.VISIBLE);
                // The GIF is loaded only while the host activity is alive.
                if (context != null && !context.isDestroyed()) {
                    Glide.with(getContext()).asGif().load(R.drawable.ic_pk_match).into(iv_pk_waiting);
                }
                break;
            // Appointed mode never shows this sheet's own panels: it closes itself and the tip
            // dialog, then shows the search dialog, dismissing an already visible one first so the
            // show starts fresh.
            case APPOINT_PK:
                dismiss();
                if (mPkTipDialog != null) {
                    mPkTipDialog.dismiss();
                }
                if (mPkSearchDialog != null && mPkSearchDialog.isShowing()) {
                    mPkSearchDialog.dismiss();
                }
                if (mPkSearchDialog == null) {
                    mPkSearchDialog = new PkSearchDialog(context, this);
                }
                mPkSearchDialog.show();
                break;
        }

    }

    @Override
    public void show() {
        // The window is shown before the UI is set, so in appointed mode the APPOINT_PK branch
        // dismisses it again at once.
        super.show();
        if (mIsAppointPk) {
            pkStatus = APPOINT_PK;
        }
        changeUIState();
    }

    /**
     * Runs only while matching (MATCH_PK) and with no cancel request in flight.
     */
    private void doCanncelMatch() {

        if (mIsCanncelMatching) {
            return;
        }
        if (pkStatus != MATCH_PK) {
            return;
        }

        OkGo.<BaseEntity>get(ApiConstant.getGetPkMatchCanncel())
                .tag(mPkManager.getPlayerActivity())
                .execute(new JsonCallBack<BaseEntity>() {
                    @Override
                    public void onStart(Request<BaseEntity, ? extends Request> request) {
                        super.onStart(request);
                        mIsCanncelMatching = true;
                        random_pk.setText(R.string.pk_cancel_loading);
                    }

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        BaseEntity result = response.body();
                        if (result != null) {
                            // Only an "ok" retval returns to OPEN_PK and tells the manager to stop
                            // matching; any other retval shows the server's error text, and a null
                            // body does nothing.
                            if ("ok".equals(result.getRetval())) {
                                SingleToast.show(mPkManager.getPlayerActivity(), R.string.pk_match_canncel);
                                pkStatus = OPEN_PK;
                                if (mPkManager != null) {
                                    mPkManager.cancelMatch();
                                }
                            } else {
                                SingleToast.show(mPkManager.getPlayerActivity(), result.getReterr());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity> response) {
                        super.onError(response);
                        SingleToast.show(mPkManager.getPlayerActivity(), R.string.Network_error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mIsCanncelMatching = false;
                        changeUIState();
                    }
                });
    }

    /**
     * Runs only from OPEN_PK and with no apply request in flight; sends the player's vid.
     */
    private void doApplyMatch() {

        if (mIsRequestMatching) {
            return;
        }

        if (pkStatus != OPEN_PK) {
            return;
        }

        OkGo.<BaseEntity>get(ApiConstant.getGetPkMatch())
                .tag(mPkManager.getPlayerActivity())
                .params("vid", mPkManager.getPlayerActivity().getVid())
                .execute(new JsonCallBack<BaseEntity>() {
                    @Override
                    public void onStart(Request<BaseEntity, ? extends Request> request) {
                        super.onStart(request);
                        mIsRequestMatching = true;
                        // Loading label is the random_pk string followed by the pk_loading string.
                        String pkString = getContext().getString(R.string.random_pk) + getContext().getString(R.string.pk_loading);
                        random_pk.setText(pkString);
                    }

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        BaseEntity entity = response.body();
                        if (entity != null) {
                            if ("ok".equals(entity.getRetval())) {
                                SingleToast.show(mPkManager.getPlayerActivity(), R.string.pk_match_success);
                                pkStatus = MATCH_PK;
                                if (mPkManager != null) {
                                    mPkManager.startMatch();
                                }
                            } else if ("E_CANNOT_PK_APPLY_LIMIT".equals(entity.getRetval())) {
                                if (mPkPunishDialog != null && mPkPunishDialog.isShowing()) {
                                    mPkPunishDialog.dismiss();
                                }
                                if (mPkPunishDialog == null) {
                                    // Created only once, so the punish time shown is the one read
                                    // from the activity at first creation.
                                    mPkPunishDialog = new PkPunishDialog(context, context.getPunishTime(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dismiss();
                                        }
                                    });
                                }
                                mPkPunishDialog.show();
                                dismiss();
                            } else {
                                SingleToast.show(mPkManager.getPlayerActivity(), entity.getReterr());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity> response) {
                        super.onError(response);
                        SingleToast.show(mPkManager.getPlayerActivity(), R.string.Network_error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // On success this switches the sheet to the waiting view. After the limit
                        // case, pkStatus is still OPEN_PK, so it refreshes the now dismissed
                        // sheet's player panel.
                        mIsRequestMatching = false;
                        changeUIState();
                    }
                });

    }

    /**
     * Unlike the match methods, this has no busy flag or status guard and never calls
     * changeUIState. It drives the appointed flow inline and covers the screen with a loading
     * dialog while the POST runs.
     */
    private void joinAssign() {
        OkGo.<BaseEntity>post(ApiConstant.getPostPkAssignjoin())
                .tag(mPkManager.getPlayerActivity())
                .params("vid", mPkManager.getPlayerActivity().getVid())
                .execute(new JsonCallBack<BaseEntity>() {

                    @Override
                    public void onStart(Request<BaseEntity, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog("", false, true);
                    }

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        BaseEntity result = response.body();
                        if (result != null) {
                            if ("ok".equals(result.getRetval())) {
                                // On "ok", appointed mode is also mirrored onto a RecorderActivity
                                // host, and the manager is moved to the waiting state before the
                                // search dialog opens.
                                mIsAppointPk = true;
                                setmIsAppointPk(mIsAppointPk);
                                pkStatus = APPOINT_PK;
                                mPkManager.setmCurrentState(PkManager.STATE_PK_WAITING);
                                if (mPkTipDialog != null) {
                                    mPkTipDialog.dismiss();
                                }
                                if (mPkSearchDialog != null && mPkSearchDialog.isShowing()) {
                                    mPkSearchDialog.dismiss();
                                }
                                if (mPkSearchDialog == null) {
                                    mPkSearchDialog = new PkSearchDialog(context, PkMatchDialog.this);
                                }
                                mPkSearchDialog.show();

                            } else {
                                // Any other retval closes the tip dialog and shows the server's
                                // error text in the revenge dialog, created once and reused.
                                if (mPkTipDialog != null) {
                                    mPkTipDialog.dismiss();
                                }
                                if (mPkRevengeDialog != null && mPkRevengeDialog.isShowing()) {
                                    mPkRevengeDialog.dismiss();
                                }
                                if (mPkRevengeDialog == null) {
                                    mPkRevengeDialog = new PkRevengeDialog(context);
                                }
                                mPkRevengeDialog.show(result.getReterr(), 6);

                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseEntity> response) {
                        super.onError(response);
                        SingleToast.show(mPkManager.getPlayerActivity(), R.string.Network_error);
                        // The loading dialog is also dismissed in onFinish, which follows onError.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // pk_intro opens the intro dialog, random_pk cancels a match, iv_pk applies for one, and
        // the appoint button goes through the tip dialog.
        switch (v.getId()) {
            case R.id.pk_intro:
                if (pkIntroDialog == null) {
                    pkIntroDialog = new PkIntroDialog(getContext());
                }
                pkIntroDialog.show();
                break;
            case R.id.random_pk:
                doCanncelMatch();
                break;
            case R.id.iv_pk:
                doApplyMatch();
                break;
            case R.id.iv_pk_apponit:
                dismiss();
                if (mPkTipDialog != null && mPkTipDialog.isShowing()) {
                    mPkTipDialog.dismiss();
                }
                if (mPkTipDialog == null) {
                    // The tip dialog's confirm listener is bound on first creation and calls
                    // joinAssign on this instance.
                    mPkTipDialog = new PkTipDialog(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            joinAssign();
                        }
                    });
                }
                mPkTipDialog.show();
                break;
        }
    }

    /**
     * Returns to OPEN_PK; the UI is refreshed only outside appointed mode, and in that mode show
     * puts APPOINT_PK back.
     */
    public void reset() {
        pkStatus = OPEN_PK;
        if (!mIsAppointPk)
            changeUIState();
    }

    /**
     * Unlike reset, this never refreshes the UI. Setting OPEN_PK also returns the manager to
     * STATE_PK_INIT and, for a RecorderActivity host, unhides its convert and mic controls.
     */
    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
        if (pkStatus == OPEN_PK) {
            mPkManager.setmCurrentState(PkManager.STATE_PK_INIT);
            if (context instanceof RecorderActivity) {
                ((RecorderActivity) context).setHideConvert(false);
                ((RecorderActivity) context).setHideMic(false);
            }
        }
    }

    /**
     * Keeps a RecorderActivity host's own mIsAppointPk field in step with this dialog.
     */
    public void setmIsAppointPk(boolean isAppointPk) {
        this.mIsAppointPk = isAppointPk;
        if (context instanceof RecorderActivity) {
            ((RecorderActivity) context).mIsAppointPk = isAppointPk;
        }
    }

    public boolean ismIsAppointPk() {
        return mIsAppointPk;
    }

    /**
     * Does nothing if the search dialog was never created.
     */
    public void cancelWaitDialog() {
        if (mPkSearchDialog != null) {
            mPkSearchDialog.dismissDialog();
        }
    }

}
