/*
 * Contract for refreshing the new-user award and returning its model, which may be null.
 */
package com.lorvedor.module.livestudio.interfaces

import com.lorvedor.module.livestudio.model.NewUserAwardModel

interface INewUserAward {
    fun refreshNewUserAward()

    /**
     * 获取当前新用户的赠送物品
     */
    fun getNewUserAwardModel(): NewUserAwardModel?
}
