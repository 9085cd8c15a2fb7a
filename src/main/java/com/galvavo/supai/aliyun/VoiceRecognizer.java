/*
 * Runs one-sentence speech recognition with the NUI SDK. start requests a token from the server,
 * and on success startVoiceDialog stores it, initializes the SDK with this object as callback, and
 * shows a dialog with a wave view. The dialog's button toggles between starting an SDK dialog
 * session and stopping it. While a session runs, the SDK drives the callbacks: state changes open,
 * pause or release the shared static AudioRecord, data requests read PCM from it, and loudness
 * values are smoothed into a wave amplitude. Final results are stripped of '。' and delivered to
 * the listener on the main thread, and dismissing the dialog stops and releases the SDK.
 */
package com.galvavo.supai.aliyun;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.galvavo.supai.R;
import com.galvavo.supai.model.AliVoice;
import com.galvavo.supai.model.BaseBean;
import com.galvavo.supai.okhttp.OkUtills;
import com.galvavo.supai.retrofit.RetrofitClient;
import com.galvavo.supai.retrofit.RxSchedulers;
import com.galvavo.supai.view.WaveView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 阿里云一句话实时语音识别封装
 * <p>
 * 使用：
 * <pre>
 *   VoiceRecognizer recognizer = new VoiceRecognizer();
 *   recognizer.start(this, result -> { ... });
 * </pre>
 *
 */
public class VoiceRecognizer implements INativeNuiCallback {

    /** 音频采样率 */
    private static final int SAMPLE_RATE = 16000;
    /** 每帧大小 */
    private static final int FRAME_SIZE = 640;
    /** 音量平滑系数 */
    private static final float SMOOTHING_FACTOR = 0.2f;
    /** 最小分贝值 */
    private static final float MIN_DB = -60f;
    /** 最大分贝值 */
    private static final float MAX_DB = -10f;

    /** 录音实例（所有实例共享） */
    static AudioRecord audioRecord;
    /** 阿里云 NUI SDK 实例 */
    private NativeNui nui = new NativeNui();

    private Context context;
    private AlertDialog dialog;
    /**
     * Read by updateWave on the main thread; it stays null until the dialog is built.
     */
    private WaveView waveView;
    /** 音量平滑值 */
    private float smoothedRms = 0f;
    /** 是否准备好开始录音（用于切换说完了/开始） */
    private boolean readyToStart = true;
    /** 识别结果监听器 */
    private VoiceResultListener resultListener;

    /**
     * 开始语音识别：拉取 Token → 初始化 SDK → 显示弹窗 → 录音
     *
     * @param activity 页面 Activity
     * @param listener 识别结果回调
     * @return 是否成功启动
     */
    public boolean start(Activity activity, VoiceResultListener listener) {
        // The listener and context are stored before the asynchronous token request so that the
        // later callbacks can reach them.
        this.resultListener = listener;
        this.context = activity;

        // The empty parameter map goes through getSignParamer, and the returned string becomes the
        // JSON body of the token request via buildJsonBody.
        Map<String, Object> map = new LinkedHashMap<>();
        String sign = OkUtills.getOkUtills().getSignParamer(map);

        RxSchedulers.withErrorHandling(
                RetrofitClient.getInstance().getApi().getVoiceToken(
                        RetrofitClient.getInstance().buildJsonBody(sign)
                )
        ).subscribe(r -> {
            startVoiceDialog(activity, r);
        }, q -> showError(q));
        // Returns true once the request is subscribed; success or failure arrives later through
        // startVoiceDialog or showError, so the return value does not reflect the outcome.
        return true;
    }

    /**
     * Token 拉取成功后，弹出语音识别弹窗
     */
    private void startVoiceDialog(Activity activity, BaseBean<AliVoice> r) throws Exception {
        // A null response or null data only shows a toast: the SDK is not initialized and no
        // dialog is created.
        if (Objects.nonNull(r) && Objects.nonNull(r.getData())) {
            // 设置 Token
            NuiConfig.setToken(r.getData().Token);

            // 调试文件目录
            String debugPath = activity.getExternalFilesDir("").getAbsolutePath() + "/debug";
            // Passing this as the callback is how the onNui methods below get called; the token
            // must already be set in NuiConfig at this point.
            nui.initialize(this, buildInitParams("", debugPath), Constants.LogLevel.LOG_LEVEL_DEBUG, true);

            // 初始化 AudioRecord
            if (audioRecord == null) {
                // The recorder is static and shared, and is only created if no earlier instance
                // left one; it records mono 16-bit PCM at SAMPLE_RATE, the same rate sent as
                // sample_rate in buildAsrParams.
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
                        SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, 2560);
            }

            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_voice, null);

            dialog = new AlertDialog.Builder(activity)
                    .setView(view)
                    .create();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            dialog.show();

