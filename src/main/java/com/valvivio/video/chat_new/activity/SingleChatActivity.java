/*
 * Runs a one-to-one chat screen. It shows the stored and server-synced history of one conversation
 * room, sends text, image, video, red-envelope and gift messages, and lets the user buy gifts for
 * the peer. The intent supplies the peer's IM user and the room id. loadMessageData reads the
 * newest local chunk from the database, asks the server for messages after a known server id,
 * merges and sorts both, and hands the result to the message adapter. Outgoing messages come from
 * getDefaultMessage, appear at once in a pending state, and are posted by sendMessage, which
 * rewrites the state and saves the row when the server replies. EventBus events push incoming
 * letters and resync requests into the screen, a permission request decides whether the send
 * button or the open-IM button is shown, and a handler resets the gift burst controls five seconds
 * after gift actions.
 */
package com.valvivio.video.chat_new.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talteren.network.bean.GiftsBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.valvivio.video.activity_new.CreateRedEnvelopActivity;
import com.valvivio.video.activity_new.UserCenterActivity;
import com.valvivio.video.activity_new.dialog.GuardFansDialog;
import com.valvivio.video.activity_new.dialog.OpenChatDialog;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.recycler.GiftQuantityRcvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.DataEntity;
import com.valvivio.video.bean.FansOptionsEntity;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.guard.GuardOptionsEntity;
import com.valvivio.video.bean.pay.ChatRedPackEntity;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.bean.socket.ChatGiftEntity;
import com.valvivio.video.bean.socket.ChatIMEntity;
import com.valvivio.video.bean.user.ReportInfoArray;
import com.valvivio.video.bean.user.ReportInfoEntity;
import com.valvivio.video.bean.userinfo.UserSimpleEntity;
import com.valvivio.video.chat_new.ChatRoomUtil;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.chat_new.ClipboardUtil;
import com.valvivio.video.chat_new.SignatureUtil;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.adapter.SendExtraMessageRvAdapter;
import com.valvivio.video.chat_new.dialog.ChatMessageOptionDialog;
import com.valvivio.video.chat_new.dialog.ChatTransferAccountDialog;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.greendao.ChatUserEntity;
import com.valvivio.video.chat_new.greendao.DaoSession;
import com.valvivio.video.chat_new.object.ChatSendExtra;
import com.valvivio.video.chat_new.object.SendMsgResult;
import com.valvivio.video.chat_new.object.entity.ChatGiftTypeEntity;
import com.valvivio.video.chat_new.object.entity.ChatMediaBean;
import com.valvivio.video.chat_new.object.entity.ChatMediaEntity;
import com.valvivio.video.chat_new.object.entity.ChatRedDevelopEntity;
import com.valvivio.video.chat_new.object.entity.PrivateLetterResultEntity;
import com.valvivio.video.chat_new.object.entity.SendMsgResultEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.ActivityUtils;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.GsonUtil;
import com.valvivio.video.utils.KeyboardChangeManager;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.NumberUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StringUtil;
import com.valvivio.video.utils.ViewUtil;
import com.valvivio.video.view.GiftPagerView;
import com.valvivio.video.view.bubble.BubbleFigureView;
import com.valvivio.video.view.gift.GiftAnimator;
import com.valvivio.video.view.popwindow.ContinuousDeliveryManager;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingleChatActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: 33 opens the
     * red-envelope creator, 34 the image picker and 35 the video picker.
     */
    private static final int REQUEST_CODE_CHAT_RED_PACK = 33;
    private static final int REQUEST_CODE_CHAT_IMAGE = 34;
    private static final int REQUEST_CODE_CHAT_VIDEO = 35;
    /**
     * Chat type sent to the permission check and to the red-envelope creator; this screen passes
     * CHAT_TYPE_SINGLE in both places.
     */
    public static final int CHAT_TYPE_SINGLE = 1;
    public static final int CHAT_TYPE_GROUP = 2;
    public static final int CHAT_TYPE_CHAT_ROOM = 3;

    /**
     * Gift type strings kept in mGiftType and passed to the gift pager's burst check. A count of
     * one uses normal and a count above one uses lianSong. The purchase animation uses
     * remoteLianSong when more than one gift was bought.
     */
    public static final String EXTRA_LIVE_GIFT_TYPE_NORMAL = "normal";
    public static final String EXTRA_LIVE_GIFT_TYPE_LIANSONG = "lianSong";
    public static final String EXTRA_LIVE_GIFT_TYPE_REMOTELIANSONG = "remoteLianSong";
    public static final String EXTRA_LIVE_GIFT_TYPE_LUCKY = "lucky_gift";

    @BindView(R.id.rv_msg_list)
    RecyclerView mRvMsgList;
    @BindView(R.id.et_chat_message_content)
    EditText mEtChatMsg;

    @BindView(R.id.gift_quantity_list)
    RecyclerView mRcvGiftQuantity;
    @BindView(R.id.open_im)
    TextView mBtnIm;
    @BindView(R.id.rv_msg_extra_list)
    RecyclerView mRvSendExtraList;
    @BindView(R.id.bt_chat_msg_send)
    ImageView mButtonSend;
    @BindView(R.id.bt_chat_extra_send)
    ImageView mIvExtraSend;
    @BindView(R.id.fl_send_extra_layout)
    FrameLayout mFlExtra;
    @BindView(R.id.tv_common_title)
    TextView mTvTitle;
    @BindView(R.id.fl_content)
    FrameLayout mFlContentLayout;
    @BindView(R.id.iv_title_fun)
    ImageView mIvTitleFun;
    @BindView(R.id.ll_follow_container)
    LinearLayout mLlFollowContainer;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_gift_tool)
    View mllGiftTool;

    @BindView(R.id.gv_user_gift)
    GiftPagerView mGiftPagerView;
    @BindView(R.id.animator_fl_notification)
    ViewGroup mAnimatorFlNotification;
    @BindView(R.id.burst_lucky_gift_ll)
    LinearLayout mBurstSendGiftLayout;
    @BindView(R.id.send_lucky_gift_count)
    TextView mSendGiftCountText;
    @BindView(R.id.tv_burst_send_text)
    TextView mBurstSendGiftText;
    @BindView(R.id.bfv)
    BubbleFigureView bubbleFigureView;

    @BindView(R.id.rl_send_gift_container)
    View mSendGiftContainer;
    @BindView(R.id.tv_report)
    TextView tv_report;


    /**
     * Set by requestChatPermission from the server reply and false until then. While false, text,
     * image and video sending are refused with mChatTip or a default toast. Red envelope,
     * transfer, gift and report actions stay open.
     */
    private boolean mIsChatAvailable;

    private SendExtraMessageRvAdapter mExtraMessageRvAdapter;
    private MessageRvAdapter mMessageAdapter;
    private GiftQuantityRcvAdapter mGiftQuantityRcvAdapter;
    protected Dialog mReportDialog;

    /**
     * Local id of the conversation room, read from the intent. History queries are keyed on it,
     * and incoming letters whose computed room differs are not shown.
     */
    private long mRoomId;
    /**
     * IM user id of the peer. It is the receiver of every message built here and the sender filter
     * for history sync.
     */
    private String imUser;
    /**
     * imName starts as the cached user number and is replaced by the name returned in
     * checkFollowState. Report, guard, fan-group and gift purchase requests all send it.
     */
    private String imName, imLogoUrl;
    private String mNickName;
    private ChatTransferAccountDialog mTransferAccountDialog;
    /**
     * Reason text returned by the permission check, shown when a send is refused; when it is empty
     * a default string is used instead.
     */
    private String mChatTip;
    private OpenChatDialog openChatDialog;
    private GuardFansDialog guardFansDialog;
    private KeyboardChangeManager mKeyboardChangeManager;
    /**
     * Price returned by the permission check and passed to the open-chat dialog when the open-IM
     * button is tapped.
     */
    private long needEcoin;
    private GuardOptionsEntity mGuardOptions;
    /**
     * Server message id that history sync starts from. The intent value wins when it is present.
     * Otherwise it comes from the newest local row that has a server id, and it becomes "0" when
     * the room has rows but the loaded chunk is empty.
     */
    private String mLastMessageId;
    private GiftAnimator mGiftAnimator;
    private MyHandler mHandler;

    private static final int MSG_SHOW_GIFT_VIEW = 0x1388;

    /**
     * What-code of the delayed message that resets the gift burst controls. Gift actions remove it
     * and post it again, so the reset fires five seconds after the latest action.
     */
    private static final int MSG_HIDE_GIFT_VIEW = 0x77;

    /**
     * Current gift type and count, passed to the gift pager when a burst is sent; the hide message
     * and the combo dismiss callback reset the count to 1.
     */
    private String mGiftType = EXTRA_LIVE_GIFT_TYPE_NORMAL;
    private int mNumber;

    /**
     * Handles long-presses on messages and taps on a sender's avatar. A position outside the
     * adapter's range is ignored before the list is indexed.
     */
    private MessageRvAdapter.OnChatItemClickListener mOnChatItemClickListener = new MessageRvAdapter.OnChatItemClickListener() {
        @Override
        public void onMessageLongClick(int position) {
            if (position < 0 || position >= mMessageAdapter.getItemCount()) {
                return;
            }
            showOptionDialog(position);
        }

        @Override
        public void onFriendHeadClick(int position) {
            if (position < 0 || position >= mMessageAdapter.getItemCount()) {
                return;
            }
            // Opens the sender's profile only when the sender has an IM user with a cached user
            // record, passing that record's number as the user id.
            ChatMessageEntity messageEntity = mMessageAdapter.getList().get(position);
            if (!TextUtils.isEmpty(messageEntity.getSender_imuser())) {
                ChatUserEntity userinfo = ChatUserUtil.getChatUserinfo(messageEntity.getSender_imuser());
                if (userinfo != null) {
                    Intent mIntent = new Intent(mActivity, UserCenterActivity.class);
                    mIntent.putExtra("extra_user_id", userinfo.getNumber());
                    startActivity(mIntent);
                }
            }
        }
    };


    /**
     * Receives app-wide EventBus messages on the main thread; onCreate registers the activity, and
     * nothing is done once it is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        if (isFinishing() || event == null) {
            return;
        }
        // Event 7 carries a PrivateLetter. It is applied only when its IM user is the peer or the
        // current user's own IM account; any other object type is dropped.
        if (7 == event.getWhat()) {
            if (event.getObject() == null || !(event.getObject() instanceof PrivateLetter)) {
                return;
            }
            PrivateLetter privateLetter = (PrivateLetter) event.getObject();
            Logger.e("sssss  onMessageEvent", privateLetter.toString());
            if (imUser.equals(privateLetter.getImUser()) ||
                    YZBApplication.getNewImuser().equals(privateLetter.getImUser())) {
                Logger.e("ssss", "onMessageEvent " + privateLetter.toString());
                acceptNewMessageLocal(privateLetter);
            }
        } else if (37 == event.getWhat()) {
            if (null != mMessageAdapter && mMessageAdapter.getItemCount() > 0) {
                mLastMessageId = "";
            }
            loadMessageData();
        } else if (55 == event.getWhat()) {
            if (ActivityUtils.isForeground(mActivity)) {
                if (guardFansDialog == null) {
                    guardFansDialog = new GuardFansDialog(this, false, this);
                }
                guardFansDialog.showDialog(imLogoUrl, mNickName, "", imName, 0);
            }
        } else if (62 == event.getWhat()) {
            mGiftPagerView.updateAssetInfo();
        }
    }

    /**
     * Jumps to the last row. The checks let callers such as network callbacks and the keyboard
     * listener call it while the adapter is still empty.
     */
    private void scrollToNewPosition() {
        if (mMessageAdapter != null && mMessageAdapter.getItemCount() > 0 && mRvMsgList != null) {
            mRvMsgList.scrollToPosition(mMessageAdapter.getItemCount() - 1);
        }
    }

    /**
     * 接收到消息
     *
     * @param letter
     */
    private void acceptNewMessageLocal(PrivateLetter letter) {
        // A letter from the current user's own account is routed to the room of its receiver. For
        // a gift letter (content type 5), the receiver is read from the gift JSON and copied onto
        // the letter first, so the room lookup uses the gift's receiver.
        long roomId;
        if (TextUtils.equals(letter.getImUser(), YZBApplication.getNewImuser())) {
            if (TextUtils.equals("5", letter.getMessageContentType())) {
                ChatGiftTypeEntity chatGiftTypeEntity = GsonUtil.fromJson(letter.getMessageContent(), ChatGiftTypeEntity.class);
                if (chatGiftTypeEntity != null) {
                    letter.setToImUser(chatGiftTypeEntity.getReceiver());
                }
            }
            roomId = ChatRoomUtil.createOrQueryRoomMyself(letter);
        } else {
            roomId = ChatRoomUtil.createOrQueryRoom(letter);
        }
        // Letters that map to a different room than the one opened here are not added to this
        // list.
        if (roomId != mRoomId) {
            return;
        }

        // The row shown is the room's last message from ChatUtil, not an entity built from the
        // letter. A send state of 19 is rewritten to 16, the value sendMessage stores on success,
        // and saved through the DAO before the row is displayed.
        ChatMessageEntity lastMessage = ChatUtil.getLastMessageFromRoom(roomId);
        if (lastMessage != null) {
            if (lastMessage.getSend_state() == 19) {
                lastMessage.setSend_state(16);
                final DaoSession daoSession = YZBApplication.getDaoSession();
                if (daoSession != null) {
                    daoSession.getChatMessageEntityDao().update(lastMessage);
                }
            }
            mMessageAdapter.addItem(lastMessage);
            scrollToNewPosition();
            // Marks the letter as read for this peer once it has been added to the list.
            ChatUtil.readMessage(imUser, letter);
        }
    }

    /**
     * 删除消息的弹框
     *
     * @param entity
     * @param postion
     */
    private void deleteChatMessageAsk(ChatMessageEntity entity, int postion) {
        // Only on confirm is the row removed from the adapter and the stored message deleted. The
        // position is the one captured when the option dialog was opened.
        new AlertDialog.Builder(mActivity)
                .setMessage(R.string.chat_str_delete_notice)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mMessageAdapter.remove(postion);
                        ChatUtil.deleteChatMessage(entity);
                    }
                })
                .create().show();
    }

    /**
     * 显示消息操作弹框
     *
     * @param msgPostion
     */
    private void showOptionDialog(final int msgPostion) {
        // Resend deletes the chosen row from storage and from the list, then sends a fresh message
        // of the same kind, which appends a new row at the bottom. Types are 0 text, 2 red
        // envelope, 1 image, 4 video and 5 gift. If red-envelope or media JSON cannot be parsed,
        // the row stays in place, and other types do nothing.
        final ChatMessageEntity entity = mMessageAdapter.getList().get(msgPostion);
        new ChatMessageOptionDialog(mActivity, entity, new ChatMessageOptionDialog.ChatMsgOptionCallback() {
            @Override
            public void resend() {
                if ("0".equals(entity.getMessage_content_type())) {
                    ChatUtil.deleteChatMessage(entity);
                    mMessageAdapter.remove(msgPostion);
                    sendMessageText(entity.getMessage_content());
                } else if ("2".equals(entity.getMessage_content_type())) {
                    ChatRedDevelopEntity redEnvelop = GsonUtil.fromJson(entity.getMessage_content(), ChatRedDevelopEntity.class);
                    if (redEnvelop != null) {
                        ChatUtil.deleteChatMessage(entity);
                        mMessageAdapter.remove(msgPostion);
                        sendMessageRedEnvelop(redEnvelop);
                    }
                } else if ("1".equals(entity.getMessage_content_type())) {
                    ChatMediaEntity imageEntity = GsonUtil.fromJson(entity.getMessage_content(), ChatMediaEntity.class);
                    if (imageEntity != null) {
                        ChatUtil.deleteChatMessage(entity);
                        mMessageAdapter.remove(msgPostion);
                        sendMessageMedia(imageEntity, "1");
                    }
                } else if ("4".equals(entity.getMessage_content_type())) {
                    ChatMediaEntity imageEntity = GsonUtil.fromJson(entity.getMessage_content(), ChatMediaEntity.class);
                    if (imageEntity != null) {
                        ChatUtil.deleteChatMessage(entity);
                        mMessageAdapter.remove(msgPostion);
                        sendMessageMedia(imageEntity, "4");
                    }
                } else if ("5".equals(entity.getMessage_content_type())) {
                    ChatUtil.deleteChatMessage(entity);
                    mMessageAdapter.remove(msgPostion);
                    sendMessageGift(entity);
                }
            }

            @Override
            public void copy() {
                // Only plain text (type 0) is copied to the clipboard; every other type shows a
                // cannot-copy toast. Any exception is printed and swallowed.
                try {
                    if ("0".equals(entity.getMessage_content_type())) {
                        ClipboardUtil.copyText(mActivity, entity.getMessage_content());
                        SingleToast.show(mActivity, getString(R.string.chat_copy_success));
                    } else {
                        SingleToast.show(mActivity, R.string.txt_msg_type_cannot_copy);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void delete() {
                deleteChatMessageAsk(entity, msgPostion);
            }
        });
    }

    /**
     * Clears the stored open-chat room, lets the adapter release its event subscriptions, drops
     * the handler's pending messages and stops the gift animator.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Preferences.getInstance(mActivity).clearChatingRoom();

        if (mMessageAdapter != null) {
            mMessageAdapter.releaseEventBus();
        }

        if (null != mHandler) {
            mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mGiftAnimator != null) {
            mGiftAnimator.stop();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsCancelRequestAfterDestroy = false;
        setContentView(R.layout.activity_single_chat_layout);
        EventBus.getDefault().register(this);
        // initViews uses imUser, mRoomId and mNickName, which getIntentExtra fills, and it starts
        // the first history load.
        initViews();

        // Records the peer as the chat that is currently open; onDestroy clears it again.
        Preferences.getInstance(mActivity).putChatingRoomID(imUser);

        // The permission check needs the peer's user number, so it runs only when a cached user
        // record exists; otherwise mIsChatAvailable stays false.
        ChatUserEntity userEntity = ChatUserUtil.getChatUserinfo(imUser);
        if (userEntity != null) {
            requestChatPermission(userEntity.getNumber());
        }

        // Creates mHandler, which the burst button, the quantity list and the input dialog use to
        // schedule the five-second reset.
        initGiftView();

        // Scrolls to the newest message each time the soft keyboard opens; nothing is done when it
        // closes.
        mKeyboardChangeManager = new KeyboardChangeManager(this);
        mKeyboardChangeManager.setChangedListener(new KeyboardChangeManager.OnKeyboradChangedListener() {
            @Override
            public void onShow(int keyboradHeight) {
                scrollToNewPosition();
            }

            @Override
            public void onHide(int keyboradHeight) {
            }
        });
        // Loads the follow state plus the peer's name and avatar; a non-empty name then starts the
        // guard and fan-group requests.
        checkFollowState();
        if (FlavorUtils.isFuRong()) {
            tv_report.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the peer IM user, nickname, room id (default -1) and optional last message id. A
     * missing user or a non-positive room id calls finish. finish only schedules closing, so the
     * rest of this method and onCreate still run.
     */
    @Override
    protected void getIntentExtra() {
        super.getIntentExtra();
        imUser = getIntent().getStringExtra("key_im_user");
        mNickName = getIntent().getStringExtra("key_im_nickname");
        mRoomId = getIntent().getLongExtra("key_room_id", -1L);
        mLastMessageId = getIntent().getStringExtra("last_message_id");
        if (TextUtils.isEmpty(imUser) || mRoomId <= 0) {
            finish();
        }
        // imName starts as the cached user number; checkFollowState later overwrites it with the
        // name from the server.
        ChatUserEntity userEntity = ChatUserUtil.getChatUserinfo(imUser);
        if (userEntity != null) {
            imName = userEntity.getNumber();
        }

    }

    protected void initViews() {
        // The Qz flavor uses its own send button image.
        if (FlavorUtils.isQz()) {
            mButtonSend.setImageResource(R.drawable.message_send_btn);
        }
        setLightStatusBar();
        if (!TextUtils.isEmpty(mNickName)) {
            mTvTitle.setText(mNickName);
        }
        mIvTitleFun.setImageResource(R.drawable.icon_chat_user_data);
        mIvTitleFun.setVisibility(View.VISIBLE);

        // Touching the list or the content area hides the keyboard and moves focus to the list.
        // Returning false lets the list still scroll and receive clicks.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    closeSoftwareKeyboard();
                    if (mRvMsgList != null) {
                        mRvMsgList.requestFocus();
                    }
                }
                return false;
            }
        };
        mRvMsgList.setOnTouchListener(touchListener);
        mFlContentLayout.setOnTouchListener(touchListener);

        mEtChatMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The message adapter must exist before loadMessageData, whose callbacks add rows to it.
        // The adapter takes imName and imLogoUrl as they are at this point; imLogoUrl is only
        // filled later by checkFollowState.
        initMessageList();
        initExtraMessageList();
        loadMessageData();
    }

    /**
     * Asks the server whether this single chat is open for the given user number and stores the
     * availability, reason and price. When open, the send button and input hint are shown. When
     * closed, the send button is hidden and the open-IM button appears. A failure or null reply
     * leaves the earlier state.
     */
    private void requestChatPermission(String userNumber) {
        ApiHelper.getInstance(mActivity).isChatAvaible(CHAT_TYPE_SINGLE, userNumber, new MyRequestCallBack<ChatIMEntity>() {
            @Override
            public void onSuccess(ChatIMEntity entity) {
                if (entity != null) {
                    mIsChatAvailable = entity.isAvailable();
                    mChatTip = entity.getReason();
                    needEcoin = entity.getNeedEcoin();
                    if (mIsChatAvailable) {
                        mButtonSend.setVisibility(View.VISIBLE);
                        mBtnIm.setVisibility(View.GONE);
                        mEtChatMsg.setHint(R.string.chat_txt_input_notice);

                    } else {
                        mButtonSend.setVisibility(View.GONE);
                        mBtnIm.setVisibility(View.VISIBLE);
                        mEtChatMsg.setHint(R.string.open_im_chat);

                    }

                }

            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }


    /**
     * 点击了关注
     *
     * @param userNumber
     */
    private void requestFollowUser(String userNumber) {
        // Shows a blocking loading dialog for the follow request and hides the follow bar when the
        // reply's data flag is true. The dialog is dismissed in onFinish, and also in
        // onLotusError, which shows the server's message.
        ApiHelper.setFollow(mActivity, userNumber, "", new LotusCallback<DataEntity>() {
            @Override
            public void onStart(Request<DataEntity, ? extends Request> request) {
                super.onStart(request);
                showLoadingDialog("", false, false);
            }

            @Override
            public void onSuccess(Response<DataEntity> response) {
                DataEntity entity = response.body();
                if (entity != null && !isFinishing()) {
                    if (entity.getData()) {
                        SingleToast.show(mActivity, getString(R.string.contact_friend_followed));
                        mLlFollowContainer.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response<DataEntity> response) {
                super.onError(response);
                SingleToast.show(mActivity, getString(R.string.msg_network_bad));
            }

            @Override
            public void onLotusError(int retcode, String retinfo) {
                super.onLotusError(retcode, retinfo);
                SingleToast.show(mActivity, retinfo);
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Shows the follow bar only when the peer is not followed. The server name replaces imName
     * and, when not empty, starts the guard and fan-group requests that need it. The user is
     * cached only when both name and nickname are present; the title button, follow button and
     * avatar taps look up that cache.
     */
    private void checkFollowState() {
        ApiHelper.userinfoSimple(this, "", imUser, new LotusCallback<UserSimpleEntity>() {
            @Override
            public void onSuccess(Response<UserSimpleEntity> response) {
                UserSimpleEntity info = response.body();
                if (info != null) {
                    if (info.isFollowed()) {
                        mLlFollowContainer.setVisibility(View.GONE);
                    } else {
                        mLlFollowContainer.setVisibility(View.VISIBLE);
                    }

                    imName = info.getName();
                    imLogoUrl = info.getLogoUrl();

                    if (!TextUtils.isEmpty(imName)) {
                        getGuardInfo();
                        getFansGroupOptions();
                    }
                    mGiftPagerView.setAnchorNick(info.getNickname());
                    if (!TextUtils.isEmpty(info.getName())
                            && !TextUtils.isEmpty(info.getNickname())) {
                        ChatUserEntity chatUserEntity = new ChatUserEntity();
                        chatUserEntity.setImUser(imUser);
                        chatUserEntity.setNickname(info.getNickname());
                        chatUserEntity.setNumber(info.getName());
                        chatUserEntity.setLogourl(info.getLogoUrl());
                        ChatUserUtil.saveUserinfoToCache(chatUserEntity);
                    }
                }
            }
        });
    }

    /**
     * Lays out the extra-action bar horizontally. Spacing uses 15 dp as margin: the first item
     * gets the full margin on the left and half on the right, the last item the reverse, and
     * middle items half on each side. With 45 px at 3x density, inner sides get 22 px (integer
     * half), so neighbours sit 44 px apart.
     */
    private void initExtraMessageList() {
        mRvSendExtraList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));

        mRvSendExtraList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int margin = ViewUtil.dp2Px(mActivity, 15);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = margin;
                    outRect.right = margin / 2;
                } else if (position == (parent.getAdapter().getItemCount() - 1)) {
                    outRect.left = margin / 2;
                    outRect.right = margin;
                } else {
                    outRect.left = outRect.right = margin / 2;
                }
            }
        });
        mExtraMessageRvAdapter = new SendExtraMessageRvAdapter(mActivity);
        mRvSendExtraList.setAdapter(mExtraMessageRvAdapter);
        // Item types: 6 opens the report reasons (needs imName), 1 opens the red-envelope creator,
        // 5 opens the gift panel, and 4 shows the transfer dialog, created once. Every other type
        // (2 image, 3 video) is allowed only when chat is available.
        mExtraMessageRvAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<ChatSendExtra>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, ChatSendExtra item, int pos) {
                if (item != null) {
                    if (item.getType() == 6) {
                        if (!TextUtils.isEmpty(imName)) {
                            getReportReason(imName);
                        }
                    } else if (1 == item.getType()) {
                        Intent intent = new Intent(mActivity, CreateRedEnvelopActivity.class);
                        intent.putExtra("chatType", CHAT_TYPE_SINGLE);
                        startActivityForResult(intent, REQUEST_CODE_CHAT_RED_PACK);
                    } else if (5 == item.getType()) {
                        mllGiftTool.setVisibility(View.VISIBLE);
                    } else if (4 == item.getType()) {
                        if (mTransferAccountDialog == null) {
                            mTransferAccountDialog = new ChatTransferAccountDialog(mActivity, imUser);
                        }
                        mTransferAccountDialog.show();
                    } else {
                        if (!mIsChatAvailable) {
                            if (!TextUtils.isEmpty(mChatTip)) {
                                SingleToast.show(mActivity, mChatTip);
                            } else {
                                SingleToast.show(mActivity, R.string.cant_send_mg_not_permission);
                            }
                        } else {
                            if (2 == item.getType()) {
                                Intent intent = new Intent(mActivity, ChatSelectImageActivity.class);
                                startActivityForResult(intent, REQUEST_CODE_CHAT_IMAGE);
                            } else if (3 == item.getType()) {
                                Intent intent = new Intent(mActivity, ChatSelectVideoActivity.class);
                                startActivityForResult(intent, REQUEST_CODE_CHAT_VIDEO);
                            }
                        }
                    }
                }
            }
        });
        // Image is always first and gift always last. Red envelope and transfer appear only when
        // their preference keys are non-empty, and report only when the flavor supports it.
        List<ChatSendExtra> list = new ArrayList<>();
        list.add(new ChatSendExtra(getString(R.string.txt_image), 2));

        String hbKey = Preferences.getInstance(this).getString("KEY_CHAT_HB", null);
        String zzKey = Preferences.getInstance(this).getString("KEY_CHAT_ZZ", null);
        if (!TextUtils.isEmpty(hbKey)) {
            list.add(new ChatSendExtra(getString(R.string.red_pack), 1));
        }
        if (!TextUtils.isEmpty(zzKey)) {
            list.add(new ChatSendExtra(getString(R.string.transfer_account), 4));
        }
        if (FlavorUtils.isSupportYouShouFunction()) {
            list.add(new ChatSendExtra(getString(R.string.report), 6));
        }
        list.add(new ChatSendExtra(getString(R.string.gift), 5));
        mExtraMessageRvAdapter.setList(list);
    }

    /**
     * stackFromEnd keeps a short history anchored to the bottom of the list, as a chat view
     * expects.
     */
    private void initMessageList() {
        mMessageAdapter = new MessageRvAdapter(mActivity, imName, mNickName, imLogoUrl);
        mMessageAdapter.setOnChatItemClickListener(mOnChatItemClickListener);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setStackFromEnd(true);
        mRvMsgList.setLayoutManager(manager);
        mRvMsgList.setAdapter(mMessageAdapter);
        // Vertical spacing from 10 dp: the last item gets half on top and full below, the first
        // item full on top and half below, and others half each. With a single item the last-item
        // branch wins because it is tested first.
        mRvMsgList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int margin = ViewUtil.dp2Px(mActivity, 10);
                int position = parent.getChildAdapterPosition(view);
                if (position == (parent.getAdapter().getItemCount() - 1)) {
                    outRect.top = margin / 2;
                    outRect.bottom = margin;
                } else if (position == 0) {
                    outRect.top = margin;
                    outRect.bottom = margin / 2;
                } else {
                    outRect.top = outRect.bottom = margin / 2;
                }
            }
        });
        // Pull-to-refresh pages backwards through local storage only. Each pull decrements
        // localIndex and puts that sorted chunk in front of the current rows. Once chunk 0 is
        // shown, further pulls only end the refresh animation.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (localIndex > 0) {
                    localIndex -= 1;
                    List<ChatMessageEntity> chatMessageOffset = ChatUtil.getPrivateChatMessageOffset(mRoomId, localIndex);
                    for (ChatMessageEntity entity : chatMessageOffset) {
                        Logger.e("ssss", entity.getId() + "  " + entity.getMessage_send_time() + "   " + entity.getMessage_content());
                    }
                    Collections.sort(chatMessageOffset);
                    mMessageAdapter.insertToHeaderList(chatMessageOffset);
                }
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Removes in place every synced message that ChatUtil reports as already cached for this room,
     * so the merge does not show it twice. Null or empty lists are left alone.
     */
    private void clearRepeatData(List<ChatMessageEntity> offlineMessage) {
        if (offlineMessage != null && offlineMessage.size() > 0) {
            Iterator<ChatMessageEntity> iterator = offlineMessage.iterator();
            while (iterator.hasNext()) {
                ChatMessageEntity next = iterator.next();
                if (ChatUtil.isMessageCacheExists(next, mRoomId)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Dedupes by the entity's equals and hashCode; the result follows HashSet order, not input
     * order.
     */
    private List<ChatMessageEntity> clearRepeatData2(List<ChatMessageEntity> offlineMessage) {
        HashSet hashSet = new HashSet(offlineMessage);
        return new ArrayList<>(hashSet);
    }

    /**
     * localIndex is the chunk index of the oldest local chunk shown so far. localChatMessageList
     * gathers the rows of one load and is shared with the sync callbacks.
     */
    private int localIndex;
    final List<ChatMessageEntity> localChatMessageList = new ArrayList<>();

    /**
     * 加载聊天的数据
     */
    private void loadMessageData() {
        // Reads the newest local chunk, derives the sync start id, then asks the server for
        // messages after it. The rows reach the adapter only in the request callbacks, whichever
        // one runs. With no local rows, localIndex and mLastMessageId keep their previous values.
        int localCount = ChatUtil.getPrivateChatMessageCount(mRoomId);
        String localLastServerId = "";
        Logger.e("cai=localCount", localCount + "");
        localChatMessageList.clear();
        if (localCount > 0) {
            // Index of the newest local chunk. Example: 45 stored messages gives (45 - 1) / 20 = 2, so
            // index 2 is loaded first; pull-to-refresh then steps down to 1 and 0.
            localIndex = (localCount - 1) / 20;
            List<ChatMessageEntity> cl = ChatUtil.getPrivateChatMessageOffset(mRoomId, localIndex);
            localChatMessageList.addAll(cl);
            for (ChatMessageEntity entity : localChatMessageList) {
                Logger.e("ssss", entity.toString());
            }
            if (localChatMessageList.size() > 0) {
                for (ChatMessageEntity entity : localChatMessageList) {
                    // State 19 is turned into 16 here only in memory; acceptNewMessageLocal also
                    // saves the change.
                    if (entity.getSend_state() == 19) {
                        entity.setSend_state(16);
                    }
                }
                // The server id of the newest local row that has one; it is used as the start id
                // only when none came from the intent or the event.
                localLastServerId = getHistoryMessageId(localChatMessageList);

                Logger.e("cai==MessId=", mLastMessageId + "==" + localLastServerId);
                if (TextUtils.isEmpty(mLastMessageId)) {
                    mLastMessageId = localLastServerId;
                }
            } else {
                mLastMessageId = "0";
            }
        }

        // Copied to a final local so the callback compares against the id computed by this call.
        final String finalLocalLastServerId = localLastServerId;
        OkGo.<PrivateLetterResultEntity>get(ApiConstant.getImSyncHistoryMsg())
                .tag(this)
                .params("lastMessageId", mLastMessageId)
                .params("sender", imUser)
                .execute(new JsonCallBack<PrivateLetterResultEntity>() {
                    @Override
                    public void onSuccess(Response<PrivateLetterResultEntity> response) {
                        PrivateLetterResultEntity privateLetterResultEntity = response.body();
                        if (isFinishing()) {
                            return;
                        }
                        if (privateLetterResultEntity != null && privateLetterResultEntity.getRetinfo() != null) {
                            List<PrivateLetter> messages = privateLetterResultEntity.getRetinfo().getMessages();
                            if (!messages.isEmpty()) {
                                for (PrivateLetter privateLetter : messages) {
                                    Logger.e("ssss", " IM_SYNC_HISTORY_MSG " + privateLetter.toString());
                                }
                                List<ChatMessageEntity> offlineMessage = ChatUtil.getChatMessageEntityFromPrivateLetter(messages, mRoomId);
                                Collections.sort(offlineMessage);
                                // Duplicate removal runs only when sync started below the newest
                                // local server id. For example, a start id of 100 with 120 stored
                                // means returned rows may already be cached, so each one ChatUtil
                                // finds is dropped. When the two ids are equal, nothing is
                                // removed.
                                long serverLastId = NumberUtil.parseLong(finalLocalLastServerId);
                                if (NumberUtil.parseLong(mLastMessageId) < serverLastId) {
                                    clearRepeatData(offlineMessage);
                                }
                                localChatMessageList.addAll(offlineMessage);
                                Logger.e("ssss", "服务器下发数据   " + offlineMessage.size());
                                // Only the synced messages are saved. The merged list is then
                                // sorted by ChatMessageEntity's natural order and appended to the
                                // adapter.
                                ChatUtil.saveChatMessageList(offlineMessage);
                            }
                            Collections.sort(localChatMessageList);
                            mMessageAdapter.addList(localChatMessageList);
                            scrollToNewPosition();

                        }
                    }

                    @Override
                    public void onLotusError(int retcode, String data) {
                        super.onLotusError(retcode, data);
                        // On a failed sync the local chunk is still shown sorted, and the shared
                        // list is cleared after it is handed over.
                        if (localChatMessageList.size() != 0) {
                            Collections.sort(localChatMessageList);
                            mMessageAdapter.addList(localChatMessageList);
                            scrollToNewPosition();
                            localChatMessageList.clear();
                        }
                    }

                    @Override
                    public void onError(Response<PrivateLetterResultEntity> response) {
                        super.onError(response);
                        if (localChatMessageList.size() != 0) {
                            Collections.sort(localChatMessageList);
                            mMessageAdapter.addList(localChatMessageList);
                            scrollToNewPosition();
                            localChatMessageList.clear();
                        }
                    }

                });
    }

    /**
     * Walks from the last element to the first and returns the first non-zero server id as a
     * string, or "0" if none. Rows without a server id are skipped, so ids [5, 7, 0] give "7".
     */
    private String getHistoryMessageId(List<ChatMessageEntity> offlineMessage) {
        if (offlineMessage != null && offlineMessage.size() > 0) {
            for (int i = offlineMessage.size() - 1; i >= 0; i--) {
                ChatMessageEntity chatMessageEntity = offlineMessage.get(i);
                if (chatMessageEntity.getServer_id() != 0) {
                    return String.valueOf(chatMessageEntity.getServer_id());
                }
            }
        }
        return "0";
    }

    /**
     * Builds the reason names from the server reply. A missing or empty list still opens the
     * report dialog, with no reasons. Failures go to the shared failure handler.
     */
    private void getReportReason(final String name) {
        ApiHelper.getInstance(this).getReportReason(new MyRequestCallBack<ReportInfoArray>() {
            @Override
            public void onSuccess(ReportInfoArray result) {
                String[] reasons = new String[0];
                if (result != null) {
                    List<ReportInfoEntity> reportInfoEntityList = result.getList();
                    if (reportInfoEntityList != null && reportInfoEntityList.size() > 0) {
                        reasons = new String[reportInfoEntityList.size()];
                        for (int i = 0; i < reportInfoEntityList.size(); i++) {
                            reasons[i] = reportInfoEntityList.get(i).getReport_name();
                        }
                    }
                }
                mReportDialog = DialogUtil.showReportUserDialog(SingleChatActivity.this, name, reasons);
            }

            @Override
            public void onFailure(String msg) {
                RequestUtil.handleRequestFailed(msg);
            }
        });
    }

    @OnClick({R.id.iv_common_back, R.id.iv_title_fun, R.id.bt_chat_msg_send, R.id.bt_chat_extra_send,
            R.id.chat_follow_btn, R.id.ll_gift_tool, R.id.burst_lucky_gift_ll, R.id.open_im, R.id.tv_report})
    @Override
    public void onViewClick(View view) {
        // Each view id is tested by its own if, and a click carries one id, so one branch runs.
        if (R.id.iv_common_back == view.getId()) {
            finish();
        }
        if (R.id.iv_title_fun == view.getId()) {
            ChatUserEntity chatUserinfo = ChatUserUtil.getChatUserinfo(imUser);
            if (chatUserinfo != null) {
                Intent mIntent = new Intent();
                mIntent.setClass(getApplicationContext(), UserCenterActivity.class);
                mIntent.putExtra("extra_user_id", chatUserinfo.getNumber());
                startActivity(mIntent);
            }

        }
        if (R.id.bt_chat_msg_send == view.getId()) {
            // Empty text shows a toast. Text is sent only when chat is available; otherwise the
            // server's reason or a default message is shown.
            String content = mEtChatMsg.getText().toString();
            if (TextUtils.isEmpty(content)) {
                SingleToast.show(mActivity, mActivity.getString(R.string.live_chat_message_null));
            } else if (mIsChatAvailable) {
                sendMessageText(content);
            } else {
                if (!TextUtils.isEmpty(mChatTip)) {
                    SingleToast.show(mActivity, mChatTip);
                } else {
                    SingleToast.show(mActivity, R.string.cant_send_mg_not_permission);
                }
            }
        }
        if (R.id.bt_chat_extra_send == view.getId()) {
            // Hides the keyboard, then toggles the extra-action panel between visible and gone.
            closeSoftwareKeyboard();
            if (mFlExtra.getVisibility() == View.VISIBLE) {
                mFlExtra.setVisibility(View.GONE);
            } else {
                mFlExtra.setVisibility(View.VISIBLE);
            }
        }

        if (R.id.chat_follow_btn == view.getId()) {
            // Following needs the peer's user number from the cache; nothing happens without a
            // cached record.
            ChatUserEntity userEntity = ChatUserUtil.getChatUserinfo(imUser);
            if (userEntity != null) {
                requestFollowUser(userEntity.getNumber());
            }
        }

        if (R.id.ll_gift_tool == view.getId()) {
            // Tapping the gift panel hides it with INVISIBLE, so it keeps its layout space.
            mllGiftTool.setVisibility(View.INVISIBLE);
        }

        if (R.id.burst_lucky_gift_ll == view.getId()) {
            // Releases mNumber bubbles over 2000 ms, asks the gift pager to send with the current
            // count and type, and restarts the five-second reset.
            bubbleFigureView.releaseBubbles(mNumber, 2000);
            mGiftPagerView.checkBurst(mNumber, mGiftType);

            mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, 5000);

        }

        if (R.id.open_im == view.getId()) {
            // The open-chat dialog is created once; confirming it opens the gift panel, and it is
            // shown with the price from the permission check.
            if (openChatDialog == null) {
                openChatDialog = new OpenChatDialog(mActivity, new OpenChatDialog.onConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mllGiftTool.setVisibility(View.VISIBLE);
                    }
                });
            }
            openChatDialog.showDialog(needEcoin);

        }
        if (R.id.tv_report == view.getId()) {
            // Reporting needs a non-empty imName.
            if (imName != null && !TextUtils.isEmpty(imName)) {
                getReportReason(imName);
            }
        }
    }

    /**
     * Builds an invite entity for this room and peer, shows it at the bottom and posts it through
     * sendMessage.
     */
    public void sendLiveRoomInviteMessage() {
        ChatMessageEntity messageEntity = ChatMessageEntity.buildSendLiveRoomInviteMessageEntity(mRoomId, imUser);
        mMessageAdapter.addItem(messageEntity);
        scrollToNewPosition();
        sendMessage(messageEntity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A red-envelope result maps code to content, value to
        // price and name to title, with type 1.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHAT_RED_PACK) {
                ChatRedPackEntity redPackEntity = (ChatRedPackEntity) data.getSerializableExtra("redBean");
                if (redPackEntity != null) {
                    //准备发送聊天信息
                    ChatRedDevelopEntity entity = new ChatRedDevelopEntity();
                    entity.setContent(redPackEntity.getCode());
                    entity.setPrice(redPackEntity.getValue());
                    entity.setType(1);
                    entity.setTitle(redPackEntity.getName());
                    sendMessageRedEnvelop(entity);
                }
            }
            // Image and video pickers return the same extra; the request code decides content type
            // "1" or "4".
            if (requestCode == REQUEST_CODE_CHAT_IMAGE) {
                Serializable object = data.getSerializableExtra("ChatMediaEntity");
                if (object instanceof ChatMediaEntity) {
                    sendMessageMedia((ChatMediaEntity) object, "1");
                }
            }
            if (requestCode == REQUEST_CODE_CHAT_VIDEO) {
                Serializable object = data.getSerializableExtra("ChatMediaEntity");
                if (object instanceof ChatMediaEntity) {
                    sendMessageMedia((ChatMediaEntity) object, "4");
                }
            }
        }
    }

    /**
     * Adds the given gift entity and posts it without rewriting its fields, and clears the input
     * box.
     */
    private void sendMessageGift(ChatMessageEntity messageEntity) {
        mMessageAdapter.addItem(messageEntity);
        scrollToNewPosition();
        mEtChatMsg.setText("");
        sendMessage(messageEntity);
    }

    /**
     * Message type "2" with content type "0". State 18 marks it pending until sendMessage gets an
     * answer. The send time is Unix seconds as a string, so 12345 ms gives "12".
     */
    private void sendMessageText(String sendContent) {
        ChatMessageEntity messageEntity = getDefaultMessage();
        messageEntity.setMessage_type("2");
        messageEntity.setMessage_content_type("0");
        messageEntity.setMessage_content(sendContent);
        messageEntity.setSend_state(18);
        messageEntity.setMessage_send_time((System.currentTimeMillis() / 1000L) + "");
        mMessageAdapter.addItem(messageEntity);
        scrollToNewPosition();
        mEtChatMsg.setText("");
        sendMessage(messageEntity);
    }

    /**
     * The content is the JSON of a ChatMediaBean that wraps the picked entity; type is "1" for
     * image or "4" for video.
     */
    private void sendMessageMedia(ChatMediaEntity entity, String type) {
        ChatMessageEntity messageEntity = getDefaultMessage();
        messageEntity.setMessage_type("2");
        messageEntity.setMessage_content_type(type);
        messageEntity.setMessage_content(GsonUtil.toJson(new ChatMediaBean(entity)));
        messageEntity.setSend_state(18);
        messageEntity.setMessage_send_time((System.currentTimeMillis() / 1000L) + "");
        mMessageAdapter.addItem(messageEntity);
        scrollToNewPosition();
        mEtChatMsg.setText("");
        sendMessage(messageEntity);
    }

    /**
     * Red envelopes use content type "2" with the entity's JSON as content, following the same
     * pending-then-send steps as text.
     */
    private void sendMessageRedEnvelop(ChatRedDevelopEntity chatRedDevelopEntity) {
        ChatMessageEntity messageEntity = getDefaultMessage();
        messageEntity.setMessage_type("2");
        messageEntity.setMessage_content_type("2");
        messageEntity.setMessage_content(GsonUtil.toJson(chatRedDevelopEntity));
        messageEntity.setSend_state(18);
        messageEntity.setMessage_send_time((System.currentTimeMillis() / 1000L) + "");
        mMessageAdapter.addItem(messageEntity);
        scrollToNewPosition();
        mEtChatMsg.setText("");
        sendMessage(messageEntity);
    }

    /**
     * Stores state 17 on the entity, saves it through the DAO, and redraws the list.
     */
    private void sendMessageFaild(DaoSession daoSession, ChatMessageEntity messageEntity) {
        messageEntity.setSend_state(17);
        daoSession.getChatMessageEntityDao().save(messageEntity);
        mMessageAdapter.notifyDataSetChanged();
    }

    /**
     * The parameters go into a TreeMap, which iterates keys in sorted order, so both signature
     * helpers see them in a fixed order. The signature is put into the map before getAesSignature
     * runs, so that call receives it too. The AES value is sent as the "req" header.
     */
    private void sendMessage(final ChatMessageEntity messageEntity) {
        final DaoSession daoSession = YZBApplication.getDaoSession();
        Map<String, String> map = new TreeMap<>();
        map.put("sessionid", YZBApplication.getSessionId());
        map.put("sender", getIMUser());
        map.put("receiver", imUser);
        map.put("messageType", messageEntity.getMessage_type());
        map.put("messageContent", messageEntity.getMessage_content());
        map.put("messageContentType", messageEntity.getMessage_content_type());
        map.put("signature", SignatureUtil.getAppSignature(map));
        String aes_sessionid = SignatureUtil.getAesSignature(map);

        OkGo.<SendMsgResultEntity>post(ApiConstant.getImSendMsg())
                .tag(this)
                .headers("req", aes_sessionid)
                .params(map)
                .execute(new JsonCallBack<SendMsgResultEntity>() {

                    @Override
                    public void onSuccess(Response<SendMsgResultEntity> response) {
                        SendMsgResultEntity sendMsgResultEntity = response.body();
                        if (isFinishing() || sendMsgResultEntity == null) {
                            return;
                        }
                        // "ok" with retinfo stores state 16 and the server id and saves.
                        // "E_SENSITIVE_WORDS" also shows a toast before storing state 17, as does
                        // any other retval or a transport error. A null body, a finishing
                        // activity, or "ok" without retinfo leaves the state unchanged.
                        if ("ok".equals(sendMsgResultEntity.getRetval())) {
                            SendMsgResult retinfo = sendMsgResultEntity.getRetinfo();
                            if (retinfo != null) {
                                messageEntity.setSend_state(16);
                                messageEntity.setServer_id(retinfo.getMessageId());
                                daoSession.getChatMessageEntityDao().save(messageEntity);
                                mMessageAdapter.notifyDataSetChanged();
                            }
                        } else if ("E_SENSITIVE_WORDS".equals(sendMsgResultEntity.getRetval())) {
                            SingleToast.show(mActivity, getString(R.string.chat_str_msg_sensitive));
                            sendMessageFaild(daoSession, messageEntity);
                        } else {
                            sendMessageFaild(daoSession, messageEntity);
                        }
                    }

                    @Override
                    public void onError(Response<SendMsgResultEntity> response) {
                        super.onError(response);
                        sendMessageFaild(daoSession, messageEntity);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Scrolls to the newest row after every reply, success or failure.
                        scrollToNewPosition();
                    }

                });
    }

    /**
     * Common fields for outgoing messages: sent by self, in this room, from the current user's IM
     * account to the peer. Callers set type, content, state and time.
     */
    private ChatMessageEntity getDefaultMessage() {
        ChatMessageEntity messageEntity = new ChatMessageEntity();
        messageEntity.setBy_self(true);
        messageEntity.setChat_room_id(mRoomId);
        messageEntity.setSender_imuser(YZBApplication.getNewImuser());
        messageEntity.setReceiver_imuser(imUser);
        return messageEntity;
    }


    /**
     * Scans from newest to oldest and returns the first row with a non-empty time section, or null
     * when none has one.
     */
    private ChatMessageEntity getLastTimeSection() {
        for (int i = mMessageAdapter.getItemCount() - 1; i >= 0; i--) {
            ChatMessageEntity entity = mMessageAdapter.getList().get(i);
            if (!TextUtils.isEmpty(entity.getTime_section())) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Hides the keyboard from whichever view has focus, only when there is one and the input
     * method is active. Any exception is ignored.
     */
    public void closeSoftwareKeyboard() {
        try {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (mInputMethodManager != null) {
                if (null != getCurrentFocus() && mInputMethodManager.isActive()) {
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts MSG_REFRESH_CHAT_MESSAGE each time the screen is paused.
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MSG_REFRESH_CHAT_MESSAGE));
    }

    /**
     * Holds the activity through a SoftReference and checks it for null and finishing before
     * touching any view.
     */
    protected static class MyHandler extends Handler {
        private SoftReference<SingleChatActivity> softReference;

        public MyHandler(SingleChatActivity activity) {
            softReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SingleChatActivity activity = softReference.get();
            if (null == activity || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Resets the burst controls: the count label back to "click me", the send-gift
                // container hidden, the pager's send button shown, and the count back to 1.
                case MSG_HIDE_GIFT_VIEW:
                    if (activity.mSendGiftCountText != null) {
                        activity.mSendGiftCountText.setText(activity.getString(R.string.click_me));
                    }
                    if (activity.mSendGiftContainer != null) {
                        activity.mSendGiftContainer.setVisibility(View.GONE);
                    }
                    if (activity.mGiftPagerView != null) {
                        activity.mGiftPagerView.showSendGiftBtn(true);
                    }
                    activity.mNumber = 1;
                    break;
            }
        }
    }

    /**
     * Starts with the gift panel invisible and the pager on load type 4. It creates the animator
     * on the notification container, the handler and the pager callback, then the quantity list.
     */
    private void initGiftView() {
        if (mllGiftTool != null) {
            mllGiftTool.setVisibility(View.INVISIBLE);
        }

        mGiftPagerView.setLoadType(4);

        mGiftAnimator = new GiftAnimator(mAnimatorFlNotification, null);

        mHandler = new MyHandler(this);
        mGiftPagerView.setOnViewClickListener(mOnGiftSendCallBack);

        initGiftQuantity();
    }

    /**
     * Pager callbacks. onUpdateView closes the panel, resets type and count to normal and 1, and
     * opens the continuous-delivery window over the bottom container with giftListener.
     */
    private GiftPagerView.OnGiftSendCallBack mOnGiftSendCallBack = new GiftPagerView.OnGiftSendCallBack() {
        @Override
        public void onUpdateView(GiftsBean entity) {
            mllGiftTool.setVisibility(View.INVISIBLE);
            mGiftType = EXTRA_LIVE_GIFT_TYPE_NORMAL;
            mNumber = 1;
            ContinuousDeliveryManager.showSpecialChannelContinuousDeliveryWindowBySingleChat(findViewById(R.id.bottomLayoutContainer), giftListener);
        }

        @Override
        public void onNameChanged(String name) {

        }

        @Override
        public void sendGift(ChatGiftEntity entity, String mGiftType, int number) {
            // Buys through the gift purchase endpoint for this peer. It sends the goods id, the
            // peer's name as both vid and name, the count from entity.getGcnt(), type "2", and the
            // sender and receiver IM users.
            Map<String, String> map = new HashMap<String, String>();
            map.put("goodsId", entity.gdid + "");
            map.put("vid", imName);
            map.put("name", imName);
            map.put("number", entity.getGcnt() + "");
            map.put("type", "2");
            map.put("sender", YZBApplication.getNewImuser());
            map.put("receiver", imUser);
            OkGo.<MyAssetEntity>post(ApiConstant.getUsercenterBuyGift())
                    .tag(this)
                    .params(map)
                    .execute(new RetInfoCallback<MyAssetEntity>() {

                        @Override
                        public void onSuccess(Response<MyAssetEntity> response) {
                            MyAssetEntity myAssetEntity = response.body();
                            if (isFinishing() || myAssetEntity == null) {
                                return;
                            }
                            // The new barley and e-coin balances are saved to preferences before
                            // the pager reloads its asset info and resets its burst count.
                            Preferences.getInstance(mActivity).putLong("key_param_asset_barley_account", myAssetEntity.getBarley());
                            Preferences.getInstance(mActivity).putLong("key_param_asset_e_coin_account", myAssetEntity.getEcoin());

                            mGiftPagerView.updateAssetInfo();
                            mGiftPagerView.initBurstCount();

                            String notificationType = EXTRA_LIVE_GIFT_TYPE_NORMAL;
                            // A count above one plays the remoteLianSong animation: 3 gifts use
                            // remoteLianSong, while 1 uses normal.
                            if (entity.getGcnt() > 1) {
                                notificationType = EXTRA_LIVE_GIFT_TYPE_REMOTELIANSONG;
                            }
                            mGiftAnimator.showLocalNotificationAnim(entity, notificationType, entity.getGcnt());
                            //重新获取一遍粉丝灯牌信息
                            getFansGroupOptions();

                            // When chat was unavailable, a successful purchase repeats the
                            // permission check, which can switch the send button on.
                            if (!mIsChatAvailable) {
                                ChatUserEntity userEntity = ChatUserUtil.getChatUserinfo(imUser);
                                if (userEntity != null) {
                                    requestChatPermission(userEntity.getNumber());
                                }
                            }
                        }

                        @Override
                        protected boolean enableErrorToast() {
                            // Turns off the callback's error toast for purchase failures.
                            return false;
                        }

                    });

        }

        @Override
        public void sendBurstGift(ChatGiftEntity entity, String mGiftType, int number) {

        }

        @Override
        public void sendBurstNotification(ChatGiftEntity entity, String mGiftType, int number) {

        }

        @Override
        public void onLuckSingleShuaEnd(ChatGiftEntity entity, String mGiftType, int number) {

        }

        @Override
        public void onBurstCountChanged(int burstCount, ChatGiftEntity entity, String mGiftType, int number) {
        }

        @Override
        public void hideGiftBurst() {
            // Schedules the five-second reset only when none is pending and the flavor is not
            // FuRong, so repeated calls do not push the timer back.
            if (!FlavorUtils.isFuRong() && null != mHandler && !mHandler.hasMessages(MSG_HIDE_GIFT_VIEW)) {
                mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, 5000);
            }
        }

        @Override
        public void hideRedPackBurst() {
            if (!FlavorUtils.isFuRong() && null != mHandler && !mHandler.hasMessages(MSG_HIDE_GIFT_VIEW)) {
                mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, 5000);
            }
        }

    };

    private void initGiftQuantity() {
        // Any touch on the gift panel area hides it and consumes the event.
        mllGiftTool.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mllGiftTool.setVisibility(View.INVISIBLE);
                return true;
            }
        });

        // Quantity choices come from a JSON string list in preferences, followed by a self-input
        // entry. The layout is reversed, so the first stored value sits at the bottom.
        String local = Preferences.getInstance().getString("key_param_goods_send_quantity");
        List<String> list = new ArrayList<>();
        list.addAll((Collection<String>) GsonUtil.fromJson(local, new TypeToken<List<String>>() {
        }.getType()));
        list.add(getString(R.string.self_input));
        mGiftQuantityRcvAdapter = new GiftQuantityRcvAdapter(this, list);
        mRcvGiftQuantity.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        mRcvGiftQuantity.setAdapter(mGiftQuantityRcvAdapter);
        mGiftQuantityRcvAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A preset value is parsed with a fallback of 1; the self-input entry opens the
                // quantity dialog instead.
                if (position < mGiftQuantityRcvAdapter.getItemCount()) {
                    String item = mGiftQuantityRcvAdapter.getDataList().get(position);
                    if (getString(R.string.self_input).equals(item)) {
                        showInputDialog();
                    } else {
                        int giftCount = StringUtil.pareseToInt(item, 1);
                        sendGift(giftCount);
                    }
                }
            }
        });
    }

    private void sendGift(int giftCount) {
        // Counts below 1 are ignored; 1 uses normal and more uses lianSong. performClick on the
        // burst layout then runs onViewClick's burst branch, which sends through the pager.
        if (giftCount < 1) return;
        actionGiftButton(false, giftCount, giftCount == 1 ? EXTRA_LIVE_GIFT_TYPE_NORMAL : EXTRA_LIVE_GIFT_TYPE_LIANSONG);
        mBurstSendGiftLayout.performClick();
    }

    private void showInputDialog() {
        // Stops the reset timer while the dialog is open; dismissing restarts it if none is
        // pending. Input that cannot be parsed falls back to 1.
        mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
        DialogUtil
                .showInputGiftQuantityDialog(SingleChatActivity.this, new DialogUtil.OnInputGiftQuantitySubmitListener() {
                    @Override
                    public void submit(String quantity) {
                        int giftCount = StringUtil.pareseToInt(quantity, 1);
                        sendGift(giftCount);
                    }

                    @Override
                    public void dismiss() {
                        if (!mHandler.hasMessages(MSG_HIDE_GIFT_VIEW)) {
                            mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, 5000);
                        }
                    }
                });
    }

    private void hideGiftButton() {
        // Hides the quantity list but keeps its layout space.
        mRcvGiftQuantity.setVisibility(View.INVISIBLE);
    }

    /**
     * Stores count and type and restarts the five-second reset; the burst click reads these
     * values.
     */
    private void actionGiftButton(boolean isPlay, int num, String actionType) {
        mNumber = num;
        mGiftType = actionType;
        mHandler.removeMessages(MSG_HIDE_GIFT_VIEW);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_GIFT_VIEW, 5000);
    }

    /**
     * Combo-window callbacks. A send sets the count, picks lianSong above 1 or normal otherwise,
     * and asks the pager to check the burst. A dismiss restores the pager's send button and count
     * 1.
     */
    private final ContinuousDeliveryManager.OnSendGiftListener giftListener = new ContinuousDeliveryManager.OnSendGiftListener() {
        @Override
        public void sendGift(String goodId, int num) {
            mNumber = num;
            mGiftType = num > 1 ? EXTRA_LIVE_GIFT_TYPE_LIANSONG : EXTRA_LIVE_GIFT_TYPE_NORMAL;
            mGiftPagerView.checkBurst(mNumber, mGiftType);
        }

        @Override
        public void giftSendDismiss() {
            if (mGiftPagerView != null) {
                mGiftPagerView.showSendGiftBtn(true);
            }
            mNumber = 1;
        }
    };

    /**
     * Loads fan-group costs for the peer by name and passes them to the pager only when the list
     * is non-empty. It runs after checkFollowState and after each gift purchase.
     */
    private void getFansGroupOptions() {
        Map<String, String> params = new HashMap<>();
        params.put("anchorName", imName);
        ApiHelper.FansGroupOptions(this, params, new LotusCallback<FansOptionsEntity>() {
            @Override
            public void onSuccess(Response<FansOptionsEntity> response) {
                FansOptionsEntity info = response.body();
                if (info != null && info.getCostList() != null && info.getCostList().size() > 0) {
                    mGiftPagerView.setFansOptions(info.getCostList(), info.getFid());
                }
            }
        });
    }

    /**
     * Keeps one GuardOptionsEntity for the activity and replaces its list with each reply before
     * passing it to the pager.
     */
    public void getGuardInfo() {
        ApiHelper.getGuardOption(this, imName, new LotusCallback<GuardOptionsEntity>() {
            @Override
            public void onSuccess(Response<GuardOptionsEntity> response) {
                GuardOptionsEntity info = response.body();
                if (info != null) {
                    if (mGuardOptions == null) {
                        mGuardOptions = new GuardOptionsEntity();
                    }
                    mGuardOptions.setList(info.getList());
                    mGiftPagerView.setmGuardOptions(mGuardOptions);
                }
            }
        });
    }


    @Override
    protected boolean allowButterKnife() {
        return true;
    }
}
