/*
 * Shows the phone's contacts in a searchable list with a letter sidebar for jumping to sections.
 * initViews sets up the views and then calls initData, which asks for the contacts permission.
 * initData then reads the phone contacts on a pool thread and posts them to the handler. The
 * handler shows them and starts loadContactFriends. That server request fills mServerContacts and
 * the registered and unregistered lists, then posts a second message. On that message the
 * displayed list becomes the server contacts minus the registered ones. Pull-to-refresh and
 * load-more are turned off, so onLoadData and initRecyclerView stay empty.
 */
package com.valvivio.video.activity_new.activity.message;

import android.Manifest;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.qzsoup.R;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.activity_new.item.ContactsAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.user.ContactUserEntityArray;
import com.valvivio.video.bean.user.ContactUserList;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.ContactsHelper;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.Logger;
import com.valvivio.video.utils.PhoneUtils;
import com.valvivio.video.utils.Utils;
import com.valvivio.video.utils.permission.RxPermissions;
import com.valvivio.video.utils.thread.ThreadPoolManager;
import com.valvivio.video.view.LetterSideBar;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机联系人字母导航页
 */
public class ContactsActivity extends BaseRefreshListActivity {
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

    /**
     * Message codes sent to mHandler: one for the finished phone query and one for the finished
     * server request.
     */
    private static final int MSG_QUERY_CONTACT_COMPLETE = 1;
    private static final int MSG_REQUEST_SERVER_CONTACT_COMPLETE = 2;

    private ContactsAdapter mAdapter;

