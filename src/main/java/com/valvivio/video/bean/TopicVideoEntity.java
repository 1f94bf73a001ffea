package com.valvivio.video.bean;

import java.io.Serializable;

public class TopicVideoEntity implements Serializable {

}
