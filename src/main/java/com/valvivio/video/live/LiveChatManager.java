/*
 * Runs the private-chat dialog shown over a live room. One bottom dialog holds three panels: a
 * conversation list, a single conversation, and a secretary message list. Visibility switches
 * between them as the user navigates. A conversation first loads local history for its room from
 * the database, then syncs newer messages from the server. Outgoing text is shown at once and then
 * sent as a signed POST. EventBus events update the open panel. The constructor registers for
 * events and release() must unregister them. showChatViewDialog must run before any method that
 * touches views or mChatPersonAllData, because only the first dialog build creates them.
 */
package com.valvivio.video.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.qzsoup.R;
import com.valvivio.video.adapter.NewMessageQueueAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.ChatPersonGroupAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.DataEntity;
import com.talteren.network.bean.NewMessageItemEntityArray;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.socket.ChatIMEntity;
import com.valvivio.video.bean.user.ReportInfoArray;
import com.valvivio.video.bean.user.ReportInfoEntity;
import com.valvivio.video.bean.userinfo.UserSimpleEntity;
import com.valvivio.video.callback.OnEventListener;
import com.valvivio.video.chat_new.ChatRoomUtil;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.chat_new.SignatureUtil;
import com.valvivio.video.chat_new.adapter.MessageRvAdapter;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.greendao.ChatUserEntity;
import com.valvivio.video.chat_new.greendao.DaoSession;
import com.valvivio.video.chat_new.object.SendMsgResult;
import com.valvivio.video.chat_new.object.entity.ChatSessionArray;
import com.valvivio.video.chat_new.object.entity.ChatSessionEntity;
import com.valvivio.video.chat_new.object.entity.PrivateLetterResultEntity;
import com.valvivio.video.chat_new.object.entity.SendMsgResultEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.net.ApiUtil;
import com.valvivio.video.net.MyRequestCallBack;
import com.valvivio.video.net.RequestUtil;
import com.valvivio.video.utils.DialogUtil;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.NumberUtil;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.ViewUtil;
import com.valvivio.video.view.recycler.PullCallback;
import com.valvivio.video.view.recycler.PullToLoadView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Holds all chat UI state for one host activity. The fields below are shared by the dialog
 * builders, the network callbacks and the event handler.
 */
public class LiveChatManager {

    /**
     * Page size for local message paging in loadMessageData and the scroll-to-top handler. It is
     * also the item count requested for the secretary list.
     */
    private final static int PAGE_SIZE = 20;

    /**
     * Values for mCurrentPage. This class only ever assigns CURRENT_PAGE_PRIVATE_CHAT_LIST, which
     * is also the field's initial value.
     */
    private static final int CURRENT_PAGE_PRIVATE_CHAT_LIST = 1;
    private static final int CURRENT_PAGE_GROUP_CHAT_LIST = 2;
    private static final int CURRENT_PAGE_PRIVATE_CHAT = 3;
    private static final int CURRENT_PAGE_GROUP_CHAT = 4;

    /**
     * Written by the pager listener. The pager is given a single page, so the group value is only
     * reached if a second page is added.
     */
    public static final int INDICATOR_FLAG_CHAT_PERSON = 0;//私聊
    public static final int INDICATOR_FLAG_CHAT_GROUP = 1;//群聊

    /**
     * CHAT_TYPE_CHAT_LIST and CHAT_TYPE_CHAT_ROOM share the value 3. This class only assigns
     * CHAT_TYPE_SINGLE and CHAT_TYPE_CHAT_LIST to mChatType.
     */
    public static final int CHAT_TYPE_SINGLE = 1;
    public static final int CHAT_TYPE_GROUP = 2;
    public static final int CHAT_TYPE_CHAT_LIST = 3;
    public static final int CHAT_TYPE_CHAT_ROOM = 3;

    /**
     * mFromType picks what "back" does. FROM_TYPE_PRIVATE_CHAT closes the whole dialog, and
     * FROM_TYPE_PUBLIC_BUTTON returns to the conversation list.
     */
    private static final int FROM_TYPE_PRIVATE_CHAT = 1;//从私聊进入-只显示一个聊天框
    private static final int FROM_TYPE_PUBLIC_BUTTON = 2;//从公共按钮进入-显示聊天列表

    /*
     * 聊天类型
     * 1，私聊
     * 2，群聊
     * 3，列表
     */
    private int mChatType;
    /**
     * May be null; every call site checks before invoking it.
     */
    private LiveChatManagerListener mLiveChatManagerListener;

    private int mCurrentIndicator = INDICATOR_FLAG_CHAT_PERSON; // 0--私聊   1--群聊
    private Activity mActivity;

    /**
     * Adapter for the secretary list. initChatSecretaryView creates a new one each time that panel
     * is opened.
     */
    private NewMessageQueueAdapter mAdapter;

    private int mCurrentPage = 1;// 1--  私聊列表 2-- 群聊列表 3--私聊聊天页面 4-- 群聊聊天页面

    /**
     * Set to null on dismiss. The next showChatViewDialog then inflates a fresh layout and rebinds
     * every panel, adapter and listener.
     */
    private FullDialog mChatDialog;//聊天dialog
    /**
     * The three panels live in one inflated layout. Navigation works by toggling their visibility,
     * not by swapping content.
     */
    private View mChatView; //私聊聊天内容view
    private View mChatPreView;//聊天选择参数view
    private View mChatSecretaryView;//小秘书

    private ViewPager mChatViewPager;
    private PullToRefreshListView mPullToRefreshListView; //消息listview
    /**
     * Backing list of mAdapter. It is filled in reversed response order so the list can be
     * scrolled to its bottom.
     */
    private List<NewMessageItemEntityArray.ItemsEntity> mNewMessageItemEntityArrayList;

    private TextView mChatPersonIndicatorTv;
    private TextView mChatGroupIndicatorTv;
    private TextView mReportView; // 举报
    private Dialog mConfirmDeleteDialog;
    private Dialog mReportDialog;


    //聊天参数
    private int mEditTextLength;
    /**
     * Gates the send button. showChatView sets it to false for each new peer, and only the
     * asynchronous permission response can set it to true.
     */
    private boolean mIsChatAvailable;
    private boolean isFirstEditTextChanged = true;
    private boolean isSecondEditTextChanged = true;
    private int mEditTextBeforeChangedSize;
    private ArrayList<String> imUserNickNames = new ArrayList<>();
    private ArrayList<String> userNickNames = new ArrayList<>();
    private LinkedList<Integer> userNickNamesLengths = new LinkedList<>();
    private JSONArray mJsonArray;


    private TextView mChatNameTv;
    private NestedScrollView mScrollView;
    private RecyclerView mRvMsgList;
    private EditText mEtChatMsg;
    private View mLlFollowContainer;
    /**
     * Local database room id from ChatRoomUtil.createOrQueryRoom. It scopes message counting,
     * paging and outgoing entities.
     */
    private long mRoomId;
    /**
     * IM user name of the peer in the open conversation. The event handler compares incoming
     * letters against it.
     */
    private String mToChatUsername;
    /**
     * Server message id sent as lastMessageId when syncing history. It is cleared per dialog show,
     * taken from the clicked list row, or derived from local history in loadMessageData.
     */
    private String mLastMessageId;
    private MessageRvAdapter mMessageAdapter;
    /**
     * Server-supplied reason shown when sending is refused. When it is empty, a generic string
     * resource is shown instead.
     */
    private String mChatTip;
    /**
     * User number of the current peer. It is used as the receiver for the two extra send buttons
     * and is filled asynchronously by checkChatAvailable.
     */
    private String toChatUserNumber;
    private String mGroupName;

