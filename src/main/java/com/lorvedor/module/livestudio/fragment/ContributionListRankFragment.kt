/*
 * Shows a live room's contributor ranking in a RecyclerView with pull-to-refresh, fetching pages
 * through RankModel and rendering them through ContributionListRankAdapter. The first onResume, a
 * refresh, a load-more or spikeRank each call contributorList with the shared start, count and
 * isSpike state. Results arrive either through the view-bound mContributorBean observer or the
 * forever-registered load-more observer. Both replace the adapter list on a first page and publish
 * type on the "contribution_list" bus. Tapping an entry's spike action requests spike info and
 * shows a confirm dialog, and a successful spike response resets the list to non-spike mode and
 * calls spikeChangeUnit.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.ContributionListRankAdapter
import com.lorvedor.module.livestudio.bean.message.ContributionListResponse
import com.lorvedor.module.livestudio.bean.message.ContributionMember
import com.lorvedor.module.livestudio.bean.message.ContributionMemberUser
import com.lorvedor.module.livestudio.bean.message.FansLoadMoreBean
import com.lorvedor.module.livestudio.bean.message.SpikeContributionInfo
import com.lorvedor.module.livestudio.bean.message.SpikeResponse
import com.lorvedor.module.livestudio.dialog.MoneyNotEnoughDialog
import com.lorvedor.module.livestudio.dialog.SpikeContributionInfoDialog
import com.lorvedor.module.livestudio.dialog.SpikeSuccessDialog
import com.lorvedor.module.livestudio.model.RankModel
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.util.HtmlUtils
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.commen.util.StringUtils
import com.brivatix.common.util.GsonUtils
import com.brivatix.common.util.Logger
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.livedata.LiveDataBusX
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * count is the page size, and name, type and vid are passed as request keys to RankModel;
 * spikeChangeUnit runs only after a successful spike is confirmed in SpikeSuccessDialog.
 */
