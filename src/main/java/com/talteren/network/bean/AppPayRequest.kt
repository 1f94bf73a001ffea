/*
 * Carries a message type and a QR code string; both default to empty.
 */
package com.talteren.network.bean

import java.io.Serializable

class AppPayRequest(var msgType:String = "",
                    var qrCode:String  ="") :Serializable
 {

}
