package com.valvivio.share.model;

/**
 * A web page share: title, text, the page URL and an image (URL or local path).
 */
public class ShareContentWebpage extends ShareContent {
    private final String title;
    private final String content;
    private final String url;
    private final String imageUrl;

    public ShareContentWebpage(String title, String content, String url, String imageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getURL() {
        return url;
    }

    @Override
    public String getContent() {
        return content;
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
     * The QQ managers map 3 to their web page path.
     */
    @Override
    public int getShareWay() {
        return 3;
    }
}
