package com.ctrip.gs.video.compressor;

import android.util.Log;

import com.coremedia.iso.boxes.Container;
import com.ctrip.gs.video.mp4parser.FileDataSourceViaHeapImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prepares a chosen or recorded video for upload: the movie's tracks are written anew, as one
 * plain MP4 with its samples in one interleaved block and nothing else, into the compressed-video
 * folder. The samples are not re-encoded (no transcoder is part of the app).
 */
public class MediaController {
    private static final String TAG = "MediaController";
    private static final MediaController INSTANCE = new MediaController();

    private File compressedFile;

    private MediaController() {
    }

    public static MediaController getInstance() {
        return INSTANCE;
    }

    /**
     * Writes the video at path into Config.video_path + compressed_video; true when the new file
     * is there. getCompressedFile() then names it.
     */
    public synchronized boolean convertVideo(String path) {
        File source = new File(path);
        if (!source.isFile()) {
            Log.e(TAG, "no such video: " + path);
            return false;
        }
        File dir = new File(Config.video_path + Config.compressed_video);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, "Compress_" + System.currentTimeMillis() + "_" + source.getName());
        FileDataSourceViaHeapImpl in = null;
        FileOutputStream out = null;
        try {
            in = new FileDataSourceViaHeapImpl(source);
            Movie movie = MovieCreator.build(in);
            if (movie.getTracks().isEmpty()) {
                return false;
            }
            Container container = new DefaultMp4Builder().build(movie);
            out = new FileOutputStream(target);
            container.writeContainer(out.getChannel());
            compressedFile = target;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "convert failed: " + path, e);
            target.delete();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    public File getCompressedFile() {
        return compressedFile;
    }
}
