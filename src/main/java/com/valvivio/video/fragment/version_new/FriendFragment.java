/*
 * A list fragment whose loadData only calls the inherited implementation.
 */
package com.valvivio.video.fragment.version_new;

public class FriendFragment extends AbstractBaseRvFragment {

    @Override
    protected void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
    }
}
