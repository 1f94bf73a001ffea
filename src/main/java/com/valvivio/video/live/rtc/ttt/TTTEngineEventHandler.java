/*
 * Declares an empty public class with no fields or methods.
 */
package com.valvivio.video.live.rtc.ttt;

public class TTTEngineEventHandler {
}
