// Stand-in for the SenseTime SenseID OCR SDK (vendor SDK, not public, not served by Maven Central).
// Result codes of the OCR SDK.
package com.sensetime.senseid.sdk.ocr.common.type;

public enum ResultCode {
    OK,
    STID_E_HACK,
    STID_E_LICENSE_FILE_NOT_FOUND,
    STID_E_MODEL_FILE_NOT_FOUND,
    STID_E_LICENSE_INVALID,
    STID_E_CALL_API_IN_WRONG_STATE
}
