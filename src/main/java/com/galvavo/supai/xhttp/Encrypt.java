/*
 * Produces an uppercase MD5 signature of a string wrapped on both sides in secretSalt, through a
 * lazily created singleton. Both methods return the same value for the same input.
 */
package com.galvavo.supai.xhttp;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.utils.Md5Util;

public class Encrypt extends PboApplication {

    private static Encrypt instance;

    private Encrypt() {
    }

    public static synchronized Encrypt getEncryptInstance() {
        if (instance == null) {
            instance = new Encrypt();
        }
        return instance;
    }


    public String getEncryptResult(String signStr) {
        // For salt S and input abc, the text hashed is SabcS.
        return Md5Util.md5(secretSalt + signStr + secretSalt).toUpperCase();
    }

    public String getEncryptResult2(String signStr) {
        return Md5Util.md5(secretSalt + signStr + secretSalt).toUpperCase();
    }

}
