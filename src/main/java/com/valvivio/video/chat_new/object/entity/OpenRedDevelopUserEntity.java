/*
 * Serializable class with no fields or methods, so its instances carry no data.
 */
package com.valvivio.video.chat_new.object.entity;

import java.io.Serializable;

public class OpenRedDevelopUserEntity implements Serializable {

}
