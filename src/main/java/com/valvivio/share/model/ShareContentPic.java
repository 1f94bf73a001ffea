/*
 * Picture share content holding an image URL plus an optional title and target URL, which can be
 * set only through the constructors; the content text and music URL are always null.
 */
package com.valvivio.share.model;

public class ShareContentPic extends ShareContent {

    private String title;
    private String targetUrl;
    private String imageUrl;

    public ShareContentPic(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ShareContentPic(String imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
    }

    public ShareContentPic(String imageUrl, String title, String targetUrl) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.targetUrl = targetUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getURL() {
        return targetUrl;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getMusicUrl() {
        return null;
    }

    /**
     * Share way 2 is the value the share managers switch on to take their picture path.
     */
    @Override
    public int getShareWay() {
        // picture share way
        return 2;
    }
}
