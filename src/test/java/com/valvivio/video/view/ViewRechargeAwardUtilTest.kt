package com.valvivio.video.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.lorvedor.sdk.viewlibrary.abstract_impl.AbstractRxJavaObserver
import com.qzsoup.R
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.repository.UserRepository
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.recharge.RechargeAward
import com.valvivio.video.mvp.net.IApi
import com.valvivio.video.mvp.net.exception.ApiException
import com.valvivio.video.mvp.view.dialog.QuickRechargeDialog
import com.valvivio.video.mvp.view.dialog.YZBFirstRechargeGetLotteryDialog
import com.valvivio.video.mvp.view.dialog.YZBFirstRechargeSendLotteryDialog
import com.valvivio.video.utils.GsonUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The home loads the server's first-recharge awards, the first-recharge dialog offers them, and a claim before any recharge is refused. */
@RunWith(RobolectricTestRunner::class)
class ViewRechargeAwardUtilTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun homeLoadsTheAwardsAndTheDialogOffersThem() {
        TestUsers.login(TestUsers.register())
        val home = TestUsers.open(HomeTabActivity::class.java)
        // A second after it opens, the home asks the server for the awards (gw app/recharge/award/list) and keeps them.
        TestUsers.await("the award list") { ViewRechargeAwardUtil.isAwardVisible().takeIf { it } }
        val awards = GsonUtil.fromJson<List<RechargeAward>>(YZBApplication.getSp().getString("first_recharge_award_list", "[]"),
            object : TypeToken<List<RechargeAward>>() {}.type)
        // Nothing recharged yet: every tier is on offer.
        assertEquals(3, awards.size)

        // The gift panel's first-recharge entry opens the dialog with the tiers; the last one is chosen.
        AutoService.loadAppModuleService()!!.showYZBFirstRechargeSendLotteryDialog(home)
        val dialog = TestUsers.await("the dialog") { ShadowDialog.getLatestDialog() as? YZBFirstRechargeSendLotteryDialog }
        val tabs = dialog.findViewById<RecyclerView>(R.id.tab_container)
        val gifts = dialog.findViewById<RecyclerView>(R.id.ll_gift_item_container)
        TestUsers.await("the tiers") { tabs.childCount.takeIf { it == awards.size } }
        assertEquals(awards.map { it.rmb }, TestUsers.texts(tabs))
        val last = awards.last()
        assertEquals("${last.ecoin}金币", dialog.findViewById<TextView>(R.id.tv_gift_hint_cost).text.toString())
        assertEquals("+${last.valueDesc}", dialog.findViewById<TextView>(R.id.tv_gift_hint).text.toString())
        TestUsers.await("the gifts") { gifts.childCount.takeIf { it == last.detailList.size } }
        assertTrue(TestUsers.texts(gifts).containsAll(last.detailList.map { it.title }))

        // Recharging goes to payment (the quick-recharge sheet); the dialog stays until a payment succeeds.
        dialog.findViewById<View>(R.id.commit).performClick()
        TestUsers.await("the payment sheet") { ShadowDialog.getLatestDialog() as? QuickRechargeDialog }
        assertTrue(dialog.isShowing)
    }

    @Test
    fun awardDialogOpenedAgainAfterACloseClosesByItsButton() {
        TestUsers.login(TestUsers.register())
        val home = TestUsers.open(HomeTabActivity::class.java)
        TestUsers.await("the award list") { ViewRechargeAwardUtil.isAwardVisible().takeIf { it } }
        // Closing the award dialog clears the kept offer; the next one still closes by its button.
        val first = YZBFirstRechargeGetLotteryDialog(home).apply { show() }
        first.findViewById<View>(R.id.iv_reward_dialog_close).performClick()
        val again = YZBFirstRechargeGetLotteryDialog(home).apply { show() }
        again.findViewById<View>(R.id.commit).performClick()
        assertFalse(again.isShowing)
    }

    @Test
    fun awardDialogAfterAFirstRechargeShowsThePaidOptionsAwards() {
        TestUsers.login(TestUsers.register())
        val home = TestUsers.open(HomeTabActivity::class.java)
        // The recharge page's options (hibi/recharge/award/list); once the 30 yuan one is paid, its awards are shown.
        val awards = UserRepository.getRechargeAwardInfo().blockingFirst()[1].detailList!!
        AutoService.loadAppModuleService()!!.showYZBFirstRechargeGetLotteryDialog(home, awards)
        val dialog = ShadowDialog.getLatestDialog() as YZBFirstRechargeGetLotteryDialog
        val gifts = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        TestUsers.await("the awards") { gifts.childCount.takeIf { it == awards.size } }
        assertTrue(TestUsers.texts(gifts).containsAll(awards.map { it.title }))
    }

    @Test
    fun claimWithoutRechargeIsRefusedAndTheOfferStays() {
        TestUsers.login(TestUsers.register())
        var awards: List<RechargeAward>? = null
        IApi.getRechargeList(emptyMap()).subscribe(object : AbstractRxJavaObserver<List<RechargeAward>>() {
            override fun onNext(t: List<RechargeAward>) { awards = t }
        })
        val offered = TestUsers.await("the award list") { awards }

        // The claim the first-recharge dialogs send (gw app/recharge/award/get) for the smallest tier.
        var answer: Any? = null
        IApi.receiveRechargeAward(mapOf("optionId" to offered.first().optionId.toString()))
            .subscribe(object : AbstractRxJavaObserver<Any>() {
                override fun onNext(t: Any) { answer = t }
                override fun onError(e: Throwable) { answer = e }
            })
        assertTrue(TestUsers.await("the answer") { answer } is ApiException)

        awards = null
        IApi.getRechargeList(emptyMap()).subscribe(object : AbstractRxJavaObserver<List<RechargeAward>>() {
            override fun onNext(t: List<RechargeAward>) { awards = t }
        })
        assertEquals(offered.map { it.optionId }, TestUsers.await("the award list again") { awards }.map { it.optionId })
    }
}
