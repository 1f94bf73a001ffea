/*
 * Source-only annotation listing int codes for vertical popup placement. It is discarded after
 * compilation.
 */
package com.valvivio.video.view.popwindow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface YGravity {
    int CENTER = 0;     //居中对正
    int ABOVE = 1;  //显示在上方
    int BELOW = 2;  //显示在下方
    int ALIGN_TOP = 3;         //上对齐
    int ALIGN_BOTTOM = 4;      //下对齐
}
