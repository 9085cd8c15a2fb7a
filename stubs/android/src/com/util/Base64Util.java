// Stand-in for com.util.Base64Util, helper code shipped with the SenseTime "TW" verification SDK (not
// a published library): Base64 without line breaks.
package com.util;

import android.util.Base64;

public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
