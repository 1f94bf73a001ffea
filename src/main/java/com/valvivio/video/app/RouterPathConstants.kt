/*
 * Builds the coin-recharge router link by putting the scheme before the path.
 */
package com.valvivio.video.app

object RouterPathConstants {
    private const val SCHEMA = "oupai://"
    const val PATH_YOUSHOU_COIN_RECHARGE = "user/assets/youshou/coin/recharge"
    const val PROTOCOL_YOUSHOU_COIN_RECHARGE = "${SCHEMA}${PATH_YOUSHOU_COIN_RECHARGE}"
}
