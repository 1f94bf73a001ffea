/*
 * Bundles a position, a like state, like and comment counts, and a tid into one value object
 * filled by its constructor.
 */
package com.valvivio.video.mvp.event;

public class TrendsEvent {
    public int position;
    public boolean isLike;
    public int likeCount;
    public int commentCount;
    public int tid;

    public TrendsEvent(int position, boolean isLike, int likeCount, int commentCount, int tid) {
        this.position = position;
        this.isLike = isLike;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.tid = tid;
    }
}
