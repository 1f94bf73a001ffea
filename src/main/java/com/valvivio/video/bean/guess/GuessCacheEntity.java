/*
 * Keeps a serializable list of PKGuess records, each with a pk id, a name and a save time. Callers
 * append with add and query with hasPk, which reports a match and also prunes old records in the
 * same pass.
 */
package com.valvivio.video.bean.guess;

import android.text.TextUtils;

import com.valvivio.video.utils.DateTimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GuessCacheEntity implements Serializable {

    private List<PKGuess> mCaches = new ArrayList<>();

    public void add(PKGuess pkid) {
        mCaches.add(pkid);
    }

    /**
     * @param curPKId 当前pkid
     */
    public boolean hasPk(String curPKId, String curTitle, long startTime) {
        boolean isCurPk = false;
        Iterator<PKGuess> iterator = mCaches.iterator();
        while (iterator.hasNext()) {
            PKGuess pk = iterator.next();
            // A match needs both arguments non-empty and equal to the record's id and name; the
            // loop keeps going after a match so every record is checked for expiry.
            if (!TextUtils.isEmpty(curPKId) && curPKId.equals(pk.getPkId()) && !TextUtils.isEmpty(curTitle) && curTitle.equals(pk.getName())) {
                isCurPk = true;
            }
            //过期时间
            if (startTime > 0 && (startTime - pk.getSaveTime()) >= (DateTimeUtil.T_DAY * 1000L)) {
                iterator.remove();
            }
        }
        return isCurPk;
    }


    public static class PKGuess implements Serializable {
        public PKGuess(String pkId, String name, long saveTime) {
            mPkId = pkId;
            this.name = name;
            this.saveTime = saveTime;
        }

        /**
         * Leaves pkId null and saveTime 0, so such a record never matches hasPk.
         */
        public PKGuess(String name) {
            this.name = name;
        }

        private String name;
        private String mPkId;
        private long saveTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPkId() {
            return mPkId;
        }

        public void setPkId(String pkId) {
            mPkId = pkId;
        }

        public long getSaveTime() {
            return saveTime;
        }

        public void setSaveTime(long saveTime) {
            this.saveTime = saveTime;
        }
    }
}
