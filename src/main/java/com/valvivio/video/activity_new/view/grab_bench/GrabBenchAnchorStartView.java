/*
 * RelativeLayout that shows grab bench entries in a vertical RecyclerView. init fills the list
 * with five empty GrabBenchList placeholders. setInfo replaces them with real entries and pads the
 * rest, so a filled list always has at least five rows.
 */
package com.valvivio.video.activity_new.view.grab_bench;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qzsoup.R;
import com.valvivio.video.adapter.GrabBenchAnchorStartViewAdapter;
import com.valvivio.video.bean.serverparam.GrabBenchList;

import java.util.ArrayList;
import java.util.List;

public class GrabBenchAnchorStartView extends RelativeLayout {

    public GrabBenchAnchorStartView(Context context) {
        super(context);

        init();
    }

    /**
     * Empties the list handed to the adapter, leaving zero entries.
     */
    public void cleanAndFinish() {
        list.clear();
    }


    /**
     * Replaces the contents in place and pads up to five. Two entries get three empty ones for
     * five rows, while seven entries get none. A null glist makes addAll throw.
     */
    public void setInfo(List<GrabBenchList> glist) {
        list.clear();
        list.addAll(glist);
        if (list.size() < 5) {
            for (int i = glist.size(); i < 5; i++) {
                list.add(new GrabBenchList());
            }
        }
        adapter.notifyDataSetChanged();

    }


    private RecyclerView recyclerView;
    private GrabBenchAnchorStartViewAdapter adapter;
    private List<GrabBenchList> list;

    private void init() {


        View view = LayoutInflater.from(getContext()).inflate(R.layout.grab_bench_anchor_start_view, this);
        // This is the same list object that setInfo and cleanAndFinish later change, and it is the
        // one passed to the adapter.
        list = new ArrayList<>();
        list.add(new GrabBenchList());
        list.add(new GrabBenchList());
        list.add(new GrabBenchList());
        list.add(new GrabBenchList());
        list.add(new GrabBenchList());


        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        adapter = new GrabBenchAnchorStartViewAdapter();
        adapter.setList(list);

        recyclerView.setAdapter(adapter);
    }
}
