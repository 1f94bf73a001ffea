/*
 * Single-method callback that hands a OneToOneEntity to the listener when onVideoPrepared fires.
 */
package com.valvivio.video.live.player;

import com.valvivio.video.bean.solo.OneToOneEntity;

public interface IVideoPreparedListener {

    void onVideoPrepared(OneToOneEntity entity);

}
