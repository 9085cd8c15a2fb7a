// Stand-in for the SenseTime SenseID OCR SDK (vendor SDK, not public, not served by Maven Central).
// Shared behaviour of BankCardApi and IdCardApi. The recognition engine is native vendor code with a
// per-app licence; neither exists here. init therefore reports an error (on the main thread): the
// missing licence or model file if one is missing, otherwise STID_E_LICENSE_INVALID, since the licence
// cannot be checked without the engine. start without a successful init reports
// STID_E_CALL_API_IN_WRONG_STATE; images given to inputScanImage are dropped.
package com.sensetime.senseid.sdk.ocr;

import android.os.Handler;
import android.os.Looper;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

import java.io.File;

public final class OcrEngine {

    public interface ErrorSink {
        void onError(String message, ResultCode code);
    }

    public static final String VERSION = "stand-in";

    private ErrorSink sink;
    private boolean initialized;

    public void init(String licensePath, String modelPath, ErrorSink errorSink) {
        sink = errorSink;
        initialized = false;
        if (licensePath == null || !new File(licensePath).isFile()) {
            fail("License file not found: " + licensePath, ResultCode.STID_E_LICENSE_FILE_NOT_FOUND);
        } else if (modelPath == null || !new File(modelPath).isFile()) {
            fail("Model file not found: " + modelPath, ResultCode.STID_E_MODEL_FILE_NOT_FOUND);
        } else {
            fail("License can not be verified: the recognition engine is not available", ResultCode.STID_E_LICENSE_INVALID);
        }
    }

    public void start() {
        if (!initialized) {
            fail("Call init successfully before start", ResultCode.STID_E_CALL_API_IN_WRONG_STATE);
        }
    }

    public void release() {
        initialized = false;
        sink = null;
    }

    private void fail(final String message, final ResultCode code) {
        final ErrorSink s = sink;
        if (s != null) {
            new Handler(Looper.getMainLooper()).post(() -> s.onError(message, code));
        }
    }
}
