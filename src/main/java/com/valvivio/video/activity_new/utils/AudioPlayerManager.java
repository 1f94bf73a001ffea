/*
 * Plays the sound tied to a gift Action through one shared SoundPoolManager kept in static fields.
 * setAudUrl posts an EventBusMessage carrying the action for zip animations and stops any sound in
 * progress. It then plays a local file path stored in Preferences under the gift id, or else plays
 * the action's aud URL from a ThreadPoolManager task. A volatile token marks the latest request;
 * it is raised by each setAudUrl call with a non-null action and by releaseSource.
 */
package com.valvivio.video.activity_new.utils;

import android.text.TextUtils;

import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.db.Preferences;
import com.brivatix.resources.util.SoundPoolManager;
import com.valvivio.video.utils.thread.ThreadPoolManager;
import com.valvivio.video.view.gift.action.Action;

import org.greenrobot.eventbus.EventBus;

public class AudioPlayerManager {
    static SoundPoolManager mPlayer;
    static int mScreenWidth;
    static int mScreenHeight;
    private static volatile int sPlayToken;


    public static void stopSource() {
        if (mPlayer != null) {
            mPlayer.stop();
        }

    }

    public static void releaseSource(){
        if (mPlayer!= null){
            sPlayToken++;
            mPlayer.release();
            mPlayer = null;
        }
    }

    public static void setAudUrl(Action action) {
        if (action == null) {
            return;
        }

        if (action.isZipAnimator()) {
            EventBusMessage msg = new EventBusMessage(45,action);
            EventBus.getDefault().post(msg);
        }

        if (mPlayer== null) mPlayer = SoundPoolManager.getInstance();
        else mPlayer.stop();
        // The queued task plays only if no later setAudUrl or releaseSource changed the token
        // first. For example, a call that takes token 3 is skipped once another call makes it 4.
        final int token = ++sPlayToken;
       String audioFilePath = Preferences.getInstance().getString(action.giftId+"");
        if (!TextUtils.isEmpty(audioFilePath)){
            mPlayer.playFile(audioFilePath);
        }else {
            if (TextUtils.isEmpty(action.getAud())) return;
            ThreadPoolManager.get().execute(() -> {
                SoundPoolManager player = mPlayer;
                if (player != null && token == sPlayToken) player.playUrl(action.getAud());
            });
        }

    }

}
