/*
 * Lets the user check at most one picture in the grid, or take a new one with the camera, and
 * returns it to the caller as a one-element list under KEY_LIST. A grid tap toggles selected;
 * isChecked compares by identity, so only that ImageInfo object shows a tick. A camera shot skips
 * the grid: onActivityResult wraps the new file and passes it straight to finishSelect. Cancelling
 * returns RESULT_CANCELED with no data.
 */
package com.ctrip.gs.note.features.imagechoose;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.features.imagechoose.model.ImageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;

/**
 * Picks one picture, from the media store or the camera, to replace a story picture. The result
 * goes back under "KEY_LIST" (a list of one) to request code 9.
 */
public class SingleSelectImageActivity extends BaseImageSelectActivity {
    public static final int REQUEST_CODE = 9;
    /**
     * Kept apart from REQUEST_CODE so onActivityResult can tell the camera's result from others.
     */
    static final int CAMERA_REQUEST_CODE = 214;

    ImageInfo selected;
    /**
     * Path of the file the camera was told to write. onActivityResult reads it, so whoever starts
     * the camera must store takeCameraImage's result here.
     */
    String mTakeCameraImagePath;
    ImageChoosePresenter imageChoosePresenter = new ImageChoosePresenter();

    public static void startActivityForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SingleSelectImageActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageCode = "gs_travelnotesphotochange";
        initImageSelectViews();
        gsTitleView.setTitle(getString(R.string.note_all_pictures));
        gsTitleView.setOnLeftBtnClickListener(new CancelClickListener(this));
        gsTitleView.setOnRightBtnClickListener(new CameraTakeClickListener(this));
        findViewById(R.id.next_step_btn).setOnClickListener(new NextClickListener(this));
    }

    @Override
    protected boolean isChecked(ImageInfo info) {
        return info == selected;
    }

    @Override
    public void onImageSelectItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageInfo info = images.get(position);
        // Tapping the checked picture unchecks it, and tapping another replaces it, so at most one
        // picture is checked.
        selected = selected == info ? null : info;
        // Redraws every cell so the old tick disappears and the new one shows.
        imageGridAdapter.notifyDataSetChanged();
    }

    /**
     * The checked picture, if any.
     */
    public Collection<ImageInfo> getValidNode() {
        ArrayList<ImageInfo> list = new ArrayList<>();
        if (selected != null) {
            list.add(selected);
        }
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file itself is checked, not just the path, because the path is set even if the
        // camera wrote nothing. An empty path fails isFile, so a failed camera start is ignored
        // here.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK
                && mTakeCameraImagePath != null && new File(mTakeCameraImagePath).isFile()) {
            // Asks the media scanner to index the new file so that it appears in the device's
            // picture lists.
            Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scan.setData(Uri.fromFile(new File(mTakeCameraImagePath)));
            sendBroadcast(scan);
            ArrayList<ImageInfo> list = new ArrayList<>();
            list.add(ImageInfo.buildOneImage(mTakeCameraImagePath));
            imageChoosePresenter.finishSelect(list);
        }
    }

    /**
     * What the title buttons and the next button do.
     */
    class ImageChoosePresenter {

        /**
         * Opens the camera onto a new file in DCIM and returns that file's path ("" when there is
         * no camera app).
         */
        String takeCameraImage() {
            try {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "acmeApp");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The file name is the current time formatted as year, month, day, hour, minute
                // and second, followed by .jpg.
                File file = new File(dir, DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                // Without an app that handles the capture intent, nothing is started and the
                // method falls through to the toast and the empty path.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                    return file.getAbsolutePath();
                }
            } catch (Exception e) {
                // Any failure while preparing the folder or the intent also ends in the toast and
                // the empty path.
                e.printStackTrace();
            }
            Toast.makeText(SingleSelectImageActivity.this, "启动相机失败,请重试", Toast.LENGTH_LONG).show();
            return "";
        }

        void cancel() {
            setResult(RESULT_CANCELED);
            finish();
        }

        /**
         * Returns the pictures; with none checked the screen stays.
         */
        void finishSelect(ArrayList<ImageInfo> list) {
            if (list.isEmpty()) {
                Toast.makeText(SingleSelectImageActivity.this, "请选择一张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            // Stored as a Serializable ArrayList under KEY_LIST, which the caller reads back from
            // the result extras.
            bundle.putSerializable("KEY_LIST", list);
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
