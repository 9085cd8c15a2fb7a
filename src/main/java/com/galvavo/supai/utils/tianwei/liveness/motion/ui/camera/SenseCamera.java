/*
 * A Builder sets the facing and requested preview size on a private instance. start opens the
 * first camera with that facing, picks the supported preview size nearest the request and sets
 * NV21, display orientation and surface. It also forwards each frame to the stored callback. stop
 * closes the camera and release also drops the callback. start and stop are synchronized, and
 * start does nothing while a camera is open.
 */
package com.galvavo.supai.utils.tianwei.liveness.motion.ui.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;

import java.io.IOException;
import java.util.List;

/**
 * 活体检测用的相机（android.hardware.Camera）：按 Builder 给的朝向（1 前置、0 后置）与期望预览尺寸打开，
 * NV21 预览帧交给 setOnPreviewFrameCallback 的回调。
 */
@SuppressWarnings("deprecation")
public class SenseCamera {
    private final Context context;
    private int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int requestedWidth = 640;
    private int requestedHeight = 480;
    private Camera camera;
    private int cameraId;
    private Size previewSize;
    private Camera.PreviewCallback previewCallback;

    private SenseCamera(Context context) {
        // The application context is kept so the camera does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static class Builder {
        private final SenseCamera senseCamera;

        public Builder(Context context) {
            senseCamera = new SenseCamera(context);
        }

        public Builder setFacing(int facing) {
            senseCamera.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            senseCamera.requestedWidth = width;
            senseCamera.requestedHeight = height;
            return this;
        }

        public SenseCamera build() {
            return senseCamera;
        }
    }

    public void setOnPreviewFrameCallback(Camera.PreviewCallback callback) {
        this.previewCallback = callback;
    }

    public synchronized void start(SurfaceHolder holder) throws IOException {
        // A second start while the camera is open is ignored, including its new holder, until
        // stop.
        if (camera != null) {
            return;
        }
        // Camera id 0 is used when no camera has the requested facing.
        cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();
        // When closestSize returns null, the camera keeps its default preview size.
        Camera.Size best = closestSize(parameters.getSupportedPreviewSizes());
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        parameters.setPreviewFormat(ImageFormat.NV21);
        camera.setParameters(parameters);
        // The size is read back because the one actually in use decides previewSize. previewSize
        // stays null until start has run.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewSize = new Size(size.width, size.height);
        camera.setDisplayOrientation(getRotationDegrees());
        camera.setPreviewDisplay(holder);
        // The wrapper reads previewCallback on every frame, so replacing it, or clearing it
        // through release, takes effect without restarting the camera.
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                if (previewCallback != null) {
                    previewCallback.onPreviewFrame(data, cam);
                }
            }
        });
        camera.startPreview();
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                // The distance is the sum of width and height differences. For a 640x480 request,
                // 640x360 scores 120 and 720x480 scores 80, so 720x480 wins. On a tie the earlier
                // size stays, because the comparison is strict.
                int diff = Math.abs(s.width - requestedWidth) + Math.abs(s.height - requestedHeight);
                if (diff < bestDiff) {
                    best = s;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    public synchronized void stop() {
        if (camera != null) {
            // The callback is cleared before release, so no frame is delivered for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void release() {
        stop();
        previewCallback = null;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public boolean isFrontFacing() {
        return facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * 预览画面要顺时针转多少度才是正的（显示方向）
     */
    public int getRotationDegrees() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Before start, cameraId is 0, so camera 0 is described.
        Camera.getCameraInfo(cameraId, info);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras are mirrored. For sensor orientation 270 and display rotation 0, the
            // result is (360 − 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // For a back camera with orientation 90 on a display rotated 90, the result is 0.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * 相机传感器相对设备自然方向的角度（帧数据要转的角度）
     */
    public int getCameraOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // This is the raw sensor angle and ignores display rotation. onPreviewFrame uses it to
        // decide whether width and height are swapped.
        return info.orientation;
    }
}
