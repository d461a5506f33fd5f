/*
 * Shows a camera preview on its surface and records it with MediaRecorder. The camera is opened
 * when the surface is created and released when it is destroyed. startRecord hands the unlocked
 * camera to a new recorder writing a timestamped mp4 file, and schedules timeUp after
 * MAX_RECORD_MS. stopRecord cancels that timer, stops and releases the recorder, and relocks the
 * camera. resetRecord does the same and also deletes the file. camera, recorder and recordFile are
 * shared by all these paths. Switching cameras discards any recording in progress first.
 */
package com.ctrip.gs.video.widget;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ctrip.gs.video.compressor.FileUtils;
import com.ctrip.gs.video.interfaces.OnRecordListener;
import com.ctrip.gs.video.interfaces.OnRecordSwitcher;
import com.ctrip.gs.video.interfaces.onRecordFinishListener;

import java.io.File;

/**
 * Camera preview and recorder of the recording dialog and fragment: it shows the camera, records
 * into the short-video folder for at most MAX_RECORD_MS and switches camera and flash.
 */
public class VideoRecorderView extends SurfaceView implements SurfaceHolder.Callback, OnRecordListener, OnRecordSwitcher {
    private static final String TAG = "VideoRecorderView";
    public static final long MAX_RECORD_MS = 10000L;

    /**
     * Null while no camera is open; openCamera returns early when it is non-null, so repeated
     * calls are harmless.
     */
    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private MediaRecorder recorder;
    /**
     * Output file of the current or last recording; resetRecord deletes it and sets it to null.
     */
    private File recordFile;
    private onRecordFinishListener finishListener;

    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            // Does not stop the recording itself; it only tells the finish listener through
            // recordFinish, and only while a recorder exists.
            if (recorder != null && finishListener != null) {
                finishListener.recordFinish();
            }
        }
    };

    public VideoRecorderView(Context context) {
        this(context, null);
    }

    public VideoRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this callback surfaceCreated and surfaceDestroyed would never run, and the
        // camera would be opened only by startRecord.
        getHolder().addCallback(this);
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "camera", e);
            // Frees a camera that opened but failed later in setup, leaving camera null so a later
            // openCamera can try again.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The recording is discarded before the camera is released, because stopRecord relocks the
        // camera and needs it still open.
        resetRecord();
        releaseCamera();
    }

    @Override
    public void startRecord(onRecordFinishListener listener) {
        this.finishListener = listener;
        // Opens the camera if the surface callback has not done so yet; if that fails, camera
        // stays null and the listener gets recordError.
        openCamera();
        if (camera == null) {
            listener.recordError();
            return;
        }
        try {
            FileUtils.createVideoTempFolder();
            recordFile = new File(FileUtils.genShortVideoFilePath(), "Record_" + System.currentTimeMillis() + ".mp4");
            // The camera must be unlocked before MediaRecorder.setCamera can use it. The setter
            // order below (sources, profile, output, then prepare and start) follows the state
            // order MediaRecorder requires.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P));
            // The rotation hint written into the mp4 is 270 for the front camera and 90 for the
            // back one.
            recorder.setOrientationHint(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
            recorder.setPreviewDisplay(getHolder().getSurface());
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // The time limit starts only once start has succeeded, so a failed start leaves no
            // pending timeUp.
            postDelayed(timeUp, MAX_RECORD_MS);
        } catch (Exception e) {
            Log.e(TAG, "record", e);
            // Tears down whatever was set up: a half-configured recorder is released, the camera
            // relocked and the file removed.
            resetRecord();
            listener.recordError();
        }
    }

    /**
     * Ends the recording and returns its file (null when nothing was recorded).
     */
    @Override
    public File stopRecord() {
        // Cancelled first so timeUp cannot fire after the recording has ended.
        removeCallbacks(timeUp);
        if (recorder == null) {
            return null;
        }
        File file = recordFile;
        try {
            // MediaRecorder.stop throws when no valid data was captured, for example when stopped
            // right after start. That case returns null, as if nothing was recorded.
            recorder.stop();
        } catch (Exception e) {
            Log.e(TAG, "stop", e);
            file = null;
        }
        recorder.release();
        recorder = null;
        if (camera != null) {
            // Takes the camera back from the recorder so the preview and a later recording can use
            // it.
            camera.lock();
        }
        return file;
    }

    /**
     * Ends the recording and throws its file away.
     */
    @Override
    public void resetRecord() {
        File file = stopRecord();
        // A null result means no recorder or a failed stop; recordFile may still name a partial
        // file, which is deleted too.
        if (file != null) {
            file.delete();
        } else if (recordFile != null) {
            recordFile.delete();
        }
        recordFile = null;
    }

    /**
     * Moves to the other camera; returns its facing (0 back, 1 front).
     */
    @Override
    public int onSwitchCamera() {
        // With fewer than two cameras the current facing is returned unchanged.
        if (Camera.getNumberOfCameras() < 2) {
            return cameraId;
        }
        // Any recording is discarded and the camera released before the other one can be opened.
        resetRecord();
        releaseCamera();
        // Camera.CameraInfo.CAMERA_FACING_BACK is 0 and CAMERA_FACING_FRONT is 1; the value also
        // serves as the id passed to Camera.open.
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        openCamera();
        return cameraId;
    }

    /**
     * Steps the flash: off, auto, torch, off; returns the new mode (off when there is no camera).
     */
    @Override
    public String onSwitchFlash() {
        if (camera == null) {
            return Camera.Parameters.FLASH_MODE_OFF;
        }
        Camera.Parameters parameters = camera.getParameters();
        String mode = parameters.getFlashMode();
        String next;
        // A null mode is handled like off. Any mode other than off, null or auto, such as torch,
        // steps back to off.
        if (Camera.Parameters.FLASH_MODE_OFF.equals(mode) || mode == null) {
            next = Camera.Parameters.FLASH_MODE_AUTO;
        } else if (Camera.Parameters.FLASH_MODE_AUTO.equals(mode)) {
            next = Camera.Parameters.FLASH_MODE_TORCH;
        } else {
            next = Camera.Parameters.FLASH_MODE_OFF;
        }
        parameters.setFlashMode(next);
        camera.setParameters(parameters);
        return next;
    }
}
