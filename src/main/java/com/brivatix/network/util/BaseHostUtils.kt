/*
 * Open class with no members, so its only use is to be extended, as HostUtils does.
 */
package com.brivatix.network.util

open class BaseHostUtils
