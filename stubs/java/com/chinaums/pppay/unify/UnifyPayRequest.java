/* Stand-in for the ChinaUMS pay plugin (com.chinaums.pppay.unify), which can't be had here: no payment is ever made. */
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
