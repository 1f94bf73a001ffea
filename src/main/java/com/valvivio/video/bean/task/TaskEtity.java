/*
 * An empty Serializable class whose instances carry no data beyond their type.
 */
package com.valvivio.video.bean.task;

import java.io.Serializable;

public class TaskEtity implements Serializable {

}
