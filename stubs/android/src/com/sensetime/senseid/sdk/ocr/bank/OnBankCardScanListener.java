// Stand-in for the SenseTime SenseID OCR SDK (vendor SDK, not public, not served by Maven Central).
// Callbacks of BankCardApi.
package com.sensetime.senseid.sdk.ocr.bank;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public interface OnBankCardScanListener {
    void onOnlineCheckBegin();

    void onSuccess(String requestId, BankCardInfo bankCardInfo);

    void onError(String message, ResultCode resultCode);
}
