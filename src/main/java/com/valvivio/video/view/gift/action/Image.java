package com.valvivio.video.view.gift.action;

/** A gift picture: a full URL, or a path that the chat server's logo prefix and suffix complete. */
public class Image {

    private final String mUrl;
    private final String mPrefix;
    private final String mSuffix;

    public Image(String url, String prefix, String suffix) {
        mUrl = url;
        mPrefix = prefix;
        mSuffix = suffix;
    }

    public String url() {
        if (mUrl == null || mUrl.startsWith("http://") || mUrl.startsWith("https://")) {
            return mUrl;
        }
        return (mPrefix == null ? "" : mPrefix) + mUrl + (mSuffix == null ? "" : mSuffix);
    }
}
