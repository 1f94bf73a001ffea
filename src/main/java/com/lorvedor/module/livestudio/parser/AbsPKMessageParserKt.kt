/*
 * Declares a log tag equal to "AbsPKMessageParser", visible only within this file.
 */
package com.lorvedor.module.livestudio.parser

private val TAG = AbsPKMessageParser::class.java.simpleName
