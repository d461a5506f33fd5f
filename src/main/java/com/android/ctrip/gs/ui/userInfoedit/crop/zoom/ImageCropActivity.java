package com.android.ctrip.gs.ui.userInfoedit.crop.zoom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops a picture to the centred square an avatar shows. The "ACTION" extra is either
 * "action-gallery" (the user picks a picture first) or the uri of the picture to crop. The
 * result's data is the uri of the cropped JPEG; a cancelled pick or an unreadable picture
 * returns RESULT_CANCELED.
 */
public class ImageCropActivity extends Activity {

    public static final String ACTION_GALLERY = "action-gallery";

    static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getStringExtra("ACTION");
        if (ACTION_GALLERY.equals(action)) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK);
        } else if (action != null) {
            cropAndFinish(Uri.parse(action));
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            cropAndFinish(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    void cropAndFinish(Uri source) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), source);
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                    (bitmap.getHeight() - side) / 2, side, side);
            File out = new File(getCacheDir(), "avatar_crop.jpg");
            FileOutputStream os = new FileOutputStream(out);
            try {
                square.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } finally {
                os.close();
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        } catch (Exception e) {
            Log.e("ImageCropActivity", "crop failed: " + source, e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
