/*
 * Lets the user pick which friends may see a video. onCreate reads the allowed list and limit type
 * from the launching intent, builds the views, wires the listeners, then fetches friends. The
 * fetch callback fills mFriends, assigns sort letters, marks friends already allowed and sorts the
 * list for the sticky list. Three lists are shared across the handlers: mFriends holds everyone,
 * mFriendsSelected feeds the horizontal strip of chosen friends in the header, and mFilterFriends
 * holds search results or, after select-all, every friend. Row taps, strip taps and select-all
 * update these lists, the checked flags and the search field's layout, and the close button
 * returns the choice as the activity result.
 */
package com.valvivio.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.adapter.PermissionFriendsAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.PermissionFriendRcvAdapter;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.NewUserEntity;
import com.valvivio.video.bean.NewUserEntityArray;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.CharacterParser;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.ViewUtil;
import com.valvivio.video.view.LetterSideBar;
import com.valvivio.video.view.stickylistview.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PermissionFriendsActivity extends BaseActivity {

    private PermissionFriendsAdapter mAdapter;
    private View headerView;
    protected LetterSideBar mLetterSideBar;
    private CharacterParser characterParser;
    private ImageView mCloseIv;
    private LinearLayout mOptionViewLl;
    private TextView mOptionViewTv;
    private TextView mContentTv;
    protected EditText mSearchEt;
    private PinyinComparator pinyinComparator;
    /**
     * Read from the launch intent and passed back unchanged in the result intent on close.
     */
    private int mLimitType;
    StickyListHeadersListView mStickyLv;

    /**
     * Search results shown in place of mFriends; row taps index into this list whenever it is
     * non-empty.
     */
    private List<UserEntity> mFilterFriends = new ArrayList<>();
    /**
     * Friends currently chosen; the header strip adapter holds this same list object, so changes
     * here appear there after notifyDataSetChanged.
     */
    private List<UserEntity> mFriendsSelected = new ArrayList<>();
    /**
     * All fetched friends in sorted order; cleared and refilled on each load that is not an
     * append.
     */
    private List<UserEntity> mFriends = new ArrayList<>();

    private PermissionFriendRcvAdapter mPermissionFriendRcvAdapter;
    protected RecyclerView mPermissionRecView;
    protected RelativeLayout.LayoutParams mLayoutParams;
    protected RelativeLayout.LayoutParams mRcvLayoutParams;
    private ImageView mSearchIv;
    private RelativeLayout mPhoneNumberRl;
    /**
     * JSON array text of previously allowed friend names from the launch intent, compared with
     * each friend's name after loading.
     */
    private String mAllowIdsArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_friends);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        mAllowIdsArray = getIntent().getStringExtra("extra_video_limit_allow_list");
        mLimitType = getIntent().getIntExtra("extra_video_limit_type", 0);
        // initView must run first so initAction finds the header and list it wires; loadData comes
        // last because its callback uses the adapters built in initAction.
        initView();
        initAction();
        loadData(false);
    }

    /**
     * Requests friends through ApiHelper with the arguments 0 and 10000 and rebuilds the list on
     * success; isLoadMore only decides whether mFriends is cleared first.
     */
    protected void loadData(final boolean isLoadMore) {
        ApiHelper.setFriends(this, 0, 10000, new LotusCallback<NewUserEntityArray>() {
            @Override
            public void onSuccess(Response<NewUserEntityArray> response) {
                NewUserEntityArray data = response.body();

                // A null body leaves every list and view unchanged.
                if (data != null) {
                    if (!isLoadMore) {
                        mFriends.clear();
                    }

                    if (data.getList() != null && data.getList().size() > 0) {
                        for (int i = 0; i < data.getList().size(); i++) {
                            // Each item is copied into a fresh UserEntity holding only name,
                            // nickname, gender, signature, logo URL and certification; the
                            // selection and sort fields are set further below.
                            UserEntity entity = new UserEntity();
                            entity.setName(data.getList().get(i).getName());
                            entity.setNickname(data.getList().get(i).getNickname());
                            entity.setGender(data.getList().get(i).getGender());
                            entity.setSignature(data.getList().get(i).getSignature());
                            entity.setLogourl(data.getList().get(i).getLogoUrl());
                            entity.setCertification(data.getList().get(i).getCertification());
                            mFriends.add(entity);
                        }
                    }

                    // Sort letters must be filled before sorting, because PinyinComparator
                    // compares only those letters.
                    filledLetters(mFriends);
                    mLetterSideBar.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(mAllowIdsArray)) {
                        try {
                            JSONArray allowIdsJSon = new JSONArray(mAllowIdsArray);
                            for (int i = 0; i < mFriends.size(); ++i) {
                                for (int j = 0; j < allowIdsJSon.length(); ++j) {
                                    // Matches by string: the name, with null turned into "null" by
                                    // the concatenation, must equal the element's toString, so a
                                    // friend named 42 matches either a JSON 42 or "42". A matching
                                    // friend is flagged and added to the selection once.
                                    if ((mFriends.get(i).getName() + "").equals(allowIdsJSon.get(j).toString())) {
                                        mFriends.get(i).setSelected(true);
                                        if (!mFriendsSelected.contains(mFriends.get(i))) {
                                            mFriendsSelected.add(mFriends.get(i));
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON skips the preselection, but the list is still sorted
                            // and shown.
                            e.printStackTrace();
                        }
                    }

                    // Collections.sort is stable, so friends sharing a letter keep the order the
                    // server returned.
                    Collections.sort(mFriends, pinyinComparator);
                    mAdapter.setData(mFriends);
                    mStickyLv.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    // Preselected friends reveal the header strip and hide the search icon.
                    if (mFriendsSelected.size() > 0) {
                        mPermissionRecView.setVisibility(View.VISIBLE);
                        mSearchIv.setVisibility(View.GONE);
                    }
                    mPermissionFriendRcvAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onLotusError(int code, String statusMsg) {
                // The server message is shown as a toast and the list stays as it was.
                super.onLotusError(code, statusMsg);
                SingleToast.show(PermissionFriendsActivity.this, statusMsg);
            }
        });
    }

    /**
     * Keeps friends whose nickname contains wordKey as a case-sensitive substring, so "an" matches
     * "Dan" but not "DAN"; the sticky list then shows only mFilterFriends.
     */
    private void filterFriends(String wordKey) {
        mFilterFriends.clear();
        for (UserEntity entity : mFriends) {
            if (entity.getNickname().contains(wordKey)) {
                mFilterFriends.add(entity);
            }
        }
        mAdapter.setData(mFilterFriends);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Wires the sticky list, letter bar, header strip and search field. The header is added before
     * setAdapter, so list position 0 is the header and rows start at 1.
     */
    private void initAction() {
        mAdapter = new PermissionFriendsAdapter(this);
        mAdapter.setData(mFriends);
        mStickyLv.addHeaderView(headerView);
        mStickyLv.setAdapter(mAdapter);

        mLetterSideBar.setOnTouchingLetterChangedListener(new LetterSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (s == null) return;
                // Only the first character of the touched letter is used to find the first row of
                // its section.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                mStickyLv.setSelection(position);
            }
        });

        mCloseIv.setOnClickListener(headOnclickListener);
        mOptionViewLl.setOnClickListener(headOnclickListener);
        // These views live in the inflated header, not the activity layout, so they are looked up
        // on headerView.
        mSearchEt = (EditText) headerView.findViewById(R.id.search_friends_phone_et);
        mPermissionRecView = (RecyclerView) headerView.findViewById(R.id.permission_recView);
        mSearchIv = (ImageView) headerView.findViewById(R.id.search_iv);
        // The layout params are kept so the later handlers can resize the search field and strip
        // by changing them in place.
        mLayoutParams = (RelativeLayout.LayoutParams) mSearchEt.getLayoutParams();
        mRcvLayoutParams = (RelativeLayout.LayoutParams) mPermissionRecView.getLayoutParams();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPermissionRecView.setLayoutManager(linearLayoutManager);

        // The strip adapter receives the mFriendsSelected list object itself, so it reflects every
        // later change to it.
        mPermissionFriendRcvAdapter = new PermissionFriendRcvAdapter(this, mFriendsSelected);
        mPermissionRecView.setAdapter(mPermissionFriendRcvAdapter);

        // Tapping a chip in the strip deselects that friend, drops any search filter and shows the
        // full list again.
        mPermissionFriendRcvAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                UserEntity friend = mFriendsSelected.get(position);
                mFriendsSelected.remove(friend);
                mPermissionFriendRcvAdapter.notifyDataSetChanged();
                // Unchecks every friend in mFriends with the same name; filtered entries are the
                // same objects, so they are unchecked too.
                removeListViewStatus(friend);
                mFilterFriends.clear();
                mAdapter.setData(mFriends);
                mAdapter.notifyDataSetChanged();
                mOptionViewTv.setText(R.string.select_all);

                // While the chips fit in three quarters of the screen, the search field narrows
                // and shifts right by one chip width per chip: with a 1080 px screen and 44 dp as
                // 132 px, two chips give width 1080 - 132 = 948 and left margin 264 px plus 33 dp.
                // From seven chips on (924 > 810) only the strip's right margin is set to 250 px.
                if ((int) ViewUtil.getScreenWidth(PermissionFriendsActivity.this) * 3 / 4 > ViewUtil.dp2Px(PermissionFriendsActivity.this, 44) * mFriendsSelected.size()) {
                    mLayoutParams.width = (int) ViewUtil.getScreenWidth(PermissionFriendsActivity.this)
                            - ViewUtil.dp2Px(PermissionFriendsActivity.this, 44) * (mFriendsSelected.size() - 1);
                    mLayoutParams.leftMargin = ViewUtil.dp2Px(PermissionFriendsActivity.this, 44) * mFriendsSelected.size()
                            + ViewUtil.dp2Px(PermissionFriendsActivity.this, 33);
                } else {
                    mRcvLayoutParams.rightMargin = 250;
                }
                if (mFriendsSelected.size() > 0) {
                    mSearchIv.setVisibility(View.GONE);
                } else {
                    mSearchIv.setVisibility(View.VISIBLE);
                }
            }
        });
        mStickyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, so rows map to list index position - 1.
                if (position - 1 < 0) return;
                UserEntity friend;
                // The filtered list is used whenever it is non-empty, matching what the adapter
                // shows.
                if (mFilterFriends != null && !mFilterFriends.isEmpty()) {
                    friend = mFilterFriends.get(position - 1);
                } else {
                    friend = mFriends.get(position - 1);
                }

                CheckBox checkBox = (CheckBox) view.findViewById(R.id.allow_cb);
                // The checkbox is toggled on the row view itself, and its new state becomes the
                // friend's flag and decides whether the friend is added or removed.
                checkBox.setChecked(!checkBox.isChecked());
                friend.setSelected(checkBox.isChecked());
                // The strip is shown even when this tap removed the last chosen friend.
                mPermissionRecView.setVisibility(View.VISIBLE);
                if (checkBox.isChecked()) {
                    mFriendsSelected.add(friend);
                } else {
                    mFriendsSelected.remove(friend);
                }
                if (mFriendsSelected.size() > 0) {
                    mSearchIv.setVisibility(View.GONE);
                } else {
                    mSearchIv.setVisibility(View.VISIBLE);
                }
                // Any single change resets the select-all button to its select label.
                mOptionViewTv.setText(R.string.select_all);
                mPermissionFriendRcvAdapter.notifyDataSetChanged();

                // Same sizing as the strip tap handler, but with a 27 dp offset instead of 33 dp.
                if ((int) ViewUtil.getScreenWidth(PermissionFriendsActivity.this) * 3 / 4 > ViewUtil.dp2Px(PermissionFriendsActivity.this, 44) * mFriendsSelected.size()) {
                    mLayoutParams.width = (int) ViewUtil.getScreenWidth(PermissionFriendsActivity.this)
                            - ViewUtil.dp2Px(PermissionFriendsActivity.this, 44) * (mFriendsSelected.size() - 1);
                    mLayoutParams.leftMargin = ViewUtil.dp2Px(PermissionFriendsActivity.this, 44) * mFriendsSelected.size()
                            + ViewUtil.dp2Px(PermissionFriendsActivity.this, 27);
                } else {
                    mRcvLayoutParams.rightMargin = 250;
                }
            }
        });
        // The search key with empty text only shows a toast; otherwise the list is filtered.
        // Returning false leaves the action to default handling.
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String inputKey = mSearchEt.getText().toString();
                    if (TextUtils.isEmpty(inputKey)) {
                        SingleToast.show(getApplicationContext(), R.string.msg_keyword_is_empty);
                        return false;
                    }

                    filterFriends(inputKey);
                }
                return false;
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on every edit; clearing the text restores the full list and empties
                // mFilterFriends, so row taps index mFriends again.
                String editString = charSequence.toString();
                if (editString.length() == 0) {
                    mFilterFriends.clear();
                    mAdapter.setData(mFriends);
                    mAdapter.notifyDataSetChanged();
                } else {
                    String inputKey = mSearchEt.getText().toString();
                    filterFriends(inputKey);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Finds the activity-level views and inflates the header against the sticky list without
     * attaching it; initAction adds it to the list.
     */
    private void initView() {
        mPhoneNumberRl = findViewById(R.id.phone_number_rl);
        mStickyLv = findViewById(R.id.stickyList);
        mLetterSideBar = (LetterSideBar) findViewById(R.id.friend_letter_sidBar);
        mLetterSideBar.setTextView((TextView) findViewById(R.id.friend_selected_letter_tv));

        //头布局
        headerView = getLayoutInflater().inflate(R.layout.view_header_permission, mStickyLv, false);

        mCloseIv = (ImageView) findViewById(R.id.close_iv);
        mContentTv = (TextView) findViewById(R.id.common_custom_title_tv);
        mOptionViewLl = (LinearLayout) findViewById(R.id.add_option_view);
        mOptionViewTv = (TextView) findViewById(R.id.add_option_tv);
        mContentTv.setText(R.string.permission_friends_limit);

    }

    /**
     * 关闭按钮与全选按钮的点击事件
     */
    private View.OnClickListener headOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_iv:

                    // The result is read from the strip adapter; the allowed list is sent as the
                    // toString of its id collection.
                    Intent intent = new Intent();
                    intent.putExtra("extra_video_limit_allow_list", mPermissionFriendRcvAdapter.getSelectedUserIds().toString());
                    intent.putExtra("extra_video_limit_allow_list_number", mPermissionFriendRcvAdapter.getSelectUsers());
                    intent.putExtra("extra_video_limit_type", mLimitType);
                    setResult(RESULT_OK, intent);
                    hideInputMethod();
                    finish();
                    break;
                case R.id.add_option_view:
                    //已经全部选中
                    if (mOptionViewTv.getText().toString().equals(getString(R.string.cancel_select_all))) {
                        // Deselect all: flags are cleared and both the selection and filter lists
                        // are emptied.
                        selectFriend(false);
                        mOptionViewTv.setText(R.string.select_all);
                        mFriendsSelected.clear();
                        mFilterFriends.clear();
                    } else {
                        // Select all: every friend is flagged and copied into both the selection
                        // and the filter list, so row taps now index mFilterFriends, which has the
                        // same order as mFriends.
                        selectFriend(true);
                        mOptionViewTv.setText(R.string.cancel_select_all);
                        mFriendsSelected.clear();
                        mFriendsSelected.addAll(mFriends);
                        mFilterFriends.clear();
                        mFilterFriends.addAll(mFriends);
                    }
                    mPermissionRecView.setVisibility(View.VISIBLE);
                    mPermissionFriendRcvAdapter.notifyDataSetChanged();
                    // Icon visibility here follows the list adapter's own selection rather than
                    // mFriendsSelected.
                    if (mAdapter.getSelectUserList().size() > 0) {
                        mSearchIv.setVisibility(View.GONE);
                    } else {
                        mSearchIv.setVisibility(View.VISIBLE);
                    }

                    // Same chip-width sizing as the other handlers; when the chips no longer fit,
                    // fixed pixel values are used for the field and the strip.
                    if ((int) ViewUtil.getScreenWidth(PermissionFriendsActivity.this) * 3 / 4 > ViewUtil.dp2Px(PermissionFriendsActivity.this, 44) * mFriendsSelected.size()) {
                        mLayoutParams.width = (int) ViewUtil.getScreenWidth(PermissionFriendsActivity.this)
                                - ViewUtil.dp2Px(PermissionFriendsActivity.this, 44) * (mFriendsSelected.size() - 1);
                        mLayoutParams.leftMargin = ViewUtil.dp2Px(PermissionFriendsActivity.this, 44) * mFriendsSelected.size()
                                + ViewUtil.dp2Px(PermissionFriendsActivity.this, 33);
                    } else {
                        mLayoutParams.width = 700;
                        mLayoutParams.leftMargin = 860;
                        mRcvLayoutParams.rightMargin = 250;
                    }
                    mAdapter.setData(mFriends);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Clears the selected flag on every friend whose name equals the given friend's; equals is
     * called on that friend's name, so it must be non-null.
     */
    private void removeListViewStatus(UserEntity friend) {
        for (int i = 0; i < mFriends.size(); i++) {
            if (friend.getName().equals(mFriends.get(i).getName())) {
                mFriends.get(i).setSelected(false);
            }
        }
    }

    /**
     * Sets each friend's pinyin from the nickname and takes the index letter from the first pinyin
     * character, so pinyin "zhang" gives "Z", while a leading digit or symbol gives "#".
     */
    private void filledLetters(List<UserEntity> friends) {
        int totalSize = friends.size();
        for (int i = 0; i < totalSize; i++) {
            UserEntity friend = friends.get(i);
            String nickname = friend.getNickname();
            String pinyin = characterParser.getSelling(nickname);
            friend.setPinyin(pinyin);
            String sortLetter = pinyin.substring(0, 1).toUpperCase();
            if (sortLetter.matches("[A-Z]")) {
                friend.setSortLetter(sortLetter.toUpperCase());
            } else {
                friend.setSortLetter("#");
            }
        }

    }

    /**
     * Orders only by sort letter: "@" before all others, "#" after all others, otherwise
     * alphabetical. filledLetters assigns only A to Z or "#", so the "#" group ends up last.
     */
    private class PinyinComparator implements Comparator<UserEntity> {

        @Override
        public int compare(UserEntity lhs, UserEntity rhs) {
            if (lhs.getSortLetter().equals(rhs.getSortLetter())) {
                return 0;
            } else if (lhs.getSortLetter().equals("@") || rhs.getSortLetter().equals("#")) {
                return -1;
            } else if (lhs.getSortLetter().equals("#") || rhs.getSortLetter().equals("@")) {
                return 1;
            } else {
                return lhs.getSortLetter().compareTo(rhs.getSortLetter());
            }
        }
    }

    /**
     * Sets the same flag on every friend; callers update the selection lists themselves.
     */
    private void selectFriend(boolean select) {
        for (int i = 0; i < mFriends.size(); i++) {
            mFriends.get(i).setSelected(select);
        }
    }


}
