/*
 * Shows a grid of VIP rank entries. onCreateView inflates the layout, finds the grid and then
 * calls initData. initData reads the entry list and the user's noble level from the fragment
 * arguments and hands both to VipCenterAdapter. The list must be stored under VIP_DATA as a
 * Serializable, and a missing NOBLE_LEVEL reads as 0.
 */
package com.valvivio.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.qzsoup.R;
import com.valvivio.video.adapter.VipCenterAdapter;
import com.valvivio.video.base.BaseFragment;
import com.valvivio.video.bean.VipCenterBean;

import java.util.ArrayList;
import java.util.List;

public class VipCenterFragment extends BaseFragment {

    /**
     * Rank codes run from 1 to 7, each one higher than the last.
     */
    public static final int TYPE_MAN = 1;//男爵
    public static final int TYPE_VISCOUNT = 2;//子爵
    public static final int TYPE_UNCLE = 3;//世叔
    public static final int TYPE_MARQUIS = 4;//侯爵
    public static final int TYPE_DUCK = 5;//公爵
    public static final int TYPE_KING = 6;//王爵
    public static final int TYPE_EMPEROR = 7;//皇上


    /**
     * Argument keys for the bundle that initData reads; they are public but not final.
     */
    public static String VIP_TYPE = "VIP_TYPE";
    public static String VIP_DATA = "VIP_DATA";
    public static String NOBLE_LEVEL = "NOBLE_LEVEL";
    int mType;
    private List<VipCenterBean.NobleList.NodesBean> vipCenterBeanList;
    private GridView gridView;

    /**
     * Must run after gridView is assigned, because it sets the adapter on it.
     */
    private void initData() {
        vipCenterBeanList = new ArrayList<>();
        int nobleLevel = getArguments().getInt(NOBLE_LEVEL);
        vipCenterBeanList = (List<VipCenterBean.NobleList.NodesBean>) getArguments().getSerializable(VIP_DATA);
        VipCenterAdapter vipCenterAdapter = new VipCenterAdapter(getActivity(), vipCenterBeanList, nobleLevel);
        gridView.setAdapter(vipCenterAdapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the layout attributes on the XML root are not
        // applied as layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_vip_center_layout, null);
        gridView = view.findViewById(R.id.vip_gv);

        initData();
        return view;
    }


}
