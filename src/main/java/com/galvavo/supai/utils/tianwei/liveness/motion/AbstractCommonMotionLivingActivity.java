/*
 * Subclasses fill the protected views, camera and step fragment and implement rebegin. This class
 * ties the camera preview to the activity lifecycle. For each preview frame it calls
 * TWInteractiveLivenessApi.inputTWData, passing the overlay's mask circle converted into frame
 * coordinates. Failure codes are split between restarting and finishing the activity with a
 * converted result code.
 */
package com.galvavo.supai.utils.tianwei.liveness.motion;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.almevel.common.liveness.TWInteractiveLivenessApi;
import com.galvavo.supai.utils.tianwei.liveness.motion.fragment.MotionStepControlFragment;
import com.galvavo.supai.utils.tianwei.liveness.motion.type.StepBean;
import com.galvavo.supai.utils.tianwei.liveness.motion.ui.camera.SenseCamera;
import com.galvavo.supai.utils.tianwei.liveness.motion.ui.camera.SenseCameraPreview;
import com.galvavo.supai.utils.tianwei.liveness.motion.util.MediaController;
import com.galvavo.supai.utils.tianwei.liveness.motion.view.AbstractOverlayView;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.FileUtil;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 动作活体检测页的公共部分：界面字段、动作名与提示语、相机预览（onResume 开、onPause 关），
 * mStartInputData 为真时把每帧预览交给 TWInteractiveLivenessApi；失败时可重试的重新开始（rebegin），
 * 其余带结果码结束。动作：0 眨眼、1 张嘴、2 点头、3 摇头。
 */
public abstract class AbstractCommonMotionLivingActivity extends AppCompatActivity implements Camera.PreviewCallback {
    /**
     * These are indexed by motion code 0–3, so their order must match the codes used in
     * mSequences.
     */
    private static final String[] MOTION_NAMES = {"眨眼", "张嘴", "点头", "摇头"};
    private static final String[] MOTION_DESCRIPTIONS = {"请眨眨眼", "请张张嘴", "请上下点头", "请左右摇头"};

    protected AbstractOverlayView mOverlayView;
    protected TextView mTipsView;
    protected View mLoadingView;
    protected SenseCameraPreview mCameraPreviewView;
    protected SenseCamera mSenseCamera;
    protected MotionStepControlFragment mMotionStepControlFragment;
    protected final List<StepBean> mCurrentStepBeans = new ArrayList<>();
    /**
     * Subclasses may replace this sequence; each entry is a motion code for the arrays above.
     */
    protected int[] mSequences = {0, 1, 2, 3};
    protected int mDifficulty = 2;
    protected boolean mIsVoiceOn = true;
    protected boolean mStartInputData;
    protected int mCurrentMotionIndex = -1;

    /**
     * 检测失败后重新开始
     */
    abstract void rebegin(ResultCode resultCode);

    protected String getMotionName(int motion) {
        return motion >= 0 && motion < MOTION_NAMES.length ? MOTION_NAMES[motion] : "";
    }

    protected String getMotionDescription(int motion) {
        return motion >= 0 && motion < MOTION_DESCRIPTIONS.length ? MOTION_DESCRIPTIONS[motion] : "";
    }

    /**
     * Returns false at the first permission not granted; called with no arguments, it returns
     * true.
     */
    protected boolean checkPermission(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 检测结果附带的图片存为 dir/image0.jpg、image1.jpg…
     */
    protected void saveImages(List images, String dir) {
        // A null list saves nothing.
        if (images == null) {
            return;
        }
        // dir is joined without a separator, so it must end with one: "/a/" gives "/a/image0.jpg".
        // Elements that are not byte[] are skipped, but i still advances, so file names can have
        // gaps, such as image0 and image2.
        for (int i = 0; i < images.size(); i++) {
            Object image = images.get(i);
            if (image instanceof byte[]) {
                FileUtil.saveDataToFile((byte[]) image, dir + "image" + i + ".jpg");
            }
        }
    }

    /**
     * 检测没通过：动作、人脸状态类的失败重新开始，其他（授权、模型、服务端等）提示后带结果码结束；OK 不算失败。
     */
    protected void onFailDetect(ResultCode resultCode, String message) {
        // Calls that arrive while the activity is already finishing are ignored, so a second
        // failure shows no extra toast and does not overwrite the result.
        if (resultCode == null || resultCode == ResultCode.OK || isFinishing()) {
            return;
        }
        switch (resultCode) {
            // These face and motion failures are treated as retryable.
            case STID_E_DETECT_FAIL:
            case STID_E_TIMEOUT:
            case STID_E_NOFACE_DETECTED:
            case STID_E_FACE_COVERED:
            case STID_E_FACE_LIGHT_DARK:
                rebegin(resultCode);
                return;
            default:
                break;
        }
        // Falls back to the enum name when there is no message.
        showError(message != null ? message : resultCode.name());
        Intent data = new Intent();
        data.putExtra("result_deal_error_inner", false);
        // ActivityUtils.convertResultCode turns the SDK code into the activity result code.
        setResult(ActivityUtils.convertResultCode(resultCode), data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after the subclass has created both objects. The frame callback is set before
        // the preview starts, so the first frames already reach onPreviewFrame.
        if (mSenseCamera != null && mCameraPreviewView != null) {
            mSenseCamera.setOnPreviewFrameCallback(this);
            try {
                mCameraPreviewView.start(mSenseCamera);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                showError(e.getMessage());
                // A camera that cannot start ends the page with RESULT_CODE_CAMERA_ERROR.
                setResult(ActivityUtils.RESULT_CODE_CAMERA_ERROR);
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCameraPreviewView != null) {
            // This pairs with the start in onResume, so each resume starts the preview again.
            mCameraPreviewView.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCameraPreviewView != null) {
            mCameraPreviewView.release();
            // The SDK is cancelled and released only when a preview view exists, while
            // MediaController is released in every case.
            TWInteractiveLivenessApi.twCancel();
            TWInteractiveLivenessApi.twRelease();
        }
        MediaController.getInstance().release();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Before layout the overlay width is 0, and the scales below would divide by it.
        if (!mStartInputData || mOverlayView == null || mOverlayView.getWidth() == 0) {
            return;
        }
        Size size = mSenseCamera.getPreviewSize();
        int rotation = mSenseCamera.getCameraOrientation();
        // 转正后的帧尺寸
        boolean swapped = rotation % 180 != 0;
        float frameWidth = swapped ? size.getHeight() : size.getWidth();
        float frameHeight = swapped ? size.getWidth() : size.getHeight();
        // For example, a 1080x1920 overlay with a 480x640 frame gives scaleX 0.444 and scaleY
        // 0.333. A mask centred at (540, 800) then maps to (240, 266).
        float scaleX = frameWidth / mOverlayView.getWidth();
        float scaleY = frameHeight / mOverlayView.getHeight();
        Rect mask = mOverlayView.getMaskBounds();
        BoundInfo boundInfo = new BoundInfo((int) (mask.exactCenterX() * scaleX), (int) (mask.exactCenterY() * scaleY),
                (int) (mask.width() / 2f * Math.min(scaleX, scaleY)));
        Rect previewRect = new Rect();
        // The preview's on-screen rectangle is passed along with the frame.
        mCameraPreviewView.getGlobalVisibleRect(previewRect);
        TWInteractiveLivenessApi.inputTWData(data, PixelFormat.NV21, size, previewRect,
                mSenseCamera.isFrontFacing(), rotation, boundInfo);
    }
}