    /**
     * Index of the oldest local page loaded so far. It starts at the newest page and counts down
     * to 0 as the user scrolls up.
     */
    private int localIndex;
    private String mUserNickName;
    /**
     * IM user of the room's anchor. For viewers, this user's row is pinned to the top of the
     * conversation list.
     */
    private String mAnchorName = "";// 主播的imuser
    private boolean mIsAnchor;//主播本人

    protected ChatPersonGroupAdapter mChatPersonAdapter;
    /**
     * Mixed row list shared with ChatPersonGroupAdapter. One TempSecretary is added first on each
     * refresh, followed by PrivateLetter rows. Every mutation needs a matching adapter notify.
     */
    private List mChatPersonAllData;
    protected PullToLoadView mChatPersonPullToLoadRcvView;
    private LayoutInflater mLayoutInflater;
    private View mSendEditTextRl;
    private int mFromType = FROM_TYPE_PUBLIC_BUTTON;


    /**
     * Used when a row for the anchor has to be built without any chat history. Empty values cause
     * a refresh request to be posted.
     */
    private String mAnchorNickName = "";
    private String mAnchorAvatar = "";
    /**
     * Shared click handler for the two tab labels and the ignore-unread action in the list panel.
     */
    private View.OnClickListener mOnChatViewClickListener = new View.OnClickListener() {
        public void onClick(View paramView) {
            switch (paramView.getId()) {
                default:

                    break;
                case R.id.live_chat_person:
                    mChatViewPager.setCurrentItem(0);
                    break;

                case R.id.live_chat_group:
                    mChatViewPager.setCurrentItem(1);
                    break;

                // Rebuilds the list with the secretary row flagged to ignore unread.
                case R.id.live_chat_ignore_unread:
                    refreshChatPersonPrivateData(true);
                    break;
            }
        }
    };

    /**
     * Registers with EventBus at once, so release() is needed when the host goes away. For an
     * anchor, chat permission is checked early against the anchor's own name.
     */
    public LiveChatManager(Activity activity, String anchorName, boolean isAnchor) {
        this.mActivity = activity;
        this.mAnchorName = anchorName;
        this.mIsAnchor = isAnchor;
        this.mLayoutInflater = LayoutInflater.from(activity);
        EventBus.getDefault().register(this);
        if (mIsAnchor) {
            checkChatAvailable(anchorName);
        }


    }

    /**
     * Returns every panel to the list-tab state. It dereferences the secretary view and pager, so
     * a dialog must have been built at least once.
     */
    public void resetChatDefaultValue() {
        resetChatStatus();
        mChatSecretaryView.setVisibility(View.GONE);
        mFromType = FROM_TYPE_PUBLIC_BUTTON;
        mCurrentIndicator = INDICATOR_FLAG_CHAT_PERSON;
        mChatViewPager.setCurrentItem(0);
    }

    /**
     * Hides the conversation panel and clears any draft text. It does nothing when the panel is
     * already gone.
     */
    private void resetChatStatus() {
        if (mChatView != null && mChatView.getVisibility() != View.GONE) {
            mChatView.setVisibility(View.GONE);
            mEtChatMsg.setText("");
        }
    }

    /**
     * Opens the dialog. A null fromImUserName shows the conversation list. A non-null one jumps
     * straight into that conversation, and "back" then closes the dialog. fromPlayerActivity hides
     * the two extra send buttons.
     */
    public void showChatViewDialog(String fromImUserName, String fromUserNickName, boolean fromPlayerActivity) {
        // Cleared so loadMessageData takes the sync point from local history rather than from a
        // previously opened peer.
        mLastMessageId = "";
        mUserNickName = fromUserNickName;
        // These locals are non-null only when the dialog is built in this call, so the visibility
        // rules below apply just at build time.
        AppCompatTextView acceptFlight = null;
        AppCompatTextView sendMsg = null;
        if (mChatDialog == null) {
            mChatDialog = new FullDialog(mActivity);
            View view = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.live_chat_dialog, null, false);
            mChatView = view.findViewById(R.id.live_chat);
            mChatPreView = view.findViewById(R.id.live_chat_person_group);
            mChatSecretaryView = view.findViewById(R.id.live_chat_secretary);
            acceptFlight = view.findViewById(R.id.send_living_message);
            sendMsg = view.findViewById(R.id.send_solo_message);
            // Both lambdas read toChatUserNumber when clicked, so they use whatever
            // checkChatAvailable has stored by then for the current peer.
            acceptFlight.setOnClickListener((v) -> sendMessage(1, toChatUserNumber));
            sendMsg.setOnClickListener((v) -> sendMessage(2, toChatUserNumber));
            mChatPreView.setVisibility(View.VISIBLE);
            mChatView.setVisibility(View.GONE);
            mChatSecretaryView.setVisibility(View.GONE);
            initChatPreView(mChatPreView);
            initChatView(mChatView);
            // A minimum far above any screen width makes the root take all the width the window
            // allows.
            view.setMinimumWidth(10000);
            mChatDialog.setContentView(view);
        }
        if (acceptFlight != null){
            acceptFlight.setVisibility(fromPlayerActivity?View.GONE:View.VISIBLE);
            sendMsg.setVisibility(fromPlayerActivity?View.GONE:View.VISIBLE);
        }
        // The isFuRong flavor always hides both extra send buttons, whatever fromPlayerActivity
        // says.
        if (FlavorUtils.isFuRong() && acceptFlight!=null){
            acceptFlight.setVisibility(View.GONE);
            sendMsg.setVisibility(View.GONE);
        }

