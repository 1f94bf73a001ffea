/*
 * Provides a two-tab pager screen: the first tab is the follow list and the second is the
 * recommendation list, with titles taken from string resources.
 */
package com.valvivio.video.fragment.yaomei;

import com.qzsoup.R;
import com.valvivio.video.fragment.version_new.FragmentEntry;

import java.util.ArrayList;
import java.util.List;

public class YaomeiFollowFragment extends BasePagesFragment {

    @Override
    protected List<FragmentEntry> getFragmentPages() {
        List<FragmentEntry> list = new ArrayList<>();
        list.add(new FragmentEntry(getString(R.string.follow), new FollowsListFragment()));
        list.add(new FragmentEntry(getString(R.string.recommend),new YaomeiRecommendListFragment()));
        return list;
    }
}
