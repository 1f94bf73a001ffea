/*
 * Response wrapper on BaseEntity whose retinfo holds a PackageToolArrayEntity of tool items.
 * retinfo stays null until setRetinfo is called, so callers of getRetinfo must allow for null.
 */
package com.valvivio.video.bean.gift;

import com.valvivio.video.chat_new.base.BaseEntity;

public class PackageToolResult extends BaseEntity {

    /**
     * per_page : 10
     * list : [{"tool_id":1,"number":2,"icon_url":"icon_url","type":4,"desc":"desc"},{"tool_id":1,"number":2,"icon_url":"icon_url","type":4,"desc":"desc"}]
     * page : 1
     */

    private PackageToolArrayEntity retinfo;

    public void setRetinfo(PackageToolArrayEntity retinfo) {
        this.retinfo = retinfo;
    }

    public PackageToolArrayEntity getRetinfo() {
        return retinfo;
    }
}
