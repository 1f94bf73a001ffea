/*
 * Shows the occupant of a level-1 seat in a live studio and reacts to seat-grab results. After
 * init stores the models, every result posted to lvModel.mSeatInfoEntity either raises a dialog or
 * toast on failure or goes to updateSeatData on success. updateSeatData reveals the view and sets
 * the avatar and ivSeatHg images. The Context given to init is kept for dialogs and click handling
 * until the lifecycle owner is destroyed.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.dialog.MoneyNotEnoughDialog
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioChairBinding
import com.brivatix.common.lifecycle.ImpLifeCycleObserver
import com.brivatix.common.lifecycle.LifecycleObserverAdapter
import com.brivatix.common.util.FastToast
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.SingleSeatInfoEntity
import com.talteren.network.model.LiveStudioModel
import com.talteren.network.util.UmengUtils

class LiveStudioChairView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), ImpLifeCycleObserver {
    private val mViewBinding: ViewLiveStudioChairBinding =
        ViewLiveStudioChairBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only in init and read only by the click handler.
     */
    private var mIsRecording = false
    /**
     * The seat last shown by updateSeatData, or null before the first update or when the response
     * had no level1.
     */
    private var mSeatLevel1: SingleSeatInfoEntity? = null
    /**
     * Held separately from the view's own context so onDestroy can drop it; clicks do nothing
     * while it is null.
     */
    private var activity: Context? = null
    private lateinit var lvModel: LiveStudioModel
    private lateinit var usModel: UserModel
    /**
     * Call this before the view is used, because the lateinit models are only assigned here.
     */
    fun init(
        owner: LifecycleOwner?, lvModel: LiveStudioModel, usModel: UserModel,
        activity: Context, isRecording: Boolean
    ) {
        mIsRecording = isRecording
        this.activity = activity
        // Registers this view through the adapter so that onDestroy below runs when the owner is
        // destroyed.
        owner?.lifecycle?.addObserver(LifecycleObserverAdapter(owner, this))
        this.lvModel = lvModel
        this.usModel = usModel
        // With a null owner nothing is observed, and seat data arrives only through direct calls
        // to updateSeatData.
        owner?.let {
            // A response with isSuccess true but null data still takes the failure branch.
            lvModel.mSeatInfoEntity.observe(owner, Observer { response ->
                if (!response.isSuccess || response.data == null) {
                    // The error case is chosen by exact match on response.message, and any other
                    // message gets the generic failure toast.
                    if (response.message == "E_ECOIN_NOT_ENOUGH") {
                        MoneyNotEnoughDialog(activity)
                            .setTip("你的账户余额不足，请先充值").show()
                    } else if (response.message == "E_GRAB_SEAT_VIP_LIMIT_FAIL") {
                        FastToast.show(
                            EVBaseNetworkClient.getApplicationContext(),
                            context.getString(R.string.other_is_vip_cant_fight)
                        )
                    } else {
                        FastToast.show(
                            EVBaseNetworkClient.getApplicationContext(),
                            context.getString(R.string.fight_seat_failure)
                        )
                    }
                } else {
                    updateSeatData(response.data)
                }
                // Runs after every response, whether it succeeded or failed, with an empty
                // callback.
                usModel.assets {}
            })
        }
    }

    /**
     * Always makes the whole view visible, even when the seat is empty.
     */
    fun updateSeatData(mSeatInfoEntity: SeatInfoEntity?) {
        visibility = View.VISIBLE
        mSeatLevel1 = mSeatInfoEntity?.level1
        // This writes level 1 into the entity that was passed in, so the caller's object changes
        // too.
        mSeatLevel1?.level = 1
        // A seat with no level1 or an empty name counts as vacant. The avatar is GONE, but
        // ivSeatHg is only INVISIBLE, so the layout keeps its space.
        if (mSeatLevel1 == null || TextUtils.isEmpty(mSeatLevel1?.name)) {
            mViewBinding.ivSeatHeader.visibility = View.GONE
            mViewBinding.ivSeatHg.visibility = View.INVISIBLE
        } else {
            mViewBinding.ivSeatHeader.visibility = View.VISIBLE
            mViewBinding.ivSeatHg.visibility = View.VISIBLE
            // Reads the same level1 object held in mSeatLevel1, and a null flag counts as false.
            // For example, a named seat with isLive_stealth true shows ic_mystery_man instead of
            // loading logourl.
            val isLiveStealath = mSeatInfoEntity?.level1?.isLive_stealth ?: false
            if (isLiveStealath) {
                mViewBinding.ivSeatHeader.setImageResource(R.mipmap.ic_mystery_man)
            } else {
                // A null logourl becomes an empty string, and zj_head_n_img is given to the loader
                // as the fallback image.
                GlideUtil.load(
                    mViewBinding.ivSeatHeader,
                    mSeatLevel1?.logourl.orEmpty(),
                    R.mipmap.zj_head_n_img
                )
            }
        }
    }

    private fun isMoneyEnough(): Boolean {
        if (AppLocalConfig.getAsset().ecoin < (mSeatLevel1?.next_ecoin ?: 0)) {
            activity?.let { activity ->
                MoneyNotEnoughDialog(activity)
                    .setTip("你的账户余额不足，请先充值").show()
            }
            return false
        }
        return true
    }

    private fun requestFightSeat() {
        usModel.assets {
            if (isMoneyEnough()) {
                mSeatLevel1?.let {
                    lvModel.grabASeat(
                        AnchorInfoUtils.getVid(), AnchorInfoUtils.getAnchorName(),
                        it.level, it.next_ecoin
                    )
                }
            }
        }
    }

    /**
     * Releases the stored Context when the owner is destroyed.
     */
    override fun onDestroy(mLifecycleOwner: LifecycleOwner) {
        activity = null
    }

    override fun onResume(mLifecycleOwner: LifecycleOwner) {}
    override fun onPause(mLifecycleOwner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onCreate(owner: LifecycleOwner) {}

    private fun showFightSeatDialog(
        context: Context,
        isRecording: Boolean,
        seatInfoEntity: SingleSeatInfoEntity?
    ) {
    }

    /**
     * Starts hidden so the view appears only once updateSeatData runs. In the layout editor it
     * stays visible for previewing.
     */
    init {
        visibility = View.GONE
        if (isInEditMode) {
            visibility = View.VISIBLE
        }
        // The analytics event is logged on every click, even when activity is null.
        setOnClickListener {
            activity?.let { a ->
                showFightSeatDialog(a, mIsRecording, mSeatLevel1)
            }
            UmengUtils.onEvent(UmengUtils.UMENG_throne)
        }
    }
}
