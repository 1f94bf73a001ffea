/*
 * Serializable holder for a user's avatar string and isStealth flag.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk.bean

import java.io.Serializable

class LiveStudioPKContributionUserEntity(
        val avatar: String?, val isStealth: Boolean) : Serializable {


}
