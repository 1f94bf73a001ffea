/*
 * Drives a search screen where a query can come from the text box, the search button, or a tapped
 * hot or history tag, and every path ends in startSearchWithTag. That method records the keyword
 * in a per-user, comma-separated history in Preferences, then startSearch posts the query and
 * fills three SearchRvAdapter lists for users, lives and videos. The layout switches between three
 * states: the tag panel (history plus hot keywords), the result panel, or the empty layout. Hot
 * keywords are fetched once during initViews, and history is rebuilt from Preferences at the same
 * time.
 */
package com.valvivio.video.activity_new;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.brivatix.common.util.FastToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.callback.RetInfoCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qzsoup.R;
import com.scwang.smartrefresh.layout.old.util.DensityUtil;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter_new.SearchRvAdapter;
import com.valvivio.video.bean.SearchInfoEntity;
import com.valvivio.video.bean.SearchKeywordsEntity;
import com.valvivio.video.bean.search.SearchVideoEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.net.ApiConstant;
import com.valvivio.video.utils.FlavorUtils;
import com.valvivio.video.utils.SingleToast;
import com.valvivio.video.utils.StatisticsUtil;
import com.valvivio.video.view.flowlayout.FlowLayout;
import com.valvivio.video.view.flowlayout.TagAdapter;
import com.valvivio.video.view.flowlayout.TagFlowLayout;
import com.valvivio.video.view_new.EmptyLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fields mKeyWords, mType and mSearchHistoryKey are shared by the click handlers, the history
 * code and the network calls, so a change to one of them shows up in all of those paths.
 */
public class SearchActivity extends BaseInjectActivity {
    public static final String TAG = "SearchActivity";
    public static final String EXTRA_KEY_KEYWORD = "extra_key_keyword";
    public static final String EXTRA_KEY_TYPE = "extra_key_type";


    @BindView(R.id.activity_search_et_layout)
    View searchBarLayout;
    @BindView(R.id.status_view)
    Space mSpaceStatus;

    @BindView(R.id.activity_search_layout)
    View rootLayout;
    @BindView(R.id.ll_history_label)
    LinearLayout mLlSearchTags;
    @BindView(R.id.ll_search_result)
    LinearLayout mLlSearchResult;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    @BindView(R.id.iv_back)
    AppCompatImageView backBtn;
    @BindView(R.id.tv_search_btn)
    AppCompatTextView searchBtnTV;
    @BindView(R.id.et_search_content)
    EditText mEtContent;
    @BindView(R.id.iv_search_clean)
    ImageView mIvSearchClean;

    @BindView(R.id.tv_history_search)
    TextView mTvhistory;
    @BindView(R.id.tfl_history)
    TagFlowLayout mTflHistory;
    @BindView(R.id.fl_his_text)
    FrameLayout mTvHisText;

    @BindView(R.id.tv_hot_text)
    TextView mTvHostText;
    @BindView(R.id.tfl_hot)
    TagFlowLayout mTflHot;


    @BindView(R.id.search_result_layout_user)
    AppCompatTextView userLabel;
    @BindView(R.id.tv_search_user_more)
    AppCompatTextView userMore;
    @BindView(R.id.rv_user_list)
    RecyclerView mRvUserList;
    @BindView(R.id.fl_user_more)
    FrameLayout mFlUserMore;


    @BindView(R.id.search_result_layout_live)
    AppCompatTextView liveLabel;
    @BindView(R.id.tv_search_live_more)
    AppCompatTextView liveMore;
    @BindView(R.id.rv_live_list)
    RecyclerView mRvLiveList;
    @BindView(R.id.fl_live_more)
    FrameLayout mFlLiveMore;

    @BindView(R.id.search_result_layout_recode)
    AppCompatTextView videoLabel;
    @BindView(R.id.tv_search_video_more)
    AppCompatTextView videoMore;
    @BindView(R.id.rv_video_list)
    RecyclerView mRvVideoList;
    @BindView(R.id.fl_video_more)
    FrameLayout mFlVideoMore;

