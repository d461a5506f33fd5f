/*
 * Records a camera video into a file and returns its path to the caller. surfaceCreated opens the
 * camera and starts preview. The record button, through RecordStateListener, drives startRecording
 * and stopRecording, which share the MediaRecorder, the recording flag and recordPath. A completed
 * clip finishes the activity with its path, while other stops delete the file. onPause stops any
 * recording, releases the camera and finishes.
 */
package com.ctrip.gs.note.features.imagechoose;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.features.imagechoose.config.VideoPathConfig;
import com.ctrip.gs.note.features.imagechoose.util.DeviceUtil2;
import com.ctrip.gs.video.widget.PressRecordView;

import ctrip.business.login.util.CommonUtil;

import gs.business.common.CtripActionLogUtil;
import gs.business.view.GSBaseActivity;

import java.io.File;
import java.util.Calendar;

import sz.itguy.util.FileUtil;
import sz.itguy.wxlikevideo.camera.CameraHelper;

public class VideoRecordActivity extends GSBaseActivity implements SurfaceHolder.Callback, View.OnClickListener{
    public static final String LOG_TAG = "VideoTest";
    private PressRecordView pressRecordView;
    private View cancelBtn;
    private View flashSwitcher;
    private View cameraSwitcher;
    private ImageView flashIcon;
    private SurfaceView surfaceView;

