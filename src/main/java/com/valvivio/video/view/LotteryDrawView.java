package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The room's lottery panel, shown over the player while a lottery runs. */
public class LotteryDrawView extends FrameLayout {

    public LotteryDrawView(Context context) {
        super(context);
    }

    public LotteryDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(String vid) {
        setVisibility(VISIBLE);
    }

    public void showLandsacape() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
