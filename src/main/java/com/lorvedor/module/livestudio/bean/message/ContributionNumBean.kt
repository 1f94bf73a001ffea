/*
 * Wraps a nullable list of RankNum entries so it can be serialized.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class ContributionNumBean(var rankNum: ArrayList<RankNum>?):Serializable
