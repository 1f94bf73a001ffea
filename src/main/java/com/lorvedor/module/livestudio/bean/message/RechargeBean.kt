/*
 * Pairs an Int scale with a list of RechargeOptionBean entries, and does not implement
 * Serializable.
 */
package com.lorvedor.module.livestudio.bean.message

import java.util.ArrayList

data class RechargeBean(var scale: Int, var optionlist: ArrayList<RechargeOptionBean>) {
}
