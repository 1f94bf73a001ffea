/*
 * Mutable holder for a video's permission, owner, play URL, horizontal value, live and manager
 * flags, vid and pay details. Each field starts at 0, false or null, so an instance reports those
 * values until assigned. The owner and pay details live in nested classes that each print
 * themselves through their own toString.
 */
package com.talteren.network.bean

import java.io.Serializable

class VideoPrepareEntity : Serializable {
    var permission: Int = 0
    var owner: OwnerEntity? = null
    var playUrl: String? = null
    var horizontal: Int = 0
    var isLiving: Boolean = false
    var vid: String? = null
    var isManager: Boolean = false
    var payInfo: PayInfoEntity? = null

    /**
     * Builds a one-line summary by string concatenation. Null fields print as the text null, and
     * only string fields are quoted, so an unset playUrl prints as playUrl='null'.
     */
    override fun toString(): String {
        return "VideoPrepareEntity{" +
                "permission=" + permission +
                ", owner=" + owner +
                ", playUrl='" + playUrl + '\''.toString() +
                ", horizontal=" + horizontal +
                ", living=" + isLiving +
                ", vid='" + vid + '\''.toString() +
                ", manager=" + isManager +
                ", payInfo=" + payInfo +
                '}'.toString()
    }

    /**
     * A plain nested class, not inner, so it is built without a VideoPrepareEntity. Its toString
     * prints nick under the label nickname.
     */
    class OwnerEntity {
        var name: String? = null
        var nick: String? = null
        var logourl: String? = null

        override fun toString(): String {
            return "OwnerEntity{" +
                    "name='" + name + '\''.toString() +
                    ", nickname='" + nick + '\''.toString() +
                    ", logourl='" + logourl + '\''.toString() +
                    '}'.toString()
        }
    }

    /**
     * Ticket, useTicket, price and ecoin default to 0; toString quotes only ticketSharlUrl.
     */
    class PayInfoEntity {
        var ticket: Int = 0
        var useTicket: Int = 0
        var isShowTicket: Boolean = false
        var ticketSharlUrl: String? = null
        var price: Int = 0
        var ecoin: Int = 0

        override fun toString(): String {
            return "PayInfoEntity{" +
                    "ticket=" + ticket +
                    ", useTicket=" + useTicket +
                    ", showTicket=" + isShowTicket +
                    ", ticketSharlUrl='" + ticketSharlUrl + '\''.toString() +
                    ", price=" + price +
                    ", ecoin=" + ecoin +
                    '}'.toString()
        }
    }
}
