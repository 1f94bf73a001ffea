/*
 * Detail levels for a user-info lookup, each carrying its string in type.
 */
package com.brivatix.network.enum_

enum class UserInformationType(val type: String) {

    /**
     * 全部用户信息
     */
    ALL("all"),

    /**
     * 基础信息
     */
    BASE("base"),

    /**
     * 简单信息
     */
    SIMPLE("simple")
}
