package com.valvivio.video.mvp.bean

class JsonApi<T>(var retval: String,

                 var retinfo: T? = null,

                 var reterr: String? = null) {

    override fun toString(): String {
        return "JsonApi(retval='$retval', retinfo=$retinfo, reterr=$reterr)"
    }
}
