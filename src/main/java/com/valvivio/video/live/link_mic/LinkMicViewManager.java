/*
 * Builds and shows the dialogs of a link-mic flow: a bottom sheet listing waiting users with one
 * action button, a confirm dialog for hanging up, a preparing dialog, and two notices that close
 * themselves after a delay. Callers push events and user lists in, and user choices go back out
 * through OnMicDialogClickListener, which must be set before any button is tapped because the
 * button handlers call it without a null check. Most dialogs are built on first show and kept in
 * fields for reuse; the hang-up confirm is built anew on each call. Dialogs made through
 * DialogUtil cast the context to Activity, so the context must be one. Timed closing goes through
 * MyHandler, which holds this manager weakly.
 */
package com.valvivio.video.live.link_mic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.link_mic.MicWaitingUser;
import com.valvivio.video.utils.DialogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LinkMicViewManager {

    public static final int MAX_LENGTH_NAME = 6;
    /**
     * Message codes for MyHandler; each one dismisses a single notice dialog when its delayed
     * message arrives.
     */
    public static final int MSG_CLOSE_INTERRUPT_DIALOG = 1;
    public static final int MSG_CLOSE_ALLPY_FAILED_DIALOG = 2;

    private OnMicDialogClickListener mListener;

    View mAnchorNoWaitingLayout;
    TextView tvWaitingCount;
    RecyclerView waitingRcv;
    CheckBox cbWaiting;
    View mAssistNoWaitingView;
    Dialog mWaitingUserDialog;
    /**
     * Backing list handed to the adapter. Each showWaitUserList replaces it with a fresh list, so
     * the positions the item click handler receives index into the data on screen.
     */
    private List<MicWaitingUser> waitingList;
    MicWaitingUserRcvAdapter waitingAdapter;
    Dialog mHangUpDialog;
    Dialog mInterruptDialog;
    Dialog mPreparingDialog;
    Dialog mApplyFailDialog;
    View mWaitingContainer;
    TextView tvLinkFail;

    /**
     * User picked in the list under role 100. It is cleared on every showWaitUserList and passed
     * to onApplyBtnClick, so it is null if the button is tapped before any pick.
     */
    private MicWaitingUser mSelectedUser;
    private Context mContext;
    private boolean isApplying = false;

    /**
     * Set in the constructor and overwritten by each showWaitUserList; the item click handler
     * reads it to choose between local selection and forwarding.
     */
    private int mRole;

    private MyHandler mMyHandler;

    /**
     * Runs delayed dismissals. The weak reference lets the manager be collected while messages are
     * still queued; if it is gone, the message does nothing.
     */
    public static class MyHandler extends Handler {
        private WeakReference<LinkMicViewManager> mReference;

        public MyHandler(LinkMicViewManager reference) {
            this.mReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LinkMicViewManager reference = mReference.get();
            if (null == reference) return;
            switch (msg.what) {
                case MSG_CLOSE_INTERRUPT_DIALOG:
                    if (reference.mInterruptDialog != null)
                        reference.mInterruptDialog.dismiss();
                    break;
                case MSG_CLOSE_ALLPY_FAILED_DIALOG:
                    if (reference.mApplyFailDialog != null)
                        reference.mApplyFailDialog.dismiss();
                    break;
            }
        }
    }


    /**
     * Stores the role and context and creates the handler; the dialogs are built later, on first
     * use.
     */
    public LinkMicViewManager(Context context, int role) {
        this.mRole = role;
        this.mContext = context;
        mMyHandler = new MyHandler(this);
        initView();
    }

    public void initView() {
    }

    /**
     * Builds the bottom-sheet waiting-list dialog, binds its views and wires item and button
     * clicks. Any earlier instance is dismissed first, so a second call replaces the dialog
     * instead of stacking another one.
     */
    public void initWaitingListDialog() {
        waitingList = new ArrayList<>();

        if (mWaitingUserDialog != null) mWaitingUserDialog.dismiss();

        mWaitingUserDialog = new Dialog(mContext, R.style.NoTitle_Dialog);
        mWaitingUserDialog.setContentView(R.layout.dialog_mic_waiting_list_layout);

        Window window = mWaitingUserDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        mWaitingUserDialog.setCanceledOnTouchOutside(true);
        mWaitingUserDialog.setCancelable(true);

        mWaitingContainer = mWaitingUserDialog.findViewById(R.id.ll_waiting_mic_container);
        mAnchorNoWaitingLayout = mWaitingUserDialog.findViewById(R.id.ll_anchor_no_waiting);
        mAssistNoWaitingView = mWaitingUserDialog.findViewById(R.id.iv_no_waiting_assist);

        tvWaitingCount = (TextView) mWaitingUserDialog.findViewById(R.id.tv_dialog_mic_waiting_count);
        waitingRcv = (RecyclerView) mWaitingUserDialog.findViewById(R.id.rcv_dialog_mic_waiting_list);
        cbWaiting = (CheckBox) mWaitingUserDialog.findViewById(R.id.cb_dialog_mic_waiting);

        // Horizontal layout, so waiting users scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        waitingRcv.setLayoutManager(linearLayoutManager);

        waitingAdapter = new MicWaitingUserRcvAdapter(mContext);
        waitingAdapter.setList(waitingList);
        waitingRcv.setAdapter(waitingAdapter);

        waitingAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<MicWaitingUser>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, MicWaitingUser data, int position) {
                if (mListener != null) {
                    // Under role 100 a tap only marks the selection locally and enables the
                    // button; every other role forwards the tapped user straight to the listener.
                    if (100 == mRole) {
                        cbWaiting.setEnabled(true);
                        // Compares by name, so tapping the user already selected does nothing.
                        // Tapping another user moves the highlight and redraws every item.
                        if (mSelectedUser == null || (!mSelectedUser.getName().equals(data.getName()))) {
                            mSelectedUser = waitingList.get(position);
                            waitingAdapter.setSelectedUser(mSelectedUser);
                            waitingAdapter.notifyDataSetChanged();
                            cbWaiting.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_wait_mic_enable));
                        }
                    } else mListener.onMicWaitingUserClick(data);
                }
            }
        });

        // Hands the current selection, which may be null, to the listener and then closes the
        // sheet.
        cbWaiting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //开始申请，或者通知主播，进行连线
                mListener.onApplyBtnClick(mSelectedUser);
                mWaitingUserDialog.dismiss();
            }
        });

    }

    public void setOnDialogClickListener(OnMicDialogClickListener listener) {
        this.mListener = listener;
    }

    public void hideWaitingListDialog() {
        if (mWaitingUserDialog != null && mWaitingUserDialog.isShowing())
            mWaitingUserDialog.dismiss();
    }

    /**
     * Fills the waiting-list sheet and opens it unless isRefresh is true. A refresh only updates a
     * sheet that is already showing; a built but hidden sheet is left alone, so a pushed count
     * update never pops it open. Each call resets the selection and copies the given list, with a
     * null list treated as empty.
     */
    public void showWaitUserList(List<MicWaitingUser> list, int role, boolean isApplying, String anchorName, boolean isRefresh) {

        if (mWaitingUserDialog != null && (!mWaitingUserDialog.isShowing()) && isRefresh) {
            return; //列表弹框关闭，推送刷新人数信息
        }

        this.isApplying = isApplying;
        mSelectedUser = null;
        mRole = role;
        waitingList = new ArrayList<>();

        // Built on first use; later calls reuse the dialog and its views.
        if (mWaitingUserDialog == null) initWaitingListDialog();

        if (list != null) waitingList.addAll(list);

        // Clears the highlight and rebinds the adapter to the fresh list so no stale selection or
        // positions carry over.
        waitingAdapter.setSelectedUser(null);
        waitingAdapter.setList(waitingList);
        waitingRcv.setAdapter(waitingAdapter);

        // Resets every view to the populated state first. The branches below only switch away from
        // it, so no visibility state leaks from an earlier call.
        mWaitingContainer.setVisibility(View.VISIBLE);
        mAnchorNoWaitingLayout.setVisibility(View.INVISIBLE);
        waitingRcv.setVisibility(View.VISIBLE);
        mAssistNoWaitingView.setVisibility(View.INVISIBLE);

        if (waitingList == null || waitingList.size() == 0) {

            // Empty list: role 100 swaps the whole container for its empty layout. Other roles
            // keep the container, show a no-applicants message with the placeholder and reset the
            // button to its apply state.
            if (100 == role) {
                mWaitingContainer.setVisibility(View.INVISIBLE);
                mAnchorNoWaitingLayout.setVisibility(View.VISIBLE);
            } else {
                tvWaitingCount.setText("当前无人申请连麦");
                waitingRcv.setVisibility(View.INVISIBLE);
                mAssistNoWaitingView.setVisibility(View.VISIBLE);
                cbWaiting.setText(mContext.getResources().getString(R.string.mic_apply_assist));
                cbWaiting.setChecked(false);
                cbWaiting.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_wait_mic_enable));
            }
        } else {
            String showName;
            // Shortens long anchor names. An 8-character name becomes its first 5 characters plus
            // an ellipsis, a name of 6 or fewer is shown whole, and null or empty passes through
            // unchanged.
            if (!TextUtils.isEmpty(anchorName) && anchorName.length() > 6)
                showName = anchorName.substring(0, 5) + "...";
            else
                showName = anchorName;
            String waitingCountDesc;
            String waitingBtnDesc;
            // Role 100 starts with the button disabled and greyed until an item tap enables it.
            // Role 102 hides the list behind the placeholder and offers apply. Any other role
            // shows cancel or apply depending on the isApplying argument.
            if (100 == role) {
                waitingCountDesc = waitingList.size() + "人想与你连线";
                waitingBtnDesc = mContext.getResources().getString(R.string.mic_link_anchor);
                cbWaiting.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_wait_mic_unable));
                cbWaiting.setEnabled(false);
            } else if (102 == role) {
                waitingCountDesc = "当前有" + waitingList.size() + "人申请与" + showName + "连麦互动";
                mAssistNoWaitingView.setVisibility(View.VISIBLE);
                waitingRcv.setVisibility(View.INVISIBLE);
                waitingBtnDesc = mContext.getResources().getString(R.string.mic_apply_assist);
                cbWaiting.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_wait_mic_enable));
            } else {
                waitingCountDesc = "当前有" + waitingList.size() + "人申请与" + showName + "连麦互动";
                if (isApplying) {
                    waitingBtnDesc = mContext.getResources().getString(R.string.mic_cancel_assist);
                    cbWaiting.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_cancel_mic));
                } else {
                    waitingBtnDesc = mContext.getResources().getString(R.string.mic_apply_assist);
                    cbWaiting.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_btn_wait_mic_enable));
                }
            }
            tvWaitingCount.setText(waitingCountDesc);
            cbWaiting.setText(waitingBtnDesc);
        }

        // Only a non-refresh call shows the sheet; a refresh updates the contents in place.
        if (!isRefresh) {
            mWaitingUserDialog.setCanceledOnTouchOutside(true);
            Window window = mWaitingUserDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
            }
            mWaitingUserDialog.show();
        }
    }

    public interface OnMicDialogClickListener {
        void onApplyBtnClick(MicWaitingUser user);

        void onMicWaitingUserClick(MicWaitingUser user);

        void onCloseMicLink();
    }

    /**
     * Builds the notice shown when the other side has ended the link; later shows reuse it.
     */
    public void initOppositeAlreadyClosedDialog() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_mic_hang_up, null, true);
        mInterruptDialog = DialogUtil.getCustomDialog((Activity) mContext, contentView, true, true, R.style.NoTitle_Dialog);
    }

    public void showOppositeAlreadyClosedDialog() {
        // Nothing is shown while the Activity is finishing.
        if (((Activity) mContext).isFinishing()) return;
        if (mInterruptDialog == null) initOppositeAlreadyClosedDialog();
        mInterruptDialog.show();
        Window window = mInterruptDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
        }
        // Removing the pending close first restarts the 3000 ms timer. Two shows 2 seconds apart
        // therefore keep the notice up until 3 seconds after the second show, not 1.
        mMyHandler.removeMessages(MSG_CLOSE_INTERRUPT_DIALOG);
        mMyHandler.sendEmptyMessageDelayed(MSG_CLOSE_INTERRUPT_DIALOG, 3000);
    }


    /**
     * Builds a new confirm dialog on each call; with isPrivate set, the mystery-user string
     * replaces the other party's name. Confirming calls onCloseMicLink and then dismisses, while
     * cancel only dismisses.
     */
    public void showCloseLinkingMicDialog(String oppositeName, boolean isPrivate) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_close_mic, null, true);

        TextView tvDialogContent = (TextView) contentView.findViewById(R.id.tv_dialog_close_mic_prompt);
        String username = isPrivate ? mContext.getResources().getString(R.string.mystery_man) : oppositeName;
        tvDialogContent.setText("您正在和" + username + "连麦中\n是否挂断当前连麦？");


        final Dialog closeDialog = DialogUtil.getCustomDialog((Activity) mContext, contentView, true, true, R.style.NoTitle_Dialog);

        CheckBox cancelBtn = (CheckBox) contentView.findViewById(R.id.cb_cancel_close_mic);
        CheckBox closeMicBtn = (CheckBox) contentView.findViewById(R.id.cb_close_mic);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog.dismiss();
            }
        });

        closeMicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onCloseMicLink();
                closeDialog.dismiss();
            }
        });

        closeDialog.show();
        Window window = closeDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Reuses one failure notice whose text depends on the role: role 100 gets the opposite-exit
     * string and any other role the apply-fail string. It closes 5000 ms after the latest show,
     * because the pending close is removed before a new one is queued.
     */
    public void showApplyFailDialog(int role) {
        if (mApplyFailDialog == null) {
            initApplyFailDialog();
        }

        if (100 == role) {
            tvLinkFail.setText(mContext.getResources().getString(R.string.mic_opposite_exit));
        } else {
            tvLinkFail.setText(mContext.getResources().getString(R.string.mic_apply_fail));
        }

        Window window = mApplyFailDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
        }

        mApplyFailDialog.show();
        mMyHandler.removeMessages(MSG_CLOSE_ALLPY_FAILED_DIALOG);
        mMyHandler.sendEmptyMessageDelayed(MSG_CLOSE_ALLPY_FAILED_DIALOG, 5000);
    }

    /**
     * Keeps the text view in a field so showApplyFailDialog can change the message without
     * inflating the layout again.
     */
    private void initApplyFailDialog() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_mic_apply_fail, null, true);
        mApplyFailDialog = DialogUtil.getCustomDialog((Activity) mContext, contentView, true, true, R.style.NoTitle_Dialog);
        tvLinkFail = (TextView) contentView.findViewById(R.id.tv_apply_fail);
    }

    /**
     * Does nothing if the preparing dialog was never built or is already hidden.
     */
    public void hideLinkPreparingDialog() {
        if (mPreparingDialog == null) return;
        if (mPreparingDialog.isShowing()) mPreparingDialog.dismiss();
    }

    public void showLinkPreparingDialog() {
        if (mPreparingDialog == null) {
            initLinkingPreparingDialog();
        }
        reLayoutDialog(mPreparingDialog, Gravity.CENTER);
        mPreparingDialog.show();
    }

    /**
     * Sizes the window to wrap its content in both directions and applies the given gravity; only
     * the preparing dialog uses it.
     */
    private void reLayoutDialog(Dialog dialog, int gravity) {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(gravity);
        }
    }

    private void initLinkingPreparingDialog() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_mic_waiting, null, true);
        // Built with both boolean flags false, where the other notices pass true;
        // hideLinkPreparingDialog closes it.
        mPreparingDialog = DialogUtil.getCustomDialog((Activity) mContext, contentView, false, false, R.style.NoTitle_Dialog);
    }

}
