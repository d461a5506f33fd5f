/*
 * Builds a bottom-anchored, screen-wide dialog around the video record layout and connects its
 * press-and-hold control to the recorder view. Callers construct it with a Context, call build
 * with the callback, then call show. Holding the control starts recording. A time-out or the
 * recorder's own finish both dismiss the dialog and pass the stopped file to the callback, while a
 * cancel or a too-short press only resets the recorder. The dialog is kept in a static field, so
 * every instance shares the most recently built one.
 */
package com.ctrip.gs.video.view;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Camera;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ctrip.gs.video.R;
import com.ctrip.gs.video.interfaces.IShortVideo;
import com.ctrip.gs.video.interfaces.onRecordFinishListener;
import com.ctrip.gs.video.widget.PressRecordView;
import com.ctrip.gs.video.widget.VideoRecorderView;

import gs.business.view.widget.dialog.GSProcessDialog;

public class VideoRecordDialog implements View.OnClickListener {
    /**
     * Static, so a later build on any instance replaces it, and show or dismiss on an older
     * instance then acts on the newest dialog.
     */
    static Dialog mDialog;
    PressRecordView pressRecordView;
    VideoRecorderView mRecorderView;
    /**
     * 闪光灯按钮
     */
    private ImageView flashSwitcher;
    private GSProcessDialog progressDialog;

    private Context mContext;

    public VideoRecordDialog(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Must run before show; until some instance has built, show does nothing because the shared
     * dialog is still null.
     */
    public VideoRecordDialog build(IShortVideo mCallBack) {
        this.mCallBack = mCallBack;
        mDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_record_layout, null);
        // Looked up before initDialog because initDialog attaches the state listener to this view
        // and would dereference null if the order were swapped.
        pressRecordView = (PressRecordView) view.findViewById(R.id.press_record_view);
        initDialog(view);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(view);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // Sets the window's attribute width to the full display width in pixels, so the
        // bottom-gravity dialog spans the screen.
        mDialog.getWindow().getAttributes().width = mContext.getResources().getDisplayMetrics().widthPixels;
        return this;
    }

    public void show() {
        if (mDialog != null) mDialog.show();
    }

    private void initDialog(View view) {
        mRecorderView = (VideoRecorderView) view.findViewById(R.id.movieRecorderView);
        View cancelBtn = view.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(this);
        View mShootBtn = view.findViewById(R.id.flash_switcher);
        mShootBtn.setOnClickListener(this);
        flashSwitcher = (ImageView) view.findViewById(R.id.flashIcon);
        View switcher = view.findViewById(R.id.camera_switcher);
        switcher.setOnClickListener(this);
        // On a device reporting one camera (or none) the switch button is removed entirely rather
        // than left to switch to nothing.
        if (Camera.getNumberOfCameras() < 2) {
            switcher.setVisibility(View.GONE);
        }
        // Two paths end a recording: onTimeOut and the recorder's recordFinish both dismiss the
        // dialog and deliver stopRecord's file, while onCancel and onLessThanFive discard the take
        // through resetRecord.
        pressRecordView.setListener(new PressRecordView.StateChangeListener() {
            @Override
            public void onTimeOut() {
                mDialog.dismiss();
                mCallBack.getVideoFile(mRecorderView.stopRecord());
            }

            @Override
            public void onCancel() {
                pressRecordView.setEnabled(false);
                mRecorderView.resetRecord();
                pressRecordView.setEnabled(true);
            }

            @Override
            public void onDown() {
                // Recording begins on press-down, and the finish listener passed here repeats the
                // time-out path so either ending delivers the file once the dialog is gone.
                mRecorderView.startRecord(new onRecordFinishListener() {
                    @Override
                    public void recordFinish() {
                        mDialog.dismiss();
                        mCallBack.getVideoFile(mRecorderView.stopRecord());
                    }

                    @Override
                    public void recordError() {

                    }
                });
            }

            @Override
            public void onLessThanFive() {
                mRecorderView.resetRecord();
            }
        });
    }

    /**
     * Assigned in build before initDialog attaches the listeners that call it, so it is set
     * whenever those listeners can fire.
     */
    IShortVideo mCallBack;

    @Override
    public void onClick(View view) {
        // Clicks are routed by view id; the flash_switcher view takes the click while the separate
        // flashIcon image shows the mode.
        if (view.getId() == R.id.cancel_btn) {
            mDialog.dismiss();
        } else if (view.getId() == R.id.camera_switcher) {
            int result = mRecorderView.onSwitchCamera();
            // The flash button is shown only when onSwitchCamera() returns the back camera. Any
            // other result hides it.
            flashSwitcher.setVisibility(result == Camera.CameraInfo.CAMERA_FACING_BACK ? View.VISIBLE : View.GONE);
        } else if (view.getId() == R.id.flash_switcher) {
            // onSwitchFlash returns the newly selected mode. Only auto, off and torch change the
            // icon, and any other mode leaves the previous icon in place.
            String mode = mRecorderView.onSwitchFlash();
            if (mode.equals(Camera.Parameters.FLASH_MODE_AUTO)) {
                flashSwitcher.setImageResource(R.drawable.icon_flash_auto);
            } else if (mode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
                flashSwitcher.setImageResource(R.drawable.icon_flash_close);
            } else if (mode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                flashSwitcher.setImageResource(R.drawable.icon_flash_open);
            }
        }
    }
}
