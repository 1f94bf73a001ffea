package com.talteren.network.bean;

import java.io.Serializable;

/**
 * A video filter model: its download URL, md5 (the cached file name), icons and default strength.
 */
public class STFilterEntity implements Serializable {
    public String resourceUrl;
    public String md5;
    public String selectedIcon;
    public String unselectedIcon;
    public float defaultVal;
}
