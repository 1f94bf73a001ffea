/*
 * Serializable class with no fields or methods, so its instances carry no data.
 */
package com.valvivio.video.bean.video;

import java.io.Serializable;

public class PlayerBenefitActivityEntity implements Serializable {

}
