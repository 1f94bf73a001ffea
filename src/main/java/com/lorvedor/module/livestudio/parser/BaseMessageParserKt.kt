package com.lorvedor.module.livestudio.parser

/**
 * Internal to the module and equal to "BaseMessageParser". Logs from parse carry this tag,
 * whatever the subclass.
 */
internal val TAG = BaseMessageParser::class.java.simpleName
