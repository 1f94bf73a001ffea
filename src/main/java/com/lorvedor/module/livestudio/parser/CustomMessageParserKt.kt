/*
 * Holds a file-private tag built from CustomMessageParser's simple class name.
 */
package com.lorvedor.module.livestudio.parser

private val TAG = CustomMessageParser::class.java.simpleName
