// Stand-in for the SenseTime SenseID OCR SDK (vendor SDK, not public, not served by Maven Central).
// Bank card recognition; see OcrEngine for what this stand-in does (it reports errors only).
package com.sensetime.senseid.sdk.ocr.bank;

import android.content.Context;
import android.graphics.Rect;

import com.sensetime.senseid.sdk.ocr.OcrEngine;
import com.sensetime.senseid.sdk.ocr.common.type.Size;

public final class BankCardApi {

    private static final OcrEngine ENGINE = new OcrEngine();
    private static long scanTimeout;
    private static int maxLossPercentage;

    private BankCardApi() {
    }

    public static void init(String licensePath, String modelPath, String apiKey, String apiSecret,
                            final OnBankCardScanListener listener) {
        ENGINE.init(licensePath, modelPath, listener == null ? null : listener::onError);
    }

    public static void start() {
        ENGINE.start();
    }

    public static void stop() {
    }

    public static void release() {
        ENGINE.release();
    }

    public static String getVersion() {
        return OcrEngine.VERSION;
    }

    public static void setScanTimeout(long timeMs) {
        scanTimeout = timeMs;
    }

    public static void setMaxLossPercentage(int lossPercentage) {
        maxLossPercentage = lossPercentage;
    }

    public static void inputScanImage(Context context, byte[] imageData, Size imageSize, Rect roi, int orientation) {
    }
}
