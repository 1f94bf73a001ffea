/*
 * Page of solo questions: a SoloQuestionEntity list added to BaseArrayEntity, null until set.
 */
package com.valvivio.video.bean.live_new;

import com.valvivio.video.chat_new.base.BaseArrayEntity;

import java.util.List;

public class SoloQuestionArrayEntity extends BaseArrayEntity {

    private List<SoloQuestionEntity> list;

    public void setList(List<SoloQuestionEntity> list) { this.list = list;}

    public List<SoloQuestionEntity> getList() { return list;}
}