        final Window window = mChatDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();//获取属性
            // Portrait uses the full screen width at the bottom. Landscape uses a panel as wide as
            // the screen height, anchored bottom-right. For example, on a 1920x1080 landscape
            // screen each panel becomes 1080 px wide and full height.
            int orientation = mActivity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                wl.width = mActivity.getResources().getDisplayMetrics().widthPixels;//宽度
                window.setGravity(Gravity.BOTTOM);//窗口位置
            } else {
                wl.width = mActivity.getResources().getDisplayMetrics().heightPixels;
                window.setGravity(Gravity.END | Gravity.BOTTOM);
                if (mChatView != null) {
                    final ViewGroup.LayoutParams child = mChatView.getLayoutParams();
                    child.width = mActivity.getResources().getDisplayMetrics().heightPixels;
                    child.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mChatView.setBackgroundResource(R.drawable.shape_left_corner);
                    mChatView.setLayoutParams(child);
                }
                if (mChatPreView != null) {
                    final ViewGroup.LayoutParams preChild = mChatPreView.getLayoutParams();
                    preChild.width = mActivity.getResources().getDisplayMetrics().heightPixels;
                    preChild.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mChatPreView.setBackgroundResource(R.drawable.shape_left_corner);
                    mChatPreView.setLayoutParams(preChild);
                }

                if (mChatSecretaryView != null) {
                    final ViewGroup.LayoutParams preChild = mChatSecretaryView.getLayoutParams();
                    preChild.width = mActivity.getResources().getDisplayMetrics().heightPixels;
                    preChild.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mChatSecretaryView.setBackgroundResource(R.drawable.shape_left_corner);
                    mChatSecretaryView.setLayoutParams(preChild);
                }
            }
            // Must run after the width is changed, or the new window width is not applied.
            window.setAttributes(wl);//设置属性
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
        }
        // The listener is reset on every show. It refreshes unread state, hides the keyboard and
        // resets panels. It then sets mChatDialog to null so the next show rebuilds the dialog.
        mChatDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ApiUtil.checkUnreadMessage(mActivity);
                hideKeyboard();
                resetChatDefaultValue();
                if (mLiveChatManagerListener != null) {
                    mLiveChatManagerListener.onChatDialogDismiss();
                }
                mChatDialog = null;
            }
        });

        mChatDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mLiveChatManagerListener != null) {
                    mLiveChatManagerListener.onChatDialogShow();
                }
            }
        });
        // Safe only here because building the dialog above created mChatPersonAllData and the list
        // adapter.
        refreshChatPersonPrivateData(false);
        mChatDialog.show();
        // mFromType and mChatType are set before showChatView because refreshChatTitle reads them.
        // The stale number is cleared so the extra buttons never use the previous peer's number.
        if (fromImUserName != null) {
            mFromType = FROM_TYPE_PRIVATE_CHAT;
            mChatType = CHAT_TYPE_SINGLE;
            mToChatUsername = fromImUserName;
            toChatUserNumber = null;
            showChatView(fromImUserName);
        } else {
            mFromType = FROM_TYPE_PUBLIC_BUTTON;
            mChatType = CHAT_TYPE_CHAT_LIST;
        }
    }

    /**
     * Calls ApiHelper.sendLivingMsg with the given type. The success toast text depends on whether
     * type is 1; no other response handling is done here.
     */
    private void sendMessage(int type, String receiver) {
        ApiHelper.sendLivingMsg(type, receiver, new LotusCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                SingleToast.show(mActivity, type == 1 ? "发送飞机票成功" : "发送秘聊成功");
            }
        });
    }

    /**
     * Hides the keyboard while the input view is still attached. Dismissing also triggers the
     * dismiss listener, which resets the panels.
     */
    public void hideChatViewDialog() {
        hideKeyboard();
        if (mChatDialog != null && mChatDialog.isShowing()) {
            mChatDialog.dismiss();
            mChatDialog = null;
        }
    }

    /**
     * Wires the conversation panel once per dialog build. The report link is made visible only for
     * the isFuRong flavor; otherwise it keeps its layout visibility.
     */
    private void initChatView(View view) {
        mReportView = (TextView) view.findViewById(R.id.tv_report);
        if (FlavorUtils.isFuRong()) {
            mReportView.setVisibility(View.VISIBLE);
        }
        mReportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting needs a peer; with no conversation open the click does nothing.
                if (mToChatUsername == null || TextUtils.isEmpty(mToChatUsername)) {
                    return;
                }
                getReportReason(mToChatUsername);
            }
        });
        View backView = view.findViewById(R.id.tv_title_back);
        ImageView followView = view.findViewById(R.id.iv_attention);
        mChatNameTv = view.findViewById(R.id.tv_title);
        ImageView btnSend = view.findViewById(R.id.bt_chat_msg_send);
        if (FlavorUtils.isQz()) {
            btnSend.setImageResource(R.drawable.message_send_btn);
        }
        mRvMsgList = view.findViewById(R.id.rv_msg_list);
        mScrollView = view.findViewById(R.id.fl_content);
        mEtChatMsg = view.findViewById(R.id.et_chat_message_content);
        mLlFollowContainer = view.findViewById(R.id.fl_attention);

        // Follow needs the peer's number from the user cache. Without a cached entry the click
        // does nothing.
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatUserEntity chatUserinfo = ChatUserUtil.getChatUserinfo(mToChatUsername);
                if (chatUserinfo != null) {
                    requestFollowUser(chatUserinfo.getNumber());
                }
            }
        });

        // Coming from the list, "back" restores the list panel and refreshes its rows. Coming from
        // a direct open, it closes the dialog.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetChatStatus();
                hideKeyboardNotHideDialog();
                if (mFromType == FROM_TYPE_PUBLIC_BUTTON) {
                    mChatType = CHAT_TYPE_CHAT_LIST;
                    if (mCurrentPage == CURRENT_PAGE_PRIVATE_CHAT_LIST) {
                        refreshChatPersonPrivateData(false);
                    }
                    mChatView.setVisibility(View.GONE);
                    mChatPreView.setVisibility(View.VISIBLE);
                    mChatSecretaryView.setVisibility(View.GONE);
                } else if (mFromType == FROM_TYPE_PRIVATE_CHAT) {
                    hideChatViewDialog();

                }
            }
        });
        //发送按钮点击
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = mEtChatMsg.getText().toString();
                if (TextUtils.isEmpty(message)) {
                    Toast.makeText(mActivity, mActivity.getString(R.string.live_chat_message_null), Toast.LENGTH_SHORT).show();
                } else {
                    if (mIsChatAvailable) {
                        sendMessageText(message);
                    } else {
                        if (!TextUtils.isEmpty(mChatTip)) {
                            SingleToast.show(mActivity, mChatTip);
                        } else {
                            SingleToast.show(mActivity, R.string.cant_send_mg_not_permission);
                        }
                    }
                }
            }
        });

        // Touching the message list hides the keyboard and takes focus from the input. Returning
        // false lets the RecyclerView still handle the touch.
        mRvMsgList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                hideKeyboardNotHideDialog();
                mRvMsgList.requestFocus();
                return false;
            }
        });
        // Nested scrolling is disabled on the RecyclerView, so reaching the top is detected on the
        // outer scroll view. For example, with 45 local messages localIndex starts at 2. Reaching
        // the top then inserts page 1, then page 0, then stops.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == 0) {
                    if (localIndex > 0) {
                        localIndex--;
                        List<ChatMessageEntity> privateChatMessageOffset = ChatUtil.getPrivateChatMessageOffset(mRoomId, localIndex);
                        mMessageAdapter.insertToHeaderList(privateChatMessageOffset);
                    }
                }
            }
        });

        mMessageAdapter = new MessageRvAdapter(mActivity, true);
        mRvMsgList.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // stackFromEnd keeps a short message list aligned to the bottom, like a chat.
        layoutManager.setStackFromEnd(true);
        layoutManager.scrollToPositionWithOffset(mMessageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
        mRvMsgList.setLayoutManager(layoutManager);
        mRvMsgList.setAdapter(mMessageAdapter);
        // Leaves 10 dp at the outer edges and half of that between neighbours. At 3x density:
        // first item 30/15, middle 15/15, last 15/30 (top/bottom). A lone item matches the
        // last-item branch first.
        mRvMsgList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int space = ViewUtil.dp2Px(mActivity, 10);
                int childLayoutPosition = parent.getChildAdapterPosition(view);
                outRect.left = 0;
                outRect.right = 0;
                if (childLayoutPosition == parent.getAdapter().getItemCount() - 1) {
                    outRect.top = space / 2;
                    outRect.bottom = space;
                } else if (childLayoutPosition == 0) {
                    outRect.top = space;
                    outRect.bottom = space / 2;
                } else {
                    outRect.top = outRect.bottom = space / 2;
                }

            }
        });
        // Runs with whatever peer is set at build time. showChatView calls it again once a peer is
        // chosen.
        checkFollowState();
    }

    /**
     * Kept as fields because the page listener recolors both labels when the page changes.
     */
    TextView chatPersonTv;
    TextView chatGroupTv;

    /**
     * Builds the list panel. The pager holds only the private-chat page, and the tabs start in the
     * private-chat state.
     */
    private void initChatPreView(final View view) {
        chatPersonTv = view.findViewById(R.id.live_chat_person);
        chatGroupTv = view.findViewById(R.id.live_chat_group);
        TextView ignoreUnreadTv = view.findViewById(R.id.live_chat_ignore_unread);

        mChatPersonIndicatorTv = view.findViewById(R.id.live_chat_person_indicator);
        mChatGroupIndicatorTv = view.findViewById(R.id.live_chat_group_indicator);

        chatPersonTv.setTextColor(mActivity.getResources().getColor(R.color.text_color_main_red));
        mChatPersonIndicatorTv.setVisibility(View.VISIBLE);
        mChatGroupIndicatorTv.setVisibility(View.GONE);

        chatPersonTv.setOnClickListener(mOnChatViewClickListener);
        chatGroupTv.setOnClickListener(mOnChatViewClickListener);
        ignoreUnreadTv.setOnClickListener(mOnChatViewClickListener);

        ArrayList<View> viewsList = new ArrayList<>();
        viewsList.add(initChatPersonPrivateView());
        final ChatPagerAdapter adapter = new ChatPagerAdapter();
        adapter.setData(viewsList);
        mChatViewPager = view.findViewById(R.id.person_pager_chat);
        mChatViewPager.setAdapter(adapter);
        mChatViewPager.setCurrentItem(0);
        adapter.notifyDataSetChanged();
        mChatViewPager.addOnPageChangeListener(new ViewPagerOnPageChangeListener());
        // Consumes any touch that reaches the panel's own background so it is not handled further
        // up.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
                return true;
            }
        });
    }

    /**
     * 获取举报理由
     */
    private void getReportReason(final String imUsername) {
        ApiHelper.getInstance(YZBApplication.getApp()).getReportReason(new MyRequestCallBack<ReportInfoArray>() {
            @Override
            public void onSuccess(ReportInfoArray reportInfo) {
                final String[] reasons;
                if (reportInfo != null) {
                    List<ReportInfoEntity> list = reportInfo.getList();
                    if (list != null && list.size() > 0) {
                        // Reason names keep the order of the server list.
                        reasons = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            ReportInfoEntity infoEntity = list.get(i);
                            reasons[i] = infoEntity.getReport_name();
                        }
                    } else {
                        reasons = new String[0];
                    }
                } else {
                    reasons = new String[0];
                }
                mReportDialog = DialogUtil.showReportUserDialog(mActivity, imUsername, reasons);
            }

            @Override
            public void onFailure(String msg) {
                RequestUtil.handleRequestFailed(msg);
            }
        });
    }

    /**
     * 检查是否已关注
     */
    private void checkFollowState() {
        ApiHelper.userinfoSimple(this, "", mToChatUsername, new LotusCallback<UserSimpleEntity>() {
            @Override
            public void onSuccess(Response<UserSimpleEntity> response) {
                UserSimpleEntity simpleEntity = response.body();
                if (simpleEntity != null) {
                    if (simpleEntity.isFollowed()) {
                        if (mLlFollowContainer != null) {
                            mLlFollowContainer.setVisibility(View.GONE);
                        }
                    } else {
                        if (mLlFollowContainer != null) {
                            mLlFollowContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    // Both name and nickname must be present before anything is cached, so a
                    // partial response never overwrites the cache.
                    if (!TextUtils.isEmpty(simpleEntity.getName()) && !TextUtils.isEmpty(simpleEntity.getNickname())) {
                        ChatUserEntity chatUserEntity = new ChatUserEntity();
                        chatUserEntity.setImUser(mToChatUsername);
                        chatUserEntity.setNickname(simpleEntity.getNickname());
                        chatUserEntity.setNumber(simpleEntity.getName());
                        chatUserEntity.setLogourl(simpleEntity.getLogoUrl());
                        ChatUserUtil.saveUserinfoToCache(chatUserEntity);
                    }
                }
            }
        });
    }

    /**
     * 滚动到新的位置
     */
    private void scrollToNewPosition() {
        if (mScrollView != null) {
            mRvMsgList.post(new Runnable() {
                @Override
                public void run() {
                    if (mScrollView != null && mRvMsgList != null) {
                        int measuredHeight = mRvMsgList.getMeasuredHeight();
                        int measuredHeight1 = mScrollView.getHeight();
                        int scrollY = measuredHeight - measuredHeight1;
                        if (scrollY < 0) {
                            scrollY = 0;
                        }
                        mScrollView.scrollTo(0, scrollY);
                    }
                }
            });
        }
    }

    /**
     * 关注
     */
    private void requestFollowUser(String anchorEasyName) {
        //先取消上一次的关注请求
        OkGo.getInstance().cancelTag(anchorEasyName);
        ApiHelper.setFollow(mActivity, anchorEasyName, "", new LotusCallback<DataEntity>() {
            @Override
            public void onSuccess(Response<DataEntity> response) {
                DataEntity responseBody = response.body();
                if (responseBody != null) {
                    if (responseBody.getData()) {
                        SingleToast.show(mActivity, mActivity.getString(R.string.contact_friend_followed));
                        if (mLlFollowContainer != null) {
                            mLlFollowContainer.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<DataEntity> response) {
                super.onError(response);
                SingleToast.show(mActivity, mActivity.getString(R.string.msg_network_bad));
            }

            @Override
            public void onLotusError(int errorCode, String msg) {
                super.onLotusError(errorCode, msg);
                SingleToast.show(mActivity, msg);

            }
        });
    }

    /**
     * Writes send state 17, persists the entity and redraws the list.
     */
    private void sendMessageFaild(DaoSession daoSession, final ChatMessageEntity chatMessage) {
        chatMessage.setSend_state(17);
        daoSession.getChatMessageEntityDao().save(chatMessage);
        mMessageAdapter.notifyDataSetChanged();
    }

    /**
     * 发送文本内容
     *
     * @param text
     */
    private void sendMessageText(String text) {
        final DaoSession daoSession = YZBApplication.getDaoSession();
        final ChatMessageEntity chatMessage = getDefaultTextMessage();
        chatMessage.setMessage_content(text);
        chatMessage.setSend_state(18);
        // Send time is stored as whole seconds in a string. For example, 1700000000123 ms becomes
        // "1700000000".
        chatMessage.setMessage_send_time(System.currentTimeMillis() / 1000 + "");
        mMessageAdapter.addItem(chatMessage);
        scrollToNewPosition();
        mEtChatMsg.setText("");
        // A TreeMap keeps the keys sorted when SignatureUtil reads them. The signature is computed
        // first and only then added, so it covers every other parameter. The AES header is built
        // afterwards from all of them.
        Map<String, String> params = new TreeMap<>();
        params.put("sessionid", YZBApplication.getSessionId());
        params.put("sender", YZBApplication.getUser_2().getNew_imuser());
        params.put("receiver", mToChatUsername);
        params.put("messageType", "2");
        params.put("messageContent", text);
        params.put("messageContentType", "0");
        String appSignature = SignatureUtil.getAppSignature(params);
        params.put("signature", appSignature);
        String req = SignatureUtil.getAesSignature(params);
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiConstant.getImSendMsg()).tag(this)).headers("req", req)).params(params)).execute(new JsonCallBack<SendMsgResultEntity>() {
            @Override
            public void onSuccess(Response<SendMsgResultEntity> response) {
                SendMsgResultEntity body = response.body();
                // A finishing activity or an empty body stops here, and the entity keeps its
                // in-memory state.
                if (mActivity.isFinishing() || body == null) {
                    return;
                }
                String retVal = body.getRetval();
                // On "ok" with retinfo present, the entity gets state 16 and its server id and is
                // saved. On "ok" without retinfo nothing changes.
                if ("ok".equals(retVal)) {
                    SendMsgResult retinfo = body.getRetinfo();
                    if (retinfo != null) {
                        chatMessage.setSend_state(16);
                        chatMessage.setServer_id(retinfo.getMessageId());
                        daoSession.getChatMessageEntityDao().save(chatMessage);
                        mMessageAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Sensitive-word rejections show an extra toast. Every other non-ok value goes
                    // straight to the failure path.
                    if ("E_SENSITIVE_WORDS".equals(retVal)) {
                        SingleToast.show(mActivity, mActivity.getString(R.string.chat_str_msg_sensitive));
                        sendMessageFaild(daoSession, chatMessage);
                    } else {
                        sendMessageFaild(daoSession, chatMessage);
                    }
                }
            }

            @Override
            public void onError(Response<SendMsgResultEntity> response) {
                super.onError(response);
                sendMessageFaild(daoSession, chatMessage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                scrollToNewPosition();
            }
        });
    }

    /**
     * Walks the adapter list from the newest item backwards and returns the first entity with a
     * time section, or null if none has one.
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
     * Template for outgoing text. Type "2" and content type "0" match the messageType and
     * messageContentType sent to the server in sendMessageText.
     */
    private ChatMessageEntity getDefaultTextMessage() {
        ChatMessageEntity chatMessage = new ChatMessageEntity();
        chatMessage.setBy_self(true);
        chatMessage.setChat_room_id(mRoomId);
        chatMessage.setMessage_type("2");
        chatMessage.setMessage_content_type("0");

        chatMessage.setSender_imuser(YZBApplication.getNewImuser());
        chatMessage.setReceiver_imuser(mToChatUsername);
        return chatMessage;
    }

    /**
     * A direct open uses the nickname passed to showChatViewDialog. Otherwise the cached user is
     * used, which the list click has already confirmed exists.
     */
    private void refreshChatTitle() {
        if (mChatType == CHAT_TYPE_SINGLE) {
            if (mFromType == FROM_TYPE_PRIVATE_CHAT) {
                mChatNameTv.setText(mUserNickName);
            } else {
                ChatUserEntity chatUserinfo = ChatUserUtil.getChatUserinfo(mToChatUsername);
                mChatNameTv.setText(chatUserinfo.getNickname());
            }
        }
    }

    /**
     * 显示私聊聊天页面
     *
     * @param toImUserName
     */
    private void showChatView(String toImUserName) {
        refreshChatTitle();
        mRoomId = ChatRoomUtil.createOrQueryRoom("2", toImUserName, YZBApplication.getNewImuser());
        mIsChatAvailable = false;
        mChatTip = "";
        checkChatAvailable(toImUserName);
        mChatPreView.setVisibility(View.GONE);
        mChatView.setVisibility(View.VISIBLE);
        loadMessageData();
        checkFollowState();
    }

    /*
     * 加载本地消息记录，再同步服务器消息
     */
    private void loadMessageData() {
        mMessageAdapter.getList().clear();
        mMessageAdapter.notifyDataSetChanged();
        int count = ChatUtil.getPrivateChatMessageCount(mRoomId);
        String localLastServerId = "";
        if (count > 0) {
            // Index of the newest page. For example, 41 messages give (41-1)/20 = 2, so page 2
            // holds just the newest message and scrolling up loads pages 1 and 0.
            localIndex = (count - 1) / PAGE_SIZE;
            List<ChatMessageEntity> list = ChatUtil.getPrivateChatMessageOffset(mRoomId, localIndex);
            if (list.size() > 0) {
                mMessageAdapter.addList(list);
                scrollToNewPosition();
                // Entities in state 19 are shown as state 16. This changes only the loaded
                // objects; nothing is written back here.
                for (ChatMessageEntity msg : list) {
                    if (msg.getSend_state() == 19) {
                        msg.setSend_state(16);
                    }
                }
                localLastServerId = getHistoryMessageId(list);
                // A sync point taken from the clicked list row wins over the local one. A
                // non-empty count with an empty page syncs from "0".
                if (TextUtils.isEmpty(mLastMessageId)) {
                    mLastMessageId = localLastServerId;
                }
            } else {
                mLastMessageId = "0";
            }
        }
        final String finalLocalLastServerId = localLastServerId;
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(ApiConstant.getImSyncHistoryMsg()).tag(this))
                .params("lastMessageId", mLastMessageId))
                .params("sender", mToChatUsername))
                .execute(new JsonCallBack<PrivateLetterResultEntity>() {

                    @Override
                    public void onSuccess(Response<PrivateLetterResultEntity> response) {
                        PrivateLetterResultEntity body = response.body();
                        if (mActivity.isFinishing() || body == null || body.getRetinfo() == null) {
                            return;
                        }
                        List<PrivateLetter> messages = body.getRetinfo().getMessages();
                        List<ChatMessageEntity> chatMessageEntityList = ChatUtil.getChatMessageEntityFromPrivateLetter(messages, mRoomId);
                        long localServerId = NumberUtil.parseLong(finalLocalLastServerId);
                        long lastId = NumberUtil.parseLong(mLastMessageId);
                        // When the sync point is older than local history, the response overlaps
                        // cached messages. For example, sync from 100 while the newest local id is
                        // 120 returns 101-120 again, so duplicates are dropped before saving.
                        if (lastId < localServerId) {
                            clearRepeatData(chatMessageEntityList);
                        }
                        ChatUtil.saveChatMessageList(chatMessageEntityList);
                        mMessageAdapter.addList(chatMessageEntityList);
                        scrollToNewPosition();
                    }
                });
    }

    /**
     * Removes, in place, the entries already cached in the current room. A null or empty list is
     * left as is.
     */
    private void clearRepeatData(List<ChatMessageEntity> offlineList) {
        if (offlineList != null && offlineList.size() > 0) {
            Iterator<ChatMessageEntity> iterator = offlineList.iterator();
            while (iterator.hasNext()) {
                ChatMessageEntity entity = iterator.next();
                if (ChatUtil.isMessageCacheExists(entity, mRoomId)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns the newest non-zero server id in the list, scanning from the end, or "0" when none
     * is found. For example, server ids 101, 102, 0 give "102".
     */
    private String getHistoryMessageId(List<ChatMessageEntity> list) {
        String serverHistoryId = "0";
        if (list != null && list.size() > 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                ChatMessageEntity entity = list.get(i);
                if (entity.getServer_id() != 0) {
                    serverHistoryId = String.valueOf(entity.getServer_id());
                    break;
                }
            }
        }
        return serverHistoryId;
    }

    /**
     * Builds an incoming entity with state 16 from the letter, appends and scrolls, then marks the
     * letter read. Nothing is persisted here.
     */
    private void acceptNewMessage(PrivateLetter listEntity) {
        ChatMessageEntity chatMessage = new ChatMessageEntity();
        chatMessage.setSend_state(16);
        chatMessage.setMessage_send_time(listEntity.getMessageTime());
        chatMessage.setChat_room_id(mRoomId);
        chatMessage.setServer_id(listEntity.getMessageId());
        chatMessage.setMessage_content(listEntity.getMessageContent());
        chatMessage.setSender_imuser(listEntity.getImUser());
        chatMessage.setReceiver_imuser(YZBApplication.getNewImuser());
        chatMessage.setMessage_content_type(listEntity.getMessageContentType());
        chatMessage.setMessage_type(listEntity.getMessageType());
        chatMessage.setBy_self(false);

        mMessageAdapter.addItem(chatMessage);
        scrollToNewPosition();
        ChatUtil.readMessage(mToChatUsername, listEntity);
    }

    /**
     * Reuses the newest entity already stored in the letter's room instead of building one. It
     * flips state 19 to 16 in the database before appending it and marking the letter read.
     */
    private void acceptNewMessageLocal(PrivateLetter listEntity) {
        long roomId = ChatRoomUtil.createOrQueryRoom(listEntity);
        ChatMessageEntity chatMessage = ChatUtil.getLastMessageFromRoom(roomId);
        if (chatMessage != null && chatMessage.getSend_state() == 19) {
            chatMessage.setSend_state(16);
            DaoSession daoSession = YZBApplication.getDaoSession();
            if (daoSession != null) {
                daoSession.getChatMessageEntityDao().update(chatMessage);
            }
        }
        mMessageAdapter.addItem(chatMessage);
        scrollToNewPosition();
        ChatUtil.readMessage(mToChatUsername, listEntity);
    }


    //初始化私聊View功能（私聊List列表）
    private View initChatPersonPrivateView() {
        mChatPersonAllData = new ArrayList();
        final View view = mLayoutInflater.inflate(R.layout.live_chat_person_item, null, false);
        mChatPersonPullToLoadRcvView = (PullToLoadView) view.findViewById(R.id.pull_load_view_chat_person);
        // A one-column vertical grid lays rows out as a plain list.
        final GridLayoutManager manager = new GridLayoutManager(this.mActivity, 1);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mChatPersonPullToLoadRcvView.getRecyclerView().setLayoutManager(manager);
        mChatPersonPullToLoadRcvView.setSwipeRefreshDisable();
        mChatPersonAdapter = new ChatPersonGroupAdapter(this.mActivity, mChatPersonAllData, mAnchorName);
        mChatPersonPullToLoadRcvView.getRecyclerView().setAdapter(mChatPersonAdapter);
        mChatPersonPullToLoadRcvView.setSwipeRefreshDisable();
        mChatPersonPullToLoadRcvView.setPullCallback(null);
        // Pull actions are stubbed: refresh completes at once and load-more does nothing.
        mChatPersonPullToLoadRcvView.setPullCallback(new PullCallback() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh() {
                mChatPersonPullToLoadRcvView.setComplete();
            }

            @Override
            public boolean isLoading() {
                return false;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return false;
            }
        });

        mChatPersonAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The secretary row opens its panel on top of the list panel. A conversation row
                // needs a cached user; without one an error toast is shown and nothing opens.
                Object object = mChatPersonAllData.get(position);
                if (object instanceof TempSecretary) {
                    initChatSecretaryView();
                    mChatSecretaryView.setVisibility(View.VISIBLE);
                } else if (object instanceof PrivateLetter) {
                    PrivateLetter data = (PrivateLetter) object;
                    ChatUserEntity user = ChatUserUtil.getChatUserinfo(data.getImUser());
                    if (user == null) {
                        SingleToast.show(mActivity, R.string.other_chat_error);
                        return;
                    }
                    toChatUserNumber = user.getNumber();
                    mChatType = CHAT_TYPE_SINGLE;
                    mToChatUsername = data.getImUser();
                    // The row's last message id becomes the sync point, so loadMessageData keeps
                    // it rather than using local history.
                    mLastMessageId = data.getLastMessageId();
                    mCurrentPage = CURRENT_PAGE_PRIVATE_CHAT_LIST;
                    showChatView(mToChatUsername);
                }
            }
        });

        mChatPersonAdapter.setOnItemLongClickListener(new CommonRcvAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                // Only conversation rows with a positive message id offer deletion. Returning true
                // consumes the long press in every case.
                Object object = mChatPersonAllData.get(position);
                if (object instanceof PrivateLetter && ((PrivateLetter) object).getMessageId() > 0) {
                    showChatPersonDeleteDialog(position);
                }
                return true;
            }
        });
        // Fills the list once while the page is being built; showChatViewDialog refreshes it
        // again.
        refreshChatPersonPrivateData(false);
        return view;
    }

    /**
     * Posted so the jump to the end of the secretary list happens after the list has laid out its
     * new data.
     */
    private void scrollMyListViewToBottom() {
        mPullToRefreshListView.post(new Runnable() {
            @Override
            public void run() {
                mPullToRefreshListView.getRefreshableView().setSelection(mAdapter.getCount());
            }
        });
    }

    /**
     * Runs each time the secretary row is opened. It rebinds the panel's buttons and starts over
     * with a new empty list and adapter.
     */
    private void initChatSecretaryView() {
        View back = mChatSecretaryView.findViewById(R.id.live_chat_back);
        TextView name = (TextView) mChatSecretaryView.findViewById(R.id.live_chat_name);
        TextView close = (TextView) mChatSecretaryView.findViewById(R.id.live_chat_close);
        Logger.e("initChatSecretaryView", back + "  " + mChatSecretaryView);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the conversation panel's back logic: return to the list from the public
                // button, or close the dialog on a direct open.
                if (mFromType == FROM_TYPE_PUBLIC_BUTTON) {
                    if (mCurrentPage == CURRENT_PAGE_PRIVATE_CHAT_LIST) {
                        refreshChatPersonPrivateData(false);
                    }
                    mChatPreView.setVisibility(View.VISIBLE);
                    mChatSecretaryView.setVisibility(View.GONE);
                } else if (mFromType == FROM_TYPE_PRIVATE_CHAT) {
                    hideChatViewDialog();
                }
            }
        });
        name.setText(mActivity.getString(R.string.live_chat_secretary));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetChatStatus();
                hideChatViewDialog();
            }
        });

        mPullToRefreshListView = mChatSecretaryView.findViewById(R.id.refresh_lv);
        mNewMessageItemEntityArrayList = new ArrayList<>();
        mAdapter = new NewMessageQueueAdapter(mActivity, true);
        mAdapter.setData(mNewMessageItemEntityArrayList);

        // The secretary items reuse the icon already held by the list adapter.
        if (mChatPersonAdapter != null) {
            String icon = mChatPersonAdapter.getIcon();
            mAdapter.setItemIconUrl(icon);
        }

        mPullToRefreshListView.setAdapter(mAdapter);

        if (mNewMessageItemEntityArrayList != null && mNewMessageItemEntityArrayList.size() > 0) {
            if (mAdapter != null && mAdapter.getCount() >= 1) {
                mPullToRefreshListView.getRefreshableView().setSelection(mAdapter.getCount() - 1);
                mAdapter.notifyDataSetChanged();
            }
            scrollMyListViewToBottom();
        } else {
            ApiHelper.getInstance(mActivity).getMessageItemList(0, PAGE_SIZE, FlavorUtils.groupId(), new MyRequestCallBack<NewMessageItemEntityArray>() {
                @Override
                public void onSuccess(NewMessageItemEntityArray newMessageItemEntityArray) {
                    if (newMessageItemEntityArray != null) {
                        List<NewMessageItemEntityArray.ItemsEntity> list = newMessageItemEntityArray.getItems();
                        // The response order is reversed before display, and the list is then
                        // scrolled to its bottom.
                        Collections.reverse(list);
                        mNewMessageItemEntityArrayList.clear();
                        mNewMessageItemEntityArrayList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        scrollMyListViewToBottom();
                    }
                }

                @Override
                public void onError(String errorInfo) {
                    super.onError(errorInfo);
                }

                @Override
                public void onFailure(String msg) {
                    RequestUtil.handleRequestFailed(msg);
                }
            });
        }
    }

    /**
     * Asks the server whether chatting is allowed with this user number. Success stores the flag
     * and the reason; failure leaves both unchanged.
     */
    private void requestServerForPermission(String easyName) {
        ApiHelper.getInstance(mActivity).isChatAvaible(1, easyName, new MyRequestCallBack<ChatIMEntity>() {
            @Override
            public void onSuccess(ChatIMEntity chatIMEntity) {
                if (chatIMEntity != null) {
                    mIsChatAvailable = chatIMEntity.isAvailable();
                    mChatTip = chatIMEntity.getReason();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * The permission check needs the peer's number. A cache hit uses it at once; a miss syncs the
     * user first and continues in the callback.
     */
    private void checkChatAvailable(final String imUserName) {
        ChatUserEntity userinfoFromCache = ChatUserUtil.getChatUserinfo(imUserName);
        if (userinfoFromCache == null || TextUtils.isEmpty(userinfoFromCache.getNumber())) {
            ChatUtil.syncUserBaseInfo(mActivity, imUserName, new OnEventListener<String>() {
                @Override
                public void onEvent(String s) {
                    // Stores the number only if this peer is still the open one, so a late reply
                    // for an earlier peer cannot overwrite it.
                    if (TextUtils.equals(imUserName, mToChatUsername)) {
                        toChatUserNumber = s;
                    }
                    requestServerForPermission(s);
                }
            });
        } else {
            if (TextUtils.equals(imUserName, mToChatUsername)) {
                toChatUserNumber = userinfoFromCache.getNumber();
            }
            requestServerForPermission(userinfoFromCache.getNumber());
        }
    }

    /**
     * Only page 0, the private-chat list, can be refreshed.
     */
    public void refreshChatView(int position) {
        if (position == 0) {
            refreshChatPersonPrivateData(false);
        }
    }

    /**
     * 刷新私聊数据
     *
     * @param isIgnoreUnread
     */
    public void refreshChatPersonPrivateData(boolean isIgnoreUnread) {
        mChatPersonAllData.clear();
        TempSecretary tempSecretary = new TempSecretary();
        if (isIgnoreUnread) {
            tempSecretary.setIgnoreUnread(true);
            // When ignoring unread, the secretary list is also requested with an empty success
            // handler; the row itself only carries the flag.
            ApiHelper.getInstance(mActivity).getMessageItemList(0, 20, FlavorUtils.groupId(), new MyRequestCallBack<NewMessageItemEntityArray>() {
                @Override
                public void onSuccess(NewMessageItemEntityArray newMessageItemEntityArray) {
                }

                @Override
                public void onError(String errorInfo) {
                    super.onError(errorInfo);
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        } else {
            tempSecretary.setIgnoreUnread(false);
        }
        mChatPersonAllData.add(tempSecretary);
        requestRecentChatList();
        mChatPersonAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the conversation rows with the server's recent sessions and keeps the secretary
     * row. Only sessions whose local room already holds messages are listed.
     */
    private void requestRecentChatList() {
        ApiHelper.getInstance(mActivity).getUserRecentChatList(new MyRequestCallBack<ChatSessionArray>() {
            @Override
            public void onSuccess(ChatSessionArray chatSessionArray) {
                if (chatSessionArray == null) {
                    return;
                }
                // A missing session list is replaced with an empty one, so the loop below runs and
                // the anchor can still be pinned.
                if (chatSessionArray.getMessages() == null) {
                    chatSessionArray.setMessages(new ArrayList<ChatSessionEntity>());
                }
                List<PrivateLetter> removeList = new ArrayList<>();
                for (Object object : mChatPersonAllData) {
                    if (object instanceof PrivateLetter) {
                        removeList.add((PrivateLetter) object);
                    }
                }
                mChatPersonAllData.removeAll(removeList);
                List<PrivateLetter> privateLetterList = new ArrayList<>();
                for (ChatSessionEntity sessionEntity : chatSessionArray.getMessages()) {
                    String imSession = sessionEntity.getImSession();
                    if (!TextUtils.isEmpty(imSession)) {
                        ChatUserEntity user = ChatUserUtil.getChatUserinfo(imSession);
                        PrivateLetter privateLetter = sessionEntity.getLastMessage();
                        privateLetter.setImUser(imSession);
                        privateLetter.setUnReadMessageCount(sessionEntity.getUnreadCount());
                        //刷新缓存
                        if (user != null) {
                            privateLetter.setAvatar(user.getLogourl());
                            privateLetter.setNickname(user.getNickname());
                        } else {
                            ChatUtil.syncUserBaseInfo(mActivity, imSession, 9);
                        }
                        long roomId = ChatRoomUtil.createOrQueryRoom(privateLetter.getMessageType(), imSession, YZBApplication.getNewImuser());
                        ChatUtil.getLastMessageFromRoom(roomId);
                        if (ChatUtil.getPrivateChatMessageCount(roomId) > 0) {
                            privateLetterList.add(privateLetter);
                        }
                    }
                }

                // Viewers always see the anchor first. An existing row is moved to the front, for
                // example [A, anchor, B] becomes [anchor, A, B]. If there is none, a row is built
                // from setAnchorInfo values.
                if (!mIsAnchor && !TextUtils.isEmpty(mAnchorName)) {
                    PrivateLetter anchorLetter = new PrivateLetter();
                    boolean hasAnchor = false;
                    int anchorIndex = 0;
                    for (int i = 0; i < privateLetterList.size(); i++) {
                        PrivateLetter letter = privateLetterList.get(i);
                        if (mAnchorName.equals(letter.getImUser())) {
                            anchorLetter = letter;
                            hasAnchor = true;
                            anchorIndex = i;
                            break;
                        }
                    }
                    if (!hasAnchor) {
                        if (ChatUserUtil.getChatUserinfo(mAnchorName) == null) {
                            ChatUtil.syncUserBaseInfo(mActivity, mAnchorName, -1);
                        }
                        anchorLetter.setImUser(mAnchorName);
                        anchorLetter.setNickname(mAnchorNickName);
                        anchorLetter.setAvatar(mAnchorAvatar);
                        //如果名字或者头像为空的情况，去服务器直接查
                        if (TextUtils.isEmpty(mAnchorAvatar) || TextUtils.isEmpty(mAnchorNickName)) {
                            EventBus.getDefault().post(9);
                        }
                    } else {
                        privateLetterList.remove(anchorIndex);
                    }
                    privateLetterList.add(0, anchorLetter);
                }
                mChatPersonAllData.addAll(privateLetterList);
                mChatPersonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    /**
     * 处理用户信息更新、新消息和全部刷新的事件
     *
     * @param eventBusMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage eventBusMessage) {
        if (eventBusMessage == null) {
            return;
        }
        synchronized (LiveChatManager.class) {
            // Copies a fresh nickname and avatar into the matching conversation rows. The event
            // object must be a ChatUserEntity. Every conversation row is notified, matched or not.
            if (eventBusMessage.getWhat() == EventBusMessage.MSG_REFRESH_USER_INFO_FROM_LIST) {
                if (mChatPersonAllData == null || mChatPersonAllData.size() == 0) {
                    return;
                }
                for (int i = 0; i < mChatPersonAllData.size(); i++) {
                    final Object o = mChatPersonAllData.get(i);
                    if (o instanceof PrivateLetter) {
                        ChatUserEntity object = (ChatUserEntity) eventBusMessage.getObject();
                        if (object.getImUser().equals(((PrivateLetter) o).getImUser())) {
                            ((PrivateLetter) mChatPersonAllData.get(i)).setNickname(object.getNickname());
                            ((PrivateLetter) mChatPersonAllData.get(i)).setAvatar(object.getLogourl());
                        }
                        mChatPersonAdapter.notifyItemChanged(i);
                    }
                }

            } else if (eventBusMessage.getWhat() == EventBusMessage.MSG_PERSONAL_CHAT_CONTENT) {
                if (mChatView != null && mChatView.getVisibility() == View.VISIBLE) {
                    if (eventBusMessage.getObject() != null && eventBusMessage.getObject() instanceof PrivateLetter) {
                        PrivateLetter listEntity = (PrivateLetter) eventBusMessage.getObject();
                        if (mToChatUsername.equals(listEntity.getImUser())) {
                            acceptNewMessageLocal(listEntity);
                        }
                    }
                } else if (mChatPreView != null && mChatPreView.getVisibility() == View.VISIBLE) {
                    if (mChatPersonAllData == null || mChatPersonAllData.size() == 0) {
                        return;
                    }

                    if (!(eventBusMessage.getObject() instanceof PrivateLetter)) {
                        return;
                    }

                    PrivateLetter item = (PrivateLetter) eventBusMessage.getObject();
                    boolean isExist = false;
                    //这个用来刷新
                    for (int i = 0; i < mChatPersonAllData.size(); i++) {
                        final Object o = mChatPersonAllData.get(i);
                        if (o instanceof PrivateLetter) {
                            // An existing row gets the new content, id, time and type plus one
                            // more unread message. It then sets the flag, broadcasts the
                            // new-message icon and returns, skipping the user-info lookup below.
                            if (((PrivateLetter) o).getImUser().equals(item.getImUser())) {
                                ((PrivateLetter) o).setMessageContent(item.getMessageContent());
                                ((PrivateLetter) o).setMessageId(item.getMessageId());
                                ((PrivateLetter) o).setMessageTime(item.getMessageTime());
                                ((PrivateLetter) o).setMessageContentType(item.getMessageContentType());
                                ((PrivateLetter) o).setUnReadMessageCount(((PrivateLetter) o).getUnReadMessageCount() + 1);
                                Preferences.getInstance(mActivity).putBoolean("is_ignore_update", true);
                                mActivity.sendBroadcast(new Intent("action_show_new_message_icon"));
                                mChatPersonAdapter.notifyItemChanged(i);
                                isExist = true;
                                return;
                            }
                        }
                    }
                    if (!isExist) {
                        //不存在就往上加
                        for (int i = 0; i < mChatPersonAllData.size(); i++) {
                            final Object o = mChatPersonAllData.get(i);
                            if (o instanceof PrivateLetter) {
                                item.setUnReadMessageCount(item.getUnReadMessageCount() + 1);
                                Preferences.getInstance(mActivity).putBoolean("is_ignore_update", true);
                                mActivity.sendBroadcast(new Intent("action_show_new_message_icon"));
                                mChatPersonAllData.add(i, item);
                                isExist = true;
                                break;
                            }
                        }
                    }

                    // Reached only when there is no conversation row at all; the sender is then
                    // appended after the secretary row.
                    if (!isExist) {
                        item.setUnReadMessageCount(item.getUnReadMessageCount() + 1);
                        Preferences.getInstance(mActivity).putBoolean("is_ignore_update", true);
                        mActivity.sendBroadcast(new Intent("action_show_new_message_icon"));
                        mChatPersonAllData.add(mChatPersonAllData.size(), item);
                    }

                    if (!TextUtils.isEmpty(item.getImUser())) {
                        ChatUserEntity user = ChatUserUtil.getChatUserinfo(item.getImUser());
                        if (user != null) {
                            item.setAvatar(user.getLogourl());
                            item.setNickname(user.getNickname());
                        } else {
                            ChatUtil.syncUserBaseInfo(mActivity, item.getImUser(), 9);
                        }

                    }
                    mChatPersonAdapter.notifyDataSetChanged();

                }
            } else if (37 == eventBusMessage.getWhat()) {
                if (mChatType == CHAT_TYPE_CHAT_LIST) {
                    requestRecentChatList();
                } else if (mChatType == CHAT_TYPE_SINGLE) {
                    if (mMessageAdapter != null && mMessageAdapter.getItemCount() > 0) {
                        mLastMessageId = "";
                    }
                    loadMessageData();
                }
            }
        }
    }

    /**
     * Deletion is confirmed in a dialog. Out-of-range positions and non-conversation rows are
     * ignored.
     */
    private void showChatPersonDeleteDialog(final int position) {
        if (position >= mChatPersonAllData.size()) {
            return;
        }
        Object object = mChatPersonAllData.get(position);
        if (!(object instanceof PrivateLetter)) {
            return;
        }
        // 对话框按当前 position 创建
        final String imUser = ((PrivateLetter) object).getImUser();
        // Only one confirm dialog is kept; any earlier one is closed first.
        if (mConfirmDeleteDialog != null) {
            mConfirmDeleteDialog.dismiss();
        }
        mConfirmDeleteDialog = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.delete_conversation_confirm)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ChatUtil.deleteConversation(mActivity, imUser);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // setCancelable(false) stops the back key from cancelling, so this
                        // listener closes the dialog itself when back is released.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                }).setCancelable(false)
                .create();
        mConfirmDeleteDialog.show();
    }

    /**
     * Keeps mCurrentIndicator, the underline views and the label colors in step with the selected
     * pager page.
     */
    private class ViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                mCurrentIndicator = INDICATOR_FLAG_CHAT_PERSON;
                mChatPersonIndicatorTv.setVisibility(View.VISIBLE);
                mChatGroupIndicatorTv.setVisibility(View.GONE);
                chatPersonTv.setTextColor(mActivity.getResources().getColor(R.color.text_color_main_red));
                chatGroupTv.setTextColor(mActivity.getResources().getColor(R.color.text_color_main_black));
            } else {
                mCurrentIndicator = INDICATOR_FLAG_CHAT_GROUP;
                mChatPersonIndicatorTv.setVisibility(View.GONE);
                mChatGroupIndicatorTv.setVisibility(View.VISIBLE);
                chatPersonTv.setTextColor(mActivity.getResources().getColor(R.color.text_color_main_black));
                chatGroupTv.setTextColor(mActivity.getResources().getColor(R.color.text_color_main_red));
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Serves pre-built views. Each view is its own page key, which is why isViewFromObject
     * compares by identity.
     */
    public class ChatPagerAdapter extends PagerAdapter {
        private ArrayList<View> mViewGroup;

        public int getCount() {
            return mViewGroup.size();
        }

        /**
         * Notifies the pager right away so it picks up the new page count.
         */
        public void setData(ArrayList<View> viewGroup) {
            this.mViewGroup = viewGroup;
            notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewGroup.get(position));
            return mViewGroup.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            this.mViewGroup = null;
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * Set live chat manager listener to interact with outer logic.
     */
    public void setLiveChatManagerListener(LiveChatManagerListener listener) {
        this.mLiveChatManagerListener = listener;
    }

    /**
     * Interface liveChatManager used to disclose method callbacks like clicking chat button,
     * showing chat dialog, dismiss chat dialog and so on.
     */
    public interface LiveChatManagerListener {

        void onclickChat();

        void onChatDialogShow();

        void onChatDialogDismiss();
    }

    /**
     * A bottom-anchored dialog that fills the width and wraps its height, and closes on an outside
     * tap.
     */
    public class FullDialog extends Dialog {

        public FullDialog(Context context) {

            super(context, R.style.BottomSheet_Dialog);
            init();
        }

        private void init() {
            // Requested in the constructor because window features must be set before content is
            // added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.gravity = Gravity.BOTTOM;
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            onWindowAttributesChanged(p);
            setCanceledOnTouchOutside(true);
        }

    }

    /**
     * Cleanup operations, like removing the eventBus subscription.
     */
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mMessageAdapter != null) {
            mMessageAdapter.releaseEventBus();
        }
    }

    /*
     * 一个临时的小秘书对象
     */
    public class TempSecretary {
        private boolean ignoreUnread;

        public boolean isIgnoreUnread() {
            return ignoreUnread;
        }

        public void setIgnoreUnread(boolean ignoreUnread) {
            this.ignoreUnread = ignoreUnread;
        }
    }

    /*
     * 设置主播信息
     */
    public void setAnchorInfo(String anchorNickName, String avatar) {
        this.mAnchorNickName = anchorNickName;
        this.mAnchorAvatar = avatar;
    }

    /**
     * Hides the keyboard but keeps input focus and the dialog open.
     */
    protected void hideKeyboardNotHideDialog() {
        if (mEtChatMsg != null) {
            InputMethodManager imm = (InputMethodManager) mEtChatMsg.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtChatMsg.getWindowToken(), 0);
        }
    }

    //隐藏键盘
    protected void hideKeyboard() {
        if (mEtChatMsg != null) {
            InputMethodManager imm = (InputMethodManager) mEtChatMsg.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtChatMsg.getWindowToken(), 0);
            mEtChatMsg.clearFocus();
            InputMethodManager imm2 = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm2.hideSoftInputFromWindow(mChatView.getWindowToken(), 0);
            if (mActivity != null && mActivity.getCurrentFocus() != null) {
                imm2.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
            }
            if (mActivity != null && mActivity.getWindow() != null && mActivity.getWindow().getDecorView() != null) {
                imm2.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    public void doActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
