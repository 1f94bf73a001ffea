/*
 * Mic waiting-list user that overrides the liveStealth accessors so they read and write this
 * class's own field.
 */
package com.valvivio.video.bean.link_mic;

import com.valvivio.video.bean.user.BaseUserEntity;

public class MicWaitingUser extends BaseUserEntity {

    private boolean liveStealth;//第三方主播是否隐身

    @Override
    public void setLiveStealth(boolean liveStealth) {
        this.liveStealth = liveStealth;
    }

    @Override
    public boolean isLiveStealth() {
        return liveStealth;
    }
}
