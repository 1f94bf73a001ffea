/*
 * Shows a horizontal strip of video topics above a ViewPager that holds one
 * CategoryVideoListFragment per topic, and keeps the highlighted topic and the visible page in
 * step. onCreate reads the starting topic id, live type and title from the intent, binds the
 * views, wires the adapter and page listener, then fetches topics through ApiHelper. A successful
 * fetch filters the topics, finds the start position and rebuilds every page. While the screen is
 * open, a handler message reloads the current page every 60 seconds, and each page change restarts
 * that timer.
 */
package com.valvivio.video.activity.version_new;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talteren.network.response.TopicEntity;
import com.lzy.okgo.callback.LotusCallback;
import com.lzy.okgo.model.Response;
import com.qzsoup.R;
import com.valvivio.video.adapter.VideoCategoryAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.CommonFragmentPagerAdapter;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.fragment.CategoryVideoListFragment;
import com.valvivio.video.net.ApiHelper;
import com.valvivio.video.utils.SingleToast;

import java.util.ArrayList;
import java.util.List;

public class CategoryVideoListActivity extends BaseActivity {


    /**
     * The what code of the self-rescheduling message that reloads the visible page.
     */
    public static final int MSG_AUTO_REFRESH = 1;
    private ViewPager mViewPager;
    private CommonFragmentPagerAdapter mFragmentPagerAdapter;
    private List<Fragment> mFragmentList;
    private List<String> mPageTitles;
    /**
     * Id of the highlighted topic: -1 when the intent gave none, and 0 after an empty topic
     * response.
     */
    private long mTopicId;
    public static final String EXTRA_TOPIC_ID = "extra_topic_id";
    public static final String EXTRA_TOPIC_LIVE = "extra_topic_live";
    public static final String EXTRA_TOPIC_TITLE = "extra_topic_title";
    protected List<TopicEntity> mTopicEntities;
    private RecyclerView mTopicsRecyclerview;
    private VideoCategoryAdapter mTopicListAdapter;
    /**
     * Index of the selected page, which is also the topic's index in mTopicEntities, since pages
     * are built from that list in order.
     */
    private int mPosition = 0;
    private TextView mCatagoryTitle;
    private int mLiveType;
    private MyHandler<BaseActivity> mHandler;
    private View mBackView;
    private View mStatusView;
    private String mTitle;
    private View mTopicsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catogory_video_list);
        setFullLightStatusBar();
        // With the default of -1, no topic was chosen, so the first loaded topic is used; the live
        // type defaults to 0 and is passed to every page fragment.
        mTopicId = getIntent().getLongExtra(EXTRA_TOPIC_ID, -1);
        mLiveType = getIntent().getIntExtra(EXTRA_TOPIC_LIVE, 0);
        mHandler = new MyHandler<>(this);
        mTitle = getIntent().getStringExtra(EXTRA_TOPIC_TITLE);
        // Views must be bound before init, which attaches the adapter and the page listener to
        // them.
        initView();
        init();
        loadTopics(false);
    }

    private void initView() {
        mStatusView = findViewById(R.id.view_status_bar);
        mCatagoryTitle = (TextView) findViewById(R.id.catagory_title);
        setStatusHeight(mStatusView);
        mTopicsContainer = findViewById(R.id.ll_topics_layout);
        mBackView = findViewById(R.id.layout_video_category_back);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTopicsRecyclerview = (RecyclerView) findViewById(R.id.rcv_topics_category);
        mViewPager = (ViewPager) findViewById(R.id.vp_category_video);
    }

    private void init() {
        mTopicEntities = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mPageTitles = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTopicsRecyclerview.setLayoutManager(manager);

        mTopicListAdapter = new VideoCategoryAdapter(this, 11, mTopicId);
        mTopicListAdapter.setList(mTopicEntities);
        mTopicListAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<TopicEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, TopicEntity topic, int position) {
                // The tapped list index doubles as the page index; onPageSelected then re-syncs
                // the highlight and restarts the refresh timer.
                mTopicListAdapter.setTopicId(topic.getId());
                mTopicListAdapter.notifyDataSetChanged();
                mTopicId = topic.getId();
                mViewPager.setCurrentItem(position);
            }
        });

        mTopicsRecyclerview.setAdapter(mTopicListAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                // Relies on the pages and mTopicEntities having the same order and length, since
                // both come from the same loop in prepareAndShowFramgents.
                mTopicListAdapter.setTopicId(mTopicEntities.get(position).getId());
                mTopicListAdapter.notifyDataSetChanged();
                mTopicsRecyclerview.smoothScrollToPosition(mPosition);
                checkRefreshMessage();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_AUTO_REFRESH:
                // A message can still arrive while the activity is finishing; then it neither
                // reloads nor reschedules, so the loop stops.
                if (isFinishing()) {
                    return;
                }
                int currentItem = mViewPager.getCurrentItem();
                // Before topics load, the page list is empty while getCurrentItem still returns 0,
                // so the bounds check avoids reading a page that does not exist.
                if (currentItem < mFragmentList.size()) {
                    Fragment fragment = mFragmentList.get(currentItem);
                    if (fragment instanceof CategoryVideoListFragment) {
                        ((CategoryVideoListFragment) fragment).startLoad();
                    }
                }
                // Re-arms the timer for the next 60-second cycle.
                checkRefreshMessage();
                break;
        }
    }

    private void checkRefreshMessage() {
        if (mHandler != null) {  // 继续循环更新
            // Removing first keeps at most one refresh pending, so repeated page changes push the
            // next reload back 60 seconds instead of stacking timers.
            mHandler.removeMessages(MSG_AUTO_REFRESH);
            mHandler.sendEmptyMessageDelayed(MSG_AUTO_REFRESH, 60 * 1000);
        }
    }


    protected void loadTopics(boolean loadMore) {
        // The timer starts before the request returns; if the first reload fires while the page
        // list is still empty, the bounds check in handleMessage skips it.
        checkRefreshMessage();
        ApiHelper.getInstance(mActivity);
        ApiHelper.getVideoTopics(mActivity, new LotusCallback<List<TopicEntity>>() {
            @Override
            public void onSuccess(Response<List<TopicEntity>> response) {
                List<TopicEntity> list = response.body();
                // A null body or a finishing activity leaves the current topics and pages
                // untouched. The topic list is updated first, so mPosition is already derived from
                // mTopicId when the pager picks its page.
                if (!isFinishing()) {
                    if (list != null) {
                        updateTopicIconsAndList(list);
                        prepareAndShowFramgents();
                    }
                }
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }


    private void prepareAndShowFramgents() {
        // An empty topic set, for example when every returned topic had a non-positive id, shows a
        // retry toast and keeps any old pages.
        if (mTopicEntities == null || mTopicEntities.size() == 0) {
            SingleToast.show(mActivity, R.string.msg_server_exception_retry);
            return;
        }
        mFragmentList.clear();
        mPageTitles.clear();
        for (int i = 0; i < mTopicEntities.size(); i++) {
            TopicEntity topic = mTopicEntities.get(i);
            // Each page gets its topic's id and roll plus the live type shared by all pages.
            CategoryVideoListFragment fragment = CategoryVideoListFragment.newInstance(topic.getId(), mLiveType, topic.getRoll());
            mFragmentList.add(fragment);
            mPageTitles.add(topic.getTitle());
        }
        // A new adapter is built on every call from the freshly filled lists.
        mFragmentPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        mFragmentPagerAdapter.setTitlesAndPages(mPageTitles, mFragmentList);
        //给ViewPager设置适配器
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // Opens the page found by scrollTopicToVisible, or else the last selected index.
        mViewPager.setCurrentItem(mPosition);
    }


    private void scrollTopicToVisible() {
        // Example: loaded ids 5, 9 and 12 with mTopicId 9 give mPosition 1. If the id is absent,
        // mPosition keeps its previous value, which is 0 at first.
        for (int i = 0; i < mTopicEntities.size(); i++) {
            if (mTopicId == mTopicEntities.get(i).getId()) {
                mPosition = i;
                break;
            }
        }
        mTopicsRecyclerview.smoothScrollToPosition(mPosition);
        // The posted second scroll runs after the current message, once the list change from
        // notifyDataSetChanged can be laid out, in case the first scroll ran against the old item
        // count.
        mTopicsRecyclerview.post(new Runnable() {
            @Override
            public void run() {
                mTopicsRecyclerview.smoothScrollToPosition(mPosition);
            }
        });
    }

    private void updateTopicIconsAndList(List<TopicEntity> broadcastIcons) {
        if (broadcastIcons != null && broadcastIcons.size() > 0) {
            mTopicsContainer.setVisibility(View.VISIBLE);
            mTopicEntities.clear();
            for (TopicEntity topic : broadcastIcons) {
                // Topics with a non-positive id are dropped, because this class uses -1 and 0 to
                // mean no topic.
                if (topic.getId() > 0) {
                    mTopicEntities.add(topic);
                }
            }

            // With no topic id from the intent, the first valid topic becomes the selection.
            if (mTopicId <= 0 && mTopicEntities.size() > 0) {
                mTopicId = mTopicEntities.get(0).getId();
                mTopicListAdapter.setTopicId(mTopicId);
            }
        } else {
            mTopicsContainer.setVisibility(View.INVISIBLE);
            mTopicId = 0;
        }
        mTopicListAdapter.setList(mTopicEntities);
        mTopicListAdapter.notifyDataSetChanged();
        scrollTopicToVisible();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing queued messages ends the 60-second loop; nulling the handler makes any later
        // checkRefreshMessage call do nothing.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
