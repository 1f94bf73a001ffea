/*
 * Page of guess-history rows that adds a GuessHisEntity list to BaseArrayEntity; the list stays
 * null until set.
 */
package com.valvivio.video.bean.guess;

import com.valvivio.video.chat_new.base.BaseArrayEntity;

import java.util.List;

public class GuessHisArrayEntity extends BaseArrayEntity {

    private List<GuessHisEntity> list;

    public void setList(List<GuessHisEntity> list) {
        this.list = list;
    }

    public List<GuessHisEntity> getList() {
        return list;
    }
}
