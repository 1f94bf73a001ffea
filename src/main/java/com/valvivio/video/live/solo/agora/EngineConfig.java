package com.valvivio.video.live.solo.agora;

/** What the Agora worker keeps about the current session: own uid and the channel it joined. */
public class EngineConfig {

    public long mUid;

    public String mChannel;

    EngineConfig() {
    }
}
