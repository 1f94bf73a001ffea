/*
 * Serves as the Gson target for a PK command message: each JSON key maps to its own nullable
 * payload field, and the default constructor values leave every field whose key is absent as null.
 * A reader can therefore tell which commands a message carries by checking which fields are
 * non-null.
 */
package com.lorvedor.evlivemodule.parser.pk

import com.talteren.network.bean.pk.PkResultEntity
import com.talteren.network.bean.pk.PkScoreEntity
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * pk_assign_invite reuses PkMatchEntity, so an assign invite is parsed with the same shape as
 * pk_match. pkScore and pkResult come from the network bean package rather than this one.
 */
class PKCommandEntity(
    @SerializedName("pk_match")
    var pkMatch: PkMatchEntity? = null,
    @SerializedName("pk_reject")
    var pkReject: PkRefuseEntity? = null,
    @SerializedName("pk_channel")
    var pkChannel: PkChannelEntity? = null,
    @SerializedName("pk_info")
    var pkInfo: PkInfoEntity? = null,
    @SerializedName("pk_score")
    var pkScore: PkScoreEntity? = null,
    @SerializedName("pk_result")
    var pkResult: PkResultEntity? = null,
    @SerializedName("cancel_punish")
    var cancelPunish: PkCancelPunishEntity? = null,
    @SerializedName("pk_match_timeout")
    var pkMatchTimeout: PkTimeoutEntity? = null,
    @SerializedName("pk_end_exception")
    var pkEndException: PkExceptionEntity? = null,
    @SerializedName("pk_end")
    var pkEnd: PkEndEntity?=null,
    @SerializedName("pk_revenge_accept")
    var pkRevengeAccept:PkRevengeAcceptEntity?=null,
    @SerializedName("pk_revenge_apply")
    var pkRevengeApply:PkRevengeApplyEntity?=null,
    @SerializedName("pk_assign_invite")
    var pkAssignInvite:PkMatchEntity?=null,
    @SerializedName("pk_assign_reject")
    var pkAssignReject: PkAssignReject?=null,
    @SerializedName("pk_assign_confirm_timeout")
    var pkAssignConfirmTimeout: PkAssignConfirmTimeout?=null,
    @SerializedName("pk_toggle_mode")
    var pkToggleMode: PkToggleMode?=null,
    @SerializedName("pk_punish_score")
    var pkPunishScore: PkPunishScoreEntity?=null,
    @SerializedName("pk_guess_push")
    var pkGuessPush: PkGuessPushEntity?=null,
    @SerializedName("pk_guess_end")
    var pkGuessEnd: PkGuessEndEntity?=null,
    @SerializedName("pk_guess_reward")
    var pkGuessReward:PkChipReward?=null
) : Serializable {

    // Lists all twenty fields by name. A field added to the constructor does not show up in this
    // text unless it is also added here.
    override fun toString(): String {
        return "PKCommandEntity(pkMatch=$pkMatch, pkReject=$pkReject, pkChannel=$pkChannel, pkInfo=$pkInfo, pkScore=$pkScore, pkResult=$pkResult, cancelPunish=$cancelPunish, pkMatchTimeout=$pkMatchTimeout, pkEndException=$pkEndException, pkEnd=$pkEnd, pkRevengeAccept=$pkRevengeAccept, pkRevengeApply=$pkRevengeApply, pkAssignInvite=$pkAssignInvite, pkAssignReject=$pkAssignReject, pkAssignConfirmTimeout=$pkAssignConfirmTimeout, pkToggleMode=$pkToggleMode, pkPunishScore=$pkPunishScore, pkGuessPush=$pkGuessPush, pkGuessEnd=$pkGuessEnd, pkGuessReward=$pkGuessReward)"
    }
}
