package com.valvivio.video.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

/**
 * Shows one fragment per TabHost tab in a container: a tab's fragment is created on first
 * selection and hidden, not destroyed, when another tab is chosen (its view stays; the home
 * fragments hear of it through onHiddenChanged).
 */
public class TabManager implements TabHost.OnTabChangeListener {

    private final FragmentActivity mActivity;
    private final TabHost mTabHost;
    private final int mContainerId;
    private final HashMap<String, TabInfo> mTabs = new HashMap<>();
    private TabInfo mLastTab;

    public static final class TabInfo {
        private final String tag;
        private final Class<?> clss;
        private final Bundle args;
        private Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }

    /** Empty content for the TabHost; the fragments hold the real views. */
    private static class DummyTabFactory implements TabHost.TabContentFactory {
        private final Context mContext;

        DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public TabManager(FragmentActivity activity, TabHost tabHost, int containerId) {
        mActivity = activity;
        mTabHost = tabHost;
        mContainerId = containerId;
        mTabHost.setOnTabChangedListener(this);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new DummyTabFactory(mActivity));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args);
        // A fragment left from a saved state is hidden so that only the current tab shows.
        info.fragment = mActivity.getSupportFragmentManager().findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isHidden()) {
            mActivity.getSupportFragmentManager().beginTransaction().hide(info.fragment).commitAllowingStateLoss();
        }
        mTabs.put(tag, info);
        mTabHost.addTab(tabSpec);
    }

    public TabInfo getTabInfoByTag(String tag) {
        return mTabs.get(tag);
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = mTabs.get(tabId);
        if (newTab == null || mLastTab == newTab) {
            return;
        }
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        if (mLastTab != null && mLastTab.fragment != null) {
            ft.hide(mLastTab.fragment);
        }
        if (newTab.fragment == null) {
            newTab.fragment = mActivity.getSupportFragmentManager().getFragmentFactory()
                    .instantiate(mActivity.getClassLoader(), newTab.clss.getName());
            newTab.fragment.setArguments(newTab.args);
            ft.add(mContainerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        mLastTab = newTab;
        ft.commitAllowingStateLoss();
        mActivity.getSupportFragmentManager().executePendingTransactions();
    }

    /** Forgets the tabs and stops listening to the TabHost. */
    public void release() {
        mTabHost.setOnTabChangedListener(null);
        mTabs.clear();
        mLastTab = null;
    }
}
