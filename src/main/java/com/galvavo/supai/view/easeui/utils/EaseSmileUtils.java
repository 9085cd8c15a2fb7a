/*
 * Turns a null text into an empty string before calling EmojiUtils, so EmojiUtils never receives
 * null.
 */
package com.galvavo.supai.view.easeui.utils;

import android.content.Context;
import android.text.Spannable;

import com.galvavo.supai.view.spemojicon.EmojiUtils;

/**
 * 把文字里的表情码显示成表情图（即 EmojiUtils.getSmiledText）。
 */
public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return EmojiUtils.getSmiledText(text == null ? "" : text);
    }
}
