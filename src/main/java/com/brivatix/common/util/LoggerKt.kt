/*
 * Holds a file-level default tag taken from Logger's simple class name.
 */
package com.brivatix.common.util

private val DEFAULT_TAG = Logger::class.java.simpleName
