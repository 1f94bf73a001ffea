/*
 * Empty serializable type with no fields or methods, so it carries no data.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

public class GuildManagementBean implements Serializable {

}
