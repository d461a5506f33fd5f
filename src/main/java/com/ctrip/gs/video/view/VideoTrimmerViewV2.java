/*
 * Builds its whole layout in code: a column with the video on top taking the spare height, a text
 * line showing the range in whole seconds, the range bar and two buttons. The bar reports thumb
 * positions as percentages of the video length; onThumbMoved turns them into startMs and endMs,
 * and clampRange keeps the span within maxDurationSec by moving the other thumb back. setVideoURI
 * must come first, since it reads the length that every percentage conversion divides by.
 * startTrim copies the range, runs trimVideo on a new thread and posts the outcome to the main
 * thread, where destroy() keeps it from reaching the listener.
 */
package com.ctrip.gs.video.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.coremedia.iso.boxes.Container;
import com.ctrip.gs.note.features.imagechoose.config.VideoPathConfig;
import com.ctrip.gs.video.R;
import com.ctrip.gs.video.interfaces.OnRangeSeekBarListener;
import com.ctrip.gs.video.interfaces.OnTrimVideoListener;
import com.ctrip.gs.video.mp4parser.FileDataSourceViaHeapImpl;
import com.ctrip.gs.video.widget.RangeSeekBarView;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The trimming screen's view: the video, a range bar for start and end (at most maxDuration
 * seconds apart) and the cancel and done buttons. Done cuts the range out of the file with the
 * MP4 parser on a worker thread, into VideoPathConfig.trimVideoDir, and hands the new file to the
 * listener.
 */
public class VideoTrimmerViewV2 extends FrameLayout implements OnRangeSeekBarListener {
    private static final String TAG = "VideoTrimmerViewV2";

    private final VideoView videoView;
    private final RangeSeekBarView rangeBar;
    private final TextView rangeText;
    /**
     * Main-looper handler that carries the worker thread's result back, so listener callbacks run
     * on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnTrimVideoListener listener;
    private Uri videoUri;
    /**
     * Video length in ms from readDuration; 0 when unknown, which turns off clamping and makes
     * setRange do nothing.
     */
    private long durationMs;
    /**
     * Longest span to keep, in seconds; 30 until setMaxDuration changes it.
     */
    private int maxDurationSec = 30;
    private long startMs;
    private long endMs;
    private boolean restoreState;
    private int pausedPosition;
    /**
     * Set by destroy(); the posted trim result checks it, so a trim that ends after destroy()
     * reaches no listener.
     */
    private volatile boolean destroyed;

    public VideoTrimmerViewV2(Context context) {
        this(context, null);
    }

