/*
 * Fills a home category row of five shortcut buttons. onBindViews wires each button to start its
 * screen with the constructor's Context. Four of the five buttons do nothing unless that Context
 * is an Activity. onUpdateViews shows or hides the game center and private live buttons on each
 * update, using a stored preference flag and the application's solo state.
 */
package com.valvivio.video.adapter.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.qzsoup.R;
import com.valvivio.video.adapter.base.AdapterItem;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.db.Preferences;
import com.valvivio.video.sister.BackPlayerActivity;
import com.valvivio.video.sister.LoadFragmentActivity;
import com.valvivio.video.sister.SisterRankActivity;
import com.valvivio.video.utils.Utils;

public class HomeClassifyAdapterItem implements AdapterItem {

    private Context context;
    private View btn_ranking_list, btn_private_live, btn_game_center, btn_live_herald, btn_live_playback;

    public HomeClassifyAdapterItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_home_classify;
    }

    @Override
    public void onBindViews(View root) {
        btn_ranking_list = root.findViewById(R.id.btn_ranking_list);
        btn_private_live = root.findViewById(R.id.btn_private_live);
        btn_game_center = root.findViewById(R.id.btn_game_center);
        btn_live_herald = root.findViewById(R.id.btn_live_herald);
        btn_live_playback = root.findViewById(R.id.btn_live_playback);
        // The ranking button starts its screen without the Activity check that the other four
        // buttons use.
        btn_ranking_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				Intent intent = new Intent(context, SisterRankActivity.class);
                context.startActivity(intent);
            }
        });

        btn_private_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof test is false for null as well, so the click does nothing without
                // an Activity context.
                if(context != null && context instanceof Activity) {
					// LoadFragmentActivity serves two buttons, told apart by extra_type: 2 here
					// for private chat and 1 for the schedule below, each with its own title
					// string.
					Intent intent = new Intent(context, LoadFragmentActivity.class);
					intent.putExtra("extra_title", context.getString(R.string.private_chat_firends));
					intent.putExtra("extra_type", 2);
					context.startActivity(intent);
                }
            }
        });

        btn_game_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				if(context != null && context instanceof Activity) {
                    // The game launcher takes an Activity, which the instanceof check above makes
                    // safe to cast.
                    Utils.startFulScreenGame((Activity) context);
                }
			}
        });
        btn_live_herald.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(context != null && context instanceof Activity) {
					Intent intent = new Intent(context, LoadFragmentActivity.class);
					intent.putExtra("extra_title", context.getString(R.string.video_schedule));
					intent.putExtra("extra_type", 1);
					context.startActivity(intent);
                }
            }
        });
        btn_live_playback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(context!= null && context instanceof Activity) {
					Intent intent = new Intent(context, BackPlayerActivity.class);
					context.startActivity(intent);
				}
            }
        });
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object model, int position) {
        // The flag defaults to false, so a missing key hides the game center. It is read on every
        // update, so a changed value shows on the next bind.
        if (Preferences.getInstance(YZBApplication.getApp()).getBoolean("key_param_show_full_game", false)) {
            btn_game_center.setVisibility(View.VISIBLE);
        } else {
            btn_game_center.setVisibility(View.GONE);
        }
        // The private live button follows the application's isSoloActive state at update time.
        if (YZBApplication.getApp().isSoloActive()) {
            btn_private_live.setVisibility(View.VISIBLE);
        } else {
            btn_private_live.setVisibility(View.GONE);
        }

    }
}
