/*
 * Holds the income or consume choice that RankFragment posts to RankDetailsFragment through
 * EventBus.
 */
package com.valvivio.video.mvp.event;

public class RankEvent {
    public boolean isIncome;
}
