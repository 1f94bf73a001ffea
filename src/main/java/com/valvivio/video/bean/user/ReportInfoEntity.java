/*
 * Describes one report entry by id and name, with create and update times kept as raw strings; it
 * can go through Java serialization.
 */
package com.valvivio.video.bean.user;

import java.io.Serializable;

public class ReportInfoEntity implements Serializable {

    private int id;
    private String report_name;
    /**
     * Both time fields stay unparsed strings, so any ordering or date arithmetic must parse them
     * first.
     */
    private String create_at;
    private String update_at;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setReport_name(String report_name) {
        this.report_name = report_name;
    }

    public String getReport_name() {
        return report_name;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }

    public String getUpdate_at() {
        return update_at;
    }
}
