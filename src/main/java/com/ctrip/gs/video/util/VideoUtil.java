package com.ctrip.gs.video.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ctrip.gs.video.info.VideoInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * The device's videos from the media store, and the path forms the loader and the player take.
 */
public class VideoUtil {

    private VideoUtil() {
    }

    /**
     * Every video of the external media store whose file is there, newest first.
     */
    public static ArrayList<VideoInfo> getAllVideoFiles(Context context) {
        ArrayList<VideoInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
                    MediaStore.Video.Media.DATE_ADDED + " desc");
            if (cursor == null) {
                return list;
            }
            int dataIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            int nameIndex = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
            int durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
            int sizeIndex = cursor.getColumnIndex(MediaStore.Video.Media.SIZE);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataIndex);
                if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
                    continue;
                }
                VideoInfo info = new VideoInfo();
                info.setVideoPath(path);
                if (nameIndex >= 0) {
                    info.setVideoName(cursor.getString(nameIndex));
                }
                if (durationIndex >= 0) {
                    info.setDuration(cursor.getLong(durationIndex));
                }
                if (sizeIndex >= 0) {
                    info.setSize(cursor.getLong(sizeIndex));
                }
                list.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * The loader's URI of a local video (it draws a frame of it); a URL stays as it is.
     */
    public static String getVideoFilePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return path.contains("://") ? path : "file://" + path;
    }

    /**
     * The player's form of a path: trimmed, without a file:// scheme; null gives "".
     */
    public static String prettify(String path) {
        if (path == null) {
            return "";
        }
        path = path.trim();
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        return path;
    }
}
