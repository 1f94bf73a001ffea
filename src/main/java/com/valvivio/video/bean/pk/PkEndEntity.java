/*
 * Describes how a PK ended: its pkId, whether to go to a revenge round, and that round's id. Not
 * Serializable.
 */
package com.valvivio.video.bean.pk;

public class PkEndEntity {


    /**
     * gotoRevenge : false
     * pkId : 111
     * revengePkId :
     */

    private String pkId;
    /**
     * Primitive boolean, so it reads false unless set.
     */
    private boolean gotoRevenge;
    private String revengePkId;

    public void setGotoRevenge(boolean gotoRevenge) {
        this.gotoRevenge = gotoRevenge;
    }

    public boolean isGotoRevenge() {
        return gotoRevenge;
    }

    public void setRevengePkId(String revengePkId) {
        this.revengePkId = revengePkId;
    }

    public String getRevengePkId() {
        return revengePkId;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null id prints as pkId='null' and an empty
        // one as revengePkId=''.
        return "PkEndEntity{" +
                "pkId='" + pkId + '\'' +
                ", gotoRevenge=" + gotoRevenge +
                ", revengePkId='" + revengePkId + '\'' +
                '}';
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getPkId() {
        return pkId;
    }
}
