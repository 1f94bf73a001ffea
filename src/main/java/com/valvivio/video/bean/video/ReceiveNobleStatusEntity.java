/*
 * Serializable wrapper around one status code; the setter stores any int without checking it
 * against the listed codes, and it defaults to 0.
 */
package com.valvivio.video.bean.video;

import java.io.Serializable;

public class ReceiveNobleStatusEntity implements Serializable {

    private int receive_noble_status ; //0: 不可以赠送贵族 1：可以赠送贵族 2：对方存在骑士及以上贵族 3：对方是伪终端用户


    public void setReceive_noble_status(int receive_noble_status) {
        this.receive_noble_status = receive_noble_status;
    }

    public int getReceive_noble_status() {
        return receive_noble_status;
    }
}
