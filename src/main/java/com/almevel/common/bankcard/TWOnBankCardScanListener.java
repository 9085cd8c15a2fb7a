package com.almevel.common.bankcard;

import androidx.annotation.Nullable;

import com.sensetime.senseid.sdk.ocr.bank.BankCardInfo;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

/**
 * Called from TWBankCardApi. twOnSuccess fires only after the server accepts the recognised card.
 */
public interface TWOnBankCardScanListener {
    /**
     * 向云端校验授权的开始通知
     */
    void twOnOnlineCheckBegin();

    /**
     * 识别成功回调
     *
     * @param requestId    请求ID
     * @param bankCardInfo 识别结果的详细bankCardInfo
     */
    void twOnSuccess(String requestId, BankCardInfo bankCardInfo);

    /**
     * 识别出错回调
     *
     * @param error   错误原因详细解释
     * @param errCode 错误码，类型{@link ResultCode}
     */
    void twOnError(@Nullable String error, ResultCode errCode);
}
