/*
 * Shows a horizontal row of top-contributor seat avatars for a live room and lets the viewer try
 * to take a seat. initData stores the anchor name and vid, applies the backend switch and loads
 * the contribution ranking into the adapter. Tapping a seat either opens the seat dialog directly
 * or first fetches the diamonds needed to surpass that seat. The dialog result then opens the gift
 * panel, starts a grab or opens recharge. A successful grab reloads the ranking, so the row
 * reflects the new order.
 */
package com.lorvedor.module.livestudio.manager

import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.adapter.GrabSeatAdapter
import com.lorvedor.module.livestudio.bean.message.ContributorListBean
import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.net.contribute.ContributeRepository
import com.lorvedor.module.livestudio.view.FightSeatDialog
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.brivatix.common.util.FastToast
import com.talteren.bridge.pay.RechargeTypeManager
import io.reactivex.rxkotlin.subscribeBy

class LiveStudioGrabSeatManager(
    private val recyclerView: RecyclerView,
    private val activity: FragmentActivity,
    private val mIncludeLiveStudioViewsBinding: IncludeLiveStudioViewsBinding?,
    private val mIsRecording: Boolean
) : LifecycleObserver {

    private var anchorName: String? = null
    private var vid: String? = null
    /**
     * The first callback opens the dialog with data the adapter already holds. The second asks the
     * server what it costs to surpass the tapped seat.
     */
    private val mGrabSeatAdapter: GrabSeatAdapter = GrabSeatAdapter({ entity, infoEntity, description, isHideBtn ->
        showFightSeatDialog(entity, infoEntity, description, isHideBtn)
    }, {
        getContributorSurpassInfo(it)
    })
    //默认关闭状态
    private var isGrabSeatVisible = false

    init {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = mGrabSeatAdapter
    }

    /**
     * 直播信息
     */
    fun initData(name: String?, vid: String?, grabSeatVisible: Boolean) {
        // Every later request reads these fields, so initData must run before the ranking or any
        // seat tap is used.
        this.anchorName = name
        this.vid = vid
        //主播后台开关
        configGrabSeatVisible(grabSeatVisible)
        // The ranking loads whatever the switch is set to, so the adapter has data if the row is
        // shown later.
        refreshContributionRank()
    }

    /**
     * 主播后台是否开启抢座功能开关
     * @param grabSeatVisible true:开启 false:关闭
     */
    fun configGrabSeatVisible(grabSeatVisible: Boolean) {
        //保存配置
        this.isGrabSeatVisible = grabSeatVisible
        updateGrabSeatVisible(grabSeatVisible)
    }

    /**
     * 更新抢座控件显示隐藏
     * @param visible true:显示 false隐藏
     */
    fun updateGrabSeatVisible(visible: Boolean) {
        // The row shows only when both flags are true. For example, with the backend switch off,
        // updateGrabSeatVisible(true) still leaves it GONE. Passing false hides it without
        // changing the stored switch.
        if (visible && isGrabSeatVisible) {
            recyclerView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.GONE
        }
    }

    /**
     * 获取头像贡献排行榜
     */
    private fun refreshContributionRank() {
        (ContributeRepository.contributorList(anchorName)).schedulerIOThreadToMainThread()
            .subscribeBy(onError = {
            }, onNext = {
                it.users.list?.let { list ->
                    updateContributionRank(list)
                }
            })
    }

    /**
     * 更新抢座头像
     * @param list 贡献排行榜列表
     */
    fun updateContributionRank(list: List<ContributorListBean>) {
        // An empty list or one with more than 3 entries is ignored, so the adapter keeps its
        // previous seats.
        if (list.size in 1..3) {
            mGrabSeatAdapter.updateIndexData(list)
        }
    }

    /**
     * 获取超越需要的钻石信息
     */
    private fun getContributorSurpassInfo(bean: ContributorListBean) {
        //主播名或用户名为空时不请求
        if (TextUtils.isEmpty(anchorName) || bean.user == null || TextUtils.isEmpty(bean.user.name)) {
            // The method returns without a request or dialog, so the tap does nothing.
            return
        }
        (ContributeRepository.getContributorSurpassInfo(ArrayMap<String, String>().apply {
                put("anchorName", anchorName)
                put("rankName", bean.user.name)
                put("type", "DAY")
            })).schedulerIOThreadToMainThread().subscribeBy(onError = {
        }, onNext = { infoEntity: SurpassInfoEntity ->
            if (infoEntity.needEcoin == 0L) {
                // A cost of 0 means the viewer already holds this seat, so the dialog shows a
                // message and hides its button.
                showFightSeatDialog(bean, null, "你已在座位上", true)
            } else {
                showFightSeatDialog(bean, infoEntity, null, false)
            }
        })

    }

    /**
     * 抢座弹窗
     */
    private fun showFightSeatDialog(seatBean: ContributorListBean, infoEntity: SurpassInfoEntity?, description: String?, isHideBtn: Boolean) {
        // When the dialog returns a null entity, it opens the gift panel by clicking the bottom
        // bar's gift button, if the binding exists.
        FightSeatDialog(activity).show(mIsRecording, seatBean, infoEntity, description, isHideBtn) { click, bean ->
            if (bean == null) {
                mIncludeLiveStudioViewsBinding?.liveStudioBottomBar?.giftButton?.performClick()
            } else {
                // With needEcoin 100 and currentEcoin 120 the grab starts, and with currentEcoin
                // 80 recharge opens. The grab uses the clicked seat's user name as rankName.
                if (bean.needEcoin <= bean.currentEcoin) {
                    //去抢座
                    grabSeat(bean, click.user.name)
                } else {
                    //充值
                    RechargeTypeManager.showRechargeSelection(activity)
                }
            }
        }
    }

    /**
     * 抢座位
     */
    private fun grabSeat(infoEntity: SurpassInfoEntity, name: String?) {
        (ContributeRepository.grabSeat(ArrayMap<String, String>().apply {
                put("anchorName", anchorName)
                put("rankName", name)
                // The cost sent is the needEcoin shown in the dialog.
                put("ecoin", infoEntity.needEcoin.toString())
                put("seat", "1")
                put("type", "DAY")
                // vid is sent only when it is non-null.
                vid?.let { put("vid", it) }
            })).schedulerIOThreadToMainThread().subscribeBy(onError = {
            FastToast.show(EVBaseNetworkClient.applicationContext, "抱歉，抢座失败！")
        }, onNext = {
            if (it.result == 1) {
                // Only result 1 counts as success. Any other value shows the failure toast, the
                // same one used for network errors.
                FastToast.show(EVBaseNetworkClient.applicationContext, "恭喜你，抢座成功！")
                //刷新贡献榜单
                refreshContributionRank()
            } else {
                FastToast.show(EVBaseNetworkClient.applicationContext, "抱歉，抢座失败！")
            }
        })
    }

}
