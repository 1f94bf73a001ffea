/*
 * Holds the fourteen parameters of a payment order as plain strings, in a shape that mirrors the
 * sample keys listed below. Each field has only a getter and a setter. The class builds, joins and
 * validates nothing, so any ordering, encoding or signing of these values must happen outside it.
 */
package com.valvivio.video.bean.pay;

public class AlipayOrderEntity {


    /**
     * _input_charset : utf-8
     * app_id :
     * body : body
     * notify_url :
     * order :
     * out_trade_no :
     * payment_type : 1
     * partner :
     * seller_id :
     * subject :
     * total_fee : 0.1
     * sign :
     * service : mobile.securitypay.pay
     * sign_type : RSA
     */

    private String order;
    /**
     * The sample gives utf-8. No encoding is applied here; the value is only stored.
     */
    private String _input_charset;
    private String app_id;
    private String body;
    private String notify_url;
    private String out_trade_no;
    private String payment_type;
    private String partner;
    private String seller_id;
    private String subject;
    /**
     * This is kept as text rather than a double, so the sample 0.1 stays exactly "0.1" with no
     * floating-point rounding.
     */
    private String total_fee;
    /**
     * sign and sign_type are stored as given. Nothing here computes or checks the signature
     * against the other fields.
     */
    private String sign;
    private String service;
    private String sign_type;

    public void setOrder(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }

    /**
     * The accessor names copy the field name including its leading underscore, which gives
     * set_input_charset and get_input_charset rather than the usual camel case.
     */
    public void set_input_charset(String _input_charset) {
        this._input_charset = _input_charset;
    }

    public String get_input_charset() {
        return _input_charset;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    /**
     * payment_type is a String even though its sample value is 1, so a comparison must use "1"
     * rather than the int 1.
     */
    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getService() {
        return service;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getPartner() {
        return partner;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }
}
