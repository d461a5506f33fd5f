package com.ctrip.gs.video.trim;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ctrip.gs.video.interfaces.OnRangeSeekBarListener;
import com.ctrip.gs.video.widget.RangeSeekBarView;

/**
 * The range bar of the second trimming screen: it knows the video's length and turns the thumbs
 * into a start and end in milliseconds.
 */
public class VideoTrimController extends LinearLayout implements OnRangeSeekBarListener {
    private final RangeSeekBarView rangeBar;
    private long durationMs;

    public VideoTrimController(Context context) {
        this(context, null);
    }

    public VideoTrimController(Context context, AttributeSet attrs) {
        super(context, attrs);
        rangeBar = new RangeSeekBarView(context);
        addView(rangeBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rangeBar.addOnRangeSeekBarListener(this);
    }

    /**
     * Reads the video's length; a missing or unreadable file leaves it at 0.
     */
    public void initWithUri(String path) {
        durationMs = 0;
        if (path == null) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            durationMs = value == null ? 0 : Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public TrimResult getTrimResult() {
        TrimResult result = new TrimResult();
        result.start = (int) (durationMs * rangeBar.getThumbValue(RangeSeekBarView.START) / 100f);
        result.end = (int) (durationMs * rangeBar.getThumbValue(RangeSeekBarView.END) / 100f);
        return result;
    }

    @Override
    public void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value) {
    }

    @Override
    public void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value) {
    }

    @Override
    public void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value) {
    }

    @Override
    public void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value) {
    }

    /**
     * A chosen range, in ms.
     */
    public static class TrimResult {
        public int start;
        public int end;
    }
}
