/*
 * Shows a bottom-sheet gift panel where the user picks a regular gift, a graffiti gift or a
 * package (backpack) item, then sends, gives or uses it. The embedded gift view reports menu
 * switches and selections back through the two listener interfaces. Each selection callback sets
 * all three selection fields so that at most one is non-null, and updateSendButtonStatus turns
 * that state into button enablement. Regular gifts are handed to Builder callbacks, after an async
 * eligibility check for fans and guardian gifts. Graffiti and most package items go through
 * GiftModel instead. A forever-observer on the treasure chest list pops a TreasureChestDialog on
 * every emission until onDestroy removes it.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.FansOptionsResponse
import com.lorvedor.module.livestudio.bean.message.GuardianOptionsResponse
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean
import com.lorvedor.module.livestudio.databinding.DialogGiftBinding
import com.lorvedor.module.livestudio.dialog.ChangeNameDialog
import com.lorvedor.module.livestudio.dialog.ContinuousDeliveryDialog
import com.lorvedor.module.livestudio.dialog.DonateFriendDialog
import com.lorvedor.module.livestudio.dialog.HornRunwayDialog
import com.lorvedor.module.livestudio.dialog.NormalInputDialog
import com.lorvedor.module.livestudio.dialog.OpenVipDialog
import com.lorvedor.module.livestudio.dialog.TreasureChestDialog
import com.lorvedor.module.livestudio.fragment.gift.OnGiftSelectedListener
import com.lorvedor.module.livestudio.model.GiftModel
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.module.livestudio.view.OnGiftMenuSelectedListener
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.FastToast
import com.brivatix.common.util.Logger
import com.brivatix.common.util.PhoneUtils
import com.brivatix.common.util.StringUtils
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.pay.RechargeTypeManager
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.bean.PackageGift
import com.talteren.network.bean.UserLevelEntity
import com.talteren.network.repository.UserRepository
import com.talteren.network.util.AudienceInfoUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import kotlin.math.min

/**
 * The constructor is private, so instances come only from Builder.create(). The dialog keeps the
 * Builder itself and reads its fields when they are needed, so a builder changed after create()
 * affects later reads.
 */
