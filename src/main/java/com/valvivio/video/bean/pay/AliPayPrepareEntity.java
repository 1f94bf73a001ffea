/*
 * Holds four text values for a cash-out preparation step, whose sample data is shown in the
 * comment below. Because every field is a String, none of them is checked or converted here.
 */
package com.valvivio.video.bean.pay;

public class AliPayPrepareEntity {


    /**
     * total_cashout : 13药丸
     * cashout_today_enable : 1
     * real_name :
     * ali_user :
     */

    private String total_cashout;
    /**
     * The sample value 1 arrives here as the string "1", so a numeric check must parse or compare
     * text. In the sample, total_cashout is a number followed by a word, so it cannot be parsed as
     * a number directly either.
     */
    private String cashout_today_enable;
    private String real_name;
    private String ali_user;

    public void setTotal_cashout(String total_cashout) {
        this.total_cashout = total_cashout;
    }

    public String getTotal_cashout() {
        return total_cashout;
    }

    public void setCashout_today_enable(String cashout_today_enable) {
        this.cashout_today_enable = cashout_today_enable;
    }

    public String getCashout_today_enable() {
        return cashout_today_enable;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setAli_user(String ali_user) {
        this.ali_user = ali_user;
    }

    public String getAli_user() {
        return ali_user;
    }
}
