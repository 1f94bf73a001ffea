package com.lorvedor.module.livestudio.bean.message

/**
 * ClassName:User
 **/
data class User(var name: String, var nickname: String, var logoUrl: String, var imUser: String)
