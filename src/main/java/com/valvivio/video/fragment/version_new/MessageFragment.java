/*
 * Shows the message tab: a pull-to-refresh list that mixes server message groups with private chat
 * sessions, and opens customer-service chat, friends screens and single chats from it. Each load
 * first asks MQManager for the unread customer-service count, then fetches the group list, fills
 * mAllData with it and starts a second request that appends the recent private sessions. The
 * shared list mAllData backs the adapter and every click, swipe-menu and EventBus handler, which
 * index into it by adapter position. EventBus events patch rows in place, add rows for new chats
 * or trigger reloads, and swipe actions either mark a chat read by syncing its history or delete
 * the session on the server and locally.
 */
package com.valvivio.video.fragment.version_new;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.JsonCallBack;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.old.api.RefreshLayout;
import com.scwang.smartrefresh.layout.old.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.activity_new.activity.message.InviteFriendsActivity;
import com.valvivio.video.activity_new.activity.message.MQGlideImageLoader;
import com.valvivio.video.activity_new.activity.message.MyFriendsActivity;
import com.valvivio.video.activity_new.activity.message.NewFriendsActivity;
import com.valvivio.video.activity_new.item.MessageRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseBindFragment;
import com.valvivio.video.bean.NewMessageGroupEntityArray;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.chat_new.ChatRoomUtil;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.chat_new.activity.SingleChatActivity;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;
import com.valvivio.video.chat_new.greendao.ChatUserEntity;
import com.valvivio.video.chat_new.object.entity.ChatSessionArray;
import com.valvivio.video.chat_new.object.entity.ChatSessionEntity;
import com.valvivio.video.chat_new.object.entity.PrivateLetterResultEntity;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.im.NewSecretaryActivity;
import com.valvivio.video.mvp.net.IApi;
import com.valvivio.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SimpleObserver;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.net.ApiUtil;
import com.valvivio.video.utils.CrashHandler;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.ViewUtil;
import com.valvivio.video.view_new.EmptyLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on initViews having created the list, adapter and preferences before onResume triggers
 * loadData or any event reaches onEventMessage.
 */
