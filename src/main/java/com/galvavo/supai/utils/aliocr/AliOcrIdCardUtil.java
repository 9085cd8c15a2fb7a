package com.galvavo.supai.utils.aliocr;

/**
 * 身份证识别 — stand-in for the Aliyun OCR cloud API (ID card). No image is sent anywhere and
 * nothing is recognised: the answer is always the empty result "", which the callers treat as a
 * failed recognition.
 */
public class AliOcrIdCardUtil {

    /**
     * @param imageUrl the uploaded ID card image
     * @param side     "FRONT" or "BACK"
     * @param type     the recognition type the callers pass ("1")
     * @return the OCR result as JSON; always "" here
     */
    public static String idCardDiscernSync(String imageUrl, String side, String type) {
        return "";
    }
}
