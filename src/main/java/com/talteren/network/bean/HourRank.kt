/*
 * Pairs a current rank, default 0, with an optional top-ranked HourUser.
 */
package com.talteren.network.bean

data class HourRank(var currentRank : Int = 0,var top1 : HourUser? = null)