            if (dialog.getWindow() != null) {
                android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                // For a 1080 px wide screen this gives (int) (1080 * 0.8) = 864 px; the height
                // follows the content.
                lp.width = (int) (screenWidth * 0.8); // 窗口宽度占屏幕80%
                lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(lp);
            }

            waveView = view.findViewById(R.id.waveView);
            Button finish = view.findViewById(R.id.finishBtn);
            ImageView close = view.findViewById(R.id.closeBtn);

            close.setOnClickListener(this::onCloseClick);
            waveView.setActive(true);
            dialog.setOnDismissListener(this::onDialogDismiss);
            // The button itself is passed in so the handler can switch its label.
            finish.setOnClickListener(v -> onFinishClick(finish, v));
        } else {
            ToastUtils.showLong("语音失败初始化失败");
        }
    }

    // ==================== 点击事件 ====================

    /** 关闭语音弹窗 */
    private void onCloseClick(View v) {
        dialog.dismiss();
    }

    /** 弹窗消失时释放 SDK 资源 */
    private void onDialogDismiss(DialogInterface d) {
        stopAndRelease();
    }

    /**
     * 说完了/开始按钮：切换录音状态，控制 SDK 识别
     */
    private void onFinishClick(Button finish, View v) {
        // readyToStart starts true, so click 1 flips it to false, sets '说完了' and starts a session;
        // click 2 flips it back, sets '开始' and stops.
        readyToStart = !readyToStart;
        if (readyToStart) {
            // 说完了：停止识别并释放资源
            finish.setText("开始");
            // stopAndRelease dismisses the dialog, which fires onDialogDismiss and calls it again;
            // by then the dialog field is null, so only the SDK stop and release repeat.
            stopAndRelease();
        } else {
            // 开始：每次重新设置参数再启动
            finish.setText("说完了");
            // ASR parameters are set again right before each startDialog, so every session starts
            // from the same config.
            String params = buildAsrParams();
            nui.setParams(params);
            String vadParams = buildVadParams();
            nui.startDialog(Constants.VadMode.TYPE_P2T, vadParams);
        }
    }

    // ==================== SDK 回调 ====================

    /**
     * 音频 RMS 变化回调：将声音大小转换为波浪高度
     */
    @Override
    public void onNuiAudioRMSChanged(float val) {
        float rms = val;
        // NaN or infinite input is treated as silence, MIN_DB.
        if (Float.isNaN(rms) || Float.isInfinite(rms)) {
            rms = MIN_DB;
        }
        rms = Math.max(MIN_DB, Math.min(MAX_DB, rms));
        // Example: val -35 lies within [-60, -10], so normalized = (-35 + 60) / 50 = 0.5.
        float normalized = (rms - MIN_DB) / (MAX_DB - MIN_DB);
        // Moves 20% of the way toward the new value: from 0 it goes to 0.1, then 0.18 on a second
        // identical value, so the wave rises gradually instead of jumping.
        smoothedRms += (normalized - smoothedRms) * SMOOTHING_FACTOR;
        smoothedRms = Math.max(0f, Math.min(1f, smoothedRms));
        float amplitude = smoothedRms;
        // The value is captured now, since smoothedRms can change again before the runnable runs
        // on the main thread.
        ViewUtils.runOnUiThread(() -> updateWave(amplitude));
    }

    /**
     * 音频状态变化回调：管理 AudioRecord 生命周期
     * STATE_OPEN  → 开始录音
     * STATE_CLOSE → 释放录音资源
     * STATE_PAUSE → 暂停录音
     */
    @Override
    public void onNuiAudioStateChanged(Constants.AudioState state) {
        // STATE_OPEN recreates the recorder if an earlier STATE_CLOSE released it and set the
        // static field to null.
        if (state == Constants.AudioState.STATE_OPEN) {
            if (audioRecord == null) {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
                        SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, 2560);
            }
            if (audioRecord != null) {
                audioRecord.startRecording();
            }
        } else if (state == Constants.AudioState.STATE_CLOSE) {
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
        } else if (state == Constants.AudioState.STATE_PAUSE) {
            if (audioRecord != null) {
                // PAUSE only stops recording and keeps the recorder for the next STATE_OPEN.
                audioRecord.stop();
            }
        }
    }

    /**
     * SDK 引擎事件回调
     * EVENT_ASR_STARTED → ASR 已启动
     * EVENT_ASR_RESULT  → 收到识别结果，回调 resultListener
     */
    @Override
    public void onNuiEventCallback(Constants.NuiEvent event, final int resultCode,
                                   int arg2, KwsResult kwsResult, AsrResult asrResult) {
        if (event == Constants.NuiEvent.EVENT_ASR_STARTED) {
            JSONObject obj = JSON.parseObject(asrResult.allResponse);
            JSONObject header = obj.getJSONObject("header");
        } else if (event == Constants.NuiEvent.EVENT_ASR_RESULT) {
            // The final text comes from payload.result in the asrResult JSON; full-width periods,
            // which punctuation prediction can add, are removed, so '你好。' becomes '你好'.
            JSONObject obj = JSON.parseObject(asrResult.asrResult);
            JSONObject payload = obj.getJSONObject("payload");
            String result = payload.getString("result");
            if (result != null) {
                result = result.replace("。", "");
            }
            final String finalResult = result;
            // 回到主线程回调结果
            ViewUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Objects.nonNull(resultListener)) {
                        resultListener.onResult(finalResult);
                    }
                }
            });
        } else if (event == Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT) {
        } else if (event == Constants.NuiEvent.EVENT_ASR_ERROR) {
        } else if (event == Constants.NuiEvent.EVENT_VAD_START) {
        } else if (event == Constants.NuiEvent.EVENT_VAD_END) {
        } else if (event == Constants.NuiEvent.EVENT_MIC_ERROR) {
        } else if (event == Constants.NuiEvent.EVENT_DIALOG_EX) {
        }
    }

    /**
     * SDK 请求音频数据时调用：从 AudioRecord 读取 PCM 数据
     */
    @Override
    public int onNuiNeedAudioData(byte[] buffer, int len) {
        // A missing or uninitialized recorder returns -1 without reading; otherwise the result of
        // AudioRecord.read (a byte count or a negative error code) is returned as-is.
        if (audioRecord == null) {
            return -1;
        }
        int state = audioRecord.getState();
        if (state != AudioRecord.STATE_INITIALIZED) {
            return -1;
        }
        int ret = audioRecord.read(buffer, 0, len);
        return ret;
    }

    @Override
    public void onNuiVprEventCallback(Constants.NuiVprEvent event) {
    }

    // ==================== 工具方法 ====================

    /** 更新波纹动画幅度（主线程） */
    private void updateWave(float amplitude) {
        // Callbacks that arrive before the dialog has set waveView are dropped.
        if (waveView != null) {
            waveView.setAmplitude(amplitude);
        }
    }

    /** 停止录音并释放 SDK 资源，关闭弹窗 */
    private void stopAndRelease() {
        // Dismissing here fires onDialogDismiss, which re-enters this method; setting the field to
        // null makes that second pass skip the dismiss.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        // stopDialog and release run on every call, including when no session was ever started.
        nui.stopDialog();
        nui.release();
    }

    /** 构建初始化参数 JSON */
    private String buildInitParams(String directoryPath, String debugPath) {
        JSONObject object = null;
        try {
            // Starts from NuiConfig's GET_TOKEN_FROM_SERVER_FOR_ONLINE_FEATURES template and adds
            // device, gateway, wav saving, debug path, log level and service mode; any
            // JSONException yields an empty string.
            object = com.galvavo.supai.aliyun.NuiConfig.createParams(com.galvavo.supai.aliyun.NuiConfig.NuiRequestType.GET_TOKEN_FROM_SERVER_FOR_ONLINE_FEATURES);
            object.put("device_id", "empty_device_id");
            object.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            object.put("save_wav", "true");
            object.put("debug_path", debugPath);
            object.put("log_track_level", String.valueOf(Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_INFO)));
            object.put("service_mode", "4");
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** 构建 ASR 参数 JSON */
    private String buildAsrParams() {
        try {
            JSONObject nls_config = new JSONObject();
            // Voice detection is off in this config, and sample_rate repeats SAMPLE_RATE so it
            // agrees with the recorder.
            nls_config.put("enable_intermediate_result", true);
            nls_config.put("enable_punctuation_prediction", true);
            nls_config.put("enable_inverse_text_normalization", true);
            nls_config.put("sample_rate", SAMPLE_RATE);
            nls_config.put("sr_format", "opus");
            nls_config.put("enable_voice_detection", false);

            JSONObject shortSentenceParams = new JSONObject();
            shortSentenceParams.put("nls_config", nls_config);
            shortSentenceParams.put("service_type", 0);
            return shortSentenceParams.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** 构建 VAD 参数 JSON */
    private String buildVadParams() {
        try {
            JSONObject vadParams = new JSONObject();
            // The dialog parameters come from NuiConfig.createDialogParams with 300L; a
            // JSONException yields an empty string.
            vadParams = NuiConfig.createDialogParams(vadParams, 300L);
            return vadParams.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** 拉取 Token 失败时显示错误提示 */
    private static void showError(Throwable e) throws Exception {
        // Prints the stack trace and shows the exception's message as a long toast.
        e.printStackTrace();
        ToastUtils.showLong(e.getMessage());
    }

    // ==================== 公开接口 ====================

    /** 语音识别结果回调 */
    public interface VoiceResultListener {
        /**
         * Receives the final recognized text on the main thread; it is null if the payload had no
         * result field.
         */
        void onResult(String result);
    }
}