    public VideoTrimmerViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        videoView = new VideoView(context);
        videoView.setId(R.id.video_view);
        column.addView(videoView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        rangeText = new TextView(context);
        rangeText.setTextColor(0xFFFFFFFF);
        rangeText.setGravity(Gravity.CENTER);
        column.addView(rangeText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        rangeBar = new RangeSeekBarView(context);
        rangeBar.setId(R.id.seek_bar);
        // 40 dp converted to pixels with the screen density, e.g. 120 px at density 3.
        int barHeight = (int) (40 * getResources().getDisplayMetrics().density);
        column.addView(rangeBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, barHeight));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        column.addView(buttons, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView cancel = button(context, R.id.cancel_btn, "取消");
        TextView done = button(context, R.id.right_layout, "完成");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(done, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startTrim();
            }
        });
        setBackgroundColor(0xFF000000);
    }

    private static TextView button(Context context, int id, String text) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setText(text);
        button.setTextColor(0xFFFFFFFF);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        // 14 dp of padding on each side, scaled to pixels the same way as the bar height.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        this.listener = listener;
    }

    /**
     * The longest piece that can be kept, in seconds.
     */
    public void setMaxDuration(int seconds) {
        this.maxDurationSec = seconds;
        // Re-clamps at once as if the end had moved, so a smaller limit pulls the start thumb up
        // to the end minus the new limit.
        clampRange(RangeSeekBarView.END);
    }

    public void setVideoURI(Uri uri) {
        this.videoUri = uri;
        // The length is read before the range is reset, since start and end default to the whole
        // video, 0 to durationMs.
        durationMs = readDuration(uri);
        startMs = 0;
        endMs = durationMs;
        rangeBar.addOnRangeSeekBarListener(this);
        // Clamps the whole-video range: a 60000 ms video with a 30 s limit gets startMs 30000 and
        // its start thumb at 50, keeping the last 30 seconds.
        clampRange(RangeSeekBarView.END);
        videoView.setVideoURI(uri);
    }

    /**
     * The movie's length in ms (its longest track), read with the MP4 parser; 0 when unreadable.
     */
    static long readDuration(Uri uri) {
        if (uri == null || uri.getPath() == null) {
            return 0;
        }
        FileDataSourceViaHeapImpl in = null;
        try {
            in = new FileDataSourceViaHeapImpl(uri.getPath());
            Movie movie = MovieCreator.build(in);
            long ms = 0;
            for (Track track : movie.getTracks()) {
                // Converts each track's units to ms by its own timescale: 900000 units at 90000
                // per second gives 10000 ms, and the longest track wins. A zero timescale throws
                // ArithmeticException, which is caught below and yields 0.
                ms = Math.max(ms, track.getDuration() * 1000L / track.getTrackMetaData().getTimescale());
            }
            return ms;
        } catch (Exception e) {
            Log.e(TAG, "no duration: " + uri, e);
            return 0;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Keeps end - start within the longest piece, moving the other thumb than the one just moved.
     */
    private void clampRange(int moved) {
        // Widened to long before multiplying, so large second counts do not overflow int.
        long max = maxDurationSec * 1000L;
        // With no known length nothing is clamped, since the thumb percentages below divide by
        // durationMs.
        if (durationMs > 0 && endMs - startMs > max) {
            if (moved == RangeSeekBarView.START) {
                // Start moved: the end follows it, e.g. a start of 20000 with a 30 s limit puts
                // the end at 50000.
                endMs = startMs + max;
                rangeBar.setThumbValue(RangeSeekBarView.END, endMs * 100f / durationMs);
            } else {
                // End moved: the start follows but never goes below 0; thumb values are
                // percentages, so 30000 of 60000 ms gives 50.
                startMs = Math.max(0, endMs - max);
                rangeBar.setThumbValue(RangeSeekBarView.START, startMs * 100f / durationMs);
            }
        }
        // Whole seconds by integer division, so 29999 ms shows as 29s; the text is refreshed even
        // when nothing was clamped.
        rangeText.setText((startMs / 1000) + "s - " + (endMs / 1000) + "s");
    }

    /**
     * The range chosen, in ms.
     */
    public long getStartMs() {
        return startMs;
    }

    public long getEndMs() {
        return endMs;
    }

    /**
     * Sets the kept range in ms, as the bar would; the range keeps to the longest piece.
     */
    public void setRange(long start, long end) {
        // Without a known length there is nothing to map the range onto, so the call is ignored.
        if (durationMs <= 0) {
            return;
        }
        // Start is clamped into [0, durationMs] and end into [startMs, durationMs], so end never
        // comes before start; e.g. (-500, 90000) on a 60000 ms video becomes (0, 60000), and the
        // START clamp below then cuts it to 0–30000 under a 30 s limit.
        startMs = Math.max(0, Math.min(start, durationMs));
        endMs = Math.max(startMs, Math.min(end, durationMs));
        rangeBar.setThumbValue(RangeSeekBarView.START, startMs * 100f / durationMs);
        rangeBar.setThumbValue(RangeSeekBarView.END, endMs * 100f / durationMs);
        clampRange(RangeSeekBarView.START);
    }

    private void onThumbMoved(int index, float value) {
        // The bar value is a percentage of the length: 25 on a 60000 ms video gives 15000 ms,
        // truncated to whole ms.
        long ms = (long) (durationMs * value / 100f);
        if (index == RangeSeekBarView.START) {
            startMs = ms;
        } else {
            endMs = ms;
        }
        clampRange(index);
    }

    @Override
    public void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value) {
    }

    @Override
    public void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value) {
        // Handles every drag step, so the text and the other thumb follow the finger live.
        onThumbMoved(index, value);
    }

    @Override
    public void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value) {
        videoView.pause();
    }

    @Override
    public void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value) {
        onThumbMoved(index, value);
        // After a drag the preview jumps to the range start, whichever thumb was moved.
        videoView.seekTo((int) startMs);
    }

    void startTrim() {
        // Without a listener to report to or a video to cut, Done does nothing.
        if (listener == null || videoUri == null) {
            return;
        }
        videoView.pause();
        listener.onStartTrim();
        final File source = new File(videoUri.getPath());
        // The range is copied into finals before the thread starts, so later thumb moves do not
        // change the piece being cut.
        final long start = startMs;
        final long end = endMs;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(VideoPathConfig.trimVideoDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Named with the configured prefix and the current time in ms, so trims made at
                // different moments do not overwrite each other.
                final File target = new File(dir, VideoPathConfig.trimPrefix + System.currentTimeMillis() + ".mp4");
                final boolean ok = trimVideo(source, target, start, end);
                // The result goes back through mainHandler, and the listener is read there rather
                // than on the worker, only if the view was not destroyed in the meantime.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed || listener == null) {
                            return;
                        }
                        if (ok) {
                            listener.onFinishTrim(Uri.fromFile(target));
                        } else {
                            listener.onTrimError();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Cuts [startMs, endMs) out of an MP4: every track keeps the samples from the sync sample at or
     * before the start up to the end. False when the file can't be read or written.
     */
    static boolean trimVideo(File source, File target, long startMs, long endMs) {
        FileDataSourceViaHeapImpl in = null;
        FileOutputStream out = null;
        try {
            in = new FileDataSourceViaHeapImpl(source);
            Movie movie = MovieCreator.build(in);
            List<Track> tracks = movie.getTracks();
            if (tracks.isEmpty()) {
                return false;
            }
            // Seconds as doubles, to match the per-sample times summed below.
            double start = startMs / 1000.0;
            double end = endMs / 1000.0;
            // Only the first track that has sync samples decides the snapped start; every track is
            // then cut from that same time.
            for (Track track : tracks) {
                if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                    start = syncTimeAtOrBefore(track, start);
                    break;
                }
            }
            List<Track> cropped = new ArrayList<>();
            for (Track track : tracks) {
                long timescale = track.getTrackMetaData().getTimescale();
                long[] durations = track.getSampleDurations();
                // from stays -1 until a sample starts at or after start; to defaults to the sample
                // count, which keeps everything to the end.
                long from = -1;
                long to = durations.length;
                double time = 0;
                for (int i = 0; i < durations.length; i++) {
                    // A sample is taken once its start time reaches start, and the cut stops at
                    // the first sample starting at or after end. E.g. 1/30 s samples (3000 units
                    // at timescale 90000) with start 1.0 and end 2.0 give roughly samples 30 up
                    // to, but not including, 60, subject to floating-point rounding.
                    if (from < 0 && time >= start) {
                        from = i;
                    }
                    if (time >= end) {
                        to = i;
                        break;
                    }
                    time += (double) durations[i] / timescale;
                }
                // Tracks with no sample in the range are dropped rather than written empty; if
                // none is left, the trim fails.
                if (from >= 0 && to > from) {
                    cropped.add(new CroppedTrack(track, from, to));
                }
            }
            if (cropped.isEmpty()) {
                return false;
            }
            movie.setTracks(cropped);
            Container container = new DefaultMp4Builder().build(movie);
            out = new FileOutputStream(target);
            container.writeContainer(out.getChannel());
            return true;
        } catch (Exception e) {
            Log.e(TAG, "trim failed: " + source, e);
            // A failed build or write leaves no partial file behind.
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

    /**
     * Sums the sample durations in order and remembers the start time of the last sync sample that
     * starts at or before time.
     */
    private static double syncTimeAtOrBefore(Track track, double time) {
        long[] durations = track.getSampleDurations();
        long[] sync = track.getSyncSamples();
        long timescale = track.getTrackMetaData().getTimescale();
        double result = 0;
        double t = 0;
        int syncIndex = 0;
        // The loop stops once t passes time, so no later sync sample can be chosen; with none at
        // or before time, the result is 0.
        for (int i = 0; i < durations.length && t <= time; i++) {
            // Sync sample numbers are 1-based and walked in order, so sample i matches when
            // sync[syncIndex] == i + 1; with sync samples 1 and 61 at 1/30 s each and time 2.5,
            // the result is 2.0.
            if (syncIndex < sync.length && sync[syncIndex] == i + 1) {
                result = t;
                syncIndex++;
            }
            t += (double) durations[i] / timescale;
        }
        return result;
    }

    public void onPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        // The position is saved even when the video was already paused, so setRestoreState can
        // seek back to it.
        pausedPosition = videoView.getCurrentPosition();
    }

    /**
     * After a pause the video goes back to where it was when shown again.
     */
    public void setRestoreState(boolean restoreState) {
        this.restoreState = restoreState;
        // Only true triggers the seek; false just records the flag.
        if (restoreState) {
            videoView.seekTo(pausedPosition);
        }
    }

    public void destroy() {
        // Set before playback stops, so a trim still running delivers nothing.
        destroyed = true;
        videoView.stopPlayback();
    }
}
