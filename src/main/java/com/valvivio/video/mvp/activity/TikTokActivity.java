/*
 * Shows a full-screen pager of short-video feeds, opened from another screen at a given item.
 * onCreate hides any floating video windows, reads the position, type, userName and parcelable
 * "list" extras, and then picks a layout by type. Type "4" builds a single feed for userName with
 * its tab strip hidden. Types "1" to "3" build three tabbed feeds, give the passed list and
 * position only to the feed matching the type, and select that tab.
 */
package com.valvivio.video.mvp.activity;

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
import com.valvivio.video.mvp.fragment.TikTokFragment1;
import com.valvivio.video.utils.StatusBarCompat;
import com.valvivio.video.view.floating.videoview.FloatWindowManager;

import java.util.ArrayList;
import java.util.List;

public class TikTokActivity extends EmptyActivity {
    /**
     * Compared as a string against "1" to "4"; a null value matches none of them.
     */
    String type;
    int position;
    String userName;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private List<Fragment> list;
    private ArrayList<ShortVideoListBean> shortVideoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FloatWindowManager.getInstance().hideFloatVideoWindow();
        FloatWindowController.INSTANCE.closeFloatWindowWithActivity();
        StatusBarCompat.translucentStatusBar(this);
        setContentView(R.layout.activity_tik_tok);
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getStringExtra("type");
        userName = getIntent().getStringExtra("userName");
        shortVideoList = getIntent().getParcelableArrayListExtra("list");
        initView();
        if (TextUtils.equals(type, "4")) {
            initAnchor();
        } else {
            initData();
        }

    }

    private void initAnchor() {
        list = new ArrayList<>();
        list.add(TikTokFragment1.newInstance("4", position, userName, shortVideoList));
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // The tab layout still needs a title array, so a single empty title is passed and the
        // strip is then made invisible.
        String[] SELECT_TEXT_ARRAY = {""};
        slidingTabLayout.setViewPager(viewPager, SELECT_TEXT_ARRAY);
        slidingTabLayout.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        slidingTabLayout = findViewById(R.id.slidingTabLayout);
        viewPager = findViewById(R.id.view_pager);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        list = new ArrayList<>();
        // Tab 1 stays the default when type matches none of "1" to "3"; in that case list stays
        // empty.
        int index = 1;
        if (TextUtils.equals(type, "1")) {
            index = 0;
            // Only the feed matching the type receives the passed position and list, while the
            // others start at position 0 with no preset list; for type "2" the middle feed
            // receives them and tab 1 is selected.
            list.add(TikTokFragment1.newInstance("1", position, shortVideoList));
            list.add(TikTokFragment1.newInstance("2", 0, null));
            list.add(TikTokFragment1.newInstance("3", 0, null));
        } else if (TextUtils.equals(type, "2")) {
            index = 1;
            list.add(TikTokFragment1.newInstance("1", 0, null));
            list.add(TikTokFragment1.newInstance("2", position, shortVideoList));
            list.add(TikTokFragment1.newInstance("3", 0, null));
        } else if (TextUtils.equals(type, "3")) {
            index = 2;
            list.add(TikTokFragment1.newInstance("1", 0, null));
            list.add(TikTokFragment1.newInstance("2", 0, null));
            list.add(TikTokFragment1.newInstance("3", position, shortVideoList));
        }
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps all three feeds alive whichever tab is shown, since no page is more
        // than two away from another.
        viewPager.setOffscreenPageLimit(2);
        // Titles follow the feed order "1", "2", "3" used above.
        String[] SELECT_TEXT_ARRAY = {getString(R.string.attention), getString(R.string.recommend), getString(R.string.special_area)};
        slidingTabLayout.setViewPager(viewPager, SELECT_TEXT_ARRAY);
        viewPager.setCurrentItem(index);
    }
}
