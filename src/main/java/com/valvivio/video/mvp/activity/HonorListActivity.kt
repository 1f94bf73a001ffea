/*
 * Shows the contributor ranking for the user named in the launching intent. It lets the viewer
 * switch a spike mode that reloads the list, and it runs a surpass flow through dialogs. onCreate
 * wires the views, reads the intent extras into fields and then asks the presenter for data. The
 * presenter answers through notifyContributor, notifyList and notifyHoldList, which update the
 * header, the shared list the adapter reads, and the dialogs. spikeStatus, rankNumber and the
 * spikeCheck state are shared by the click handler, pull-to-refresh and the dialog callbacks, and
 * every reload sends the current spikeStatus.
 */
package com.valvivio.video.mvp.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.qzsoup.R
import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity
import com.valvivio.video.activity_new.UserCenterActivity
import com.valvivio.video.activity_new.dialog.PrepareSpikeDialog
import com.valvivio.video.activity_new.dialog.RankFirstDialog
import com.valvivio.video.activity_new.dialog.SuccessSpikeDialog
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.base.mvp.MVPBaseActivity
import com.valvivio.video.mvp.adapter.HonorListAdapter
import com.valvivio.video.mvp.bean.ContributorBean
import com.valvivio.video.mvp.bean.ContributorListBean
import com.valvivio.video.mvp.contract.HonorListContract
import com.valvivio.video.mvp.presenter.HonorListPresenter
import com.valvivio.video.utils.Utils
import kotlinx.android.synthetic.main.activity_honor_list.*

class HonorListActivity : MVPBaseActivity<HonorListContract.IView, HonorListPresenter>(), HonorListContract.IView {

    lateinit var adapter: HonorListAdapter
    var prepareSpikeDialog: PrepareSpikeDialog? = null
    var rankFirstDialog: RankFirstDialog? = null
    var successSpikeDialog: SuccessSpikeDialog? = null
    // This is the same list object handed to the adapter in initData, so notifyList changes it in
    // place; assigning a new list here would leave the adapter showing the old rows.
    private val mEntities = arrayListOf<ContributorListBean>()
    var userName: String = ""
    // 0 goes with spikeCheck checked and 1 with unchecked, as set in onClick; it is passed to
    // every loadData call.
    var spikeStatus: Int = 0
    var mIsSolo: Boolean = false
    var mIsLiving: Boolean = false
    private var vid: String = ""
    // Holds Utils.isNumeric of the rank description; onClick compares it with "1" to treat the
    // viewed ranking as already first, and showRankText clears it when rank is not positive.
    private var rankNumber: String = ""
    private fun initView() {
        spikeCheck.setOnClickListener(this)
        smart_refresh_layout.setEnableLoadMore(false)
        // Load-more is disabled, so pull-to-refresh is the only way to reload, and it keeps the
        // current spikeStatus.
        smart_refresh_layout.setOnRefreshListener { mPresenter.loadData(userName, "0", spikeStatus) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_honor_list)
        initView()
        initData()
        // initData fills userName from the intent and creates the adapter, so calling this earlier
        // would request data for an empty name and could deliver rows before the adapter exists.
        mPresenter.loadData(userName, "0", spikeStatus)//必须在initData之后调用
    }

    override fun refreshCompleted(more: Boolean) {
        super.refreshCompleted(more)
        // Stops the pull-to-refresh indicator once the presenter reports that loading ended.
        smart_refresh_layout.finishRefresh()
    }

    private fun initData() {
        this.userName = intent.getStringExtra("userName") ?: ""
        this.mIsSolo = intent.getBooleanExtra("mIsSolo", false)
        this.mIsLiving = intent.getBooleanExtra("mIsLiving", false)
        this.vid = intent.getStringExtra("vid") ?: ""
        recycler_view.layoutManager = LinearLayoutManager(this)
        adapter = HonorListAdapter()
        adapter.list = mEntities;
        adapter.spikeListClickListener = object : HonorListAdapter.OnSpikeListClickListener {
            override fun startSpike(model: ContributorListBean) {
                // Requests surpass info for the tapped contributor's name, or an empty name if it
                // has none; the reply arrives in notifyHoldList.
                mPresenter.getSurpassInfo(userName, model?.user?.name ?: "", 0);
            }
        }
        adapter.onItemClickListener = object : HonorListAdapter.OnItemClickListener {
            override fun onItemClick(it: Int) {
                // The adapter position indexes mEntities directly, which works because the adapter
                // reads this same list.
                var bean: ContributorListBean = mEntities.get(it)
                if (!TextUtils.isEmpty(bean.user?.name)) {
                    // In solo mode, taps on rows never open anything.
                    if (mIsSolo) {
                        return
                    }
                    // the anchor watching their own live list does not open user pages
                    if (userName == YZBApplication.getUser_2().name && mIsLiving) {
                        return
                    }
                    // Opens the user center only for a contributor who is not stealth and is not
                    // the logged-in user.
                    if (!TextUtils.isEmpty(bean.user?.name) && !bean.user.stealth && bean.user?.name != YZBApplication.getUser_2().name) {
                        val intent = Intent(context, UserCenterActivity::class.java)
                        intent.putExtra("extra_user_id", bean.user.name)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    }
                }
            }
        }
        recycler_view.adapter = adapter
    }

