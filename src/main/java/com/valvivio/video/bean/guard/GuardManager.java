/*
 * Holds two public lists of GuardEntity, ordinary managers and super managers, with no accessors.
 */
package com.valvivio.video.bean.guard;

import java.util.List;

public class GuardManager {

    /**
     * 普通管理员
     */
    public List<GuardListEntityArray.GuardEntity> managers;
    /**
     * 超管
     */
    public List<GuardListEntityArray.GuardEntity> superManagers;
}
