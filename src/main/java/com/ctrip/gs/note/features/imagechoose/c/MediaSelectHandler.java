/*
 * Carries out the picker actions for a multi-select image screen. It reads that screen's show
 * config to decide whether a confirmed choice goes to video trimming or ends the screen with a
 * serialized result. The camera, recorder and album picker are started with request codes 214, 213
 * and 215. New media is added to the front of the caller's all list and the end of its selected
 * list. The only state is the held screen; the lists belong to the caller and are changed in
 * place.
 */
package com.ctrip.gs.note.features.imagechoose.c;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.ctrip.gs.note.features.imagechoose.ImageAlbumSelectActivity;
import com.ctrip.gs.note.features.imagechoose.MultiSelectImageActivity;
import com.ctrip.gs.note.features.imagechoose.VideoRecordActivity;
import com.ctrip.gs.note.features.imagechoose.config.MediaControlerConfig;
import com.ctrip.gs.note.features.imagechoose.model.ImageInfo;
import com.ctrip.gs.note.features.imagechoose.model.MediaModel;
import com.ctrip.gs.video.info.VideoInfo;
import com.ctrip.gs.video.trim.VideoTrimActivity;

import ctrip.foundation.util.StringUtil;

import gs.business.common.CtripActionLogUtil;
import gs.business.utils.image.ExifUtil;
import gs.business.utils.image.GSImageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Image handler for the click events in MultiSelectImageActivity.
 */
public class MediaSelectHandler implements MediaSelectCallback {

    /**
     * Every method acts on this screen: its config, its result and the activities it starts.
     */
    MultiSelectImageActivity activity;

    public MediaSelectHandler(MultiSelectImageActivity act) {
        this.activity = act;
    }

    @Override
    public void confirmSelection(ArrayList<MediaModel> all, ArrayList<MediaModel> selected) {
        // Only multi-select mode acts; in any other select type this call does nothing.
        if (activity.mMediaShowConfig.mSelectType == MediaControlerConfig.SELECT_TYPE_MULTI) {
            //are selected some images or some videos
            if ((all.size() != 0) || (selected.size() != 0)) {

                // If anything is selected, the first selected item's video opens the trim screen,
                // so the selected list is expected to hold videos here; with nothing selected the
                // whole all list is returned. Nothing happens when both lists are empty.
                if (selected.size() > 0){
                    MediaModel m = selected.get(0);
                    VideoTrimActivity.gotoTrimActivity(activity, m.videoInfo.getVideoPath());
                } else {
                    finishWithResult(all);
                }

            }
        }
    }

    @Override
    public void confirmSingleSelection(ArrayList<MediaModel> selected) {
        // In the video show type, only a first selected item of video type opens trimming; an
        // empty selection or a non-video does nothing. Every other show type, including the
        // default 0, finishes with the selection as is.
        if (activity.mMediaShowConfig.mShowType == MediaControlerConfig.SHOW_TYPE_VIDEO) {
            if (selected.size() != 0) {
                MediaModel m = selected.get(0);
                // media type 3 is a video
                if (m.mediaType == MediaModel.MediaType_Video) {
                    VideoTrimActivity.gotoTrimActivity(activity, m.videoInfo.getVideoPath());
                }
            }
        } else {
            finishWithResult(selected);
        }
    }

    @Override
    public void finishWithResult(ArrayList<MediaModel> selected) {
        Bundle bundle = new Bundle();
        // The list goes out as a Serializable extra under this key, so the receiver must read it
        // back with the same key and cast it to the list type.
        bundle.putSerializable("MEDIA_SELECT_LIST_CONTENT", selected);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public String getCapturePath() {
        String path = "";
        try {

            Intent intent = new Intent();
            // Photos go to a folder under the shared DCIM directory; mkdir makes only that last
            // folder, so DCIM itself must already exist.
            String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/acmeApp/";
            File directory = new File(dirPath);
            if (!directory.exists())
                directory.mkdir();
            // The file is named from the current time to the second, so two captures in the same
            // second get the same path.
            path = dirPath + DateFormat.format("yyyyMMdd_hhmmss",
                    Calendar.getInstance(Locale.CHINA)) + ".jpg";
            Uri fileUri = Uri.fromFile(new File(path));
            // EXTRA_OUTPUT tells the camera app to write the full image to this file rather than
            // return it in the result.
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // If no app handles capture, nothing starts, but the built path is still returned.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, 214);
            }
        } catch (Exception e) {
            // After any failure a toast is shown and the returned path is whatever was set before
            // it, which is empty if the name was never built.
            e.printStackTrace();
            Toast.makeText(activity, "启动相机失败,请重试", Toast.LENGTH_LONG).show();
        }
        return path;
    }

