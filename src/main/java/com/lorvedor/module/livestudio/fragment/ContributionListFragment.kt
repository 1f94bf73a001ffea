/*
 * Shows a contribution ranking panel with day, week and year tabs, a strip of top contributors and
 * a checkbox that toggles a spike mode on the selected page. onActivityCreated wires the views,
 * starts observing two RankModel LiveData streams and asks the model for settings and the top
 * contributors. The count observer then rebuilds the three page fragments in the adapter. A
 * page-change callback records lastPosition, which the checkbox listener and
 * contributorValueChange use to index the adapter's fragment list, so those lookups need the count
 * observer to have filled it first.
 */
package com.lorvedor.module.livestudio.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.ContributionFragmentAdapter
import com.lorvedor.module.livestudio.bean.message.ContributionListResponse
import com.lorvedor.module.livestudio.bean.message.ContributionNumBean
import com.lorvedor.module.livestudio.bean.message.FansLoadMoreBean
import com.lorvedor.module.livestudio.dialog.SpikeFirstDialog
import com.lorvedor.module.livestudio.model.RankModel
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.HtmlUtils
import com.lorvedor.module.livestudio.view.RiceRollContributorView
import com.lorvedor.sdk.network.util.LoginCache
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.AppConfig
import com.talteren.network.routers.WebParamsHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import android.os.Bundle

/**
 * mIsAnchor decides whether the personal rank area is shown, dialogHeight is handed to the rules
 * web page, and vid and name are passed on to each rank page and to the model request.
 */
