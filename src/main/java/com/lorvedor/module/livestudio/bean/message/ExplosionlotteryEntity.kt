/*
 * Serializable holder of one settable Int, explosion, which defaults to 0.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

class ExplosionlotteryEntity : Serializable {
    var explosion: Int = 0

}
