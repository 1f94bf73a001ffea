/*
 * Feeds a fragment pager with one studio page per vid, and only the current page's fragment is
 * resumed. addStudio adds a vid and its type to two parallel lists, builds a live or playback
 * fragment, and stores that fragment in a map keyed by page position. getItem serves fragments
 * from this map, and getItemPosition maps a fragment back to its key, so the pager keeps pages
 * that are still stored and rebuilds the others. saveState removes the per-page fragment states
 * from the saved bundle.
 */
package com.lorvedor.module.livestudio.adapter

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lorvedor.module.livestudio.fragment.studio.BaseStudioFragment
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.lorvedor.module.livestudio.fragment.studio.PlaybackFragment
import com.lorvedor.module.livestudio.interfaces.IWatcher

class ScrollableLiveStudioAdapter constructor(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    enum class StudioType {
        LIVE,
        PLAYBACK
    }

    /**
     * Vids in page order; its size is the page count.
     */
    private val liveInfoList = ArrayList<String>()
    /**
     * Studio type for each page, kept in step with liveInfoList.
     */
    private val studioTypeList = ArrayList<StudioType>()
    /**
     * Prebuilt fragments keyed by page position; a position may have no entry.
     */
    private val mLiveStudioFragmentMap = hashMapOf<Int, BaseStudioFragment>()

    override fun getCount(): Int {
        return liveInfoList.size
    }

    override fun getItem(position: Int): Fragment {
        val vid = liveInfoList[position]
        // With no stored fragment, a new LiveStudioFragment is created for the vid.
        return mLiveStudioFragmentMap[position] ?: LiveStudioFragment.newInstance(vid)
    }

    /**
     * Compares by identity, so only the exact stored fragment instance keeps its position.
     */
    override fun getItemPosition(`object`: Any): Int {
        // Pages whose fragment is no longer stored are rebuilt.
        return mLiveStudioFragmentMap.entries.firstOrNull { it.value === `object` }?.key ?: POSITION_NONE
    }

    override fun saveState(): Parcelable? {
        val superState = super.saveState() ?: return null
        val state = superState as? Bundle
        // The base pager saves fragment states under "states"; setting it to null means pages are
        // restored without them.
        state?.putParcelableArray("states", null)
        return state
    }

    /**
     * The stored fragment is returned as an IWatcher, which BaseStudioFragment must implement for
     * this to compile.
     */
    fun getWatcher(position: Int): IWatcher? {
        // Returns null when no fragment is stored.
        return mLiveStudioFragmentMap[position]
    }

    fun getLiveStudioFragment(position: Int): BaseStudioFragment? {
        return mLiveStudioFragmentMap[position]
    }

    fun getVid(position: Int): String {
        return liveInfoList[position]
    }

    /**
     * With clear set to true, all three collections are emptied first, so the new studio becomes
     * the only page.
     */
    fun addStudio(vid: String, studioType: StudioType, clear: Boolean = false) {
        if (clear) {
            liveInfoList.clear()
            studioTypeList.clear()
            mLiveStudioFragmentMap.clear()
        }
        liveInfoList.add(vid)
        studioTypeList.add(studioType)

        val studioFragment = when (studioType) {
            StudioType.LIVE -> LiveStudioFragment.newInstance(vid)
            StudioType.PLAYBACK -> PlaybackFragment.newInstance(vid)
        }
        // Both branches give the index of the vid just added; for example, a third vid gets
        // position 2, and with clear it is 0.
        val position = if (clear) 0 else liveInfoList.size - 1
        // If the fragment is already added, the vid and type stay recorded, but no fragment is
        // stored and notify is not called.
        if (studioFragment.isAdded) {
            return
        }

        mLiveStudioFragmentMap[position] = studioFragment
        notifyDataSetChanged()
    }

    /**
     * Does a linear search of the vid list.
     */
    fun isContains(vid: String): Boolean {
        return liveInfoList.contains(vid)
    }

}
