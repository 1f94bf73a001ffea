/*
 * Holds one process-wide gift id and one recharge-info list in a single instance that getInstance
 * creates lazily on its first call. The gift id accessors log each read and write under the Chosen
 * tag.
 */
package com.talteren.network.util;

import android.util.Log;

import com.talteren.network.bean.RechargeInfo;

import java.util.ArrayList;

@Deprecated
public class AwardGiftIdInstance {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile  AwardGiftIdInstance instance;
    private int giftId;
    private ArrayList<RechargeInfo> list;

    private AwardGiftIdInstance() {}

    public ArrayList<RechargeInfo> getList() {
        return list;
    }

    /**
     * Stores the caller's reference as given, so later changes the caller makes to that list show
     * through getList.
     */
    public void setList(ArrayList<RechargeInfo> list) {
        this.list = list;
    }

    public static AwardGiftIdInstance getInstance(){
        if(instance == null){
            synchronized (AwardGiftIdInstance.class) {
                if (instance == null) {
                    instance = new AwardGiftIdInstance();
                }
            }
        }
        return instance;
    }

    public void setGiftId(int giftId){
        this.giftId = giftId;
        Log.i("Chosen","缓存的giftId:"+giftId);
    }

    /**
     * Returns 0 until setGiftId is first called, since that is the default value of an int field.
     */
    public int getGiftId() {
        Log.i("Chosen","这里是giftId"+giftId);
        return giftId;
    }
}
