/*
 * Carries a pkId and a reason string for a PK exception; not Serializable.
 */
package com.valvivio.video.bean.pk;

public class PkExeceptionEntity {

    private String pkId;
    private String reason;

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    @Override
    public String toString() {
        // pkId is printed without quotes while reason is quoted, for example pkId=7, reason='x'.
        return "PkExeceptionEntity{" +
                "pkId=" + pkId +
                ", reason='" + reason + '\'' +
                '}';
    }

    public String getPkId() {
        return pkId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
