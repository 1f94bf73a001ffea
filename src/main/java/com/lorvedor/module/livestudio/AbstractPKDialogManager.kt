/*
 * Keeps the PK dialogs of a live room behind one FragmentManager and sends their button clicks to
 * abstract callbacks that a subclass implements. Callers use the public show and close methods.
 * The private getters build each dialog with its listeners, and most of them cache it in a
 * nullable field that closeAllPKDialog later dismisses. The designate flow chains dialogs: the
 * entrance dialog opens the join confirmation, and the anchor list leads either to a leave
 * confirmation or to an invite. Received requests go to the accept or reject callback that matches
 * their type.
 */
package com.lorvedor.module.livestudio

import android.view.View
import androidx.fragment.app.FragmentManager
import com.lorvedor.evlivemodule.net.bean.pk.PKRulesItemEntity
import com.lorvedor.evlivemodule.net.bean.pk.PkDesignateAnchorEntity
import com.lorvedor.evlivemodule.parser.pk.PkRefuseEntity
import com.lorvedor.module.livestudio.dialog.pk.DesignatePkAnchorListDialog
import com.lorvedor.module.livestudio.dialog.pk.PKDesignateInviteWaitingDialog
import com.lorvedor.module.livestudio.dialog.pk.PKEntranceDialog
import com.lorvedor.module.livestudio.dialog.pk.PKMatchingDialog
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.dialog.pk.JoinDesignatePKModeConfirmDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.LeaveDesignatePKModeConfirmDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKExplainDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKInviteRejectedDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKReceivedApplyDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKTipDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.RulesEntity

/**
 * Owns every PK dialog shown through one FragmentManager, while the subclass supplies the actions
 * behind them. Most dialogs are built once and reused. The tip, invite-waiting and received-request
 * dialogs are rebuilt on each call, and the two matching dialogs are created lazily.
 */
abstract class AbstractPKDialogManager(private val fragmentManager: FragmentManager) {

    companion object {
        private val TAG = AbstractPKDialogManager::class.java.simpleName
    }


    /**
     * Built on first use and kept; closeAllPKDialog and showPKReceivedApplyDialog dismiss it only
     * if it was ever built.
     */
    private var mPKEntranceDialog: PKEntranceDialog? = null

    /**
     * Only the designate button does not call the subclass directly: it shows the join
     * confirmation, and onJoinDesignatePKModeClick runs from that dialog's confirm button.
     */
    private fun getPKEntranceDialog(): PKEntranceDialog {
        if (null == mPKEntranceDialog) {
            mPKEntranceDialog = PKEntranceDialog.Builder(fragmentManager)
                    .setOnPKExplainClickListener {
                        onShowPkExplainClick()
                    }
                    .setOnRandomPKClickListener {
                        onApplyRandomPKClick()
                    }
                    .setOnDesignatePKClickListener {
                        getJoinDesignatePKModeConfirmDialog().show()
                    }
                    .setOnPkOneWayClickListener {
                        onOneWayPKClick()
                    }
                    .setOnCancelApplyClickListener {
                        onCancelRandomPKClick()
                    }
                    .create()
        }
        return mPKEntranceDialog!!
    }

    /**
     * Holds the last tip built, so the next show call or closeAllPKDialog can dismiss it before it
     * is replaced.
     */
    private var mPKTipDialog: PKTipDialog? = null

    /**
     * Always builds a new dialog and overwrites the field without dismissing the old one, so the
     * public showPKTipDialog overloads dismiss it first; those callers pass exactly one of resId
     * and view.
     */
    private fun getPKTipDialog(resId: Int?, view: View?, message: String?, time: Long = 10): PKTipDialog {
        mPKTipDialog = PKTipDialog.Builder(fragmentManager)
                .setIcon(resId)
                .setView(view)
                .setMessage(message)
                .setTime(time)
                .create()


        return mPKTipDialog!!
    }

    private var mDesignateInviteWaitingDialog: PKDesignateInviteWaitingDialog? = null
    /**
     * Rebuilt on every call because the invited anchor goes into the constructor;
     * showDesignateInviteWaitingDialog dismisses the previous one first.
     */
    private fun getPKDesignateInvite(anchorEntity: PkDesignateAnchorEntity): PKDesignateInviteWaitingDialog {
        mDesignateInviteWaitingDialog = PKDesignateInviteWaitingDialog(fragmentManager, anchorEntity)
        return mDesignateInviteWaitingDialog!!
    }

