package com.valvivio.video.inter;

import com.talteren.network.bean.AttentionEntity;

/**
 * Hands the chosen followed user back to the caller.
 */
public interface AttentionGetInfo {
    void getInfo(AttentionEntity attentionEntity);
}
