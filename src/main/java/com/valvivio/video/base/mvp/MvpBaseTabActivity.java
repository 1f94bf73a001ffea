/*
 * Base activity that fills a ViewPager from subclass-supplied fragments and titles and connects a
 * tab strip to it. onCreate calls initPager after super.onCreate, and initPager looks up R.id.tabs
 * and R.id.base_tabpager, so the content view holding them must already be set. When the two lists
 * fail validation, initPager logs and returns, leaving neither tabs nor adapter in place.
 */
package com.valvivio.video.base.mvp;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qzsoup.R;
import com.valvivio.video.mvp.util.TabInit;
import com.valvivio.video.mvp.view.MyTabLayout;

import java.util.ArrayList;

public abstract class MvpBaseTabActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends AbsMvpBaseActivity<V, T> {
    protected ViewPager viewPager;
    protected MyTabLayout tabLayout;

    protected ArrayList<Fragment> fragments = new ArrayList<>();
    private MyAdapter myad;
    protected ArrayList<String> titles = new ArrayList<>();

    private final String TAG_LOG = "MvpBaseTabActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPager();

    }

    /***
     * 初始化viewPager
     */
    protected void initPager() {

        //绑定layout中的控件
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.base_tabpager);
        //设置要显示的内容项

        fragments = getFragments();
        titles = getTitles();
        Log.e(TAG_LOG, "fragments.size():" + (fragments == null ? 0 : fragments.size()) + ",titles.size():" + (titles == null ? 0 : titles.size()));

        // Both lists must be non-null and non-empty, and they must be the same size; for example,
        // three fragments with two titles stop here.
        if (fragments == null || fragments.size() == 0 || titles == null || titles.size() == 0 || titles.size() != fragments.size()) {
            Log.e(TAG_LOG, "BaseTabViewPagerActivity:The number of titles and fragments is wrong.Please make sure that their number is not 0 and the number is equal. ");
            return;
        }

        // Tabs are set up from the titles list and the tab type before the adapter is attached.
        initMagicIndicator();

        // With this behavior only the visible page's fragment reaches the resumed state; the
        // others stop at started.
        myad = new MyAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(myad);
    }

    /***
     * 抽象出来初始化Tab标签的方法
     */
    protected void initMagicIndicator() {
        TabInit.initMagicIndicator(context, tabLayout, viewPager, getTabType(), titles);
    }

    /**
     * Override this to choose another tab type; the default is scroll.
     */
    protected TabInit.TabType getTabType() {
        return TabInit.TabType.scroll;
    }

    //创建自定义的适配器
    protected class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the instance held in the list instead of creating one, so each page shows
            // the fragment that the subclass built.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

    /***
     * 设置fragment内容
     */
    protected abstract ArrayList<Fragment> getFragments();

    /***
     * 设置头部名称内容
     */
    protected abstract ArrayList<String> getTitles();
}
