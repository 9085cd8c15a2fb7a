/*
 * Wraps the bank card OCR SDK in static calls. initialized copies the model and license from
 * assets, decrypts two credentials and registers an adapter that relays the SDK's callbacks.
 * twStart asks the server first and starts scanning only if the reply's status is "100033". Each
 * recognized card is posted to "/person/bankcharge" and reaches the caller only after the server
 * answers status "1"; SDK errors reach the caller at once and are also posted with empty card
 * fields.
 */
package com.almevel.common.bankcard;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensetime.senseid.sdk.ocr.bank.BankCardApi;
import com.sensetime.senseid.sdk.ocr.bank.BankCardInfo;
import com.sensetime.senseid.sdk.ocr.bank.OnBankCardScanListener;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.type.Size;
import com.sensetime.senseid.sdk.ocr.common.util.FileUtil;
import com.almevel.common.R;
import com.util.AESencrp;
import com.util.AuthService;
import com.util.HttpUtil;

public class TWBankCardApi {

    /**
     * Serves as both the asset name and the file name under dirPath. The license name is the same
     * string the ID card wrapper uses, so with a shared dirPath both wrappers copy to one file.
     */
    protected static final String MODEL_FILE_NAME = "SenseID_Ocr_Bankcard.model";
    protected static final String LICENSE_FILE_NAME = "SenseID_OCR.lic";

    /**
     * Written by initialized and read by twStart and by the empty-response branch of the success
     * upload, so initialized must run first. A later initialized call redirects those reports,
     * while earlier adapters keep their own captured mListener.
     */
    private static TWOnBankCardScanListener listener;

    /**
     * 初始化方法
     *
     * @param context 上下文对象
     * @param dirPath 为lic与model文件的存储目录
     */
    public static void initialized(final Context context, String dirPath, final TWOnBankCardScanListener mListener){
        // Stored before the adapter is built so that twStart's replies, which arrive outside this
        // method, can reach the caller.
        listener = mListener;
        OnBankCardScanListener twlistener = new OnBankCardScanListener() {
            @Override
            public void onOnlineCheckBegin() {
                mListener.twOnOnlineCheckBegin();
            }

            @Override
            public void onSuccess(final String s, final BankCardInfo bankCardInfo) {
                // A null result sends no upload and no callback, so the caller hears nothing for
                // it.
                if(null != bankCardInfo){
                    // The card fields go to the server before the caller sees them. twOnSuccess
                    // waits for the reply, and the request ID s is passed through unchanged.
                    HttpUtil.doPostAsyn(AuthService.ip + "/person/bankcharge", "appId=" + AuthService.onlyAppId + "&serviceCode=" + context.getString(R.string.sId3) + "&bankCard=" + bankCardInfo.getCardNumber() + "&bankName=" + bankCardInfo.getBankName() + "&bankNo=" + bankCardInfo.getBankId() + "&cardName=" + bankCardInfo.getCardName() +
                            "&cardType=" + bankCardInfo.getCardType() + "&onlyId=" + context.getPackageName() + "&operatingSystem=Android" + "&versionNumber=" + android.os.Build.VERSION.RELEASE + "&trustSource=ST", new HttpUtil.CallBack() {
                        @Override
                        public void onRequestComplete(String result) {
                            // Treats both the literal text "null" and an empty body as a failed
                            // request, reported as "服务器异常" with STID_E_HACK.
                            if (!result.equals("null") && !result.equals("")) {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // Only a status of exactly "1" releases the result. Any other
                                // status forwards the server's message with STID_E_HACK instead of
                                // an SDK code.
                                if(jsonObject.getString("status").equals("1")){
                                    mListener.twOnSuccess(s, bankCardInfo);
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

            @Override
            public void onError(@Nullable String msg, ResultCode resultCode) {
                // The caller is told of the failure before the upload starts. The upload's reply
                // is only logged, so its outcome never reaches the caller.
                mListener.twOnError(msg, resultCode);
                // Sends the same form as a success, but with every card field empty and msg set to
                // the result code, a colon and the message. A null msg is concatenated as the text
                // "null".
                HttpUtil.doPostAsyn(AuthService.ip + "/person/bankcharge", "appId=" + AuthService.onlyAppId + "&serviceCode=" + context.getString(R.string.sId3) + "&bankCard=&bankName=&bankNo=&cardName=&" +
                        "cardType=&onlyId=" + context.getPackageName() + "&operatingSystem=Android" + "&versionNumber=" + android.os.Build.VERSION.RELEASE + "&trustSource=ST&msg=" + resultCode + ":" + msg, new HttpUtil.CallBack() {
                    @Override
                    public void onRequestComplete(String result) {
                        Log.w("银行卡检测失败结果上传", result);
                    }
                });
            }
        };

        // The copies must come before init, which is handed these paths. dirPath is joined by
        // plain concatenation and needs a trailing separator, so "/data/ocr/" gives
        // "/data/ocr/SenseID_OCR.lic".
        FileUtil.copyAssetsToFile(context, MODEL_FILE_NAME, dirPath + MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(context, LICENSE_FILE_NAME, dirPath + LICENSE_FILE_NAME);
        // Either decrypted credential is null when its decryption threw, and it is passed to init
        // as it is.
        BankCardApi.init(dirPath + LICENSE_FILE_NAME, dirPath + MODEL_FILE_NAME, getA1(), getS1(), twlistener);
    }

    public static void twStart(){
        // Scanning does not start here: BankCardApi.start runs later in the reply callback, and
        // only for status "100033".
        HttpUtil.doPostAsyn("idc1003", new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                Log.w("银行卡余量", result);
                if (!result.equals("null") && !result.equals("")) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    if(jsonObject.getString("status").equals("100033")){
                        BankCardApi.start();
                    } else {
                        // Any other status, like an empty or "null" body below, is reported as
                        // STID_E_HACK through the static listener and leaves the SDK unstarted.
                        listener.twOnError(jsonObject.getString("message"), ResultCode.STID_E_HACK);
                    }
                } else {
                    listener.twOnError("服务器异常", ResultCode.STID_E_HACK);
                }
            }
        });
    }

    public static void twStop(){
        BankCardApi.stop();
    }

    public static void twRelease(){
        BankCardApi.release();
    }

    public static String getTWVersion(){
        // Joins the fixed prefix "3.9.3." to whatever version string the SDK reports.
        return "3.9.3." + BankCardApi.getVersion();
    }

    public static void setTWScanTimeout(@IntRange(from = 0) long timeMS){
        BankCardApi.setScanTimeout(timeMS);
    }

    public static void setTWMaxLossPercentage(@IntRange(from = 0, to = 100) int lossPercentage){
        BankCardApi.setMaxLossPercentage(lossPercentage);
    }

    public static void inputTWScanImage(Context context, byte[] imageData, Size imageSize,
                                      Rect roi, int orientation){
        // Passes the frame straight to the SDK without checking whether twStart has started it.
        BankCardApi.inputScanImage(context, imageData, imageSize, roi, orientation);
    }

    private static String getA1() {
        try {
            // Decrypts a stored AuthService value with the shared key. Any exception is printed
            // and turns into null.
            return AESencrp.decrypt(AuthService.a1, AuthService.ss);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String getS1() {
        try {
            return AESencrp.decrypt(AuthService.s1, AuthService.ss);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
