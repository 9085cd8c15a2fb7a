/*
 * Wraps the SenseID interactive liveness SDK behind static methods and adds server checks around
 * it. initialized copies the model and license assets under basePath, decrypts the SDK credentials
 * and registers an adapter that forwards SDK callbacks to a TWOnLivenessListener. twStart asks the
 * server first and calls the SDK's start only when the reply status is 100033; camera frames then
 * go in through inputTWData. On SDK success the first extra image is Base64-encoded and posted to
 * verifyimgcharge, and only a reply with status 1 reaches twOnDetectOver; SDK failures are
 * reported to the caller at once and also posted there without an image. The static listener is
 * shared by these callbacks, so initialized must run before twStart.
 */
package com.almevel.common.liveness;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensetime.senseid.sdk.liveness.interactive.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.interactive.InteractiveLivenessApi;
import com.sensetime.senseid.sdk.liveness.interactive.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.FileUtil;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;
import com.almevel.common.R;
import com.util.AESencrp;
import com.util.AuthService;
import com.util.Base64Util;
import com.util.HttpUtil;

import java.net.URLEncoder;
import java.util.List;

public final class TWInteractiveLivenessApi {


    /**
     * Asset names: initialized copies each one to basePath plus the name and passes those same
     * paths to the SDK, so basePath must end with a path separator.
     */
    protected static final String DETECTION_MODEL_FILE_NAME = "M_Detect_Hunter_SmallFace.model";
    protected static final String ALIGNMENT_MODEL_FILE_NAME = "M_Align_occlusion.model";
    protected static final String QUALITY_MODEL_FILE_NAME = "M_Face_Quality_Assessment.model";
    protected static final String FRAME_SELECTOR_MODEL_FILE_NAME = "M_Liveness_Cnn_half.model";
    protected static final String LICENSE_FILE_NAME = "SenseID_Liveness_Interactive.lic";

    /**
     * Set by initialized and read by the asynchronous callbacks in twStart and onSuccess. It stays
     * null until initialized has run, and each later initialized call replaces it.
     */
    private static TWOnLivenessListener listener;


    private TWInteractiveLivenessApi() {
    }