    /**
     * Reusable buffers that startSearch clears and refills on each successful response before
     * handing them to the matching adapter.
     */
    private List<Object> mLiveList = new ArrayList<>();
    private List<Object> mUserList = new ArrayList<>();
    private List<Object> mVideoList = new ArrayList<>();
    private SearchRvAdapter mUserAdapter;
    private SearchRvAdapter mLiveAdapter;
    private SearchRvAdapter mVideoAdapter;

    private RecyclerView.ItemDecoration mItemDecoration;

    private Preferences mPref;
    private List<String> mHotDataList;
    private List<String> mHistoryDataList;
    private TagAdapter<String> mHotTagAdapter;
    private TagAdapter<String> mHistoryTagAdapter;
    /**
     * Preferences key under which the comma-separated history string is stored; it ends with the
     * user number, so each user keeps a separate history.
     */
    private String mSearchHistoryKey;
    /**
     * Holds the keyword passed in by the intent, then the last keyword saved by saveKeyword; the
     * "more" buttons forward it to SearchResultActivity.
     */
    private String mKeyWords;
    /**
     * Sent as the "type" request parameter; initViews sets it to "0" when it is empty.
     */
    private String mType;


    @Override
    @OnClick({R.id.iv_back, R.id.iv_search_clean, R.id.iv_clear_his, R.id.tv_search_user_more,
            R.id.tv_search_live_more, R.id.tv_search_video_more, R.id.tv_search_btn})
    public void onViewClick(View view) {
        // Each id is checked in its own if rather than an else chain, so only the branch that
        // matches the clicked view runs.
        super.onViewClick(view);
        if (R.id.iv_back == view.getId()) {
            StatisticsUtil.statisticEvent("search_cancel");
            finish();
        }
        // Clearing the text also fires the text watcher, which shows the history panel; the
        // explicit call below makes the switch happen regardless.
        if (R.id.iv_search_clean == view.getId()) {
            mEtContent.setText("");
            mIvSearchClean.setVisibility(View.INVISIBLE);
            showSearchHistoryView();
        }

        if (R.id.tv_search_btn == view.getId()) {
            // An empty box is ignored here, so the button never starts a search with no keyword.
            if (!TextUtils.isEmpty(mEtContent.getText())) {
                startSearchWithTag(mEtContent.getText().toString());
            }
        }
        // Clears the stored string, the in-memory list and the displayed tags together, so the
        // panel and Preferences stay in step until the next save.
        if (R.id.iv_clear_his == view.getId()) {
            mPref.remove(mSearchHistoryKey);
            mHistoryDataList.clear();
            mHistoryTagAdapter.notifyDataChanged();
            SingleToast.show(this, getString(R.string.clear_history_success), Toast.LENGTH_SHORT);
        }

        // The three "more" buttons differ only in the extra_video_type they pass: "1" for users,
        // "2" for lives and "3" for videos, each with the current mKeyWords.
        if (R.id.tv_search_user_more == view.getId()) {
            Intent intent = new Intent(mActivity, SearchResultActivity.class);
            intent.putExtra("extra_contact_name", mKeyWords);
            intent.putExtra("extra_video_type", "1");
            mActivity.startActivity(intent);
            StatisticsUtil.statisticEvent("search_view_more");
        }

        if (R.id.tv_search_live_more == view.getId()) {
            Intent intent = new Intent(mActivity, SearchResultActivity.class);
            intent.putExtra("extra_contact_name", mKeyWords);
            intent.putExtra("extra_video_type", "2");
            mActivity.startActivity(intent);
            StatisticsUtil.statisticEvent("search_view_more");

        }

        if (R.id.tv_search_video_more == view.getId()) {
            Intent intent = new Intent(mActivity, SearchResultActivity.class);
            intent.putExtra("extra_contact_name", mKeyWords);
            intent.putExtra("extra_video_type", "3");
            mActivity.startActivity(intent);
            StatisticsUtil.statisticEvent("search_view_more");
        }
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_list_new;
    }


