/*
 * Lets the anchor open, price, cancel and answer solo calls. The init block subscribes to three
 * LiveDataBusX channels tied to the activity's lifecycle. An incoming call's JSON opens an invite
 * dialog, and the start and cancel events report true or false through liveSoloStatusCallback.
 * Accepting a caller posts to LiveSoloRepository, and on success the returned entity, flagged as
 * anchor, goes to the callback set by bindAcceptLiveSoloCallback. Prepare and cancel both pass
 * mVid to PrepareModel, so mVid must hold the current value before either runs.
 */
package com.lorvedor.module.livestudio.manager.solo

import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.livestudio.bean.message.MlStartResponse
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.lorvedor.module.livestudio.bean.solo.LiveSoloUserCall
import com.lorvedor.module.livestudio.dialog.CommonConfirmDialog
import com.lorvedor.module.livestudio.dialog.SoloChangePriceDialog
import com.lorvedor.module.livestudio.dialog.solo.LiveSoloInviteDialog
import com.lorvedor.module.livestudio.dialog.solo.LiveSoloNobodyCallDialog
import com.lorvedor.module.livestudio.model.PrepareModel
import com.lorvedor.module.livestudio.net.solo.LiveSoloRepository
import com.lorvedor.module.livestudio.util.PrepareUtils
import com.lorvedor.sdk.network.CustomObserver
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import com.brivatix.common.util.GsonUtils
import com.talteren.bridge.livedata.LiveDataBusX

/**
 * 主播端秘聊管理类
 */
class LiveStudioSoloAnchorManager(private val fragmentActivity: FragmentActivity) {

    /**
     * Built on first use and scoped to the activity's ViewModelProvider, so it is the same
     * PrepareModel instance other users of that activity's provider get.
     */
    private val prepareModel by lazy { ViewModelProvider(fragmentActivity).get(PrepareModel::class.java) }
    /**
     * Stays null until bindAcceptLiveSoloCallback runs; an accept that succeeds before then is
     * dropped by the safe call.
     */
    private var prepareToLiveSolo: ((AnchorAcceptSoloEntity2) -> Unit)? = null
    var liveSoloStatusCallback: ((Boolean) -> Unit)? = null
    var mVid = ""

    /**
     * 绑定接受秘聊成功后的回调
     */
    fun bindAcceptLiveSoloCallback(prepareToLiveSolo: (AnchorAcceptSoloEntity2) -> Unit) {
        this.prepareToLiveSolo = prepareToLiveSolo
    }

    fun bindLiveSoloStatus(liveSoloCallback: (Boolean) -> Unit) {
        this.liveSoloStatusCallback = liveSoloCallback
    }

    init {
        // The payload arrives as a JSON string, and every observer stops when the activity's
        // lifecycle ends.
        LiveDataBusX.getInstance().with("msg_solo_anchor_accept_for_live", String::class.java).observe(fragmentActivity) {
            showLiveSoloInviteCall(it)
        }
        LiveDataBusX.getInstance().with("prepare_to_home_cancel_ml", Boolean::class.java).observe(fragmentActivity) {
            liveSoloStatusCallback?.invoke(false)
        }
        LiveDataBusX.getInstance().with("prepare_to_home_start_ml", MlStartResponse::class.java).observe(fragmentActivity) {
            liveSoloStatusCallback?.invoke(true)
        }
    }

    /**
     * 展示对方呼叫的弹窗，可接受或拒绝
     */
    private fun showLiveSoloInviteCall(dataString: String) {
        // If parsing yields null, the method returns and no dialog appears.
        val entity = GsonUtils.fromJson(dataString, LiveSoloUserCall::class.java) ?: return
        // Cancelling the prepare cancels the whole solo through mlCancel rather than sending a
        // refusal for this caller.
        LiveSoloInviteDialog(fragmentActivity.supportFragmentManager, userCall = entity, acceptClickCallback = {
            soloInviteOperation(entity.user ?: "", 1)
        }, rejectClickCallback = {
            soloInviteOperation(entity.user ?: "", 0)
        }, cancelPrepareCallback = {
            liveSoloCancel()
        }).show()
    }

    // 接受或拒绝对方的呼叫
    private fun soloInviteOperation(name: String, accept: Int) {
        (LiveSoloRepository.liveSoloAnchorAccept(ArrayMap<String, String>().apply {
            this["userName"] = name
            // Only accept == 1 sends "true"; any other value, not just 0, sends "false".
            this["accept"] = if (accept == 1) "true" else "false"
        })).schedulerIOThreadToMainThread().subscribe(
            object : CustomObserver<AnchorAcceptSoloEntity2, Any>(EVBaseNetworkClient.applicationContext) {
                override fun onSuccess(t: AnchorAcceptSoloEntity2) {
                    // A refusal also reaches onSuccess but ends here; only an accept marks
                    // isAnchor and hands the entity on.
                    if (accept == 1) {
                        t.isAnchor = true
                        prepareToLiveSolo?.invoke(t)
                    }
                }

                override fun onOtherError(e: Throwable) {
                }

                override fun onFail(e: FailResponse<Any>?) {
                    // The freeze notice shows only for an accept and only when the server code is
                    // the string "60009".
                    if (accept == 1 && e?.code == "60009") CommonConfirmDialog(fragmentActivity.supportFragmentManager, "您秘聊功能已经被冻结，请联系管理员").show()
                }
            }
        )
    }

    fun anchorSoloClick() {
        // With solo already open, confirming does nothing and cancelling ends the solo; otherwise
        // the price dialog opens with PrepareUtils.soloPrice.
        if (PrepareUtils.isOpenSolo) {
            LiveSoloNobodyCallDialog(fragmentActivity.supportFragmentManager, sureCallback = {
            }, cancelCallback = {
                liveSoloCancel()
            }).show()
        } else {
            SoloChangePriceDialog(fragmentActivity, PrepareUtils.soloPrice) {
                liveSoloPrepare(it)
            }.show()
        }
    }

    fun liveSoloPrepare(price: Int) {
        // Negative prices are ignored. For example, -1 sends nothing, while 0 goes through as "0".
        if (price < 0) return
        prepareModel.mlStart(mVid, price.toString())
    }

    fun liveSoloCancel() {
        prepareModel.mlCancel(mVid)
    }

    companion object {
        const val ERR_SOLO_ANCHOR_FREEZE = 60009
    }
}