    private var mDesignatePkAnchorListDialog: DesignatePkAnchorListDialog? = null

    private fun getDesignatePkAnchorListDialog(): DesignatePkAnchorListDialog {
        if (null == mDesignatePkAnchorListDialog) {
            // The owner name is read from LoginCache once, when the dialog is first built, and is
            // not refreshed on later shows.
            mDesignatePkAnchorListDialog = DesignatePkAnchorListDialog.Builder(fragmentManager)
                    .setOwnerName(LoginCache.name)
                    .setDesignatePkAnchorListProvider(object : DesignatePkAnchorListDialog.DesignatePkAnchorListProvider() {
                        // The list is fetched from the subclass with the name typed by the user.
                        override fun getDesignatePkAnchorList(name: String) = this@AbstractPKDialogManager.getDesignatePkAnchorList(name)
                    })
                    .setOnExitWaitingClickListener {
                        // The list closes first and a confirmation is asked for; the subclass
                        // leave callback runs only if that confirmation is accepted.
                        it.dismiss()
                        getLeaveDesignatePKModeConfirmDialog().show()
                    }
                    .setOnInvitePkClickListener { designatePkAnchorListDialog, designatePkAnchorInfo ->
                        designatePkAnchorListDialog.dismiss()
                        // The list is dismissed before the chosen anchor is handed to the
                        // subclass.
                        inviteDesignatePK(designatePkAnchorInfo)
                    }
                    .create()
        }
        return mDesignatePkAnchorListDialog!!
    }

    private var mPKReceivedApplyDialog: PKReceivedApplyDialog? = null

    /**
     * If a dialog is already cached, type, avatar and nickname are ignored and the cached one is
     * returned, so callers that need new values must clear the field first, as
     * showPKReceivedApplyDialog does.
     */
    private fun getPKReceivedApplyDialog(type: PKReceivedApplyDialog.Type, avatar: String?, nickname: String?): PKReceivedApplyDialog {
        if (null == mPKReceivedApplyDialog) {
            mPKReceivedApplyDialog = PKReceivedApplyDialog.Builder(fragmentManager)
                    .setType(type)
                    .setAvatar(avatar)
                    .setNickname(nickname)
                    .setRefuseClickListener { dialog, type ->
                        dialog.dismiss()
                        // The type here is the one the dialog reports back, which shadows the
                        // function parameter; RANDOM and ONE_WAY share the random callbacks, so a
                        // one-way request is refused through rejectRandomPKInvite.
                        when (type) {
                            PKReceivedApplyDialog.Type.RANDOM,
                            PKReceivedApplyDialog.Type.ONE_WAY ->
                                rejectRandomPKInvite()
                            PKReceivedApplyDialog.Type.DESIGNATE ->
                                rejectDesignatePKInvite()
                        }
                    }
                    .setAgreeClickListener { dialog, type ->
                        dialog.dismiss()
                        // Same mapping as the refuse branch: only DESIGNATE reaches
                        // acceptDesignatePKInvite.
                        when (type) {
                            PKReceivedApplyDialog.Type.RANDOM,
                            PKReceivedApplyDialog.Type.ONE_WAY ->
                                acceptRandomPKInvite()
                            PKReceivedApplyDialog.Type.DESIGNATE ->
                                acceptDesignatePKInvite()
                        }
                    }
                    .create()
        }
        return mPKReceivedApplyDialog!!
    }

    private var mJoinDesignatePKModeConfirmDialog: JoinDesignatePKModeConfirmDialog? = null

    private fun getJoinDesignatePKModeConfirmDialog(): JoinDesignatePKModeConfirmDialog {
        if (null == mJoinDesignatePKModeConfirmDialog) {
            mJoinDesignatePKModeConfirmDialog = JoinDesignatePKModeConfirmDialog.Builder(fragmentManager)
                    .setCancelClickListener {
                        it.dismiss()
                    }
                    .setConfirmClickListener {
                        onJoinDesignatePKModeClick()
                        it.dismiss()
                    }
                    .create()
        }
        return mJoinDesignatePKModeConfirmDialog!!
    }

    private var mLeaveDesignatePKModeConfirmDialog: LeaveDesignatePKModeConfirmDialog? = null

