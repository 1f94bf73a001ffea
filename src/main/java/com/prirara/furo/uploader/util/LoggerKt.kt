/*
 * Defines Logger's fallback tag, the simple class name "Logger".
 */
package com.prirara.furo.uploader.util

internal val DEFAULT_TAG: String = Logger::class.java.simpleName
