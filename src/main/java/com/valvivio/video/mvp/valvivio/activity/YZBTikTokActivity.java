/*
 * Shows a swipeable feed of YZBTikTokFragment pages opened from a list. It first hides any
 * floating video windows. It then reads the position, type, user name and a parcelable list from
 * the intent. Type "4" gets one fragment with its tab strip hidden. Every other type gets an
 * attention tab and a recommend tab: the passed list and start position go to the fragment that
 * matches the type, and the other tab starts at 0 with no list.
 */
package com.valvivio.video.mvp.valvivio.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.talteren.network.bean.ShortVideoListBean;
import com.renrovia.window.FloatWindowController;
import com.qzsoup.R;
import com.valvivio.video.adapter.FragmentAdapter;
import com.valvivio.video.base.mvp.EmptyActivity;
import com.valvivio.video.mvp.valvivio.fragment.YZBTikTokFragment;
import com.valvivio.video.utils.StatusBarCompat;
import com.valvivio.video.view.floating.videoview.FloatWindowManager;

import java.util.ArrayList;
import java.util.List;

public class YZBTikTokActivity extends EmptyActivity {
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private List<Fragment> list;
    int position;
    String type;
    String userName;
    private ArrayList<ShortVideoListBean> shortVideoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both floating windows are closed before this screen's own playback starts.
        FloatWindowManager.getInstance().hideFloatVideoWindow();
        FloatWindowController.INSTANCE.closeFloatWindowWithActivity();
        StatusBarCompat.translucentStatusBar(this);
        setContentView(R.layout.valvivio_activity_tik_tok);
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getStringExtra("type");
        userName = getIntent().getStringExtra("userName");
        shortVideoList = getIntent().getParcelableArrayListExtra("list");
        initView();
        // Type "4" takes the single-page path with the user name; every other value, null
        // included, takes the two-tab path.
        if (TextUtils.equals(type, "4")) {
            initAnchor();
        } else {
            initData();
        }
    }

    private void initView() {
        slidingTabLayout = findViewById(R.id.slidingTabLayout);
        viewPager = findViewById(R.id.view_pager);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    private void initData() {
        list = new ArrayList<>();
        int index;
        // Type "1" puts the list into the attention tab. Any other type puts it into recommend:
        // for example, type "2" with position 5 gives the second fragment position 5 and selects
        // index 1.
        if (TextUtils.equals(type, "1")) {
            list.add(YZBTikTokFragment.newInstance("1", position, shortVideoList));
            list.add(YZBTikTokFragment.newInstance("2", 0, null));
            index = 0;
        } else {
            list.add(YZBTikTokFragment.newInstance("1", 0, null));
            list.add(YZBTikTokFragment.newInstance("2", position, shortVideoList));
            index = 1;
        }
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(fragmentAdapter);
        // Title order must match fragment order: attention first, then recommend.
        String[] title = {getString(R.string.attention), getString(R.string.recommend)};
        slidingTabLayout.setViewPager(viewPager, title);
        // The start tab is selected after the tab layout is bound to the pager.
        viewPager.setCurrentItem(index);
    }

    private void initAnchor() {
        list = new ArrayList<>();
        list.add(YZBTikTokFragment.newInstance("4", position, userName, shortVideoList));
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(fragmentAdapter);
        // One empty title keeps the tab layout bound. INVISIBLE hides the strip while keeping its
        // space in the layout.
        String[] title = {""};
        slidingTabLayout.setViewPager(viewPager, title);
        slidingTabLayout.setVisibility(View.INVISIBLE);
    }
}
