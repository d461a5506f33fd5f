/*
 * Draws a track with a highlighted range between two round thumbs and lets the user drag them,
 * reporting each drag to the registered listeners. Thumb positions live in values as percentages.
 * setThumbValue is their only writer, so every change is clamped and ordered in one place. xOf
 * turns a percentage into a pixel x on a track inset by thumbRadius at each end, and onTouchEvent
 * does the reverse mapping. A drag starts on ACTION_DOWN, which picks a thumb and stores its index
 * in dragging. MOVE and UP/CANCEL then act only on that thumb and fire onSeek and onSeekStop.
 */
package com.ctrip.gs.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ctrip.gs.video.interfaces.OnRangeSeekBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar with two thumbs (index 0 the start, 1 the end), each at a value from 0 to 100 percent of
 * the video. A drag moves the nearer thumb; the start stays left of the end.
 */
public class RangeSeekBarView extends View {
    public static final int START = 0;
    public static final int END = 1;

    /**
     * Invariant values[START] <= values[END], both within 0..100; setThumbValue keeps it on every
     * write.
     */
    private final float[] values = {0f, 100f};
    private final List<OnRangeSeekBarListener> listeners = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 when no drag is in progress; otherwise the index of the thumb chosen on the last
     * ACTION_DOWN.
     */
    private int dragging = -1;
    /**
     * Thumb radius of 12dp converted to pixels; it is also the inset of the track at each end so a
     * thumb at 0 or 100 is fully visible.
     */
    private float thumbRadius;

    public RangeSeekBarView(Context context) {
        this(context, null);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(0xFF555555);
        rangePaint.setColor(0xFF1E88E5);
        thumbPaint.setColor(0xFFFFFFFF);
        thumbRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public void addOnRangeSeekBarListener(OnRangeSeekBarListener listener) {
        listeners.add(listener);
        // A new listener at once receives both current thumb values, so it can register after the
        // thumbs have moved and still start in sync.
        listener.onCreate(this, START, values[START]);
        listener.onCreate(this, END, values[END]);
    }

    public float getThumbValue(int index) {
        return values[index];
    }

    /**
     * Puts a thumb at value, kept within 0..100 and on its own side of the other thumb.
     */
    public void setThumbValue(int index, float value) {
        // Example: index START, value 120, values[END] 80: the clamp gives 100, then the order
        // check lowers it to 80.
        value = Math.max(0f, Math.min(100f, value));
        if (index == START) {
            value = Math.min(value, values[END]);
        } else {
            value = Math.max(value, values[START]);
        }
        values[index] = value;
        invalidate();
    }

    private float usableWidth() {
        // Kept at least 1 so the division in onTouchEvent cannot divide by zero or a negative
        // number before layout or on a view narrower than two thumbs.
        return Math.max(1f, getWidth() - 2 * thumbRadius);
    }

    private float xOf(int index) {
        // Example: width 224, radius 12: usable width 200, so value 50 maps to x = 12 + 100 = 112.
        return thumbRadius + usableWidth() * values[index] / 100f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        // Track thickness is two thirds of the thumb radius, centred vertically.
        float half = thumbRadius / 3f;
        canvas.drawRect(thumbRadius, cy - half, getWidth() - thumbRadius, cy + half, barPaint);
        canvas.drawRect(xOf(START), cy - half, xOf(END), cy + half, rangePaint);
        canvas.drawCircle(xOf(START), cy, thumbRadius, thumbPaint);
        canvas.drawCircle(xOf(END), cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Inverse of xOf, unclamped: a touch left of the track gives a negative percent, which
        // setThumbValue raises to 0.
        float value = (event.getX() - thumbRadius) * 100f / usableWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toStart = Math.abs(event.getX() - xOf(START));
                float toEnd = Math.abs(event.getX() - xOf(END));
                // The nearer thumb wins. On a tie (thumbs on top of each other), a touch left of
                // them takes START and a touch right takes END. When both sit at 100, START is
                // chosen, because END could not move right anyway.
                dragging = toStart < toEnd || (toStart == toEnd
                        && (event.getX() < xOf(START) || values[START] >= 100f)) ? START : END;
                // The chosen thumb jumps to the touch point before listeners hear onSeekStart.
                setThumbValue(dragging, value);
                for (OnRangeSeekBarListener l : listeners) {
                    l.onSeekStart(this, dragging, values[dragging]);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A MOVE with no preceding DOWN on this view leaves dragging at -1 and is ignored.
                if (dragging >= 0) {
                    setThumbValue(dragging, value);
                    for (OnRangeSeekBarListener l : listeners) {
                        l.onSeek(this, dragging, values[dragging]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging >= 0) {
                    for (OnRangeSeekBarListener l : listeners) {
                        l.onSeekStop(this, dragging, values[dragging]);
                    }
                }
                // Cleared after every UP or CANCEL so a later MOVE cannot move a thumb without a
                // new DOWN.
                dragging = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