class ContributionListRankFragment constructor(
    contentLayoutId: Int = R.layout.live_studio_fragment_contribution_list_rank,
    val type: String = "",
    private val count: Int = 20,
    val vid: String = "",
    val name: String = "",
    val spikeChangeUnit: () -> Unit = {}
) : Fragment(contentLayoutId) {

    // ViewModelProvider(this) scopes the model to this fragment, so each instance observes its own
    // RankModel.
    private val rankModel: RankModel by lazy {
        ViewModelProvider(this).get(RankModel::class.java)
    }
    // Page offset: refresh and spikeRank reset it to 0, and load-more adds count, so with count 20
    // two load-mores make it 40.
    var start: Int = 0
    var isSpike: Boolean = false
    // Makes onResume request the first page only once per instance.
    private var isFirstLoad = true
    var rank: Int = 0
    var rankScore: Int = 0
    var rankDesc: String? = null
    // Assigned in onActivityCreated; calling spikeRank before then throws because the property is
    // still uninitialised.
    lateinit var contributionListRankAdapter: ContributionListRankAdapter
    private val contributionListLoadMoreBeanObserver by lazy {
        ContributionListLoadMoreBeanObserver()
    }

    private val spikeContributionInfoObserver by lazy {
        SpikeContributionInfoObserver()
    }

    private val spikeResponseObserver by lazy {
        SpikeResponseObserver()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These three observers are registered without a lifecycle owner, so they stay active
        // after the view is gone. Each must be removed in onDestroy, and handlers that need the
        // view return early when no view exists.
        rankModel.contributionListLoadMoreBean.observeForever(contributionListLoadMoreBeanObserver)
        rankModel.spikeContributionInfo.observeForever(spikeContributionInfoObserver)
        rankModel.spikeResponse.observeForever(spikeResponseObserver)
        contributionListRankAdapter = ContributionListRankAdapter(type,
            {
                // Position-based lookup; an entry with no user sends an empty name. The answer
                // comes back through spikeContributionInfoObserver.
                rankModel.spikeContributorListInfo(contributionListRankAdapter.list[it].user?.name?:"", type,name, vid)
            },
            {
                // Opening the user centre is skipped when this list is keyed by the logged-in
                // user's name, in solo mode, for entries with no user or a stealth user, and when
                // the fragment has no context.
                if (name == LoginCache.name) return@ContributionListRankAdapter
                if(AnchorInfoUtils.isSolo()){
                    return@ContributionListRankAdapter
                }
                if (contributionListRankAdapter.list[it].user == null || contributionListRankAdapter.list[it].user!!.stealth) {
                    return@ContributionListRankAdapter
                }
                val userName = contributionListRankAdapter.list[it].user?.name ?: return@ContributionListRankAdapter
                val ctx = context ?: return@ContributionListRankAdapter
                AutoService.loadAppModuleService()?.startUserCenterActivity(ctx, userName)
            })
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = contributionListRankAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setEnableRefresh(true)
            .setOnRefreshListener {
                // Resetting to 0 makes the response a first page, which replaces rather than
                // extends the list.
                start = 0
                rankModel.contributorList(name, type, start, count, isSpike)
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setOnLoadMoreListener {
            start += count
            rankModel.contributorList(name, type, start, count, isSpike)
        }
        // Bound to viewLifecycleOwner, so it only delivers while the view exists; the value is
        // assumed non-null.
        rankModel.mContributorBean.observe(viewLifecycleOwner, Observer<ContributionListResponse?> {
            rank = it!!.rank
            rankScore = it!!.rankScore
            rankDesc = it!!.rankDesc
            contributionListRankAdapter.list.clear()
            // A response with null users or a null list leaves the adapter empty.
            contributionListRankAdapter.list.addAll(it.users?.list?: mutableListOf())
            contributionListRankAdapter.notifyDataSetChanged()
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishRefresh()
            LiveDataBusX.getInstance().with("contribution_list", String::class.java)
                .setValue(type)
            // Load-more is switched off after every response here and in the load-more observer,
            // so the load-more listener stays inactive unless something else re-enables it.
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setEnableLoadMore(false)
            // Fill up to 50 entries with audience members that have no level, vip, gift or noble rank
            if (contributionListRankAdapter.list.size < 50 && !AnchorInfoUtils.getAudience().isNullOrEmpty()) {
                Logger.i("qjList", AnchorInfoUtils.getAudience())
                // This local type shadows the constructor's type inside the block; the TypeToken
                // keeps the generic element type for Gson.
                val type = object : TypeToken<ArrayList<LiveStudioUserInfo>>() {

                }.type
                val list: ArrayList<LiveStudioUserInfo>? =
                    GsonUtils.fromJson<ArrayList<LiveStudioUserInfo>>(
                        AnchorInfoUtils.getAudience(),
                        type
                    )
                if (list == null || list.isEmpty()) {
                    return@Observer
                }
                // Walks the audience from the last entry backward and stops once the adapter holds
                // 50; with 45 ranked entries and 10 qualifying members, only the last five
                // qualifying members are added.
                for (i in list.indices.reversed()) {
                    if (list[i] != null) {
                        if (StringUtils.formatToInt(list[i]?.lvl) <= 0 &&
                            StringUtils.formatToInt(list[i]?.vlvl) <= 0 &&
                            StringUtils.formatToInt(list[i]?.vcc) <= 0 &&
                            StringUtils.formatToInt(list[i]?.gt) <= 0 &&
                            StringUtils.formatToInt(list[i]?.nl) <= 0
                        ) {
                            // Filler entry with zeroed numeric fields, copying only avatar, name
                            // and nickname from the audience member.
                            contributionListRankAdapter.list.add(ContributionMember(false, 0, ContributionMemberUser(0, 0, 0, "", 0, 0, list[i].avatar, list[i].name, list[i].nickname, 0, false, 0, 0), 0L))
                        }
                    }
                    if (contributionListRankAdapter.list.size >= 50) {
                        break
                    }
                }
                contributionListRankAdapter.notifyDataSetChanged()
            }
        })
    }

    // Switches between spike and normal ranking: the flag goes to the adapter too, the offset
    // resets and a fresh first page is requested. SpikeResponseObserver calls it with false.
    fun spikeRank(boolean: Boolean) {
        isSpike = boolean
        contributionListRankAdapter.isSpike = isSpike
        start = 0
        requireView().findViewById<TextView>(R.id.zxgzInfo).visibility = View.GONE
        rankModel.contributorList(name, type, start, count, isSpike)
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            isFirstLoad = false
            rankModel.contributorList(name, type, start, count, isSpike)
        }
        // zxgzInfo is hidden on every resume, not just the first.
        requireView().findViewById<TextView>(R.id.zxgzInfo).visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the observeForever calls so the observers stop receiving values once the
        // fragment is destroyed.
        rankModel.contributionListLoadMoreBean.removeObserver(contributionListLoadMoreBeanObserver)
        rankModel.spikeContributionInfo.removeObserver(spikeContributionInfoObserver)
        rankModel.spikeResponse.removeObserver(spikeResponseObserver)
    }

    inner class ContributionListLoadMoreBeanObserver :
        Observer<FansLoadMoreBean<ContributionListResponse>> {
        override fun onChanged(t: FansLoadMoreBean<ContributionListResponse>) {
            if (view == null) return
            // Only a first page (start 0) changes the list and rank fields; for other offsets this
            // handler leaves the adapter list unchanged and just updates load-more and the empty
            // layout.
            if (t.start == 0) {
                rank = t.bean?.rank?:0
                rankScore = t.bean?.rankScore?:0
                rankDesc = t.bean?.rankDesc
                contributionListRankAdapter.list.clear()
                contributionListRankAdapter.list.addAll(t.bean?.users?.list?: mutableListOf())
                contributionListRankAdapter.notifyDataSetChanged()
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishRefresh()
                LiveDataBusX.getInstance().with("contribution_list", String::class.java)
                    .setValue(type)
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).setEnableLoadMore(false)
            // The empty-state layout follows the adapter size, including filler entries already in
            // the list.
            if (contributionListRankAdapter.list.size == 0) {
                requireView().findViewById<ConstraintLayout>(R.id.list_empty_layout).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.list_empty_layout).visibility = View.GONE
            }
        }

    }

    inner class SpikeContributionInfoObserver : Observer<SpikeContributionInfo?> {
        override fun onChanged(t: SpikeContributionInfo?) {
            // Both amounts arrive as strings and are parsed with formatToLong before comparing.
            val needEcoin = StringUtils.formatToLong(t!!.needEcoin)
            val currentEcoin = StringUtils.formatToLong(t.currentEcoin)
            SpikeContributionInfoDialog(
                requireContext(),
                needEcoin,
                currentEcoin,
                t.anchorNickname ?: "",
                type) {
                // With needEcoin 500 and currentEcoin 300, the recharge dialog shows 200 in
                // highlighted markup and no spike request is sent.
                if (needEcoin > currentEcoin) {
                    HtmlUtils.fromHtml("${getString(R.string.you_need_recharge)}<font color='#ff3f81'>${(needEcoin - currentEcoin)}</font>${getString(R.string.coin)}").apply {
                        MoneyNotEnoughDialog(requireContext()).setTip(this).show()
                    }
                } else {
                    // The dialog's callback value is sent as the first argument; the result comes
                    // back through spikeResponseObserver.
                    rankModel.spikeContributorList(it.toString(), "0", vid, type, t.rankName?:"",name)
                }
            }.show()
        }

    }

    inner class SpikeResponseObserver : Observer<SpikeResponse> {
        override fun onChanged(it: SpikeResponse) {
            if (view == null) return
            // Only result 1 is treated as success; any other value is ignored without feedback.
            if (it.result == 1) {
                SpikeSuccessDialog(requireContext()) {
                    // Returning to normal ranking reloads the first page before the owner is told
                    // the spike finished.
                    spikeRank(false)
                    spikeChangeUnit()
                }.show()
            }
        }

    }
}