    @Override
    protected void initViews() {
        // Flavor-specific styling: under isQz the search button gets a fixed text colour and the
        // empty layout below gets different content.
        if(FlavorUtils.isQz()){
            searchBtnTV.setTextColor(Color.parseColor("#935ACD"));
        }
        setStatusHeight(mSpaceStatus);
        mHotDataList = new ArrayList<>();
        mHistoryDataList = new ArrayList<>();
        mPref = Preferences.getInstance(mActivity);
        // Computed here so the key exists before any click handler runs; initSearchHistory
        // computes it again from the current user number.
        mSearchHistoryKey = "key_search_history_keyword" + mPref.getUserNumber();
        // If no type was supplied, for example by getIntentData, the search falls back to type
        // "0".
        if (TextUtils.isEmpty(mType)) {
            mType = "0";
        }
        mItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                int space = DensityUtil.dp2px(5);
                if (pos == 0) {
                    outRect.left = 3 * space;
                } else {
                    outRect.left = space;
                }
            }
        };
        // Both tag panels inflate the same item layout with one-line, middle-ellipsized text; they
        // differ only in text colour and backing list.
        mHotTagAdapter = new TagAdapter<String>(mHotDataList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_search_tag_hot_layout, null);
                TextView tvTag = view.findViewById(R.id.tv_tag_name);
                tvTag.setTextColor(ContextCompat.getColor(mActivity, R.color.volite));
                tvTag.setSingleLine();
                tvTag.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                tvTag.setText(s);
                view.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return view;
            }
        };
        mTflHot.setAdapter(mHotTagAdapter);
        mTflHot.setMaxSelectCount(1);
        // Tapping a hot tag runs the same full search path as typing, so the keyword also goes
        // into history.
        mTflHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                startSearchWithTag(mHotTagAdapter.getItem(position));
                return true;
            }
        });

        // Backed by mHistoryDataList, which initSearchHistory and saveKeyword change in place
        // before calling notifyDataChanged.
        mHistoryTagAdapter = new TagAdapter<String>(mHistoryDataList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_search_tag_hot_layout, null);
                TextView tvTag = view.findViewById(R.id.tv_tag_name);
                tvTag.setTextColor(ContextCompat.getColor(mActivity, R.color.colorBlack3));
                tvTag.setSingleLine();
                tvTag.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                tvTag.setText(s);
                view.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return view;
            }
        };
        mTflHistory.setAdapter(mHistoryTagAdapter);
        mTflHistory.setMaxSelectCount(1);
        mTflHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                startSearchWithTag(mHistoryTagAdapter.getItem(position));
                return true;
            }
        });

        if(FlavorUtils.isQz()){
            mEmptyLayout.set(R.drawable.ic_default_empty, "暂时没有更多啦");
        }else{
            mEmptyLayout.set(R.drawable.ic_no_author, getString(R.string.empty_title));
        }

        // User results scroll vertically; the live and video lists below scroll horizontally.
        mRvUserList.setLayoutManager(new LinearLayoutManager(mActivity));
        mUserAdapter = new SearchRvAdapter(mActivity);
        mRvUserList.setAdapter(mUserAdapter);


        mRvLiveList.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mLiveAdapter = new SearchRvAdapter(mActivity);
        mRvLiveList.setAdapter(mLiveAdapter);

        mRvVideoList.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mVideoAdapter = new SearchRvAdapter(mActivity);
        mRvVideoList.setAdapter(mVideoAdapter);

        // Shared by the live and video adapters; the user adapter has no listener, so tapping a
        // user row does nothing here.
        CommonBaseRvAdapter.OnItemClickListener<Object> itemClickListener = new CommonBaseRvAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, Object data, int position) {
                // Only SearchVideoEntity items react; any other data type is ignored.
                if (data instanceof SearchVideoEntity) {
                    SearchVideoEntity item = (SearchVideoEntity) data;

                    // An entry with no vid cannot be opened, so a toast is shown in place of the
                    // watcher screen.
                    if(!TextUtils.isEmpty(item.getVid())){
                        VideoEntity2 entity2 = new VideoEntity2();
                        entity2.setLiving(item.isLiving() ? 1 : 0);
                        entity2.setVid(item.getVid());
                        entity2.setThumb(item.getThumb());
                        entity2.setLogourl(item.getThumb());
                        entity2.setNickname(item.getNickname());
                        entity2.setName(item.name);
                        entity2.setPermission(item.getPermission());
                        entity2.setWatchCount(item.getWatchCount());
                        entity2.setTitle(item.getTitle());
                        entity2.setTopicTitle(item.getTopicTitle());

                        // Opens the viewer using only the item's vid.
                        LiveStudioManager.startLiveStudioWatcherWithoutScrollable(mActivity, item.getVid());

                    }else{
                        FastToast.show(SearchActivity.this,"房间异常，无法进入！");
                    }

                }

            }
        };

        mLiveAdapter.setOnItemClickListener(itemClickListener);
        mVideoAdapter.setOnItemClickListener(itemClickListener);

        // Order matters: the search box is set up first so that a prefilled intent keyword passes
        // through the text watcher, and showSearchHistoryView runs last so the screen starts on
        // the tag panel.
        initSearchBox();
        initSearchHot();
        initSearchHistory();
        showSearchHistoryView();
        // Under isFuRong the video section is hidden from the start; showSearchResultView applies
        // the same rule again after each search.
        if(FlavorUtils.isFuRong()){
            mFlVideoMore.setVisibility(View.GONE);
            mRvVideoList.setVisibility(View.GONE);
        }


    }

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        // These extras fill mType and mKeyWords, which initViews and initSearchBox read later.
        mType = getIntent().getStringExtra(EXTRA_KEY_TYPE);
        mKeyWords = getIntent().getStringExtra(EXTRA_KEY_KEYWORD);

    }

    @Override
    protected void loadData() {

    }

    private void initSearchBox() {
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Starts a search on the keyboard's search action even when the box is empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchWithTag(mEtContent.getText().toString());
                    return true;
                }
                return false;
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text shows the clean button. Empty text, whether cleared by the
                // button or by deleting characters, returns the screen to the history panel.
                String str = (s == null) ? "" : s.toString();
                if (str.length() > 0) {
                    mIvSearchClean.setVisibility(View.VISIBLE);
                } else {
                    showSearchHistoryView();
                    mIvSearchClean.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Replaces the listener set above
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the SEND or DONE action, or to a hardware Enter key on ACTION_DOWN, so
                // a single key press is not handled twice on key up.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // The keyboard is hidden before searching so it does not cover the results.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
                    String searchString = mEtContent.getText().toString();
                    if (!TextUtils.isEmpty(searchString)) {
                        startSearchWithTag(searchString);
                    }
                }
                // Returning false marks the action as not consumed, so the default editor handling
                // still runs after the search starts.
                return false;
            }
        });
        // A keyword from the intent only fills the box and shows the clean button through the
        // watcher; it does not start a search by itself.
        mEtContent.requestFocus();
        if (!TextUtils.isEmpty(mKeyWords)) {
            mEtContent.setText(mKeyWords);
        }
    }

    /**
     * Shows the tag panel and hides every result section, so results from an earlier search stay
     * hidden until the next search finishes.
     */
    private void showSearchHistoryView() {
        mLlSearchTags.setVisibility(View.VISIBLE);
        mLlSearchResult.setVisibility(View.GONE);
        mEmptyLayout.hide();

        mFlUserMore.setVisibility(View.GONE);
        mRvUserList.setVisibility(View.GONE);
        mFlLiveMore.setVisibility(View.GONE);
        mRvLiveList.setVisibility(View.GONE);
        mFlVideoMore.setVisibility(View.GONE);
        mRvVideoList.setVisibility(View.GONE);
    }


    /**
     * Each section (label and list) is shown only when its adapter holds at least one item. For
     * example, with 2 users, 0 lives and 5 videos, the user and video sections appear and the live
     * section stays gone.
     */
    private void showSearchResultView() {
        mLlSearchTags.setVisibility(View.GONE);
        mLlSearchResult.setVisibility(View.VISIBLE);
        mEmptyLayout.hide();
        if(mUserAdapter.getItemCount() > 0){
            mFlUserMore.setVisibility(View.VISIBLE);
            mRvUserList.setVisibility(View.VISIBLE);
        }else{
            mFlUserMore.setVisibility(View.GONE);
            mRvUserList.setVisibility(View.GONE);
        }

        if(mLiveAdapter.getItemCount() > 0){
            mFlLiveMore.setVisibility(View.VISIBLE);
            mRvLiveList.setVisibility(View.VISIBLE);
        }else{
            mFlLiveMore.setVisibility(View.GONE);
            mRvLiveList.setVisibility(View.GONE);
        }

        if(mVideoAdapter.getItemCount() > 0){
            mFlVideoMore.setVisibility(View.VISIBLE);
            mRvVideoList.setVisibility(View.VISIBLE);
        }else{
            mFlVideoMore.setVisibility(View.GONE);
            mRvVideoList.setVisibility(View.GONE);
        }
        // Placed after the count checks so it overrides them: the video section stays hidden under
        // isFuRong even when videos came back.
        if(FlavorUtils.isFuRong()){
            mFlVideoMore.setVisibility(View.GONE);
            mRvVideoList.setVisibility(View.GONE);
        }

    }


    /**
     * Run before each new request so old results do not remain in the adapters while the next
     * response is loading.
     */
    private void clearSearchResult() {
        if (mUserAdapter != null) {
            mUserAdapter.removeAll();
        }
        if (mLiveAdapter != null) {
            mLiveAdapter.removeAll();
        }
        if (mVideoAdapter != null) {
            mVideoAdapter.removeAll();
        }
    }

    /**
     * Hides both panels so that only the empty layout remains visible.
     */
    private void showEmptyView() {
        mLlSearchTags.setVisibility(View.GONE);
        mLlSearchResult.setVisibility(View.GONE);
        mEmptyLayout.show();
    }


    /**
     * Rebuilds the list from Preferences in stored order. Because saveKeyword prepends, this is
     * most recent first; for example "b,a,c" becomes the tags b, a, c.
     */
    private void initSearchHistory() {
        mHistoryDataList.clear();
        mSearchHistoryKey = "key_search_history_keyword" + mPref.getUserNumber();
        String keywords = mPref.getString(mSearchHistoryKey);
        // With no stored history the list stays empty and the panel shows no tags.
        if (!TextUtils.isEmpty(keywords)) {
            Collections.addAll(mHistoryDataList, keywords.split(","));
        }
        mHistoryTagAdapter.notifyDataChanged();
    }

    /**
     * Tagged with the activity itself, not TAG, so cancelTag(TAG) in startSearch does not cancel
     * this request.
     */
    private void initSearchHot() {
        OkGo.<SearchKeywordsEntity>get(ApiConstant.getGetSearchKeywords())
                .tag(this)
                .execute(new RetInfoCallback<SearchKeywordsEntity>() {
                    @Override
                    public void onSuccess(Response<SearchKeywordsEntity> response) {
                        SearchKeywordsEntity entity = response.body();
                        // The callback may arrive after the user has left the screen; the check
                        // avoids touching views of a finishing activity.
                        if (isFinishing()) {
                            return;
                        }

                        if (entity == null) {
                            return;
                        }

                        List<String> keywords = entity.getKeywords();
                        // The hot label and tags become visible only when at least one keyword
                        // comes back; otherwise their layout visibility is left unchanged.
                        if (keywords != null && keywords.size() > 0) {
                            mTvHostText.setVisibility(View.VISIBLE);
                            mTflHot.setVisibility(View.VISIBLE);
                            mHotDataList.clear();
                            mHotDataList.addAll(keywords);
                            mHotTagAdapter.notifyDataChanged();
                        }
                    }
                });
    }

    /**
     * Reads the keyword from the edit box, not from a parameter, so callers must set the text
     * first; an empty box saves nothing.
     */
    private void saveKeyword() {
        String keyword = mEtContent.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Updated before the history write, so the "more" buttons forward this keyword.
        mKeyWords = keyword;
        String history = mPref.getString(mSearchHistoryKey);
        // Removes an earlier copy so the keyword moves to the front. For example, with history
        // "a,b,c" and keyword "b", the string ",a,b,c" becomes ",a,c", substring(1) gives "a,c",
        // and "b,a,c" is stored.
        if (!TextUtils.isEmpty(history) && history.contains(keyword)) {
            String quotedKeyword = "," + keyword + ",";
            history = ("," + history).replace(quotedKeyword, ",").substring(1);
            // List.remove(Object) removes only the first matching tag in memory.
            mHistoryDataList.remove(keyword);
        }
        // The new keyword is written at the front of the stored string and at position 0 of the
        // list, so both keep most-recent-first order.
        mPref.putString(mSearchHistoryKey, keyword + "," + history);
        mHistoryDataList.add(0, keyword);
        mHistoryTagAdapter.notifyDataChanged();
    }


    /**
     * Always requests the first page (start 0, count 20) with the current mType; paging beyond
     * this is left to SearchResultActivity through the "more" buttons.
     */
    private void startSearch(final String keyWords) {
        // Cancels any search still in flight under the same tag, so a slower earlier response
        // cannot overwrite the results of the newest query.
        OkGo.getInstance().cancelTag(TAG);
        OkGo.<SearchInfoEntity>post(ApiConstant.getLotusSearch())
                .tag(TAG)
                .params("type", mType)
                .params("keyWord", keyWords)
                .params("start", 0)
                .params("count", 20)
                .executeLotus(new LotusCallback<SearchInfoEntity>() {
                    @Override
                    public void onStart(Request<SearchInfoEntity, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog opened here is closed in onFinish, which runs whether
                        // or not the request succeeds.
                        SearchActivity.this.showLoadingDialog(R.string.loading_data, false, false);
                    }

                    @Override
                    public void onSuccess(Response<SearchInfoEntity> response) {
                        SearchInfoEntity entity = response.body();
                        // The same finishing guard as the hot-keyword call; views are left alone
                        // once the activity is going away.
                        if (isFinishing()) {
                            return;
                        }

                        // A null body returns early. Since the adapters were already cleared, the
                        // screen then shows neither new results nor the empty layout.
                        if (entity == null) {
                            return;
                        }
                        mUserList.clear();
                        mLiveList.clear();
                        mVideoList.clear();

                        List<?> userList = entity.getUsers();
                        List<SearchVideoEntity> liveList = entity.getLives();
                        List<SearchVideoEntity> videoList = entity.getVideos();
                        // The loop breaks after adding the item at index 3, so at most four users
                        // are kept. For example, 10 users yield indices 0 to 3, and 2 users are
                        // both kept.
                        if (userList != null && userList.size() > 0) {
                            for (int i = 0; i < userList.size(); i++) {
                                mUserList.add(userList.get(i));
                                if (i >= 3) {
                                    break;
                                }
                            }
                        }

                        // All lives and videos are kept, with no cap like the one on users.
                        if (liveList != null) {
                            mLiveList.addAll(liveList);
                        }
                        if (videoList != null) {
                            mVideoList.addAll(videoList);
                        }

                        mUserAdapter.setList(mUserList);
                        mLiveAdapter.setList(mLiveList);
                        mVideoAdapter.setList(mVideoList);

                        // The empty layout is chosen only when all three adapters are empty after
                        // setList; one non-empty section is enough to show the result panel.
                        if(mUserAdapter.getItemCount() <= 0 && mLiveAdapter.getItemCount() <= 0 && mVideoAdapter.getItemCount() <= 0){
                            showEmptyView();
                        }else{
                            showSearchResultView();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        SearchActivity.this.dismissLoadingDialog();
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }
                });
    }

    /**
     * Single entry point for every search trigger; the order of its steps matters because
     * saveKeyword reads the text that the next line writes.
     */
    private void startSearchWithTag(final String keyWords) {
        clearSearchResult();
        // Setting the text also fires the watcher: non-empty text shows the clean button, and
        // empty text switches back to the history panel.
        mEtContent.setText(keyWords);
        // Places the cursor after the last character so further typing appends to the query.
        mEtContent.setSelection(mEtContent.length());
        hideInputMethod(mEtContent);
        saveKeyword();
        hideInputMethod();
        // Passes the same string that was saved, so the history entry and the request always
        // match.
        startSearch(keyWords);
    }

}
