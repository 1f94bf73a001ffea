/*
 * Supplies a new UserModel on each invocation, as a zero-argument function object.
 */
package com.lorvedor.module.livestudio.dialog

import com.talteren.bridge.model.UserModel

object UserModelFactory : () -> UserModel {
    override fun invoke(): UserModel {
        return UserModel()
    }
}
