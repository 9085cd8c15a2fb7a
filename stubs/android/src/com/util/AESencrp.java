// Stand-in for com.util.AESencrp, helper code shipped with the SenseTime "TW" verification SDK (not a
// published library): AES decryption of a Base64 text with the given key (AES/ECB/PKCS5Padding, key
// taken as UTF-8 bytes). A key that is not 16, 24 or 32 bytes long, or text that does not decrypt,
// throws.
package com.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESencrp {

    public static String decrypt(String encryptedData, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] plain = cipher.doFinal(Base64Util.decode(encryptedData));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
