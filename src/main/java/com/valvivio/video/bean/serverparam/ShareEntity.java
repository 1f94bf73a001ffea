/*
 * Holds public type, title, descript and is_video fields, with no logic.
 */
package com.valvivio.video.bean.serverparam;

public class ShareEntity {
    public int type;
    public String title;
    public String descript;
    public int is_video;


    public ShareEntity(){}
}
