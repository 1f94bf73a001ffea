/*
 * Holds an int id and a name as public, directly assigned fields.
 */
package com.valvivio.video.bean.serverparam;

public class CertificationEntity {
    public int id;
    public String name;

    public CertificationEntity(){}
}
