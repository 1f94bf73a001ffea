/*
 * Pairs a pager page title with its fragment, and carries the second-level menu type and whether
 * the page is selected by default.
 */
package com.valvivio.video.fragment.version_new;

import androidx.fragment.app.Fragment;

public class FragmentEntry {
    private String mTitle;
    private Fragment mFragment;

    public int secondMenuType;//二级菜单type
    public boolean isDefaultShow;//是否默认选中

    public Fragment getFragment() {
        return mFragment;
    }

    public String getTitle() {
        return mTitle;
    }

    public FragmentEntry(String title, Fragment fragment) {
        this.mTitle = title;
        this.mFragment = fragment;
    }
}
