/*
 * Playback here is a main-thread timer rather than decoded video: while playing, the position is
 * uptime minus startedAt, capped at the duration, and onNewFrame fires on each 100 ms tick rather
 * than on each rendered frame as in the Google VR SDK.
 */
package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.google.vr.sdk.widgets.common.VrWidgetView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Stand-in for the Google VR SDK video widget (com.google.vr:sdk-videowidget, not served by any
 * registry). No decoding or rendering: a plain black view. loadVideo checks that a local file
 * exists, reads its duration where the platform can, and reports load success (a remote source it
 * cannot open reports a load error); playback is a
 * clock that reports frames every 100 ms and completion when it reaches the duration.
 */
public class VrVideoView extends VrWidgetView {

    /** How the video is laid out; 1 is mono. */
    public static class Options {
        public int inputType = 1;
    }

    private static final long FRAME_INTERVAL_MS = 100;

    private VrVideoEventListener eventListener;
    private boolean loaded;
    private boolean playing;
    private long duration;
    private long position;
    private long startedAt;

    private final Runnable frameTick = new Runnable() {
        @Override
        public void run() {
            if (!playing || renderingPaused) {
                return;
            }
            if (getCurrentPosition() >= duration) {
                position = duration;
                playing = false;
                if (eventListener != null) {
                    eventListener.onCompletion();
                }
                return;
            }
            if (eventListener != null) {
                eventListener.onNewFrame();
            }
            mainHandler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public VrVideoView(Context context) {
        this(context, null);
    }

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createContentView(Context context) {
        View screen = new View(context);
        screen.setBackgroundColor(Color.BLACK);
        return screen;
    }

    @Override
    protected void onContentClick() {
        if (eventListener != null) {
            eventListener.onClick();
        }
    }

    public void setEventListener(VrVideoEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** May be called from a background thread; a missing local file throws. */
    public void loadVideo(Uri uri, Options options) throws IOException {
        // options is never read in this stub, whereas the Google VR SDK uses its inputType to lay
        // the video out as mono or stereo.
        String scheme = uri.getScheme();
        long length = 0;
        if (scheme == null || "file".equals(scheme)) {
            File file = new File(uri.getPath());
            if (!file.isFile() || !file.canRead()) {
                throw new FileNotFoundException(uri.toString());
            }
            length = readDuration(file.getAbsolutePath());
        } else {
            try {
                new java.net.URL(uri.toString()).openStream().close();
            } catch (final IOException e) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (eventListener != null) {
                            eventListener.onLoadError(e.toString());
                        }
                    }
                });
                return;
            }
        }
        final long loadedDuration = length;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                mainHandler.removeCallbacks(frameTick);
                duration = loadedDuration;
                position = 0;
                loaded = true;
                if (eventListener != null) {
                    eventListener.onLoadSuccess();
                }
                playVideo();
            }
        });
    }

    private static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void playVideo() {
        if (!loaded || playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis() - position;
        mainHandler.removeCallbacks(frameTick);
        mainHandler.post(frameTick);
    }

    public void pauseVideo() {
        position = getCurrentPosition();
        playing = false;
        mainHandler.removeCallbacks(frameTick);
    }

    public void seekTo(long positionMs) {
        position = Math.max(0, Math.min(positionMs, duration));
        if (playing) {
            startedAt = SystemClock.uptimeMillis() - position;
        }
    }

    public long getCurrentPosition() {
        if (playing) {
            return Math.min(duration, SystemClock.uptimeMillis() - startedAt);
        }
        return position;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public void pauseRendering() {
        pauseVideo();
        super.pauseRendering();
    }

    public void shutdown() {
        pauseVideo();
        loaded = false;
        eventListener = null;
    }
}
