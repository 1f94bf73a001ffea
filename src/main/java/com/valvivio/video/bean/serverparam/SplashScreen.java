/*
 * An empty Serializable class with no fields or methods, so an instance carries only its type.
 */
package com.valvivio.video.bean.serverparam;

import java.io.Serializable;

public class SplashScreen implements Serializable {

}
