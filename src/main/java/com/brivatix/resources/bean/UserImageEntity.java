/*
 * Serializable data holder whose public fields callers read and write directly; it has no methods,
 * so it enforces no ranges or null checks.
 */
package com.brivatix.resources.bean;

import java.io.Serializable;

public class UserImageEntity implements Serializable {
    public String id;
    public String title;
    public String url;
    public int type;
    public String animation;
    public int distance_left;
    public int distance_right;
    public int distance_bottom;
    public int audType;
    public int aniType;
    public String audio;
    public int genre;
    public int piecesExchange;
    public int piecesResolved;
    public int vipLevel;
}
