/*
 * One guess-history row: a type code with its display text, an amount description and a creation
 * time, all kept as strings or ints exactly as set.
 */
package com.valvivio.video.bean.guess;

public class GuessHisEntity {
    /**
     * 0: 竞猜
     * 1: 胜利
     * 2: 失败
     * 3: 平局
     * 4: 本场无效
     */
    public static final int GUESS_BETS = 0;
    public static final int GUESS_WIN = 1;
    public static final int GUESS_LOST = 2;
    public static final int GUESS_DRAW = 3;
    public static final int GUESS_INVALID = 4;

    private String amountDesc;
    private String createAt;
    /**
     * Expected to hold one of the GUESS_ constants 0 to 4; nothing here checks the range, so other
     * values pass through unchanged.
     */
    private int type;
    private String typeDesc;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getAmountDesc() {
        return amountDesc;
    }

    public void setAmountDesc(String amountDesc) {
        this.amountDesc = amountDesc;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

}
