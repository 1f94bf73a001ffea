/*
 * Holds an int status and an optional BenchBean with a start and end time and a list of
 * GrabBenchList entries.
 */
package com.valvivio.video.bean;

import com.valvivio.video.bean.serverparam.GrabBenchList;

import java.io.Serializable;
import java.util.List;

public class GrabBenchPermission implements Serializable {
    /**
     * BenchBean has getters only, so its values are set only by code that writes private fields
     * directly, such as deserialization.
     */
    public static class BenchBean implements Serializable {
        private long startTime;
        private long endTime;
        private List<GrabBenchList> benchNoList;

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public List<GrabBenchList> getBenchNoList() {
            return benchNoList;
        }
    }

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * bench stays null until set.
     */
    private BenchBean bench;

    public BenchBean getBench() {
        return bench;
    }

    public void setBench(BenchBean bench) {
        this.bench = bench;
    }
}
