/*
 * Custom RelativeLayout that inflates grab_bench_anchor_ready_view into itself and shows a
 * countdown string passed to setTime.
 */
package com.valvivio.video.activity_new.view.grab_bench;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qzsoup.R;

public class GrabBenchAnchorReadyView extends RelativeLayout {

    public GrabBenchAnchorReadyView(Context context) {
        super(context);

        init();

    }

    /**
     * Writes the string as given into down_time. downTimeText is found by init in the constructor,
     * so this works from construction onwards.
     */
    public void setTime(String time) {
        downTimeText.setText(time);
    }

    TextView downTimeText;

    private void init() {

        View v = LayoutInflater.from(getContext()).inflate(R.layout.grab_bench_anchor_ready_view, this);

        downTimeText = v.findViewById(R.id.down_time);




    }
}
