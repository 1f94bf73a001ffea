package com.renrovia.window.parser

/**
 * Holds the simple class name; private, so visible only in this file.
 */
private val TAG = AbsPKMessageParser::class.java.simpleName
