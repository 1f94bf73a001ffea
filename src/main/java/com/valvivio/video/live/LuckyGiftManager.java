/*
 * Declares LuckyGiftManager, a class with no fields or methods.
 */
package com.valvivio.video.live;

public class LuckyGiftManager {
}
