/*
 * Base activity for a live anchor that streams and runs PK matches. It lazily builds a pusher
 * manager and several activity-scoped view models. On creation it seeds the ranking and task
 * models with the logged-in name. The inner dialog manager turns each PK dialog action into a
 * PusherManager or PKModel request: success opens the next dialog and failure shows a toast with
 * the error message. Subclasses implement the beauty dialog hooks and share one streamer params
 * object.
 */
package com.lorvedor.module.livestudio.activity

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.brivatix.commen.util.FastToast
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.evlivemodule.net.bean.pk.PkDesignateAnchorEntity
import com.lorvedor.evlivemodule.net.model.MicModel
import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.module.livestudio.AbstractPKDialogManager
import com.lorvedor.module.livestudio.AnchorStreamerParams
import com.lorvedor.module.livestudio.dialog.BeautyDialog
import com.lorvedor.module.livestudio.dialog.OnBeautyDialogActionListener
import com.lorvedor.module.livestudio.dialog.pk.DesignatePkAnchorListDialog
import com.lorvedor.module.livestudio.model.LiveStudioAnchorTaskModel
import com.lorvedor.module.livestudio.model.LiveStudioRealTimeRankingModel
import com.lorvedor.module.livestudio.model.StudioDanmakuModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache

abstract class BasePusherActivity : BaseRoomActivity() {

    /**
     * Built on first access from the network client's application context and this activity.
     */
    protected val mPusherManager by lazy { PusherManager(EVBaseNetworkClient.applicationContext, this) }

    /**
     * ViewModelProvider(this) ties each model to this activity, so repeated reads return the same
     * instance while the activity's view model store lives.
     */
    val mPKModel: PKModel by lazy { ViewModelProvider(this).get(PKModel::class.java) }

    protected val mMicModel: MicModel by lazy { ViewModelProvider(this).get(MicModel::class.java) }

    protected val mLiveStudioRealTimeRankingModel: LiveStudioRealTimeRankingModel by lazy { ViewModelProvider(this).get(LiveStudioRealTimeRankingModel::class.java) }

    protected val mLiveStudioAnchorTaskModel: LiveStudioAnchorTaskModel by lazy {
        ViewModelProvider(this).get(LiveStudioAnchorTaskModel::class.java)
    }

    protected val mStudioDanmakuModel by lazy { ViewModelProvider(this).get(StudioDanmakuModel::class.java)}

    /**
     * Assigned only in onCreate, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPKDialogManager: PKDialogManager

    /**
     * One instance is kept for the activity's life and handed out by onLiveStudioParams, so
     * subclass changes to it are seen by every caller.
     */
    protected val mAnchorStreamerParams = AnchorStreamerParams()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering the ranking model as an observer is its first access here, so this also
        // creates it, and from now on it receives this activity's lifecycle events.
        lifecycle.addObserver(mLiveStudioRealTimeRankingModel)
        mPKDialogManager = PKDialogManager(supportFragmentManager)
        mLiveStudioRealTimeRankingModel.setAnchorName(anchorName = LoginCache.name)
        mLiveStudioAnchorTaskModel.setClientType(true)
        mLiveStudioAnchorTaskModel.setAnchorName(anchorName = LoginCache.name)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onLiveStudioParams(): AnchorStreamerParams? {
        return mAnchorStreamerParams
    }

