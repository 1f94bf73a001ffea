package com.valvivio.video.bean;

import java.io.Serializable;

public class GrabBenchPermission implements Serializable {

    public static class BenchBean implements Serializable {

    }
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    private String bench;

    public String getBench() {
        return bench;
    }

    public void setBench(String bench) {
        this.bench = bench;
    }
}
