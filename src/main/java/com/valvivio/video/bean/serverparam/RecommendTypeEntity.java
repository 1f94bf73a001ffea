/*
 * Holds an int id and a title in public, directly assigned fields.
 */
package com.valvivio.video.bean.serverparam;

public class RecommendTypeEntity {
    public int id;
    public String title;

    public RecommendTypeEntity(){}
}
