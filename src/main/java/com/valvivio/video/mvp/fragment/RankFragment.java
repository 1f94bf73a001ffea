/*
 * Hosts the rank screen, where four radio buttons choose a period and two toggles choose income or
 * consume. Each period gets a RankDetailsFragment that is added lazily under tags "0" to "3" in
 * fragment_layout. Switching tabs shows and hides these fragments instead of replacing them, so
 * lists that have already loaded stay alive. The toggles post one reused RankEvent that every
 * registered child receives, and newly created children take the current choice from incomeView's
 * selected state. onCreateView must run before onActivityCreated, which reads the views it found.
 */
package com.valvivio.video.mvp.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qzsoup.R;
import com.valvivio.video.base.mvp.EmptyFragment;
import com.valvivio.video.mvp.event.RankEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 排行榜
 */
public class RankFragment extends EmptyFragment implements View.OnClickListener {

    RadioGroup radioGroup;
    List<RadioButton> radioList;
    FrameLayout fragmentLayout;
    TextView incomeView, consumeView;
    int position;
    /**
     * Indexed by radio position 0 to 3, with slots filled as each tab is first opened.
     */
    Fragment[] fragments = new Fragment[4];
    /**
     * Index of the tab currently shown. It starts at 0, matching the child added in
     * onActivityCreated.
     */
    int lastPosition;
    /**
     * One instance is reused for every post, and its isIncome is overwritten before each post.
     */
    RankEvent event;

    public final static String ASSETS_RANK_TYPE_SEND        = "all";           //   all全部  monthall月榜  weekall周榜     yearall年榜
    public final static String ASSETS_RANK_TYPE_MONTH_SEND  = "monthall";
    public final static String ASSETS_RANK_TYPE_WEEK_SEND   = "weekall";
    public final static String ASSETS_RANK_TYPE_YEAR_SEND   = "yearall";


    /**
     * Period handed to a newly created child. The radio listener sets it for radio2 to radio4.
     */
    String type;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        incomeView.setSelected(true);
        // Looks up tag "0" first, so a child the fragment manager restored after re-creation is
        // reused instead of being added twice.
        fragments[0] = getChildFragmentManager().findFragmentByTag("0");
        if (fragments[0] == null) {
            fragments[0] = RankDetailsFragment.newInstance(ASSETS_RANK_TYPE_WEEK_SEND, incomeView.isSelected());
            getChildFragmentManager().beginTransaction().add(R.id.fragment_layout, fragments[0], "0").show(fragments[0]).commit();
        }
        // Bold at size 18 marks the selected tab. The tab left behind is reset to the default
        // typeface at size 14 on each switch.
        radioList.get(position).setTypeface(Typeface.DEFAULT_BOLD);
        radioList.get(position).setTextSize(18);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio1) {
                    position = 0;
                } else if (checkedId == R.id.radio2) {
                    position = 1;
                    type = ASSETS_RANK_TYPE_MONTH_SEND;
                } else if (checkedId == R.id.radio3) {
                    position = 2;
                    type = ASSETS_RANK_TYPE_YEAR_SEND;
                } else if (checkedId == R.id.radio4) {
                    position = 3;
                    type = ASSETS_RANK_TYPE_SEND;
                }
                // Re-checking the current tab does nothing. For example, going from tab 0 to tab 2
                // looks up or creates fragment "2" with the yearly type, shows it, hides "0", and
                // sets lastPosition to 2.
                if (position != lastPosition) {
                    fragments[position] = getChildFragmentManager().findFragmentByTag("" + position);
                    if (fragments[position] == null) {
                        fragments[position] = RankDetailsFragment.newInstance(type, incomeView.isSelected());
                        // The new child is added in its own transaction, and a second transaction
                        // shows it and hides the previous one.
                        getChildFragmentManager().beginTransaction().add(R.id.fragment_layout, fragments[position], "" + position).commit();
                    }
                    getChildFragmentManager().beginTransaction().show(fragments[position]).hide(fragments[lastPosition]).commit();
                    radioList.get(position).setTextSize(18);
                    radioList.get(position).setTypeface(Typeface.DEFAULT_BOLD);
                    radioList.get(lastPosition).setTypeface(Typeface.DEFAULT);
                    radioList.get(lastPosition).setTextSize(14);
                    lastPosition = position;
                }
            }
        });

        incomeView.setOnClickListener(this);
        consumeView.setOnClickListener(this);

        event = new RankEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        radioList = new ArrayList<>(5);
        radioGroup = view.findViewById(R.id.radio_group);
        fragmentLayout = view.findViewById(R.id.fragment_layout);
        incomeView = view.findViewById(R.id.check1);
        consumeView = view.findViewById(R.id.check2);
        // The order here fixes the positions: radio1 to radio4 become indexes 0 to 3, which the
        // checked listener relies on.
        radioList.add(view.findViewById(R.id.radio1));
        radioList.add(view.findViewById(R.id.radio2));
        radioList.add(view.findViewById(R.id.radio3));
        radioList.add(view.findViewById(R.id.radio4));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Arrays.fill(fragments, null);
        fragments = null;
        radioList.clear();
        radioList = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.check1) {
            // Clicking the toggle that is already selected posts nothing, so the children don't
            // redo the same switch.
            if (!incomeView.isSelected()) {
                incomeView.setSelected(true);
                consumeView.setSelected(false);
                event.isIncome = true;
                // This is a plain post, not a sticky one, so only children registered now receive
                // it. Later children get the choice from incomeView through newInstance.
                EventBus.getDefault().post(event);
            }
        } else if (v.getId() == R.id.check2) {
            if (!consumeView.isSelected()) {
                consumeView.setSelected(true);
                incomeView.setSelected(false);
                event.isIncome = false;
                EventBus.getDefault().post(event);
            }
        }
    }
}
