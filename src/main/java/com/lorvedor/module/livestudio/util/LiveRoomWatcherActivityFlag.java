package com.lorvedor.module.livestudio.util;

/**
 * Set when a room is left for another screen whose return should keep the room's player paused.
 */
public class LiveRoomWatcherActivityFlag {
    public static boolean shouldPauseLiveRoomMediaPlay = false;

    private LiveRoomWatcherActivityFlag() {
    }

    public static void setShouldPauseLiveRoomMediaPlay(boolean value) {
        shouldPauseLiveRoomMediaPlay = value;
    }
}
