/*
 * Shows a live camera preview in a SurfaceView sized to the camera's preview aspect ratio, and
 * turns touches into camera actions. The Camera is supplied by the caller and shared by every
 * method. The surface callbacks bind it to the holder and start the preview, while releasing it
 * stays with the owner. Each touch-down triggers autofocus, and a second touch-down within 200 ms
 * toggles zoom, either by smooth zoom or by a ZoomRunnable posted to the view's handler that steps
 * the zoom level one unit at a time.
 */
package com.ctrip.gs.video.record;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 自定义SurfaceView，用于显示camera预览界面
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";

    private Camera mCamera;
    /**
     * Down time of the previous touch, in the uptime milliseconds reported by MotionEvent; the
     * next touch-down is compared against it to detect a double tap.
     */
    private long mLastTouchDownTime;
    private final static long DOUBLE_CLICK_INTERVAL = 200;
    /**
     * Last posted stepped-zoom task, kept so a new double tap can remove it from the handler
     * before posting another.
     */
    private ZoomRunnable mZoomRunnable;


    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        getHolder().addCallback(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size previewSize = parameters.getPreviewSize();

        // Height over width of the preview size; the measured height is the width divided by this,
        // so a 1280x720 preview gives a ratio of 0.5625 and a 720 px wide view becomes 1280 px
        // tall.
        float ratio = 1f * previewSize.height / previewSize.width;
        int size = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (size / ratio), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A tap counts as the second of a double tap when its down time is at most 200 ms
                // after the previous down; zoom is attempted only if the camera reports zoom
                // support.
                if (mCamera.getParameters().isZoomSupported() && event.getDownTime() - mLastTouchDownTime <= DOUBLE_CLICK_INTERVAL) {
                    // 双击事件
                    zoomPreview();
                }
                mLastTouchDownTime = event.getDownTime();
                event.getX();
                event.getY();

                // Every touch-down refocuses, including the one that toggles zoom.
                autoFocus();
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 缩放：未缩放时放大到最大缩放级别的一半，否则恢复到不缩放；
     * 支持平滑缩放时调用startSmoothZoom()，否则逐级调用setZoom()并通过setParameters()生效
     */
    private void zoomPreview() {
        Camera.Parameters parameters = mCamera.getParameters();

        int zoom = parameters.getZoom();
        // Toggle target: from unzoomed, go to half of the maximum rounded to nearest, e.g. max 5
        // gives (int)(2.5 + 0.5) = 3; from any other level, go back to 0.
        int dest = zoom == 0 ? (int) (parameters.getMaxZoom() / 2.0f + 0.5) : 0;
        if (parameters.isSmoothZoomSupported()) {
            // Stops any running smooth zoom first so the new target replaces it.
            mCamera.stopSmoothZoom();
            mCamera.startSmoothZoom(dest);
        } else {
            Handler handler = getHandler();
            // getHandler() is null while the view is not attached, and in that case the double tap
            // is ignored.
            if (handler != null) {
                handler.removeCallbacks(mZoomRunnable);
                handler.post(mZoomRunnable = new ZoomRunnable(dest, zoom, mCamera));
            }
        }
    }

    public void autoFocus() {

        // Cancels any pending focus before starting a new one; the null callback means the focus
        // result is not observed.
        mCamera.cancelAutoFocus();
        mCamera.autoFocus(null);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated");
        // The Surface has been created, now tell the camera where to draw the preview.
        try {
            mCamera.setPreviewDisplay(holder);
            // The preview starts only after the display is set; if setting the holder throws, the
            // error is logged and the preview is not started.
            mCamera.startPreview();
        } catch (IOException e) {
            Log.d(TAG, "Error setting camera preview: " + e.getMessage());
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceDestroyed");
        // empty. Take care of releasing the Camera preview in your activity.
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        Log.d(TAG, "surfaceChanged w: " + w + "---h: " + h);
    }

    /**
     * Moves zoom from currentZoom to destZoom inclusive in unit steps, writing each level through
     * setParameters; e.g. 3 to 0 sets 3, 2, 1, 0, and equal values set that level once. The camera
     * is held weakly so a pending task does not keep it reachable, and the run does nothing if it
     * has been collected.
     */
    private static class ZoomRunnable implements Runnable {
        int destZoom = 0;
        int currentZoom = 0;
        WeakReference<Camera> cameraWeakRef;

        public ZoomRunnable(int dest, int current, Camera camera) {
            this.destZoom = dest;
            this.currentZoom = current;
            cameraWeakRef = new WeakReference<Camera>(camera);
        }

        @Override
        public void run() {
            Camera camera = cameraWeakRef.get();
            if (camera != null) {
                int step = -1;
                int i = currentZoom;
                if (destZoom > currentZoom)
                    step = 1;
                while (step > 0 ? i <= destZoom : i >= destZoom) {
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setZoom(i);
                    camera.setParameters(parameters);
                    i += step;
                }
            }
        }
    }

}
