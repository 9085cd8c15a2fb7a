/*
 * Wraps a full-size SurfaceView and starts a SenseCamera on its holder only when two conditions
 * hold: start has been requested and the surface exists. start, stop and release change the
 * request flag and the camera reference, while the SurfaceHolder callbacks flip surfaceAvailable.
 * Both sides funnel into startIfReady, so it does not matter whether start comes before or after
 * surface creation.
 */
package com.galvavo.supai.utils.tianwei.liveness.motion.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * 相机预览：内含一个 SurfaceView，start 在 surface 就绪后打开 SenseCamera 预览，stop 关掉。
 */
public class SenseCameraPreview extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView surfaceView;
    private SenseCamera camera;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; read by startIfReady.
     */
    private boolean surfaceAvailable;
    /**
     * Survives surface destruction, so a recreated surface restarts the preview without a new
     * start call; only stop clears it.
     */
    private boolean startRequested;

    public SenseCameraPreview(Context context) {
        this(context, null);
    }

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start(SenseCamera camera) throws IOException {
        this.camera = camera;
        startRequested = true;
        startIfReady();
    }

    public void stop() {
        startRequested = false;
        if (camera != null) {
            camera.stop();
        }
    }

    public void release() {
        stop();
        if (camera != null) {
            camera.release();
            // Dropping the reference makes later surface callbacks do nothing until start supplies
            // a camera again.
            camera = null;
        }
    }

    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable && camera != null) {
            camera.start(surfaceView.getHolder());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceAvailable = true;
        try {
            startIfReady();
        } catch (IOException e) {
            // An IOException from starting the camera is only printed on this path; through start
            // it reaches the caller instead.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview is stopped because its target surface is gone, while startRequested stays
        // true for the next surfaceCreated.
        surfaceAvailable = false;
        if (camera != null) {
            camera.stop();
        }
    }
}
