/*
 * Singleton object extending BaseRetrofitManager and adding no members.
 */
package com.brivatix.network.manager

import com.brivatix.network.BaseRetrofitManager

object UserManager: BaseRetrofitManager()
