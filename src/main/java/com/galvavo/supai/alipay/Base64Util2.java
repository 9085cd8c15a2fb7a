package com.galvavo.supai.alipay;

import android.util.Base64;

/**
 * Base64 without line breaks, for the AES text of AesUtils.
 */
public class Base64Util2 {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Line breaks and spaces in the text are ignored.
     */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
