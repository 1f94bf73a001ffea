/*
 * Generic serializable holder of a start Int, an optional T bean defaulting to null, and hasMore.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

data class FansLoadMoreBean<T>(var start: Int,
                               var bean: T? = null,
                               var hasMore: Boolean) : Serializable
