/*
 * Holds one video's path, cover path, name, length in ms, byte size and server id as a
 * Serializable bean, so it can be passed between screens. buildVideo fills the name and size from
 * the file and then calls calcDuration, which asks the platform metadata retriever for the length
 * only when none is set yet.
 */
package com.ctrip.gs.video.info;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;

/**
 * One video: a local file or a published video's URL, its cover, length (ms) and server id.
 */
public class VideoInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String videoPath;
    private String thumbPath;
    private String videoName;
    private long duration;
    private long size;
    /**
     * Starts at 0 rather than null, so getVideoId() gives 0 for a video whose id was never set.
     */
    private Long videoId = 0L;

    public VideoInfo() {
    }

    /**
     * Describes a video file the app recorded, trimmed or found: name, size and length.
     */
    public static VideoInfo buildVideo(Context context, String path) {
        VideoInfo info = new VideoInfo();
        info.setVideoPath(path);
        // An empty or null path skips the file reads and leaves the name null and the size 0; a
        // path to a missing file still gets its name, and File.length() gives 0 for it.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            info.videoName = file.getName();
            info.size = file.length();
        }
        return info.calcDuration();
    }

    /**
     * Reads the length from the file when it is not known yet; returns this info.
     */
    public VideoInfo calcDuration() {
        // A positive duration, such as one taken from the media store, is kept as it is, so the
        // retriever runs only for unknown lengths of files that exist.
        if (duration <= 0 && !TextUtils.isEmpty(videoPath) && new File(videoPath).isFile()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (!TextUtils.isEmpty(value)) {
                    // The retriever reports the length as a decimal string of milliseconds; a
                    // parse failure is caught below and leaves duration at 0.
                    duration = Long.parseLong(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Released in finally so the retriever's native resources are freed even after a
                // failed read.
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return this;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }
}