    private fun getLeaveDesignatePKModeConfirmDialog(): LeaveDesignatePKModeConfirmDialog {
        if (null == mLeaveDesignatePKModeConfirmDialog) {
            mLeaveDesignatePKModeConfirmDialog = LeaveDesignatePKModeConfirmDialog.Builder(fragmentManager)
                    .setCancelClickListener {
                        it.dismiss()
                    }
                    .setConfirmClickListener {
                        // The anchor list is dismissed before the subclass leave callback, so
                        // leaving designate mode does not leave the list on screen; nothing
                        // happens if the list was never built.
                        mDesignatePkAnchorListDialog?.dismiss()
                        onLeaveDesignatePKModeClick()
                        it.dismiss()
                    }
                    .create()
        }
        return mLeaveDesignatePKModeConfirmDialog!!
    }

    private var mPKExplainDialog: PKExplainDialog? = null

    private fun getPKExplainDialog(): PKExplainDialog {
        if (null == mPKExplainDialog) {
            // Built without content; showPkExplainDialog sets the rules before each show.
            mPKExplainDialog = PKExplainDialog.Builder(fragmentManager).create()
        }
        return mPKExplainDialog!!
    }

    private var mPKInviteRejectedDialog: PKInviteRejectedDialog? = null

    /**
     * The time only applies when the dialog is first built; later calls with another value reuse
     * the cached dialog and its first time.
     */
    private fun getPKInviteRejectedDialog(time: Long = 10): PKInviteRejectedDialog {
        if (null == mPKInviteRejectedDialog) {
            mPKInviteRejectedDialog = PKInviteRejectedDialog.Builder(fragmentManager)
                    .setTime(time)
                    .create()
        }
        return mPKInviteRejectedDialog!!
    }


    internal abstract fun onApplyRandomPKClick()

    internal abstract fun onOneWayPKClick()

    internal abstract fun rejectRandomPKInvite()

    internal abstract fun acceptRandomPKInvite()

    internal abstract fun onShowPkExplainClick()

    internal abstract fun rejectDesignatePKInvite()

    internal abstract fun acceptDesignatePKInvite()

    /**
     * Called by the anchor list dialog with the name the user typed; the returned list is what
     * that dialog shows.
     */
    internal abstract fun getDesignatePkAnchorList(name: String): ArrayList<PkDesignateAnchorEntity>

    internal abstract fun inviteDesignatePK(designatePkAnchorInfo: PkDesignateAnchorEntity)

    internal abstract fun onJoinDesignatePKModeClick()

    internal abstract fun onLeaveDesignatePKModeClick()

    /**
     * Serves both random and one-way matching: both matching dialogs' cancel buttons, the entrance
     * cancel button and dismissOneWayPKOrRandomPKDialogAndCancelWaiting call it.
     */
    internal abstract fun onCancelRandomPKClick()


    fun showPKEntranceDialog() {
        getPKEntranceDialog().show()
    }

    /**
     * Created on first access, including from closeAllPKDialog, so that call builds both matching
     * dialogs even if they were never shown.
     */
    private val mPKRandomDialogDelegate by lazy {

        // The cancel button runs the subclass cancel callback and then dismisses this fragment.
        PKMatchingDialog.getInstance("随机PK").apply {
            bindCancelCallback {
                onCancelRandomPKClick()
                this.dismiss()
            }
        }
    }

    private val mOneWayPKDialogDelegate by lazy {
        PKMatchingDialog.getInstance("单向PK").apply {
            bindCancelCallback {
                onCancelRandomPKClick()
                this.dismiss()
            }
        }
    }

    private fun getMPKRandomDialog(): PKMatchingDialog {
        return mPKRandomDialogDelegate
    }

    private fun getMOneWayPKDialog(): PKMatchingDialog {
        return mOneWayPKDialogDelegate
    }

    /**
     * 展示随机Pk弹框
     */
    fun showRandomPKWaiting() {
        // The isAdded check keeps the same DialogFragment instance from being shown again while it
        // is still attached; both matching dialogs use the tag "PK".
        if (!getMPKRandomDialog().isAdded) {
            getMPKRandomDialog().show(fragmentManager, "PK")
        }
    }

