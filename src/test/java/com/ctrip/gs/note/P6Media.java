package com.ctrip.gs.note;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ctrip.gs.note.features.imagechoose.model.ImageInfo;
import com.ctrip.gs.note.features.imagechoose.model.MediaModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Test media: small pictures the tests write to the device's storage, as a camera would.
 */
public final class P6Media {

    private P6Media() {
    }

    public static File picture(File dir, String name, int color) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** The text of the last toast, plain or with the app's own toast view. */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            android.view.View text = toast.getView().findViewById(gs.business.R.id.toast_message);
            if (text instanceof android.widget.TextView) {
                return ((android.widget.TextView) text).getText().toString();
            }
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Two picked pictures, as the picker returns them (MEDIA_SELECT_LIST_CONTENT). */
    public static ArrayList<MediaModel> twoPicked(File dir) throws Exception {
        ArrayList<MediaModel> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ImageInfo info = ImageInfo.buildOneImage(picture(dir, "IMG_" + i + ".png", i == 0 ? Color.RED : Color.BLUE).getAbsolutePath());
            info.lat = "39.9";
            info.lon = "116.4";
            MediaModel model = new MediaModel(info);
            model.checked = true;
            list.add(model);
        }
        return list;
    }
}
