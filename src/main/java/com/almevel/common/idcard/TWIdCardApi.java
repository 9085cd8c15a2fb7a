/*
 * Wraps the ID card OCR SDK in static calls that follow the order given in the class comment.
 * initialized copies the model and license from assets, decrypts two credentials and registers an
 * adapter that relays the SDK's callbacks. A recognized card is uploaded per side, with back
 * fields going to "/person/idcardbackcharge" and front fields to "/person/idcardfrontcharge".
 * twOnSuccess fires once, after every upload for that result is accepted with status "1". SDK
 * errors reach the caller at once and are also posted, and twStart gates the SDK's start on a
 * server reply.
 */
package com.almevel.common.idcard;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.type.Size;
import com.sensetime.senseid.sdk.ocr.common.util.FileUtil;
import com.sensetime.senseid.sdk.ocr.id.IdCardApi;
import com.sensetime.senseid.sdk.ocr.id.IdCardInfo;
import com.sensetime.senseid.sdk.ocr.id.KeyRequires;
import com.sensetime.senseid.sdk.ocr.id.OnIdCardScanListener;
import com.sensetime.senseid.sdk.ocr.id.ScanMode;
import com.sensetime.senseid.sdk.ocr.id.ScanSide;
import com.almevel.common.R;
import com.util.AESencrp;
import com.util.AuthService;
import com.util.HttpUtil;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * [公有类型]
 * 身份证识别相关操作
 *
 * <br/>
 * [使用方法]
 * 1. 通过修改配置，以达到改变接口功能目的 {@link TWIdCardApi#setTWScanTimeout(long),
 *                                            TWIdCardApi#setTWMaxLossPercentage(int),
 *                                            TWIdCardApi#setTWScanOptions(int, int, int)}
 * 2. 初始化产品配置 {@link TWIdCardApi#initialized(Context, String, TWOnIdCardScanListener)}
 * 3. 判断当前是否可用 {@link TWIdCardApi#twStart()}
 * 4. 输入视频流或图片 {@link TWIdCardApi#inputTWScanImage(Context, byte[], Size, Rect, int)}
 * 5. 判断当前是否停止 call stop or release
 */
public final class TWIdCardApi {

    /**
     * Used both as the asset name and as the destination file name under dirPath.
     */
    protected static final String MODEL_FILE_NAME = "SenseID_Ocr_Idcard.model";
    /**
     * Same license name as the bank card wrapper, so with a shared dirPath both copy to one file.
     */
    protected static final String LICENSE_FILE_NAME = "SenseID_OCR.lic";

    /**
     * Written by initialized and read by twStart and by each upload's empty-response branch, so
     * initialized must run first. Calling it again redirects those reports to the newer listener,
     * while the earlier adapter still uses its captured mListener elsewhere.
     */
    private static TWOnIdCardScanListener listener;

    /**
     * 初始化方法
     *
     * @param context 上下文对象
     * @param dirPath 为lic与model文件的存储目录
     * @param mListener 监听器对象
     */
    public static void initialized(final Context context, String dirPath, final TWOnIdCardScanListener mListener) {
        listener = mListener;
        OnIdCardScanListener twlistener = new OnIdCardScanListener() {

            @Override
            public void onOnlineCheckBegin() {
                mListener.twOnOnlineCheckBegin();
            }

            @Override
            public void onSuccess(final String s, final IdCardInfo idCardInfo) {
                // A null result triggers neither an upload nor a callback.
                if (null != idCardInfo) {
                    // Side 0 matches both this branch and the next. One result then sends two
                    // uploads, and twOnSuccess fires once, after both are accepted. Side 2 sends
                    // back fields only, side 1 front fields only, and any other value sends nothing.
                    final AtomicInteger pending = new AtomicInteger(idCardInfo.getSide() == 0 ? 2 : 1);
                    // With side 2 the pending counter starts at 1, so this upload alone decides
                    // whether twOnSuccess fires.
                    if (idCardInfo.getSide() == 2 || idCardInfo.getSide() == 0) {
                        // 只扫描反面或正反面扫描其中的反面成功后上传的参数
                        HttpUtil.doPostAsyn(AuthService.ip + "/person/idcardbackcharge", "appId=" + AuthService.onlyAppId + "&serviceCode=" + context.getString(R.string.sId2) + "&authority=" + idCardInfo.getAuthority() + "&validDate=" + idCardInfo.getTimeLimit() +
                                "&onlyId=" + context.getPackageName() + "&source=" + idCardInfo.getBackImageType() + "&operatingSystem=Android" + "&versionNumber=" + android.os.Build.VERSION.RELEASE + "&trustSource=ST", new HttpUtil.CallBack() {
                            @Override
                            public void onRequestComplete(String result) {
                                // An empty body or the text "null" is reported through the static
                                // listener without touching pending, so twOnSuccess will not fire
                                // for this result.
                                if (!result.equals("null") && !result.equals("")) {
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    if (jsonObject.getString("status").equals("1")) {
                                        // Only accepted replies decrement. For side 0, the first
                                        // accepted reply turns 2 into 1 and fires nothing, and the
                                        // second turns 1 into 0 and fires twOnSuccess once. If
                                        // either reply is rejected, the counter never reaches 0
                                        // and success is never reported.
                                        if (pending.decrementAndGet() == 0) {
                                            mListener.twOnSuccess(s, idCardInfo);
                                        }
                                    } else {
                                        // Each rejected upload reports on its own, so a side 0
                                        // result with both uploads rejected gives the caller two
                                        // twOnError calls.
                                        mListener.twOnError(jsonObject.getString("message"), ResultCode.STID_E_HACK);
                                    }
                                } else {
                                    listener.twOnError("服务器异常", ResultCode.STID_E_HACK);
                                }
                            }
                        });
                    }
                    // This is not an else-if, because side 0 must also reach this branch after the
                    // back upload is sent.
                    if (idCardInfo.getSide() == 1 || idCardInfo.getSide() == 0) {
                        // 只扫描正面或正反面扫描其中的正面成功后上传的参数
                        HttpUtil.doPostAsyn(AuthService.ip + "/person/idcardfrontcharge", "appId=" + AuthService.onlyAppId + "&serviceCode=" + context.getString(R.string.sId2) + "&name=" + idCardInfo.getName() +
                                "&idCode=" + idCardInfo.getNumber() + "&sex=" + idCardInfo.getGender() + "&nation=" + idCardInfo.getNation() + "&birthDate=" + idCardInfo.getBirthdayYear() + "-" + idCardInfo.getBirthdayMonth() + "-" + idCardInfo.getBirthdayDay() +
                                "&address=" + idCardInfo.getAddress() + "&onlyId=" + context.getPackageName() + "&source=" + idCardInfo.getFrontImageType() + "&operatingSystem=Android" + "&versionNumber=" + android.os.Build.VERSION.RELEASE + "&trustSource=ST", new HttpUtil.CallBack() {
                            @Override
                            public void onRequestComplete(String result) {
                                if (!result.equals("null") && !result.equals("")) {
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    // Shares the counter with the back upload, so the order in
                                    // which the two replies arrive does not matter.
                                    if (jsonObject.getString("status").equals("1")) {
                                        if (pending.decrementAndGet() == 0) {
                                            mListener.twOnSuccess(s, idCardInfo);
                                        }
                                    } else {
                                        mListener.twOnError(jsonObject.getString("message"), ResultCode.STID_E_HACK);
                                    }
                                } else {
                                    listener.twOnError("服务器异常", ResultCode.STID_E_HACK);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onOneSideSuccess(IdCardInfo idCardInfo) {
                // Passed straight through with no upload; only the full result in onSuccess is
                // sent to the server.
                mListener.twOnOneSideSuccess(idCardInfo);
            }

            @Override
            public void onError(@Nullable String msg, ResultCode resultCode) {
                // Notifies the caller before posting, and the post's reply is only logged.
                mListener.twOnError(msg, resultCode);
                // Errors always go to the back-side endpoint, with authority, validDate and source
                // empty and msg set to the result code, a colon and the message. A null msg
                // becomes the text "null".
                HttpUtil.doPostAsyn(AuthService.ip + "/person/idcardbackcharge", "appId=" + AuthService.onlyAppId + "&serviceCode=" + context.getString(R.string.sId2) + "&authority=&validDate=&" +
                        "onlyId=" + context.getPackageName() + "&source=&operatingSystem=Android" + "&versionNumber=" + android.os.Build.VERSION.RELEASE + "&trustSource=ST&msg=" + resultCode + ":" + msg, new HttpUtil.CallBack() {
                    @Override
                    public void onRequestComplete(String result) {
                        Log.w("身份证检测失败结果上传", result);
                    }
                });
            }
        };

        // The copies precede init because init is given these paths. dirPath is joined by plain
        // concatenation and needs its trailing separator, so "/data/ocr/" yields
        // "/data/ocr/SenseID_Ocr_Idcard.model".
        FileUtil.copyAssetsToFile(context, MODEL_FILE_NAME, dirPath + MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(context, LICENSE_FILE_NAME, dirPath + LICENSE_FILE_NAME);
        // A credential whose decryption threw is passed here as null.
        IdCardApi.init(dirPath + LICENSE_FILE_NAME, dirPath + MODEL_FILE_NAME, getA1(), getS1(), twlistener);
    }

    /**
     * 可用于自定义相机
     *
     * @param context 上下文对象
     * @param data 相机捕获到的byte[]数据
     * @param imageSize 相机捕获到的图像数据的大小
     * @param roi 感兴趣区域
     * @param previewOrientation 预览角度
     */
    public static void inputTWScanImage(@NonNull Context context, @NonNull byte[] data,
                                        @NonNull Size imageSize, @NonNull Rect roi, int previewOrientation) {
        // Frames go straight to the SDK; this wrapper does not check that twStart has started it.
        IdCardApi.inputScanImage(context, data, imageSize, roi, previewOrientation);
    }

    /**
     * 释放资源
     */
    public static void twRelease() {
        // Releases only the SDK. The static listener stays set until another initialized call
        // replaces it.
        IdCardApi.release();
    }

    /**
     * 查询余量，成功后开始识别
     *
     */
    public static void twStart(){
        // Returns at once. IdCardApi.start runs later in the callback, and only if the reply's
        // status is "100033".
        HttpUtil.doPostAsyn("idc1002",  new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                Log.w("身份证余量", result);
                if (!result.equals("null") && !result.equals("")) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    if(jsonObject.getString("status").equals("100033")){
                        IdCardApi.start();
                    } else {
                        // A refusal, like an empty reply below, leaves the SDK unstarted and
                        // reports STID_E_HACK through the static listener set in initialized.
                        listener.twOnError(jsonObject.getString("message"), ResultCode.STID_E_HACK);
                    }
                } else {
                    listener.twOnError("服务器异常", ResultCode.STID_E_HACK);
                }
            }
        });
    }

    /**
     * 停止识别 配合inputTWScanImage使用
     *
     */
    public static void twStop(){
        IdCardApi.stop();
    }

    /**
     * 设置最大丢失百分比
     *
     * @param maxLossPercentage 最大丢失百分比,范围[0,100].
     */
    public static void setTWMaxLossPercentage(@IntRange(from = 0, to = 100) int maxLossPercentage) {
        // The [0,100] range is stated only by the annotation; the value is forwarded without a
        // runtime check.
        IdCardApi.setMaxLossPercentage(maxLossPercentage);
    }

    /**
     * 设置扫描选项。
     *
     * @param scanMode    扫描模式选项, 类型{@link ScanMode}
     * @param scanSide    拍摄顺序选项, 类型{@link ScanSide}
     * @param keyRequires 必检要求选项, 类型{@link KeyRequires}
     */
    public static void setTWScanOptions(@ScanMode int scanMode, @ScanSide int scanSide, @KeyRequires int keyRequires) {
        // All three values are forwarded unchecked. Per the class comment, options are set before
        // initialized.
        IdCardApi.setScanOptions(scanMode, scanSide, keyRequires);
    }

    /**
     * 设置拍摄超时时间
     *
     * @param timeout 拍摄超时时间, 范围是大于等于0
     */
    public static void setTWScanTimeout(@IntRange(from = 0) long timeout) {
        // Forwarded without a runtime check; the non-negative range comes only from the
        // annotation.
        IdCardApi.setScanTimeout(timeout);
    }

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public static String getTWVersion() {
        // Prefixes the SDK's version with the fixed "3.9.3.".
        return "3.9.3." + IdCardApi.getVersion();
    }

    private static String getA1() {
        try {
            // Decrypts a stored AuthService value with the shared key. Any exception is printed
            // and yields null, which init then receives.
            return AESencrp.decrypt(AuthService.a1, AuthService.ss);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String getS1() {
        try {
            // Works like getA1, but for the second credential passed to init.
            return AESencrp.decrypt(AuthService.s1, AuthService.ss);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
