/*
 * Holds bound bank account details, namely names, numbers and an int id, each private with a
 * getter and setter. The strings are null and id is 0 until set. displayBankNo and accountNo are
 * separate fields, so nothing here derives one from the other or keeps them in step.
 */
package com.valvivio.video.bean.third_cash_out;

import java.io.Serializable;

public class BindBankInfoEntity implements Serializable {
    private String openBankName;
    private String displayBankNo;
    /**
     * An int that reads 0 when never set, so a real 0 cannot be told apart from an unset id.
     */
    private int id;
    private String accountName;

    public String getOpenBankName() {
        return openBankName;
    }

    public void setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
    }

    public String getDisplayBankNo() {
        return displayBankNo;
    }

    public void setDisplayBankNo(String displayBankNo) {
        this.displayBankNo = displayBankNo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
    /**
     * Declared below the methods, as openBankNo is too; that placement has no effect in Java.
     */
    private String accountNo;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
    private String openBankNo;

    public String getOpenBankNo() {
        return openBankNo;
    }

    public void setOpenBankNo(String openBankNo) {
        this.openBankNo = openBankNo;
    }
}