class ContributionListFragment(contentLayoutId: Int = R.layout.live_studio_fragment_contribution_list, val vid: String = "", val name: String = "", val dialogHeight: Int = 0, var mIsAnchor: Boolean = false, private val dismiss: () -> Unit = {}) :
        Fragment(contentLayoutId) {

    lateinit var mediator: TabLayoutMediator
    lateinit var contributionFragmentAdapter: ContributionFragmentAdapter
    // Kept so a count set before the view exists can be shown once onActivityCreated runs.
    private var riceBallCount: String = ""
    private val onPageChange by lazy {
        OnPageChange()
    }
    private val rankModel by lazy {
        ViewModelProvider(this).get(RankModel::class.java)
    }
    private val contributionListLoadMoreBeanObserver by lazy {
        ContributionListLoadMoreBeanObserver()
    }
    private val contributionNumBeanObserver by lazy {
        ContributionNumBeanObserver()
    }
    // Index of the selected page, matching positions 0 to 2 in the adapter's fragment list.
    private var lastPosition = 0
    // True only while onPageSelected pushes a page's state into the checkbox, so that update is
    // not treated as a user toggle.
    private var ignoreCheckChange = false

    // The safe calls mean a call made while there is no view only stores the value; the count is
    // formatted into the contribution_total string.
    fun setRiceBallCount(riceBallCount: String) {
        this.riceBallCount = riceBallCount
        view?.findViewById<RiceRollContributorView>(R.id.rice_roll_contributor_view)?.apply {
            setZgxTv(String.format(getString(R.string.contribution_total), riceBallCount))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        contributionFragmentAdapter = ContributionFragmentAdapter(this)
        // These observers are not bound to the view lifecycle, so onDestroy must remove them by
        // the same instances held in the lazy fields.
        rankModel.contributionNumBean.observeForever(contributionNumBeanObserver)
        rankModel.contributionListLoadMoreBean.observeForever(contributionListLoadMoreBeanObserver)
        // Title order gives positions 0, 1 and 2 to day, week and year, the same order the count
        // observer adds pages in.
        val titles = arrayOf(R.string.rank_list_day, R.string.rank_list_week, R.string.rank_list_year)
        if (mIsAnchor) {
            view!!.findViewById<ConstraintLayout>(R.id.rl_rank_layout).visibility = View.GONE
        } else {
            view!!.findViewById<ConstraintLayout>(R.id.rl_rank_layout).visibility = View.VISIBLE
        }
        view!!.findViewById<ViewPager2>(R.id.view_pager).adapter = contributionFragmentAdapter
        view!!.findViewById<ViewPager2>(R.id.view_pager).registerOnPageChangeCallback(onPageChange)
        // With three pages, a limit of 2 keeps every page built whichever one is selected.
        view!!.findViewById<ViewPager2>(R.id.view_pager).offscreenPageLimit = 2
        mediator = TabLayoutMediator(view?.findViewById<TabLayout>(R.id.tab_layout)!!, view?.findViewById<ViewPager2>(R.id.view_pager)!!) { tab, position -> tab.setText(titles[position]) }
        mediator.attach()
        view!!.findViewById<AppCompatCheckBox>(R.id.spike_check).setOnCheckedChangeListener { _, isChecked ->
            if (ignoreCheckChange) return@setOnCheckedChangeListener
            // Looks up the fragment for the page last reported by onPageSelected.
            val fragment = contributionFragmentAdapter.fragments[lastPosition]
            // A user already ranked first gets the checkbox reset to unchecked and a dialog
            // instead of a spike request.
            if (fragment.rank == 1) {
                spikeChange(false)
                SpikeFirstDialog(requireContext()).show()
            } else {
                fragment.spikeRank(isChecked)
                spikeChange(isChecked)
            }
        }
        view!!.findViewById<RiceRollContributorView>(R.id.rice_roll_contributor_view).setDetailInfoClick {
            context?.let {
                AutoService.loadAppModuleService()?.startWebActivity(it, WebParamsHolder.createWebParamsHolder().withUrl(AppConfig.getAudienceDescUrl()).withSpecialType(0).withTitle("贡献榜规则").withHeight(dialogHeight).withType(20).withFromLiveRoom(true))
            }
        }
        // Maps a bus message naming a period to its page index: DAY to 0, WEEK to 1, YEAR to 2;
        // any other string is ignored.
        LiveDataBusX.getInstance().with("contribution_list", String::class.java).observe(this) {
            when (it) {
                TYPE.DAY.name -> {
                    contributorValueChange(0)
                }
                TYPE.WEEK.name -> {
                    contributorValueChange(1)
                }
                TYPE.YEAR.name -> {
                    contributorValueChange(2)
                }
            }
        }
        view!!.findViewById<RiceRollContributorView>(R.id.rice_roll_contributor_view).setOnContributorClickListener(object : RiceRollContributorView.OnContributorClickListener {
            // Clicks do nothing when name matches the logged-in name, in solo mode, or on a
            // stealth contributor; otherwise AppConfig.rankClick picks between the user's page and
            // the honor list.
            override fun onContributorClick(uid: String?, isStealth: Boolean) {
                if (name == LoginCache.name) {
                    return
                }
                if (AnchorInfoUtils.isSolo()) {
                    return
                }
                if (isStealth) {
                    return
                }
                if (AppConfig.rankClick) {
                    context?.let {
                        val service = AutoService.loadAppModuleService()
                        // Opening a user page needs both a loaded service and a non-null uid.
                        if (service != null && uid != null) {
                            service.startUserCenterActivity(it, uid)
                        }
                    }
                } else {
                    context?.let {
                        AutoService.loadAppModuleService()?.startHonorListActivity(it, name, vid)
                    }
                }
            }
        })
        // The replies arrive through the two observers registered above, not through return
        // values.
        rankModel.contributorListSetting()
        rankModel.contributorList(name, TYPE.ALL.name, 0, 3, false)
        // 视图创建前设置的数值在这里重新显示
        setRiceBallCount(riceBallCount)
    }

    // Sets both the checked state and the label, which reads think_again while spiking and
    // spike_rank otherwise.
    internal fun spikeChange(isSpike: Boolean) {
        view!!.findViewById<AppCompatCheckBox>(R.id.spike_check).isChecked = isSpike
        view!!.findViewById<AppCompatCheckBox>(R.id.spike_check).setText(if (isSpike) R.string.think_again else R.string.spike_rank)
    }

    // A rank above zero shows the page's score and a rank number set in colored HTML, e.g. rank 5
    // shows the your_current_rank text followed by a colored 5; zero or less shows the
    // not-on-the-list texts.
    private fun contributorValueChange(index: Int) {
        val fragment = contributionFragmentAdapter.fragments[index]
        if (fragment.rank > 0) {
            view!!.findViewById<AppCompatTextView>(R.id.contributor_value).text = String.format(getString(R.string.rice_rank_count), fragment.rankScore)
            view!!.findViewById<AppCompatTextView>(R.id.contributor_rank).text = HtmlUtils.fromHtml(getString(R.string.your_current_rank) + " <font color='#ff3f81'>" + fragment.rank + "</font>")
        } else {
            view!!.findViewById<AppCompatTextView>(R.id.contributor_rank).setText(R.string.not_on_the_list)
            view!!.findViewById<AppCompatTextView>(R.id.contributor_value).setText(R.string.hurry_to_brush_gift)
        }
    }

    // Unregisters the page callback and detaches the mediator while the view that holds them is
    // still reachable.
    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<ViewPager2>(R.id.view_pager)?.unregisterOnPageChangeCallback(onPageChange)
        mediator.detach()
    }

    override fun onDestroy() {
        super.onDestroy()
        rankModel.contributionNumBean.removeObserver(contributionNumBeanObserver)
        rankModel.contributionListLoadMoreBean.removeObserver(contributionListLoadMoreBeanObserver)
    }

    inner class ContributionListLoadMoreBeanObserver : Observer<FansLoadMoreBean<ContributionListResponse>> {
        override fun onChanged(t: FansLoadMoreBean<ContributionListResponse>) {
            // Updates that arrive after the view is gone are dropped.
            if (view == null) return
            // A reply without a user list leaves the strip unchanged.
            val usersList = t.bean?.users?.list ?: return
            usersList.size.let {
                // Each entry's list index becomes its slot in the contributor view; entries with a
                // null user leave their slot as it was.
                for (index in 0 until it) {
                    usersList[index].user?.apply {
                        view!!.findViewById<RiceRollContributorView>(R.id.rice_roll_contributor_view).setContributor(index, name, logoUrl, nickname, stealth)
                    }
                }
            }
        }
    }

    inner class ContributionNumBeanObserver : Observer<ContributionNumBean> {
        override fun onChanged(t: ContributionNumBean) {
            // Each count stays 20 unless the reply has an entry of type 1, 2 or 3; e.g. a single
            // type 2 entry with count 50 sets daily to 50 and leaves the other two at 20.
            var total = 20
            var daily = 20
            var weekly = 20

            t.rankNum?.forEach {
                when (it.type) {
                    1 -> total = it.count
                    2 -> daily = it.count
                    3 -> weekly = it.count
                }
            }

            // Each page's callback resets the checkbox to its unchecked spike_rank state.
            val dayFragment = ContributionListRankFragment(R.layout.live_studio_fragment_contribution_list_rank, TYPE.DAY.name, total, vid, name) {
                spikeChange(false)
            }
            val weekFragment = ContributionListRankFragment(R.layout.live_studio_fragment_contribution_list_rank, TYPE.WEEK.name, daily, vid, name) {
                spikeChange(false)
            }
            val yearFragment = ContributionListRankFragment(R.layout.live_studio_fragment_contribution_list_rank, TYPE.YEAR.name, weekly, vid, name) {
                spikeChange(false)
            }
            // Replacing the list in day, week, year order keeps its indices aligned with the tabs,
            // lastPosition and contributorValueChange.
            contributionFragmentAdapter.fragments.clear()
            contributionFragmentAdapter.fragments.add(dayFragment)
            contributionFragmentAdapter.fragments.add(weekFragment)
            contributionFragmentAdapter.fragments.add(yearFragment)
            contributionFragmentAdapter.notifyDataSetChanged()
        }
    }

    // ALL is used only for the top contributor request; the other names tag the pages and the bus
    // messages.
    enum class TYPE {
        ALL, DAY, WEEK, YEAR
    }

    inner class OnPageChange : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            lastPosition = position
            // The box and its text follow the newly selected page; the checked-change listener
            // set in onActivityCreated ignores this update.
            ignoreCheckChange = true
            // Shows the newly selected page's own spike state on the checkbox.
            spikeChange(contributionFragmentAdapter.fragments[lastPosition].isSpike)
            ignoreCheckChange = false
            // Refreshes the rank and score text for the new page.
            contributorValueChange(position)
        }
    }
}