    inner class PKDialogManager(fragmentManager: FragmentManager) : AbstractPKDialogManager(fragmentManager) {
        override fun onShowPkExplainClick() {
            // On success the fetched rules go straight to the explain dialog; on failure only the
            // message is shown and the second error value is ignored.
            mPKModel.getPkRules(false, { showPkExplainDialog(it) }, { msg, _ ->
                FastToast.show(EVBaseNetworkClient.applicationContext, msg)
            })
        }

        override fun onApplyRandomPKClick() {
            // Random and one-way PK use the same request and differ only in the mode string passed
            // and in which waiting dialog opens on success.
            mPusherManager.applyRandomPK("0", { showRandomPKWaiting() }, {
                FastToast.show(EVBaseNetworkClient.applicationContext, it)
            })
        }

        override fun onOneWayPKClick() {
            mPusherManager.applyRandomPK("2", { showOneWayPKWaiting() }, {
                FastToast.show(EVBaseNetworkClient.applicationContext, it)
            })
        }

        override fun onCancelRandomPKClick() {
            // The success callback is empty, so only failures produce visible feedback.
            mPusherManager.cancelRandomPKApply({
            }, {
                FastToast.show(EVBaseNetworkClient.applicationContext, it)
            })
        }

        override fun onJoinDesignatePKModeClick() {
            mPusherManager.assignJoin({ showDesignatePkAnchorListDialog() }, {
                FastToast.show(EVBaseNetworkClient.applicationContext, it)
            })
        }

        override fun onLeaveDesignatePKModeClick() {
            mPusherManager.assignQuit({}, {
                FastToast.show(EVBaseNetworkClient.applicationContext, it)
            })
        }

        // Blocks until the anchor list request completes
        override fun getDesignatePkAnchorList(name: String): ArrayList<PkDesignateAnchorEntity> {
            val info = arrayListOf<DesignatePkAnchorListDialog.DesignatePkAnchorInfo>()
            // blockingSingle holds the calling thread until the request emits, and a failed
            // request surfaces here as an exception instead of a toast.
            val response = mPKModel.assignList(name).blockingSingle()
            response.data?.list?.forEach {
                info.add(
                    DesignatePkAnchorListDialog.DesignatePkAnchorInfo(
                        it.name ?: "",
                        it.nickname ?: "",
                        it.avatar ?: "",
                        it.fansCount
                    )
                )
            }
            // Returns the raw response list, or an empty list when the data or the list is null.
            return response.data?.list ?: arrayListOf()
        }

        override fun rejectRandomPKInvite() {
            // Only a successful reject closes the invite dialog and cancels waiting; on failure
            // the dialog stays open.
            mPusherManager.rejectRandomPKInvite({ dismissOneWayPKOrRandomPKDialogAndCancelWaiting() }, {
                FastToast.show(applicationContext, it)
            })
        }

        override fun acceptRandomPKInvite() {
            mPusherManager.acceptRandomPKInvite({}, {
                FastToast.show(applicationContext, it)
            })
        }

        override fun rejectDesignatePKInvite() {
            mPusherManager.rejectDesignatePKInvite({}, {
                FastToast.show(applicationContext, it)
            })
        }

        override fun acceptDesignatePKInvite() {
            mPusherManager.acceptDesignatePKInvite({}, {
                FastToast.show(applicationContext, it)
            })
        }

        override fun inviteDesignatePK(designatePkAnchorInfo: PkDesignateAnchorEntity) {
            // The invite is addressed by the anchor's name, and the same entity is passed to the
            // waiting dialog after success.
            mPusherManager.assignInvite(designatePkAnchorInfo.name, {
                showDesignateInviteWaitingDialog(designatePkAnchorInfo)
            }, {
                FastToast.show(applicationContext, it)

            })
        }
    }

    protected fun showBeautyDialog() {
        // Each new dialog gets a listener that forwards its show and hide events to this
        // activity's abstract hooks.
        BeautyDialog.Builder(supportFragmentManager)
            .setBeautyDialogActionListener(object : OnBeautyDialogActionListener {
                override fun onBeautyDialogShow() {
                    this@BasePusherActivity.onBeautyDialogShow()
                }

                override fun onBeautyDialogHidden() {
                    this@BasePusherActivity.onBeautyDialogHide()
                }

            })
            .create().show()
    }
    /**
     * Called when the beauty dialog appears and when it hides, so subclasses can adjust their own
     * UI around it.
     */
    abstract fun onBeautyDialogShow()

    abstract fun onBeautyDialogHide()

}
