package com.galvavo.supai.utils.aliocr;

/**
 * 营业执照识别 — stand-in for the Aliyun OCR cloud API (business licence). No image is sent
 * anywhere and nothing is recognised: the answer is always the empty result "", which the callers
 * treat as "no OCR data" and leave the form for the user to fill in.
 */
public class AliOcrBusinessLicenseUtil {

    /**
     * @param imageUrl the uploaded licence image
     * @param type     the recognition type the callers pass ("1")
     * @return the OCR result as JSON; always "" here
     */
    public static String businessLicenseDiscernSync(String imageUrl, String type) {
        return "";
    }
}
