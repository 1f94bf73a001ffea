/*
 * Reads isSolo and a LiveAuth from the intent and picks the title from isSolo. Each of the three
 * rows is written as its label followed by a done or to-do word. Only rows whose state is not DONE
 * get a click handler; done rows do nothing when tapped. A missing LiveAuth is replaced by a new
 * one, so the screen still builds.
 */
package com.valvivio.video.live;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.activity_new.activity.setting.BindNewPhoneActivity;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.video2.LiveAuth;
import com.valvivio.video.utils.DialogUtil;

/**
 * Shown when a user asks to go live (or to open 1-to-1 chat) without meeting the conditions: it
 * lists phone binding, real-name certification and portrait photo/video, each done when its state
 * is 2, and leads to the step that is missing.
 */
public class AskForLiveActivity extends BaseActivity {

    /**
     * Any other state value, such as 0 or 1, counts as not done.
     */
    private static final int DONE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_live);
        boolean isSolo = getIntent().getBooleanExtra("isSolo", false);
        // getParcelableExtra returns null when the extra is absent, which the next check covers.
        LiveAuth liveAuth = getIntent().getParcelableExtra("liveAuth");
        if (liveAuth == null) {
            liveAuth = new LiveAuth();
        }
        setTitle(isSolo ? R.string.ask_for_solo_title : R.string.ask_for_live_title);

        TextView bindPhone = findViewById(R.id.tv_ask_bind_phone);
        TextView certification = findViewById(R.id.tv_ask_certification);
        TextView imageVideo = findViewById(R.id.tv_ask_image_video);
        bind(bindPhone, R.string.ask_for_live_bind_phone, liveAuth.bindPhone);
        bind(certification, R.string.ask_for_live_certification, liveAuth.certification);
        bind(imageVideo, R.string.ask_for_live_image_video, liveAuth.imageVideo);
        if (liveAuth.bindPhone != DONE) {
            bindPhone.setOnClickListener(v -> startActivity(new Intent(this, BindNewPhoneActivity.class)));
        }
        if (liveAuth.certification != DONE) {
            // The certification row and the portrait row open the same dialog; only the phone row
            // opens a screen of its own.
            certification.setOnClickListener(v -> DialogUtil.getCertificationDialogNoFilish(this).show());
        }
        if (liveAuth.imageVideo != DONE) {
            imageVideo.setOnClickListener(v -> DialogUtil.getCertificationDialogNoFilish(this).show());
        }
    }

    /**
     * The text is the label, two spaces, then the done or to-do string, and the selected state
     * mirrors done so state-based colours or drawables can differ. For example, state 2 gives
     * label plus done and selected true, while state 1 gives label plus to-do and selected false.
     */
    private void bind(TextView view, int labelRes, int state) {
        view.setText(getString(labelRes) + "  "
                + getString(state == DONE ? R.string.ask_for_live_done : R.string.ask_for_live_todo));
        view.setSelected(state == DONE);
    }
}