    /**
     * 展示单向Dialog
     */
    fun showOneWayPKWaiting() {
        if (!getMOneWayPKDialog().isAdded) {
            getMOneWayPKDialog().show(fragmentManager, "PK")
        }
    }

    /**
     * 关闭单向或随机PK
     */
    fun dismissOneWayPKOrRandomPKDialogAndCancelWaiting() {
        if (getMOneWayPKDialog().isAdded) {
            getMOneWayPKDialog().dismiss()
        }

        if (getMPKRandomDialog().isAdded) {
            getMPKRandomDialog().dismiss()
        }
        // Runs even when neither dialog was showing, so the subclass always receives the cancel.
        onCancelRandomPKClick()
    }


    /**
     * 展示PK说明
     */
    fun showPkExplainDialog(rulesList: ArrayList<PKRulesItemEntity>) {
        val explainList = ArrayList<RulesEntity>()
        rulesList.forEach {
            // desc is cast to ArrayList, so at runtime it must be an ArrayList or null; an empty
            // rulesList shows the dialog with an empty list.
            explainList.add(RulesEntity(it.title, it.desc as ArrayList<String?>?))
        }
        getPKExplainDialog().apply {
            setExplain(explainList)
            show()
        }
    }

    fun showPKTipDialog(resId: Int, message: String?, time: Long = 10) {
        // Dismissing the previous tip first keeps one tip on screen, since getPKTipDialog replaces
        // the field.
        mPKTipDialog?.dismiss()
        getPKTipDialog(resId, null, message, time).show()
    }

    fun showPKTipDialog(view: View, message: String?, time: Long = 10) {
        mPKTipDialog?.dismiss()
        getPKTipDialog(null, view, message, time).show()
    }

    fun showDesignateInviteWaitingDialog(anchorEntity: PkDesignateAnchorEntity) {
        // Closes the waiting dialog of an earlier invite before building one for this anchor.
        mDesignateInviteWaitingDialog?.dismiss()
        getPKDesignateInvite(anchorEntity).show()
    }

    /**
     * 展示指定PK主播列表
     */
    fun showDesignatePkAnchorListDialog() {
        getDesignatePkAnchorListDialog().show()
    }

    fun showPKReceivedApplyDialog(type: PKReceivedApplyDialog.Type, avatar: String?, nickname: String?) {
        // The entrance dialog is closed so it cannot sit under the incoming request. The previous
        // request dialog is dismissed and dropped, so the dialog shown is built with this request's
        // type, avatar and nickname.
        mPKEntranceDialog?.dismiss()
        mPKReceivedApplyDialog?.dismiss()
        mPKReceivedApplyDialog = null
        getPKReceivedApplyDialog(type, avatar, nickname).show()
    }

    /**
     * PK 异常结束
     */
    fun showPkEndExceptionDialog(reason: String?) {
        // Every PK dialog is closed first, and the tip then uses a time of 5 instead of the
        // default 10.
        closeAllPKDialog()
        showPKTipDialog(R.mipmap.ic_emoji_open, reason, 5)
    }

    /**
     * 指定邀请被拒绝
     */
    fun showPKInviteRejectedDialog(pkRefuseEntity: PkRefuseEntity) {
        closeAllPKDialog()
        // Only a pkType of 2 also runs the subclass cancel callback; any other value just shows
        // the rejection dialog.
        if (pkRefuseEntity.pkType == 2)
            onCancelRandomPKClick()
        getPKInviteRejectedDialog(10).show()
    }


    /**
     * 关闭全部PK弹框
     */
    fun closeAllPKDialog() {
        // Cached dialogs are dismissed only if they were built, while the matching fragments are
        // dismissed only if isAdded reports them attached.
        mDesignateInviteWaitingDialog?.dismiss()
        mPKEntranceDialog?.dismiss()
        mPKTipDialog?.dismiss()
        mDesignatePkAnchorListDialog?.dismiss()
        mPKReceivedApplyDialog?.dismiss()
        mJoinDesignatePKModeConfirmDialog?.dismiss()
        mLeaveDesignatePKModeConfirmDialog?.dismiss()
        mPKExplainDialog?.dismiss()
        mPKInviteRejectedDialog?.dismiss()
        if (getMPKRandomDialog().isAdded)
            getMPKRandomDialog().dismiss()

        if (getMOneWayPKDialog().isAdded)
            getMOneWayPKDialog().dismiss()

    }
}
