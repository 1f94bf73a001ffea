/*
 * Deprecated map of dynamic host entries for each service, read from JSON. There are six release_
 * slots and six dev_ slots. Each slot has a private setter, so Gson fills it by reflection. Any
 * key missing from the JSON leaves its slot null. Callers pick a slot by service name and
 * environment, and must handle null.
 */
package com.lorvedor.sdk.network.zeus.bean.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 动态域名配置结构类
 */
@Deprecated("")
class ServerConfigInfo : Serializable {

    /**
     * Each release slot below has a dev slot with the same suffix.
     */
    @SerializedName("release_appgw")
    var releaseAppgw: ServerConfigEntity? = null
        private set

    @SerializedName("release_ieasy")
    var releaseIeasy: ServerConfigEntity? = null
        private set

    @SerializedName("release_gw")
    var releaseGw: ServerConfigEntity? = null
        private set

    @SerializedName("release_wmsg")
    var releaseWmsg: ServerConfigEntity? = null
        private set

    @SerializedName("release_msg")
    var releaseMsg: ServerConfigEntity? = null
        private set

    @SerializedName("release_log")
    var releaseLog: ServerConfigEntity? = null
        private set


    @SerializedName("dev_appgw")
    var devAppgw: ServerConfigEntity? = null
        private set

    @SerializedName("dev_ieasy")
    var devIeasy: ServerConfigEntity? = null
        private set

    @SerializedName("dev_gw")
    var devGw: ServerConfigEntity? = null
        private set

    @SerializedName("dev_wmsg")
    var devWmsg: ServerConfigEntity? = null
        private set

    @SerializedName("dev_msg")
    var devMsg: ServerConfigEntity? = null
        private set

    @SerializedName("dev_log")
    var devLog: ServerConfigEntity? = null
        private set
}
