package com.ctrip.gs.video.trim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ctrip.gs.video.info.VideoInfo;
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
        VideoInfo info = new VideoInfo();
        info.setVideoPath(path);
        durationMs = info.calcDuration().getDuration();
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