    private BaseActivity.MyHandler mHandler;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        dismissLoadingDialog();
        switch (msg.what) {
            case MSG_QUERY_CONTACT_COMPLETE:
                // Replaces the whole list with the phone contacts, shows them, and only then
                // starts the server request. The server data therefore always follows the local
                // list.
                if (msg.obj != null) {
                    mContactFriendList.getAllFriend().clear();
                    mContactFriendList.getAllFriend().addAll((List<UserEntity>) msg.obj);
                    mAdapter.setData(mContactFriendList.getAllFriend());
                    loadContactFriends();
                }
                break;
            case MSG_REQUEST_SERVER_CONTACT_COMPLETE:
                // Returns early when the server request produced no contacts, so the phone contact
                // list stays on screen.
                if (mServerContacts.size() == 0) {
                    return;
                }
                mContactFriendList.getAllFriend().clear();
                mContactFriendList.getAllFriend().addAll(mServerContacts);
                // Removes every entity that loadContactFriends put in the registered list. What
                // remains are the server contacts of type 1 and type 2.
                mContactFriendList.getAllFriend().removeAll(mContactFriendList.getRegistered());
                mAdapter.setData(mContactFriendList.getAllFriend());
                break;
        }
    }

    /**
     * Holds the server contacts kept by loadContactFriends. The same list also feeds the display
     * once MSG_REQUEST_SERVER_CONTACT_COMPLETE is handled.
     */
    private List<UserEntity> mServerContacts;
    /**
     * Holds the all, filtered, registered and unregistered lists that the adapter is switched
     * between.
     */
    protected ContactUserList mContactFriendList;

    private void initData() {
        // The dialog is not cancelable. It stays up until handleMessage receives the first
        // message.
        showLoadingDialog(R.string.loading_data, false, true);
        RxPermissions rxPermissions = new RxPermissions(ContactsActivity.this);
        rxPermissions.request(Manifest.permission.READ_CONTACTS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The Boolean permission result is not checked, so the contact query runs
                        // for both a grant and a denial. The query runs on a pool thread so
                        // reading contacts does not block the UI thread.
                        ThreadPoolManager.get().execute(new Runnable() {
                            @Override
                            public void run() {
                                List<UserEntity> phoneContactList = ContactsHelper.getInstance().getPhoneContactList();
                                Message message = Message.obtain();
                                message.what = MSG_QUERY_CONTACT_COMPLETE;
                                message.obj = phoneContactList;
                                // The list is posted to the handler before uploadAllContacts is
                                // called. This way the screen can update without waiting for the
                                // upload.
                                mHandler.sendMessage(message);
                                ContactsHelper.getInstance().uploadAllContacts();
                            }
                        });
                    }
                });
    }

    @Override
    protected void initViews() {
        super.initViews();
        setStatusHeight(mStatusSpace);
        // The handler and the lists are created before initData is called at the end of initViews.
        // Messages and callbacks therefore never see these fields as null.
        mHandler = new BaseActivity.MyHandler<>(this);
        mServerContacts = new ArrayList<>();
        mContactFriendList = new ContactUserList();
        tvCommonTitle.setText(R.string.phone_contact_friends);
        // Both gestures are disabled because all data comes from initData, not from the base
        // class's paging.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        if (FlavorUtils.isQz()) {
            setmEmptyRes(R.drawable.ic_default_empty);
        } else {
            setmEmptyRes(R.drawable.ic_no_author);
        }
        setmEmptyText(R.string.no_data);
        mAdapter = new ContactsAdapter(ContactsActivity.this, ContactsAdapter.TYPE_CONTACT);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ContactsActivity.this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(ContactsActivity.this, R.color.white), 100, Utils.Dp2Px(ContactsActivity.this, 20)));
        // Tapping the search box hides the top bar and space and shows the cancel button. The
        // cancel branch of onClick reverses this.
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
                // Only the search action is handled and consumed, by returning true. Any other
                // editor action returns false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInputMethod();
                    String str = etInviteKeywords.getText().toString();
                    filterUserList(str);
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
                // Any non-empty text re-filters on every change and shows the delete icon.
                // Clearing the text hides the icon and shows the full list again.
                if (s.toString().length() >= 1) {
                    ivInviteDelete.setVisibility(View.VISIBLE);
                    String str = etInviteKeywords.getText().toString();
                    filterUserList(str);
                    mAdapter.setData(mContactFriendList.getFriendFilter());
                } else {
                    ivInviteDelete.setVisibility(View.GONE);
                    mAdapter.setData(mContactFriendList.getAllFriend());
                }
            }
        });

        mLetterSideBar.setOnTouchingLetterChangedListener(new LetterSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                Logger.d("mLetterSideBar", "onTouchingLetterChanged  letter: " + letter);
                if (letter == null) {
                    return;
                }
                // The first character of the touched letter selects the section. A result of -1
                // means the adapter has no row for it, and the list is then left where it is.
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                }
            }
        });
        initData();
    }

    /**
     * Rebuilds the filtered list from scratch using a case-sensitive substring test on the contact
     * name. For example, "ab" keeps "cab" but drops "Abc". An empty string keeps every contact.
     */
    void filterUserList(String str) {
        mContactFriendList.getFriendFilter().clear();
        for (int i = 0; i < mContactFriendList.getAllFriend().size(); i++) {
            UserEntity userEntity = mContactFriendList.getAllFriend().get(i);
            if (userEntity.getContact_name().contains(str)) {
                mContactFriendList.getFriendFilter().add(userEntity);
            }
        }
    }

    private void loadContactFriends() {
        Map<String, String> params = new HashMap<>();
        // Asks for up to 10000 contacts from offset 0 in one GET request, tied to this device's
        // id, with one retry.
        params.put("start", "0");
        params.put("count", "10000");
        params.put("devid", PhoneUtils.getDeviceId(ContactsActivity.this));
        GetRequest<ContactUserEntityArray> getRequest = (GetRequest<ContactUserEntityArray>) ((GetRequest) OkGo.get(ApiConstant.getContactFriends())
                .tag(this)).params(params).retryCount(1);
        getRequest.execute(new RetInfoCallback<ContactUserEntityArray>() {
            @Override
            public void onSuccess(Response<ContactUserEntityArray> response) {
                ContactUserEntityArray mUserEntityArray = response.body();
                List<UserEntity> registeredList = new ArrayList<>();
                List<UserEntity> unRegisteredList = new ArrayList<>();
                // A missing body or an empty user list ends the callback. In that case no message
                // is sent and the phone contact list stays shown.
                if (null == mUserEntityArray || mUserEntityArray.getUsers().size() == 0) {
                    return;
                }
                int count = mUserEntityArray.getUsers().size();
                for (int i = 0; i < count; ++i) {
                    UserEntity userEntity = mUserEntityArray.getUsers().get(i);
                    // skip the current user
                    if (!TextUtils.isEmpty(userEntity.getName())
                            && YZBApplication.getUser_2().getName().equals(userEntity.getName())) {
                        continue;
                    }
                    // Type 1 goes to the unregistered list. Any type other than 1 or 2 goes to the
                    // registered list with its followed flag reset to 0. Every entry that is not
                    // skipped, type 2 included, is added to mServerContacts.
                    if (userEntity.getType() == 1) {
                        unRegisteredList.add(userEntity);
                    } else if (userEntity.getType() != 2) {
                        userEntity.setFollowed(0);
                        registeredList.add(userEntity);
                    }
                    mServerContacts.add(userEntity);
                }
                mContactFriendList.getUnregistered().addAll(unRegisteredList);
                mContactFriendList.getRegistered().addAll(registeredList);
                mContactFriendList.getAllFriend().addAll(mServerContacts);
                // The display is updated through the handler, and handleMessage then overwrites
                // the all-friends list again.
                mHandler.sendEmptyMessage(MSG_REQUEST_SERVER_CONTACT_COMPLETE);
            }
        });
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {

    }

    @Override
    protected void onLoadData(boolean isLoadMore, int pageIndex) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_contacts;
    }

    @OnClick({R.id.iv_common_back, R.id.iv_invite_delete, R.id.tv_invate_cancel})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.iv_invite_delete:
                etInviteKeywords.setText("");
                etInviteKeywords.requestFocus();
                break;

            case R.id.tv_invate_cancel:
                mInviteTop.setVisibility(View.VISIBLE);
                tvInvateCancel.setVisibility(View.GONE);
                invateSpace.setVisibility(View.VISIBLE);
                etInviteKeywords.setText("");
                // Undoes the search-box layout, clears the text (the watcher then shows the full
                // list again), stops any loading indicator and hides the keyboard.
                finishLoad(false);
                hideInputMethod();
                break;
        }
    }
}
