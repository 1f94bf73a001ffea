/*
 * Carries both sides' scores and rank lists for a PK, with zero, false or null kept for any JSON
 * key that is absent.
 */
package com.talteren.network.bean.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PkScoreEntity(
  @SerializedName("isRevenge")
  var isRevenge: Boolean = false,
  @SerializedName("fromScore")
  var fromScore: Int = 0,
  @SerializedName("fromRank")
  var fromRank: List<User>? = null,
  @SerializedName("toScore")
  var toScore: Int = 0,
  @SerializedName("toRank")
  var toRank: List<User>? = null,
) : Serializable {
  /**
   * The rank lists print through User.toString.
   */
  override fun toString(): String {
    return "PkScoreEntity(isRevenge=$isRevenge, fromScore=$fromScore, fromRank=$fromRank, toScore=$toScore, toRank=$toRank)"
  }


}