    @Override
    public void addPhoto(String photoPath, ArrayList<MediaModel> all, ArrayList<MediaModel> selected) {
        // A null or empty path is ignored with no message; a path whose file is missing shows a
        // failure toast.
        if (!StringUtil.emptyOrNull(photoPath)) {
            ExifUtil exifUtil = new ExifUtil();
            File file = new File(photoPath);
            if (file != null && file.exists()) {
                try {
                    exifUtil.open(photoPath);
                    // GPS is read first, while the original EXIF data is still in the file.
                    exifUtil.readGpsTags();
                    int orientation = GSImageHelper.readExifOrientationDegrees(photoPath);
                    // A non-zero EXIF rotation is written into the pixels: the image is decoded,
                    // rotated by the returned degrees and saved over the same path.
                    if (orientation != 0) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        Bitmap newMap = GSImageHelper.rotateAndRecycle(orientation, BitmapFactory.decodeFile(file.getAbsolutePath(), opts));
                        GSImageHelper.saveBitmap(photoPath, newMap);
                        // the rewritten file has lost its GPS tags, so they are written back
                        if (!TextUtils.isEmpty(exifUtil.gpsLatitude) && !TextUtils.isEmpty(exifUtil.gpsLongitude)) {
                            exifUtil.writeGpsLocation(photoPath,
                                    Double.valueOf(exifUtil.parseGpsCoordinate(exifUtil.gpsLatitude, exifUtil.gpsLatitudeRef)).doubleValue(),
                                    Double.valueOf(exifUtil.parseGpsCoordinate(exifUtil.gpsLongitude, exifUtil.gpsLongitudeRef)).doubleValue());
                        }
                    }
                    // The new photo is marked checked and goes first in the full list and last in
                    // the selected list.
                    ImageInfo imageInfo = ImageInfo.buildOneImage(photoPath);
                    MediaModel model = new MediaModel(imageInfo);
                    model.checked = true;
                    all.add(0, model);
                    selected.add(model);
                } catch (Throwable e) {
                    // Any error before the two adds leaves both lists unchanged and shows a
                    // failure toast.
                    Toast.makeText(activity, "照相失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(activity, "照相失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void openVideoRecorder() {
        String permission = Manifest.permission.CAMERA;
        String audioPermission = Manifest.permission.RECORD_AUDIO;
        // Camera and microphone permission must both be granted. Otherwise both are requested with
        // request code 1, and this call does not open the recorder.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, audioPermission) == PackageManager.PERMISSION_GRANTED) {
            Intent videoIntent = new Intent();
            videoIntent.setClass(activity, VideoRecordActivity.class);
            activity.startActivityForResult(videoIntent, 213);
        } else {
            //没有权限
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);
        }
    }

    @Override
    public void addVideo(String videoPath, ArrayList<MediaModel> all, ArrayList<MediaModel> selected) {
        // The video info is built straight from the path with no existence check; then, as in
        // addPhoto, the checked model goes to the front of all and the end of selected.
        VideoInfo videoInfo = VideoInfo.buildVideo(activity, videoPath);
        MediaModel model = new MediaModel(videoInfo);
        model.checked = true;
        all.add(0, model);
        selected.add(model);
    }

    @Override
    public void openAlbumSelector() {
        // A tracking remark is logged before the album picker opens.
        CtripActionLogUtil.logRemark("c_changefile");
        Intent albumIntent = new Intent();
        albumIntent.setClass(activity, ImageAlbumSelectActivity.class);
        activity.startActivityForResult(albumIntent, 215);
    }

}
