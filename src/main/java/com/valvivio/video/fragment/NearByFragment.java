/*
 * Supplies two tabbed pages to BasePagesFragment, nearby live streams and nearby people, each
 * titled from a string resource.
 */
package com.valvivio.video.fragment;

import com.qzsoup.R;
import com.valvivio.video.fragment.version_new.FragmentEntry;
import com.valvivio.video.fragment.yaomei.BasePagesFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城界面
 */

public class NearByFragment extends BasePagesFragment {

    @Override
    protected List<FragmentEntry> getFragmentPages() {
        // List order is page order, and a new fragment instance is made for each page on every
        // call.
        List<FragmentEntry> list = new ArrayList<>();
        list.add(new FragmentEntry(getString(R.string.nearby_live), new NearByLiveFragment()));
        list.add(new FragmentEntry(getString(R.string.nearby_people), new NearByPeopleFragment()));
        return list;
    }
}
