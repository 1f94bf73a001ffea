/*
 * Friend profile: certification is required, every other field is optional and defaults to null.
 */
package com.lorvedor.module.immodule.bean

data class GoodFriend(val certification: Int,
                      var gender: String? = null,
                      var logoUrl: String? = null,
                      var name: String? = null,
                      var nickname: String? = null,
                      var signature: String? = null)
