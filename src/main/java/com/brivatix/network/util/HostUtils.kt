/*
 * Singleton object extending BaseHostUtils without adding members.
 */
package com.brivatix.network.util

object HostUtils: BaseHostUtils()
