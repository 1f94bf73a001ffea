package com.valvivio.video.inter;

/**
 * Reports a follow status: 1 followed, 0 not followed.
 */
public interface GetAttentionStatus {
    void getStatus(int status);
}
