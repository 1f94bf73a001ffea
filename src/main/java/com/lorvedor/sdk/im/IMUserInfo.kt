/*
 * Holds a user's IM id, avatar, nickname and name, all nullable.
 */
package com.lorvedor.sdk.im

class IMUserInfo(val imId: String?, val avatar: String?, val nickname: String?, val name: String?)