    /**
     * Decrypts a stored credential with AuthService.ss. On any exception it prints the trace and
     * returns null, and init then receives that null unchanged.
     */
    private static String getA1() {
        try {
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
    public static boolean getTWBrowOcclusion() {
        return InteractiveLivenessApi.getBrowOcclusion();
    }

    public static long getTWDetectTimeLimit() {
        return InteractiveLivenessApi.getDetectTimeLimit();
    }

    public static String getTWLibraryVersion() {
        return InteractiveLivenessApi.getLibraryVersion();
    }

    public static float getTWThreshold() {
        return InteractiveLivenessApi.getThreshold();
    }

    public static String getTWVersion() {
        // The SDK version is prefixed with the fixed wrapper version 3.9.3.
        return "3.9.3." + InteractiveLivenessApi.getVersion();
    }

    public static void initialized(final Context context, final String basePath,final TWOnLivenessListener mTWLivenessListener) {
        listener = mTWLivenessListener;
        // Relays each SDK callback to mTWLivenessListener; onFailure and onSuccess also report the
        // outcome to the server.
        OnLivenessListener livenessListener = new OnLivenessListener() {
            @Override
            public void onAligned() {
                mTWLivenessListener.twOnAligned();
            }

            @Override
            public void onFailure(ResultCode code, int interactiveFailCount, int intrinsicFailCount, String livenessId, byte[] resultImage, List<byte[]> resultExtras) {
                // The caller is told of the failure before the report is posted; the upload's
                // reply is only logged and changes no state.
                mTWLivenessListener.twOnError(code,null);
                // Same form as the success report, but selfImg is left empty and the ResultCode
                // text is appended as msg.
                HttpUtil.doPostAsyn(AuthService.ip + "/person/verifyimgcharge",
                        "appId=" + AuthService.onlyAppId+ "&serviceCode=" + context.getString(R.string.sId1)+"&selfImg="+ "&onlyId=" + context.getPackageName()+"&operatingSystem=Android&versionNumber=" + Build.VERSION.RELEASE +"&trustSource=ST&msg="+code,new HttpUtil.CallBack() {
                    @Override
                    public void onRequestComplete(String result) {
                        Log.w("活体检测失败结果上传",result);

                    }
                });

            }

            @Override
            public void onInitialized() {
                mTWLivenessListener.twOnInitialized();
            }

            @Override
            public void onMotionSet(int currentIndex, int all) {
                mTWLivenessListener.twOnMotionSet(currentIndex, all);
            }

            @Override
            public void onOnlineCheckBegin() {
                mTWLivenessListener.twOnOnlineCheckBegin();
            }

            @Override
            public void onStatusUpdate(int code,FaceOcclusion faceOcclusion,int lightness,boolean tooClose) {
                mTWLivenessListener.twOnStatusUpdate(code,faceOcclusion,lightness,tooClose);
            }

            @Override
            public void onSuccess(final int interactiveFailCount, final int status, final String livenessId, final byte[] resultImage, final List<byte[]> resultExtras) {
                // Takes the first extra image, so resultExtras must hold at least one entry. The
                // Base64 text is URL-encoded below because it goes into a form body, where an
                // unencoded + would be read as a space.
                String selfImg = Base64Util.encode(resultExtras.get(0));
                Base64Util.decode(selfImg);
                HttpUtil.doPostAsyn(AuthService.ip + "/person/verifyimgcharge",
                        "appId=" + AuthService.onlyAppId+ "&serviceCode=" + context.getString(R.string.sId1)+"&selfImg=" + URLEncoder.encode(selfImg)+ "&onlyId=" + context.getPackageName()+"&operatingSystem=Android&versionNumber=" + Build.VERSION.RELEASE +"&trustSource=ST",new HttpUtil.CallBack() {
                    @Override
                    public void onRequestComplete(String result) {
                        Log.w("活体检测结果",result);
                        // An empty body or the literal text null is reported as a server error,
                        // and no success is delivered.
                        if (result.equals("null") || result.equals("")) {
                            listener.twOnError(ResultCode.STID_E_HACK,"服务器异常");
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(result);
                        String note = jsonObject.getString("status");
                        String message = jsonObject.getString("message");
                        // Only status 1 passes the SDK's own results to twOnDetectOver with
                        // ResultCode.OK; any other status sends the server's message as an
                        // STID_E_HACK error.
                        if (note.equals("1")) {
                            mTWLivenessListener.twOnDetectOver(ResultCode.OK,status,livenessId,resultImage,resultExtras);
                        }else {
                            mTWLivenessListener.twOnError(ResultCode.STID_E_HACK,message);
                        }
                    }
                });

            }
        };
        // The copies must finish before init, because the SDK is given file paths under basePath
        // rather than asset names.
        FileUtil.copyAssetsToFile(context, DETECTION_MODEL_FILE_NAME, basePath + DETECTION_MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(context, ALIGNMENT_MODEL_FILE_NAME, basePath + ALIGNMENT_MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(context, QUALITY_MODEL_FILE_NAME,basePath + QUALITY_MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(context, FRAME_SELECTOR_MODEL_FILE_NAME, basePath + FRAME_SELECTOR_MODEL_FILE_NAME);
        FileUtil.copyAssetsToFile(context, LICENSE_FILE_NAME, basePath + LICENSE_FILE_NAME);
        // The credentials are decrypted again on each initialized call; livenessListener is handed
        // over here, so SDK callbacks can only start after this point.
        InteractiveLivenessApi.init(context, getA1(),getS1(), basePath + LICENSE_FILE_NAME, basePath + DETECTION_MODEL_FILE_NAME, basePath + ALIGNMENT_MODEL_FILE_NAME, basePath + QUALITY_MODEL_FILE_NAME,basePath + FRAME_SELECTOR_MODEL_FILE_NAME,livenessListener);
    }

    public static void inputTWData(byte[] imageData, PixelFormat pixelFormat, Size previewSize, Rect previewRectOfScreen, boolean mirrored, int angleOfRotationToRight, BoundInfo boundInfo) {
        InteractiveLivenessApi.inputData(imageData,pixelFormat,previewSize,previewRectOfScreen,mirrored,angleOfRotationToRight,boundInfo);
    }

    public static void setTWBrowOcclusion(boolean browOcclusion) {
        InteractiveLivenessApi.setBrowOcclusion(browOcclusion);
    }

    /**
     * The value is in seconds, and the annotation allows zero or more.
     */
    public static void setTWDetectTimeout(@IntRange(from = 0) int second) {
        InteractiveLivenessApi.setDetectTimeout(second);
    }

    public static void setTWFaceDistanceRate(float minRate, float maxRate) {
        InteractiveLivenessApi.setFaceDistanceRate(minRate,maxRate);
    }

    public static void setTWThreshold(@FloatRange(from = 0.0, to = 1.0) float threshold) {
        InteractiveLivenessApi.setThreshold(threshold);
    }

    public static void twCancel() {
        InteractiveLivenessApi.stop();
    }

    public static void twRelease() {
        InteractiveLivenessApi.release();
    }

    // Asks the server for the remaining liveness quota and only starts detection when it is available.
    public static void twStart(final int[] motions, final int imageCount) {
        // Detection is deferred to the HTTP callback, so twStart returns before the SDK starts.
        // motions and imageCount are captured unchanged for that later start call.
        HttpUtil.doPostAsyn("idc1001",new HttpUtil.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                Log.w("活体余量",result);
                if (result.equals("null") || result.equals("")) {
                    // Uses the static listener, so initialized must have been called before this
                    // reply arrives.
                    listener.twOnError(ResultCode.STID_E_HACK,"服务器异常");
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(result);
                String note = jsonObject.getString("status");
                String message = jsonObject.getString("message");
                // Only the status string 100033 starts detection; every other status ends in
                // twOnError with the server's message, and the SDK is never started.
                if (note.equals("100033")) {
                    InteractiveLivenessApi.start(motions,imageCount);
                }else {
                    listener.twOnError(ResultCode.STID_E_HACK,message);
                }
            }
        });

    }
}
