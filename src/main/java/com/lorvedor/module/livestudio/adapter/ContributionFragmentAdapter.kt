/*
 * Supplies ViewPager2 pages from the fragments list, returning the stored instances. Each page id
 * is the fragment's identity hash, so after the list is replaced, containsItem lets the pager tell
 * which pages still exist and which stale fragments to drop.
 */
package com.lorvedor.module.livestudio.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.lorvedor.module.livestudio.fragment.ContributionListRankFragment

class ContributionFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    var fragments = ArrayList<ContributionListRankFragment>()

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): ContributionListRankFragment {
        return fragments[position]
    }

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.hashCode().toLong() == itemId }
    }
}
