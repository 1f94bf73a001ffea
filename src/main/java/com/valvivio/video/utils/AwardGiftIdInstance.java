/*
 * Holds one gift id shared across the process in a single lazily created instance, and logs each
 * read and write; the id is 0 until setGiftId is called.
 */
package com.valvivio.video.utils;

import android.util.Log;

public class AwardGiftIdInstance {

    private int giftId;

    private static volatile AwardGiftIdInstance instance;

    private AwardGiftIdInstance() {
    }

    public int getGiftId() {
        Log.i("Chosen", "这里是giftId" + giftId);
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
        Log.i("Chosen", "缓存的giftId:" + giftId);
    }

    /**
     * Double-checked locking: volatile makes the fully built instance visible to other threads,
     * and the second null check inside the lock stops two threads from each creating one.
     */
    public static AwardGiftIdInstance getInstance() {
        if (instance == null) {
            synchronized (AwardGiftIdInstance.class) {
                if (instance == null) {
                    instance = new AwardGiftIdInstance();
                }
            }
        }

        return instance;
    }
}
