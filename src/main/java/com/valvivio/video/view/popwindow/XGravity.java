/*
 * Source-only annotation listing int codes for horizontal popup placement. It is discarded after
 * compilation.
 */
package com.valvivio.video.view.popwindow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface XGravity {
    int CENTER = 0;      //居中
    int LEFT = 1;   //显示在左边
    int RIGHT = 2;  //显示在右边
    int ALIGN_LEFT = 3;        //左对齐
    int ALIGN_RIGHT = 4;       //右对齐
}
