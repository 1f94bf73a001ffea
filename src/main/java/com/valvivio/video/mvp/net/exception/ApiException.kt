package com.valvivio.video.mvp.net.exception

/** A failed call: the server's error code and message (parsed from its error body) or a local failure. */
class ApiException : Exception {
    var code: Int = 0
    override var message: String? = null

    constructor() : super()

    constructor(code: Int) : super() {
        this.code = code
    }

    constructor(code: Int, message: String?, cause: Throwable?) : super(message, cause) {
        this.code = code
        this.message = message
    }
}