class GiftDialog private constructor(
    internal val builder: Builder
) : BaseBottomDialog(
    builder.fragmentManager
), OnGiftMenuSelectedListener, OnGiftSelectedListener {


    /**
     * Keeps the backdrop almost fully transparent so the content behind the panel stays visible.
     */
    override fun onDimAmount(): Float? {
        return 0.1f
    }

    /**
     * Anchors the window to the bottom end. In portrait it fills the width; in landscape the width
     * is set to the value of PhoneUtils.getWindowsHeight, which makes a side panel. Height always
     * matches the parent, and the transparent background lets the layout draw its own panel shape.
     */
    override fun onCustomWindow(window: Window) {
        val params = window.attributes
        params.gravity = Gravity.END or Gravity.BOTTOM
        params.width = if (!PhoneUtils.isHorizontal(requireActivity())) {
            WindowManager.LayoutParams.MATCH_PARENT
        } else {
            PhoneUtils.getWindowsHeight(requireContext())
        }
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * The ViewModel is scoped to this dialog, so it lives and dies with the dialog rather than the
     * host activity.
     */
    private val mUserModel by lazy {
        ViewModelProvider(this@GiftDialog).get(UserModel::class.java)
    }

    /**
     * Assigned in onCreateView. Any access before that, or from a callback that runs before
     * inflation, throws UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: DialogGiftBinding

    /**
     * Scoped to this dialog, like mUserModel. It performs the graffiti send and package-use
     * requests and holds the treasure chest LiveData.
     */
    private val giftModel: GiftModel by lazy {
        ViewModelProvider(this).get(GiftModel::class.java)
    }

    companion object {
        private val TAG = GiftDialog::class.java.simpleName
    }

    /**
     * Inflated without a parent; window size and gravity come from onCustomWindow instead.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogGiftBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When opened outside a live room, the recharge hint starts hidden regardless of the
        // configured URL.
        if (builder.isFromOutOfLive) {
            setShowIvRechargeHint(false)
        }
        // The root fills the whole window (MATCH_PARENT), so a tap outside the inner panels closes
        // the dialog.
        mViewBinding.clRoot.setOnClickListener { dismiss() }
        mViewBinding.graffitiView.resetGraffitiView()
        mViewBinding.graffitiView.setClickListener {
            dismiss()
        }
        // Registering both listeners makes this dialog receive the menu, gift, graffiti, package
        // and clear-selection callbacks implemented below.
        mViewBinding.giftView.setOnGiftMenuSelectedListener(this)
        mViewBinding.giftView.setOnGiftSelectedListener(this)
        // Reverses the swap done in onGraffitiSelected: it hides the switch button and brings the
        // gift grid back.
        mViewBinding.graffitiView.switchGraffiti.setOnClickListener {
            mViewBinding.graffitiView.switchGraffiti.visibility = View.GONE
            mViewBinding.giftView.visibility = View.VISIBLE
        }
        //自己过来的布局
        mViewBinding.giftView.initView(
            childFragmentManager, builder.isAnchor,
            builder.isFromOutOfLive, builder.fansGroupId, builder.selectGiftId
        )
        // Opens the configured URL in a bottom web sheet at 70% height when one is set. Otherwise
        // it falls back to the app module's first-recharge dialog, but only if the module service
        // loads.
        mViewBinding.ivRechargeHint.setOnClickListener {
            if (!TextUtils.isEmpty(AppConfig.getBvUrl())) {
                AppConfig.getBvUrl()?.let {
                    WebViewBottomDialog.Builder(childFragmentManager)
                        .setUrl(it).setHeightPercent(0.7f).create().show()
                }
            } else {
                AutoService.loadAppModuleService()
                    ?.showYZBFirstRechargeSendLotteryDialog(requireActivity())
            }
        }
        // The noble entry is shown only to viewers; for anchors it is hidden.
        mViewBinding.tvOpenNoble.isVisible = !builder.isAnchor
        // Dismisses first so the VIP dialog is not stacked under this panel.
        mViewBinding.tvOpenNoble.setOnClickListener {
            dismiss()
            AutoService.loadAppModuleService()?.showVipDialog(requireActivity())
        }

        mViewBinding.btnRecharge.setOnClickListener {
            RechargeTypeManager.showRechargeSelection(requireActivity())
        }

        mViewBinding.btnConfirm.setOnClickListener {
            sendGift()
        }

        // Seeds the input dialog with the current count and writes the entered value back. The
        // dialog uses the host's fragment manager, not childFragmentManager.
        mViewBinding.countView.setOnClickListener {
            NormalInputDialog(
                builder.fragmentManager,
                mViewBinding.countView.currentCount
            ) { count ->
                mViewBinding.countView.setCount(count)
            }.show()
        }

        mViewBinding.tvPackageRecord.setOnClickListener {
            showPackageRecordDialog()
        }
        mViewBinding.btnGive.setOnClickListener {
            packageGive()
        }
        mViewBinding.btnUse.setOnClickListener {
            packageUse()
        }
        // Shows the cached balance once right away, then again each time the user model reports an
        // asset update.
        refreshAsset()
        mUserModel.assets { refreshAsset() }
        // observeForever is not tied to a lifecycle, so the observer stays registered until
        // onDestroy removes the same instance.
        giftModel.treasureChestList.observeForever(treasureChestListObserver)
    }

    /**
     * Removing the observer here pairs with the observeForever call in onViewCreated; without it,
     * new chest lists would still try to open dialogs after this one is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        giftModel.treasureChestList.removeObserver(treasureChestListObserver)
    }

    /**
     * Reads the locally cached asset rather than querying the server. Each line is "label:value";
     * for example, an ecoin of 120 shows as the coin label, a colon and 120.
     */
    private fun refreshAsset() {
        val asset = AppLocalConfig.getAsset()
        mViewBinding.tvBalance.text = String.format(
            "%s:%s", context?.getString(R.string.default_coin_amount_get),
            asset.ecoin.toString()
        )
        mViewBinding.tvDiamonds.text = String.format(
            "%s:%s", context?.getString(R.string.diamonds),
            asset.barley.toString()
        )
    }

    private fun initView() {
        context?.resources?.displayMetrics?.heightPixels?.let {
            Logger.i(TAG, "heightPixels = $it")
            val layoutParams = mViewBinding.clRoot.layoutParams
            layoutParams.height = it - 100
            mViewBinding.clRoot.layoutParams = layoutParams
        }
        mViewBinding.clRoot.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 切换礼物菜单回调，[tabId] 为当前菜单，
     *
     * [isGraffiti] 为 true 时是涂鸦菜单，不显示下方充值提示
     *
     * [isPackage] 为 true 时是背包菜单
     */
    override fun onGiftMenuSelected(tabId: Int, isGraffiti: Boolean, isPackage: Boolean) {
        // The graffiti canvas appears only when the graffiti tab is active and a graffiti gift is
        // already chosen. The gift and package groups are opposites: a package tab hides the gift
        // group and shows the package group.
        mViewBinding.graffitiView.isVisible = isGraffiti && mGraffitiBean != null
        setShowIvRechargeHint(!isGraffiti)
        mViewBinding.groupGift.isGone = isPackage
        mViewBinding.groupPackage.isGone = !isPackage
        updateSendButtonStatus()
    }

    /**
     * The hint becomes visible only if defaultShow is true and a non-empty URL is configured;
     * every other case hides it.
     */
    private fun setShowIvRechargeHint(defaultShow: Boolean) {
        if (defaultShow) {
            if (!TextUtils.isEmpty(AppConfig.getBvUrl())) {
                mViewBinding.ivRechargeHint.visibility = View.VISIBLE
                mViewBinding.ivRechargeHint.setImageResource(R.mipmap.ic_vip_recharge)
            } else {
                mViewBinding.ivRechargeHint.visibility = View.GONE
            }
        } else {
            mViewBinding.ivRechargeHint.visibility = View.GONE
        }
    }

    /**
     * Every regular gift tap goes through the usability check before it can become the selection.
     */
    override fun onGiftSelected(giftsBean: DBResourcesGiftEntity) {
        checkGiftUsable(giftsBean)
    }

    /**
     * 检测用户选中礼物是否可用
     */
    private fun checkGiftUsable(bean: DBResourcesGiftEntity) {
        // A VIP gift is allowed when the cached user's noble level, or 0 without a user, is at
        // least the gift's level. For example, level 2 against a gift needing 3 fails, so the
        // selection is cleared 500 ms later and the open-VIP prompt is shown.
        when (bean.type) {
            7 -> {// vip
                val user = AppLocalConfig.getUser()
                if ((user?.nobleLevel ?: 0) >= bean.nobleLevel) {
                    giftSendEnable(bean)
                } else {
                    mViewBinding.giftView.postDelayed({
                        // 隐藏贵族礼物选择
                        mViewBinding.giftView.clearSelected()
                    }, 500)
                    OpenVipDialog(requireContext()) {
                        dismiss()
                        AutoService.loadAppModuleService()?.showVipDialog(requireActivity())
                    }.show()
                }
            }
            12 -> {// 粉丝团
                // The fans check is asynchronous. Until it answers, the previous selection stays
                // in place; on failure the gift view's selection is cleared.
                sendFansGift(bean, builder.remoteName) {
                    if (!it) {
                        mViewBinding.giftView.clearSelected()
                    } else {
                        giftSendEnable(bean)
                    }
                }
            }

            8 -> {// 守护
                // Same flow as the fans check, but guardian gifts with guardianLevel 0 pass
                // without a request (see sendGuardGift).
                sendGuardGift(bean, builder.remoteName) {
                    if (!it) {
                        mViewBinding.giftView.clearSelected()
                    } else {
                        giftSendEnable(bean)
                    }
                }
            }
            else -> {
                giftSendEnable(bean)
            }
        }
    }

    /**
     * Makes the regular gift the only selection and wipes any graffiti drawing, so the confirm
     * button sends this gift.
     */
    private fun giftSendEnable(bean: DBResourcesGiftEntity) {
        mGiftsBean = bean
        mGraffitiBean = null
        mPackageBean = null
        mViewBinding.graffitiView.resetGraffitiView()
        updateSendButtonStatus()
    }

    /**
     * Swaps the gift grid for the graffiti canvas and passes it the picture, id and cost. A null
     * picture becomes an empty string.
     */
    override fun onGraffitiSelected(giftsBean: DBResourcesGiftEntity) {
        mGiftsBean = null
        mGraffitiBean = giftsBean
        mPackageBean = null
        mViewBinding.graffitiView.isVisible = true
        mViewBinding.giftView.isVisible = false
        mViewBinding.graffitiView.switchGraffiti.isVisible = true
        mViewBinding.graffitiView.setPicId(
            giftsBean.pic ?: "", giftsBean.id,
            giftsBean.cost
        )
        mViewBinding.graffitiView.setCostAndType(giftsBean.cost, giftsBean.costType)
        updateSendButtonStatus()
    }

    /**
     * Caps the count at the number owned and presets it to the item's use_number. For example,
     * number 5 and use_number 1 give a count of 1 with a maximum of 5.
     */
    override fun onPackageSelected(packageGift: PackageGift) {
        mGiftsBean = null
        mGraffitiBean = null
        mPackageBean = packageGift
        mViewBinding.countView.setMaxCount(packageGift.number)
        mViewBinding.countView.setCount(packageGift.use_number)
        mViewBinding.graffitiView.resetGraffitiView()
        updateSendButtonStatus()
    }

    /**
     * Resets the count limit to 1 and disables all three action buttons through
     * updateSendButtonStatus.
     */
    override fun onClearSelected() {
        mGiftsBean = null
        mGraffitiBean = null
        mPackageBean = null
        mViewBinding.countView.setMaxCount(1)
        mViewBinding.graffitiView.resetGraffitiView()
        updateSendButtonStatus()
    }

    /**
     * Kept as a field so the rename request's success callback can close the dialog that started
     * it.
     */
    var mChangeNameDialog: ChangeNameDialog? = null
    /**
     * Together with the next two fields, this forms the current selection. Every selection
     * callback sets all three, so at most one is non-null at a time.
     */
    private var mGiftsBean: DBResourcesGiftEntity? = null
    private var mGraffitiBean: DBResourcesGiftEntity? = null
    private var mPackageBean: PackageGift? = null

    /**
     *  更新发送按钮状态，如果有选中礼物才生效
     */
    private fun updateSendButtonStatus() {
        // Regular and graffiti selections enable only Confirm, a package item enables only Give
        // and Use, and no selection disables all three.
        when {
            mGiftsBean != null -> {
                mViewBinding.btnConfirm.isEnabled = true
                mViewBinding.btnGive.isEnabled = false
                mViewBinding.btnUse.isEnabled = false
            }
            mGraffitiBean != null -> {
                mViewBinding.btnConfirm.isEnabled = true
                mViewBinding.btnGive.isEnabled = false
                mViewBinding.btnUse.isEnabled = false
            }
            mPackageBean != null -> {
                mViewBinding.btnConfirm.isEnabled = false
                mViewBinding.btnGive.isEnabled = true
                mViewBinding.btnUse.isEnabled = true
            }
            else -> {
                mViewBinding.btnGive.isEnabled = false
                mViewBinding.btnUse.isEnabled = false
                mViewBinding.btnConfirm.isEnabled = false
            }
        }
    }

    /**
     *  发送礼物
     *
     */
    private fun sendGift() {
        // A regular gift takes precedence over graffiti; with neither selected, nothing happens.
        when {
            mGiftsBean != null -> sendGift(mGiftsBean!!)
            mGraffitiBean != null -> sendGraffiti(mGraffitiBean!!)
            else -> return
        }
    }

    /**
     * Gives the selected package item to a friend, using the count view's value and the tool_id as
     * a string. On success it shows a toast and reloads the package list so the remaining quantity
     * updates.
     */
    private fun packageGive() {
        mPackageBean ?: run {
            FastToast.show(context?.applicationContext, "请选择背包物品")
            return
        }
        val count = mViewBinding.countView.currentCount
        FastToast.show(context?.applicationContext,
            "赠送背包中的 ${mPackageBean?.tool_name} $count" + "个"
        )
        DonateFriendDialog(
            requireContext(), count, mPackageBean?.tool_name ?: "",
            mPackageBean?.tool_id.toString()
        ) {
            Toast.makeText(context, context?.getString(R.string.txt_donate_success), Toast.LENGTH_SHORT)
                .show()
            mViewBinding.giftView.refreshPackage()
        }.show()
    }

    /**
     * Dispatches on the package item's type. Inside run, type, tool_id, use_number and tool_name
     * refer to the selected PackageGift.
     */
    private fun packageUse() {
        mPackageBean ?: run {
            FastToast.show(context?.applicationContext, "请选择背包物品")
            return
        }
        val count = mViewBinding.countView.currentCount
        mPackageBean?.run {
            when (type) {
                // The third lambda receives the requested count, clamped to the number owned. For
                // example, a request of 10 with 4 owned uses 4; a result below 1 shows the
                // out-of-bounds hint and sends nothing.
                9 -> {
                    ContinuousDeliveryDialog(
                        requireContext(), {}, {},
                        { continuousCount: Int ->
                            val actual = min(continuousCount, mPackageBean?.number ?: 0)
                            if (actual < 1) {
                                com.brivatix.commen.util.FastToast.show(context, R.string.gift_send_number_out_of_bounds_hint)
                            } else {
                                giftModel.usePackageGift(type, tool_id.toString(), actual.toString()) {
                                    mViewBinding.giftView.refreshPackage()
                                }
                            }
                        }
                    ).show()
                }
                13 -> {
                    // 拓展礼 更换昵称
                    var activity: Activity? = null
                    if (getActivity() != null) {
                        activity = getActivity()
                    }
                    mChangeNameDialog = activity?.let {
                        ChangeNameDialog(it)
                        { nickName ->
                            giftModel.usePackageGift(tool_id.toString(), nickName) {
                                mChangeNameDialog?.dismiss()
                                mViewBinding.giftView.refreshPackage()
                            }
                        }
                    }
                    mChangeNameDialog?.apply {
                        this.show()
                    }
                }
                // Closes this panel first, then invokes the listener 100 ms later on the main
                // looper. Here this refers to the PackageGift, so the listener receives the dialog
                // and the item.
                18 -> {
                    // 全服世界广播走送礼流程
                    dismiss()
                    mHandler.postDelayed({
                        //使用全服广播
                        builder.useWorldLoudspeakerListener?.invoke(this@GiftDialog,this)
                    }, 100)
                }
                // The chosen count is only a threshold; the request always sends use_number. For
                // example, with use_number 10, a count of 12 sends 10 and a count of 8 shows the
                // toast.
                7 -> {
                    // 碎片合成
                    if (count < use_number) {
                        FastToast.show(
                            EVBaseNetworkClient.getApplicationContext(),
                            String.format("%s个碎片才可以兑换哦～", use_number)
                        )
                        return
                    }
                    giftModel.usePackageGift(
                        type, tool_id.toString(), use_number.toString()
                    ) {
                        mViewBinding.giftView.refreshPackage()
                    }
                }
                17 -> {
                    // 发送跑道礼
                    HornRunwayDialog(requireContext(),{message -> giftModel.usePackageGiftRunway(tool_id.toString(),message) { mViewBinding.giftView.refreshPackage() } }).show()
                }
                // Any count other than exactly 1 is rejected with a toast.
                3 -> {
                    // 坐骑每次只能使用一个
                    if (count != 1) {
                        FastToast.show(context, "坐骑一次只能使用一个")
                    } else {
                        giftModel.usePackageGift(type, tool_id.toString(), "1") {
                            mViewBinding.giftView.refreshPackage()
                        }
                    }
                }
                // Uses the chosen count and reloads the package list on success.
                14 -> {
                    giftModel.usePackageGift(
                        type, tool_id.toString(), count.toString(),
                        { mViewBinding.giftView.refreshPackage() }
                    )
                }
                // On success it shows the item name and reloads the list; the trailing lambda
                // shows the server's failure message.
                6 -> {
                    giftModel.usePackageGift(
                        type, tool_id.toString(), count.toString(),
                        {
                            FastToast.show(requireContext(), "发送" + tool_name + " 成功")
                            mViewBinding.giftView.refreshPackage()
                        }
                    ) { message ->
                        FastToast.show(requireContext(), message)
                    }
                }
                else -> {
                    // Item types without their own branch are passed to the host with the chosen
                    // count.
                    builder.packageSendListener?.invoke(
                        this@GiftDialog,
                        mPackageBean!!, count
                    )
                }
            }
        }
    }

    /**
     *  发送普通礼物
     */
    private fun sendGift(gift: DBResourcesGiftEntity) {
        // The VIP check here reads AudienceInfoUtils.nobleLevel, not the cached user used in
        // checkGiftUsable. VIP, fans and guardian gifts invoke the callback without dismissing,
        // while other types dismiss first.
        when (gift.type) {
            7 -> {// vip
                if (AudienceInfoUtils.nobleLevel < gift.nobleLevel) {
                    OpenVipDialog(requireContext()) {
                        dismiss()
                        AutoService.loadAppModuleService()?.showVipDialog(requireActivity())
                    }.show()
                } else {
                    builder.sendGiftClickListener?.invoke(this@GiftDialog, gift)
                }
            }
            12 -> {// 粉丝团
                sendFansGift(gift, builder.remoteName) {
                    if (it) {
                        builder.sendGiftClickListener?.invoke(this@GiftDialog, gift)
                    }
                }
            }

            8 -> {// 守护
                sendGuardGift(gift, builder.remoteName) {
                    if (it) {
                        builder.sendGiftClickListener?.invoke(this@GiftDialog, gift)
                    }
                }
            }
            else -> {
                dismiss()
                builder.sendGiftClickListener?.invoke(this@GiftDialog, gift)
            }
        }
    }

    /**
     *  发送涂鸦礼物
     */
    private fun sendGraffiti(bean: DBResourcesGiftEntity) {
        // 判断涂鸦数量
        if (mViewBinding.graffitiView.getList().size < mViewBinding.graffitiView.getMin()) {
            // Reached when the drawing has fewer points than the canvas minimum; the toast
            // includes that minimum.
            FastToast.show(
                context?.applicationContext,
                getString(R.string.draw_at_least_10_to_send, mViewBinding.graffitiView.getMin())
            )
            return
        }

        // 判断涂鸦金额是否足够
        if (bean.costType == 1) {
            // Only cost type 1 is checked against the coin balance. For example, a drawing
            // totalling 120 with a balance of 100 opens the recharge selection and aborts the
            // send.
            if (mViewBinding.graffitiView.getTotalCost() > AudienceInfoUtils.gCoin) {
                RechargeTypeManager.showRechargeSelection(requireContext())
                FastToast.show(requireContext(), "你的账户余额不足，请先充值")
                return
            }
        }

        // The status bar height is sent with the canvas size and the point list.
        val top = getStatusBarHeight(requireContext())
        giftModel.sendGraffiti(
            mViewBinding.graffitiView.getDrawWidth(),
            mViewBinding.graffitiView.getDrawHeight(), top, mViewBinding.graffitiView.getList()
        ) {
            // On success the canvas is cleared before the dialog closes, so a reopened panel
            // starts blank.
            mViewBinding.graffitiView.resetGraffitiView()
            dismiss()
            FastToast.show(context?.applicationContext, "发送涂鸦礼物：${bean.name} 成功")
        }
    }

    /**
     *  展示赠送历史记录
     *
     */
    private fun showPackageRecordDialog() {
        // Shown on the host's fragment manager, so it does not depend on this dialog staying open.
        PackageRecordDialog.Builder(builder.fragmentManager)
            .create()
            .show()
    }

    /**
     * Reports eligibility through the callback instead of a return value. guardianLevel 0 answers
     * true at once; otherwise the guardian-options request yields true on success and false on a
     * failure response or error, delivered on the main thread.
     */
    private fun sendGuardGift(
        bean: DBResourcesGiftEntity, name: String?,
        giftSendEnableCallback: (Boolean) -> Unit
    ) {
        if (bean.guardianLevel == 0) {
            giftSendEnableCallback(true)
            return
        }
        GiftRepository.guardianOptions(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<GuardianOptionsResponse, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(data: GuardianOptionsResponse) {
                    giftSendEnableCallback(true)
                }

                override fun onFail(data: FailResponse<Any>?) {
                    giftSendEnableCallback(false)
                }

                override fun onOtherError(t: Throwable) {
                    giftSendEnableCallback(false)
                }
            })
    }

    /**
     * Always queries fans options for the given name. The callback gets true only from onSuccess,
     * and false from a failure response or error.
     */
    private fun sendFansGift(
        bean: DBResourcesGiftEntity, name: String?,
        giftSendEnableCallback: (Boolean) -> Unit
    ) {
        var isSuccess = false
        GiftRepository.fansOptions(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<FansOptionsResponse, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(data: FansOptionsResponse) {
                    isSuccess = true
                    giftSendEnableCallback(isSuccess)
                }

                override fun onFail(data: FailResponse<Any>?) {
                    giftSendEnableCallback(isSuccess)
                }

                override fun onOtherError(t: Throwable) {
                    giftSendEnableCallback(isSuccess)
                }
            })
    }

    private fun getUserLevel() {
        UserRepository.getUserLevel()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomObserver<UserLevelEntity, Any>(EVBaseNetworkClient.getApplicationContext()) {
                override fun onSuccess(data: UserLevelEntity) {
                    mViewBinding.giftView.setUserLevel(
                        data.currentLevel ?: "0",
                        data.needExp ?: "0",
                        StringUtils.formatToInt(data.percent)
                    )
                    mViewBinding.giftView
                        .setOnShowDescClickListener { dismiss() }
                }

                override fun onFail(data: FailResponse<Any>?) {}

                override fun onOtherError(t: Throwable) {}
            })
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when the resource
     * id is not found.
     */
    private fun getStatusBarHeight(context: Context): Int {
        val resourceId: Int =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        var height = 0
        if (resourceId > 0) {
            height = context.resources.getDimensionPixelOffset(resourceId)
        }
        return height
    }

    /**
     * Lazy creation returns the same instance each time, which removeObserver needs in order to
     * match the instance registered by observeForever.
     */
    private val treasureChestListObserver by lazy {
        TreasureChestListObserver()
    }

    /**
     * Bound to the main looper, so the delayed loudspeaker callback runs on the UI thread.
     */
    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Each emission opens a new TreasureChestDialog with that list; earlier ones are not closed
     * here.
     */
    inner class TreasureChestListObserver : Observer<ArrayList<TreasureChestBean>> {
        override fun onChanged(data: ArrayList<TreasureChestBean>) {
            TreasureChestDialog(requireContext())
                .upData(data)
                .show()
        }
    }

    /**
     * Collects the settings and host callbacks that the dialog reads later. Each setter returns
     * the builder so calls can be chained.
     */
    class Builder constructor(
        val fragmentManager: FragmentManager
    ) {
        /**
         * When true, the recharge hint starts hidden, and the flag is passed on to the gift view's
         * initView.
         */
        internal var isFromOutOfLive: Boolean = false

        internal var isAnchor: Boolean = false

        /**
         * Passed as the name to the fans and guardian option requests.
         */
        internal var remoteName: String? = null

        internal var remoteNickname: String? = null

        internal var vid: String? = null

        internal var remoteAvatar: String? = null

        /**
         * Passed to the gift view's initView together with selectGiftId.
         */
        internal var fansGroupId: String? = null

        internal var selectGiftId: Int? = null

        /**
         * Invoked for regular gifts once the VIP, fans or guardian checks pass.
         */
        var sendGiftClickListener: ((
            view: GiftDialog, bean: DBResourcesGiftEntity
        ) -> Unit)? = null

        /**
         * Invoked 100 ms after the dialog dismisses itself for package type 18.
         */
        var useWorldLoudspeakerListener: ((GiftDialog,
                                                    bean: PackageGift) -> Unit)? = null

        /**
         * Receives package items whose type has no dedicated branch in packageUse, together with
         * the chosen count.
         */
        var packageSendListener: ((
            view: GiftDialog, bean: PackageGift, count: Int
        ) -> Unit)? = null

        /** 是否是自己过来的，多个地方都要使用，如果是自己过来的，那么有些交互和之前就会有所不同*/
        fun isFromOutOfLive(isOpenFromUserCenter: Boolean): Builder {
            this.isFromOutOfLive = isOpenFromUserCenter
            return this
        }

        fun isAnchor(isAnchor: Boolean): Builder {
            this.isAnchor = isAnchor
            return this
        }

        fun setRemoteName(remoteName: String?): Builder {
            this.remoteName = remoteName
            return this
        }

        fun setRemoteNickname(remoteNickname: String?): Builder {
            this.remoteNickname = remoteNickname
            return this
        }

        fun setVid(vid: String?): Builder {
            this.vid = vid
            return this
        }

        fun setRemoteAvatar(remoteAvatar: String?): Builder {
            this.remoteAvatar = remoteAvatar
            return this
        }

        fun setFansGroupId(fansGroupId: String?): Builder {
            this.fansGroupId = fansGroupId
            return this
        }

        fun setSelectGiftId(selectGiftId: Int?): Builder {
            this.selectGiftId = selectGiftId
            return this
        }

        /** 送礼物回调*/
        fun setSendGiftListener(listener: ((
            view: GiftDialog, bean: DBResourcesGiftEntity
        ) -> Unit)?): Builder {
            this.sendGiftClickListener = listener
            return this
        }

        /** 使用世界广播回调*/
        fun setUseWorldLoudspeakerListener(listener: ((GiftDialog,
                                                       bean: PackageGift) -> Unit)?): Builder {
            this.useWorldLoudspeakerListener = listener
            return this
        }

        /** 使用背包礼物回调*/
        fun setPackageGiftSendListener(listener: ((
            view: GiftDialog, bean: PackageGift, count: Int
        ) -> Unit)?): Builder {
            this.packageSendListener = listener
            return this
        }

        /**
         * Passes this builder itself to the dialog.
         */
        fun create(): GiftDialog {
            return GiftDialog(this)
        }
    }
}
