/*
 * Declares a log tag equal to "AbsLinkMicMessageParser", visible only within this file.
 */
package com.lorvedor.module.livestudio.parser

private val TAG = AbsLinkMicMessageParser::class.java.simpleName
