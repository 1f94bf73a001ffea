/*
 * Reports punishment progress for a pk as the current and maximum punishment scores, a String pk
 * id and the loser's name, kept in serializable plain fields.
 */
package com.valvivio.video.bean.pk;

import java.io.Serializable;

public class PunishScoreEntity implements Serializable{
    /**
     * The current and maximum scores are set independently, both default to 0, and nothing keeps
     * the current score at or below the maximum.
     */
    private int punishCurrentScore;
    private int  punishMaxScore;
    private String pkId;
    private String loserName;

    public void setPunishCurrentScore(int punishCurrentScore) {
        this.punishCurrentScore = punishCurrentScore;
    }

    public int getPunishCurrentScore() {
        return punishCurrentScore;
    }

    public void setPunishMaxScore(int punishMaxScore) {
        this.punishMaxScore = punishMaxScore;
    }

    public int getPunishMaxScore() {
        return punishMaxScore;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getPkId() {
        return pkId;
    }

    public void setLoserName(String loserName) {
        this.loserName = loserName;
    }

    public String getLoserName() {
        return loserName;
    }
}
