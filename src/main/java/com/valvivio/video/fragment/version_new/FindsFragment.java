/*
 * Discovery tab of the main pager. It marks itself as tab 1, builds its pages from the discovery
 * menu entries, and refreshes the page currently shown when event 40 arrives.
 */
package com.valvivio.video.fragment.version_new;

import android.os.Bundle;

import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindsFragment extends BaseMainFragment{

    private boolean is_solo_active;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        is_solo_active = YZBApplication.getApp().isSoloActive();
        mCurrentTab = 1;
    }

    @Override
    protected List<FragmentEntry> getFragments() {
        List<FragmentEntry> list = new ArrayList<>();
        // When the discovery menu gives no entries, totalEntries index 3 is used as the only page.
        if (getTargetFragments(discoveryMenu).size() > 0) {
            list = getTargetFragments(discoveryMenu);
        } else {
            list.add(totalEntries.get(3));
        }
        return list;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage message) {
        // The base handler runs before the added and null checks, so it sees every message.
        super.onEventMessage(message);
        if(!isAdded() || message == null) {
            return;
        }
        int what = message.getWhat();
        // Event 40 refreshes only the page the pager currently shows.
        if (40 == what
                && mViewPager != null) {
            updateFindsPage(mViewPager.getCurrentItem());
        }
    }
}