    override fun notifyContributor(model: ContributorBean?) {
        //刷新主播排名信息
        model?.let {
            showRankText(it);
        }
    }

    override fun notifyList(model: List<ContributorListBean>) {
        model?.let {
            // Clearing before adding replaces the rows instead of appending, so a refresh never
            // duplicates entries.
            mEntities.clear()
            mEntities.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

    override fun notifyHoldList(model: SurpassInfoEntity?, it: String) {
        // The dialog is created once and reused on later calls.
        if (prepareSpikeDialog == null) {
            prepareSpikeDialog = PrepareSpikeDialog(this)
        }
        val dialog_info = HashMap<String, String>()
        dialog_info["anchorName"] = userName
        dialog_info["rankName"] = it
        dialog_info["type"] = "0"

        if (prepareSpikeDialog != null) {
            prepareSpikeDialog!!.ShowDialog(model?.anchorName, model?.needEcoin!!, model!!.currentEcoin, 0, dialog_info, vid)
        }
        if (prepareSpikeDialog != null) {
            // After a surpass, a live view whose needEcoin is at least 2000 resets to the checked
            // state and reloads at once. Otherwise the success dialog is shown and performs the
            // same reset when it is dismissed. For example, needEcoin 1500 while live goes to the
            // success dialog.
            prepareSpikeDialog!!.setOnSurpassRankListener {
                if (mIsLiving && model?.needEcoin!! >= 2000L) {
                    spikeStatus = 0
                    adapter.isShowSpike = false
                    spikeCheck.isChecked = true
                    spikeCheck.text = getString(R.string.spike_rank)
                    mPresenter.loadData(userName, "0", spikeStatus)
                } else {
                    if (successSpikeDialog == null) {
                        successSpikeDialog = SuccessSpikeDialog(this)
                    }
                    if (successSpikeDialog != null) {
                        // The dismiss listener is set again on each surpass, so only the latest
                        // callback stays attached.
                        successSpikeDialog!!.setOnDimissListener(object : SuccessSpikeDialog.OnDimissListener {
                            override fun dimissListener() {
                                //取消置灰
                                spikeStatus = 0
                                spikeCheck.isChecked = true
                                spikeCheck.text = getString(R.string.spike_rank)
                                adapter.isShowSpike = false
                                mPresenter.loadData(userName, "0", spikeStatus)
                            }
                        })
                    }
                    if (successSpikeDialog != null) {
                        successSpikeDialog!!.show()
                    }
                }
            }
        }
    }

    private fun showRankText(model: ContributorBean) {
        rankNumber = Utils.isNumeric(model.rankDesc)
        // Because && binds tighter than ||, the header is hidden when userName is non-empty and
        // equals the logged-in user's name, or whenever mIsSolo is true.
        if (!TextUtils.isEmpty(userName) && userName == YZBApplication.getUser_2().name || mIsSolo) {
            rl_rank_layout.visibility = View.GONE
        } else {
            rl_rank_layout.visibility = View.VISIBLE
        }
        // A positive rank shows the score. The rank text gets colored styling when a number is
        // found in rankDesc, and plain text otherwise.
        if (model.rank > 0) {
            tv_contributor_value.text = String.format(getString(R.string.rice_rank_count), model.rankScore)
            if (!TextUtils.isEmpty(rankNumber)) {
                Utils.setColorBg(this, tv_contributor_rank, model.rankDesc, R.color.color_3, R.color.pk_color, Color.WHITE)
            } else {
                tv_contributor_rank.text = model.rankDesc;
                tv_contributor_rank.setTextColor(resources.getColor(R.color.color_3))
            }
        } else {
            // Clearing rankNumber stops onClick from treating an unranked list as rank one.
            rankNumber = ""
            tv_contributor_rank.setText(R.string.not_on_the_list);
            tv_contributor_value.setText(R.string.hurry_to_brush_gift);
        }
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        if (v?.id == R.id.spikeCheck) {
            // When the ranking is first, the toggle is forced back to checked and a dialog is
            // shown, with no reload.
            if ("1" == rankNumber) {
                spikeStatus = 0
                if (rankFirstDialog == null) {
                    rankFirstDialog = RankFirstDialog(this)
                }
                if (rankFirstDialog != null) {
                    rankFirstDialog!!.show()
                }
                spikeCheck.isChecked = true
            } else {
                // Reads the checkbox's current state to choose the status and label that are sent
                // with the reload.
                if (spikeCheck.isChecked) {
                    spikeStatus = 0//选中
                    spikeCheck.text = getString(R.string.spike_rank)
                } else {
                    spikeStatus = 1//置灰
                    spikeCheck.text = getString(R.string.think_again)
                }
                mPresenter.loadData(userName, "0", spikeStatus)
                // Spike buttons in the list show only while the checkbox is unchecked, which
                // matches spikeStatus 1.
                adapter.isShowSpike = !spikeCheck.isChecked
                adapter.notifyDataSetChanged()
            }
        }
    }

}
