/*
 * Encrypts and decrypts strings with AES under one fixed key taken from the bytes of SECRET_KEY,
 * passing ciphertext around as Base64 text. encrypt's output is decrypt's input: UTF-8 text to
 * cipher bytes to Base64, and back again. Each call builds a fresh Cipher, and any exception is
 * printed and turned into a null result. generateKey makes a new random key and does not touch
 * SECRET_KEY.
 */
package com.galvavo.supai.utils;

import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import com.galvavo.supai.alipay.Base64Util2;

public class AesUtils {
    /**
     * AES加解密工具类
     * SECRET_KEY: #对称密钥
     * ALGORITHM:  #算法
     * TRANSFORMATION: #算法/工作模式/填充算法
     */

    private static final String SECRET_KEY = "";

    private static final String ALGORITHM = "AES";

    private static final String TRANSFORMATION = "AES/ECB/PKCS7Padding";


    static {
        // Registers Bouncy Castle before any call, since the transformation's PKCS7Padding name is
        // resolved through that provider.
        Security.addProvider(new BouncyCastleProvider());
    }

    public static String decrypt(String plaintext){
        try{
            byte[] input = Base64Util2.decode(plaintext);
            // An AES key must be 16, 24 or 32 bytes long; any other length makes init throw, so
            // the method returns null.
            java.security.Key sKey = new SecretKeySpec(SECRET_KEY.getBytes(), ALGORITHM);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, sKey);
            byte[] cipherByte = cipher.doFinal(input);
            return new String(cipherByte,"UTF-8");
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public static String encrypt(String content) {
        try{
            byte[] input = content.getBytes("UTF-8");
            java.security.Key sKey = new SecretKeySpec(SECRET_KEY.getBytes(), ALGORITHM);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, sKey);
            byte[] cipherByte = cipher.doFinal(input);
            String enkey = Base64Util2.encode(cipherByte);
            return enkey;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public static String generateKey() throws Exception {
        KeyGenerator keygen = KeyGenerator.getInstance(ALGORITHM);
        keygen.init(128);
        SecretKey secretKey = keygen.generateKey();
        byte[] bytes = secretKey.getEncoded();
        return Base64Util2.encode(bytes);
    }
}
