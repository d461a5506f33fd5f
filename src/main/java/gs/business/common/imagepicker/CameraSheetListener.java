/*
 * Handles the source-sheet choice: 1 launches the camera and any other value opens the album
 * picker. The camera writes its photo to a timestamped file under the public DCIM directory. That
 * path is kept in the static GSImagePickerFragment.capturePath, which scanCapture reads later, so
 * the result handler must call scanCapture after the camera returns.
 */
package gs.business.common.imagepicker;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.widget.Toast;

import gs.business.view.widget.dialog.GSAlertDialog;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

final class CameraSheetListener implements GSAlertDialog.OnSheetItemClickListner {
    final Fragment fragment;
    /**
     * Only forwarded to the album picker; the camera result always arrives with REQUEST_CAMERA
     * instead.
     */
    final int requestCode;

    CameraSheetListener(Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onItemClick(int which) {
        if (which == 1) {//camera
            try {
                Intent intent = new Intent();
                Intent camIntent = fragment.getActivity().getPackageManager().getLaunchIntentForPackage("com.android.camera");
                // When the stock camera package has a launch intent, the capture intent is pinned
                // to it; otherwise the system picks any app that handles ACTION_IMAGE_CAPTURE.
                if (null != camIntent) {
                    intent.setPackage("com.android.camera");
                }

                //创建拍照后的文件，并写入路径
                String env = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                env += "/";
                File file = new File(env);
                if (!file.exists()) {
                    // Makes sure the DCIM folder exists before the camera is asked to write into
                    // it.
                    file.mkdir();
                }
                GSImagePickerFragment.capturePath = env + (DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");
                File captureFile = new File(GSImagePickerFragment.capturePath);

                Uri uri = Uri.fromFile(captureFile);
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera write the full image to this file rather than
                // return it in the result Intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                fragment.startActivityForResult(intent, GSImagePickerFragment.REQUEST_CAMERA);

            } catch (Throwable e) {
                e.printStackTrace();
                Toast.makeText(fragment.getActivity(), "启动相机失败,请重试", Toast.LENGTH_LONG).show();
            }
        } else {
            GSImagePickerFragment.startAlbumPicker(fragment, requestCode);
        }
    }
}
