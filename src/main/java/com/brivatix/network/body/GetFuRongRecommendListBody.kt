/*
 * Like the follow-list body, but uid here is a String.
 */
package com.brivatix.network.body

class GetFuRongRecommendListBody(

    var uid: String? = null

)
