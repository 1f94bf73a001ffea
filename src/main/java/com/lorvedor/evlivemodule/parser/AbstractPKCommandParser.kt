/*
 * Decodes a JSON array of live PK command objects and forwards each populated field to an
 * overridable hook that runs on the Android main thread. Each entry is checked field by field, and
 * every non-null field is logged and then posted to the main looper as its own message. Hook calls
 * therefore run later, in the order they were posted. Subclasses override only the hooks they
 * need, since each default hook does nothing.
 */
package com.lorvedor.evlivemodule.parser

import android.os.Handler
import android.os.Looper
import com.lorvedor.evlivemodule.parser.pk.PKCommandEntity
import com.lorvedor.evlivemodule.parser.pk.PkChannelEntity
import com.lorvedor.evlivemodule.parser.pk.PkEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkExceptionEntity
import com.lorvedor.evlivemodule.parser.pk.PkInfoEntity
import com.lorvedor.evlivemodule.parser.pk.PkMatchEntity
import com.lorvedor.evlivemodule.parser.pk.PkRefuseEntity
import com.lorvedor.evlivemodule.parser.pk.PkRevengeAcceptEntity
import com.lorvedor.evlivemodule.parser.pk.PkRevengeApplyEntity
import com.lorvedor.evlivemodule.parser.pk.PkTimeoutEntity
import com.brivatix.commen.util.GsonUtils
import com.brivatix.commen.util.Logger
import com.talteren.network.bean.pk.PkResultEntity
import com.google.gson.reflect.TypeToken

/**
 * File-level log tag, resolved once to the parser's simple class name, shared by every log line in
 * parse.
 */
private val TAG = AbstractPKCommandParser::class.java.simpleName

/**
 * 直播PK指令解析器
 */
abstract class AbstractPKCommandParser {

    /**
     * Bound to the main looper, so hooks run on the UI thread whichever thread calls parse. Its
     * message queue keeps hooks in the order parse posted them.
     */
    private val mUIHandler = Handler(Looper.getMainLooper())

