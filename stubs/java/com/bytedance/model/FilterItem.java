// Stand-in for the ByteDance effect demo's FilterItem: a filter resource path and its strength.
package com.bytedance.model;

public class FilterItem {

    public String resource = "";
    public float intensity;
}
