/*
 * Serializable holder of public name, url and content strings, null until assigned.
 */
package com.valvivio.video.bean.serverparam;

import java.io.Serializable;

public class WxAssetEntity implements Serializable{
    public String name;
    public String url;
    public String content;

    public WxAssetEntity(){}
}
