/*
 * Response wrapper extending BaseEntity whose retinfo field holds the SoloQuestionArrayEntity page
 * of solo questions.
 */
package com.valvivio.video.bean.live_new;

import com.valvivio.video.chat_new.base.BaseEntity;

public class SoloQuestionResult extends BaseEntity {

    private SoloQuestionArrayEntity retinfo;

    public void setRetinfo(SoloQuestionArrayEntity retinfo) { this.retinfo = retinfo;}

    public SoloQuestionArrayEntity getRetinfo() { return retinfo;}

}
