/*
 * Friends tab of the main pager, marked as tab 2. Its pages come from the follow menu or, when
 * that gives none, from the last entry of totalEntries. Event 30 and a one-shot preference flag
 * both switch the pager to page 2, and two getters report which page is showing.
 */
package com.valvivio.video.fragment.version_new;

import android.os.Bundle;

import com.valvivio.video.activity_new.fragment.NewPrivateChatFragmet;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.db.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFriendFragment extends BaseMainFragment {

    private boolean is_solo_active;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentTab = 2;
        is_solo_active = YZBApplication.getApp().isSoloActive();


    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
        if (!isAdded() || message == null) {
            return;
        }
        int what = message.getWhat();
        // Message 30 jumps to page 2.
        if (30 == what) {

            setCurrentPage(2);
        }
    }


    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    protected List<FragmentEntry> getFragments() {
        List<FragmentEntry> list = new ArrayList<>();
        if (getTargetFragments(followMenu).size() > 0) {
            list = getTargetFragments(followMenu);
        }else {
            // With no follow menu entries, the last entry of totalEntries becomes the only page.
            list.add(totalEntries.get(totalEntries.size() - 1));
        }
        return list;
    }

    public boolean isPrivateChatPage() {
        // Returns false while the pager or its adapter is not yet set; otherwise it checks the
        // type of the page at the current index.
        if(mViewPager == null || mPagerAdapter == null) {
            return false;
        }
        if(mPagerAdapter.getPages().get(mViewPager.getCurrentItem()) instanceof NewPrivateChatFragmet) {
            return true;
        }
        return false;
    }

    public int getCurrentPage() {
        if( mViewPager != null ){
            return mViewPager.getCurrentItem();
        }
        // -1 signals that the pager does not exist yet.
        return -1;

    }

    @Override
    public void onResume() {
        super.onResume();
        Preferences pref = Preferences.getInstance(mActivity);
        boolean boolPref = pref.getBoolean("from_hot_solo_sort", false);
        // The flag is cleared before switching, so it acts only once; while solo is inactive it
        // stays set for a later resume.
        if (boolPref
                && is_solo_active) {
            pref.putBoolean("from_hot_solo_sort", false);
            setCurrentPage(2);
        }
    }
}