public class MessageFragment extends BaseBindFragment {

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.iv_common_back)
    AppCompatImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    AppCompatTextView tvCommonTitle;
    @BindView(R.id.iv_title_fun)
    AppCompatImageView iv_title_fun;
    @BindView(R.id.view_space)
    View view_space;
    @BindView(R.id.fl_common_title)
    FrameLayout fl_common_title;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;
    /**
     * Preference store read for the MQ app key, the feedback token and the login phone number.
     */
    private Preferences mPreferences;
    /**
     * Adapter bound to recyclerView; every update hands it mAllData again through setList.
     */
    private MessageRvAdapter mMessageRvAdapter;
    /**
     * Raw list holding two row kinds, NewMessageGroupEntityArray.MessageEntity group rows first
     * and PrivateLetter chat rows after them. Handlers pick by instanceof, so any other object is
     * ignored by clicks and menus, and its indices must stay in step with adapter positions.
     */
    private List mAllData;

    /**
     * 加载服务器群组类消息列表
     */
    private void getMessageList(final int meiqia_unread) {
        // meiqia_unread is written into each group row of type 3 before display, replacing the
        // count the server sent for that row.
        IApi.INSTANCE.messageGroupList()
                .subscribe(new SimpleObserver<NewMessageGroupEntityArray>() {
                    @Override
                    protected void onError(ApiException e) {
                        // Refresh is stopped only while the host activity is alive; the error
                        // toast is shown either way.
                        if (!mActivity.isFinishing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                        SingleToast.show(mActivity, e.getMessage());
                    }

                    @Override
                    public void onNext(NewMessageGroupEntityArray newMessageGroupEntityArray) {
                        try {
                            if (!mActivity.isFinishing()) {
                                smartRefreshLayout.finishRefresh();
                            }
                            // Cleared on each successful response, so private letters are dropped
                            // here and only come back when the loadRecentChatList callback appends
                            // them.
                            mAllData.clear();
                            if (newMessageGroupEntityArray != null && !mActivity.isFinishing()) {
                                List<NewMessageGroupEntityArray.MessageEntity> list = newMessageGroupEntityArray.getList();
                                for (NewMessageGroupEntityArray.MessageEntity messageEntity : list) {
                                    // Type 3 is the customer-service row handled in the click
                                    // listener; with 2 unread SDK messages it shows 2 whatever the
                                    // server reported.
                                    if (3 == messageEntity.getType()) {
                                        messageEntity.setUnread(meiqia_unread);
                                    }
                                }
                                // Reverses the server order in place before copying, so the
                                // server's last group is shown first.
                                Collections.reverse(list);
                                mAllData.addAll(list);
                                // Starts the chat-session request before the adapter update below,
                                // so group rows appear at once and private rows are appended when
                                // that request answers.
                                loadRecentChatList();
                                mMessageRvAdapter.setList(mAllData);
                                for (NewMessageGroupEntityArray.MessageEntity messageEntity : newMessageGroupEntityArray.getList()) {
                                    // Posts event code 33 at most once per load, only when a row
                                    // whose title equals the new_friend string has unread items;
                                    // the match is by localized title text, not by type.
                                    if (messageEntity.getUnread() > 0 && messageEntity.getTitle().equals(getString(R.string.new_friend))) {
                                        EventBus.getDefault().post(new EventBusMessage(33));
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while building rows is printed and swallowed; the
                            // refresh has already been finished above.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void initViews() {
        // Back and function icons start hidden, so the iv_title_fun click case only fires if that
        // icon is shown again.
        ivCommonBack.setVisibility(View.GONE);
        iv_title_fun.setVisibility(View.GONE);
        mPreferences = Preferences.getInstance(mActivity);
        mAllData = new ArrayList();
        mMessageRvAdapter = new MessageRvAdapter(mActivity, recyclerView);
        tvCommonTitle.setText(R.string.tab_title_message);
        // Only pull-down refresh is enabled; the list is never paged.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // Pairs with the unregister in onDestroyView; from here onEventMessage receives events on
        // the main thread.
        EventBus.getDefault().register(this);
        recyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Positions beyond mAllData are ignored, covering clicks on rows the adapter still
                // shows but the list no longer holds.
                if (position >= mAllData.size()) {
                    return;
                }
                Object object = mAllData.get(position);
                if (object instanceof NewMessageGroupEntityArray.MessageEntity) {
                    NewMessageGroupEntityArray.MessageEntity messageEntity = (NewMessageGroupEntityArray.MessageEntity) object;
                    // The count is zeroed locally before routing; the next getMessageList call
                    // overwrites it with fetched values.
                    messageEntity.setUnread(0);
                    if (messageEntity.getType() == 3) {   //美洽客服
                        initMeiQia();
                    } else if (messageEntity.getType() == 4) {   //全屏游戏
                        Utils.startFulScreenGame(mActivity);
                    } else if (messageEntity.getType() == 1) {
                        Intent intent = new Intent(mActivity, NewFriendsActivity.class);
                        intent.putExtra("extra_message_group_id", messageEntity.getId());
                        intent.putExtra("extra_message_group_name", messageEntity.getTitle());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, NewSecretaryActivity.class);
                        intent.putExtra("extra_message_group_id", messageEntity.getId());
                        intent.putExtra("extra_message_group_name", messageEntity.getTitle());
                        intent.putExtra("extra_message_group_icon", messageEntity.getIcon());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                    }
                } else if (object instanceof PrivateLetter) {
                    PrivateLetter privateLetter = (PrivateLetter) object;
                    // Only letters with message type "2" open a chat, with unread zeroed and the
                    // chat positioned by the session's last message id; other types show the
                    // chat_no_support toast.
                    if ("2".equals(privateLetter.getMessageType())) {
                        privateLetter.setUnReadMessageCount(0);
                        ChatUtil.openChatRoomById(mActivity, privateLetter.getImUser(), privateLetter.getLastMessageId());
                    } else {
                        SingleToast.show(mActivity, getString(R.string.chat_no_support));
                    }
                }
            }
        });
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                if (position >= mAllData.size()) {
                    return;
                }
                Object object = mAllData.get(position);
                if (object instanceof PrivateLetter) {
                    PrivateLetter privateLetter = (PrivateLetter) object;
                    if ("2".equals(privateLetter.getMessageType())) {
                        if (privateLetter.getUnReadMessageCount() > 0) {
                            SwipeMenuItem mask_read = new SwipeMenuItem(mActivity);
                            mask_read.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.message_un_read_color));
                            mask_read.setTextColor(Color.WHITE);
                            mask_read.setText(R.string.mask_read);
                            mask_read.setTextSize(12);
                            mask_read.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                            mask_read.setWidth(ViewUtil.dp2Px(mActivity, 63));
                            rightMenu.addMenuItem(mask_read);
                            SwipeMenuItem delete = new SwipeMenuItem(mActivity);
                            delete.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.left_delete_color));
                            delete.setTextColor(Color.WHITE);
                            delete.setText(R.string.delete);
                            delete.setTextSize(12);
                            delete.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                            delete.setWidth(ViewUtil.dp2Px(mActivity, 48));
                            rightMenu.addMenuItem(delete);
                        } else {
                            SwipeMenuItem delete = new SwipeMenuItem(mActivity);
                            delete.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.left_delete_color));
                            delete.setTextColor(Color.WHITE);
                            delete.setText(R.string.delete);
                            delete.setTextSize(12);
                            delete.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                            delete.setWidth(ViewUtil.dp2Px(mActivity, 63));
                            rightMenu.addMenuItem(delete);
                        }
                    }
                }
            }
        });
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int index) {
                // Closes the menu first so it never stays open after a tap, including taps that
                // are ignored below.
                menuBridge.closeMenu();
                // The index is checked against the adapter count but then used on mAllData, so
                // both sizes are expected to match.
                if (index >= mMessageRvAdapter.getItemCount()) {
                    return;
                }
                // direction holds menuBridge.getPosition(), matched against the order items were
                // added in onCreateMenu. Example: an unread letter has [mark read, delete], so 0
                // calls loadMessageData and 1 deletes; a read letter has only [delete], so 0
                // deletes.
                int direction = menuBridge.getPosition();
                if (direction == 0) {
                    Object dataSource = mAllData.get(index);
                    if (dataSource instanceof PrivateLetter) {
                        if (((PrivateLetter) dataSource).getUnReadMessageCount() > 0) {
                            loadMessageData(index);
                        } else {
                            deleteMessage(index);
                        }
                    }
                } else if (direction == 1) {
                    deleteMessage(index);
                }
            }
        });
        // The adapter is attached last, after the click listeners and menu creator are in place.
        recyclerView.setAdapter(mMessageRvAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a chat or friends screen refreshes the
        // counts.
        loadData();
    }

    @Override
    protected void loadData() {
        // Shared by resume and pull-to-refresh; the chain runs MQ unread count, then group list,
        // then chat sessions.
        getMeiQiaUnReadMsg();
    }

    private void getMeiQiaUnReadMsg() {
        // On failure the group list still loads with 0 for the customer-service row; on success
        // the count is the size of the returned unread list, e.g. 3 messages give 3.
        MQManager.getInstance(mActivity).getUnreadMessages(new OnGetMessageListCallback() {
            @Override
            public void onFailure(int code, String message) {
                getMessageList(0);
            }

            @Override
            public void onSuccess(List<MQMessage> messageList) {
                getMessageList(messageList.size());
            }
        });
    }

    /**
     * The friends icon opens MyFriendsActivity; the function icon records the
     * message_friends_search_btn statistic and then opens InviteFriendsActivity; other bound ids
     * fall through to default.
     */
    @OnClick({R.id.iv_title_friends, R.id.iv_title_fun, R.id.fl_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_friends: {
                startActivity(new Intent(mActivity, MyFriendsActivity.class));
                break;
            }
            case R.id.iv_title_fun: {
                StatisticsUtil.statisticEvent("message_friends_search_btn");
                startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                break;
            }
            default: {
                break;
            }
        }
    }

    private void initMeiqiaSDK(String clientId) {
        // Debug logging is off during this setup; initMeiQia switches it on right after this
        // method returns.
        MQManager.setDebugMode(false);
        // The success callback opens the SDK chat only when a user_feed_back_token is stored; with
        // no token, init succeeds and nothing opens.
        MQConfig.init(mActivity, clientId, new OnInitCallback() {

            @Override
            public void onSuccess(String clientId) {
                // Name and avatar come from the global user, while the stored token serves both as
                // the SDK customized id and as the comment field.
                final User user = YZBApplication.getUser_2();
                if (!TextUtils.isEmpty(mPreferences.getString("user_feed_back_token"))) {
                    MQConfig.isShowClientAvatar = true;
                    MQImage.setImageLoader(new MQGlideImageLoader());
                    Map<String, String> clientInfo = new HashMap<>();
                    clientInfo.put("name", user.getNickname());
                    clientInfo.put("avatar", user.getLogourl());
                    // Only the exact string "female" maps to the female label; any other gender
                    // value, null included, maps to the male label.
                    if ("female".equals(user.getGender())) {
                        clientInfo.put("gender", "女");
                    } else {
                        clientInfo.put("gender", "男");
                    }
                    clientInfo.put("tel", mPreferences.getString("login_phone_number"));
                    clientInfo.put("comment", mPreferences.getString("user_feed_back_token"));
                    Intent intent = new MQIntentBuilder(mActivity).setClientInfo(clientInfo).setCustomizedId(mPreferences.getString("user_feed_back_token")).build();
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Init failures show the SDK message in a short toast.
                Toast.makeText(mActivity, "int failure message = " + message, Toast.LENGTH_SHORT).show();
            }
        });
        // UI settings are applied as soon as MQConfig.init has been called, without waiting for
        // its callback.
        customMeiqiaSDK();
    }

    private void initMeiQia() {
        // The app key is read from preferences on each tap, so MQConfig.init runs again every time
        // the customer-service row is opened.
        initMeiqiaSDK(mPreferences.getString("key_mei_qia"));
        MQManager.setDebugMode(true);
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_message;
    }


    private void loadRecentChatList() {
        // Tagged with this fragment and retried once.
        GetRequest getReq = OkGo
                .get(ApiConstant.getImUserChatHistoryList())
                .tag(this)
                .retryCount(1);
        getReq.execute(new RetInfoCallback<ChatSessionArray>() {
            @Override
            public void onSuccess(Response<ChatSessionArray> response) {
                ChatSessionArray chatSessionArray = response.body();
                // Nothing changes when the fragment is detached or the server returns no sessions;
                // whatever private rows mAllData holds stay as they are.
                if (isAdded() && chatSessionArray != null && chatSessionArray.getMessages() != null) {
                    if (chatSessionArray.getMessages().size() != 0) {
                        List<PrivateLetter> historys = new ArrayList<>();
                        // All current PrivateLetter rows are removed first, so fresh sessions
                        // replace rather than duplicate them, and group rows keep their place at
                        // the top.
                        for (Object object : mAllData) {
                            if (object instanceof PrivateLetter) {
                                historys.add((PrivateLetter) object);
                            }
                        }
                        mAllData.removeAll(historys);
                        historys.clear();
                        for (ChatSessionEntity chatSessionEntity : chatSessionArray.getMessages()) {
                            String imUser = chatSessionEntity.getImSession();
                            // Sessions with an empty IM id are skipped. The rest have their last
                            // message tagged with IM user, unread count and latest message id,
                            // plus avatar and nickname when the local user cache has an entry.
                            if (!TextUtils.isEmpty(imUser)) {
                                ChatUserEntity newUser = ChatUserUtil.getChatUserinfo(imUser);
                                PrivateLetter letter = chatSessionEntity.getLastMessage();
                                letter.setImUser(chatSessionEntity.getImSession());
                                letter.setUnReadMessageCount(chatSessionEntity.getUnreadCount());
                                letter.setLastMessageId(chatSessionEntity.getLatestMessageId());
                                if (newUser != null) {
                                    letter.setAvatar(newUser.getLogourl());
                                    letter.setNickname(newUser.getNickname());
                                }
                                // Looking up the room may create it. A session is kept only if its
                                // room has a stored message or the server reports unread ones, so
                                // a fresh room with 0 unread is dropped.
                                long mRoomId = ChatRoomUtil.createOrQueryRoom(letter.getMessageType(), imUser, YZBApplication.getNewImuser());
                                ChatMessageEntity lastMessage = ChatUtil.getLastMessageFromRoom(mRoomId);
                                if (lastMessage != null || letter.getUnReadMessageCount() > 0) {
                                    historys.add(letter);
                                }
                            }
                        }
                        // New rows go after the group rows in server order;
                        // ApiUtil.checkUnReadMessage gets the whole list before the adapter
                        // update.
                        mAllData.addAll(historys);
                        ApiUtil.checkUnReadMessage(mActivity, mAllData);
                        mMessageRvAdapter.setList(mAllData);
                    }
                }
            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
                // Server errors show reterr as a toast and leave the rows untouched.
                SingleToast.show(mActivity, reterr);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void customMeiqiaSDK() {
        // These are static MQConfig.ui settings, so they apply to every SDK screen opened
        // afterwards.
        MQConfig.ui.titleGravity = MQConfig.ui.MQTitleGravity.LEFT;
        MQConfig.ui.backArrowIconResId = R.drawable.ic_back_black;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Wrapped so a failing unregister cannot break view teardown.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(final EventBusMessage eventBusMessage) {
        // Events arriving while the fragment is detached or before any row has loaded are dropped,
        // reload requests included.
        synchronized (this) {
            if (!isAdded() || mAllData == null || mAllData.size() == 0 || eventBusMessage == null) {
                return;
            }
            // Code 9 carries a ChatUserEntity; every private row with the same IM user gets the
            // new nickname and avatar, not just the first match.
            if (eventBusMessage.getWhat() == 9) {
                for (int i = 0; i < mAllData.size(); i++) {
                    Object object = mAllData.get(i);
                    if (object instanceof PrivateLetter) {
                        ChatUserEntity chatUserEntity = (ChatUserEntity) eventBusMessage.getObject();
                        if (chatUserEntity.getImUser().equals(((PrivateLetter) object).getImUser())) {
                            ((PrivateLetter) mAllData.get(i)).setNickname(chatUserEntity.getNickname());
                            ((PrivateLetter) mAllData.get(i)).setAvatar(chatUserEntity.getLogourl());
                        }
                    }
                }
                mMessageRvAdapter.setList(mAllData);
            } else if (eventBusMessage.getWhat() == 7) {
                // Code 7 carries a PrivateLetter for an incoming message; any other payload is
                // ignored.
                if (!(eventBusMessage.getObject() instanceof PrivateLetter)) {
                    return;
                }
                PrivateLetter privateLetter = (PrivateLetter) eventBusMessage.getObject();
                for (int i = 0; i < mAllData.size(); i++) {
                    Object object = mAllData.get(i);
                    if (object instanceof PrivateLetter) {
                        PrivateLetter letter = (PrivateLetter) object;
                        // A row for the same IM user takes the new content, id, time and content
                        // type. Its unread count rises by one and event 33 is posted unless the
                        // top activity is a SingleChatActivity already showing that IM user. The
                        // handler returns after the first match.
                        if (letter.getImUser().equals(privateLetter.getImUser())) {
                            letter.setMessageContent(privateLetter.getMessageContent());
                            letter.setMessageId(privateLetter.getMessageId());
                            letter.setMessageTime(privateLetter.getMessageTime());
                            letter.setMessageContentType(privateLetter.getMessageContentType());
                            Activity topActivity = CrashHandler.getInstance().getTopActivity();
                            SingleChatActivity chatActivity = null;
                            if (topActivity instanceof SingleChatActivity) {
                                chatActivity = (SingleChatActivity) topActivity;
                                String topChat = chatActivity.getIMUser();
                                if (!letter.getImUser().equals(topChat)) {
                                    letter.setUnReadMessageCount(letter.getUnReadMessageCount() + 1);
                                    EventBus.getDefault().post(new EventBusMessage(33));
                                }
                            } else {
                                letter.setUnReadMessageCount(letter.getUnReadMessageCount() + 1);
                                EventBus.getDefault().post(new EventBusMessage(33));
                            }
                            mMessageRvAdapter.setList(mAllData);
                            return;
                        }
                    }
                }
                // With no matching row the letter is inserted at the first private row's index,
                // directly below the group rows; with 3 groups and 2 chats it lands at index 3.
                // With no private rows it goes to the end. Either way its unread rises by one and
                // event 33 is posted.
                boolean isAdd = false;
                for (int i = 0; i < mAllData.size(); i++) {
                    Object object = mAllData.get(i);
                    if (object instanceof PrivateLetter) {
                        isAdd = true;
                        privateLetter.setUnReadMessageCount(privateLetter.getUnReadMessageCount() + 1);
                        EventBus.getDefault().post(new EventBusMessage(33));
                        mAllData.add(i, privateLetter);
                        break;
                    }
                }
                if (!isAdd) {
                    privateLetter.setUnReadMessageCount(privateLetter.getUnReadMessageCount() + 1);
                    EventBus.getDefault().post(new EventBusMessage(33));
                    mAllData.add(mAllData.size(), privateLetter);
                }
                // Avatar and nickname are filled in after insertion on the same object, so the
                // adapter update below shows them.
                if(!TextUtils.isEmpty(privateLetter.getImUser())) {
                    ChatUserEntity chatUserEntity = ChatUserUtil.getChatUserinfo(privateLetter.getImUser());
                    if (chatUserEntity != null) {
                        privateLetter.setAvatar(chatUserEntity.getLogourl());
                        privateLetter.setNickname(chatUserEntity.getNickname());
                    }
                }
                mMessageRvAdapter.setList(mAllData);
            } else if (eventBusMessage.getWhat() == 10) {
                // Codes 10 and 37 re-fetch only chat sessions, while 47 reruns the full load
                // starting from the MQ unread count.
                loadRecentChatList();
            } else if (37 == eventBusMessage.getWhat()) {
                loadRecentChatList();
            } else if (47 == eventBusMessage.getWhat()) {
                getMeiQiaUnReadMsg();
            }
        }
    }

    /**
     * Marks a chat read and pulls its history: the row is zeroed and redrawn first, then the
     * fetched messages are only stored locally, not shown here.
     */
    private void loadMessageData(final int pos) {
        PrivateLetter letter = (PrivateLetter) mAllData.get(pos);
        // Room type "2" is passed explicitly, matching the only letter type that gets a swipe
        // menu.
        long mRoomId = ChatRoomUtil.createOrQueryRoom("2", letter.getImUser(), YZBApplication.getNewImuser());
        List<ChatMessageEntity> messages = ChatUtil.getPrivateChatMessage(mRoomId);
        final String mReceorder = letter.getImUser();
        String lastMessageId = letter.getLastMessageId();
        letter.setUnReadMessageCount(0);
        mAllData.set(pos, letter);
        mMessageRvAdapter.setList(mAllData);
        // With a known last message, sync from the last locally stored server message
        String mLastMessageId = lastMessageId;
        // getHistoryMessageId returns an empty string when no stored message qualifies, and that
        // value is then sent as the cursor; a session without a last id sends its own value
        // unchanged.
        if (!TextUtils.isEmpty(lastMessageId)) {
            mLastMessageId = getHistoryMessageId(messages);
        }
        GetRequest getReq = OkGo
                .get(ApiConstant.getImSyncHistoryMsg())
                .tag(this)
                .params("lastMessageId", mLastMessageId)
                .params("sender", mReceorder);
        getReq.retryCount(1);
        getReq.execute(new JsonCallBack<PrivateLetterResultEntity>() {
            @Override
            public void onSuccess(Response<PrivateLetterResultEntity> response) {
                PrivateLetterResultEntity letterResulEntity = response.body();
                try {
                    // Messages are converted for the same room id and saved only while the
                    // fragment is attached; conversion or save failures are printed and swallowed.
                    if (isAdded() && letterResulEntity != null && letterResulEntity.getRetinfo() != null) {
                        List<ChatMessageEntity> chatList = ChatUtil.getChatMessageEntityFromPrivateLetter(letterResulEntity.getRetinfo().getMessages(), mRoomId);
                        ChatUtil.saveChatMessageList(chatList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void deleteMessage(final int pos) {
        // The row is read before the request, so the IM user being deleted stays fixed even if the
        // list changes while waiting.
        final PrivateLetter chat = (PrivateLetter) mAllData.get(pos);
        GetRequest getReq = OkGo
                .get(ApiConstant.getImDeleteHistory())
                .tag(this)
                .params("sender", chat.getImUser());
        getReq.retryCount(1);
        getReq.execute(new RetInfoCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Removes the rows of the deleted session's IM user. The
                    // local room and its messages are removed after it.
                    for (int i = mAllData.size() - 1; i >= 0; i--) {
                        Object object = mAllData.get(i);
                        if (object instanceof PrivateLetter && TextUtils.equals(chat.getImUser(), ((PrivateLetter) object).getImUser())) {
                            mAllData.remove(i);
                        }
                    }
                    long mRoomId = ChatRoomUtil.createOrQueryRoom(chat);
                    // Messages are deleted by room id before the room row itself.
                    ChatUtil.deleteMessageFromRoomId(mRoomId);
                    ChatRoomUtil.deleteRoom(mRoomId);
                    mMessageRvAdapter.setList(mAllData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorInfo(String retval, String reterr) {
                super.onErrorInfo(retval, reterr);
                // On a server error the row and the local chat data stay.
                SingleToast.show(mActivity, reterr);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Sums unread across both row kinds; other objects count as zero. Example: groups with 2 and 0
     * unread plus one chat with 3 give 5.
     */
    private int getUnreadMessageCount() {
        int num = 0;
        if (mAllData != null) {
            for (int i = 0; i < mAllData.size(); i++) {
                Object object = mAllData.get(i);
                int messageNum = 0;
                if (object instanceof NewMessageGroupEntityArray.MessageEntity) {
                    NewMessageGroupEntityArray.MessageEntity messageGroupEntity = (NewMessageGroupEntityArray.MessageEntity) object;
                    messageNum = messageGroupEntity.getUnread();
                    num += messageNum;
                } else if (object instanceof PrivateLetter) {
                    PrivateLetter letter = (PrivateLetter) object;
                    messageNum = letter.getUnReadMessageCount();
                    num += messageNum;
                }

            }
        }
        return num;
    }

    private String getHistoryMessageId(List<ChatMessageEntity> messages) {
        String lastMessageId = "";
        if (messages != null && messages.size() > 0) {
            // Scans from the last element backwards and returns the server id of the first message
            // whose send_state equals 16; null, empty or no match return an empty string.
            for (int i = messages.size() - 1; i >= 0; i--) {
                ChatMessageEntity message = messages.get(i);
                if (message.getSend_state() == 16) {
                    lastMessageId = String.valueOf(message.getServer_id());
                    break;
                }
            }
        }
        return lastMessageId;
    }
}
