package com.almevel.common.idcard;

import androidx.annotation.Nullable;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.id.IdCardInfo;

/**
 * 身份证扫描回调接口
 *
 * @see TWIdCardApi#inputTWScanImage(android.content.Context, byte[], com.sensetime.senseid.sdk.ocr.common.type.Size, android.graphics.Rect, int)
 * @see TWIdCardApi#initialized(android.content.Context, String, TWOnIdCardScanListener)
 * @see TWIdCardApi#twStart()
 * @see #twOnOnlineCheckBegin()
 * @see #twOnOneSideSuccess(IdCardInfo)
 * @see #twOnSuccess(String, IdCardInfo)
 * @see #twOnError(String, ResultCode)
 */
public interface TWOnIdCardScanListener {
    /**
     * 向云端校验授权的开始通知
     */
    void twOnOnlineCheckBegin();

    /**
     * 识别成功回调
     *
     * @param requestId  请求ID
     * @param idCardInfo 识别结果的详细info
     */
    void twOnSuccess(String requestId, IdCardInfo idCardInfo);

    /**
     * 单面识别成功回调
     *
     * @param info 识别结果。
     */
    void twOnOneSideSuccess(IdCardInfo info);

    /**
     * 识别出错回调
     *
     * @param s 错误原因详细解释
     * @param resultCode 错误码，类型{@link ResultCode}
     */
    void twOnError(@Nullable String s, ResultCode resultCode);
}