    /**
     * Created on first use by startRecording, reset after each stop and released in
     * surfaceDestroyed.
     */
    private MediaRecorder mediaRecorder;
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private Camera.Parameters cameraParams;
    /**
     * Set only after start() succeeds and cleared in stopRecording; switchCamera and onPause check
     * it before stopping.
     */
    boolean recording = false;
    /**
     * Assigned before prepare(), so it holds the new path even when prepare or start then fails.
     */
    String recordPath;
    int cameraId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageCode = "shootvideo";
        setContentView(R.layout.video_record_view);
        initViews();
        initSurface();
        bindListeners();
    }

    private void initViews(){
        cancelBtn = findViewById(R.id.cancel_btn);
        flashSwitcher = findViewById(R.id.flash_switcher);
        cameraSwitcher = findViewById(R.id.camera_switcher);
        flashIcon = (ImageView) findViewById(R.id.flash_icon);
        surfaceView = (SurfaceView) findViewById(R.id.video_surfaceview);
        pressRecordView = (PressRecordView)findViewById(R.id.press_record_view);
    }

    private void initSurface(){
        cameraId = CameraHelper.getFrontCameraId();
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        // Push buffers are set automatically from API level 11 but are required for camera preview
        // before that.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    private void bindListeners(){
        cancelBtn.setOnClickListener(this);
        flashSwitcher.setOnClickListener(this);
        cameraSwitcher.setOnClickListener(this);
        pressRecordView.setListener(new RecordStateListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_btn){
            CtripActionLogUtil.logRemark("c_cancel");
            stopRecording(false);
            finish();
        }else if (v.getId() == R.id.camera_switcher){
            switchCamera();
        }else if (v.getId() == R.id.flash_switcher){
            toggleFlash();
        }
    }

    /**
     * Concatenates year, month, day, hour, minute and second with no separators or zero padding,
     * so minute 5 appears as "5". Calendar.MONTH is zero-based, hence the +1. Calendar.HOUR is the
     * 12-hour field, 0 to 11.
     */
    public static String createTimeStamp(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        StringBuilder sb = new StringBuilder();
        sb.append(year).append(month+1).append(day).append(hour).append(minutes).append(seconds);
        Log.d(LOG_TAG, "date:" + sb.toString());
        return sb.toString();
    }

    private void switchCamera(){
        if (CameraHelper.getCameraCount() < 2) return;
        // An unfinished clip is stopped and deleted before the camera it uses is released.
        if (mediaRecorder != null && recording){
            stopRecording(false);
        }
        releaseCamera();
        if (cameraId == CameraHelper.getFrontCameraId()){
            cameraId = CameraHelper.getBackCameraId();
        }else{
            cameraId = CameraHelper.getFrontCameraId();
        }
        openCamera();
    }

    // Cycles the flash mode: off -> auto -> torch -> off
    private void toggleFlash(){
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        // getFlashMode returns null on a camera without flash, which matches no branch, so the
        // click then changes nothing.
        if (Camera.Parameters.FLASH_MODE_OFF.equals(parameters.getFlashMode())){
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            flashIcon.setImageResource(R.drawable.icon_flash_auto);
            camera.setParameters(parameters);
        }else if (Camera.Parameters.FLASH_MODE_AUTO.equals(parameters.getFlashMode())){
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            flashIcon.setImageResource(R.drawable.icon_flash_open);
            camera.setParameters(parameters);
        }else if (Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())){
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            flashIcon.setImageResource(R.drawable.icon_flash_close);
            camera.setParameters(parameters);
        }
    }

    public void finishWithResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("MEDIA_VIDEO_RECORD_BACK_CONTENT", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Nulling the field matters because openCamera opens a camera only while camera is null.
     */
    private void releaseCamera(){
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Opens only when no camera is held. It rotates preview 90 degrees for portrait, sets
     * continuous video focus, and previews on the saved surfaceHolder. Any exception, including an
     * unsupported focus mode, is caught and shown as a toast.
     */
    public void openCamera(){
        if (camera == null){
            try {
                Log.i(LOG_TAG, "camera.open");
                camera = CameraHelper.openCamera(cameraId);
                camera.setDisplayOrientation(90);
                cameraParams = camera.getParameters();
                cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                camera.setParameters(cameraParams);
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            }catch (Exception e){
                e.printStackTrace();
                CommonUtil.showToast("初始化相机错误");
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder){
        // The holder is saved first because openCamera and startRecording both read it.
        surfaceHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int i, int i1, int i2) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder){
        surfaceView = null;
        surfaceHolder = null;
        if (mediaRecorder != null){
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Configures the recorder in the order MediaRecorder requires: unlock and attach the camera,
     * set sources before setProfile, set the output file, then prepare and start. Any exception,
     * including a null camera or holder, is printed and leaves recording false.
     */
    final void startRecording(){
        if (!isSdCardAvailable()) return;
        if (mediaRecorder == null){
            mediaRecorder = new MediaRecorder();
        }
        if(!DeviceUtil2.canWriteToPath(VideoPathConfig.recordDir)) {
            CommonUtil.showToast("SD卡不可用，请检查SD卡");
            return;
        }
        try{
            // MediaRecorder can use the camera only after the app unlocks it.
            camera.unlock();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

            mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_720P));
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            // A 90-degree hint matches the preview rotation set in openCamera, so players show the
            // clip upright.
            mediaRecorder.setOrientationHint(90);
            File fileDir = new File(VideoPathConfig.recordDir);
            if (!fileDir.exists()){
                fileDir.mkdirs();
            }
            String path = fileDir + File.separator + "CtripRecord_" + createTimeStamp() + ".mp4";
            mediaRecorder.setOutputFile(path);
            recordPath = path;
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private boolean isSdCardAvailable(){
        if(!FileUtil.isSdCardAvailable()){
            Toast.makeText(this, "SD卡不可用", Toast.LENGTH_SHORT).show();
            return false;
        }else{
            return true;
        }
    }

    // Stops recording; a completed recording is returned to the caller, otherwise the file is deleted
    void stopRecording(boolean completed) {
        if(mediaRecorder!=null){
            // Captured first because the file is deleted or returned only after the recorder is
            // stopped and reset.
            String pathTemp = recordPath;
            try{
                // stop() throws when no valid data was recorded; the exception is printed and
                // cleanup continues.
                mediaRecorder.stop();
            }catch (Exception e){
                e.printStackTrace();
            }
            recording = false;
            // reset() returns the recorder to idle so startRecording can configure the same
            // instance again.
            mediaRecorder.reset();
            if(pathTemp!=null){
                if(!completed){
                    FileUtil.deleteFile(pathTemp);
                }else{
                    finishWithResult(pathTemp);
                }
            }
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // Any clip in progress is discarded, and the activity always finishes, so a paused screen
        // is never resumed.
        if (mediaRecorder != null && recording){
            stopRecording(false);
        }
        releaseCamera();
        finish();
    }

}
