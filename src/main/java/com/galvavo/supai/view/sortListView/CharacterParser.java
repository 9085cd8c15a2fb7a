/*
 * Turns the Han characters of a string into lowercase ASCII pinyin through one ICU transliterator,
 * held by a lazily created singleton.
 */
package com.galvavo.supai.view.sortListView;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * 汉字转拼音：getSelling 把每个汉字换成小写拼音（不带声调、不加空格），其他字符原样保留。
 */
public class CharacterParser {
    private static CharacterParser instance;
    /**
     * Han-Latin gives pinyin with tone marks, and Latin-ASCII then strips those marks.
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            // Units are tested one by one, so a Han character stored as a surrogate pair is copied
            // unchanged.
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                sb.append(transliterator.transliterate(String.valueOf(c)).trim().toLowerCase(Locale.ROOT));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
