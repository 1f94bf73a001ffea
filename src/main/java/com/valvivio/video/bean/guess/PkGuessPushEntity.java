/*
 * Pairs two PkGuessScoreEntity values, from and to, for a pushed guess update; both are plain
 * references that stay null until set.
 */
package com.valvivio.video.bean.guess;

import com.lorvedor.evlivemodule.parser.pk.PkGuessScoreEntity;

public class PkGuessPushEntity {

    private PkGuessScoreEntity from;
    private PkGuessScoreEntity to;

    public void setFrom(PkGuessScoreEntity from) {
        this.from = from;
    }

    public PkGuessScoreEntity getFrom() {
        return from;
    }

    public void setTo(PkGuessScoreEntity to) {
        this.to = to;
    }

    public PkGuessScoreEntity getTo() {
        return to;
    }

}
