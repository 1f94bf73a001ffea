/*
 * Request body with one nullable Int uid, null unless assigned.
 */
package com.brivatix.network.body

class GetFuRongFollowListBody(

    var uid: Int? = null

)
