package com.valvivio.video.utils;

/**
 * Server-given text (gift names, menu titles) shown in the app's language. No translation table
 * ships with the app, so the text is shown as the server gives it.
 */
public class TranslateUtils {

    public static String getTraslateVal(String text) {
        return text;
    }
}
