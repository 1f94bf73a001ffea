package com.lorvedor.module.livestudio.bean.message

/**
 * ClassName:TencentPkSign
 * PackageName:com.lorvedor.module.livestudio.bean.message
 **/
data class TencentPkSign(val userSign: String)
