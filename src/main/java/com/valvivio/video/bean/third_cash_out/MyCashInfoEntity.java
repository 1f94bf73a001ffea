/*
 * Groups the data for one cash-out account: a response code, account name, phone, real name, the
 * CashOutEntity amounts under info and the bound card details under bankCard. The block comment
 * shows info as nested sample JSON; bankCard is not part of that sample.
 */
package com.valvivio.video.bean.third_cash_out;

import java.io.Serializable;

public class MyCashInfoEntity implements Serializable {

    /**
     * code : 0
     * accountName :
     * phone :
     * realName :
     * info : {"totalAmount":0,"availableAmount":0,"available":true,"unavailableReason":""}
     */

    private static final long serialVersionUID = 898591950814885656L;

    /**
     * An int code returned alongside the data; the sample shows 0.
     */
    private int code;
    private String accountName;
    private String phone;
    private String realName;
    /**
     * info and bankCard are null until set, so callers must check them before reading amounts or
     * card fields.
     */
    private CashOutEntity info;
    private BindBankInfoEntity bankCard;

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getCode() {
        return code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public CashOutEntity getInfo() {
        return info;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public BindBankInfoEntity getBankCard() {
        return bankCard;
    }

    public void setInfo(CashOutEntity info) {
        this.info = info;
    }

    public void setBankCard(BindBankInfoEntity bankCard) {
        this.bankCard = bankCard;
    }
}
