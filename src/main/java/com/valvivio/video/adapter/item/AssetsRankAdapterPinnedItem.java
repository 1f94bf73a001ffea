package com.valvivio.video.adapter.item;

/**
 * Pinned tab strip for the day, week and total assets rankings: the same strip as the contributor
 * rankings'.
 */
public class AssetsRankAdapterPinnedItem extends ContributorHeaderTabItem {
}
