/*
 * Holds one anchor's ranking entry as mutable Serializable fields: the nested anchor (null until
 * set) plus rank, score, gap values and timestamp.
 */
package com.lorvedor.module.livestudio.bean.activity

import java.io.Serializable

class HourHotEntity : Serializable {
    var anchor: AnchorInfoEntity? = null
    var gapForRank: Int = 0
    var gapNext: Int = 0
    var gapPrevious: Int = 0
    var rankDate: String = ""
    var rankIndex: Int = 0
    var score: Int = 0
    var showAnchorGapInfo: Int = 0
    var timeStamp: Long = 0
}
