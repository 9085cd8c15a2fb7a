package com.almevel.common.liveness;

import com.sensetime.senseid.sdk.liveness.interactive.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import java.util.List;

/**
 * 活体检测回调接口，由 {@link TWInteractiveLivenessApi} 转发 SDK 的回调
 *
 * @see TWInteractiveLivenessApi#initialized(android.content.Context, String, TWOnLivenessListener)
 */
public interface TWOnLivenessListener {
    /**
     * 向云端校验授权的开始通知
     */
    void twOnOnlineCheckBegin();

    /**
     * 初始化完成
     */
    void twOnInitialized();

    /**
     * 人脸已对准
     */
    void twOnAligned();

    /**
     * 当前动作序号与动作总数
     */
    void twOnMotionSet(int currentIndex, int all);

    /**
     * 检测状态更新：遮挡、光线、距离
     */
    void twOnStatusUpdate(int code, FaceOcclusion faceOcclusion, int lightness, boolean tooClose);

    /**
     * 活体检测通过（服务端已确认）
     */
    void twOnDetectOver(ResultCode resultCode, int status, String livenessId, byte[] resultImage, List<byte[]> resultExtras);

    /**
     * 检测出错
     *
     * @param resultCode 错误码
     * @param message    错误原因，可能为 null
     */
    void twOnError(ResultCode resultCode, String message);
}
