/*
 * Lets the user trim a video passed in by URI and returns the compressed result to the launching
 * activity. The URI arrives under KEY_VALUE and is handed to the trimmer view, which reports back
 * through the OnTrimVideoListener callbacks. onStartTrim shows a progress dialog. onFinishTrim
 * stores the trimmed file path and starts a background compression task that reads that field. On
 * success the dialog is dismissed, any temp file is deleted and the compressed path is set as the
 * result before finishing. On failure the dialog is dismissed and a toast is shown.
 */
package com.ctrip.gs.video.trim;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.ctrip.gs.video.R;
import com.ctrip.gs.video.compressor.FileUtils;
import com.ctrip.gs.video.compressor.MediaController;
import com.ctrip.gs.video.databinding.VideoTrimmerLayoutBinding;
import com.ctrip.gs.video.interfaces.OnTrimVideoListener;

import gs.business.common.GSCommonUtil;
import gs.business.utils.GSContextHolder;
import gs.business.utils.GSToastHelper;
import gs.business.view.GSBaseActivity;
import gs.business.view.widget.dialog.GSProcessDialog;

import java.io.File;

/**
 * 视频裁剪Activity
 *
 */
public class VideoTrimActivity extends GSBaseActivity
        implements OnTrimVideoListener {
    /**
     * Request code used by go(), so callers can match the result in onActivityResult.
     */
    public static final int VIDEO_TRIM_REQUEST_CODE = 0x01;
    private static final String TAG = "jason";
    private static final String STATE_IS_PAUSED = "isPaused";
    private VideoTrimmerLayoutBinding binding;
    private String path;
    private File tempFile;
    private GSProcessDialog progressDialog;

    /**
     * @param activity
     * @param uri      视频的Uri
     */
    public static void go(FragmentActivity activity, String uri) {
        // An empty or null URI starts nothing.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("KEY_VALUE", uri);
        Intent intent = new Intent(activity, VideoTrimActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, VIDEO_TRIM_REQUEST_CODE);
    }

    /**
     * @param activity
     * @param uri      视频的Uri
     */
    public static void gotoTrimActivity(FragmentActivity activity, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("KEY_VALUE", uri);
        Intent intent = new Intent(activity, VideoTrimActivity.class);
        intent.putExtras(bundle);
        // Same launch as go(), but with a different request code, which the caller must match
        // instead of VIDEO_TRIM_REQUEST_CODE.
        activity.startActivityForResult(intent, 212);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.PageCode = "gs_travelnotesvideocut";
        binding = DataBindingUtil.<VideoTrimmerLayoutBinding>setContentView(this, R.layout.video_trimmer_layout);
        Bundle bundle = this.getIntent().getExtras();
        //从上个Activity传入的视频URI
        String videoUri = "";
        if (bundle != null) {
            videoUri = bundle.getString("KEY_VALUE");
        }

        // The trimmer view is configured only when the binding provides it.
        if (binding.trimmerView != null) {
            binding.trimmerView.setMaxDuration(30);
            binding.trimmerView.setOnTrimVideoListener(this);
            binding.trimmerView.setVideoURI(Uri.parse(videoUri));
        }
    }




    @Override
    public void onStartTrim() {
        // The dialog created here is the one dismissed later by onTrimError and by the compression
        // task, so this callback must come before them.
        progressDialog = GSProcessDialog.newInstance("正在压缩视频....");
        progressDialog.show(getSupportFragmentManager(), "compressProgress");
    }

    @Override
    public void onFinishTrim(Uri uri) {
        GSCommonUtil.trackEventSimple("gs_travelnotesvideocut-finish");
        // Only the file-system path of the trimmed URI is kept; the compression task reads it from
        // this field.
        path = uri.getPath();
        doCompressJob();
    }

    @Override
    public void onTrimError() {
        progressDialog.dismiss();
        // The toast is posted to the UI thread so it shows whichever thread reports the error.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GSContextHolder.getContext(), "视频压缩失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void doCompressJob() {
        // 开始视频编码
        new VideoCompressor().execute();
    }

    @Override
    public void onCancel() {
        GSCommonUtil.trackEventSimple("gs_travelnotesvideocut-back");
        // Releases the trimmer view before finishing, since a cancel leaves without setting a
        // result.
        binding.trimmerView.destroy();
        this.finish();
    }

    /**
     * 把视频保存为临时文件
     *
     * @param uri
     * @return
     */
    private File saveTmpVideoFile(Uri uri) {

        // Uses the last path segment as the temp file name, e.g. a URI ending in /media/42 gives
        // 42; returns null for a null URI or when saving throws.
        if (uri != null) {
            try {
                return FileUtils.saveTempFile(uri.getPathSegments().get(uri.getPathSegments().size() - 1), VideoTrimActivity.this, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 删除临时文件
     */
    private void deleteTempFile() {
        // Does nothing when no temp file is recorded or when it is already gone.
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        binding.trimmerView.onPause();
        // Marks the trimmer to restore its state when the activity comes back.
        binding.trimmerView.setRestoreState(true);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.trimmerView.destroy();
    }

    private void doBack(String filepath) {
        Intent intent = new Intent();
        // The same compressed path is returned under both keys, so the caller can read either one.
        intent.putExtra("KEY_URL", filepath);
        intent.putExtra("MEDIA_VIDEO_TRIM_BACK_CONTENT", filepath);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }


    /**
     * Runs the conversion of path off the main thread and delivers the outcome on the main thread,
     * where the dialog and the activity result are handled.
     */
    private class VideoCompressor extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean convertError = false;
            try {
                // An exception leaves the result false, which onPostExecute treats as failure.
                convertError = MediaController.getInstance().convertVideo(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertError;
        }

        @Override
        protected void onPostExecute(Boolean aVoid) {
            super.onPostExecute(aVoid);
            // True means the conversion succeeded: the dialog closes, any temp file is removed and
            // the compressed file's path is returned to the caller.
            if (aVoid) {
                VideoTrimActivity.this.progressDialog.dismiss();
                deleteTempFile();
                doBack(MediaController.getInstance().getCompressedFile().getPath());
            } else {
                VideoTrimActivity.this.progressDialog.dismiss();
                // On failure the activity stays open and only a toast is shown.
                GSToastHelper.showToastCenter("视频压缩失败");
            }
        }
    }
}
