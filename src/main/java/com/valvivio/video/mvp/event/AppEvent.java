/*
 * Pairs an EvMessage tag with a payload and posts the pair through the default EventBus.
 */
package com.valvivio.video.mvp.event;

import org.greenrobot.eventbus.EventBus;

public class AppEvent<T> {

    private EvMessage msg;
    private T data;

    public AppEvent(){}

    public EvMessage getMessage(){
        return msg;
    }

    public AppEvent(EvMessage msg, T data){
        this.msg = msg;
        this.data = data;
    }

    public <T> T getData(){
        return (T)data;
    }

    /**
     * Sticky posting keeps the latest AppEvent, so subscribers that register afterwards still
     * receive it.
     */
    public static <T> void post(EvMessage msg, T data){
        EventBus.getDefault().postSticky(new AppEvent<>(msg, data));
    }

    public enum EvMessage{

    }
}