    /**
     * Expects a JSON array. Each element may carry several command fields at once, and each of
     * them triggers its own hook.
     */
    fun parse(jsonMessage: String) {
        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
        // build PKCommandEntity items instead of untyped maps.
        val listType = object : TypeToken<ArrayList<PKCommandEntity>>() {}.type
        // When the decode yields null, the `?.` call skips the loop and nothing is posted. An
        // empty array "[]" also posts nothing.
        val commands = GsonUtils.fromJson(jsonMessage, listType) as List<PKCommandEntity>?
        commands?.forEach {
            // The checks are independent ifs, not a when. An entry holding both pkMatch and pkInfo
            // posts onPKReceivedRandomApply first and then onPKStart.
            it.pkMatch?.let { pk ->
                Logger.i(TAG, "收到PK指令：pkMatch >> $pk")
                // The lambda captures pk, so the hook gets this entry's value even though it runs
                // after parse has moved on.
                mUIHandler.post { onPKReceivedRandomApply(pk) }
            }
            it.pkReject?.let { pk ->
                Logger.i(TAG, "收到PK指令：pkReject >> $pk")
                mUIHandler.post { onPKInviteRejected(pk) }
            }
            it.pkChannel?.let { pk ->
                pk.thirdPartType
                pk.agoraToken
                pk.channel
                Logger.i(TAG, "收到PK指令：pkChannel >> $pk")
                mUIHandler.post { onPKChannel(pk) }
            }
            it.pkInfo?.let { pk ->
                Logger.i(TAG, "收到PK指令：pkInfo >> $pk")
                mUIHandler.post { onPKStart(pk) }
            }
            it.pkScore?.let { pk ->
                Logger.i(TAG, "收到PK指令：pkScore >> $pk")
                mUIHandler.post { }
            }
            // The result payload is a PkResultEntity from the network bean package, unlike the
            // parser's own pk entities.
            it.pkResult?.let { pk ->
                Logger.i(TAG, "收到PK指令：pkResult >> $pk")
                mUIHandler.post { onPKResult(pk) }
            }
            it.cancelPunish?.let { pk ->
                Logger.i(TAG, "收到PK指令：cancelPunish >> $pk")
                mUIHandler.post { }
            }
            it.pkMatchTimeout?.let { pk ->
                Logger.i(TAG, "收到PK指令：pkMatchTimeout >> $pk")
                mUIHandler.post { onPKMatchTimeout(pk) }
            }
            it.pkEndException?.let { pk ->
                Logger.i(TAG, "收到PK指令：pkEndException >> $pk")
                mUIHandler.post { onPKEndException(pk) }
            }
            // pkEndException is checked just before pkEnd. If one entry carries both,
            // onPKEndException is queued ahead of onPKEnd.
            it.pkEnd?.let { pk ->
                Logger.i(TAG, "收到PK指令：pkEnd >> $pk")
                mUIHandler.post { onPKEnd(pk) }
            }
            // The revenge accept is checked before the revenge apply. Within one entry,
            // onPKRevengeAccepted therefore runs before onPKReceivedRevengeApply.
            it.pkRevengeAccept?.let { pk ->
                Logger.i(TAG, "收到PK指令：pkRevengeAccept >> $pk")
                mUIHandler.post { onPKRevengeAccepted(pk) }
            }
            it.pkRevengeApply?.let { pk ->
                Logger.i(TAG, "收到PK指令：pkRevengeApply >> $pk")
                mUIHandler.post { onPKReceivedRevengeApply(pk) }
            }
            it.pkAssignInvite?.let { pk ->
                Logger.i(TAG, "收到PK指令：pkAssignInvite >> $pk")
                // The assign invite reuses the designate hook, which takes the same PkMatchEntity
                // type as the random apply hook.
                mUIHandler.post { onPKReceivedDesignateApply(pk) }
            }
            it.pkAssignReject?.let { pk ->
                Logger.i(TAG, "收到PK指令：pkAssignReject >> $pk")
                mUIHandler.post { }
            }
            it.pkAssignConfirmTimeout?.let { pk ->
                Logger.i(TAG, "收到PK指令：pkAssignConfirmTimeout >> $pk")
                mUIHandler.post { }
            }
            it.pkToggleMode?.let { pk ->
                Logger.i(TAG, "收到PK指令：pkToggleMode >> $pk")
                mUIHandler.post { }
            }
            it.pkPunishScore?.let { pk ->
                Logger.i(TAG, "收到PK指令：pkPunishScore >> $pk")
                mUIHandler.post { }
            }
            it.pkGuessPush?.let { pk ->
                Logger.i(TAG, "收到PK指令：pkGuessPush >> $pk")
                mUIHandler.post { }
            }
            it.pkGuessEnd?.let { pk ->
                Logger.i(TAG, "收到PK指令：pkGuessEnd >> $pk")
                mUIHandler.post { }
            }
            // pkGuessReward is the last field checked, so anything it posts is queued after every
            // other field of the same entry.
            it.pkGuessReward?.let { pk ->
                Logger.i(TAG, "收到PK指令：pkGuessReward >> $pk")
                mUIHandler.post { }
            }
        }
    }

    /**
     * 收到PK频道信息
     */
    open fun onPKChannel(pkChannelEntity: PkChannelEntity) {}

    /**
     * 当收到PK基本信息
     */
    open fun onPKStart(pkInfoEntity: PkInfoEntity?) {}

    /**
     * 收到随机PK申请
     */
    open fun onPKReceivedRandomApply(pkMatchEntity: PkMatchEntity?) {}

    /**
     * 收到PK邀请拒绝
     */
    open fun onPKInviteRejected(pkRefuseEntity: PkRefuseEntity) {}

    /**
     * 收到PK匹配超时
     */
    open fun onPKMatchTimeout(pkTimeoutEntity: PkTimeoutEntity?) {}

    /**
     * 收到PK结束指令
     */
    open fun onPKEnd(pkEndEntity: PkEndEntity) {}

    /**
     * 收到PK异常结束指令
     */
    open fun onPKEndException(pkExceptionEntity: PkExceptionEntity) {}

    /**
     * 收到PK复仇申请
     */
    open fun onPKReceivedRevengeApply(pkRevengeApplyEntity: PkRevengeApplyEntity) {}

    /**
     * PK复仇申请被接受
     */
    open fun onPKRevengeAccepted(pkRevengeAcceptEntity: PkRevengeAcceptEntity) {}

    /**
     * 收到PK结果
     */
    open fun onPKResult(pkResultEntity: PkResultEntity) {}

    /**
     * 收到定向PK申请
     */
    open fun onPKReceivedDesignateApply(pkMatchEntity: PkMatchEntity?) {}
}
