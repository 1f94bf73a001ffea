/*
 * Mutable per-envelope state kept in public fields with preset defaults; view and lp stay null
 * until assigned.
 */
package com.valvivio.video.bean;

import android.view.View;
import android.widget.FrameLayout;

public class EnvelopRainEntity {

    public float speed = 315;
    public String codeId;
    public String text = "";
    public String title = "红包雨";
    public boolean isEnvelopOpened;
    public int type = 8;
    public View view;
    public FrameLayout.LayoutParams lp;
}
