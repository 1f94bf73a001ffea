package com.renrovia.window.parser

/**
 * Log tag used by parse.
 */
internal val TAG = BaseMessageParser::class.java.simpleName
