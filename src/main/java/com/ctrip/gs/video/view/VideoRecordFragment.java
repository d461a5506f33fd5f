/*
 * Hosts the same record layout in a retained fragment, but compresses the recording before handing
 * it back instead of returning the raw file. When the recorder stops, by time-out or by its own
 * finish, the file is stored in a field and an AsyncTask converts it off the main thread while a
 * loading dialog may be shown. On success, goBack passes the compressed file to the callback from
 * goVideoRecord. Every exit path, whether cancel, compression failure, finish or goBack, clears
 * the host activity's fragment reference and finishes the activity. Tracking events are sent for
 * cancel, camera switch and the flash off/torch changes.
 */
package com.ctrip.gs.video.view;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.ctrip.gs.video.R;
import com.ctrip.gs.video.compressor.MediaController;
import com.ctrip.gs.video.interfaces.IShortVideo;
import com.ctrip.gs.video.interfaces.onRecordFinishListener;
import com.ctrip.gs.video.widget.PressRecordView;
import com.ctrip.gs.video.widget.VideoRecorderView;

import gs.business.common.GSCommonUtil;
import gs.business.utils.GSContextHolder;
import gs.business.utils.GSLoadingDialog;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;

import java.io.File;
import java.util.List;

public class VideoRecordFragment extends GSBaseFragment implements View.OnClickListener {

    public VideoRecordFragment() {
    }

    PressRecordView pressRecordView;
    VideoRecorderView mRecorderView;
    /**
     * 闪光灯按钮
     */
    private ImageView flashSwitcher;
    private Context mContext;

    /**
     * Returns true after clearing the activity's fragment reference and finishing the host, the
     * same two steps used by cancel, compression failure and goBack.
     */
    @Override
    public boolean finish() {
        GSCommonActivity.setmInstancefragment(null);
        this.getActivity().finish();
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageCode = "gs_travelnotesvideorec";
        // Retaining the instance keeps fields such as mCallBack and shortVideoFile across
        // configuration changes of the host activity.
        setRetainInstance(true);
    }

    private IShortVideo mCallBack;

    /**
     * Only stores the callback; it must be set before a compression succeeds, since goBack calls
     * it without a null check.
     */
    public void goVideoRecord(FragmentActivity activity, IShortVideo callBack) {
        mCallBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_record_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        pressRecordView = (PressRecordView) view.findViewById(R.id.press_record_view);
        mRecorderView = (VideoRecorderView) view.findViewById(R.id.movieRecorderView);
        View cancelBtn = view.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(this);
        View mShootBtn = view.findViewById(R.id.flash_switcher);
        mShootBtn.setOnClickListener(this);
        flashSwitcher = (ImageView) view.findViewById(R.id.flashIcon);
        View switcher = view.findViewById(R.id.camera_switcher);
        switcher.setOnClickListener(this);
        if (Camera.getNumberOfCameras() < 2) {
            switcher.setVisibility(View.GONE);
        }
        // onTimeOut and recordFinish both store the stopped file and start compression; onCancel
        // and onLessThanFive only reset the recorder.
        pressRecordView.setListener(new PressRecordView.StateChangeListener() {
            @Override
            public void onTimeOut() {
                // The field must be assigned before doVideoCompressJob, because the background
                // task reads shortVideoFile rather than receiving it as an argument.
                shortVideoFile = mRecorderView.stopRecord();
                doVideoCompressJob();
            }

            @Override
            public void onCancel() {
                pressRecordView.setEnabled(false);
                mRecorderView.resetRecord();
                pressRecordView.setEnabled(true);
            }

            @Override
            public void onDown() {
                mRecorderView.startRecord(new onRecordFinishListener() {
                    @Override
                    public void recordFinish() {
                        shortVideoFile = mRecorderView.stopRecord();
                        doVideoCompressJob();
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        currentIsShow = isVisibleToUser;
    }

    /**
     * Starts false and changes only through setUserVisibleHint, so the loading dialog appears only
     * after the host has reported this fragment visible.
     */
    public boolean currentIsShow = false;

    /**
     * The loading dialog is created once and reused; it is shown only when currentIsShow is true,
     * but compression starts either way.
     */
    final void doVideoCompressJob() {
        if (loadingDialog == null) {
            loadingDialog = GSLoadingDialog.create(getActivity(),"正在压缩视频...");
        }
        Log.i("===tag", "doVideoCompressJob: " + currentIsShow);
        if (currentIsShow)
            loadingDialog.show();


        // A fresh task instance is needed on each call because an AsyncTask may be executed only
        // once.
        new ShortVideoCompressor().execute();
    }

    /**
     * Checks only the top activity of the most recent running task: a null context or empty name
     * returns false, and a match of its class name returns true.
     */
    private boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }

    private Dialog loadingDialog;
    File shortVideoFile;

    /**
     * doInBackground runs the conversion on a worker thread, and onPostExecute then handles the
     * dialog, callback and finish on the UI thread.
     */
    private class ShortVideoCompressor extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The conversion reports only success; the output file is fetched afterwards from the
            // same MediaController singleton through getCompressedFile.
            boolean result = MediaController.getInstance().convertVideo(shortVideoFile.getAbsolutePath());
            return result;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Both branches dismiss the loading dialog first. On failure, a toast built from the
            // held application context is shown before the activity is finished without calling
            // the callback.
            if (aBoolean) {
                loadingDialog.dismiss();
                goBack(MediaController.getInstance().getCompressedFile());
            } else {
                loadingDialog.dismiss();
                Toast.makeText(GSContextHolder.getContext(), "视频压缩失败", Toast.LENGTH_SHORT).show();

                GSCommonActivity.setmInstancefragment(null);
                getActivity().finish();
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Cancel leaves without calling the callback, so the caller receives no file.
        if (view.getId() == R.id.cancel_btn) {
            GSCommonUtil.trackEventSimple("gs_videoshotcancel");
            GSCommonActivity.setmInstancefragment(null);
            this.getActivity().finish();
        } else if (view.getId() == R.id.camera_switcher) {
            GSCommonUtil.trackEventSimple("gs_videoshotchangecamera");
            int result = mRecorderView.onSwitchCamera();
            // The flash button is visible only when onSwitchCamera() returns the back camera.
            flashSwitcher.setVisibility(result == Camera.CameraInfo.CAMERA_FACING_BACK ? View.VISIBLE : View.GONE);
        } else if (view.getId() == R.id.flash_switcher) {
            // Tracking events are sent only for the off and torch modes; switching to auto changes
            // the icon silently, and an unlisted mode changes nothing.
            String mode = mRecorderView.onSwitchFlash();
            if (mode.equals(Camera.Parameters.FLASH_MODE_AUTO)) {
                flashSwitcher.setImageResource(R.drawable.icon_flash_auto);
            } else if (mode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
                GSCommonUtil.trackEventSimple("gs_videoshotflashlightclose");
                flashSwitcher.setImageResource(R.drawable.icon_flash_close);
            } else if (mode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                GSCommonUtil.trackEventSimple("gs_videoshotflashlightopen");
                flashSwitcher.setImageResource(R.drawable.icon_flash_open);
            }
        }
    }

    /**
     * Delivers the file before finishing, so the callback runs while the activity is still alive.
     */
    private void goBack(final File file) {
        mCallBack.getVideoFile(file);
        GSCommonActivity.setmInstancefragment(null);
        getActivity().finish();
    }
}
