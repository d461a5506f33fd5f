package com.android.ctrip.gs.ui.dest.comment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import gs.business.common.CacheBean;
import gs.business.common.imagepicker.GSImagePickerFragment;
import gs.business.common.imageviewer.GSImageDisplayActivity;
import gs.business.common.imageviewer.GSImageInfoModel;

/**
 * The comment form's photo picker: camera, album and the viewer of the picked photos. Results come
 * back to the comment form (GSCommentAddFragment.onActivityResult): the album under
 * REQUEST_ALBUM with the paths in "KEY_URL", the camera under REQUEST_CAMERA with the photo at
 * capturePath, and the viewer's edited list in CacheBean under the viewer's key.
 */
public class GSCommentPicPickerFragment extends GSImagePickerFragment {
    public static final String CURRENT_ALL_IMGS = GSImageDisplayActivity.EXTRA_ALL_IMAGE_LIST;
    public static final String CURRENT_IMG_INDEX = GSImageDisplayActivity.EXTRA_PAGE_INDEX;
    public static final String SHOW_DELETE_BUTTON = GSImageDisplayActivity.EXTRA_DELETE_MODE;
    public static final String SHOW_BUTTON_BAR = "SHOW_BUTTON_BAR";

    /**
     * Takes a photo into a new file under DCIM; the comment form reads it back with scanCapture.
     */
    public static void openCameraPicker(FragmentActivity activity) {
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/";
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdir();
        }
        GSImagePickerFragment.capturePath = dir + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(GSImagePickerFragment.capturePath)));
        requester(activity).startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Opens the album picker allowing up to maxCount photos; chosenUrls are the photos the form
     * already holds.
     */
    public static void openMulipicPicker(FragmentActivity activity, int maxCount, String title, ArrayList<String> chosenUrls) {
        GSImagePickerFragment.startAlbumPicker(requester(activity), maxCount);
    }

    /**
     * Shows the photos of args[CURRENT_ALL_IMGS] from args[CURRENT_IMG_INDEX]; with
     * SHOW_DELETE_BUTTON the viewer can remove them and hands the rest back.
     */
    @SuppressWarnings("unchecked")
    public static void openImageDisplay(FragmentActivity activity, Bundle args) {
        ArrayList<GSImageInfoModel> images = (ArrayList<GSImageInfoModel>) args.getSerializable(CURRENT_ALL_IMGS);
        CacheBean.putValue(GSImageDisplayActivity.CACHE_KEY, GSImageDisplayActivity.EXTRA_ALL_IMAGE_LIST, images);
        Intent intent = new Intent(activity, GSImageDisplayActivity.class);
        intent.putExtra(GSImageDisplayActivity.EXTRA_PAGE_INDEX, args.getInt(CURRENT_IMG_INDEX));
        intent.putExtra(GSImageDisplayActivity.EXTRA_DELETE_MODE, args.getBoolean(SHOW_DELETE_BUTTON));
        intent.putExtra(GSImageDisplayActivity.EXTRA_SHOW_MIDDLE_INDEX, true);
        activity.startActivityForResult(intent, GSImageDisplayActivity.REQUEST_CODE);
    }

    /** The comment form shown in the activity: results go to it. */
    private static Fragment requester(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GSCommentAddFragment) {
                return fragment;
            }
        }
        return null;
    }
}
