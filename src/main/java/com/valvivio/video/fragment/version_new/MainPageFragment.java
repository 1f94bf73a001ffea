/*
 * Keeps a home-screen pager's tabs in step with app-wide flags from YZBApplication, reacting to
 * EventBus messages on the main thread. Event code 31 adds or removes the PrivateChatFragment page
 * to match the solo-active flag. When the hide-video flag is set, it also collapses the pages to a
 * single HotVideoFragment, then refreshes the tab indicator. Event code 32 selects a tab. The
 * pager adapter, view pager and indicator come from BaseMainFragment. onStart applies a tab index
 * handed over in the host activity's intent once, then resets it to -1.
 */
package com.valvivio.video.fragment.version_new;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivatix.common.util.Logger;
import com.qzsoup.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.fragment.FindFragment;
import com.valvivio.video.mvp.fragment.ShortVideoFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPageFragment extends BaseMainFragment {
    private int hot = 2;
    private boolean is_solo_active;

    /**
     * Returns false when there is no adapter yet; otherwise reports whether any page is a
     * PrivateChatFragment.
     */
    private boolean containPrivateChat() {
        if (null != mPagerAdapter) {
            List<Fragment> fragments = mPagerAdapter.getPages();
            for (Fragment fragment : fragments) {
                if (fragment instanceof PrivateChatFragment) {
                    return true;
                }
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        Logger.i("garnetro999i", "YZBApplication.getApp().isHideVedio() = " + YZBApplication.getApp().isHideVedio());
        Logger.i("garnetro999i", "YZBApplication.getApp().isSoloActive() = " + YZBApplication.getApp().isSoloActive());
        if (isAdded() && event != null) {
            if (31 == event.getWhat()) {
                // Re-reads the flag on every 31 event, so the cached field always reflects the
                // state the decision below is made on.
                is_solo_active = YZBApplication.getApp().isSoloActive();
                boolean isInPrivacy = isContainSoloPage();
                if (is_solo_active && !isInPrivacy) {
                    // The private page is inserted only at index 2 and only when at least three
                    // pages exist, so pages [A, B, C] become [A, B, private, C]; the
                    // containPrivateChat check keeps it from being added twice.
                    if (mPagerAdapter.getCount() >= 3 && !containPrivateChat()) {
                        mPagerAdapter.add(getString(R.string.timeline_item_title_private), new PrivateChatFragment(), 2);
                    }
                } else if (!is_solo_active && isInPrivacy) {
                    // Looks up the page's position, because the adapter removes by index and the
                    // page may not sit at 2.
                    int soloPageIndex = getSoloPageIndex();
                    if (soloPageIndex >= 0) {
                        mPagerAdapter.remove(soloPageIndex);
                    }
                }

                // With hide-video on and more than one page, every page is removed from the front
                // until none remain, then the hot-video page is added as the only tab; a pager
                // that already has one page is left as is.
                if (null != mPagerAdapter && YZBApplication.getApp().isHideVedio() && mPagerAdapter.getCount() > 1) {
                    while (mPagerAdapter.getCount() > 0) {
                        mPagerAdapter.remove(0);
                    }
                    mPagerAdapter.add(getString(R.string.timeline_item_title_now), HotVideoFragment.buildHotVideoFragment(), 0);
                }

                // The navigator builds its tabs from the adapter, so it must be told after the
                // page list changes or the titles drift out of step.
                if (null != mMagicIndicator && null != mMagicIndicator.getNavigator()) {
                    mMagicIndicator.getNavigator().notifyDataSetChanged();
                }
            }

            if (32 == event.getWhat()) {
                // While hide-video is on, only one page remains after the collapse above, so the
                // target index is forced to 0.
                if (YZBApplication.getApp().isHideVedio()) {
                    hot = 0;
                }
                setCurrentPage(hot);
            }
        }
    }


    private boolean isContaintTrends() {
        if (null != mPagerAdapter.getPages()) {
            List<Fragment> fragments = mPagerAdapter.getPages();
            for (Fragment fragment : fragments) {
                if (fragment instanceof FindFragment) {
                    return true;
                }
            }
        }
        return false;
    }


    private boolean isContainSoloPage() {
        if (null != mPagerAdapter.getPages()) {
            List<Fragment> fragments = mPagerAdapter.getPages();
            for (Fragment fragment : fragments) {
                if (fragment instanceof PrivateChatFragment) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first position holding a PrivateChatFragment, or -1 when none does; it walks up
     * to getCount() and indexes the page list with it.
     */
    private int getSoloPageIndex() {
        if (null != mPagerAdapter.getPages()) {
            int size = mPagerAdapter.getCount();
            List<Fragment> fragments = mPagerAdapter.getPages();
            for (int i = 0; i < size; i++) {
                if (fragments.get(i) instanceof PrivateChatFragment) {
                    return i;
                }
            }
        }
        return -1;
    }

    private boolean isContaintShortVideo() {
        if (null != mPagerAdapter.getPages()) {
            List<Fragment> fragments = mPagerAdapter.getPages();
            for (Fragment fragment : fragments) {
                if (fragment instanceof ShortVideoFragment) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard keeps a re-created view from registering the same subscriber twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts on the first tab and caches the solo flag before any 31 event arrives.
        mCurrentTab = 0;
        is_solo_active = YZBApplication.getApp().isSoloActive();
    }

    @Override
    public void onStart() {
        super.onStart();
        int titleState = mActivity.getIntent().getIntExtra("extra_tab_title_state", -1);
        Logger.d("lytest", "titleState = " + titleState);
        // Only indices 0 to 2 are applied: an extra of 1 selects page 1, while 5 or the default -1
        // is ignored. Writing -1 back stops a later onStart from jumping to the same tab again.
        if (titleState < 3 && titleState >= 0) {
            setCurrentPage(titleState);
            mActivity.getIntent().putExtra("extra_tab_title_state", -1);
        }
    }

    @Override
    protected List<FragmentEntry> getFragments() {
        // If the home menu yields no entries, the third entry of the full list is used, so the
        // pager never starts empty.
        List<FragmentEntry> fragmentEntries = getTargetFragments(homeMenu);
        if (0 == fragmentEntries.size()) {
            fragmentEntries.add(totalEntries.get(2));
        }
        return fragmentEntries;
    }


    public boolean isPrivateChatPage() {
        // The size check keeps the current item index inside the page list before it is read; any
        // missing piece gives false.
        if (mPagerAdapter != null && mViewPager != null && mPagerAdapter.getPages() != null && mPagerAdapter.getPages().size() > mViewPager.getCurrentItem()) {
            Fragment targetFragment = mPagerAdapter.getPages().get(mViewPager.getCurrentItem());
            return targetFragment instanceof PrivateChatFragment;
        }
        return false;
    }
}
