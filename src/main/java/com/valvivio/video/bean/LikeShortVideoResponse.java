/*
 * Exposes the result as a public boolean field that reads false until assigned.
 */
package com.valvivio.video.bean;

public class LikeShortVideoResponse {
    /**
     * data : true
     */

    public boolean data;
}
