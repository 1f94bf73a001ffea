/*
 * Declares the callbacks a receiver implements to learn of PK command events: an invite rejected,
 * waiting for an invite reply, incoming random, designated and revenge requests, a revenge
 * accepted, a revenge decision, and a normal or exceptional end.
 */
package com.lorvedor.evlivemodule.parser.interfaces

import com.lorvedor.evlivemodule.parser.pk.PkEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkExceptionEntity
import com.lorvedor.evlivemodule.parser.pk.PkMatchEntity
import com.lorvedor.evlivemodule.parser.pk.PkRefuseEntity
import com.lorvedor.evlivemodule.parser.pk.PkRevengeAcceptEntity
import com.lorvedor.evlivemodule.parser.pk.PkRevengeApplyEntity

interface IPKCommandReceivedListener {
    fun onPKInviteRejected(pkRefuseEntity: PkRefuseEntity)
    fun onPKWaitingInviteResponse(time:Long)
    /**
     * Both apply callbacks take a nullable entity, so implementers must handle a missing payload;
     * the other entity callbacks take non-null values.
     */
    fun onPKReceivedRandomApply(pkMatchEntity: PkMatchEntity?)
    fun onPKReceivedDesignateApply(pkMatchEntity: PkMatchEntity?)
    fun onPKReceivedRevengeApply(pkRevengeApplyEntity: PkRevengeApplyEntity)
    fun onPKRevengeAccepted(pkRevengeAcceptEntity: PkRevengeAcceptEntity)
    fun onDecideRevenge(pkId:String)
    fun onPKEnd(pkEndEntity: PkEndEntity)
    fun onPKEndException(pkExceptionEntity: PkExceptionEntity)
}
