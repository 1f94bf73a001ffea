/*
 * Holds a branch name, a bank name and an int number, each with a getter and setter; the strings
 * start null and number starts at 0.
 */
package com.valvivio.video.bean.third_cash_out;

import java.io.Serializable;

public class BankBranchInfoEntity implements Serializable {
    private String branchname;
    private String bankname;

    public String getBranchname() {
        return branchname;
    }

    public void setBranchname(String branchname) {
        this.branchname = branchname;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }
    /**
     * Declared below the methods; in Java a field's place in the class body does not change its
     * behavior.
     */
    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
