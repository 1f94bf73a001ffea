package com.valvivio.video.utils;

import android.icu.text.Transliterator;

/**
 * Chinese text to pinyin for sorting and index letters, through the platform's transliterator.
 */
public class CharacterParser {

    private static CharacterParser sInstance;

    private final Transliterator mTransliterator;

    private CharacterParser() {
        mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
    }

    public static synchronized CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    /** The pinyin of the text without tones or spaces, lower case; other characters stay. */
    public String getSelling(String text) {
        if (text == null) {
            return "";
        }
        return mTransliterator.transliterate(text).replace(" ", "");
    }
}
