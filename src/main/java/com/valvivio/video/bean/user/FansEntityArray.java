/*
 * Carries a page of fans as NewUserEntity items in list, alongside the shared BaseArrayEntity
 * fields. The list field is package-private and null until set.
 */
package com.valvivio.video.bean.user;

import com.valvivio.video.bean.NewUserEntity;
import com.valvivio.video.chat_new.base.BaseArrayEntity;

import java.io.Serializable;
import java.util.List;

public class FansEntityArray extends BaseArrayEntity implements Serializable {

    /**
     * 粉丝列表 独立出来只是为了处理粉丝列表的特殊性判断
     */

    List<NewUserEntity> list;

    public void setList(List<NewUserEntity> list) {
        this.list = list;
    }

    public List<NewUserEntity> getList() {
        return list;
    }
}
